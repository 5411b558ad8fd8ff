/*
 * Plain stand-in for the JMessage IM client (cn.jpush.im). There is no IM service here: init and
 * the settings are kept in this process only, nothing is sent anywhere and nothing arrives. The app
 * signs no user in through this client, so getMyInfo answers as the SDK does before a login: null.
 */
package cn.jpush.im.android.api;

import android.content.Context;
import android.util.Log;

import cn.jpush.im.android.api.model.UserInfo;

public class JMessageClient {
    private static final String TAG = "JMessageClient";

    private static Context sContext;
    private static boolean sMsgRoaming;
    private static boolean sDebugMode;
    private static int sNotificationFlag;

    public static void init(Context context, boolean msgRoaming) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sMsgRoaming = msgRoaming;
        if (sDebugMode) {
            Log.d(TAG, "init, msgRoaming=" + msgRoaming);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void setNotificationFlag(int flag) {
        sNotificationFlag = flag;
    }

    /**
     * The signed-in user, or null while nobody is signed in (always, here: the app calls no login).
     */
    public static UserInfo getMyInfo() {
        return null;
    }
}
