package jiguang.chat.pickerimage.utils;

import android.content.Context;

import java.io.File;

/**
 * 存储目录: under rootPath, or the app's own files folder when rootPath is null.
 */
public class StorageUtil {

    private static String root;

    public static void init(Context context, String rootPath) {
        if (rootPath != null) {
            root = rootPath;
        } else {
            File dir = context.getExternalFilesDir(null);
            root = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        }
        new File(root).mkdirs();
    }

    public static String getRoot() {
        return root;
    }
}
