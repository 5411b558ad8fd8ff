package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MyCollectionActivity;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J101: a moment, a course and an article the user collected show in their tabs of my collections. */
    @Test
    public void showsCollectedCourse() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000101");
        String me = new UserInfo(app).getUser_id();
        MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"5\",\"collectionArticleId\":\"2\"}");
        MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"1\",\"collectionArticleId\":\"1\"}");
        MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"0\",\"collectionArticleId\":\"2\"}");

        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, MeSupport.fromMeTab(R.id.lin_collection, MyCollectionActivity.class)).setup().get();
        RecyclerView courses = MeSupport.pageList(collections, 4, R.id.rv_list);
        assertEquals("Lymph massage", ((TextView) MeSupport.row(courses, 0).findViewById(R.id.tv_title)).getText().toString());
        RecyclerView moments = MeSupport.pageList(collections, 0, R.id.recyclerView);
        assertEquals("Cleanser, toner, sunscreen. That is all.", ((TextView) MeSupport.row(moments, 0).findViewById(R.id.tv_content)).getText().toString());
        RecyclerView articles = MeSupport.pageList(collections, 2, R.id.recyclerView);
        AppTestSupport.waitFor(() -> "Sunscreen basics".contentEquals(((TextView) MeSupport.row(articles, 0).findViewById(R.id.tv_title)).getText()));
    }

    /** J101: a collected course and video show their lengths in minutes and seconds, also where the zone is off UTC by half an hour. */
    @Test
    public void showsDurationsInHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            AppTestSupport.signIn("13900000151");
            String me = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
            MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"5\",\"collectionArticleId\":\"2\"}");
            MeSupport.post("/afacer/addCollection", "{\"userId\":\"" + me + "\",\"collectionType\":\"4\",\"collectionArticleId\":\"2\"}");

            MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class, MeSupport.fromMeTab(R.id.lin_collection, MyCollectionActivity.class)).setup().get();
            RecyclerView courses = MeSupport.pageList(collections, 4, R.id.rv_list);
            String course = ((TextView) MeSupport.row(courses, 0).findViewById(R.id.tv_content)).getText().toString();
            assertTrue(course, course.startsWith("课程时长04:00"));
            RecyclerView videos = MeSupport.pageList(collections, 3, R.id.rv_list);
            assertEquals("01:30", ((TextView) MeSupport.row(videos, 0).findViewById(R.id.tv_time)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
