/*
 * Exchanges gift 1 directly through IntegralRequestService and keeps the couponCode from the
 * reply. It then opens the exchange list and checks that its single row starts with a timestamp.
 * It taps the row's "查看" control, builds the details screen from the started intent, and checks
 * that the code shown there equals the one from the reply.
 */
package com.vise.bledemo.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.ExchangeDetailsActivity;
import com.vise.bledemo.activity.myrecommend.integral.ExchangeItemActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.IntegralRequestService;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyExchangesTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** An exchanged gift is listed in my exchanges, and opening it shows its coupon code. */
    @Test
    public void exchangedGiftShowsItsCode() throws Exception {
        PointsSupport.signIn("13800000871");
        PointsSupport.finishTasks("1", "2", "4", "4", "4");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array acts as a holder that the anonymous callback can write to. Both
        // success and error fill it, so the wait ends either way. An error text then fails the
        // JSON read below.
        String[] reply = new String[1];
        new IntegralRequestService(host).exchangeCoupon(1, new ResponseCallBack() {
            @Override
            public void success(String data) {
                reply[0] = data;
            }

            @Override
            public void error(String error) {
                reply[0] = error;
            }
        });
        AppTestSupport.waitFor(() -> reply[0] != null);
        // The reply's data.couponCode is the value the details screen must show.
        String code = new JSONObject(reply[0]).getJSONObject("data").getString("couponCode");

        ExchangeItemActivity screen = Robolectric.buildActivity(ExchangeItemActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Exactly one row is expected, since this freshly signed-in user has made only this one
        // exchange.
        AppTestSupport.waitFor(() -> PointsSupport.rows(list).size() == 1);
        List<String> rows = PointsSupport.rows(list);
        // The pattern requires a yyyy/MM/dd HH:mm:ss timestamp, then a space, then the rest of the
        // row's texts.
        assertTrue(rows.get(0), rows.get(0).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d .*"));

        // Matched by the row's "查看" label; tapRow clicks the first laid-out row whose texts
        // contain it.
        PointsSupport.tapRow(screen, list, "查看");
        Intent detail = AppTestSupport.next(screen, ExchangeDetailsActivity.class);
        ExchangeDetailsActivity details = Robolectric.buildActivity(ExchangeDetailsActivity.class, detail).setup().get();
        assertEquals(code, ((TextView) details.findViewById(R.id.tv_duihuanma)).getText().toString());
    }
}
