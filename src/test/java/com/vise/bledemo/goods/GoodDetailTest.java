/*
 * Robolectric test of the goods detail screen against the server started once for the class. The
 * open helper builds the activity for a goods id and returns only after the title has loaded. That
 * lets the test open goods 3, check it, collect it, and then open it a second time to see what the
 * server kept.
 */
package com.vise.bledemo.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoodDetailTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    private static GoodDetailActivity open(int goodId) {
        // The intent a ranking row builds (GoodsranklistFragment.onItemClick).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", goodId);
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_good_title);
        // An empty title means the detail reply has not been applied yet; any non-empty text ends
        // the wait.
        AppTestSupport.waitFor(() -> title.getText().length() > 0);
        return detail;
    }

    /** The detail shows the goods and its score; the buy channel lists its shops; collecting it is kept by the server. */
    @Test
    public void detailShowsGoodsAndCollectPersists() {
        SharePrefrencesUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "100002");
        GoodDetailActivity detail = open(3);
        assertEquals("Barrier Repair Cream", ((TextView) detail.findViewById(R.id.tv_good_title)).getText().toString());
        assertEquals("4.8", ((TextView) detail.findViewById(R.id.tv_good_score)).getText().toString());
        detail.findViewById(R.id.lin_buy_channel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The buy channel shows its shops in a popup window, which Robolectric records on the
        // application shadow. Idling the looper first lets the popup be shown.
        RecyclerView shops = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_shop);
        shops.measure(0, 0);
        // RecyclerView creates its rows only during layout, so the list is measured unconstrained
        // and laid out in a 1000 by 2000 box before its rows are counted.
        shops.layout(0, 0, 1000, 2000);
        assertEquals(1, shops.getChildCount());
        CheckBox collect = detail.findViewById(R.id.cb_mark_product);
        assertFalse(collect.isChecked());

        collect.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Reopening reads the collect state back from the server, so the test waits for the
        // checkbox to be clickable before opening again.
        AppTestSupport.waitFor(collect::isClickable);

        GoodDetailActivity again = open(3);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_mark_product)).isChecked());
        assertEquals("1", ((CheckBox) again.findViewById(R.id.cb_mark_product)).getText().toString());
    }
}
