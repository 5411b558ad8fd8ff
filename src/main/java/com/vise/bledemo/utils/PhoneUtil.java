package com.vise.bledemo.utils;

import android.app.Activity;
import android.provider.Settings;

/**
 * 设备标识: the system no longer gives apps the IMEI, so the device's Android id stands for it.
 */
public class PhoneUtil {

    public static String getIMEIDeviceId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
