/*
 * Follows a report through sharing. Clicking share on the report starts ShareReportActivity, which
 * is built from that intent and made visible. Clicking its share button is then expected to write
 * a picture file, show a list dialog and mark task 7 complete on the server.
 */
package com.vise.bledemo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.detection.ShareReportActivity;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.utils.FilePathUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShareReportTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Sharing a report renders it to share_single.jpg, completes the share task on the server and opens the share board. */
    @Test
    public void shareRendersThePictureAndOpensTheBoard() {
        String userId = ReportSupport.signIn("13800000909");
        AllFaceInfo info = ReportSupport.saveTest(userId, "r909", 77, 60, 60, 60, 0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DoResultActivity.class).putExtra("DoFaceInfo", info);
        DoResultActivity report = Robolectric.buildActivity(DoResultActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        report.findViewById(R.id.tv_share_report).performClick();
        Intent toShare = ReportSupport.started(report, ShareReportActivity.class);

        // visible() attaches the window, so the views are laid out and have a size to draw into
        // the picture.
        ShareReportActivity share = Robolectric.buildActivity(ShareReportActivity.class, toShare).setup().visible().get();
        File picture = new File(FilePathUtil.getSkinPic(), "share_single.jpg");
        // Removing any file left from an earlier run makes the length check below prove a fresh
        // render.
        picture.delete();
        share.findViewById(R.id.btn_share).performClick();
        // Advances the main looper by 1100 ms so delayed steps posted by the share button have run
        // before the file is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(picture.length() > 0);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The share board is the latest alert dialog, and its first list entry is checked by its
        // label.
        assertEquals("微信", board.getListView().getAdapter().getItem(0).toString());
        // The task update is polled, as the server may record it after the board appears.
        AppTestSupport.waitFor(() -> ReportSupport.get("/afacer/getTaskInfo?userId=" + userId + "&taskId=7").contains("\"isComplete\":1"));
    }
}
