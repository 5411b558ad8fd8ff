package com.vise.bledemo.utils;

import android.util.Log;

/**
 * The app's log: android.util.Log, the message as text (null included).
 */
public class MyLog {

    public static void d(String tag, Object msg) {
        Log.d(tag, "" + msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, "" + msg);
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, "" + msg);
    }
}
