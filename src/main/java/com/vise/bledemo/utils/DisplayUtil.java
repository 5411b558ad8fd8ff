package com.vise.bledemo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕显示相关
 */
public class DisplayUtil {

    /**
     * Keeps the layout at the device's stock density: a display-size (dpi) change made in the
     * system settings is undone for these resources.
     */
    public static void disabledDisplayDpiChange(Resources res) {
        Configuration newConfig = res.getConfiguration();
        if (newConfig.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
            newConfig.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
    }

    /**
     * 状态栏高度 in px, 0 when the system does not say.
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
