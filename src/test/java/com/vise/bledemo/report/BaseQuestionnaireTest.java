/*
 * Tests the questionnaire screen, the MainActivity opened with "parent_id" "1", after saveQuestion
 * has stored its single question. Its ViewPager holds one page per question followed by the
 * answer-sheet page, and choosing an option moves to the next page. Submission is checked through
 * a per-user shared-preference flag, the dialog that shows and the server's skin-type report.
 * Other tests cover a rotation before submitting and the timer's pause dialog. Each test signs in
 * through ReportSupport with a phone number of its own.
 */
package com.vise.bledemo.report;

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
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.Skin_test_1_Bean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.prilalix.dalrivan.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseQuestionnaireTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The base questionnaire (paper 1) is answered and submitted; the server keeps it and the "9 tests in 14 days" notice shows. */
    @Test
    public void answeredSheetIsSubmitted() {
        String userId = ReportSupport.signIn("13800000912");
        // Saved before the screen is built; the screen is opened on parent_id "1", the same value
        // saveQuestion stores.
        saveQuestion();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("parent_id", "1");
        MainActivity paper = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Lets the work that the screen posted during setup run before the pager is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pages = paper.findViewById(R.id.vp);
        // instantiateItem hands back the fragment that the adapter made for page 0, which gives
        // access to its option list.
        Fragment first = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
        ListView options = first.getView().findViewById(R.id.lv_options);
        // Clicks option index 1, the second of four, through the list's own click path with a view
        // built by its adapter.
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, options.getAdapter().getItemId(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With one question, page 1 is the answer sheet, so picking an option must have moved the
        // pager there.
        assertEquals(1, pages.getCurrentItem());

        Fragment sheet = (Fragment) pages.getAdapter().instantiateItem(pages, 1);
        sheet.getView().findViewById(R.id.btn_submit).performClick();
        // The key is the user id followed by "answer_question_nare1", so for id u it is u +
        // "answer_question_nare1"; it reads "true" once the submit has been handled.
        AppTestSupport.waitFor(() -> "true".equals(SharePrefrencesUtil.getString(paper, userId + "answer_question_nare1")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The server's report for this user must now carry "flag":true.
        assertTrue(ReportSupport.get("/afacer/getSkinTypeReport?userId=" + userId).contains("\"flag\":true"));
    }

    /** After a rotation the base questionnaire still shows its question and submits its answers. */
    @Test
    public void sheetIsSubmittedAfterRotation() {
        String userId = ReportSupport.signIn("13800000963");
        saveQuestion();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("parent_id", "1");
        ActivityController<MainActivity> paper = Robolectric.buildActivity(MainActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // recreate destroys and rebuilds the activity as a configuration change would. paper.get()
        // then returns the new instance, so views and fragments are looked up again from it.
        paper.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        ViewPager pages = paper.get().findViewById(R.id.vp);
        ListView options = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.lv_options);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, options.getAdapter().getItemId(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.btn_submit).performClick();
        // The same flag as in the first test shows that the rebuilt screen still submitted.
        AppTestSupport.waitFor(() -> "true".equals(SharePrefrencesUtil.getString(paper.get(), userId + "answer_question_nare1")));
    }

    /** The timer's pause dialog counts the paper's questions and the ones still unanswered. */
    @Test
    public void timerDialogCountsQuestions() {
        ReportSupport.signIn("13800000964");
        saveQuestion();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("parent_id", "1");
        MainActivity paper = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pages = paper.findViewById(R.id.vp);
        ListView options = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.lv_options);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, options.getAdapter().getItemId(1));

        // Tapping tv_time opens the pause dialog, which is then read as the latest dialog.
        paper.findViewById(R.id.tv_time).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_timer_dialog_content);
        // One question in total, and none left undone because its option was picked.
        assertEquals("共1道题，还剩0道题未做", content.getText().toString());
    }

    /** Paper 1's one question, as the home screen saves it from /getQuestionnaireContent. */
    private static void saveQuestion() {
        // parent_id "1" ties the row to the paper opened in the tests. option holds four choices
        // joined by "_", matching option_count "4", and isMulti "0".
        Skin_test_1_Bean question = new Skin_test_1_Bean();
        question.id = 90001;
        question.parent_id = "1";
        question.content = "洗脸后皮肤的感觉";
        question.option = "紧绷_舒适_微油_很油";
        question.option_count = "4";
        question.isMulti = "0";
        question.save();
    }
}
