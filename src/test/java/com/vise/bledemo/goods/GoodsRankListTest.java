/*
 * Robolectric tests for the goods ranking screen: reaching it from the rank-type menu, its
 * category tabs and rows, its refresh spinner, and its rows after the activity is recreated. Each
 * test sets the stored user id itself, since the class has no per-test setup. The ranking is
 * always started with reqType 0, the value the by-category menu entry puts in its intent. Tests
 * wait for two pager tabs before reading rows, because the tabs only appear once the server
 * answers.
 */
package com.vise.bledemo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.GoodsRankListActivity;
import com.vise.bledemo.activity.goodsranklist.ranklisttype.RankListTypeActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsRankListTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** "按品类" opens the ranking with one tab per category and the server's ranked goods in it. */
    @Test
    public void rankingByCategoryListsTheCategoriesGoods() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        RankListTypeActivity type = Robolectric.buildActivity(RankListTypeActivity.class).setup().get();
        type.findViewById(R.id.goto_ranklist_type_goodstype).performClick();
        // The click is only recorded by the shadow, so the test builds the ranking itself from the
        // captured intent.
        Intent toList = shadowOf(type).getNextStartedActivity();
        assertEquals(GoodsRankListActivity.class.getName(), toList.getComponent().getClassName());
        // The default of -1 makes a missing extra fail this check instead of passing as 0.
        assertEquals(0, toList.getIntExtra("reqType", -1));

        GoodsRankListActivity list = Robolectric.buildActivity(GoodsRankListActivity.class, toList).setup().get();
        ViewPager pager = list.findViewById(R.id.view_pager);
        // Two tabs, one per category in the server data.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        AppTestSupport.waitFor(() -> {
            // Looked up inside the wait, because the list only exists once a page fragment has its
            // view. findViewById returns the first recyclerView in the hierarchy.
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            // Waiting for the row to be goods 1 itself, not just for one row, keeps a row with
            // another id from ending the wait.
            return rows != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1
                    && ((GoodsRankBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getGoodsId() == 1;
        });
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("Mild Amino Cleanser", ((GoodsRankBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getTitle());
    }

    /** Once the ranking has loaded, its refresh spinner stops. */
    @Test
    public void rankingStopsRefreshingOnceLoaded() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), GoodsRankListActivity.class).putExtra("reqType", 0);
        GoodsRankListActivity list = Robolectric.buildActivity(GoodsRankListActivity.class, toList).setup().get();
        ViewPager pager = list.findViewById(R.id.view_pager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Checked straight after the tabs arrive, with no further wait: the spinner must already
        // have stopped by then.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    /** After a rotation the rebuilt first tab still lists its own category's goods. */
    @Test
    public void rankingKeepsItsCategoryAfterRecreation() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        Intent toList = new Intent(RuntimeEnvironment.getApplication(), GoodsRankListActivity.class).putExtra("reqType", 0);
        ActivityController<GoodsRankListActivity> controller = Robolectric.buildActivity(GoodsRankListActivity.class, toList).setup();
        // Waiting for the adapter means the recreate below happens after the first load, not
        // during it.
        AppTestSupport.waitFor(() -> ((ViewPager) controller.get().findViewById(R.id.view_pager)).getAdapter() != null);

        // recreate destroys the activity and builds a new one with its saved state, as a
        // configuration change such as a rotation would.
        controller.recreate();
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so this finds the restored first page after recreation.
        Fragment first = controller.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        List<?>[] rows = new List<?>[1];
        // The condition assigns rows[0] as it goes. A first row with goods id -1 does not end the
        // wait; only a real goods row does.
        AppTestSupport.waitFor(() -> first.getView() != null
                && !(rows[0] = ((BaseQuickAdapter<?, ?>) ((RecyclerView) first.getView().findViewById(R.id.recyclerView)).getAdapter()).getData()).isEmpty()
                && ((GoodsRankBean) rows[0].get(0)).getGoodsId() != -1);
        // The same single goods as before recreation, so the restored tab still shows its own
        // category.
        assertEquals(1, rows[0].size());
        assertEquals("Mild Amino Cleanser", ((GoodsRankBean) rows[0].get(0)).getTitle());
    }
}
