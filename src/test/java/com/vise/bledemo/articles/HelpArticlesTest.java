/*
 * Drives the FAQ screen UserQaUsualActivity2: it waits for its adapter to hold the help articles
 * and lays out the list so the first row gets a view holder. It then checks that row's title and
 * taps it. Robolectric records the started activity instead of running it, so WebViewActivity is
 * built by hand from the captured intent. Its WebView must have loaded a URL ending in
 * /help/connect.html.
 */
package com.vise.bledemo.articles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.activity.other.UserQaUsualActivity2;
import com.vise.bledemo.adapter.UserQaUsualAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpArticlesTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The FAQ screen lists the help articles from the server; a tap opens one in WebViewActivity. */
    @Test
    public void faqListsHelpArticlesAndOpensOne() {
        // visible() attaches the activity's window, so the list can take part in the layout pass
        // below.
        UserQaUsualActivity2 faq = Robolectric.buildActivity(UserQaUsualActivity2.class, new Intent()).setup().visible().get();
        RecyclerView list = faq.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> ((UserQaUsualAdapter) list.getAdapter()).getData().size() > 0);
        // A RecyclerView makes view holders only during measure and layout, so without this pass
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("Why can't the detector connect?", title.getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Pops the intent that the row's click recorded; it is null if the tap started nothing.
        Intent open = shadowOf(faq).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/help/connect.html"));
    }
}
