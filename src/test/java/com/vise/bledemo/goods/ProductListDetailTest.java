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

/** J53: a product list shows its goods with buy buttons, and can be collected. */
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

    private static GoodsListDetailActivity open(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListDetailActivity.class).putExtra("uid", uid);
        GoodsListDetailActivity detail = Robolectric.buildActivity(GoodsListDetailActivity.class, intent).setup().get();
        RecyclerView rv = detail.findViewById(R.id.myrv_goods_list);
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return detail;
    }

    @Test
    public void goodsWithBuyButtonsAndCollect() {
        GoodsListDetailActivity detail = open("2");
        RecyclerView rv = detail.findViewById(R.id.myrv_goods_list);
        for (int i = 0; i < 2; i++) {
            assertTrue(((TextView) rv.getChildAt(i).findViewById(R.id.tv_product_name)).getText().length() > 0);
            assertEquals("立即前往", ((TextView) rv.getChildAt(i).findViewById(R.id.tv_buy)).getText().toString());
        }
        CheckBox mark = detail.findViewById(R.id.cb_mark);
        assertTrue(!mark.isChecked());
        mark.performClick();
        // The collect request goes out 500 ms after the tap; the box is clickable again once it is kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppTestSupport.waitFor(mark::isClickable);
        assertTrue(((CheckBox) open("2").findViewById(R.id.cb_mark)).isChecked());
    }
}
