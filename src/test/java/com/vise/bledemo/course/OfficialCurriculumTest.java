/*
 * Robolectric test of the official course list screen. With the server started once for the class
 * and user 100001 stored, it opens the activity and checks the first two rows, in order, against
 * the server's courses.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.OfficialCurriculumActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfficialCurriculumTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The official course list (opened from the Course tab's "new courses") shows the server's courses. */
    @Test
    public void listsOfficialCourses() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfficialCurriculumActivity.class);
        OfficialCurriculumActivity activity = Robolectric.buildActivity(OfficialCurriculumActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The wait covers row 0's title view as well as the row count. With fewer than two rows,
        // getChildAt(1) would return null.
        AppTestSupport.waitFor(() -> list.getChildCount() >= 2 && list.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("Five-minute face yoga", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lymph massage", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }
}
