/*
 * Drives the autoloadmore MainActivity article list. It first shows built-in sample rows, and a
 * second later the server's first page replaces them. A tapped row opens DemoActivity with that
 * article, whose empty comment list is then checked. titles lays the RecyclerView out in a tall
 * fixed frame and gathers each row's tv_title. rowTitled searches the children already laid out,
 * so it relies on a titles call made just before.
 */
package com.vise.bledemo.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.DemoActivity;
import com.vise.bledemo.bean.ArticleStore_userBean_new;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CommentExpandableListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.prilalix.autoloadmore.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ArticleListDemoTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The legacy list shows its sample rows, then the server's articles; a row opens the article. */
    @Test
    public void sampleRowsGiveWayToTheServersArticles() {
        Context app = RuntimeEnvironment.getApplication();
        // The user id goes into both shared preferences and the static UserInfo.user_id, so code
        // reading either one sees the same user.
        SharePrefrencesUtil.putString(app, "user_id", "200072");
        UserInfo.user_id = "200072";
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = demo.findViewById(R.id.recyclerView);
        AppTestSupport.waitFor(() -> list.getAdapter() != null);
        assertTrue(titles(list).contains("商务合作"));

        // page 1 from the server replaces the samples a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitFor(() -> titles(list).contains("Sunscreen basics"));
        // The sample rows must be gone once the server's page is shown, not merely followed by it.
        assertTrue(!titles(list).contains("商务合作"));

        View row = rowTitled(list, "Sunscreen basics");
        row.performClick();
        // AppTestSupport.next returns the intent the list started for DemoActivity; the article
        // travels as the serializable "object" extra, whose title is compared.
        Intent toArticle = AppTestSupport.next(demo, DemoActivity.class);
        assertEquals("Sunscreen basics", ((ArticleStore_userBean_new) toArticle.getSerializableExtra("object")).getTitle());
        DemoActivity article = Robolectric.buildActivity(DemoActivity.class, toArticle).setup().get();
        // no comments yet: the list holds the screen's "first comment" placeholder
        CommentExpandableListView comments = article.findViewById(R.id.detail_page_lv_comment);
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null);
        assertEquals(1, comments.getExpandableListAdapter().getGroupCount());
        assertEquals("快来发表第一条评论吧", comments.getLoad_more().getText().toString());
    }

    private static List<String> titles(RecyclerView list) {
        // Measuring with unspecified specs and then laying out a 1000 by 20000 frame makes the
        // list bind rows as children; without a layout getChildCount stays zero.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // Rows with no tv_title view are skipped instead of failing.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View rowTitled(RecyclerView list, String text) {
        // Only current children are searched, so a row is found only after a layout such as the
        // one titles performs.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && text.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        // An AssertionError makes a missing row fail the test like any other assertion.
        throw new AssertionError("no row " + text);
    }
}
