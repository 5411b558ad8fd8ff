package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;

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
}
