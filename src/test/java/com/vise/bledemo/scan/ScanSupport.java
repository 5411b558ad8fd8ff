package com.vise.bledemo.scan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.vise.bledemo.AppTestSupport;
import com.vise.bledemo.activity.dialog.ShowGuideConBleActivity;
import com.vise.bledemo.activity.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** Signs in on a phone with Bluetooth on and storage mounted, and goes from home's start button through the guide to the scan screen. */
final class ScanSupport {
    private ScanSupport() {
    }

    static void signIn(String phone) {
        AppTestSupport.signIn(phone);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Home's start button on the card at this position; returns the intent the guide opens the scan screen with.
     * The finished guide and home, of no more use here, are then ended, so that their timers, animations and
     * screens do not go on into the tests that run after this one.
     */
    static Intent startTest(int card, Class<? extends Activity> scanScreen) {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        main.buttonClick1(card);
        Intent toGuide = AppTestSupport.next(main, ShowGuideConBleActivity.class);
        ActivityController<ShowGuideConBleActivity> guideScreen = Robolectric.buildActivity(ShowGuideConBleActivity.class, toGuide).setup();
        ShowGuideConBleActivity guide = guideScreen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent toScan = AppTestSupport.next(guide, scanScreen);
        assertTrue(guide.isFinishing());
        guideScreen.pause().stop().destroy();
        home.pause().stop().destroy();
        return toScan;
    }
}
