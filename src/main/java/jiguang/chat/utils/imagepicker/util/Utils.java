package jiguang.chat.utils.imagepicker.util;

import android.content.Context;

/**
 * 工具
 */
public class Utils {

    /**
     * 状态栏高度 in px, 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
