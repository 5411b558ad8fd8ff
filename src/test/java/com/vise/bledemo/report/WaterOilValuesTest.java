/*
 * Checks that a face test's water/oil readings reach the three-tab values screen, both when it is
 * opened from the report and after the screen is recreated. The first test saves a test record and
 * opens the report with it. It then clicks the water/oil line and builds the values screen from
 * the intent the report actually started. The second test builds the values screen directly from
 * an int array extra. Both read each tab's number through assertShown, which asks the pager
 * adapter for each tab's fragment.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.WaterOilValueActivity;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WaterOilValuesTest {

    /**
     * Runs once before any test in the class, so every test can sign in and save records against
     * the server AppTestSupport starts.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The report's water/oil line opens the three readings of the test, one per tab. */
    @Test
    public void threeReadingsShowInTheirTabs() {
        String userId = ReportSupport.signIn("13800000910");
        AllFaceInfo info = ReportSupport.saveTest(userId, "r910", 75, 60, 60, 60, 0);
        // The saved record is given its overall and two partial water/oil scores and saved again
        // before the report is opened with it.
        info.setWaterOilScore(30);
        info.setWater_oil_score_1(20);
        info.setWater_oil_score_2(40);
        info.save();
        // The report receives the whole saved record under the DoFaceInfo extra, not separate
        // score extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DoResultActivity.class).putExtra("DoFaceInfo", info);
        DoResultActivity report = Robolectric.buildActivity(DoResultActivity.class, open).setup().get();
        // Advancing the main looper by 100 ms runs the tasks posted up to then, so the views are
        // filled before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView line = report.findViewById(R.id.tv_water_oil_value);
        // Only the prefix is checked, with the water value 30 from setWaterOilScore; whatever
        // follows the oil label is not compared.
        assertTrue(line.getText().toString().startsWith("水值:30% 油值:"));
        line.performClick();
        // ReportSupport.started hands back the intent the report launched for
        // WaterOilValueActivity, so the next screen is built from what the report really sent.
        Intent toValues = ReportSupport.started(report, WaterOilValueActivity.class);

        WaterOilValueActivity values = Robolectric.buildActivity(WaterOilValueActivity.class, toValues).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The expected order is score_1 (20), score_2 (40), then the overall score (30), which
        // differs from the order they were set in.
        assertShown(values, "20", "40", "30"); // 下颌左, 下颌右, 额头中
    }

    /** After a rotation the three tabs still show their readings. */
    @Test
    public void readingsStayOnRotation() {
        Intent toValues = new Intent(RuntimeEnvironment.getApplication(), WaterOilValueActivity.class)
                .putExtra("type", new int[]{30, 20, 40}).putExtra("timestamp", String.valueOf(System.currentTimeMillis()));
        ActivityController<WaterOilValueActivity> values = Robolectric.buildActivity(WaterOilValueActivity.class, toValues).setup();
        // recreate tears the activity down and rebuilds it as on a rotation; values.get()
        // afterwards returns the new instance, which is the one checked.
        values.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertShown(values.get(), "20", "40", "30");
    }

    /**
     * instantiateItem returns the fragment the adapter holds for position i, whose view must
     * already exist, so callers idle the looper first. Exactly three tabs are read, so expected
     * needs three entries to match.
     */
    private static void assertShown(WaterOilValueActivity values, String... expected) {
        ViewPager tabs = values.findViewById(R.id.view_pager);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            Fragment tab = (Fragment) tabs.getAdapter().instantiateItem(tabs, i);
            shown[i] = ((TextView) tab.getView().findViewById(R.id.tv_num)).getText().toString();
        }
        assertArrayEquals(expected, shown);
    }
}
