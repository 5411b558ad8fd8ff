/*
 * Crops each image Glide loads into a centered circle, with an optional ring drawn around it. The
 * constructors convert the border width to pixels once and build the stroke paint. transform
 * passes every bitmap to circleCrop, which cuts a centered square from it. It then paints that
 * square through a shader as a filled circle on a pooled bitmap and strokes the ring on top. The
 * requested output width and height are ignored, so the result's side follows the source.
 */
package com.vise.bledemo.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransform extends BitmapTransformation {

    /**
     * Width in pixels after unit conversion; it is also the ring's stroke width and is subtracted
     * from the crop size.
     */
    private final float mBorderSize;
    private final Paint mBorderPaint;


    /**
     * Zero width and color 0, so no visible ring is drawn.
     */
    public CircleCropTransform() {
        this(0, 0);
    }

    /**
     * 默认单位是dp
     *
     * @param borderSize
     * @param borderColor
     */
    public CircleCropTransform(float borderSize, int borderColor) {
        this(TypedValue.COMPLEX_UNIT_DIP, borderSize, borderColor);
    }

    public CircleCropTransform(int unit, float borderSize, int borderColor) {
        // Converts with the system display metrics, not an activity's; for example, 2 dp at
        // density 3.0 gives 6 px.
        this.mBorderSize = TypedValue.applyDimension(unit, borderSize, Resources.getSystem().getDisplayMetrics());

        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderSize);   // 边框大小
    }

    private Bitmap circleCrop(BitmapPool bitmapPool, Bitmap source) {
        if (source == null) return null;
        // The side is the shorter source edge minus half the border, truncated; a 200x150 source
        // with a 6 px border gives 147.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderSize / 2));
        // These offsets center the square; with 200x150 and side 147, x is 26 and y is 1.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // 画边框
        if (mBorderPaint != null) {
            // The radius shrinks by half the stroke width because a stroke is centered on its
            // path, so the whole ring stays inside the bitmap.
            canvas.drawCircle(r, r, r - mBorderSize / 2, mBorderPaint);
        }

        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
