package com.vise.bledemo.rest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.usermainpage.main.UserMainPageActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserMainPageTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** J62: another user's home page shows that user's header and one tab per content category. */
    @Test
    public void pageShowsTheOtherUsersHeaderAndTabs() {
        Context app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putString(app, "user_id", "200062");
        UserInfo.user_id = "200062";
        Intent intent = new Intent(app, UserMainPageActivity.class).putExtra("toUserId", "100002");
        UserMainPageActivity page = Robolectric.buildActivity(UserMainPageActivity.class, intent).setup().get();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        AppTestSupport.waitFor(() -> "Dr. Wang".contentEquals(nickname.getText()));

        ViewPager tabs = page.findViewById(R.id.view_pager);
        // seed: the categories Moments and Used goods
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("Moments", tabs.getAdapter().getPageTitle(0).toString());
    }
}
