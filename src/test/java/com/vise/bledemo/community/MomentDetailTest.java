/*
 * Tests MonmentDetailActivity2 in three ways. Opened from a tapped feed row, its text must match
 * the adapter's first moment. Opened by id for a moment its author has just posted, the more
 * menu's first item deletes it, and the screen finishes with BACK_TO_DELETE_CYCLEFRAGMENT. Opened
 * for moment 1, a bound banner picture opens ImagePagerActivity with one page. The tests reuse
 * CommunityMomentsTest's feed helpers and CommentThreadTest.post to seed the server.
 */
package com.vise.bledemo.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.MonmentDetailActivity2;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.bean.monment.MonmentBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.imagedemo.ImagePagerActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.adapter.DynamicAdapter;
import com.vise.bledemo.utils.ReturnCodeUtil;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A moment tapped in the feed opens its detail with the text the server holds. */
    @Test
    public void tappedMomentOpensItsDetail() {
        MainActivity main = CommunityMomentsTest.openCommunity();
        // Called only to wait until both feed pages have loaded; the pages it returns are not
        // used.
        CommunityMomentsTest.feedPages(main);
        // The tapped child and the moment compared below both come from this one list, and after a
        // top-down layout child 0 shows adapter position 0.
        RecyclerView list = main.findViewById(R.id.rv_list);
        list.measure(0, 0);
        // A 4000 px height leaves room for the first rows to be laid out as children.
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(0).performClick();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals(MonmentDetailActivity2.class.getName(), toDetail.getComponent().getClassName());

        MonmentDetailActivity2 detail = Robolectric.buildActivity(MonmentDetailActivity2.class, toDetail).setup().get();
        AppTestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
        MonmentBean first = ((DynamicAdapter) list.getAdapter()).getData().get(0);
        assertEquals(first.getContent(), ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    /** The author deletes a moment opened by its id alone; the screen closes as deleted. */
    @Test
    public void authorDeletesAMomentOpenedById() throws Exception {
        // The posting user's id is set in both preferences and UserInfo.user_id before the screen
        // opens, so the screen sees the author of the moment as the current user.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "200350");
        UserInfo.user_id = "200350";
        String added = CommentThreadTest.post("/addDynamic", "{\"userId\":\"200350\",\"content\":\"to be deleted\"}");
        // The new moment's id is read from data.lifeSquareId in the server's answer.
        int id = new JSONObject(added).getJSONObject("data").getInt("lifeSquareId");

        Intent intent = new Intent().setClassName("com.vise.bledemo", MonmentDetailActivity2.class.getName()).putExtra("LifeSquareId", id);
        MonmentDetailActivity2 detail = Robolectric.buildActivity(MonmentDetailActivity2.class, intent).setup().get();
        AppTestSupport.waitFor(() -> detail.findViewById(R.id.tv_content) != null && ((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
        detail.findViewById(R.id.btn_more).performClick();
        // The more button shows an AlertDialog, and item 0 of its list is the choice this test
        // expects to delete the moment.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view still runs the list's item-click listener for position
        // 0.
        menu.getListView().performItemClick(null, 0, 0);
        AppTestSupport.waitFor(detail::isFinishing);
        assertEquals(ReturnCodeUtil.BACK_TO_DELETE_CYCLEFRAGMENT, shadowOf(detail).getResultCode());
    }

    /** A tap on a moment's picture shows it full screen. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void tappedPictureOpensTheViewer() {
        Intent intent = new Intent().putExtra("LifeSquareId", 1);
        MonmentDetailActivity2 detail = Robolectric.buildActivity(MonmentDetailActivity2.class,
                intent.setClassName("com.vise.bledemo", MonmentDetailActivity2.class.getName())).setup().get();
        Banner banner = detail.findViewById(R.id.banner);
        // Waits until the banner's adapter holds at least one picture, counted by getRealCount.
        AppTestSupport.waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getRealCount() > 0);
        BannerAdapter adapter = banner.getAdapter();
        // The holder is created and bound for position 1 straight through the adapter, so its
        // click reaches the item's listener without the banner laying out its ViewPager2.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(banner.getViewPager2(), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        holder.itemView.performClick();
        Intent toViewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), toViewer.getComponent().getClassName());

        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, toViewer).setup().get();
        // One picture gives the viewer one page and an indicator reading 1/1.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
    }
}
