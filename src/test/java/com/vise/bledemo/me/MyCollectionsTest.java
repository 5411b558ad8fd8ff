/*
 * Seeds collections for a freshly signed-in user through MeSupport.post to the test server. It
 * then opens MyCollectionActivity from the Me tab and reads rows from the lists of its pager. As
 * the tests pair them, collectionType 1 goes to pager page 0 (moments), 2 to page 1 (answers), 0
 * to page 2 (articles), 4 to page 3 (videos) and 5 to page 4 (courses). The paging tests seed more
 * than one page of 10. They then call scrollToEnd and wait for the adapter's count to grow.
 */
package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MyCollectionActivity;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    /**
     * Runs once before the tests, so the posts and the screens reach the same server.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A moment, a course and an article the user collected show in their tabs of my collections. */
    @Test
    public void showsCollectedCourse() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000101");
        String me = new UserInfo(app).getUser_id();
        // Course 2 as type 5, moment 1 as type 1 and article 2 as type 0, matching the three reads
        // below.
        MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"5\",\"collectionArticleId\":\"2\"}");
        MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"1\",\"collectionArticleId\":\"1\"}");
        MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"0\",\"collectionArticleId\":\"2\"}");

        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, MeSupport.fromMeTab(R.id.lin_collection, MyCollectionActivity.class)).setup().get();
        // pageList waits until page 4's fragment has a view and its list has data.
        RecyclerView courses = MeSupport.pageList(collections, 4, R.id.rv_list);
        assertEquals("Lymph massage", ((TextView) MeSupport.row(courses, 0).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView moments = MeSupport.pageList(collections, 0, R.id.recyclerView);
        assertEquals("Cleanser, toner, sunscreen. That is all.", ((TextView) MeSupport.row(moments, 0).findViewById(R.id.tv_content)).getText().toString());
        RecyclerView articles = MeSupport.pageList(collections, 2, R.id.recyclerView);
        // The article row is waited on rather than read once, because its title can fill in after
        // the list first has data.
        AppTestSupport.waitFor(() -> "Sunscreen basics".contentEquals(((TextView) MeSupport.row(articles, 0).findViewById(R.id.tv_title)).getText()));
    }

    /** A collected course and video show their lengths in minutes and seconds, also where the zone is off UTC by half an hour. */
    @Test
    public void showsDurationsInHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is UTC+5:30. A formatter that applied the default zone to a length would be
        // off by 30 minutes and change the mm:ss text, which a whole-hour zone would hide.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            AppTestSupport.signIn("13900000151");
            String me = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
            MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"5\",\"collectionArticleId\":\"2\"}");
            // Video 2 as type 4, alongside course 2 as type 5.
            MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"4\",\"collectionArticleId\":\"2\"}");

            MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, MeSupport.fromMeTab(R.id.lin_collection, MyCollectionActivity.class)).setup().get();
            RecyclerView courses = MeSupport.pageList(collections, 4, R.id.rv_list);
            String course = ((TextView) MeSupport.row(courses, 0).findViewById(R.id.tv_content)).getText().toString();
            // startsWith, because the course text goes on past the length.
            assertTrue(course, course.startsWith("课程时长04:00"));
            RecyclerView videos = MeSupport.pageList(collections, 3, R.id.rv_list);
            assertEquals("01:30", ((TextView) MeSupport.row(videos, 0).findViewById(R.id.tv_time)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** More collected answers than one page show, and only those, in the 回答 tab of my collections once scrolled down. */
    @Test
    public void scrollingDownShowsOnlyMyNextCollectedAnswers() throws Exception {
        AppTestSupport.signIn("13900039102");
        String me = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
        // Twelve questions with one answer each, two more than the first page of 10.
        for (int i = 1; i <= 12; i++) {
            int question = MeSupport.post("/afacer/addQuestion", "{\"userId\":\"" + me + "\",\"questionTitle\":\"Saved question " + i + "\"}").getJSONObject("data").getInt("questionId");
            MeSupport.post("/community/addAnswer", "{\"userId\":\"" + me + "\",\"questionId\":" + question + ",\"respondContent\":\"Saved answer " + i + "\"}");
        }
        // A page size of 20 returns all 12 of the user's answers in one call, to collect their
        // answer ids.
        JSONArray mine = MeSupport.post("/afacer/searchMineCreationAnswer", "{\"userId\":\"" + me + "\",\"curPage\":1,\"pageSize\":20}").getJSONArray("data");
        for (int i = 0; i < mine.length(); i++) {
            // Type 2 collects each answer by its answerId.
            MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"2\",\"collectionArticleId\":\"" + mine.getJSONObject(i).getInt("answerId") + "\"}");
        }

        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, MeSupport.fromMeTab(R.id.lin_collection, MyCollectionActivity.class)).setup().get();
        RecyclerView answers = MeSupport.pageList(collections, 1, R.id.recyclerView);
        // Lets a second of queued main-loop work, such as delayed loads, run before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitFor(() -> ((TextView) MeSupport.row(answers, 0).findViewById(R.id.tv_title)).getText().toString().startsWith("Saved question"));
        // Only the first page of 10 is loaded so far.
        assertEquals(10, answers.getAdapter().getItemCount());
        MeSupport.scrollToEnd(answers);
        // Waits for any change in the count rather than for 12, so the next line can fail if the
        // next page brings anything but this user's last two answers.
        AppTestSupport.waitFor(() -> answers.getAdapter().getItemCount() != 10);
        assertEquals(12, answers.getAdapter().getItemCount());
    }

    /** More collected articles than two pages all show in the 文章 tab of my collections once scrolled down twice. */
    @Test
    public void scrollingDownTwiceShowsAllCollectedArticles() throws Exception {
        AppTestSupport.signIn("13900039103");
        String me = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
        // Twenty-one articles make two full pages of 10 plus one more. The servlet's "content"
        // field holds the new article's id.
        for (int i = 1; i <= 21; i++) {
            String article = MeSupport.post("/Afacer/UserArticleServlet", "{\"types\":\"add\",\"article_title\":\"Saved article " + i + "\",\"article_author_id\":\"" + me + "\"}").getString("content");
            MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"0\",\"collectionArticleId\":\"" + article + "\"}");
        }

        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, MeSupport.fromMeTab(R.id.lin_collection, MyCollectionActivity.class)).setup().get();
        RecyclerView articles = MeSupport.pageList(collections, 2, R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first page of 10 has to load before scrolling, or the scroll would not ask for page
        // two.
        AppTestSupport.waitFor(() -> articles.getAdapter().getItemCount() == 10);
        MeSupport.scrollToEnd(articles);
        // After one scroll the second page brings the count to 20.
        AppTestSupport.waitFor(() -> articles.getAdapter().getItemCount() == 20);
        MeSupport.scrollToEnd(articles);
        // The second scroll fetches the last page, with just one article, bringing the count to
        // 21.
        AppTestSupport.waitFor(() -> articles.getAdapter().getItemCount() == 21);
    }
}
