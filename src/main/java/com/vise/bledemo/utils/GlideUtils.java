/*
 * Wraps Glide so that callers load an image into a view with one call. Each static method builds
 * RequestOptions from the shared placeholderImage and errorImage resources plus one effect, such
 * as rounded or circular cropping, blur, grayscale, a fixed size or cache skipping. Several
 * methods chain two options objects with apply, so later values add to or override earlier ones.
 * Each call catches exceptions thrown while the request is set up and only prints them; failures
 * during the asynchronous load show up as the error drawable or through a listener. setTvPicture
 * loads a bitmap into the private ConvertDrawable and sets it as a compound drawable on a
 * TextView.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.vise.bledemo.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * GlideUtils扩展
 * </p>
 * 1.可自定义占位图和错误图
 */
public class GlideUtils {
    /**
     * Read fresh on every call, so assigning a new drawable id here changes the placeholder for
     * all later loads that use the defaults, but not for requests already started.
     */
    public static int placeholderImage = R.drawable.yijiazaitupian;
    /**
     * Shown when a load fails, by every method that uses the defaults; like placeholderImage it is
     * public and mutable, so a change affects later requests app-wide.
     */
    public static int errorImage = R.drawable.tupianjiazaishibai;

    /**
     * Field initializers and static blocks run in textual order, so this value is replaced at
     * class initialization by the one assigned in the static block below.
     */
    static RequestOptions roundedCornersOptions = new RequestOptions()
            .error(null);

    static {
        // Rounds corners by 30 pixels and sets no placeholder or error image; the methods below
        // declare their own local options with the same name, which hide this field.
        roundedCornersOptions = RequestOptions.bitmapTransform(new RoundedCorners(30));
    }

    public static void loadImage(Context context, String url, ImageView img) {
        // A null context skips the request entirely, leaving the view with whatever it already
        // shows.
        if (context == null) {
            return;
        }
        // Only exceptions thrown while the request is built or started reach this catch; a failed
        // download does not, because Glide reports it asynchronously by showing the error
        // drawable.
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, String url, ImageView img, int placeholder, int error) {
        if (context == null) {
            return;
        }
        try {
            // The caller's resource ids replace the shared defaults for this one request only; the
            // static fields are not touched.
            RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
            Glide.with(context).load(url).apply(options).into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, File file, ImageView img) {
        if (context == null) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);
            Glide.with(context)
                    .load(file)
                    .apply(options)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImage(Context context, Bitmap bitmap, ImageView img) {
        if (context == null) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);
            Glide.with(context)
                    .load(bitmap)
                    .apply(options)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the overloads above, this one has no null-context check, so a null context reaches
     * Glide.with and any exception it throws is caught and printed.
     */
    public static void loadImage(Context context, int path, ImageView img) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);
            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageCircle(Context context, String url, ImageView img) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage);
            // The second options object carries the circle transform and the error image; apply
            // merges it onto the first, so the placeholder from the first is kept.
            RequestOptions roundedCornersOptions = RequestOptions.bitmapTransform(new CircleCrop())
                    .error(errorImage);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(roundedCornersOptions)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImagedontAnimate(Context context, int path, ImageView img) {
        try {
            // dontAnimate turns off Glide's transition, so the image replaces the view's content
            // without a fade; no placeholder or error image is set here.
            Glide.with(context).load(path).dontAnimate().into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageCornor(Context context, String url, ImageView img, int radius) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);

            // The radius is used as pixels here, while the Dp2Px variants below convert it with
            // dip2px.
            RequestOptions roundedCornersOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(roundedCornersOptions)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 圆角半径单位是dp
     */
    public static void loadImageCornorDp2Px(Context context, String url, ImageView img, int radius) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);

            // The radius is taken in dp and converted with DpDxToolUtil.dip2px before being passed
            // to RoundedCorners, which works in pixels.
            RequestOptions roundedCornersOptions = RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context, radius)));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(roundedCornersOptions)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 圆角半径单位是dp
     */
    public static void loadImageCornorDp2Px(Context context, int url, ImageView img, int radius) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);

            // Same as the String overload, except that the model is an int passed to Glide's
            // load(Integer), which treats it as a resource id.
            RequestOptions roundedCornersOptions = RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context, radius)));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(roundedCornersOptions)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageSize(Context context, String url, ImageView img, int width, int height) {
        try {
            // override asks Glide to decode at width by height pixels, not at the view's size;
            // priority HIGH moves this request ahead of normal-priority loads in Glide's queue.
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage)
                    .override(width, height)
                    .priority(Priority.HIGH);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳过内存缓存
     */
    public static void loadImageSizeKipMemoryCache(Context context, String url, ImageView img) {
        try {
            // Only the memory cache is bypassed; the disk cache is still used, so a repeat load
            // may be read from disk instead of the network.
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage)
                    .skipMemoryCache(true);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageNoCache(Context context, String url, ImageView imageView) {
        try {
            // No placeholder is set, so the view keeps its previous content while loading;
            // DiskCacheStrategy.NONE below also skips the disk cache, so every call fetches the
            // url again.
            RequestOptions options = new RequestOptions()
                    .error(errorImage)
                    .skipMemoryCache(true);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预加载
     */
    public static void preloadImage(Context context, String url) {
        try {
            // preload runs the request without a view, filling Glide's caches so that a later load
            // of the same url with matching options can be served from them.
            Glide.with(context).load(url).preload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形图
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        try {
            // HIGH priority puts this request ahead of normal-priority loads queued at the same
            // time.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .circleCrop()
                    .placeholder(placeholderImage)
                    .error(errorImage)
                    .priority(Priority.HIGH);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CenterCrop runs first, so the circle and its border are cut from an image already cropped to
     * the view's proportions. The border width is taken in pixels.
     */
    public static void loadCircleWithBorderImage(Context context, String url, ImageView imageView, float borderWidth, int borderColor) {
        try {
            // The float border width is cast to int, which truncates, so 2.9f becomes a 2-pixel
            // border.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CropCircleWithBorderTransformation((int) borderWidth, borderColor)))
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, float radius) {
        try {
            // RoundedCornersTransformation gets the radius truncated to int (8.9f gives 8), a
            // margin of 0 and rounding on all four corners, applied after CenterCrop fills the
            // view's shape.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation((int) radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView, float radius, RoundedCornersTransformation.CornerType cornerType) {
        try {
            // The caller's cornerType picks which corners are rounded, for example only the top
            // ones; the radius is truncated to int as in the overload above.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation((int) radius, 0, cornerType)))
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBlurImage(Context context, String url, ImageView imageView, int radius) {
        try {
            // Blurring runs after CenterCrop, so the blur is applied to the cropped bitmap at the
            // view's proportions.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(radius)))
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes an already-decoded Bitmap as the model, which Glide still passes through the crop and
     * blur transforms.
     */
    public static void loadBlurImage(Context context, Bitmap url, ImageView imageView, int radius) {
        try {
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(radius)))
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBlurImage(Context context, String url, ImageView imageView, int radius, int sampling) {
        try {
            // The sampling value is passed to BlurTransformation as its second argument, next to
            // the radius; the other blur overloads use its one-argument constructor.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(radius, sampling)))
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBlackImage(Context context, String url, ImageView imageView) {
        try {
            // Converts the centre-cropped image to grayscale.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new GrayscaleTransformation()))
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its default handling, which
                            // shows the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the loaded drawable on the ImageView
                            // itself; returning true would leave the view unchanged.
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadGif(Context context, int url, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);

            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载图片
     */
    public static void downloadImage(Context context, String url, RequestListener<File> listener) {
        try {
            Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .addListener(listener)
                    .preload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置tv的左、上、右、下图片
     *
     * @param type     1：左 2：上 3 ：右 4： 下
     * @param rightPic 类型为左时同时设置的右边的图片
     */
    public static void setTvPicture(Context context, final String url, final TextView textView, final int type, final Drawable rightPic) {
        try {
            // One drawable per call, captured by the callback below, so that concurrent calls
            // never share a bitmap.
            final ConvertDrawable convertDrawable = new ConvertDrawable();
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(placeholderImage)
                    .error(errorImage)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // ConvertDrawable draws from this field, not from BitmapDrawable's own
                            // bitmap, so it must be set before the drawable is attached.
                            convertDrawable.bitmap = resource;
                            // setCompoundDrawables uses each drawable's existing bounds, so they
                            // are set to the bitmap's pixel size; a 48x48 bitmap is drawn at 48x48
                            // pixels with no density scaling.
                            convertDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            // A type outside 1 to 4 matches no case, so no drawable is set, but
                            // the view is still invalidated.
                            switch (type) {
                                case 1:
                                    // rightPic is used only for type 1; its bounds must already be
                                    // set by the caller, since setCompoundDrawables does not size
                                    // it.
                                    if (rightPic != null) {
                                        textView.setCompoundDrawables(convertDrawable, null, rightPic, null);
                                    } else {
                                        textView.setCompoundDrawables(convertDrawable, null, null, null);
                                    }
                                    break;
                                case 2:
                                    textView.setCompoundDrawables(null, convertDrawable, null, null);
                                    break;
                                case 3:
                                    textView.setCompoundDrawables(null, null, convertDrawable, null);
                                    break;
                                case 4:
                                    textView.setCompoundDrawables(null, null, null, convertDrawable);
                                    break;

                            }
                            // Asks the view to redraw so that the newly attached drawable appears.
                            textView.invalidate();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直接绘制所持位图的 Drawable
     */
    private static class ConvertDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Until the load completes the field is null and nothing is drawn.
            if (null != bitmap) {
                // Draws at the canvas origin at the bitmap's own size without scaling to the
                // bounds; this matches the bounds set in setTvPicture, which equal the bitmap's
                // size.
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, getPaint());
            }
        }
    }

    public static void loadImageCornorDp2Px2(Context context, ColorDrawable url, ImageView img, int radius) {
        try {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderImage)
                    .error(errorImage);
            // The ColorDrawable is loaded as the model and goes through the same dp-based rounded
            // corners as loadImageCornorDp2Px.
            RequestOptions roundedCornersOptions = RequestOptions.bitmapTransform(new RoundedCorners(DpDxToolUtil.dip2px(context, radius)));
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .apply(roundedCornersOptions)
                    .into(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
