/*
 * Drives AboutUsActivity, reached by tapping the version row of the Me tab, against the test
 * server. One test reads the version label and waits for the update check's toast. It then
 * fetches, with OkHttp, the privacy page the activity hands to WebActivity. The other test
 * long-presses the title and waits for the alias switch to appear before tapping it. Each test
 * signs in its own phone number first.
 */
package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.AboutUsActivity;
import com.vise.bledemo.activity.other.VestTestActivity;
import com.vise.bledemo.activity.other.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** About shows the app and algorithm versions; checking for an update finds this version the newest; the privacy policy opens a page that answers. */
    @Test
    public void showsVersionsAndFindsNoNewerVersion() throws Exception {
        AppTestSupport.signIn("13900000106");
        // fromMeTab returns the intent the Me tab built, so About gets the same extras as in the
        // app.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, MeSupport.fromMeTab(R.id.ll_banbenxinxi, AboutUsActivity.class)).setup().get();
        String version = ((TextView) about.findViewById(R.id.version)).getText().toString();
        // The label is the assertion message, so a failure shows the text that was actually there.
        assertTrue(version, version.startsWith("软件版本号：2.9.17"));
        assertTrue(version, version.contains("算法版本："));

        about.findViewById(R.id.tv_check_version).performClick();
        // The update check goes over the network, so the toast is waited for before the assertion.
        AppTestSupport.waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("当前是最新版本", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.tv_privacy_policy).performClick();
        // The privacy page's address travels in the "article_addr" extra.
        String page = AppTestSupport.next(about, WebActivity.class).getStringExtra("article_addr");
        // Try-with-resources closes the response once its status has been read.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertEquals(200, answer.code());
        }
    }

    /** A long press on About's title finds alias accounts and shows the switch that opens them. */
    @Test
    public void longPressOnTitleOpensAliasAccounts() {
        AppTestSupport.signIn("13900000119");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, MeSupport.fromMeTab(R.id.ll_banbenxinxi, AboutUsActivity.class)).setup().get();
        View select = about.findViewById(R.id.tv_select);
        about.findViewById(R.id.tv_title).performLongClick();
        // The switch appears only once the long press has found alias accounts, so its visibility
        // is waited for.
        AppTestSupport.waitFor(() -> select.getVisibility() == View.VISIBLE);
        select.performClick();
        AppTestSupport.next(about, VestTestActivity.class);
    }
}
