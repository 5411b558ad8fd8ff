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

    /** Home's start button on the card at this position; returns the intent the guide opens the scan screen with. */
    static Intent startTest(int card, Class<? extends Activity> scanScreen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.buttonClick1(card);
        Intent toGuide = AppTestSupport.next(main, ShowGuideConBleActivity.class);
        ShowGuideConBleActivity guide = Robolectric.buildActivity(ShowGuideConBleActivity.class, toGuide).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent toScan = AppTestSupport.next(guide, scanScreen);
        assertTrue(guide.isFinishing());
        return toScan;
    }
}
