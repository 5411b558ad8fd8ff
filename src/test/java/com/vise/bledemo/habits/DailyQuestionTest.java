/*
 * Robolectric tests that drive the daily-question screens against the server started once for the
 * class, then check what the screens, the started dialog activities and the server report. Each
 * test signs in a fresh user through Habits.signIn, builds the activity, and polls with
 * AppTestSupport.waitFor until the reply is on screen before it clicks. The right option is found
 * by reading the question from the server and mapping its letter onto the six option views, so no
 * test depends on which question is served. Robolectric does not launch started activities, so
 * each test reads the started Intent and either checks its class and extras or builds that
 * activity itself.
 */
package com.vise.bledemo.habits;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonObject;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.answereveryday.activity.AnswerEveryDayActivity;
import com.vise.bledemo.activity.main.answereveryday.activity.AnswerEveryDayHistoryActivity;
import com.vise.bledemo.activity.main.answereveryday.fragament.AnswerEveryDayRecomandFragment;
import com.vise.bledemo.database.AnswerEveryDayBean;
import com.vise.bledemo.utils.AnswerRightDoialogActivity;
import com.vise.bledemo.utils.AnswerWrongDialogActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyQuestionTest {

    /**
     * Runs once before any test here, so all tests share one server; each test keeps its data
     * apart through the random user id that signIn makes.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Today's question is answered right; the screen says so, the score dialog opens, the server keeps the answer, the history lists the questions. */
    @Test
    public void answerTodaysQuestion() {
        String userId = Habits.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerEveryDayActivity.class);
        AnswerEveryDayActivity screen = Robolectric.buildActivity(AnswerEveryDayActivity.class, intent).setup().get();
        // Option 1 becoming visible is taken as the sign that the question has loaded, so nothing
        // is clicked before that.
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.rl_option1).getVisibility() == View.VISIBLE);

        // Reads the question straight from the server so the right letter is known without fixing
        // it in the test.
        JsonObject question = Habits.server("dailyAnswer/getDailyAnswer?userId=" + userId).getAsJsonObject("data");
        String right = question.get("normAnswer").getAsString();
        int[] options = {R.id.rl_option1, R.id.rl_option2, R.id.rl_option3, R.id.rl_option4, R.id.rl_option5, R.id.rl_option6};
        // The letter maps to an index by its distance from 'A': for "C", 'C' - 'A' is 2, so
        // rl_option3 is clicked. Only the first character is used.
        screen.findViewById(options[right.charAt(0) - 'A']).performClick();

        TextView verdict = screen.findViewById(R.id.tv_answer_right_or_wrong);
        // The verdict text may not be drawn right after the click, so the test polls for the exact
        // right-answer text.
        AppTestSupport.waitFor(() -> verdict.getText().toString().equals("回答正确"));
        assertEquals(right, ((TextView) screen.findViewById(R.id.tv_your_answer)).getText().toString());
        // getNextStartedActivity removes the Intent from Robolectric's queue, so the later call
        // for the history screen gets the next Intent and not this dialog's.
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnswerRightDoialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog's score extra must equal the question's integral field; getIntExtra gives 0
        // if the extra is missing.
        assertEquals(question.get("integral").getAsInt(), dialog.getIntExtra("score", 0));
        // A second read of the question shows that the choice was saved: userAnswer now holds the
        // clicked letter.
        assertEquals(right, Habits.server("dailyAnswer/getDailyAnswer?userId=" + userId).getAsJsonObject("data").get("userAnswer").getAsString());

        // The history: its first tab lists every question.
        screen.findViewById(R.id.tv_title_daily_more).performClick();
        // The history Intent is the one started after the dialog's, built here into a real
        // activity by hand.
        AnswerEveryDayHistoryActivity history = Robolectric.buildActivity(AnswerEveryDayHistoryActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor(() -> {
            RecyclerView list = history.findViewById(R.id.recyclerView);
            // The list may not exist or be filled yet, so null is allowed; 2 is the number of
            // questions the test server holds.
            return list != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2;
        });
    }

    /** A wrong answer opens the wrong-answer dialog with the points the question gives. */
    @Test
    public void wrongAnswerOpensWrongAnswerDialog() {
        String userId = Habits.signIn();
        AnswerEveryDayActivity screen = Robolectric.buildActivity(AnswerEveryDayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerEveryDayActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.rl_option1).getVisibility() == View.VISIBLE);

        JsonObject question = Habits.server("dailyAnswer/getDailyAnswer?userId=" + userId).getAsJsonObject("data");
        // Picks a wrong option without knowing the right one in advance: if the right letter is A,
        // option 2 is clicked, otherwise option 1, which then cannot be right.
        screen.findViewById("A".equals(question.get("normAnswer").getAsString()) ? R.id.rl_option2 : R.id.rl_option1).performClick();
        // peek leaves the Intent queued, so getNextStartedActivity below still returns it.
        AppTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dialog = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnswerWrongDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(question.get("integral").getAsInt(), dialog.getIntExtra("score", 0));
    }

    /** Today's answered question still refuses a second answer after another question's screen was opened. */
    @Test
    public void answeredQuestionStaysAnsweredAfterAnotherQuestion() {
        String userId = Habits.signIn();
        AnswerEveryDayActivity today = Robolectric.buildActivity(AnswerEveryDayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerEveryDayActivity.class)).setup().get();
        AppTestSupport.waitFor(() -> today.findViewById(R.id.rl_option1).getVisibility() == View.VISIBLE);
        // Answers today's question with option 1, right or wrong; lin_answer showing is taken as
        // the sign that the answer went through.
        today.findViewById(R.id.rl_option1).performClick();
        AppTestSupport.waitFor(() -> today.findViewById(R.id.lin_answer).getVisibility() == View.VISIBLE);

        // Takes the first unanswered question and opens a second screen on it through the id
        // extra, so two question screens are open at once.
        int other = Habits.server("dailyAnswer/getUnAnswerList?userId=" + userId).getAsJsonArray("data").get(0).getAsJsonObject().get("answerId").getAsInt();
        AnswerEveryDayActivity another = Robolectric.buildActivity(AnswerEveryDayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerEveryDayActivity.class).putExtra("id", other)).setup().get();
        AppTestSupport.waitFor(() -> another.findViewById(R.id.rl_option1).getVisibility() == View.VISIBLE);

        // Clears earlier toasts so the check below sees only a toast raised by this click.
        ShadowToast.reset();
        // A second answer on the first screen, made after the other screen opened, must still be
        // refused with the already-answered toast.
        today.findViewById(R.id.rl_option2).performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已回答过这道题", ShadowToast.getTextOfLatestToast());
    }

    /** A full page in the history leaves load-more open, so the next page is asked for (the server holds only 2 questions, so the page is handed to the tab as its presenter does). */
    @Test
    public void fullHistoryPageKeepsLoadMoreOpen() {
        Habits.signIn();
        AnswerEveryDayHistoryActivity history = Robolectric.buildActivity(AnswerEveryDayHistoryActivity.class).setup().get();
        // The history screen's first fragment is taken as its first tab.
        AnswerEveryDayRecomandFragment tab = (AnswerEveryDayRecomandFragment) history.getSupportFragmentManager().getFragments().get(0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter();
        // Waits for the server's own page of 2 questions first, so that page cannot arrive after
        // the hand-made one and replace it.
        AppTestSupport.waitFor(() -> adapter.getData().size() == 2);

        List<AnswerEveryDayBean> page = new ArrayList<>();
        // Ten empty beans make a full page of the size this test assumes, handed over as the
        // presenter would.
        for (int i = 0; i < 10; i++) {
            page.add(new AnswerEveryDayBean());
        }
        tab.getAnswerListSuccess(page);
        // Complete means this page is done and more may follow; End would mean load-more had
        // closed.
        assertEquals(LoadMoreStatus.Complete, adapter.getLoadMoreModule().getLoadMoreStatus());
    }
}
