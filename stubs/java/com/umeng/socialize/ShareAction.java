/*
 * Plain stand-in for the share action of the UMeng share SDK (com.umeng.socialize). open() shows a
 * share board (a list dialog of the display list's platforms); picking one shares to it. Nothing
 * can reach WeChat here, so a share answers as a phone without the platform's app does: the listener
 * gets onStart, then onError with a Throwable saying the app is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMImage media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list.clone();
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board; closing it without a pick shares nothing. */
    public void open() {
        if (activity == null || activity.isFinishing() || displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA[] platforms = displayList;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = showWord(platforms[i]);
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> share(platforms[which]))
                .show();
    }

    private void share(final SHARE_MEDIA platform) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onError(platform,
                new Throwable("未安装微信，无法分享到" + showWord(platform))));
    }

    /** The platform's name on the board; both platforms here share through WeChat. */
    private static String showWord(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return platform.name();
        }
    }
}
