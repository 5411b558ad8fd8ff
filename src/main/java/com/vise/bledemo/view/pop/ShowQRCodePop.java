/*
 * Shows a QR image loaded from a path, with the last six characters of the user id under it, and
 * offers two actions. The back action shrinks the content while moving it halfway toward the
 * caller's screen point, notifies the listener, and dismisses after the animation's 1200 ms. The
 * save action draws the QR area onto a white bitmap and writes it as a JPEG under the external
 * storage root. After 500 ms it closes the progress dialog and, if the write set imageSaved, has
 * the media scanner index the file.
 */
package com.vise.bledemo.view.pop;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.FileUtils;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.UserInfo;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import razerdp.basepopup.BasePopupWindow;

/**
 * 显示二维码的pop
 */
public class ShowQRCodePop extends BasePopupWindow {
    private CardView cv_preservation;
    private LinearLayout llBg;
    private LinearLayout ll_content;
    private TextView iv_back;
    private ImageView ivPic;
    /**
     * Image source given to the constructor and loaded into ivPic by Glide; the save handler uses
     * its own local path for the output file.
     */
    private String path;
    private LinearLayout ll_code;
    private TextView tvNumber;
    Context context;
    /**
     * Optional callback; both call sites check it for null first.
     */
    PopOnClickListener popOnClickListener;

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    /**
     * The layout must be set before initView looks up views. The context must be an Activity,
     * because the save handler casts it to one. location should hold at least an x at index 0 and
     * a y at index 1, in screen pixels.
     */
    public ShowQRCodePop(Context context, String path, int[] location) {
        super(context);
        setContentView(R.layout.pop_show_qr_code);
        this.context = context;
        this.location = location;
        this.path = path;
        initView();
        initData();
        initOnClickListener();
    }

    private void initData() {
        // A null or empty path dismisses the pop inside its constructor, before the image or
        // number is filled in.
        if (path == null || path.equals("")) {
            dismiss();
            return;
        }
        GlideUtils.loadImage(context, path, ivPic);
        // The id needs at least six characters, or substring throws; for an id "12345678" this
        // shows "345678".
        tvNumber.setText(UserInfo.user_id.substring(UserInfo.user_id.length() - 6));
    }

    private void initView() {
        llBg = findViewById(R.id.ll_bg);
        ll_content = findViewById(R.id.ll_content);
        ll_code = findViewById(R.id.ll_code);
        ivPic = findViewById(R.id.iv_pic);
        tvNumber = findViewById(R.id.tv_number);
        iv_back = findViewById(R.id.iv_back);
        cv_preservation = findViewById(R.id.cv_preservation);
    }

    private void initOnClickListener() {
        iv_back.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                try {
                    // Filled with the content's current top-left screen x and y, so the offsets
                    // below are relative to where the content is drawn now.
                    int[] contentLocation = new int[2];
                    ll_content.getLocationOnScreen(contentLocation);
                    // The offset is half the signed distance, in integer division. A
                    // target x of 100 and a content x of 39 give 61/2 = 30 pixels.
                    ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(ll_content, "translationX", 0F, (location[0] - contentLocation[0]) / 2);
                    ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(ll_content, "translationY", 0F, (location[1] - contentLocation[1]) / 2);
                    // Both scales go from 1 to 0, so the content shrinks to nothing while it
                    // moves.
                    ObjectAnimator objectAnimatorX1 = ObjectAnimator.ofFloat(ll_content, "scaleX", 1F, 0);
                    ObjectAnimator objectAnimatorY1 = ObjectAnimator.ofFloat(ll_content, "scaleY", 1F, 0);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorY, objectAnimatorX1, objectAnimatorY1);
                    animatorSet.setDuration(1200);
                    animatorSet.start();
                    // The listener fires at the start of the animation, not after it finishes.
                    if (popOnClickListener != null)
                        popOnClickListener.popOnClickListener(v);
                    // The delay equals the animator duration, so the pop closes just as the
                    // content vanishes; change both values together.
                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 1200);
                } catch (Exception e) {
                    // Any failure here, such as a location array shorter than two, skips the
                    // animation but still notifies the listener and dismisses at once.
                    if (popOnClickListener != null)
                        popOnClickListener.popOnClickListener(v);
                    dismiss();
                }
            }
        });

        cv_preservation.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The progress dialog stays up until the delayed task below cancels it.
                CProgressDialogUtils.showProgressDialog((Activity) context);
                //保存到相册
                FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory() + "/aydo");
                // The millisecond timestamp gives each save its own file name, so earlier images
                // are not overwritten.
                String path = Environment.getExternalStorageDirectory() + "/aydo/wx_qw_code_" + System.currentTimeMillis() + ".jpg";
                // ll_code must already be laid out. A zero width or height makes
                // Bitmap.createBitmap throw.
                saveImage(path, viewConversionBitmap(ll_code));
                // The file is written synchronously above. After 500 ms the dialog closes and, if
                // the file was saved, the media scanner indexes it so it appears in the gallery.
                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CProgressDialogUtils.cancelProgressDialog();
                        if (!imageSaved)
                            return;
                        // Passing null MIME types lets the scanner infer the type from the .jpg
                        // extension.
                        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
                        Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
                    }
                }, 500);
            }
        });
    }

    /**
     * This writes bmp as a JPEG at quality 100. Failures are printed and recorded in
     * imageSaved.
     */
    public void saveImage(String path, Bitmap bmp) {
        // Cleared first, so a failed write is never reported as saved because of an earlier
        // success.
        imageSaved = false;
        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(path));  // 文件要保存的路径
            // JPEG has no alpha channel, which is why viewConversionBitmap paints a white
            // background first.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // Reached only when compress, flush and close all return without an exception.
            imageSaved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //生成位图
    public Bitmap viewConversionBitmap(View v) {
        // Uses the view's current laid-out size, so the bitmap matches what is on screen pixel for
        // pixel.
        int w = v.getWidth();
        int h = v.getHeight();
        Log.d("ktag", "viewheight:" + v.getWidth() + "," + v.getHeight());

        // ARGB_8888 takes four bytes per pixel; a 600 by 800 view needs 1,920,000 bytes.
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.draw(c);
        return bmp;
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }

    /**
     * Screen point that the back animation moves toward: index 0 is x, index 1 is y.
     */
    private int[] location;

    /**
     * Shared between saveImage and the delayed task in the save handler, which reads it 500 ms
     * after the write.
     */
    private boolean imageSaved;


}
