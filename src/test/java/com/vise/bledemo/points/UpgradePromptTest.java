/*
 * Earns 60 points and opens the points centre. It taps the 60-point gift, which is not the coupon,
 * and confirms the pop-up. This must start the upgrade prompt, and the prompt's upgrade button
 * must then start the about screen.
 */
package com.vise.bledemo.points;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.UpgradeActivity;
import com.vise.bledemo.activity.myrecommend.integral.IntegralActivity;
import com.vise.bledemo.activity.other.AboutUsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradePromptTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Exchanging a gift other than the coupon opens the upgrade prompt, whose button leads to the version-check screen. */
    @Test
    public void upgradeLeadsToAbout() {
        PointsSupport.signIn("13800000881");
        PointsSupport.finishTasks("1", "2", "4", "4", "4");

        IntegralActivity centre = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        RecyclerView gifts = centre.findViewById(R.id.rv_list);
        // The gift rows load asynchronously, so the test waits for all three before tapping.
        AppTestSupport.waitFor(() -> PointsSupport.rows(gifts).size() == 3);
        PointsSupport.tapRow(centre, gifts, "60分");
        AppTestSupport.popup(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        // AppTestSupport.next returns the intent the centre started. The prompt is built from it
        // by hand so that its button can be clicked.
        Intent prompt = AppTestSupport.next(centre, UpgradeActivity.class);

        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, prompt).setup().get();
        upgrade.findViewById(R.id.tv_upgrade).performClick();
        AppTestSupport.next(upgrade, AboutUsActivity.class);
    }
}
