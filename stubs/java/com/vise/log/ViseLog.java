/*
 * Replaces com.vise.log.ViseLog (the ViseLog logging library, not served by any registry).
 * Working replacement: writes to android.util.Log under the tag "ViseLog".
 */
package com.vise.log;

import android.util.Log;

public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
