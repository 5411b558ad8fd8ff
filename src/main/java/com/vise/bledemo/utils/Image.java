package com.vise.bledemo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * A picture file read into a bitmap, scaled by scaleX and scaleY, with its pixels as ARGB ints.
 */
public class Image {

    private final Bitmap bitmap;

    public Image(Context context, String filepath, float scaleX, float scaleY) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(filepath);
        if (source == null) {
            throw new IOException("cannot decode " + filepath);
        }
        int width = Math.max(1, Math.round(source.getWidth() * scaleX));
        int height = Math.max(1, Math.round(source.getHeight() * scaleY));
        bitmap = (width == source.getWidth() && height == source.getHeight())
                ? source : Bitmap.createScaledBitmap(source, width, height, true);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    /**
     * Copies the pixels from (x, y) to the bottom right corner into pixels, a row at a time.
     */
    public void getPixel(int[] pixels, int x, int y) {
        bitmap.getPixels(pixels, 0, getWidth(), x, y, getWidth() - x, getHeight() - y);
    }

    public Bitmap CreateImage(int[] pixels, int width, int height) {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
