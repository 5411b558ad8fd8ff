/*
 * Robolectric test of the recommended-videos screen, run against the server started once for the
 * class. The category tabs are child views of the wordwrap container, each holding its label in a
 * textView. The video list belongs to the fragment at index 0 of the activity's fragment manager.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.SmallRiceRecommendActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.CurriculumListFragment2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallRiceRecommendTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Recommended videos: one tab per category, and the first category's videos listed. */
    @Test
    public void showsCategoryTabsOfVideos() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallRiceRecommendActivity.class);
        SmallRiceRecommendActivity activity = Robolectric.buildActivity(SmallRiceRecommendActivity.class, intent).setup().get();

        ViewGroup tabs = activity.findViewById(R.id.wordwrap);
        // Exactly two category tabs are awaited, and their labels are then checked in the server's
        // order.
        AppTestSupport.waitFor(() -> tabs.getChildCount() == 2);
        assertEquals("Face yoga", ((TextView) tabs.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("Massage", ((TextView) tabs.getChildAt(1).findViewById(R.id.textView)).getText().toString());

        // The cast requires the first attached fragment to be a CurriculumListFragment2; any other
        // type at index 0 fails with ClassCastException.
        CurriculumListFragment2 first = (CurriculumListFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView videos = first.getView().findViewById(R.id.rv_list);
        // The first row's title view is awaited along with the count, so its text is read only
        // once the row is present.
        AppTestSupport.waitFor(() -> videos.getChildCount() >= 1 && videos.getChildAt(0).findViewById(R.id.tv_title) != null);
        assertEquals("Jaw release", ((TextView) videos.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
