package com.vise.bledemo.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.prilalix.richeditotandroid.ui.AskQuestionActivity;
import cn.prilalix.richeditotandroid.view.RichEditor;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;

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

    /** J70: 提问 on the Q&A page; the question posted with a description is then listed on the page. */
    @Test
    public void askedQuestionIsListedInItsModule() {
        MainActivity main = QaModuleListsTest.openQa("100008");
        QaModuleListsTest.qaTitles(main);
        QaModuleListsTest.ground(main).mQaModuleFragment.getView().findViewById(R.id.btn_raise_question).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), intent.getComponent().getClassName());

        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
        RadioGroup modules = ask.findViewById(R.id.rg_module);
        AppTestSupport.waitFor(() -> modules.getChildCount() == 2);
        assertEquals(1, modules.findViewById(modules.getCheckedRadioButtonId()).getTag());
        ((EditText) ask.findViewById(R.id.et_question_title)).setText("Is sunscreen needed indoors?");
        ((RichEditor) ask.findViewById(R.id.re_question_content)).setHtml("<p>I sit by a window all day.</p>");
        ask.findViewById(R.id.tv_release).performClick();
        AppTestSupport.waitFor(ask::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());

        assertTrue(QaModuleListsTest.qaTitles(QaModuleListsTest.openQa("100008")).contains("Is sunscreen needed indoors?"));
    }
}
