/*
 * Sends toast requests to AfacerToastUtil.showTextToas with the application context from
 * GettingStartedApp, so the Context parameters are not used. showMessage shows a message only if
 * it contains a CJK ideograph, and otherwise shows a fixed fallback text.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vise.bledemo.GettingStartedApp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：Toast
 */
public class ToastUtil {

    public static void show(Context context, String message) {

        AfacerToastUtil.showTextToas(GettingStartedApp.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void shortToast(Context context, String message) {
        show(context, message);
    }

    public static void show(String message) {

        AfacerToastUtil.showTextToas(GettingStartedApp.getContext(), message, Toast.LENGTH_SHORT);

    }

    public static void showLong(String message) {

        AfacerToastUtil.showTextToas(GettingStartedApp.getContext(), message, Toast.LENGTH_LONG);

    }

    public static void showMessage(final String tx) {
        // Accepted messages are posted to the main looper, so this path works from any thread. The
        // fallback below is shown on the calling thread.
        if (tx != null && !tx.equals("")) {
            if (isContainChinese(tx))
            {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable(){
                    @Override
                    public void run() {
                        AfacerToastUtil.showTextToas(GettingStartedApp.getContext(), tx, Toast.LENGTH_SHORT);

                    }
                });

                return;
            }

        }

        AfacerToastUtil.showTextToas(GettingStartedApp.getContext(), "服务器在开小差:2", Toast.LENGTH_SHORT);

    }
    public static boolean isContainChinese(String str) {
        // Counts matches in the range U+4E00–U+9FA5. The pattern has no groups, so groupCount() is
        // 0 and each match adds one. Any match makes the result true.
        boolean result = false;
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]"); // 汉字范围
        Matcher m = pattern.matcher(str);

        int chineseCount = 0;
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                chineseCount = chineseCount + 1;
            }
        }
        if (chineseCount != 0) {
            result = true;
        }
        return  result;
    }

}
