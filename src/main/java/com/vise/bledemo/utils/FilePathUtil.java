package com.vise.bledemo.utils;

import android.content.Context;

import com.vise.bledemo.GettingStartedApp;

import java.io.File;

/**
 * 文件路径
 */
public class FilePathUtil {

    /**
     * The folder of the skin pictures and the other files the app writes (made if missing).
     */
    public static String getSkinPic() {
        Context context = GettingStartedApp.getContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "skinPic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
