/*
 * Holds process-wide executors, made on first use, and a main-looper handler for posting work to
 * the UI thread.
 */
package com.vise.bledemo.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pools and the main-thread handler.
 */
public class ThreadManager {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily; the synchronized getters make sure only one of each pool is ever built.
     */
    private static ExecutorService shortPool;
    private static ExecutorService singlePool;

    /** For short tasks, run side by side. */
    public static synchronized ExecutorService getShortPool() {
        if (shortPool == null) {
            // Three threads at most; further tasks wait in the pool's queue.
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }

    /** For tasks that must run one after another. */
    public static synchronized ExecutorService getSinglePool() {
        if (singlePool == null) {
            // One worker thread, so tasks run one at a time in submission order.
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    public static void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // The runnable runs on the main thread once the delay has passed.
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
