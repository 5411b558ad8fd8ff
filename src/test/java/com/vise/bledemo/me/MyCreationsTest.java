package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J102: a moment the user posted and a question the user asked show in their tabs of my creations. */
    @Test
    public void showsMyQuestion() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000102");
        String me = new UserInfo(app).getUser_id();
        MeSupport.post("/afacer/addQuestion", "{\"userId\":\"" + me + "\",\"questionTitle\":\"Is retinol fine every night?\"}");
        MeSupport.post("/afacer/addDynamic", "{\"userId\":\"" + me + "\",\"title\":\"Week one\",\"content\":\"Retinol twice a week\"}");

        MyWorkActivity creations = Robolectric.buildActivity(MyWorkActivity.class, MeSupport.fromMeTab(R.id.lin_mywork, MyWorkActivity.class)).setup().get();
        assertEquals("我的创作", ((TextView) creations.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView questions = MeSupport.pageList(creations, 2, R.id.rv_list);
        assertEquals("Is retinol fine every night?", ((TextView) MeSupport.row(questions, 0).findViewById(R.id.tv_content)).getText().toString());
        RecyclerView moments = MeSupport.pageList(creations, 0, R.id.recyclerView);
        assertEquals("Retinol twice a week", ((TextView) MeSupport.row(moments, 0).findViewById(R.id.tv_content)).getText().toString());
    }
}
