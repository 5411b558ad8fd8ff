package jiguang.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM part's preferences, in the file named at init.
 */
public class SharePreferenceManager {

    private static SharedPreferences sp;
    private static final String KEY_CACHED_APPKEY = "CachedAppKey";

    public static void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setCachedAppKey(String appKey) {
        if (sp != null) {
            sp.edit().putString(KEY_CACHED_APPKEY, appKey).apply();
        }
    }

    /**
     * "" until an app key is cached.
     */
    public static String getCachedAppKey() {
        return sp == null ? "" : sp.getString(KEY_CACHED_APPKEY, "");
    }
}
