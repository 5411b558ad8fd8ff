/*
 * Finishes tasks worth 60 experience and opens the user level screen. It waits for Lv2 and then
 * checks the level name, the progress against the 200 threshold, the amount still needed and the
 * next level's label.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.UserLevelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLevelTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Reads the current text of the TextView with the given id on the level screen.
     */
    private static String text(UserLevelActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 60 experience from finished tasks puts the user on Lv2, 140 short of Lv3. */
    @Test
    public void experienceFromTasksShowsTheLevel() {
        PointsSupport.signIn("13800000931");
        PointsSupport.finishTasks("1", "2", "4", "4", "4");

        UserLevelActivity screen = Robolectric.buildActivity(UserLevelActivity.class).setup().get();
        // The level label is the load signal; the other labels are read only after it shows Lv2.
        AppTestSupport.waitFor(() -> text(screen, R.id.tv_level).equals("Lv2"));
        assertEquals("/Lv2Regular", text(screen, R.id.tv_level_name));
        assertEquals("60 / 200", text(screen, R.id.tv_end_experience));
        // 200 − 60 = 140 experience still needed to reach Lv3.
        assertEquals("距离升级还差 140成长值", text(screen, R.id.tv_experience));
        assertEquals("Lv3", text(screen, R.id.tv_level_two));
    }
}
