/*
 * QBadge's body is empty, so calling it changes neither the view nor any count.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.view.View;

public class BadgeUtil {

    /**
     * 角标（当前为空实现）
     */
    public static void QBadge(Context context, View view, int num) {
    }

}
