/*
 * Two tests run against the test server for the "related to me" messages. Each signs in its own
 * phone number and posts a comment as that user through MeSupport.post. User 100002 then likes the
 * comment, which gives the signed-in user one related-to-me item. The first test follows the Me
 * tab entry to the V5 list, checks the row's texts and checks that the server count has dropped to
 * zero. The second opens the list directly and asks for a page past the end.
 */
package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.RelativeMeInfoV4Activity;
import com.vise.bledemo.activity.other.relativeme.RelativeMeV5Activity;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RelatedToMeTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A like on my comment shows in the messages related to me, and the red-dot count clears. */
    @Test
    public void showsLikeOnMyCommentAndClearsTheCount() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000103");
        String me = new UserInfo(app).getUser_id();
        // The addComment reply carries the new comment's id under data.id, and the like below
        // targets that id with type "1".
        int comment = MeSupport.post("/afacer/addComment", "{\"userId\":\"" + me + "\",\"composeType\":\"2\",\"composeId\":\"2\",\"content\":\"Lovely routine\",\"addType\":1}")
                .getJSONObject("data").getInt("id");
        // The like comes from user 100002, whose name appears as "Dr. Wang" in the row checked
        // below.
        MeSupport.post("/afacer/addGiveLike", "{\"userId\":\"100002\",\"type\":\"1\",\"typeId\":\"" + comment + "\"}");
        String countRequest = "{\"userId\":\"" + me + "\"}";
        // Before any screen opens, the server counts exactly one item for this user.
        assertEquals(1, MeSupport.post("/afacer/getRelatedToMeNumber", countRequest).getInt("data"));

        RelativeMeInfoV4Activity entry = Robolectric.buildActivity(RelativeMeInfoV4Activity.class, MeSupport.fromMeTab(R.id.lin_message, RelativeMeInfoV4Activity.class)).setup().get();
        // AppTestSupport.next yields the intent the entry screen started for the V5 list. The list
        // is then built from it by hand, because the entry screen is not driven any further.
        Intent toList = AppTestSupport.next(entry, RelativeMeV5Activity.class);
        RelativeMeV5Activity related = Robolectric.buildActivity(RelativeMeV5Activity.class, toList).setup().get();
        RecyclerView list = related.findViewById(R.id.recycleview_relativeme);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        View row = MeSupport.row(list, 0);
        assertEquals("Dr. Wang", ((TextView) row.findViewById(R.id.tv_username)).getText().toString());
        // The reply label is checked verbatim against the app's fixed text for a like on a
        // comment.
        assertEquals("点赞了你的评论", ((TextView) row.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals("Lovely routine", ((TextView) row.findViewById(R.id.tv_comment_content)).getText().toString());
        // Read after the list has loaded: the count is now 0, so opening the list is what cleared
        // it.
        assertEquals(0, MeSupport.post("/afacer/getRelatedToMeNumber", countRequest).getInt("data"));
    }

    /** Loading more past the last page keeps the rows already shown. */
    @Test
    public void loadingMorePastTheLastPageKeepsTheRows() throws Exception {
        // This phone number differs from the first test's, so the comments and likes the two tests
        // add on the shared server stay apart.
        AppTestSupport.signIn("13900001103");
        String me = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();
        int comment = MeSupport.post("/afacer/addComment", "{\"userId\":\"" + me + "\",\"composeType\":\"2\",\"composeId\":\"2\",\"content\":\"Nice\",\"addType\":1}")
                .getJSONObject("data").getInt("id");
        MeSupport.post("/afacer/addGiveLike", "{\"userId\":\"100002\",\"type\":\"1\",\"typeId\":\"" + comment + "\"}");

        // Built with no intent, unlike the first test, which came through the entry screen.
        RelativeMeV5Activity related = Robolectric.buildActivity(RelativeMeV5Activity.class).setup().get();
        RecyclerView list = related.findViewById(R.id.recycleview_relativeme);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((SmartRefreshLayout) related.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        // With a single item there is no next page. The app's end-of-list toast text is the signal
        // that the load-more request has finished.
        AppTestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.isShown());
        // The item count stays at 1, so the empty page neither cleared the rows nor appended to
        // them.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
