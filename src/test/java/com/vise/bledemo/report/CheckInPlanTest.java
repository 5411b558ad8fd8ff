/*
 * Drives the report screen against the test server for a newly signed-in user with one stored
 * full-face test, then clicks the join button. The test checks three places the join must reach:
 * the intent for the next screen, the local ClockBeanDatabase table, and the server's own record,
 * read back through a form POST.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.ClockBeanDatabase;
import com.vise.bledemo.database.ClockBeanDatabase_Table;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CheckInPlanTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class, so the server is up before the report screen
        // makes its first request.
        AppTestSupport.startServer();
    }

    /** Joining the 14-day plan from the report registers plan 1 on the server, stores it locally, hides the button and asks for the base questionnaire. */
    @Test
    public void joiningThePlanStoresItAndHidesTheButton() {
        String userId = ReportSupport.signIn("13800000911");
        AllFaceInfo info = ReportSupport.saveTest(userId, "r911", 75, 60, 60, 60, 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DoResultActivity.class).putExtra("DoFaceInfo", info);
        DoResultActivity report = Robolectric.buildActivity(DoResultActivity.class, open).setup().get();
        // Lets the report's posted start-up work run on the paused main looper before the button
        // is touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View join = report.findViewById(R.id.join_14_skincare_sheet);
        join.setVisibility(View.VISIBLE); // as the plan check shows it to a user without the plan
        join.performClick();

        Intent toQuestionnaire = ReportSupport.started(report, cn.prilalix.dalrivan.activity.MainActivity.class);
        assertEquals("1", toQuestionnaire.getStringExtra("parent_id"));
        assertEquals(View.GONE, join.getVisibility());
        // querySingle yields null when no row matches, so a join that stored nothing stops here
        // with a NullPointerException rather than an assertion message.
        ClockBeanDatabase plan = SQLite.select().from(ClockBeanDatabase.class).where(ClockBeanDatabase_Table.user_id.eq(userId)).querySingle();
        assertEquals(1, plan.clock_id);
        // Reads the plan back with type=get, which shows the join reached the server and not only
        // the local table.
        assertTrue(ReportSupport.postForm("/Afacer/ClockServlet", "type=get&user_id=" + userId).contains("\"clock_id\":1"));
    }
}
