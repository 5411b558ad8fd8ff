/*
 * Robolectric tests of the end-of-training summary. The first test follows the full path: it loads
 * course 1 from the server, hands the course data to the full-screen player, captures the intent
 * the player starts, builds the summary from that intent and finally polls the server for the
 * share task. The second test skips the server and builds the summary from a hand-made training
 * record.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.FullScreenVideoActivity;
import com.vise.bledemo.activity.curriculum.TrainingOverActivity;
import com.vise.bledemo.bean.AddTrainingRecordBean;
import com.vise.bledemo.bean.CourseInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.request.api.CurriculumRequestApi;
import com.vise.bledemo.request.api.TaskRequestApi;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrainingOverTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Once the joined course's videos have played, the training summary shows and sharing it completes the task. */
    @Test
    public void showsSummaryAndCompletesShareTask() {
        String user = "200083";
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", user);
        // The course is fetched by a direct server call and parsed with Gson into CourseInfoBean;
        // only its data part goes into the intent.
        JsonObject course = CourseServer.post(new CurriculumRequestApi().getCourseInfo, "{\"userId\":\"" + user + "\",\"courseId\":\"1\"}");
        CourseInfoBean info = new Gson().fromJson(course, CourseInfoBean.class);
        Intent toTraining = new Intent(RuntimeEnvironment.getApplication(), FullScreenVideoActivity.class).putExtra("CourseInfoBean", info.getData());
        FullScreenVideoActivity training = Robolectric.buildActivity(FullScreenVideoActivity.class, toTraining).setup().get();

        // peek keeps the intent queued for the getNextStartedActivity call below, which consumes
        // it.
        AppTestSupport.waitFor(() -> shadowOf(training).peekNextStartedActivity() != null);
        Intent toSummary = shadowOf(training).getNextStartedActivity();
        assertEquals(TrainingOverActivity.class.getName(), toSummary.getComponent().getClassName());

        // The captured intent is reused unchanged, so the summary's extras are exactly what the
        // player sent.
        TrainingOverActivity summary = Robolectric.buildActivity(TrainingOverActivity.class, toSummary).setup().get();
        assertEquals("Five-minute face yoga", ((TextView) summary.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_two)).getText().toString());
        assertEquals("1", ((TextView) summary.findViewById(R.id.tv_one)).getText().toString());

        summary.findViewById(R.id.tv_show_off).performClick();
        // idleFor advances the main looper's clock by 1100 ms and runs every task posted within
        // that span, so work delayed up to that long after the tap has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        String url = new TaskRequestApi().getTaskInfo + "?userId=" + user + "&newTaskFlag=1&taskId=7";
        // The task state is polled through waitFor because the share may reach the server only
        // after the looper work above.
        AppTestSupport.waitFor(() -> CourseServer.get(url).getAsJsonObject("data").get("isComplete").getAsInt() == 1);
    }

    /** A training of an hour or more shows its hours in the summary's training time. */
    @Test
    public void showsHoursOfALongTraining() {
        AddTrainingRecordBean.DataBean record = new AddTrainingRecordBean.DataBean();
        record.setCourseTitle("Five-minute face yoga");
        // 3725 seconds = 3600 + 2 × 60 + 5, so the summary should read 1:02:05, with the hour
        // unpadded and the minutes and seconds in two digits each.
        record.setTrainingTime(3725);
        Intent toSummary = new Intent(RuntimeEnvironment.getApplication(), TrainingOverActivity.class).putExtra("AddTrainingRecordBean", record);
        TrainingOverActivity summary = Robolectric.buildActivity(TrainingOverActivity.class, toSummary).setup().get();
        assertEquals("1:02:05", ((TextView) summary.findViewById(R.id.tv_three_time)).getText().toString());
    }
}
