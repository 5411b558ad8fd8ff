/*
 * Plain stand-in for the one-tap phone-number verification service: its result listener.
 */
package com.umeng.umverify;

public interface UMTokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String message);
}
