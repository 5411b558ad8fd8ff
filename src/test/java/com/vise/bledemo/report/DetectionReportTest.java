/*
 * Checks the report screen and its cheek page against stored tests. Two tests share
 * openStoredTest, which signs in a fresh user, saves a full-face test scored 78, 71, 64 and 83,
 * opens the report on it and idles the main looper. The third test builds a cheek test itself and
 * recreates its screen to mimic rotation. Each test passes its own number, so users and report ids
 * stay distinct on the server that all tests of the class share.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.dialog.ShowGuideConBleActivity;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.fragment.Checkresult_scancheekFragment;
import com.vise.bledemo.utils.CollapsibleTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetectionReportTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A stored full-face test opened in the report shows its scores and this month's test count, which is written back to the record. */
    @Test
    public void storedTestShowsItsScores() {
        DoResultActivity report = openStoredTest("901");

        assertEquals("全脸检测 ", ((TextView) report.findViewById(R.id.tv_type)).getText().toString());
        TextView total = report.findViewById(R.id.tv_total_score);
        // The total is polled rather than read once, so a total filled in after the 100 ms idle
        // still passes; the part scores are read straight away.
        AppTestSupport.waitFor(() -> total != null && "78".contentEquals(total.getText()));
        assertEquals("71分", ((TextView) report.findViewById(R.id.tv_pore_score)).getText().toString());
        assertEquals("64分", ((TextView) report.findViewById(R.id.tv_wrinkle_score)).getText().toString());
        assertEquals("83分", ((TextView) report.findViewById(R.id.tv_smoothness_score)).getText().toString());
        // saveTest stores -1 as the monthly count, so reading 1 here and in the table below shows
        // that the report counted the user's single test this month and saved the number back.
        assertEquals("1", ((TextView) report.findViewById(R.id.times_month)).getText().toString());
        assertEquals(1, SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.report_id.eq("r901")).querySingle().getUsertimes_month());
    }

    /** The report's card button starts a full-face test: it opens the detector guide at the full-face position. */
    @Test
    public void cardButtonOpensTheGuide() {
        DoResultActivity report = openStoredTest("961");

        report.findViewById(R.id.iv_btn_1).performClick();
        // started skips any other screen the click opened and returns the first
        // ShowGuideConBleActivity intent.
        assertEquals("1", ReportSupport.started(report, ShowGuideConBleActivity.class).getStringExtra("position"));
    }

    /** A cheek test's problem page still shows the cheek scores after the system rebuilds the report (rotation). */
    @Test
    public void cheekPageKeepsItsScoresOnRotation() {
        String userId = ReportSupport.signIn("13800000962");
        AllFaceInfo info = ReportSupport.saveTest(userId, "r962", 78, 71, 64, 83, 0);
        // Type 2 with a cheek score of 66 turns the stored full-face test into a cheek test; save
        // writes the change before the intent carries the record.
        info.setType(2);
        info.setCheekScore(66);
        info.save();
        // This DoResultActivity is the one in com.vise.bledemo.activity, not the report-package
        // class imported above, so it is named in full.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.vise.bledemo.activity.DoResultActivity.class).putExtra("DoFaceInfo", info);
        ActivityController<com.vise.bledemo.activity.DoResultActivity> report = Robolectric.buildActivity(com.vise.bledemo.activity.DoResultActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // fragments checked below are the restored ones.
        report.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Scans the fragments for a cheek page and stops at the first one found, so any later
        // match is not checked.
        for (Fragment page : report.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof Checkresult_scancheekFragment) {
                CollapsibleTextView word = page.getView().findViewById(R.id.crk_word);
                // The cheek score 66 must survive the rebuild and appear in the collapsible text's
                // description.
                assertTrue(word.getDesc().toString().contains("左脸：66"));
                return;
            }
        }
        // Reached only when no cheek page exists after recreation.
        throw new AssertionError("no cheek page");
    }

    /** Opens in the report a full-face test stored for a new user of phone 13800000<n>, as report r<n>. */
    private static DoResultActivity openStoredTest(String n) {
        // The phone number and report id are both built from n, so each caller gets its own user
        // and its own record.
        String userId = ReportSupport.signIn("13800000" + n);
        AllFaceInfo info = ReportSupport.saveTest(userId, "r" + n, 78, 71, 64, 83, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoResultActivity.class).putExtra("DoFaceInfo", info);
        DoResultActivity report = Robolectric.buildActivity(DoResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return report;
    }
}
