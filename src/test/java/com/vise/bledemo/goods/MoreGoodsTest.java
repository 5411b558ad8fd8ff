/*
 * Robolectric tests for goods screens outside the detail flow: the collected-goods list, the
 * showcase and its goods detail, and the older skin-care product list, all backed by the server
 * AppTestSupport starts. collectGoods2 signs in as a given user and taps collect on goods 2's
 * detail. The collected-goods tests then open their list while that user is still stored. Most
 * checks wait on adapter contents, because the lists fill only after the server answers.
 */
package com.vise.bledemo.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.collectedgoods.CollectedGoodsActivity;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.activity.other.SkinCareProductActivity;
import com.vise.bledemo.activity.showgoods.ShowGoodsActivity;
import com.vise.bledemo.activity.showgoods.showGoodsDetail.ShowGoodsDetailActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.bean.skinCareProductBean;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MoreGoodsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** Goods collected on the detail screen are listed under their category. */
    @Test
    public void collectedGoodsListedByCategory() {
        // A user id used only by this test, so the tap collects goods 2 rather than undoing a
        // collection made by another test.
        collectGoods2("200004");

        CollectedGoodsActivity collected = Robolectric.buildActivity(CollectedGoodsActivity.class).setup().get();
        ViewPager pager = collected.findViewById(R.id.view_pager);
        // One tab, because goods 2's category is the only one this user has collected.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        AppTestSupport.waitFor(() -> {
            RecyclerView rows = collected.findViewById(R.id.recyclerView);
            return rows != null && ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1;
        });
        RecyclerView rows = collected.findViewById(R.id.recyclerView);
        // Oil Control Gel is goods 2's title in the server data.
        assertEquals("Oil Control Gel", ((GoodsRankBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getTitle());
    }

    /** After a rotation the collected goods page still lists its category's goods. */
    @Test
    public void collectedGoodsStayOnRotation() {
        collectGoods2("200005");
        // The controller is kept instead of the activity, so the test can call recreate on it.
        ActivityController<CollectedGoodsActivity> collected = Robolectric.buildActivity(CollectedGoodsActivity.class).setup();
        AppTestSupport.waitFor(() -> collectedRows(collected.get()) == 1);
        collected.recreate();
        // After recreation the lookup goes through collected.get(), the new instance, not the
        // destroyed one.
        AppTestSupport.waitFor(() -> collectedRows(collected.get()) == 1);
    }

    private static int collectedRows(CollectedGoodsActivity collected) {
        RecyclerView rows = collected.findViewById(R.id.recyclerView);
        // Returns 0 while the page's list is not yet inflated, so the wait keeps going instead of
        // throwing on null.
        return rows == null ? 0 : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    /** Signs in as the user and collects goods 2 on its detail screen. */
    private static void collectGoods2(String userId) {
        // Stays stored after the method returns, so the caller's screens act as this user.
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", 2);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_good_title);
        // The collect box is tapped only after the detail has loaded from the server.
        AppTestSupport.waitFor(() -> title.getText().length() > 0);
        CheckBox collect = detail.findViewById(R.id.cb_mark_product);
        collect.performClick();
        // Advances the main-looper clock by 300 ms so that delayed work posted by the tap can run.
        // The test then waits until the box is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppTestSupport.waitFor(collect::isClickable);
    }

    /** The showcase has one page per category, and a goods opens its detail with the title. */
    @Test
    public void showcaseCategoriesAndDetail() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        ShowGoodsActivity show = Robolectric.buildActivity(ShowGoodsActivity.class).setup().get();
        ViewPager pager = show.findViewById(R.id.view_pager);
        // Two pages, one per category in the server data.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        // The static starter takes the goods id as a string; "1" opens goods 1. The shadow only
        // records the intent.
        ShowGoodsDetailActivity.startActivity(show, "1");
        Intent toDetail = shadowOf(show).getNextStartedActivity();
        ShowGoodsDetailActivity detail = Robolectric.buildActivity(ShowGoodsDetailActivity.class, toDetail).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // contains, because the title may hold more text than the name and size.
        AppTestSupport.waitFor(() -> title.getText().toString().contains("Amino Cleanser 120ml"));
    }

    /** A showcase row shows a whole-number price as the whole number. */
    @Test
    public void showcaseRowShowsWholePrice() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
        ShowGoodsActivity show = Robolectric.buildActivity(ShowGoodsActivity.class).setup().get();
        // A one-element array lets the lambda keep the list it found.
        RecyclerView[] rows = new RecyclerView[1];
        AppTestSupport.waitFor(() -> {
            rows[0] = show.findViewById(R.id.recyclerView);
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 0;
        });
        // Measuring and laying the list out by hand makes it create and bind its rows, so
        // getChildAt(0) below returns a row. measure(0, 0) passes unspecified specs of size 0.
        rows[0].measure(0, 0);
        rows[0].layout(0, 0, 1000, 2000);
        // A price of 79 must show as "79", with no decimal part.
        assertEquals("79", ((TextView) rows[0].getChildAt(0).findViewById(R.id.tv_product_price)).getText().toString());
    }

    /** Pulling the legacy skin-care product list down loads the server's products, each with its price and capacity. */
    @Test
    public void legacySkinCareProductsListed() {
        SkinCareProductActivity products = Robolectric.buildActivity(SkinCareProductActivity.class).setup().get();
        ((SmartRefreshLayout) products.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        ListView list = products.findViewById(R.id.list);
        // Three products in the server data.
        AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("Mild Amino Cleanser", ((skinCareProductBean) list.getAdapter().getItem(0)).getName());
        // getView builds a row directly, without a layout pass. The line joins origin, price and
        // capacity: CN, ¥89 and 120ml.
        assertEquals("CN · ¥89/120ml", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_origin_place_otherinfo)).getText().toString());
    }
}
