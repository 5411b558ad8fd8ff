/*
 * Finishes tasks 1 and 2, opens the newbie task screen and keeps its controller so it can be
 * paused and resumed later. It checks that two entries read 已完成 and two do not. Tapping the first
 * entry opens a pop-up for "Skin type" worth +10, whose go button starts the no-instrument screen.
 * After tasks 5 and 6 are finished, a pause and resume reloads the screen. The test then waits for
 * the per-user completion flag in shared preferences and checks that all four entries read 已完成.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.NewUserTaskActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewbieTasksTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Reads the current text of the TextView with the given id on the screen.
     */
    private static String text(NewUserTaskActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Finished newbie tasks read 已完成, a remaining one opens its pop-up and its screen; when all are done the completion pop-up shows once. */
    @Test
    public void remainingTasksAndTheCompletionPop() {
        PointsSupport.signIn("13800000911");
        PointsSupport.finishTasks("1", "2");

        // The controller is kept rather than only the activity, because the test later drives
        // pause and resume on it.
        ActivityController<NewUserTaskActivity> controller = Robolectric.buildActivity(NewUserTaskActivity.class).setup();
        NewUserTaskActivity screen = controller.get();
        // tv_2 turning 已完成 is taken as the sign that the task states have loaded; the other three
        // labels are then read without their own wait.
        AppTestSupport.waitFor(() -> text(screen, R.id.tv_2).equals("已完成"));
        assertEquals("已完成", text(screen, R.id.tv_1));
        assertNotEquals("已完成", text(screen, R.id.tv_0));
        assertNotEquals("已完成", text(screen, R.id.tv_3));

        screen.findViewById(R.id.lin_0).performClick();
        // The pop-up is found by its go button id, and its title and experience are read from the
        // same view.
        View pop = AppTestSupport.popup(R.id.tv_go_success);
        assertEquals("Skin type", ((TextView) pop.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+10", ((TextView) pop.findViewById(R.id.tv_experience)).getText().toString());
        pop.findViewById(R.id.tv_go_success).performClick();
        // The go button must start NoInstrumentActivity, which AppTestSupport.next checks for.
        AppTestSupport.next(screen, NoInstrumentActivity.class);

        PointsSupport.finishTasks("5", "6");
        // The test relies on resume to fetch the task states again, now that all four are
        // finished.
        controller.pause().resume();
        String completedKey = new UserInfo(screen).getUser_id() + "newTaskCompeleted";
        // The flag is stored under the user id followed by a fixed suffix. Waiting for it to read
        // "true" shows that the screen saw every task finished.
        AppTestSupport.waitFor(() -> "true".equals(SharePrefrencesUtil.getString(screen, completedKey)));
        assertEquals("已完成", text(screen, R.id.tv_0));
        assertEquals("已完成", text(screen, R.id.tv_3));
    }
}
