package com.vise.bledemo.skintype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uverify.UVerifyActivity;

/** Signs a phone number in through the sign-in screen and follows the screens it opens. */
final class SkinTypeSupport {
    private SkinTypeSupport() {
    }

    static void signIn(String phone) {
        SharePrefrencesUtil.putBool(RuntimeEnvironment.getApplication(), AppContent.initSdk, true);
        System.setProperty("uverify.phone", phone);
        UVerifyActivity signIn = Robolectric.buildActivity(UVerifyActivity.class).setup().get();
        signIn.findViewById(R.id.tv_login).performClick();
        AppTestSupport.waitFor(signIn::isFinishing);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the main screen that sign-in opened
        }
    }

    /** Waits until the screen has started the next one, of the expected class, and returns its intent. */
    static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent[] intent = new Intent[1];
        AppTestSupport.waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
