/*
 * Earns points through five task completions, opens the rank list and taps "Gold", then checks
 * that the detail intent carries id "2". On the detail screen it waits for the not-obtained state
 * and the exchange button label. It clicks the button, confirms the dialog and waits for the
 * obtained state. It then checks the renew label, the shape of the end time and the server's
 * toast.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.memberright.MemberRightActivity;
import com.vise.bledemo.activity.myrecommend.memberrightdetail.MemberRightDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The Gold rank is exchanged for points from its detail; it then shows as obtained with an end time, and the server's message is toasted. */
    @Test
    public void exchangedRankShowsObtained() {
        PointsSupport.signIn("13800000891");
        // Tasks 1, 2 and 4 three times are the same set the points-centre test uses, where they
        // leave a balance of 60.
        PointsSupport.finishTasks("1", "2", "4", "4", "4");

        MemberRightActivity ranks = Robolectric.buildActivity(MemberRightActivity.class).setup().get();
        RecyclerView list = ranks.findViewById(R.id.rv_member_rank);
        // The adapter can still be null before the first reply, so it is checked before rows()
        // reads from it.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && PointsSupport.rows(list).size() == 2);
        PointsSupport.tapRow(ranks, list, "Gold");
        Intent toDetail = AppTestSupport.next(ranks, MemberRightDetailActivity.class);
        assertEquals("2", toDetail.getStringExtra("id"));

        MemberRightDetailActivity detail = Robolectric.buildActivity(MemberRightDetailActivity.class, toDetail).setup().get();
        TextView state = detail.findViewById(R.id.tv_get_or_not);
        AppTestSupport.waitFor(() -> "未获得".contentEquals(state.getText()));
        Button purchase = detail.findViewById(R.id.btn_purchase);
        assertEquals("立即兑换", purchase.getText().toString());

        purchase.performClick();
        // The purchase asks for confirmation in a dialog, and the exchange is only sent after its
        // sure button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // The state label flips to obtained only after the exchange reply arrives, so the test
        // waits on it rather than checking at once.
        AppTestSupport.waitFor(() -> "已获得".contentEquals(state.getText()));
        assertEquals("立即续费", purchase.getText().toString());
        String endTime = ((TextView) detail.findViewById(R.id.tv_info)).getText().toString();
        // Only the yyyy/MM/dd HH:mm:ss shape is checked, because the end time depends on the clock
        // when the test runs.
        assertTrue(endTime, endTime.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("已开通Gold", ShadowToast.getTextOfLatestToast());
    }
}
