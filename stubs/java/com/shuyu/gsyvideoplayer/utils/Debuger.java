/*
 * Working replacement for the log helper of GSYVideoPlayer (com.shuyu.gsyvideoplayer): writes to
 * the Android log.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String log) {
        Log.e(TAG, String.valueOf(log));
    }
}
