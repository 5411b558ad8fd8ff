/*
 * Converts between dp and px with the display density of the context's resources, adding 0.5
 * before the int cast so positive results round to the nearest pixel.
 */
package com.vise.bledemo.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DpDxToolUtil {

    public static int dip2px(Context context, float dpValue) {
        // With density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, so 5 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
