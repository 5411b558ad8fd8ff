/*
 * Covers asking a question end to end. The 提问 button on the 问答 page starts AskQuestionActivity,
 * where the test fills in a title and a rich-text body and releases it. The new title is then read
 * back from a freshly loaded 问答 list and from the 提问 tab of MyWorkActivity. All screens run as
 * user 200008, set through QaModuleListsTest.openQa, against the server started before the class.
 */
package com.vise.bledemo.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.richeditotandroid.ui.AskQuestionActivity;
import cn.prilalix.richeditotandroid.view.RichEditor;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MyWorkActivity;
import com.vise.bledemo.activity.community.adapter.AskQuestionAdapter;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.fragment.community.AskQuestionFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** 提问 on the Q&A page; the question posted with a description is then listed on the page and in 我的创作 → 提问. */
    @Test
    public void askedQuestionIsListedInItsModule() {
        MainActivity main = QaModuleListsTest.openQa("200008");
        // Waits for the 问答 list to load before the button is pressed; the returned titles are not
        // used.
        QaModuleListsTest.qaTitles(main);
        QaModuleListsTest.ground(main).mQaModuleFragment.getView().findViewById(R.id.btn_raise_question).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), intent.getComponent().getClassName());

        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
        RadioGroup modules = ask.findViewById(R.id.rg_module);
        // The module radio buttons arrive after the screen opens, and two children means both
        // modules have been added.
        AppTestSupport.waitFor(() -> modules.getChildCount() == 2);
        // The pre-checked button's tag must be the Integer 1, because assertEquals compares boxed
        // objects and a String "1" tag would fail; module 1 is the module whose list qaTitles
        // reads later.
        assertEquals(1, modules.findViewById(modules.getCheckedRadioButtonId()).getTag());
        ((EditText) ask.findViewById(R.id.et_question_title)).setText("Is sunscreen needed indoors?");
        ((RichEditor) ask.findViewById(R.id.re_question_content)).setHtml("<p>I sit by a window all day.</p>");
        ask.findViewById(R.id.tv_release).performClick();
        // Releasing finishes the editor, and RESULT_OK is the result code it must have set.
        AppTestSupport.waitFor(ask::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());

        // A new main screen is built so that the list is fetched from the server again instead of
        // reusing the one loaded earlier.
        assertTrue(QaModuleListsTest.qaTitles(QaModuleListsTest.openQa("200008")).contains("Is sunscreen needed indoors?"));
        MyWorkActivity myWork = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // MyWorkActivity adds its fragments after setup, so the wait looks for an
        // AskQuestionFragment that already has a view.
        AppTestSupport.waitFor(() -> myWork.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof AskQuestionFragment && f.getView() != null));
        RecyclerView asked = myWork.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AskQuestionFragment)
                .findFirst().get().getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> !((AskQuestionAdapter) asked.getAdapter()).getData().isEmpty());
        // Index 0 is read, so the new question has to come first in this user's list of asked
        // questions.
        assertEquals("Is sunscreen needed indoors?", ((AskQuestionAdapter) asked.getAdapter()).getData().get(0).getQuestionTitle());
    }
}
