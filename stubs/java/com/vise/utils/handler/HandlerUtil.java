/*
 * Replaces com.vise.utils.handler.HandlerUtil (vise utils library, not served by any registry).
 * Working replacement: runs the task on the main thread.
 */
package com.vise.utils.handler;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    /**
     * Runs at once when called on the main thread, otherwise posts to the main looper.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
