/*
 * Robolectric tests of the course detail screen, run against the local server that startServer
 * brings up once for the class. Each test stores a user id in shared preferences before building
 * the activity, because the screen's requests and the server's records are keyed by that id.
 * Server replies arrive asynchronously, so every check on loaded content goes through
 * AppTestSupport.waitFor before it asserts. The first test then reads the server back through
 * CourseServer to confirm that joining recorded the practice.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.activity.curriculum.FullScreenVideoActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.request.api.CurriculumRequestApi;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {

    /**
     * Runs once before any test in the class, so both tests share one server and whatever state
     * earlier requests left in it.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A course row opens the course with its videos; joining starts the training. */
    @Test
    public void showsCourseAndJoinsTraining() {
        String user = "200081";
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("courseId", "1");
        // setup drives the activity through create, start and resume, so its course request has
        // already been sent when the activity is returned.
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.tv_title);
        AppTestSupport.waitFor(() -> "Five-minute face yoga".equals(title.getText().toString()));
        assertEquals("共1期", ((TextView) activity.findViewById(R.id.tv_number_periods)).getText().toString());
        RecyclerView videos = activity.findViewById(R.id.rv_menu_list);
        // The row count is awaited before row 0 is read, since getChildAt returns null until the
        // adapter's rows have been laid out.
        AppTestSupport.waitFor(() -> videos.getChildCount() == 1);
        assertEquals("Jaw release", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // The screen is in front, as the system reports it.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(activity, CourseDetailsActivity.class);
        // setTasks replaces the shadow's whole task list with this single entry, which names the
        // detail activity as the top one.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        activity.findViewById(R.id.tv_join).performClick();
        // peek leaves the recorded intent queued, so the getNextStartedActivity call below still
        // finds it and consumes it.
        AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(FullScreenVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The query asks for this user's first page of ten, and the assertion expects exactly one
        // entry, for course 1, so no other test may record practice for user 200081.
        JsonObject practised = CourseServer.post(new CurriculumRequestApi().getRecentlyPractice, "{\"userId\":\"" + user + "\",\"pageSize\":10,\"curPage\":1}");
        assertTrue(practised.getAsJsonArray("data").size() == 1
                && practised.getAsJsonArray("data").get(0).getAsJsonObject().get("courseId").getAsInt() == 1);
    }

    /** On a course the server no longer has, tapping like and collect does nothing. */
    @Test
    public void likeAndCollectOnAMissingCourseDoNothing() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200082");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class).putExtra("courseId", "999");
        CourseDetailsActivity activity = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        // Course 999 gives no title to wait for, so the test waits instead for the refresh
        // indicator to stop, which marks the end of loading.
        AppTestSupport.waitFor(() -> !refresh.isRefreshing());

        activity.findViewById(R.id.tv_dianzan).performClick();
        activity.findViewById(R.id.tv_shoucang).performClick();
        // The title is still empty after both taps, so neither tap loaded or changed a course.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
