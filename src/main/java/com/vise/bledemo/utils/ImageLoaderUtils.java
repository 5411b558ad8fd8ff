/*
 * Tells an image loader whether a Context can still take a request. It returns false when the
 * Context is an Activity, or a ContextWrapper whose direct base is one, that is finishing or
 * destroyed, and true otherwise, including for application contexts and null.
 */
package com.vise.bledemo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {
    /*
     * 通过检查是否为activity判断context是否可用
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one wrapping level is unwrapped; a base that is itself a wrapper around an
            // Activity gives true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }
    private static boolean  isDestroy(Activity activity )
    {
        if(activity==null)
            return true;
        return activity.isFinishing()|| activity.isDestroyed();
    }
}
