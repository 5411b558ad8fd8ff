/*
 * Finishes tasks 1 and 7 and opens the task centre with its newbie, daily and special lists. It
 * checks the number of newbie rows, the texts and states of the two daily rows, and the reward and
 * state of the first special row. Tapping the share row opens a pop-up whose go button starts the
 * report screen with sharing shown.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.newbietask.NewbieTaskActivity;
import com.vise.bledemo.activity.report.DoResultActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The three task lists show their completion state; going to the share task opens the report to share. */
    @Test
    public void listsShowStateAndShareOpensTheReport() {
        PointsSupport.signIn("13800000901");
        PointsSupport.finishTasks("1", "7");

        NewbieTaskActivity screen = Robolectric.buildActivity(NewbieTaskActivity.class).setup().get();
        RecyclerView newbie = screen.findViewById(R.id.rl_newbie);
        RecyclerView daily = screen.findViewById(R.id.rl_daily);
        RecyclerView special = screen.findViewById(R.id.rl_special);
        // Only the daily adapter is waited on; the newbie and special lists are read right after
        // on the assumption that they are filled together.
        AppTestSupport.waitFor(() -> daily.getAdapter() != null);
        assertEquals(4, PointsSupport.rows(newbie).size());
        List<String> dailyRows = PointsSupport.rows(daily);
        // rows() joins each row's visible texts as title | description | reward | state.
        assertEquals("跟练课程 | Come back every day | +2 | 待完成", dailyRows.get(0));
        assertEquals("分享 | Show your progress | +5 | 已完成", dailyRows.get(1));
        assertTrue(PointsSupport.rows(special).get(0).endsWith("+30 | 待完成"));

        PointsSupport.tapRow(screen, daily, "分享");
        View pop = AppTestSupport.popup(R.id.tv_go_success);
        TextView go = pop.findViewById(R.id.tv_go_success);
        assertEquals("去完成", go.getText().toString());
        go.performClick();
        Intent report = AppTestSupport.next(screen, DoResultActivity.class);
        // The extra defaults to false, so the assertion passes only if the screen set isShowShare
        // to true.
        assertTrue(report.getBooleanExtra("isShowShare", false));
    }
}
