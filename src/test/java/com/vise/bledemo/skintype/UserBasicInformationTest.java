/*
 * Checks the customer-service views of one user's skin data. PaperSkinTestTest.answerPaperTest
 * signs a phone number in and submits the paper test with one option, and
 * UserBasicInformationActivity is then opened with that user's id. The first test reads the brief
 * skin-type rows on pager page 0 and the registration row on page 2, then the simple report
 * screen's JSON text. The second sets the sensitive dimension by hand from the skin-test card,
 * then reads the brief rows and their product prices. Both rely on the server started once for the
 * class.
 */
package com.vise.bledemo.skintype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.SkinTestActivity;
import com.vise.bledemo.activity.setting.WebSkinReportActivity;
import com.vise.bledemo.activity.setting.customerservice.UserSkinTypeReportActivity;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;

import jiguang.chat.aydo.activity.UserBasicInformationActivity;
import jiguang.chat.aydo.adapter.BriefSkinTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class UserBasicInformationTest {

    /**
     * One server for every test here; each test signs in its own phone number, so their users do
     * not share data.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    /** The customer-service view of a user who took the paper test shows the user's skin type in the brief skin-type rows and in the simple skin report, and the registration time. */
    @Test
    public void briefSkinTypeShowsTheUsersType() {
        // Taking the report screen's intent confirms the submit led there before the user id is
        // read back from UserInfo.
        SkinTypeSupport.next(PaperSkinTestTest.answerPaperTest("13800000355", 3), WebSkinReportActivity.class);
        String userId = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBasicInformationActivity.class).putExtra("UserId", userId);
        UserBasicInformationActivity screen = Robolectric.buildActivity(UserBasicInformationActivity.class, intent).setup().get();
        // Idling runs the work the screen posted while it was created, so the pager and its
        // adapter exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // instantiateItem returns the page's fragment even before the pager shows it; its list
        // adapter may be null at first, so the test waits for it.
        Fragment brief = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        RecyclerView rows = brief.getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        BriefSkinTypeAdapter adapter = (BriefSkinTypeAdapter) rows.getAdapter();
        assertEquals("用户肤质类型", adapter.getData().get(0).getTitle());
        // Row 0 must hold the four-letter type; paper option 3 gives ORNT, the same type the
        // report tests see.
        assertEquals("ORNT", adapter.getData().get(0).getContent());

        // the user information page: the registration time is this year's
        pager.setCurrentItem(2);
        // Page 2 is made current and the looper idled so its fragment's view exists before its
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView info = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> info.getAdapter() != null);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The user registered during this test, so the registration time starts with the current
        // year; the row is found by title anywhere in the data, not at a fixed index.
        assertTrue(((BriefSkinTypeAdapter) info.getAdapter()).getData().stream().anyMatch(b -> b.getTitle().equals("注册时间") && b.getContent().startsWith(year)));

        // The report screen takes the id under the extra "userId", spelled unlike the "UserId"
        // extra above, and its text is waited on until it holds the skinType field.
        UserSkinTypeReportActivity report = Robolectric.buildActivity(UserSkinTypeReportActivity.class,
                new Intent(screen, UserSkinTypeReportActivity.class).putExtra("userId", userId)).setup().get();
        TextView content = report.findViewById(R.id.tv_content);
        AppTestSupport.waitFor(() -> content.getText().toString().contains("\"skinType\":\"ORNT\""));
    }

    /** A dry, sensitive user (DSNT) is recommended products 5 and 9, whose prices hold their numbers followed by a dot; the prices are shown whole. */
    @Test
    public void briefSkinTypeKeepsProductPrices() {
        // Option 0 on the paper test gives this user a first type that the card below then
        // changes.
        SkinTypeSupport.next(PaperSkinTestTest.answerPaperTest("13800000357", 0), WebSkinReportActivity.class);
        SkinTestActivity card = Robolectric.buildActivity(SkinTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        TextView sensitive = card.findViewById(R.id.tv_sensitive_type);
        AppTestSupport.waitFor(() -> card.findViewById(R.id.error_view).getVisibility() == View.GONE);
        // Tapping the sensitive card opens a pop-up whose tv_one choice sets that dimension; the
        // wait ends when the card's text changes.
        card.findViewById(R.id.ll_sensitive).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_one).performClick();
        AppTestSupport.waitFor(() -> "敏感".contentEquals(sensitive.getText()));
        String userId = new UserInfo(RuntimeEnvironment.getApplication()).getUser_id();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBasicInformationActivity.class).putExtra("UserId", userId);
        UserBasicInformationActivity screen = Robolectric.buildActivity(UserBasicInformationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        RecyclerView rows = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.rv_list);
        AppTestSupport.waitFor(() -> rows.getAdapter() != null);
        BriefSkinTypeAdapter adapter = (BriefSkinTypeAdapter) rows.getAdapter();
        // The brief rows reflect the manual change and show DSNT rather than the paper test's
        // type.
        assertEquals("DSNT", adapter.getData().get(0).getContent());
        // Row 3 holds the recommended products' text; each price must appear with both decimals,
        // 315.00 and 259.90.
        String products = adapter.getData().get(3).getContent();
        assertTrue(products.contains("【在售价】315.00 元"));
        assertTrue(products.contains("【在售价】259.90 元"));
    }
}
