/*
 * Types feedback into FeedbackActivity, reached from the Me tab's feedback row, and submits it to
 * the test server. It expects the screen to close and the thank-you toast to show.
 */
package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.FeedbackActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The feedback screen sends the text; the server accepts it and the screen closes. */
    @Test
    public void sendsFeedback() {
        AppTestSupport.signIn("13900000107");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, MeSupport.fromMeTab(R.id.ll_wentiyujianyi, FeedbackActivity.class)).setup().get();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("The report page loads slowly.");
        feedback.findViewById(R.id.tv_submit).performClick();
        // Submission goes to the server, so the test waits for the screen to finish before reading
        // the toast.
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的宝贵意见。", ShadowToast.getTextOfLatestToast());
    }
}
