/*
 * Runs an eye test through ScanSupport and takes the saved record from the report intent. It then
 * sends that record's four file names to the picture dialog the way the report's eye area does,
 * and checks the dialog's title and all four pictures.
 */
package com.vise.bledemo.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ScanEyeActivity;
import com.vise.bledemo.activity.dialog.DialogActivity;
import com.vise.bledemo.database.AllFaceInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionPictureTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** After an eye test, the report's eye area opens the dialog with the four pictures the detector took. */
    @Test
    public void eyeTestPicturesShowInTheAreaDialog() {
        // Besides signing in, this turns Bluetooth on and marks external storage mounted.
        ScanSupport.signIn("13800000903");
        // Card 0 on home leads through the guide to the eye scan screen.
        Intent toScan = ScanSupport.startTest(0, ScanEyeActivity.class);
        ScanEyeActivity scan = Robolectric.buildActivity(ScanEyeActivity.class, toScan).setup().get();
        TextView score = scan.findViewById(R.id.progesss_value1);
        // The test takes four shots. After shot i the part label should read (i+2)/4, so after the
        // first click (i=0) it shows "2/4". After the last click it would need "5/4", which never
        // appears, so that wait ends because the screen is finishing.
        for (int i = 0; i < 4; i++) {
            scan.findViewById(R.id.tv_take).performClick();
            // This copy exists because the lambda can only capture an effectively final value, not
            // the loop counter.
            int taken = i;
            AppTestSupport.waitFor(() -> scan.isFinishing() || ((TextView) scan.findViewById(R.id.tv_part)).getText().toString().contains((taken + 2) + "/4"));
        }
        assertTrue(score.getText().toString().endsWith("分"));
        // The next activity the scan screen started is the report, and its "DoFaceInfo" extra
        // carries the stored record.
        AllFaceInfo record = (AllFaceInfo) shadowOf(scan).getNextStartedActivity().getSerializableExtra("DoFaceInfo");
        // The eye test's record carries type 1, whereas the full-face test in SkinDetectionTest
        // stores 0.
        assertEquals(1, record.getType());

        // what the report's eye area sends (CheckresultScanFullfaceFragment)
        Intent toDialog = new Intent().putExtra("filenames", new String[]{record.getForehead_name_1(),
                record.getForehead_name_2(), record.getCanthus_name_1(), record.getCanthus_name_2()})
                .putExtra("types", 4).putExtra("filetype", "眼部").putExtra("array_length", 4);
        // The extras give two forehead names and two canthus names, with "types" and
        // "array_length" both set to 4.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, toDialog).setup().get();
        assertEquals("眼部图片", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Each of the four pictures must be visible and hold a drawable, which shows that every
        // file named in the record loaded.
        for (int id : new int[]{R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4}) {
            ImageView picture = dialog.findViewById(id);
            assertEquals(View.VISIBLE, picture.getVisibility());
            assertNotNull(picture.getDrawable());
        }
    }
}
