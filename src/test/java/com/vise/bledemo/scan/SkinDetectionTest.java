/*
 * Drives a full-face test from home card 1 through nine shots. It checks that the scan screen
 * opens the report and that the record it hands over matches the row stored in the local DBFlow
 * database.
 */
package com.vise.bledemo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ScanFullFaceActivity;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.activity.report.WeekMonthReport;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SkinDetectionTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Home's start button opens the guide, which connects the detector and opens the full-face test; its nine pictures give a stored record and the report. */
    @Test
    public void fullFaceTestIsStoredAndOpensReport() {
        ScanSupport.signIn("13800000901");
        Intent toScan = ScanSupport.startTest(1, ScanFullFaceActivity.class);

        ScanFullFaceActivity scan = Robolectric.buildActivity(ScanFullFaceActivity.class, toScan).setup().get();
        TextView part = scan.findViewById(R.id.tv_part);
        // Each round asserts that the label ends with "i/9" before clicking, so the prompts must
        // run in order from 1 to 9. The wait ends when the label changes or, after the ninth shot,
        // when the screen finishes.
        for (int i = 1; i <= 9; i++) {
            String asked = part.getText().toString();
            // The prompt text is passed as the assertion message, so a failure shows what the
            // screen was asking for.
            assertTrue(asked, asked.endsWith(i + "/9"));
            scan.findViewById(R.id.tv_take).performClick();
            AppTestSupport.waitFor(() -> scan.isFinishing() || !asked.equals(part.getText().toString()));
        }
        Intent toReport = shadowOf(scan).getNextStartedActivity();
        assertEquals(DoResultActivity.class.getName(), toReport.getComponent().getClassName());
        AllFaceInfo shown = (AllFaceInfo) toReport.getSerializableExtra("DoFaceInfo");
        // The lookup uses the report id from the intent, so it checks the row this run wrote and
        // not an older one.
        AllFaceInfo stored = SQLite.select().from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.report_id.eq(shown.getReport_id())).querySingle();
        assertNotNull(stored);
        // Type 0 is what a full-face record carries.
        assertEquals(0, stored.getType());
        assertEquals(shown.getTotalScore(), stored.getTotalScore());
        // The score must lie in the range 1 to 100, and zero fails.
        assertTrue(stored.getTotalScore() > 0 && stored.getTotalScore() <= 100);
        assertNotNull(stored.getMiddleface_path_2());
        // The stored week must equal the value WeekMonthReport.getWeek computes from the stored
        // timestamp.
        assertEquals(WeekMonthReport.getWeek(stored.getTimeStamp()), stored.getWeek());
    }
}
