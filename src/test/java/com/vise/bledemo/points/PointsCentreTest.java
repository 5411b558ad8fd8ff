/*
 * Earns 60 points, opens the points centre, and waits for the balance of 60 and three gift rows. A
 * closed gift is refused with a toast. The 50-point coupon is exchanged through its confirm
 * pop-up, which starts the details screen with the gift as a serializable extra. A pause and
 * resume reloads the balance as 10. A second try then opens a fresh pop-up and is refused because
 * the points are short.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.ExchangeDetailsActivity;
import com.vise.bledemo.activity.myrecommend.integral.IntegralActivity;
import com.vise.bledemo.bean.GiftInfoBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PointsCentreTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The balance and the gifts show; a closed gift is refused; exchanging the coupon deducts its points and shows the server's message, which refuses it once the points run short. */
    @Test
    public void exchangeDeductsPoints() throws InterruptedException {
        PointsSupport.signIn("13800000851");
        PointsSupport.finishTasks("1", "2", "4", "4", "4");

        ActivityController<IntegralActivity> controller = Robolectric.buildActivity(IntegralActivity.class).setup();
        IntegralActivity screen = controller.get();
        TextView balance = screen.findViewById(R.id.tv_my_integral);
        RecyclerView gifts = screen.findViewById(R.id.rv_list);
        // Both the balance and the gift list load asynchronously, so the wait covers both before
        // either is read.
        AppTestSupport.waitFor(() -> "60".contentEquals(balance.getText()) && PointsSupport.rows(gifts).size() == 3);
        List<String> rows = PointsSupport.rows(gifts);
        assertEquals("50分 | 积分兑换", rows.get(0));
        assertEquals("敬请期待 | 未开放", rows.get(2));

        PointsSupport.tapRow(screen, gifts, "未开放");
        AppTestSupport.waitFor(() -> "该兑换暂未开放，敬请期待".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(800); // the list takes one tap per 0.75 s

        PointsSupport.tapRow(screen, gifts, "50分");
        AppTestSupport.popup(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        Intent details = AppTestSupport.next(screen, ExchangeDetailsActivity.class);
        // The gift reaches the details screen as the serializable extra "GiftInfoBean".
        GiftInfoBean.DataBean gift = (GiftInfoBean.DataBean) details.getSerializableExtra("GiftInfoBean");
        assertEquals(1, gift.getGiftId());
        assertTrue(gift.getCouponCode().length() > 0);
        AppTestSupport.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        controller.pause().resume();
        // 60 − 50 = 10, shown only after resume fetches the balance again.
        AppTestSupport.waitFor(() -> "10".contentEquals(balance.getText()));
        Thread.sleep(800);
        // The earlier confirm pop-up is still the latest one at this point, so it is kept for
        // comparison. The wait below can then tell when the second tap has opened a new pop-up.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PointsSupport.tapRow(screen, gifts, "50分");
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        // A balance of 10 is below the coupon's 50, so the server refuses the exchange.
        AppTestSupport.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
