/*
 * Covers writing and editing answers in ReleaseQuestionActivity, the rich-text editor that the Q&A
 * screens start. Pictures reach the editor through its onActivityResult, called directly with
 * UCrop's request code and a file URI, and the tests wait for an https image tag in the HTML.
 * Publishing with tv_select finishes the editor, and its result goes back to the question screen,
 * which then lists the new or changed answer. The user comes either from shared preferences or
 * from AppTestSupport.signIn. The editor is opened either from a screen or straight from a
 * GetQuestionInfoBean under the "object" extra.
 */
package com.vise.bledemo.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Button;

import cn.prilalix.richeditotandroid.ui.ReleaseQuestionActivity;
import cn.prilalix.richeditotandroid.ui.WebDataActivity;
import cn.prilalix.richeditotandroid.view.RichEditor;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaAnswerDetailContainerActivity;
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.FilePathUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WriteAnswerTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** 写回答 on a question the user has not answered; text and a cropped photo go in, 发布 publishes it and the question lists it. */
    @Test
    public void writtenAnswerWithAPictureIsPublished() throws Exception {
        // Granted on the application shadow up front, before any screen is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // User 200007 has not answered this question, so the header button must read 写回答.
        QaQuestionDetailActivity detail = QuestionDetailTest.openTZoneQuestion(QaModuleListsTest.openQa("200007"));
        Button write = QuestionDetailTest.header(detail).findViewById(R.id.btn_add_answer);
        assertEquals("写回答", write.getText().toString());
        write.performClick();
        // The for-result entry is kept because its intent is handed to receiveResult once the
        // editor finishes.
        ShadowActivity.IntentForResult toEditor = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ReleaseQuestionActivity.class.getName(), toEditor.intent.getComponent().getClassName());

        ReleaseQuestionActivity editor = Robolectric.buildActivity(ReleaseQuestionActivity.class, toEditor.intent).setup().get();
        RichEditor content = editor.findViewById(R.id.re_main_editor);
        content.setHtml("<p>Blot the T-zone with a tissue at noon.</p>");
        File photo = File.createTempFile("crop", ".jpg");
        // A small temp file is written so that the URI given to the editor names a real file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // Calls onActivityResult as UCrop's crop screen would on success, with REQUEST_CROP,
        // RESULT_OK and the output URI extra.
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        // The picture is handled asynchronously; an https img tag in the HTML means a remote
        // address for it has been inserted.
        AppTestSupport.waitFor(() -> content.getHtml().contains("<img src=\"https://"));
        editor.findViewById(R.id.tv_main_preview).performClick();
        // Preview starts WebDataActivity, and the typed sentence must appear in its "diarys"
        // extra.
        assertTrue(AppTestSupport.next(editor, WebDataActivity.class).getStringExtra("diarys").contains("Blot the T-zone with a tissue at noon."));

        editor.findViewById(R.id.tv_select).performClick();
        AppTestSupport.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // receiveResult delivers the editor's result intent to the detail screen for the original
        // request, as the system would once the editor has finished.
        shadowOf(detail).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        AppTestSupport.waitFor(() -> QuestionDetailTest.answers(detail).stream().anyMatch(a -> "Blot the T-zone with a tissue at noon.".equals(a.getThumbnailContent())));
        // The user's answer is found by responder id rather than position. Its thumbnail must be
        // the https picture, and its content field must end in .html.
        GetAllAnswerBean mine = QuestionDetailTest.answers(detail).stream().filter(a -> "200007".equals(a.getResponderId())).findFirst().get();
        assertTrue(mine.getThumbnailPath_1().startsWith("https://"));
        assertTrue(mine.getRespondContent().endsWith(".html"));
    }

    /** A photo UCrop cropped into the editor's own crop file (where the camera shot lands too) goes into the answer. */
    @Test
    public void photoCroppedIntoTheEditorsFileGoesIn() throws Exception {
        // Signs in by phone number instead of writing a user id, and opens the editor directly on
        // question 2 with no question screen in front.
        AppTestSupport.signIn("13900000690");
        GetQuestionInfoBean question = new GetQuestionInfoBean();
        question.setQuestionId(2);
        ReleaseQuestionActivity editor = Robolectric.buildActivity(ReleaseQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseQuestionActivity.class).putExtra("object", question)).setup().get();
        RichEditor content = editor.findViewById(R.id.re_main_editor);
        content.setHtml("<p>Before and after.</p>");
        // Unlike the temp file in the previous test, the URI here names a file inside
        // FilePathUtil.getSkinPic().
        File cropped = new File(FilePathUtil.getSkinPic(), "cropImage_gallery.jpeg");
        Files.write(cropped.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        AppTestSupport.waitFor(() -> content.getHtml().contains("<img src=\"https://"));
    }

    /** 查看我的回答 → 修改回答 opens the user's answer in the editor; the change is saved over it. */
    @Test
    public void ownAnswerIsEdited() {
        // User 100002 has answered question 2, so the header offers 查看我的回答 once its lookup is
        // done.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100002");
        GetQuestionInfoBean question = new GetQuestionInfoBean();
        question.setQuestionId(2);
        QaQuestionDetailActivity detail = Robolectric.buildActivity(QaQuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QaQuestionDetailActivity.class).putExtra("object", question)).setup().get();
        Button mine = QuestionDetailTest.header(detail).findViewById(R.id.btn_add_answer);
        // The button text changes after the answer lookup, so the wait is for that text and not
        // only the view.
        AppTestSupport.waitFor(() -> mine.getText().toString().equals("查看我的回答"));
        mine.performClick();
        Intent toAnswer = AppTestSupport.next(detail, QaAnswerDetailContainerActivity.class);
        QaAnswerDetailContainerActivity answer = Robolectric.buildActivity(QaAnswerDetailContainerActivity.class, toAnswer).setup().get();
        // Fragment 0's view is read at once, and the label's text is waited for because it arrives
        // later.
        TextView modify = answer.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.modify_answer);
        AppTestSupport.waitFor(() -> modify.getText().toString().equals("修改回答"));
        modify.performClick();

        ReleaseQuestionActivity editor = Robolectric.buildActivity(ReleaseQuestionActivity.class,
                AppTestSupport.next(answer, ReleaseQuestionActivity.class)).setup().get();
        RichEditor content = editor.findViewById(R.id.re_main_editor);
        AppTestSupport.waitFor(() -> content.getHtml().contains("Yes, in the morning one after the other."));
        // The existing answer must have loaded first. replace then rewrites only part of the HTML,
        // so "…one after the other." becomes "…vitamin C first.".
        content.setHtml(content.getHtml().replace("one after the other", "vitamin C first"));
        editor.findViewById(R.id.tv_select).performClick();
        // Idling the looper 200 ms inside the condition lets the save's posted work run each time
        // the condition is checked.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return editor.isFinishing();
        });

        // Reloads the first page directly, because the edit did not return a result to this detail
        // screen.
        detail.initFirstPageData();
        AppTestSupport.waitFor(() -> QuestionDetailTest.answers(detail).stream().anyMatch(a -> "Yes, in the morning vitamin C first.".equals(a.getThumbnailContent())));
        // A single answer in the list shows that the edit replaced the earlier answer instead of
        // adding a second one.
        assertEquals(1, QuestionDetailTest.answers(detail).size());
    }

    /** The editor opened on a question the user has answered looks the answer up and shows it for editing. */
    @Test
    public void answerLookedUpFromTheQuestionIsShown() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100002");
        GetQuestionInfoBean question = new GetQuestionInfoBean();
        question.setQuestionId(2);
        ReleaseQuestionActivity editor = Robolectric.buildActivity(ReleaseQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseQuestionActivity.class).putExtra("object", question)).setup().get();
        RichEditor content = editor.findViewById(R.id.re_main_editor);
        // Only the unchanged prefix is matched, so the check holds whether the answer is the
        // original or the one ownAnswerIsEdited rewrote.
        AppTestSupport.waitFor(() -> content.getHtml().contains("Yes, in the morning"));
    }
}
