/*
 * Exercises the weekly and monthly report screens against the server: each test signs in its own
 * user, uploads tests through ReportSupport, builds a screen and waits for its list to fill. Lists
 * are laid out with ReportSupport.layOut before their child views are read, because a RecyclerView
 * has no children until it is laid out. Two tests follow a click into a detail screen by building
 * it from the intent ReportSupport.started finds. One test checks that the week/month tab screen
 * shows the server's current week page rather than the one an earlier WeekReportActivity loaded.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.WeekMonthReportActivity.WeekMonthReportActivity;
import com.vise.bledemo.activity.myrecommend.skin.SkinTestActivity;
import com.vise.bledemo.activity.report.MonthReportActivity;
import com.vise.bledemo.activity.report.MonthReportDetailsActivity;
import com.vise.bledemo.activity.report.WeekReportActivity;
import com.vise.bledemo.activity.report.WeekReportDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WeekMonthReportsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The weekly reports list one card per week of tests, newest first, with that week's full-face average. */
    @Test
    public void weeklyReportsListOneCardPerWeek() {
        String userId = ReportSupport.signIn("13800000905");
        // Scores 60 and 80 are uploaded so that a first card reading 80.0 can only come from the
        // second upload alone, that is, from one card per week with the newest first.
        ReportSupport.uploadTest(userId, "r905a", 60, 14);
        ReportSupport.uploadTest(userId, "r905b", 80, 0);

        WeekReportActivity weeks = Robolectric.buildActivity(WeekReportActivity.class).setup().get();
        RecyclerView list = weeks.findViewById(R.id.recyclerView);
        // The server answers asynchronously, so the list is polled until its adapter holds at
        // least two cards; reading earlier would see no rows.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        ReportSupport.layOut(list);
        // The average is shown with one decimal: one test of 80 gives "80.0".
        assertEquals("80.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_fullface_score)).getText().toString());
    }

    /** The monthly reports list one card per month of tests with its full-face average. */
    @Test
    public void monthlyReportsListTheMonth() {
        String userId = ReportSupport.signIn("13800000906");
        ReportSupport.uploadTest(userId, "r906a", 70, 0);

        MonthReportActivity months = Robolectric.buildActivity(MonthReportActivity.class).setup().get();
        RecyclerView list = months.findViewById(R.id.rv_list);
        // ReportSupport.rows is polled until the month list has at least one row.
        AppTestSupport.waitFor(() -> ReportSupport.rows(list) >= 1);
        ReportSupport.layOut(list);
        // The card's year label must equal today's year formatted as yyyy.
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), ((TextView) list.getChildAt(0).findViewById(R.id.tv_year_time)).getText().toString());
        // One test of 70 averages to "70.0" on the only card.
        assertEquals("70.0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_quanlian_num)).getText().toString());
    }

    /** The week / month tabs open on the month list, and the week list is the other tab. */
    @Test
    public void weekAndMonthTabsShowBothLists() {
        String userId = ReportSupport.signIn("13800000907");
        ReportSupport.uploadTest(userId, "r907a", 65, 0);

        WeekMonthReportActivity tabs = Robolectric.buildActivity(WeekMonthReportActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = tabs.findViewById(R.id.view_pager);
        // The tab screen must open on position 1, the month tab, not on position 0.
        assertEquals(1, pager.getCurrentItem());
        // After the idle, instantiateItem returns the month fragment already created, with its
        // view in place.
        Fragment month = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        RecyclerView monthList = month.getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> ReportSupport.rows(monthList) >= 1);

        // Switching to position 0 and idling lets the week fragment create its view and start
        // loading its list.
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment week = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView weekList = week.getView().findViewById(R.id.recyclerView);
        // This wait is the test's only check on the week tab: it passes once the week list shows a
        // card.
        AppTestSupport.waitFor(() -> weekList.getAdapter() != null && weekList.getAdapter().getItemCount() >= 1);
    }

    /** After an earlier visit cached the first week page, the week tab shows the server's newer page, not the cached one. */
    @Test
    public void weekTabShowsTheServersPageOverTheCachedOne() {
        String userId = ReportSupport.signIn("13800000939");
        ReportSupport.uploadTest(userId, "r939a", 60, 14);
        // This first week screen loads while the user has a single upload, so its list settles at
        // exactly one card.
        WeekReportActivity earlier = Robolectric.buildActivity(WeekReportActivity.class).setup().get();
        RecyclerView cached = earlier.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> cached.getAdapter() != null && cached.getAdapter().getItemCount() == 1);
        // The second upload comes after that first page was loaded, so the server now holds two
        // weeks while the earlier page holds one.
        ReportSupport.uploadTest(userId, "r939b", 80, 0);

        WeekMonthReportActivity tabs = Robolectric.buildActivity(WeekMonthReportActivity.class).setup().get();
        ViewPager pager = tabs.findViewById(R.id.view_pager);
        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView weekList = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recyclerView);
        // Exactly two, not at least two: a count of one means the tab showed the earlier one-card
        // page.
        AppTestSupport.waitFor(() -> weekList.getAdapter() != null && weekList.getAdapter().getItemCount() == 2);
    }

    /** A month report opened before the skin questionnaire is committed shows the blocking prompt, which leads to the questionnaire. */
    @Test
    public void monthReportAsksForTheSkinQuestionnaireFirst() {
        String userId = ReportSupport.signIn("13800000914");
        ReportSupport.uploadTest(userId, "r914a", 70, 0);
        MonthReportActivity months = Robolectric.buildActivity(MonthReportActivity.class).setup().get();
        RecyclerView list = months.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> ReportSupport.rows(list) >= 1);
        ReportSupport.layOut(list);
        // Clicking the first month card; ReportSupport.started then returns the intent it started
        // for MonthReportDetailsActivity.
        list.getChildAt(0).performClick();
        Intent toDetail = ReportSupport.started(months, MonthReportDetailsActivity.class);

        MonthReportDetailsActivity detail = Robolectric.buildActivity(MonthReportDetailsActivity.class, toDetail).setup().get();
        // AppTestSupport.popup finds the shown popup holding tv_go; this user has submitted no
        // skin questionnaire, and clicking tv_go must start SkinTestActivity.
        AppTestSupport.popup(R.id.tv_go).findViewById(R.id.tv_go).performClick();
        ReportSupport.started(detail, SkinTestActivity.class);
    }

    /** A week report's cheek pore row compares the cheek pore averages, not the totals. */
    @Test
    public void weekReportComparesCheekPores() {
        String userId = ReportSupport.signIn("13800000937");
        long now = System.currentTimeMillis();
        // Two reports are posted straight to /afacer/addDetectionReport, one stamped seven days
        // before now and one now, with totals 60 and 80 and pore scores 70 and 75.
        for (String[] t : new String[][]{{"r937a", "" + (now - 7 * 24L * 3600 * 1000), "60", "70"}, {"r937b", "" + now, "80", "75"}}) {
            ReportSupport.post("/afacer/addDetectionReport", "{\"userId\":\"" + userId + "\",\"masterId\":\"" + userId + "\",\"reportId\":\"" + t[0]
                    + "\",\"timestamp\":\"" + t[1] + "\",\"type\":\"1\",\"totalScore\":\"" + t[2] + "\",\"poreScore\":\"" + t[3] + "\"}");
        }
        WeekReportActivity weeks = Robolectric.buildActivity(WeekReportActivity.class).setup().get();
        RecyclerView list = weeks.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        ReportSupport.layOut(list);
        list.getChildAt(0).performClick();
        WeekReportDetailActivity detail = Robolectric.buildActivity(WeekReportDetailActivity.class,
                ReportSupport.started(weeks, WeekReportDetailActivity.class)).setup().get();
        // 5 is 75 minus 70, the gap between the pore scores; comparing totals would give 20.
        assertEquals("5", ((TextView) detail.findViewById(R.id.tv_pore_com_prew_1_v3)).getText().toString());
    }
}
