/*
 * Drives the link handler GoToWXAydoMall.jumpToUp with three kinds of link and checks where each
 * lands. The first is a page link whose query names an activity and its extras. The second is a
 * shopping-app item link on a device without that app. The third is a plain web link, which opens
 * the in-app web page. The web case then feeds the page's WebViewClient a page link, to show that
 * links inside the page take the same route. Each test stores a user id first, and the class
 * starts the test server once.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.ChatWebViewActivity;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.activity.main.WxPictureActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.GoToWXAydoMall;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** An openaddpage link opens the named screen with its extras; a Taobao link on a phone without Taobao says so. */
    @Test
    public void pageLinkOpensTheScreenAndTaobaoLinkWithoutTaobaoSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putString(app, "user_id", "200014");
        // The query names the activity in apagename, and androidfrom arrives as the int extra
        // from, here 7, as the asserts below show.
        GoToWXAydoMall.jumpToUp(app, "https://channel.vendor.example/openaddpage?apagename=com.vise.bledemo.activity.main.WxPictureActivity&androidfrom=7");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WxPictureActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra falls back to 0 when the extra is missing or was not stored as an int, so
        // either case fails this check.
        assertEquals(7, opened.getIntExtra("from", 0));

        // No app answers this link under Robolectric, so the handler shows a toast rather than
        // starting a screen.
        GoToWXAydoMall.jumpToUp(app, "https://item.taobao.com/item.htm?id=672387770067");
        assertEquals("未安装淘宝", ShadowToast.getTextOfLatestToast());
    }

    /** Any other link opens in the web page, which loads it; the page's link to a knowledge point opens that point. */
    @Test
    public void webLinkOpensInThePageAndItsKnowledgeLinkOpensThePoint() {
        Application app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putString(app, "user_id", "200014");
        // Starts from a built activity rather than the application, so the web page's intent is
        // read from this activity's shadow.
        WxPictureActivity from = Robolectric.buildActivity(WxPictureActivity.class).setup().get();
        GoToWXAydoMall.jumpToUp(from, "https://static.example/html_source_0514/help.html");
        // The captured intent is replayed into a built ChatWebViewActivity, so the page reads its
        // URL from the same extras the handler set.
        ChatWebViewActivity page = Robolectric.buildActivity(ChatWebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://static.example/html_source_0514/help.html", shadowOf(web).getLastLoadedUrl());

        // Calling the client directly stands in for a link followed inside the page, so the
        // page-link route is checked from within the web view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.andoker.com/openaddpage?apagename=com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity&androidknowledgeId=3");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(KnowLedgeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("knowledgeId", 0));
    }
}
