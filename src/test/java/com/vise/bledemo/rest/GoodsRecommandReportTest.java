/*
 * Checks that the goods-recommendation report, opened with an intent that carries no skin type,
 * shows the user's own skin type and that type's goods. The test first submits two questionnaires
 * straight to the server with blocking OkHttp calls. It then opens the report, waits for the
 * skin-type label and checks the user name. Last, it reads the laid-out goods list and follows its
 * first row to GoodDetailActivity.
 */
package com.vise.bledemo.rest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.activity.report.GoodsRecommandReport.GoodsRecommandReportActivity;
import com.vise.bledemo.utils.UserInfo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class GoodsRecommandReportTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The report (opened as the Me tab's long-press opens it, with no skin type) shows the user's own skin type and its goods; a row opens the goods. */
    @Test
    public void reportShowsHeaderAndRecommendedGoods() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13800000391");
        // UserInfo built from the application gives the signed-in user's id for the sheets and the
        // nickname compared later.
        UserInfo user = new UserInfo(app);
        // the user's questionnaires: the middle answers give normal skin; a sensitivity paper (3) after it leaves the type
        for (String[] paper : new String[][]{{"6", "B-B"}, {"3", "A"}}) {
            // Each paper is {questionnaireId, answers}; JSONObject builds the sheet so its values
            // are escaped correctly.
            String sheet = new JSONObject().put("userId", user.getUser_id()).put("answerSheetContent", paper[1]).put("questionnaireId", paper[0]).toString();
            // execute blocks until the server answers and close releases the response, so both
            // sheets are stored, in order, before the report opens.
            new OkHttpClient().newCall(new Request.Builder().url("https://api.example/afacer/submitQuestionnaire")
                    .post(RequestBody.create(MediaType.parse("application/json"), sheet)).build()).execute().close();
        }
        GoodsRecommandReportActivity report = Robolectric.buildActivity(GoodsRecommandReportActivity.class,
                new Intent(app, GoodsRecommandReportActivity.class)).setup().get();
        TextView skinType = report.findViewById(R.id.tv_skin_type);
        // The label stays empty until the server's answer arrives, so its first non-empty text is
        // the result.
        AppTestSupport.waitFor(() -> skinType.getText().length() > 0);
        assertEquals("Normal", skinType.getText().toString());
        assertEquals(user.getNickname(), ((TextView) report.findViewById(R.id.tv_user_name)).getText().toString());

        RecyclerView goods = report.findViewById(R.id.rv_goods_recommand);
        // seed: the two goods for normal skin
        assertEquals(2, goods.getAdapter().getItemCount());
        goods.measure(0, 0);
        // Laying the list out in a 1000 by 4000 frame binds its rows, so findViewByPosition(0)
        // returns a view instead of null.
        goods.layout(0, 0, 1000, 4000);
        View first = goods.getLayoutManager().findViewByPosition(0);
        assertEquals("Mild Amino Cleanser", ((TextView) first.findViewById(R.id.tv_product_name)).getText().toString());
        first.performClick();
        Intent toGoods = AppTestSupport.next(report, GoodDetailActivity.class);
        // The first product's goodId extra must be 1; the default 0 would mean the extra is
        // missing.
        assertEquals(1, toGoods.getIntExtra("goodId", 0));
    }
}
