package com.vise.bledemo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.other.SelectPicActivity;
import com.vise.bledemo.activity.other.VestTestActivity;
import com.vise.bledemo.activity.other.qa.EnterQaActivity;
import com.vise.bledemo.activity.setting.SessionListActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uverify.UVerifyActivity;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.startServer();
    }

    private static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        return main;
    }

    /** The Me tab shows the signed-in user's nickname and the level the server gives. */
    @Test
    public void showsNicknameAndLevel() {
        AppTestSupport.signIn("13900000100");
        MainActivity main = openMeTab();
        assertEquals("user0100", ((TextView) main.findViewById(R.id.tv_name_person)).getText().toString());
        TextView level = main.findViewById(R.id.tv_level);
        AppTestSupport.waitFor(() -> level.getText().toString().startsWith("Lv"));
    }

    /** Log out from the Me tab (after a cancelled first try) lands on the sign-in screen with no stored user id. */
    @Test
    public void logOutReturnsToSignIn() {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000108");
        MainActivity main = openMeTab();
        main.findViewById(R.id.ll_tuichudenglu).performClick();
        // 点错了 shows and keeps the user signed in
        TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_cancle);
        cancel.measure(0, 0);
        assertTrue(cancel.getMeasuredWidth() > 0);
        // MAlertDialog empties the cancel's text, so what shows is its hint
        assertEquals("取消", String.valueOf(cancel.getText().length() > 0 ? cancel.getText() : cancel.getHint()));
        cancel.performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && !UserInfo.user_id.isEmpty());
        main.findViewById(R.id.ll_tuichudenglu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_sure).performClick();

        Intent toSignIn = AppTestSupport.next(main, UVerifyActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", UserInfo.user_id);
        assertEquals("", SharePrefrencesUtil.getString(app, "user_id"));
        assertEquals("", SharePrefrencesUtil.getString(app, AppContent.MAIN_USER_ID));
        Robolectric.buildActivity(UVerifyActivity.class, toSignIn).setup();
    }

    /** With customer service switched on (on the alias-account screen), the Me tab shows its row and the row opens the session list. */
    @Test
    public void customerServiceRowOpensSessionList() {
        Context app = RuntimeEnvironment.getApplication();
        AppTestSupport.signIn("13900000105");
        Robolectric.buildActivity(VestTestActivity.class, new Intent(app, VestTestActivity.class)).setup().get()
                .findViewById(R.id.bt_switch_kefu).performClick();
        MainActivity main = openMeTab();
        View kefu = main.findViewById(R.id.ll_kefu);
        assertEquals(View.VISIBLE, kefu.getVisibility());
        kefu.performClick();
        Intent toSessions = AppTestSupport.next(main, SessionListActivity.class);
        Robolectric.buildActivity(SessionListActivity.class, toSessions).setup();
    }

    /** A long press on the version row opens the hidden static page. */
    @Test
    public void longPressOnVersionRowOpensStaticPage() {
        AppTestSupport.signIn("13900000118");
        MainActivity main = openMeTab();
        main.findViewById(R.id.ll_banbenxinxi).performLongClick();
        Intent toPage = AppTestSupport.next(main, EnterQaActivity.class);
        EnterQaActivity page = Robolectric.buildActivity(EnterQaActivity.class, toPage).setup().get();
        assertEquals("问答", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The edit icon of the Me tab opens the profile screen with the user's nickname. */
    @Test
    public void editIconOpensProfile() {
        AppTestSupport.signIn("13900000117");
        Intent toProfile = MeSupport.fromMeTab(R.id.iv_modify_info, SelectPicActivity.class);
        SelectPicActivity profile = Robolectric.buildActivity(SelectPicActivity.class, toProfile).setup().get();
        assertEquals("user0117", ((TextView) profile.findViewById(R.id.tv_content)).getText().toString());
    }
}
