// Replaces RichText's BitmapPool (com.zzhoujay.richtext.cache, not served). Working replacement
// for the one member the app calls: getVersion(), which the app compares with the version an
// article needs, answers the installed app's version code (0 when no application is running).
package com.zzhoujay.richtext.cache;

import android.app.Application;
import android.content.pm.PackageInfo;

public class BitmapPool {

    public static int getVersion() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app == null) {
                return 0;
            }
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
