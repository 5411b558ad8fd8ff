/*
 * Plain stand-in for the image of the UMeng share SDK (com.umeng.socialize): keeps the bitmap it is
 * given (null when the app's file could not be decoded) and the format to compress it in.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
