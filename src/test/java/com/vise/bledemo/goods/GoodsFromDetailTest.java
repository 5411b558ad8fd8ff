/*
 * Robolectric tests that open the goods detail screen against the server started by
 * AppTestSupport, tap one of its entry views, and check both the activity that was started and
 * what that activity then shows. detail builds and sets up the detail activity, then waits until
 * its title has text. fromDetail clicks a view on that detail and returns the intent that was
 * captured. Each test then builds the target activity from that same intent, so the extras the
 * detail put in are the ones exercised. signIn sets the stored user id before every test, and some
 * tests overwrite it to act as another user.
 */
package com.vise.bledemo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.addgoodmonment.AddGoodMonmentActivity;
import com.vise.bledemo.activity.goodsranklist.element.ElementActivity;
import com.vise.bledemo.activity.goodsranklist.element.ElementActivity3;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.activity.goodsranklist.goodskinrange.GoodSkinRangeActivity;
import com.vise.bledemo.activity.goodsranklist.goodsmonment.GoodsMonmentActivity;
import com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment.GoodsMonmentCommentActivity;
import com.vise.bledemo.activity.goodsranklist.highqualitycomment.HighQualityCommentActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.community.CommentThreadTest;
import com.vise.bledemo.database.element.GoodsCompositionObjects;
import com.vise.bledemo.database.goodsComment.GoodsSingleMonment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The screens the goods detail opens, each started with the intent the detail builds. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFromDetailTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; every test then reaches the server through the
        // activities it builds.
        AppTestSupport.startServer();
    }

    @Before
    public void signIn() {
        // The screens read the signed-in user from this shared-preferences key. Writing it before
        // each test undoes any user a previous test switched to.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
    }

    private static GoodDetailActivity detail(int goodId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", goodId);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_good_title);
        // Waiting for the title means callers click only after the detail has filled in from the
        // server, not on an empty layout.
        AppTestSupport.waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    private static Intent fromDetail(int goodId, int viewId) {
        GoodDetailActivity detail = detail(goodId);
        detail.findViewById(viewId).performClick();
        // Robolectric does not launch the started activity. The shadow only records its intent,
        // and getNextStartedActivity returns that intent, or null if the click started nothing.
        return shadowOf(detail).getNextStartedActivity();
    }

    /** The first row of the review tab at that index (the commentTypes' order); id -1 when the tab has none. */
    private static GoodsSingleMonment firstReview(GoodsMonmentActivity reviews, int tab) {
        // A one-element array lets the lambda hand the found list back out, since a lambda cannot
        // assign a local variable.
        ExpandableListView[] list = new ExpandableListView[1];
        AppTestSupport.waitFor(() -> {
            List<Fragment> pages = reviews.getSupportFragmentManager().getFragments();
            // The tab's fragment may not exist yet, or may have no view yet, so both are checked
            // before the lookup. Otherwise getView() would throw inside the wait.
            list[0] = pages.size() > tab && pages.get(tab).getView() != null ? pages.get(tab).getView().findViewById(R.id.detail_page_lv_comment) : null;
            // Waiting for at least one group keeps getGroup(0) from running on an empty adapter. A
            // tab with no reviews still yields one group, whose id is -1.
            return list[0] != null && list[0].getExpandableListAdapter() != null && list[0].getExpandableListAdapter().getGroupCount() > 0;
        });
        return (GoodsSingleMonment) list[0].getExpandableListAdapter().getGroup(0);
    }

    /** The ingredients screen lists the goods' ingredients. */
    @Test
    public void ingredientsListed() {
        // lin_all_element is the detail's entry to the ingredient lists; the click must start
        // ElementActivity3.
        Intent intent = fromDetail(1, R.id.lin_all_element);
        assertEquals(ElementActivity3.class.getName(), intent.getComponent().getClassName());
        ElementActivity3 element = Robolectric.buildActivity(ElementActivity3.class, intent).setup().get();
        RecyclerView filed = element.findViewById(R.id.rv_record_elements);
        RecyclerView packaged = element.findViewById(R.id.rv_package_elements);
        // Package ingredients (compositionType 1) and all filed ingredients (compositionType 0).
        AppTestSupport.waitFor(() -> ((BaseQuickAdapter<?, ?>) packaged.getAdapter()).getData().size() == 1 && ((BaseQuickAdapter<?, ?>) filed.getAdapter()).getData().size() == 2);
        // packaged holds one row and filed holds two, the sizes waited for above, so index 1 is
        // the second and last filed ingredient.
        assertEquals("Glycerin", ((GoodsCompositionObjects) ((BaseQuickAdapter<?, ?>) packaged.getAdapter()).getData().get(0)).getCompositionName());
        assertEquals("Sodium cocoyl glycinate", ((GoodsCompositionObjects) ((BaseQuickAdapter<?, ?>) filed.getAdapter()).getData().get(1)).getCompositionName());
    }

    /** The indicator's tab labels, left to right. */
    private static void labels(View view, List<TextView> out) {
        // Walks children depth first in index order, so labels come out in the order the indicator
        // holds its tab views. Views that are neither a title_text nor a group are skipped.
        if (view.getId() == R.id.title_text) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                labels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** On the ingredients pager each tab is labelled as the list its page shows: filed (all) first, then package. */
    @Test
    public void ingredientTabsNameTheirPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElementActivity.class).putExtra("goodsId", 1);
        ElementActivity element = Robolectric.buildActivity(ElementActivity.class, intent).setup().get();
        // The pager adapter keeps its pages in tab order, so pages.get(i) pairs with tabs.get(i).
        List<Fragment> pages = ((BaseViewPagerAdapter) ((ViewPager) element.findViewById(R.id.view_pager)).getAdapter()).getFragments();
        List<TextView> tabs = new ArrayList<>();
        labels(element.findViewById(R.id.magic_indicator), tabs);
        String[] labels = {"备案成分", "包装成分"};
        // Expected rows per page: 2 on the filed page and 1 on the package page, the same sizes
        // ingredientsListed sees.
        int[] rows = {2, 1};
        for (int i = 0; i < 2; i++) {
            RecyclerView list = pages.get(i).getView().findViewById(R.id.rv_element);
            // An effectively final copy of i, because the lambda cannot read the changing loop
            // variable.
            int page = i;
            // The row count is what tells the two lists apart, so each label is checked only once
            // page i shows its expected number of rows.
            AppTestSupport.waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows[page]);
            assertEquals(labels[i], tabs.get(i).getText().toString());
        }
    }

    /** The skin-range "?" opens the explanation screen. */
    @Test
    public void skinRangeExplanationOpens() {
        // im_rank_question is the "?" beside the skin-range ranking on the detail.
        Intent intent = fromDetail(1, R.id.im_rank_question);
        assertEquals(GoodSkinRangeActivity.class.getName(), intent.getComponent().getClassName());
        Activity range = Robolectric.buildActivity(GoodSkinRangeActivity.class, intent).setup().get();
        // The decor view is shown only once the window is attached and visible, so this passes
        // only if the screen got through setup.
        assertTrue(range.getWindow().getDecorView().isShown());
    }

    /** All reviews lists the goods' reviews. */
    @Test
    public void reviewsListed() {
        // The intent comes from the detail's "all reviews" entry, so the review screen gets
        // whatever goods extra the detail supplies.
        Intent intent = fromDetail(1, R.id.lin_all_comment);
        GoodsMonmentActivity reviews = Robolectric.buildActivity(GoodsMonmentActivity.class, intent).setup().get();
        // Tab 0 is the first review tab; its first row is goods 1's review with this text in the
        // server data.
        assertEquals("Does not dry out my skin at all.", firstReview(reviews, 0).getContent());
    }

    /** A review opens with its text, its goods card and the replies to its comments. */
    @Test
    public void reviewDetailShown() throws Exception {
        // Posts a question on review 3 as user 100002. The reply that follows, as user 100001,
        // takes as parentId the id the server returned in the question's data.id, which nests it
        // under the question.
        String asked = CommentThreadTest.post("{\"userId\":\"100002\",\"composeType\":2,\"composeId\":3,\"content\":\"Which size?\",\"addType\":1}");
        CommentThreadTest.post("{\"userId\":\"100001\",\"composeType\":2,\"composeId\":3,\"content\":\"120ml\",\"addType\":2,\"parentId\":"
                + new JSONObject(asked).getJSONObject("data").getInt("id") + "}");
        // LifeSquareId carries the review id; 3 is the review the comments above were posted on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMonmentCommentActivity.class).putExtra("LifeSquareId", 3);
        GoodsMonmentCommentActivity review = Robolectric.buildActivity(GoodsMonmentCommentActivity.class, intent).setup().get();
        TextView content = review.findViewById(R.id.comment_item_content);
        TextView goods = review.findViewById(R.id.tv_title);
        // The review text and the goods card fill separately, so the wait covers both before
        // either is compared.
        AppTestSupport.waitFor(() -> content.getText().length() > 0 && goods.getText().length() > 0);
        assertEquals("Does not dry out my skin at all.", content.getText().toString());
        assertEquals("Mild Amino Cleanser", goods.getText().toString());
        ExpandableListView comments = review.findViewById(R.id.detail_page_lv_comment);
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null && comments.getExpandableListAdapter().getGroupCount() > 0);
        // The first comment must have exactly one child, the reply posted above.
        assertEquals(1, comments.getExpandableListAdapter().getChildrenCount(0));
    }

    /** The review's own bar shows its like count, and a like adds one to it. */
    @Test
    public void reviewLikeCounted() {
        // A user id not used elsewhere in this class. The tap then is this user's first like and
        // should add one rather than remove one.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200090");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsMonmentCommentActivity.class).putExtra("LifeSquareId", 3);
        GoodsMonmentCommentActivity review = Robolectric.buildActivity(GoodsMonmentCommentActivity.class, intent).setup().get();
        ExpandableListView comments = review.findViewById(R.id.detail_page_lv_comment);
        // The comment adapter being set marks that the review has loaded, so the count read next
        // is the server's value, not the layout's initial text.
        AppTestSupport.waitFor(() -> comments.getExpandableListAdapter() != null);
        TextView likes = review.findViewById(R.id.tv_likes_counts);
        CheckBox like = review.findViewById(R.id.iv_like);
        String before = likes.getText().toString();
        like.performClick();
        // The box is clickable again once the like request has finished. Waiting on that keeps the
        // count from being read mid-request.
        AppTestSupport.waitFor(like::isClickable);
        // For example, a count of "4" before the tap must read "5" after it.
        assertEquals((Integer.parseInt(before) + 1) + "", likes.getText().toString());
    }

    /** The high-quality cards page through the detail's reviews. */
    @Test
    public void highQualityCardsPaged() {
        // lin_all_high_quality_comment is the detail's entry to the high-quality cards for goods
        // 1.
        Intent intent = fromDetail(1, R.id.lin_all_high_quality_comment);
        HighQualityCommentActivity cards = Robolectric.buildActivity(HighQualityCommentActivity.class, intent).setup().get();
        // One card page: the single high-quality review the server data holds for goods 1.
        assertEquals(1, ((ViewPager) cards.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    /** A written review is kept by the server and shows in the goods' review list (not under "with pictures"); another user is offered a review of their own. */
    @Test
    public void writtenReviewAppearsInList() {
        // The write screen is opened from goods 2's detail, so the new review belongs to goods 2.
        Intent intent = fromDetail(2, R.id.lin_add_update_comment);
        AddGoodMonmentActivity write = Robolectric.buildActivity(AddGoodMonmentActivity.class, intent).setup().get();
        ((RatingBar) write.findViewById(R.id.rb_score)).setRating(4);
        ((EditText) write.findViewById(R.id.et_content)).setText("Light gel, no shine by noon.");
        write.findViewById(R.id.tv_submit).performClick();
        // The write screen finishes itself after submitting, so waiting on isFinishing puts the
        // list read below after the save.
        AppTestSupport.waitFor(write::isFinishing);

        // A fresh detail and review list are built, so the list is fetched from the server again
        // and includes the new review.
        Intent toReviews = fromDetail(2, R.id.lin_all_comment);
        GoodsMonmentActivity reviews = Robolectric.buildActivity(GoodsMonmentActivity.class, toReviews).setup().get();
        assertEquals("Light gel, no shine by noon.", firstReview(reviews, 0).getContent());
        ((ViewPager) reviews.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(-1, firstReview(reviews, 1).getId());

        // User 100002 has written no review of goods 2, so the detail's review entry reads 去点评, an
        // offer to write one.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100002");
        assertEquals("去点评", ((TextView) detail(2).findViewById(R.id.tv_comment)).getText().toString());
    }
}
