/*
 * Drives a first launch end to end under Robolectric. Each screen is built from the intent the
 * screen before it started, so the steps must run in the app's own order. The agreement popup on
 * the sign-in screen is accepted, and sign-in runs with a phone number set as a system property.
 * The test then checks what sign-in left in shared preferences and the stored user. The main
 * screen is built on its own afterwards to check its tabs.
 */
package com.vise.bledemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.activity.setting.SexOrYearActivity;
import com.vise.bledemo.activity.splash.SplashActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.UserInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uverify.UVerifyActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test, so the sign-in requests below have a server to
        // reach.
        AppTestSupport.startServer();
    }

    /** A new user goes from the launcher to sign-in, agrees, signs in (a new user is asked for gender and birth year first), and the tabs open. */
    @Test
    public void newUserSignsInAndReachesMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts sign-in during setup. getNextStartedActivity removes that
        // intent from the queue, so it can be read only once.
        Intent toSignIn = shadowOf(splash).getNextStartedActivity();
        assertEquals(UVerifyActivity.class.getName(), toSignIn.getComponent().getClassName());

        UVerifyActivity signIn = Robolectric.buildActivity(UVerifyActivity.class, toSignIn).setup().get();
        // The agreement is a popup window, not a view of the activity, so it is found through the
        // application shadow. Tapping its submit is what the initSdk flag check below depends on.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_submit).performClick();
        assertTrue(SharePrefrencesUtil.getBool(signIn, AppContent.initSdk));

        // Set before the login tap. The stored phone checked below must equal this value.
        System.setProperty("uverify.phone", "13800000001");
        signIn.findViewById(R.id.tv_login).performClick();
        // Sign-in finishes asynchronously. Reading the next started intent before the screen
        // finishes would return null.
        AppTestSupport.waitFor(() -> signIn.isFinishing());
        Intent toBasics = shadowOf(signIn).getNextStartedActivity();
        // A number that has not signed in before is sent to the gender and birth-year screen
        // instead of the main screen.
        assertEquals(SexOrYearActivity.class.getName(), toBasics.getComponent().getClassName());
        assertFalse(SharePrefrencesUtil.getString(signIn, "user_id").isEmpty());
        assertEquals("13800000001", new UserInfo(signIn).getUser_phone());

        // Built directly rather than from an intent of the basics screen, so the gender, year and
        // label steps are skipped.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_tab);
        // The tab bar has four buttons, and Home is the one checked when the screen opens.
        assertEquals(4, tabs.getChildCount());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
    }
}
