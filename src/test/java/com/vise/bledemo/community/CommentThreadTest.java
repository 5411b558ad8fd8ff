/*
 * Tests the reply thread under a moment's comment. post sends JSON through the app's own
 * OkHttpUtils and blocks until a callback stores an answer, so each test first seeds a comment and
 * its replies. It then opens MonmentDetailActivity2 for that moment, taps the comment's read-more
 * link, and builds CommentDetailForCommentActivity from the recorded intent. One test writes a
 * reply through the comment dialog and expects it on top. The other seeds twelve replies, expects
 * ten, and expects twelve after a scroll.
 */
package com.vise.bledemo.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.CommentDetailForCommentActivity;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.view.CommentExpandableListView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import cn.prilalix.util.AddressUtil;

@RunWith(RobolectricTestRunner.class)
public class CommentThreadTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Posts to /addComment, which both tests use to seed comments and replies.
     */
    public static String post(String json) {
        return post("/addComment", json);
    }

    /**
     * Both success and error store the body, so a failed request still ends the wait and the
     * caller gets the error text back. The AtomicReference carries the answer out of the callback
     * into the waiting test.
     */
    public static String post(String path, String json) {
        AtomicReference<String> answer = new AtomicReference<>();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + path, json, new ResponseCallBack() {
            @Override
            public void success(String response) {
                answer.set(response);
            }

            @Override
            public void error(String response) {
                answer.set(response);
            }
        });
        // A null answer means neither callback has run yet.
        AppTestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** "all replies" under a moment's comment opens the thread; a new reply shows at the top. */
    @Test
    public void threadShowsRepliesAndANewReplyOnTop() throws Exception {
        // The top-level comment is posted with addType 1 and no parentId; the id it gets, read
        // from data.id, becomes the parentId of the addType 2 reply.
        String first = post("{\"userId\":\"u2\",\"composeType\":2,\"composeId\":1,\"content\":\"nice moment\",\"addType\":1}");
        int parentId = new JSONObject(first).getJSONObject("data").getInt("id");
        post("{\"userId\":\"u2\",\"composeType\":2,\"composeId\":1,\"content\":\"first reply\",\"addType\":2,\"parentId\":" + parentId + "}");

        // LifeSquareId 1 is the same number as composeId 1 used for the seeded comment.
        Intent intent = new Intent().setClassName("com.vise.bledemo", MonmentDetailActivity2.class.getName()).putExtra("LifeSquareId", 1);
        MonmentDetailActivity2 detail = Robolectric.buildActivity(MonmentDetailActivity2.class, intent).setup().get();
        CommentExpandableListView comments = detail.findViewById(R.id.detail_page_lv_comment);
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() > 0);
        // getGroupView builds the comment row straight from the adapter, so its read-more link can
        // be tapped without laying the list out.
        View row = comments.getExpandableListAdapter().getGroupView(0, false, null, comments);
        row.findViewById(R.id.read_more_child_comment).performClick();
        Intent toThread = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentDetailForCommentActivity.class.getName(), toThread.getComponent().getClassName());

        CommentDetailForCommentActivity thread = Robolectric.buildActivity(CommentDetailForCommentActivity.class, toThread).setup().get();
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        // One row is expected, the seeded reply; the parent comment's own text is in
        // comment_item_content outside the list.
        AppTestSupport.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        assertEquals("nice moment", ((TextView) thread.findViewById(R.id.comment_item_content)).getText().toString());
        assertEquals("first reply", firstRow(replies));

        // Advances the main looper's clock by 2 s, so delayed work already posted to it runs
        // before the comment button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        thread.findViewById(R.id.detail_page_do_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText("my reply");
        dialog.findViewById(R.id.dialog_comment_bt).performClick();
        // Two rows are expected: the seeded reply and the new one, which firstRow must find at
        // position 0.
        AppTestSupport.waitFor(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("my reply", firstRow(replies));
    }

    /** A thread longer than one page shows its next replies once scrolled down. */
    @Test
    public void scrollingDownLoadsTheNextPageOfReplies() throws Exception {
        String first = post("{\"userId\":\"u3\",\"composeType\":2,\"composeId\":2,\"content\":\"long thread\",\"addType\":1}");
        int parentId = new JSONObject(first).getJSONObject("data").getInt("id");
        // Twelve replies are more than the ten the thread shows first, so two remain for a next
        // page.
        for (int i = 1; i <= 12; i++) {
            post("{\"userId\":\"u3\",\"composeType\":2,\"composeId\":2,\"content\":\"reply " + i + "\",\"addType\":2,\"parentId\":" + parentId + "}");
        }

        Intent intent = new Intent().setClassName("com.vise.bledemo", MonmentDetailActivity2.class.getName()).putExtra("LifeSquareId", 2);
        MonmentDetailActivity2 detail = Robolectric.buildActivity(MonmentDetailActivity2.class, intent).setup().get();
        CommentExpandableListView comments = detail.findViewById(R.id.detail_page_lv_comment);
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() > 0);
        // Other tests add comments to the same server, so the group is found by its content rather
        // than assumed to be position 0.
        int group = 0;
        while (!"long thread".equals(((CommentBean) comments.getExpandableListAdapter().getGroup(group)).getContent())) {
            group++;
        }
        comments.getExpandableListAdapter().getGroupView(group, false, null, comments).findViewById(R.id.read_more_child_comment).performClick();

        CommentDetailForCommentActivity thread = Robolectric.buildActivity(CommentDetailForCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView replies = thread.findViewById(R.id.recyclerView);
        // Ten of the twelve replies make the first page.
        AppTestSupport.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 10);
        // A list 600 px high shows only some of the rows, so scrolling by 10000 px reaches the
        // end. The 300 ms idle lets work posted to the main looper run, and then the remaining two
        // rows are expected.
        replies.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        replies.layout(0, 0, 1000, 600);
        replies.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppTestSupport.waitFor(() -> replies.getAdapter().getItemCount() == 12);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static String firstRow(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return ((TextView) holder.itemView.findViewById(R.id.comment_item_content)).getText().toString();
    }
}
