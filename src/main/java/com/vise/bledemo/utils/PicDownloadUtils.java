/*
 * Saves a snapshot of a view to the gallery. The storage permission is requested first. The view
 * is then drawn into an ARGB bitmap and inserted through MediaStore.
 */
package com.vise.bledemo.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import cn.prilalix.update.Callback;

/**
 * 保存图片到相册
 */
public class PicDownloadUtils {

    /**
     * Draws the view into a picture and saves it to the gallery once the storage permission is
     * granted; callback gets 1 when saved, 0 otherwise.
     */
    public void saveBitmapImageAndCheckPermission(final View view, final Activity activity, final Callback callback) {
        // Saving waits for the permission result, so the callback may arrive after this method has
        // returned.
        PermissionUtil.requestPermission("STORAGE", new PermissionUtil.PermissionListener() {
            @Override
            public void Success() {
                callback.callback(saveBitmapImage(view, activity) ? 1 : 0);
            }

            @Override
            public void Fail() {
                ToastUtil.show(activity, "请开启存储权限");
                // A denied permission shows a toast and still calls back with 0, so callers always
                // hear back.
                callback.callback(0);
            }
        });
    }

    private boolean saveBitmapImage(View view, Activity activity) {
        // A view that is not laid out yet has zero size; createBitmap would reject that, so 0 is
        // reported instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // insertImage returns null when the image could not be stored, which becomes a 0 result.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                "afacer_" + System.currentTimeMillis(), "");
        return uri != null;
    }
}
