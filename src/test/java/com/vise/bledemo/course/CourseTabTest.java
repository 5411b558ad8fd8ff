/*
 * Robolectric tests of the Course tab inside MainActivity, backed by the server started once for
 * the class. Each test stores user 100001, opens the main screen, clicks the course radio button
 * and then takes the tab's view from the CurriculumFragment2 held by the fragment manager. Grid
 * rows and category tabs fill in after the server replies, so the tests wait for both counts
 * before they check text or switch pages.
 */
package com.vise.bledemo.course;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.fragment.main.CurriculumFragment2;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The Course tab lists the server's courses in its grid and one page per category. */
    @Test
    public void courseTabListsServersCourses() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_course).performClick();
        // findFirst().get() throws NoSuchElementException if the click added no
        // CurriculumFragment2, which fails the test before any view lookup.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CurriculumFragment2).findFirst().get().getView();

        RecyclerView grid = tab.findViewById(R.id.rv_list);
        TabLayout categories = tab.findViewById(R.id.tab_layout);
        // Both counts are awaited in one condition, so the assertions below see the full grid and
        // every category at once.
        AppTestSupport.waitFor(() -> grid.getChildCount() == 2 && categories.getTabCount() == 2);
        assertEquals("Five-minute face yoga", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Lymph massage", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Face yoga", ((TextView) categories.getTabAt(0).getCustomView().findViewById(R.id.tv)).getText().toString());
        // Two pages, matching the two category tabs: one page per category.
        assertEquals(2, ((ViewPager) tab.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** After a swipe to the second category, a tap on the first category's tab shows its page again. */
    @Test
    public void tapOnFirstCategoryAfterSwipeShowsItsPage() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_course).performClick();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CurriculumFragment2).findFirst().get().getView();

        TabLayout categories = tab.findViewById(R.id.tab_layout);
        ViewPager pages = tab.findViewById(R.id.view_pager);
        // The adapter is awaited as well, because setCurrentItem on a ViewPager without an adapter
        // does not move to page 1.
        AppTestSupport.waitFor(() -> categories.getTabCount() == 2 && pages.getAdapter() != null);
        pages.setCurrentItem(1);
        // Clicking the tab's own view goes through TabLayout's selection path rather than the
        // pager, so the assertion checks that selecting tab 0 moves the pager back.
        categories.getTabAt(0).view.performClick();
        assertEquals(0, pages.getCurrentItem());
    }
}
