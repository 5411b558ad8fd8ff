/*
 * Drives the Q&A answer screens under Robolectric against the server that AppTestSupport starts
 * once per class. Both tests reach the answer pager the same way. The helpers in QaModuleListsTest
 * and QuestionDetailTest open Community → 问答 as a given user, open the T-zone question and wait
 * for its answers. The first answer row is then tapped, and the intent it started builds
 * QaAnswerDetailContainerActivity. The first test checks the page's header fields against the
 * answer list, and the second changes the like state on the server directly between two taps of
 * the like box.
 */
package com.vise.bledemo.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaAnswerDetailContainerActivity;
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;
import com.vise.bledemo.community.CommentThreadTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerDetailTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** An answer tapped on the question opens a pager of that question's answers, the tapped one first with its author and counters. */
    @Test
    public void answerOpensAPagerOfTheQuestionsAnswers() {
        QaQuestionDetailActivity detail = QuestionDetailTest.openTZoneQuestion(QaModuleListsTest.openQa());
        // Counted now so that the pager's page count and the answer counter on the answer page can
        // be compared with it.
        int answerCount = QuestionDetailTest.answers(detail).size();
        GetAllAnswerBean first = QuestionDetailTest.answers(detail).get(0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Measuring with 0,0 and laying out at 1000×4000 makes the RecyclerView create and bind
        // rows, so getChildAt can return them. Child 0 is the question header, so child 1 is the
        // row of answers.get(0), the answer held in first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        // getNextStartedActivity takes the intent that the tap started off the shadow activity's
        // queue; it is checked before the container is built from it.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(QaAnswerDetailContainerActivity.class.getName(), intent.getComponent().getClassName());

        QaAnswerDetailContainerActivity answers = Robolectric.buildActivity(QaAnswerDetailContainerActivity.class, intent).setup().get();
        ViewPager pager = answers.findViewById(R.id.vp_qa_answer_detail);
        // The pager is filled asynchronously with one page per answer, so with 2 answers the wait
        // ends when getCount() is 2.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == answerCount);
        // The first fragment the manager holds is read as the tapped answer's page; its title is
        // waited for because the page fills in after the view exists.
        Fragment page = answers.getSupportFragmentManager().getFragments().get(0);
        View view = page.getView();
        AppTestSupport.waitFor(() -> ((TextView) view.findViewById(R.id.question_title)).getText().length() > 0);
        assertEquals(first.getNickName(), ((TextView) view.findViewById(R.id.nickname)).getText().toString());
        assertEquals(QuestionDetailTest.T_ZONE, ((TextView) view.findViewById(R.id.question_title)).getText().toString());
        assertEquals(String.valueOf(answerCount), ((TextView) view.findViewById(R.id.question_answer_count)).getText().toString());
        // "0" holds only while no test likes this first answer; QuestionDetailTest likes the last
        // one for that reason.
        assertEquals("0", ((TextView) view.findViewById(R.id.tv_likes_counts)).getText().toString());
    }

    /** Un-liking an answer whose like was already taken back elsewhere leaves the like box off and free to tap again. */
    @Test
    public void unlikingALikeAlreadyGoneLeavesTheBoxOff() {
        QaQuestionDetailActivity detail = QuestionDetailTest.openTZoneQuestion(QaModuleListsTest.openQa("200391"));
        GetAllAnswerBean first = QuestionDetailTest.answers(detail).get(0);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        QaAnswerDetailContainerActivity answers = Robolectric.buildActivity(QaAnswerDetailContainerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ViewPager pager = answers.findViewById(R.id.vp_qa_answer_detail);
        // Waits until the first page's view exists, not just the adapter, because every view below
        // is read from that page.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && answers.getSupportFragmentManager().getFragments().get(0).getView() != null);
        View view = answers.getSupportFragmentManager().getFragments().get(0).getView();
        // the comments load after the answer's details, which set the like box
        AppTestSupport.waitFor(() -> ((ExpandableListView) view.findViewById(R.id.detail_page_lv_comment)).getExpandableListAdapter() != null);
        CheckBox like = view.findViewById(R.id.iv_like);
        // The first tap likes the answer. The wait asks for the box to be clickable again as well
        // as checked, so it ends when the tap has been handled and not just when the box toggles.
        like.performClick();
        AppTestSupport.waitFor(() -> like.isClickable() && like.isChecked());

        // Removes the like on the server without going through the screen, with type "2", the
        // answer's id and user 200391; the box on screen still shows checked.
        CommentThreadTest.post("/cancelGiveLike", "{\"userId\":\"200391\",\"typeId\":" + first.getAnswerId() + ",\"type\":\"2\"}");
        // This tap asks to un-like a like the server no longer has; once the box is clickable
        // again it must be unchecked, not put back to checked.
        like.performClick();
        AppTestSupport.waitFor(like::isClickable);
        assertFalse(like.isChecked());
    }
}
