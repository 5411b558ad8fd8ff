package com.vise.bledemo.skintype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.activity.myrecommend.skin.SkinStartTestActivity;
import com.vise.bledemo.activity.myrecommend.skin.SkinTestActivity;
import com.vise.bledemo.activity.myrecommend.skin.bean.SkinQualityBean;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MySkinTypeTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** A new user's dimensions come untested; the user sets the dry/oily dimension by hand; the card shows it, and shows it again when the screen reloads from the server. */
    @Test
    public void settingOneDimensionShowsOnTheCard() throws Exception {
        SkinTypeSupport.signIn("13800000352");
        SkinTestActivity screen = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView oilyType = screen.findViewById(R.id.tv_oily_type);
        AppTestSupport.waitFor(() -> screen.findViewById(R.id.error_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, oilyType.getVisibility());
        // an untested pigment dimension comes as missing, as the card takes it
        try (Response reply = new OkHttpClient().newCall(new Request.Builder()
                .url("https://api.example/afacer/getSkinQualityByUserId?userId=" + new UserInfo(screen).getUser_id()).build()).execute()) {
            assertNull(new Gson().fromJson(reply.body().string(), SkinQualityBean.class).getData().getPigment());
        }

        screen.findViewById(R.id.ll_oily).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_three).performClick();
        AppTestSupport.waitFor(() -> "油性".contentEquals(oilyType.getText()) && oilyType.getVisibility() == View.VISIBLE);

        SkinTestActivity again = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView oily = again.findViewById(R.id.t_oily);
        AppTestSupport.waitFor(() -> "重度油性皮肤".contentEquals(oily.getText()));
        assertEquals("油性", ((TextView) again.findViewById(R.id.tv_oily_type)).getText().toString());
    }

    /** A dimension's questionnaire opens from its card; the success pop and that card show the paper's own result: paper 2 (dry/oily) answered
     * "A little oily", then paper 3 (sensitive) answered "Never", which leaves the report link of the dry/oily paper. */
    @Test
    public void dimensionQuestionnaireShowsSkinTypePop() {
        SkinTypeSupport.signIn("13800000356");
        SkinTestActivity screen = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals("油性（2级）", answer(screen, R.id.ll_oily, "2", 2));
        assertEquals("耐受（4级）", answer(screen, R.id.ll_sensitive, "3", 0));

        SkinTestActivity again = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView sensitive = again.findViewById(R.id.tv_sensitive);
        AppTestSupport.waitFor(() -> "重度耐受皮肤".contentEquals(sensitive.getText()));
        again.findViewById(R.id.tv_seek_skin_type).performClick();
        assertEquals("https://cos.example/reports/normal.html", SkinTypeSupport.next(again, WebViewActivity.class).getStringExtra("URL"));
    }

    /** Opens the questionnaire of the card, answers its one question with option number option, submits, and returns what the success pop says. */
    private static String answer(SkinTestActivity screen, int card, String paper, int option) {
        screen.findViewById(card).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_start_test).performClick();
        Intent toTest = SkinTypeSupport.next(screen, SkinStartTestActivity.class);
        assertEquals(paper, toTest.getStringExtra("parent_id"));

        SkinStartTestActivity test = Robolectric.buildActivity(SkinStartTestActivity.class, toTest).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewPager vp = test.findViewById(R.id.vp);
        Fragment page = (Fragment) vp.getAdapter().instantiateItem(vp, 0);
        ListView options = page.getView().findViewById(R.id.lv_options);
        SkinTypeSupport.sleep(550); // the option list takes one tap per half second
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        shadowOf(Looper.getMainLooper()).idle();
        test.findViewById(R.id.tv_submit).performClick();
        View pop = AppTestSupport.popup(R.id.tv_exit);
        String said = ((TextView) pop.findViewById(R.id.tv_content)).getText().toString();
        pop.findViewById(R.id.tv_exit).performClick();
        return said;
    }
}
