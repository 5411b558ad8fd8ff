/*
 * Checks under Robolectric that ArticleV2Activity, opened for article 2, shows a like count, and
 * that a tap on the like button raises it by one. The count is then read from a second activity
 * built from the same intent. That screen loads its count anew, so the final equality shows the
 * change came back from the server rather than from the first screen's views.
 */
package com.vise.bledemo.articles;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.ArticleV2Activity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /**
     * Runs once for the class, before any of its tests.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The article opened by its id shows its counts; a like adds one, and the server keeps it. */
    @Test
    public void likeAddsOneToTheArticle() {
        Context app = RuntimeEnvironment.getApplication();
        // The same user id is set both in shared preferences and in the static UserInfo.user_id
        // before the activity is built, so it is in place whichever of the two the screen reads
        // when it starts.
        SharePrefrencesUtil.putString(app, "user_id", "100002");
        UserInfo.user_id = "100002";
        Intent intent = new Intent(app, ArticleV2Activity.class).putExtra("article_id", 2);
        ArticleV2Activity article = Robolectric.buildActivity(ArticleV2Activity.class, intent).setup().get();
        TextView likes = article.findViewById(R.id.tv_likes_counts);
        // The count text stays empty until the article's data arrives, and Integer.parseInt on an
        // empty string throws NumberFormatException, so parsing must wait for this.
        AppTestSupport.waitFor(() -> likes.getText().length() > 0);
        int before = Integer.parseInt(likes.getText().toString());

        article.findViewById(R.id.iv_like).performClick();
        // before is effectively final, so the lambda may read it; a count of 7, for example, waits
        // until the view shows 8.
        AppTestSupport.waitFor(() -> Integer.parseInt(likes.getText().toString()) == before + 1);

        // A new activity from the same intent reloads the article, so a count of 8 here can only
        // come from what the server kept.
        ArticleV2Activity again = Robolectric.buildActivity(ArticleV2Activity.class, intent).setup().get();
        TextView likesAgain = again.findViewById(R.id.tv_likes_counts);
        AppTestSupport.waitFor(() -> likesAgain.getText().length() > 0);
        assertEquals(before + 1, Integer.parseInt(likesAgain.getText().toString()));
    }
}
