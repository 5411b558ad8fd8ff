/*
 * Plain stand-in for the one-tap phone-number verification service (the carrier tells the app the
 * SIM's number as a login token). There is no carrier here: the "SIM's number" is the system
 * property uverify.phone; without it the service answers as a phone without a SIM would.
 */
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UMVerifyHelper {
    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    /** Answers the listener on the main thread: the token is the number itself. */
    public void getLoginToken(Context context, int timeoutMillis) {
        final String phone = System.getProperty("uverify.phone", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone.isEmpty()) {
                    listener.onTokenFailed("no SIM card");
                } else {
                    listener.onTokenSuccess(phone);
                }
            }
        });
    }
}
