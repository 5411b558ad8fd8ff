/*
 * Checks the care-programme screen built from a user's skin report. report posts one answer sheet
 * to /afacer/answerQuestion through the app's OkHttpUtils and waits until a callback fires. The
 * test then puts the returned plans, skin type and whole data bean into the bundle
 * WebProgrammeActivity is started with. It reads the coupon and price labels and the URL each
 * pager page's WebView last loaded. Finally it checks the toast and the label changes after
 * clicking the buy and full-plan buttons.
 */
package com.vise.bledemo.rest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.bean.AnswerQuestionBean;
import com.vise.bledemo.activity.setting.WebProgrammeActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import cn.prilalix.util.AddressUtil;

@RunWith(RobolectricTestRunner.class)
public class CareProgrammeTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The user's skin report as the skin-type screens fetch it (/afacer/answerQuestion), after one answered sheet. */
    private static AnswerQuestionBean.DataBean report(String userId) {
        // The AtomicReference carries the answer from the callback to the test thread; success and
        // error both set it, so the wait ends on either, and an error body is parsed the same way.
        AtomicReference<String> answer = new AtomicReference<>();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/answerQuestion",
                "{\"userId\":\"" + userId + "\",\"answerSheetContent\":\"A,A\",\"questionnaireId\":\"6\"}", new ResponseCallBack() {
                    @Override
                    public void success(String response) {
                        answer.set(response);
                    }

                    @Override
                    public void error(String response) {
                        answer.set(response);
                    }
                });
        AppTestSupport.waitFor(() -> answer.get() != null);
        // Gson maps the whole JSON answer onto AnswerQuestionBean, and only its data part is
        // returned.
        return new Gson().fromJson(answer.get(), AnswerQuestionBean.class).getData();
    }

    /** The care programme shows the precise and base plans of the user's skin type; its buy button hands out the coupon. */
    @Test
    public void programmeShowsBothPlansAndTheCoupon() {
        Context app = RuntimeEnvironment.getApplication();
        SharePrefrencesUtil.putString(app, "user_id", "200038");
        UserInfo.user_id = "200038";
        AnswerQuestionBean.DataBean data = report("200038");
        Bundle bundle = new Bundle();
        bundle.putString("baseSkinPlan", data.getBaseSkinPlan());
        bundle.putString("seniorSkinPlan", data.getSeniorSkinPlan());
        bundle.putString("skinType", data.getSkinType());
        // Besides the three strings, the whole data bean goes into the bundle as a serializable.
        bundle.putSerializable("AnswerQuestionBean", data);
        // the intent WebProgrammeActivity.startActivity builds
        Intent intent = new Intent(app, WebProgrammeActivity.class).putExtra("bundle", bundle).putExtra("type", 2);
        WebProgrammeActivity programme = Robolectric.buildActivity(WebProgrammeActivity.class, intent).setup().get();

        TextView money = programme.findViewById(R.id.tv_money);
        // Before any click, the screen shows page 0, whose coupon and starting price labels are
        // checked together with the URL page 0's WebView loaded.
        assertEquals("送30元券", ((TextView) programme.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals("￥299.0起", money.getText().toString());
        assertEquals("https://cos.example/plans/dry-base.html", loadedUrl(programme, 0));

        programme.findViewById(R.id.tv_shopping).performClick();
        // ShadowToast gives the text of the last toast shown, so the buy button's click must
        // already have shown the coupon toast when it returns.
        assertEquals("恭喜您领券成功", ShadowToast.getTextOfLatestToast());

        programme.findViewById(R.id.tv_quanmian).performClick();
        // After tv_quanmian the price changes from 299.0 to 199.0; it is polled with waitFor
        // instead of read at once, and then the buy button's label and page 1's URL are checked.
        AppTestSupport.waitFor(() -> "￥199.0起".contentEquals(money.getText()));
        assertEquals("开始选购", ((TextView) programme.findViewById(R.id.tv_shopping)).getText().toString());
        assertEquals("https://cos.example/plans/dry-senior.html", loadedUrl(programme, 1));
    }

    /**
     * instantiateItem returns the pager's fragment for that page, and the WebView shadow reports
     * the last URL handed to loadUrl, since Robolectric renders no page.
     */
    private static String loadedUrl(WebProgrammeActivity programme, int page) {
        ViewPager pager = programme.findViewById(R.id.view_pager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        return shadowOf((WebView) fragment.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
