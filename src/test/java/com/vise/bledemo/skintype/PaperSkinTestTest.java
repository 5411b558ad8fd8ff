/*
 * Tests the paper questionnaire that NoInstrumentActivity's answer button opens as
 * SkinStartTestActivity with questionnaire "6". answerPaperTest signs in, answers both question
 * pages with the same option and submits, then returns the activity so the caller can inspect what
 * it started. The rotation test recreates the activity and checks that every restored page still
 * has question text. SkinTypeSupport supplies sign-in, the next started intent and the sleeps.
 */
package com.vise.bledemo.skintype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.SkinStartTestActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.activity.setting.WebSkinReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PaperSkinTestTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The paper test opens questionnaire 6; answering it gives the server's skin type in the web report. */
    @Test
    public void paperQuestionnaireGivesSkinTypeReport() {
        // Option 3 is chosen on every question.
        SkinStartTestActivity test = answerPaperTest("13800000351", 3);
        Intent toReport = SkinTypeSupport.next(test, WebSkinReportActivity.class);
        // The report intent's "bundle" extra must carry the skin type string the server computed
        // for these answers.
        assertEquals("ORNT", toReport.getBundleExtra("bundle").getString("skinType"));
    }

    /** After a rotation the paper test still shows its question pages. */
    @Test
    public void questionsStayOnRotation() {
        SkinTypeSupport.signIn("13800000369");
        NoInstrumentActivity paper = Robolectric.buildActivity(NoInstrumentActivity.class).setup().get();
        paper.findViewById(R.id.tv_to_answer).performClick();
        ActivityController<SkinStartTestActivity> test = Robolectric.buildActivity(SkinStartTestActivity.class,
                SkinTypeSupport.next(paper, SkinStartTestActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // recreate destroys and rebuilds the activity as a rotation does, and the fragment manager
        // restores the pages.
        test.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        // Every restored page must show more than three characters of description, so an empty
        // page fails. A page with no view fails with an exception.
        for (Fragment page : test.get().getSupportFragmentManager().getFragments()) {
            assertTrue(((TextView) page.getView().findViewById(R.id.tv_description)).getText().length() > 3);
        }
    }

    /** Signs in, opens the paper test, answers every question of questionnaire 6 with option number option and submits. */
    static SkinStartTestActivity answerPaperTest(String phone, int option) {
        SkinTypeSupport.signIn(phone);
        NoInstrumentActivity paper = Robolectric.buildActivity(NoInstrumentActivity.class).setup().get();
        paper.findViewById(R.id.tv_to_answer).performClick();
        Intent toTest = SkinTypeSupport.next(paper, SkinStartTestActivity.class);
        assertEquals("6", toTest.getStringExtra("parent_id"));

        SkinStartTestActivity test = Robolectric.buildActivity(SkinStartTestActivity.class, toTest).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager vp = test.findViewById(R.id.vp);
        // The questionnaire must have exactly two pages.
        assertEquals(2, vp.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // The pager is expected to move on by itself, so after the tap on page 0 it must
            // already show page 1.
            assertEquals(i, vp.getCurrentItem());
            // instantiateItem returns the fragment the adapter holds for that position, which
            // gives access to its option list.
            Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, i);
            ListView options = page.getView().findViewById(R.id.lv_options);
            SkinTypeSupport.sleep(550); // the option list takes one tap per half second
            // The test builds the row view for the option and fires the list's click listener,
            // passing option as both the position and the id.
            options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
            // Idling runs what the click posted, such as the move to the next page.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Submit is pressed only after both pages are answered. What submitting starts is left for
        // the caller to check.
        test.findViewById(R.id.tv_submit).performClick();
        return test;
    }
}
