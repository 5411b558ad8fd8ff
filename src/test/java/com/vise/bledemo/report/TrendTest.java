/*
 * Checks the trend charts by reading the y values each LineView holds. The first test stores tests
 * on two days and expects one averaged point per day. The second mixes in an eye test and rebuilds
 * both trend screens, to confirm the full-face page still leaves it out after recreation.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.TrendActivity;
import com.vise.bledemo.activity.report.DetectioinRecordTrendActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.view.LineView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrendTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The full-face trend page plots the user's daily average total, pore, wrinkle and smoothness scores. */
    @Test
    public void fullFaceTrendPlotsDailyAverages() {
        String userId = ReportSupport.signIn("13800000908");
        ReportSupport.saveTest(userId, "r908a", 60, 50, 40, 30, 1);
        ReportSupport.saveTest(userId, "r908b", 70, 50, 40, 30, 0);
        // Yesterday has one test with total 60; today has 70 and 90, averaging 80, so the totals
        // plot as 60 then 80, oldest day first. Likewise pore 50 and 70 average 60, wrinkle 40 and
        // 60 average 50, and smoothness 30 and 50 average 40.
        ReportSupport.saveTest(userId, "r908c", 90, 70, 60, 50, 0);

        DetectioinRecordTrendActivity trend = Robolectric.buildActivity(DetectioinRecordTrendActivity.class).setup().get();
        // Idles 300 ms so the screen's loading of stored tests has run before the charts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewPager pages = trend.findViewById(R.id.Pnoto_vp);
        assertEquals(0, pages.getCurrentItem());
        Fragment fullFace = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
        assertEquals(Arrays.asList(60f, 80f), yValues(fullFace, R.id.customView1));
        assertEquals(Arrays.asList(50f, 60f), yValues(fullFace, R.id.customView2));
        assertEquals(Arrays.asList(40f, 50f), yValues(fullFace, R.id.customView3));
        assertEquals(Arrays.asList(30f, 40f), yValues(fullFace, R.id.customView4));
    }

    /** After a rotation each trend screen's full-face page still plots only the full-face tests. */
    @Test
    public void trendPagesKeepTheirTypeOnRotation() {
        String userId = ReportSupport.signIn("13800000909");
        ReportSupport.saveTest(userId, "r909a", 60, 50, 40, 30, 0);
        AllFaceInfo eye = ReportSupport.saveTest(userId, "r909b", 90, 70, 60, 50, 0);
        // Type 1 marks the second test as not full-face, and saving again writes the change to the
        // stored row.
        eye.setType(1);
        eye.save();

        // The same check runs on both trend activities, each built, recreated and idled in turn.
        for (Class<? extends Activity> screen : Arrays.asList(TrendActivity.class, DetectioinRecordTrendActivity.class)) {
            ActivityController<? extends Activity> trend = Robolectric.buildActivity(screen).setup();
            trend.recreate();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            ViewPager pages = trend.get().findViewById(R.id.Pnoto_vp);
            Fragment fullFace = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
            // Only the full-face total 60 appears; the eye test's 90 would add a second point.
            assertEquals(Arrays.asList(60f), yValues(fullFace, R.id.customView1));
        }
    }

    /**
     * Reads the chart's yValues field by reflection, so renaming that field in LineView breaks
     * these tests.
     */
    private static List<Float> yValues(Fragment page, int chart) {
        LineView view = page.getView().findViewById(chart);
        return ReflectionHelpers.getField(view, "yValues");
    }
}
