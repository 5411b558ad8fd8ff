/*
 * Opens the two web-view screens in Robolectric with the extras they are started with, and checks
 * what they load. The first test reads the loaded URL from the WebView shadow. It then hands the
 * page's client a cloud link through a hand-built request and reads the intent the page starts.
 * The second test checks that WebViewX5Activity loads its "URL" extra.
 */
package com.vise.bledemo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.activity.WebViewX5Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /** The web page opened as the report pages open it (extra "url") loads that page under its progress bar; a myqcloud.com link opens in a new page. */
    @Test
    public void pageLoadsTheGivenUrlAndOpensCloudLinksInANewPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://static.example/html_source_0514/help.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertNotNull(page.findViewById(R.id.progressBar));
        // Robolectric's WebView shadow records the URL passed to loadUrl, so this shows what the
        // page loaded on setup.
        assertEquals("https://static.example/html_source_0514/help.html", shadowOf(web).getLastLoadedUrl());

        // Calls the client the page installed directly, as the WebView would when the page
        // navigates.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://afacer-1257138015.cos.ap-guangzhou.myqcloud.com/report.pdf"));
        // The intent the page started in answer to the link, if any.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The new page gets the link under "URL" in upper case, unlike the "url" extra the first
        // page was opened with.
        assertEquals("https://afacer-1257138015.cos.ap-guangzhou.myqcloud.com/report.pdf", next.getStringExtra("URL"));
    }

    /** A cloud link in an article opens the X5 page, which loads it. */
    @Test
    public void x5PageLoadsTheCloudLink() {
        String report = "https://afacer-1257138015.cos.ap-guangzhou.myqcloud.com/report.pdf";
        // the intent WebViewX5Activity.startActivity builds for the article's link
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewX5Activity.class).putExtra("URL", report);
        WebViewX5Activity page = Robolectric.buildActivity(WebViewX5Activity.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.web_view);
        // The X5 WebView from the page's layout reports the URL it was told to load.
        assertEquals(report, web.getUrl());
    }

    /**
     * A main-frame GET with a user gesture and no headers, so the override sees an ordinary tapped
     * link.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
