/*
 * Robolectric test that goes from the product square to a product list's detail, checks each goods
 * row and its buy label, then collects the list and checks it is still collected when reopened.
 * fromSquare taps the second list on the square and returns the intent that tap started. open
 * builds the detail from that intent, waits for its two goods, and lays out the list. layOut gives
 * a list a fixed size so its rows exist as child views. User 100001 is set before the test.
 */
package com.vise.bledemo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.productground.ProductGroundActivity;
import com.vise.bledemo.activity.productground.goodslistdetail.GoodsListDetailActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A product list opened from the product square shows its goods with buy buttons, and can be collected. */
@RunWith(RobolectricTestRunner.class)
public class ProductListDetailTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    @Before
    public void signIn() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100001");
    }

    private static void layOut(RecyclerView rv) {
        // Exact 1080×4000 specs leave room for both rows, so getChildAt(0) and getChildAt(1)
        // return bound views. Without a layout the list has no children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    private static GoodsListDetailActivity open(Intent intent) {
        GoodsListDetailActivity detail = Robolectric.buildActivity(GoodsListDetailActivity.class, intent).setup().get();
        RecyclerView rv = detail.findViewById(R.id.myrv_goods_list);
        // The square's second list holds two goods in the server data.
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        layOut(rv);
        return detail;
    }

    /** Taps the list "Summer moisturisers" (its second row) on the product square. */
    private static Intent fromSquare() {
        ProductGroundActivity square = Robolectric.buildActivity(ProductGroundActivity.class).setup().get();
        RecyclerView lists = square.findViewById(R.id.myrv_goods_list);
        AppTestSupport.waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getItemCount() == 2);
        layOut(lists);
        // Child 1 is the second row. The click goes to its lin_root view, the view the test
        // expects to open the list.
        lists.getChildAt(1).findViewById(R.id.lin_root).performClick();
        // The started intent is read from the application's shadow rather than the square's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void goodsWithBuyButtonsAndCollect() {
        Intent intent = fromSquare();
        // uid carries the list id as a string; the second list on the square has id "2".
        assertEquals("2", intent.getStringExtra("uid"));
        GoodsListDetailActivity detail = open(intent);
        RecyclerView rv = detail.findViewById(R.id.myrv_goods_list);
        for (int i = 0; i < 2; i++) {
            assertTrue(((TextView) rv.getChildAt(i).findViewById(R.id.tv_product_name)).getText().length() > 0);
            assertEquals("立即前往", ((TextView) rv.getChildAt(i).findViewById(R.id.tv_buy)).getText().toString());
        }
        CheckBox mark = detail.findViewById(R.id.cb_mark);
        // The list starts out not collected for user 100001, so the tap below collects it rather
        // than removing it.
        assertTrue(!mark.isChecked());
        mark.performClick();
        // The collect request goes out 500 ms after the tap; the box is clickable again once it is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Clickable again means the collect request has finished.
        AppTestSupport.waitFor(mark::isClickable);
        // A new detail built from the same intent shows the collected state reloaded from the
        // server, not the view that was tapped.
        assertTrue(((CheckBox) open(intent).findViewById(R.id.cb_mark)).isChecked());
    }
}
