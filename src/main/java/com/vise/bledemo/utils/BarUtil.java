/*
 * Two helpers that change the status bar by reading the decor view's system UI flags, setting or
 * clearing specific bits, and writing the result back, so other flags already set are kept.
 * setAndroidNativeLightStatusBar is static; setFullscreen needs an instance.
 */
package com.vise.bledemo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class BarUtil {

    /**
     * dark true: dark icons and text on a light status bar.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // AND with the inverted mask removes only the light-status-bar bit, giving light icons
            // again.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Draws the page under the status bar (fullscreen) with a transparent bar (transparent).
     */
    public void setFullscreen(boolean fullscreen, boolean transparent, Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (fullscreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        decor.setSystemUiVisibility(flags);
        if (transparent) {
            // The window applies setStatusBarColor only when FLAG_TRANSLUCENT_STATUS is cleared
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set; with transparent false the window
            // flags are left untouched.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
