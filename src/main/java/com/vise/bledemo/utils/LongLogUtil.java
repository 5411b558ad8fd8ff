package com.vise.bledemo.utils;

import android.util.Log;

public class LongLogUtil {
    /**
     * Writes a message to logcat in slices of at most 3072 characters, so each piece fits in one
     * log entry; a null or empty tag or message logs nothing.
     */
    public static  void d(String tag, String message){

        if (tag == null || tag.length() == 0
                || message == null || message.length() == 0)
            return;
        // 长度小于等于3072
        long length = message.length();
        // The length is always logged under "ktag", separately from the caller's tag.
        Log.d("ktag", "length:" + length);
        if ( length<= 3072) {
            Log.d(tag, message);
            // 大于3072时
        } else {
            // A 7000-character message logs 3072, then 3072, then the remaining 856 after the
            // loop.
            while (message.length() > 3072) {
                // 截取字符串
                String logContent = message.substring(0, 3072);
                message = message.substring(3072);
                Log.d(tag, logContent);
            }
            // 注意设置上面的时候不要加else，因为上面无论如何都有可能会多剩下一部分
            Log.d(tag, message);// 最后剩余字符串长度不超过3072
        }

    }
}
