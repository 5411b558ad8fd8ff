/*
 * Opens the T-zone question's detail screen and reads its answer list and header; AnswerDetailTest
 * and WriteAnswerTest reuse these helpers. openTZoneQuestion finds the question's row through
 * QaModuleListsTest.qaTitles, taps it and builds QaQuestionDetailActivity from the intent that the
 * tap started. The answer adapter puts the question header at position 0, so the answer at data
 * index i sits at adapter position i + 1, and the liking test relies on that offset.
 */
package com.vise.bledemo.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.adapter.questionandanswer.QaQuestionDetailAnswerlistAdapterForRecycleView;
import com.vise.bledemo.bean.qamodule.GetAllAnswerBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Must match a title that the server lists on the 问答 page; the helpers here and
     * AnswerDetailTest compare against it.
     */
    static final String T_ZONE = "Why does my T-zone get oily by noon?";

    /** Taps the T-zone question on Community → 问答 and opens the detail screen it starts. */
    static QaQuestionDetailActivity openTZoneQuestion(MainActivity main) {
        // The title's index in the adapter data is used directly as the child index, which relies
        // on the 问答 list having no row ahead of the questions; a missing title gives -1.
        int row = QaModuleListsTest.qaTitles(main).indexOf(T_ZONE);
        RecyclerView list = QaModuleListsTest.ground(main).mQaModuleFragment.getView().findViewById(R.id.rv_list);
        // Forcing a measure and a 1000×4000 layout makes the RecyclerView bind rows so that the
        // child can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(row).performClick();
        // The tap's intent is taken from the main screen's queue of started activities and checked
        // before the detail screen is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QaQuestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QaQuestionDetailActivity.class, intent).setup().get();
    }

    /** The answers the detail screen lists, once they have arrived. */
    static List<GetAllAnswerBean> answers(QaQuestionDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The adapter is set and filled asynchronously, so both are waited on; the list returned
        // is the adapter's own data.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && !((QaQuestionDetailAnswerlistAdapterForRecycleView) list.getAdapter()).getData().isEmpty());
        return ((QaQuestionDetailAnswerlistAdapterForRecycleView) list.getAdapter()).getData();
    }

    /** The question header above the answers (title, counts, the answer button). */
    static View header(QaQuestionDetailActivity detail) {
        // Called first so that the adapter exists and has loaded before its header view is read.
        answers(detail);
        return ((QaQuestionDetailAnswerlistAdapterForRecycleView) ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter()).getHeaderView();
    }

    /** The question tapped shows its title and its answers; the user, who has answered, is offered 查看我的回答. */
    @Test
    public void questionShowsItsAnswersAndTheUsersOwn() {
        QaQuestionDetailActivity detail = openTZoneQuestion(QaModuleListsTest.openQa());
        List<String> answers = answers(detail).stream().map(GetAllAnswerBean::getThumbnailContent).collect(Collectors.toList());
        assertEquals(true, answers.contains("The nose has the most oil glands; use a light gel there."));
        assertEquals(true, answers.contains("Blot at midday and keep the moisturiser light."));
        View head = header(detail);
        TextView title = head.findViewById(R.id.tv_title);
        AppTestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals(T_ZONE, title.getText().toString());
        // User 100001, openQa's default, has answered this question, so the button offers 查看我的回答
        // rather than 写回答.
        assertEquals("查看我的回答", ((Button) head.findViewById(R.id.btn_add_answer)).getText().toString());
    }

    /** Liking an answer raises its like count and leaves its comment count as it was, also once the row is bound again. The last answer is liked, as AnswerDetailTest reads the first one's likes. */
    @Test
    public void likingAnAnswerKeepsItsCommentCount() {
        QaQuestionDetailActivity detail = openTZoneQuestion(QaModuleListsTest.openQa("200601"));
        // Because of the header at position 0, last equals the number of answers. For 3 answers,
        // the last answer is data index 2 and adapter position 3.
        int last = answers(detail).size();
        GetAllAnswerBean answer = answers(detail).get(last - 1);
        // Both counts are read from the bean before the tap; for example, 5 likes means the row
        // must read "6" afterwards.
        int comments = answer.getCommentNum();
        int likes = answer.getGiveLikeNum();
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // EXACTLY specs lay the list out at a fixed 1000×4000 size, so rows are bound up to the
        // last answer for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View row = list.findViewHolderForAdapterPosition(last).itemView;
        row.findViewById(R.id.cb_like).performClick();
        // Lets the like request's main-looper work run before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView likeCount = row.findViewById(R.id.tv_likes_count);
        AppTestSupport.waitFor(() -> likeCount.getText().toString().equals("" + (likes + 1)));

        // Rebinding every row rereads the counts from the adapter's data, so the asserts check
        // what the beans now hold and not just what the click wrote into the old views. The row
        // view is fetched again because the holder at that position may have changed.
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        View again = list.findViewHolderForAdapterPosition(last).itemView;
        assertEquals("" + comments, ((TextView) again.findViewById(R.id.tv_commect_count)).getText().toString());
        assertEquals("" + (likes + 1), ((TextView) again.findViewById(R.id.tv_likes_count)).getText().toString());
    }
}
