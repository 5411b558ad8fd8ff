/*
 * Covers the knowledge section against the server: the category index, a point's page with its
 * follow state and its Moments and Articles tabs, and the point's discussion with comments and
 * replies. signedIn stores a user id in preferences and in the static UserInfo. openIndex opens
 * the index through the KnowLedgeActivity tile, which forwards to KnowledgeActivity2.
 * openDiscussion waits for a point's page to load before clicking its discussion row. Each step
 * that depends on server data waits for it with AppTestSupport.waitFor, and every test signs in
 * under its own user id.
 */
package com.vise.bledemo.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeActivity;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.activity.community.knowledge.KnowledgeDiscussActivity;
import com.vise.bledemo.activity.community.knowledge.fragment.KnowledgeArticleFragment;
import com.vise.bledemo.activity.community.knowledge.fragment.KnowledgeCommunityFragment;
import com.vise.bledemo.activity.community.knowledge.knowledage2.KnowledgeActivity2;
import com.vise.bledemo.adapter.comment.CommentExpandFroMonmentAdapter;
import com.vise.bledemo.bean.comment.CommentBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.community.CommentThreadTest;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /**
     * Both stores receive the id, so screens reading either one see the same user.
     */
    private static void signedIn(String userId) {
        Context app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putString(app, "user_id", userId);
        UserInfo.user_id = userId;
    }

    /** The knowledge index, opened the way Home's knowledge tile opens it (KnowLedgeActivity forwards). */
    private static KnowledgeActivity2 openIndex() {
        Context app = RuntimeEnvironment.getApplication();
        // The tile activity does not list the knowledge itself; AppTestSupport.next picks up the
        // KnowledgeActivity2 intent it started, and that intent builds the index.
        KnowLedgeActivity tile = Robolectric.buildActivity(KnowLedgeActivity.class, new Intent(app, KnowLedgeActivity.class)).setup().get();
        Intent toIndex = AppTestSupport.next(tile, KnowledgeActivity2.class);
        KnowledgeActivity2 index = Robolectric.buildActivity(KnowledgeActivity2.class, toIndex).setup().get();
        RecyclerView list = index.findViewById(R.id.myrv);
        // Rows are awaited first and then laid out in a 1000 by 4000 frame, so findViewByPosition
        // can return their views.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return index;
    }

    /** The point's discussion, opened from the point's page once that page has loaded. */
    private static KnowledgeDiscussActivity openDiscussion(int knowledgeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowLedgeDetailActivity.class).putExtra("knowledgeId", knowledgeId);
        KnowLedgeDetailActivity detail = Robolectric.buildActivity(KnowLedgeDetailActivity.class, intent).setup().get();
        TextView discussNum = detail.findViewById(R.id.tv_discuss_num);
        // The count text appearing is how the helper tells that the point's page has loaded before
        // it clicks ll_discuss.
        AppTestSupport.waitFor(() -> discussNum.getText().length() > 0);
        detail.findViewById(R.id.ll_discuss).performClick();
        return Robolectric.buildActivity(KnowledgeDiscussActivity.class, AppTestSupport.next(detail, KnowledgeDiscussActivity.class)).setup().get();
    }

    private static String text(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        TextView title = row.findViewById(R.id.tv_title);
        // Rows carry their text either in tv_title or in tv_tiem_title; the helper falls back to
        // the second id when a row has no tv_title.
        return (title != null ? title : (TextView) row.findViewById(R.id.tv_tiem_title)).getText().toString();
    }

    /** The index lists the knowledge points under their category titles. */
    @Test
    public void indexGroupsKnowledgeByCategory() {
        signedIn("200031");
        RecyclerView list = openIndex().findViewById(R.id.myrv);
        // seed: three categories with one knowledge point each
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Sun protection", text(list, 1));
        assertEquals("Niacinamide", text(list, 3));
        assertEquals("Acne", text(list, 5));
    }

    /** A point of the index opens its page with the point's moments; following it is kept by the server. */
    @Test
    public void detailShowsThePointAndKeepsTheFollow() {
        signedIn("200032");
        KnowledgeActivity2 index = openIndex();
        RecyclerView list = index.findViewById(R.id.myrv);
        // Position 1 is the first point row, "Sun protection", as the index test checks.
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent toDetail = AppTestSupport.next(index, KnowLedgeDetailActivity.class);

        KnowLedgeDetailActivity detail = Robolectric.buildActivity(KnowLedgeDetailActivity.class, toDetail).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // The title is filled only after the server's answer, so it is polled rather than read at
        // once.
        AppTestSupport.waitFor(() -> "Sun protection".equals(title.getText().toString()));
        // tv_follow is visible while the point is not yet followed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_follow).getVisibility());
        // its Moments tab lists the point's moment
        RecyclerView[] moments = new RecyclerView[1];
        // On each poll the decor view is measured and laid out at 1080 by 1920 so nested fragments
        // create views. Every top fragment's child fragments are then searched for a
        // KnowledgeCommunityFragment with a view. The one-element array carries the list out of
        // the lambda, which cannot assign to a local.
        AppTestSupport.waitFor(() -> {
            View root = detail.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof KnowledgeCommunityFragment && page.getView() != null) {
                        moments[0] = page.getView().findViewById(R.id.rv_list);
                    }
                }
            }
            return moments[0] != null && !((BaseQuickAdapter<?, ?>) moments[0].getAdapter()).getData().isEmpty();
        });
        // The first moment in the adapter's data must be the point's moment, read through
        // MonmentBean.getContent.
        assertEquals("Cleanser, toner, sunscreen. That is all.", ((MonmentBean) ((BaseQuickAdapter<?, ?>) moments[0].getAdapter()).getData().get(0)).getContent());
        // Clicking ll_follow and seeing iv_follow appear shows that the follow went through.
        detail.findViewById(R.id.ll_follow).performClick();
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.iv_follow).getVisibility() == View.VISIBLE);

        // A fresh page from the same intent must show the followed state loaded from the server:
        // iv_follow visible and tv_follow gone.
        KnowLedgeDetailActivity again = Robolectric.buildActivity(KnowLedgeDetailActivity.class, toDetail).setup().get();
        AppTestSupport.waitFor(() -> again.findViewById(R.id.iv_follow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.tv_follow).getVisibility());
    }

    /** The Articles tabs of the point's page, each with its list's rows (-1 while a tab has no view). */
    private static List<Integer> articleTabs(KnowLedgeDetailActivity detail) {
        List<Integer> rows = new ArrayList<>();
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof KnowledgeArticleFragment) {
                    // -1 marks a tab whose view is not created yet, so callers can tell it from a
                    // tab with an empty list (0).
                    rows.add(page.getView() == null ? -1 : ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rv_list)).getAdapter()).getData().size());
                }
            }
        }
        return rows;
    }

    /** When the system rebuilds the point's page (a turn of the phone), the Articles tabs it rebuilds still list the point's article. */
    @Test
    public void articlesKeptWhenThePageIsRebuilt() {
        signedIn("200037");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowLedgeDetailActivity.class).putExtra("knowledgeId", 1);
        ActivityController<KnowLedgeDetailActivity> controller = Robolectric.buildActivity(KnowLedgeDetailActivity.class, intent).setup();
        // contains(1) waits until at least one Articles tab lists the point's single article
        // before the rebuild.
        AppTestSupport.waitFor(() -> articleTabs(controller.get()).contains(1));
        // recreate rebuilds the activity and its fragments, and controller.get() then returns the
        // new instance.
        controller.recreate();
        // The emptiness check is needed because allMatch on an empty list is true; every rebuilt
        // tab must hold one row, so a -1 keeps the wait going.
        AppTestSupport.waitFor(() -> !articleTabs(controller.get()).isEmpty() && articleTabs(controller.get()).stream().allMatch(rows -> rows == 1));
    }

    /** The discussion opened from the point's page takes a comment and counts it. */
    @Test
    public void discussionCountsANewComment() {
        signedIn("200033");
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, KnowLedgeDetailActivity.class).putExtra("knowledgeId", 2);
        KnowLedgeDetailActivity detail = Robolectric.buildActivity(KnowLedgeDetailActivity.class, intent).setup().get();
        TextView discussNum = detail.findViewById(R.id.tv_discuss_num);
        AppTestSupport.waitFor(() -> discussNum.getText().length() > 0);
        // before is the server's comment count for point 2 when the test starts.
        int before = Integer.parseInt(discussNum.getText().toString());
        // a second open reads the cached page, which joins the discussion row
        detail = Robolectric.buildActivity(KnowLedgeDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.ll_discuss).performClick();
        Intent toDiscuss = AppTestSupport.next(detail, KnowledgeDiscussActivity.class);

        KnowledgeDiscussActivity discuss = Robolectric.buildActivity(KnowledgeDiscussActivity.class, toDiscuss).setup().get();
        TextView number = discuss.findViewById(R.id.tv_number);
        // The discussion screen must show the same count the page handed it.
        assertEquals(String.valueOf(before), number.getText().toString());
        // the comments are listed before one is written (a new comment is added to that list)
        ExpandableListView comments = discuss.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null);
        // ll_bottom_bar opens the comment dialog, and ShadowDialog.getLatestDialog returns it for
        // typing and sending.
        discuss.findViewById(R.id.ll_bottom_bar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText("how often to use it?");
        dialog.findViewById(R.id.dialog_comment_bt).performClick();
        // The count must rise by exactly one, for example from 4 to 5.
        AppTestSupport.waitFor(() -> number.getText().toString().equals(String.valueOf(before + 1)));

        // A freshly opened page must also show before + 1, so the new count comes back from the
        // server and not only from the discussion screen.
        KnowLedgeDetailActivity again = Robolectric.buildActivity(KnowLedgeDetailActivity.class, intent).setup().get();
        TextView againNum = again.findViewById(R.id.tv_discuss_num);
        AppTestSupport.waitFor(() -> againNum.getText().toString().equals(String.valueOf(before + 1)));
    }

    /** A reply to another user's comment is counted in the discussion like a comment. */
    @Test
    public void discussionCountsAReply() {
        // Seeds a comment by another user with composeId 3, the same id as the point whose
        // discussion is opened below.
        CommentThreadTest.post("{\"userId\":\"200034\",\"parentUserId\":\"200034\",\"composeType\":6,\"composeId\":3,\"content\":\"does it help with scars?\",\"addType\":1}");

        // another user opens the point's discussion and replies to that comment
        signedIn("200035");
        KnowledgeDiscussActivity discuss = openDiscussion(3);
        ExpandableListView comments = discuss.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() > 0);
        TextView number = discuss.findViewById(R.id.tv_number);
        int before = Integer.parseInt(number.getText().toString());
        // performItemClick on group 0's flat position acts like a tap on the first comment, which
        // opens the reply dialog.
        comments.performItemClick(null, comments.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.dialog_comment_et)).setText("yes, slowly");
        reply.findViewById(R.id.dialog_comment_bt).performClick();
        // The reply must raise the discussion count by one, the same as a new comment does.
        AppTestSupport.waitFor(() -> number.getText().toString().equals(String.valueOf(before + 1)));
    }

    /** On a point nobody has discussed yet, tapping the "no comments yet" entry opens the comment box. */
    @Test
    public void emptyDiscussionEntryOpensTheCommentBox() {
        signedIn("200036");
        KnowledgeDiscussActivity discuss = openDiscussion(1);
        ExpandableListView comments = discuss.findViewById(R.id.rv_list);
        // On point 1, one group is expected: the "no comments yet" entry.
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() == 1);
        // Tapping that entry must open a dialog holding the comment box, which assertNotNull
        // checks.
        comments.performItemClick(null, comments.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_et));
    }

    /** In the hottest-first order a new comment goes on top, and every comment listed before stays expanded. */
    @Test
    public void newCommentOnTopKeepsTheOthersExpanded() {
        // Seeds a comment on point 2 by another user, so the discussion holds at least one comment
        // before the order is switched.
        CommentThreadTest.post("{\"userId\":\"200603\",\"parentUserId\":\"200603\",\"composeType\":6,\"composeId\":2,\"content\":\"does it sting?\",\"addType\":1}");
        signedIn("200604");
        KnowledgeDiscussActivity discuss = openDiscussion(2);
        ExpandableListView comments = discuss.findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null);
        // The current adapter instance is kept so the wait below can detect that checkBox
        // installed a new adapter for the hottest-first order.
        Object newest = comments.getExpandableListAdapter();
        discuss.findViewById(R.id.checkBox).performClick();
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != newest);
        CommentExpandFroMonmentAdapter hottest = (CommentExpandFroMonmentAdapter) comments.getExpandableListAdapter();
        List<CommentBean> before = new ArrayList<>(hottest.getCommentBeanList());
        // The last group, the comment listed last, must already be expanded before a comment is
        // added.
        assertTrue(comments.isGroupExpanded(before.size() - 1));

        discuss.findViewById(R.id.ll_bottom_bar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText("does it pill under sunscreen?");
        dialog.findViewById(R.id.dialog_comment_bt).performClick();
        // The wait ends when the hottest adapter holds exactly one group more than before.
        AppTestSupport.waitFor(() -> hottest.getGroupCount() == before.size() + 1);
        for (CommentBean comment : before) {
            // Each earlier comment's position is looked up again in the updated list, since a new
            // comment on top shifts every earlier one down by one.
            assertTrue(comments.isGroupExpanded(hottest.getCommentBeanList().indexOf(comment)));
        }
    }
}
