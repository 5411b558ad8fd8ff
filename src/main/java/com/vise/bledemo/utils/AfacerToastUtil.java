package com.vise.bledemo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 描述：Toast
 * The app's one toast: a new text replaces the one still showing, and a call from a worker
 * thread is posted to the main looper.
 */
public class AfacerToastUtil {

    private static Toast toast;

    public static void showTextToas(Context context, CharSequence text) {
        showTextToas(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTextToas(final Context context, final CharSequence text, final int duration) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showTextToas(context, text, duration);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.show();
    }
}
