/*
 * Reads this app's versionCode from the package manager and returns 0 if the package cannot be
 * found.
 */
package cn.prilalix.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class GetInfoUtil {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
