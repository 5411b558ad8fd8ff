/*
 * Robolectric test of the recent-practice screen, which holds two fragment pages: a list of
 * practised courses and a training history. The test first writes the user's data straight to the
 * server through CourseServer. It then opens the activity and waits until both pages are attached
 * before reading their lists. Two helpers find a page by its fragment class and read a row's
 * title.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.LatelyPracticeActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.curriculum.PracticeCurriculumListFragment;
import com.vise.bledemo.fragment.curriculum.PracticeHistoryFragment;
import com.vise.bledemo.request.api.CurriculumRequestApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LatelyPracticeTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The courses the user practised and the user's past training records. */
    @Test
    public void showsPractisedCoursesAndTrainingHistory() {
        String user = "200080";
        CurriculumRequestApi api = new CurriculumRequestApi();
        // Seeds two records for user 200080: a join of course 1, and a completed training record
        // of course 2 lasting 125 seconds.
        CourseServer.post(api.joinTraining, "{\"userId\":\"" + user + "\",\"courseId\":\"1\"}");
        CourseServer.post(api.addTrainingRecord, "{\"userId\":\"" + user + "\",\"courseId\":\"2\",\"finishedSectionCount\":\"1\","
                + "\"contentType\":\"1\",\"isComplete\":1,\"progress\":1.0,\"trainingTime\":125}");
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LatelyPracticeActivity.class);
        LatelyPracticeActivity activity = Robolectric.buildActivity(LatelyPracticeActivity.class, intent).setup().get();
        // Pages may be attached after setup returns, so the test waits until the fragment manager
        // holds an instance of each class.
        AppTestSupport.waitFor(() -> page(activity, PracticeCurriculumListFragment.class) != null && page(activity, PracticeHistoryFragment.class) != null);

        RecyclerView courses = page(activity, PracticeCurriculumListFragment.class).getView().findViewById(R.id.rv_list);
        // Row 1's title view is part of the condition, so both rows exist before their text is
        // read.
        AppTestSupport.waitFor(() -> courses.getChildCount() >= 2 && courses.getChildAt(1).findViewById(R.id.tv_title) != null);
        // The expected order puts course 2, whose record was posted second, above course 1.
        assertEquals("Lymph massage", title(courses, 0));
        assertEquals("Five-minute face yoga", title(courses, 1));

        RecyclerView history = page(activity, PracticeHistoryFragment.class).getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> history.getChildCount() >= 1 && history.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("Lymph massage", title(history, 0));
        // trainingTime 125 is shown as minutes and seconds: 125 = 2 × 60 + 5, which gives 02:05
        // above the label.
        assertEquals("02:05\n训练时长", ((TextView) history.getChildAt(0).findViewById(R.id.tv_practice_time)).getText().toString());
    }

    /**
     * Returns the first attached fragment of the given class, or null while none is attached, and
     * the wait condition relies on that null.
     */
    private static Fragment page(LatelyPracticeActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }
}
