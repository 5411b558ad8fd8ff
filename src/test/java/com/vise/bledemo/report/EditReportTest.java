/*
 * Exercises the edit screen that the report opens when started with chooseskinstatus "do". Each
 * test opens the report, takes the intent it started for ModifySingleReportActivity, builds that
 * screen from it and saves. It then waits with waitForSave, because the save finishes on a worker
 * thread. The first test also hands the edit screen's result back to the report and checks the
 * report's tags and remark; the second checks the record the server holds after the save.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.activity.report.ModifySingleReportActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.utils.WordWrapView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditReportTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** After a test the report asks for the skin status; the chosen status and remark go to the server and back to the report. */
    @Test
    public void chosenStatusAndRemarkReturnToTheReport() {
        String userId = ReportSupport.signIn("13800000903");
        AllFaceInfo info = ReportSupport.saveTest(userId, "r903", 75, 60, 60, 60, 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DoResultActivity.class)
                .putExtra("DoFaceInfo", info).putExtra("chooseskinstatus", "do");
        DoResultActivity report = Robolectric.buildActivity(DoResultActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The test does not start the edit screen itself: the report launches it, and started
        // returns that intent so the screen below is built exactly as the report asked.
        Intent toEdit = ReportSupport.started(report, ModifySingleReportActivity.class);

        ModifySingleReportActivity edit = Robolectric.buildActivity(ModifySingleReportActivity.class, toEdit).setup().get();
        // A tag added with the "+" box is unchecked; checking it fills the box with another colour.
        WordWrapView boxes = edit.findViewById(R.id.wordwrap);
        // The last child of the tag box is the "+" box, whose click opens the add dialog used
        // next.
        boxes.getChildAt(boxes.getChildCount() - 1).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.choosepage_edittext)).setText("熬夜");
        add.findViewById(R.id.choosepage_sure).performClick();
        // The added tag is expected at index 0, ahead of the "+" box.
        CheckBox tag = (CheckBox) boxes.getChildAt(0);
        // getCurrent returns the drawable for the background's present state, so it changes with
        // the checked state.
        Drawable unchecked = tag.getBackground().getCurrent();
        tag.performClick();
        assertTrue(tag.isChecked());
        assertNotSame(unchecked, tag.getBackground().getCurrent());
        // Colours are compared as well as identity, since a different drawable object with the
        // same colour would still pass assertNotSame.
        assertNotEquals(((GradientDrawable) unchecked).getColor().getDefaultColor(),
                ((GradientDrawable) tag.getBackground().getCurrent()).getColor().getDefaultColor());
        // im2 is the one status choice this test makes before typing the remark; the report's
        // first tag later reads 皮肤管理.
        edit.findViewById(R.id.im2).performClick();
        ((EditText) edit.findViewById(R.id.et_ck)).setText("换季");
        edit.findViewById(R.id.btn_ensure).performClick();
        waitForSave(edit);
        ShadowActivity shadowEdit = shadowOf(edit);
        // Result code 7 is the one the report receives below; the server check then shows the save
        // reached searchAllDetection under reportId r903.
        assertEquals(7, shadowEdit.getResultCode());
        assertTrue(ReportSupport.get("/afacer/searchAllDetection?masterId=" + userId).contains("\"reportId\":\"r903\""));

        // The two screens were built separately, so the edit screen's result code and intent are
        // handed to the report by hand.
        shadowOf(report).receiveResult(toEdit, 7, shadowEdit.getResultIntent());
        WordWrapView tags = report.findViewById(R.id.wordwrap);
        assertEquals("皮肤管理", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("换季", ((TextView) report.findViewById(R.id.et_mark)).getText().toString());
    }

    /** Saving an edited report sends each lower-eyelid picture under its own field. */
    @Test
    public void editedReportKeepsBothLowerEyelidPictures() {
        String userId = ReportSupport.signIn("13800000938");
        AllFaceInfo info = ReportSupport.saveTest(userId, "r938", 75, 60, 60, 60, 0);
        // The two lower-eyelid names differ, so a save that sent the first name under both fields
        // fails the check on lowerEyelidPath2.
        info.setLowerEyelid_name_1("PM1-5-1.png");
        info.setLowerEyelid_name_2("PM2-5-1.png");
        info.save();
        DoResultActivity report = Robolectric.buildActivity(DoResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), DoResultActivity.class)
                .putExtra("DoFaceInfo", info).putExtra("chooseskinstatus", "do")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The edit screen is built from the intent the report started, as in the test above.
        ModifySingleReportActivity edit = Robolectric.buildActivity(ModifySingleReportActivity.class,
                ReportSupport.started(report, ModifySingleReportActivity.class)).setup().get();
        edit.findViewById(R.id.im2).performClick();
        edit.findViewById(R.id.btn_ensure).performClick();
        waitForSave(edit);
        assertTrue(ReportSupport.get("/afacer/searchAllDetection?masterId=" + userId).contains("\"lowerEyelidPath2\":\"PM2-5-1.png\""));
    }

    /**
     * Waits until the edit screen has saved and closed, letting its clock run as a device's does:
     * the save's worker thread posts the next step 10 ms ahead, which a clock held still never reaches.
     */
    private static void waitForSave(ModifySingleReportActivity edit) {
        // Each poll advances the main looper by 10 ms, runs whatever fell due, then asks whether
        // the screen is finishing; polling ends as soon as it is.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return edit.isFinishing();
        });
    }
}
