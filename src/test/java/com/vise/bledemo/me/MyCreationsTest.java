/*
 * Seeds a question, a moment and twelve answers for freshly signed-in users through
 * MeSupport.post. It then opens MyWorkActivity from the Me tab's creations row and reads rows from
 * its pager's lists. Page 0 holds moments, page 1 answers and page 2 questions, as the tests read
 * them. The answer test checks that the first page holds 10 and that scrolling to the end loads
 * the remaining two.
 */
package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MyWorkActivity;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    /**
     * Runs once before the tests, so the seeding posts and the screens reach the same server.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A moment the user posted and a question the user asked show in their tabs of my creations. */
    @Test
    public void showsMyQuestion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000102");
        String me = new UserInfo(app).getUser_id();
        // The question is read back from page 2 and the moment's content from page 0.
        MeSupport.post("/afacer/addQuestion", "{\"userId\":\"" + me + "\",\"questionTitle\":\"Is retinol fine every night?\"}");
        MeSupport.post("/afacer/addDynamic", "{\"userId\":\"" + me + "\",\"title\":\"Week one\",\"content\":\"Retinol twice a week\"}");

        MyWorkActivity creations = Robolectric.buildActivity(MyWorkActivity.class, MeSupport.fromMeTab(R.id.lin_mywork, MyWorkActivity.class)).setup().get();
        // The screen's title confirms the creations row was the one tapped.
        assertEquals("我的创作", ((TextView) creations.findViewById(R.id.tv_title)).getText().toString());
        // pageList waits until page 2's fragment has a view and its list has data, so the row read
        // below is not empty.
        RecyclerView questions = MeSupport.pageList(creations, 2, R.id.rv_list);
        assertEquals("Is retinol fine every night?", ((TextView) MeSupport.row(questions, 0).findViewById(R.id.tv_content)).getText().toString());
        RecyclerView moments = MeSupport.pageList(creations, 0, R.id.recyclerView);
        assertEquals("Retinol twice a week", ((TextView) MeSupport.row(moments, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    /** A user with more answers than one page sees the next ones in the 回答 tab of my creations once scrolled down. */
    @Test
    public void scrollingDownShowsMyNextAnswers() throws Exception {
        AppTestSupport.signIn("13900039101");
        String me = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
        // Each of the 12 questions gets one answer, two more than the first page of 10.
        for (int i = 1; i <= 12; i++) {
            int question = MeSupport.post("/afacer/addQuestion", "{\"userId\":\"" + me + "\",\"questionTitle\":\"My question " + i + "\"}").getJSONObject("data").getInt("questionId");
            MeSupport.post("/community/addAnswer", "{\"userId\":\"" + me + "\",\"questionId\":" + question + ",\"respondContent\":\"My answer " + i + "\"}");
        }

        MyWorkActivity creations = Robolectric.buildActivity(MyWorkActivity.class, MeSupport.fromMeTab(R.id.lin_mywork, MyWorkActivity.class)).setup().get();
        RecyclerView answers = MeSupport.pageList(creations, 1, R.id.recyclerView);
        // Lets a second of queued main-loop work run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first row's title comes from the answered question, so a row starting "My question"
        // shows the list has this user's answers.
        AppTestSupport.waitFor(() -> ((TextView) MeSupport.row(answers, 0).findViewById(R.id.tv_title)).getText().toString().startsWith("My question"));
        // Only the first page of 10 is loaded so far.
        assertEquals(10, answers.getAdapter().getItemCount());
        MeSupport.scrollToEnd(answers);
        // Scrolling to the end asks for the next page, which brings the last 2 answers for 12 in
        // all.
        AppTestSupport.waitFor(() -> answers.getAdapter().getItemCount() == 12);
    }
}
