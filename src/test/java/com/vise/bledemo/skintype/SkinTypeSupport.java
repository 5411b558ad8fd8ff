package com.vise.bledemo.skintype;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vise.bledemo.AppTestSupport;

import org.robolectric.RuntimeEnvironment;


/** Signs a phone number in through the sign-in screen and follows the screens it opens. */
final class SkinTypeSupport {
    private SkinTypeSupport() {
    }

    static void signIn(String phone) {
        AppTestSupport.signIn(phone);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop the main screen that sign-in opened
        }
    }

    static Intent next(Activity from, Class<? extends Activity> expected) {
        return AppTestSupport.next(from, expected);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
