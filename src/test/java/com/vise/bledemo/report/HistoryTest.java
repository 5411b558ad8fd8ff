/*
 * Checks the record screens that list a user's stored tests. The history tests open
 * AllFaceInfoHistoryActivity, take the first pager page, wait for the month RecyclerView's adapter
 * to fill and lay the rows out so child views exist. The delete test goes one level deeper, into
 * the per-month list inside a month row. The last test hosts ListviewFragment in a bare
 * FragmentActivity and switches its filter while a delete is still waiting for the server.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.fragment.ListviewFragment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.robolectric.shadows.ShadowDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The history lists the user's stored full-face tests grouped by month, newest month first. */
    @Test
    public void historyListsStoredTestsByMonth() {
        String userId = ReportSupport.signIn("13800000902");
        ReportSupport.saveTest(userId, "r902a", 70, 60, 60, 60, 0);
        ReportSupport.saveTest(userId, "r902b", 80, 60, 60, 60, 0);
        // Seventy days back always lies at least two calendar months before today, since a month
        // and the one before it span at most 62 days. The three tests therefore fall into two
        // month groups.
        ReportSupport.saveTest(userId, "r902c", 50, 60, 60, 60, 70);

        AllFaceInfoHistoryActivity history = Robolectric.buildActivity(AllFaceInfoHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager pager = history.findViewById(R.id.ViewPager);
        // instantiateItem returns the page the adapter already holds for position 0, the full-face
        // list.
        Fragment fullFace = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView months = fullFace.getView().findViewById(R.id.rv_list);
        // Two groups are expected: this month's two tests and the one from seventy days ago.
        AppTestSupport.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == 2);
        months.measure(0, 0);
        // Without measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        months.layout(0, 0, 1000, 2000);
        String thisMonth = new SimpleDateFormat("yy年MM月").format(new Date());
        // The first row carrying this month's label shows that the newest month comes first.
        assertEquals(thisMonth, ((TextView) months.getChildAt(0).findViewById(R.id.tv_year_month)).getText().toString());
    }

    /** A long press on a test and 删除 removes it on the server and from the list; the stored row is hidden. */
    @Test
    public void deletedTestDisappears() {
        String userId = ReportSupport.signIn("13800000913");
        ReportSupport.saveTest(userId, "r913a", 70, 60, 60, 60, 0);
        // The test is both saved locally and uploaded, so the delete has a server record and a
        // local row to act on.
        ReportSupport.uploadTest(userId, "r913a", 70, 0);

        AllFaceInfoHistoryActivity history = Robolectric.buildActivity(AllFaceInfoHistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager pager = history.findViewById(R.id.ViewPager);
        Fragment fullFace = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView months = fullFace.getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() >= 1);
        ReportSupport.layOut(months);
        // Each month row holds its own RecyclerView under the same id, listing that month's tests.
        RecyclerView tests = months.getChildAt(0).findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> tests.getAdapter() != null && tests.getAdapter().getItemCount() == 1);
        ReportSupport.layOut(tests);
        tests.getChildAt(0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming the dialog sends the delete; the list count is then polled because the reply
        // arrives later.
        ask.findViewById(R.id.dialog_confirm_sure).performClick();

        AppTestSupport.waitFor(() -> tests.getAdapter().getItemCount() == 0);
        // The row stays in the table with visible set to -1 rather than being removed, so
        // querySingle still finds it.
        assertEquals(-1, SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.report_id.eq("r913a")).querySingle().visible);
        assertEquals(false, ReportSupport.get("/afacer/searchAllDetection?masterId=" + userId).contains("r913a"));
    }

    /** A delete answered after the record list was switched to another filter hides the test and leaves the list shown intact. */
    @Test
    public void deleteAnsweredAfterFilterSwitchRemovesOnlyThatTest() {
        String userId = ReportSupport.signIn("13800000914");
        ReportSupport.saveTest(userId, "r914a", 70, 60, 60, 60, 0);
        // r914b is a day older than r914a and is the only one uploaded, so only its delete has a
        // server record to remove.
        ReportSupport.saveTest(userId, "r914b", 80, 60, 60, 60, 1);
        ReportSupport.uploadTest(userId, "r914b", 80, 1);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view and list exist on the next line.
        ListviewFragment records = new ListviewFragment(null, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        ListView rows = records.getView().findViewById(R.id.list);
        assertEquals(2, rows.getAdapter().getCount());
        // Calls the listener directly, with no row view, for position 1. The test then waits for
        // r914b to be hidden, so that position holds r914b.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();
        // The switch to rb5 comes after the confirm but before the delete's reply is awaited,
        // which is the order this test covers.
        records.getView().findViewById(R.id.rb5).performClick();

        AppTestSupport.waitFor(() -> SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.report_id.eq("r914b")).querySingle().visible == -1);
        // Under the rb5 filter the list is empty once the reply has been handled.
        assertEquals(0, rows.getAdapter().getCount());
        records.getView().findViewById(R.id.rb1).performClick();
        // Back on rb1 only r914a is left, so the late reply removed just the deleted test from the
        // list.
        assertEquals("r914a", ((AllFaceInfo) rows.getAdapter().getItem(0)).getReport_id());
        assertEquals(1, rows.getAdapter().getCount());
    }
}
