/*
 * Drives the skin-type questionnaire from its prompt screen against the test server. A signed-in
 * user taps the prompt, and the test checks that the intent carries paper "1". It builds the
 * answer sheet from that intent, picks option index 3 on every page of its pager, and submits. It
 * then reads the success pop, dismisses it and checks the sheet's result code.
 */
package com.vise.bledemo.skintype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.GotoskinPaperDialogActivity.GotoskinPaperDialogActivity;
import com.vise.bledemo.activity.setting.AnswerSheetForSkinTypeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SkinQuestionnairePromptTest {

    /**
     * Starts the shared replacement server once for the whole class, before any sign-in or request
     * reaches it.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The prompt opens the user's questionnaire; answering it shows the skin type and returns RESULT_OK. */
    @Test
    public void promptOpensQuestionnaireAndReturnsSkinType() {
        SkinTypeSupport.signIn("13800000354");
        GotoskinPaperDialogActivity prompt = Robolectric.buildActivity(GotoskinPaperDialogActivity.class).setup().get();
        prompt.findViewById(R.id.tv_goto_skin_paper).performClick();
        // The sheet must be opened with paper id "1"; the same intent is reused below to build the
        // sheet screen.
        Intent toSheet = SkinTypeSupport.next(prompt, AnswerSheetForSkinTypeActivity.class);
        assertEquals("1", toSheet.getStringExtra("parent_id"));

        AnswerSheetForSkinTypeActivity sheet = Robolectric.buildActivity(AnswerSheetForSkinTypeActivity.class, toSheet).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager vp = sheet.findViewById(R.id.vp);
        // Each page's fragment is fetched through instantiateItem, so pages the pager has not
        // shown still have views, and every page gets the same answer: option index 3.
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, i);
            ListView options = page.getView().findViewById(R.id.lv_options);
            SkinTypeSupport.sleep(550); // the option list takes one tap per half second
            options.performItemClick(options.getAdapter().getView(3, null, options), 3, 3);
            // Idling the main looper runs the work the click posted before the next page is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        sheet.findViewById(R.id.tv_submit).performClick();
        View pop = AppTestSupport.popup(R.id.tv_exit);
        assertTrue(((TextView) pop.findViewById(R.id.tv_content)).getText().toString().startsWith("重油性"));
        pop.findViewById(R.id.tv_exit).performClick();
        // Dismissing the pop posts further work; idling 20 ms lets it run before the result code
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
    }
}
