/*
 * Shows a summary screen for a finished training session and lets the user share a screenshot of
 * it. The screen is filled from a record passed in the launching intent, plus the stored user's
 * avatar and nickname. Tapping the show-off button hides that button, reveals a bottom image and
 * shows a progress dialog. After a short delay it draws frameLayout into a JPEG at a fixed path; a
 * later delayed step restores the two views and opens a share panel with that file. The JPEG path
 * is the only state that the capture step and the share step share.
 */
package com.vise.bledemo.activity.curriculum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.AddTrainingRecordBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;

public class TrainingOverActivity extends BaseActivity{

    private ImageView ivBack;
    private ImageView ivTopPic;
    private NiceImageView nivPic;
    private TextView tvName,tvTime,tvTitle;
    private TextView tvOne,tvTwo,tvThreeTime,tvShowOff;
    private ImageView iv_bottom;
    private FrameLayout frameLayout;
    private TextView tv_training_time;

    private AddTrainingRecordBean.DataBean recordBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        ivTopPic = findViewById(R.id.iv_top_pic);
        nivPic = findViewById(R.id.niv_pic);
        tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        tvTitle = findViewById(R.id.tv_title);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThreeTime = findViewById(R.id.tv_three_time);
        tvShowOff = findViewById(R.id.tv_show_off);
        iv_bottom = findViewById(R.id.iv_bottom);
        frameLayout = findViewById(R.id.frame_layout);
        tv_training_time = findViewById(R.id.tv_training_time);
    }

    @Override
    protected void initData() {
        // If the intent has no extra under this key, recordBean stays null, the record fields
        // below are skipped, and only the avatar and nickname are filled.
        recordBean= (AddTrainingRecordBean.DataBean) getIntent().getSerializableExtra("AddTrainingRecordBean");

        UserInfo userInfo=new UserInfo(this);
        GlideUtils.loadImage(this,userInfo.getIcon_url(),nivPic);
        tvName.setText(userInfo.getNickname());

        if(recordBean!=null){
            GlideUtils.loadImage(this,recordBean.getPicUrl(),ivTopPic);
            tvTime.setText(TimeUtils.millis2String(recordBean.getInsertTimeX(),"yyyy-MM-dd HH:mm"));
            tvTitle.setText(recordBean.getCourseTitle());
            // The number is turned into a string with +"" because TextView.setText(int) would
            // treat an int as a string resource id.
            tvTwo.setText(recordBean.getFinishedSectionCount()+"");
            tvOne.setText(recordBean.getTrainingNum()+"");

            // getTrainingTime() is in seconds. Shown as "mm:ss", or "h:mm:ss" from one hour up.
            long totalSeconds = recordBean.getTrainingTime();
            // Example: 3725 seconds gives hours 1, minutes 3725 % 3600 / 60 = 2 and seconds 5,
            // shown as "1:02:05"; 125 seconds gives hours 0 and is shown as "02:05".
            long hours = totalSeconds / 3600;
            tvThreeTime.setText(hours > 0
                    ? String.format(Locale.US, "%d:%02d:%02d", hours, totalSeconds % 3600 / 60, totalSeconds % 60)
                    : String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60));

        }

    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        tvShowOff.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The button is hidden before the capture so it does not appear in the shared
                // picture; the 1000 ms step in doSharePic shows it again.
                tvShowOff.setVisibility(View.GONE);
                doSharePic();
            }
        });

    }

    /**保存截图并且分享**/
    public void doSharePic(){
        // The bottom image is visible only while the capture runs, so it appears in the screenshot
        // but not on the normal screen.
        iv_bottom.setVisibility(View.VISIBLE);
        CProgressDialogUtils.showProgressDialog(this);
        // The capture waits 100 ms so the visibility changes made just before can reach the view
        // tree before frameLayout is drawn.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                String path= FilePathUtil.getSkinPic() + "/share_training.jpg";
                saveImage(path,viewConversionBitmap(frameLayout));

            }
        },100);
        // This runs 1000 ms after the tap, well after the 100 ms capture, so the file is normally
        // written by the time doShare reads it.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvShowOff.setVisibility(View.VISIBLE);
                iv_bottom.setVisibility(View.GONE);
                doShare();
            }
        },1000);
    }
    void doShare(){
        // Both callbacks are empty, so the outcome of this task report has no effect on the
        // sharing below.
        new TaskRequestService(this).finishTask("7", new ResponseCallBack() {
            @Override
            public void success(String message) throws JSONException {

            }

            @Override
            public void error(String msg) {

            }
        });
        // Closes the progress dialog that doSharePic opened, even when the method returns early
        // just below.
        CProgressDialogUtils.cancelProgressDialog();
        String path= FilePathUtil.getSkinPic() + "/share_training.jpg";
        // The path must match the one written in doSharePic; if saveImage failed and deleted the
        // file, nothing is shared.
        if (!new File(path).exists()) {
            return;
        }
        UMImage umimages = new UMImage(this,  BitmapFactory.decodeFile(path));
        // The share panel offers only the two WEIXIN targets with empty text, and shareListener
        // receives the outcome.
        new ShareAction(this)
                .withText("")  //分享内容
                .withMedia(umimages)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    /**
     * 将bitmap以JPEG格式保存到指定路径
     */
    public static void saveImage(String filePath, Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            // JPEG has no alpha channel, which is why viewConversionBitmap first fills the bitmap
            // with white; 80 is the compression quality on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            // On a write error the file at the path is deleted, so doShare shares no stale picture.
            e.printStackTrace();
            new File(filePath).delete();
        } catch (IOException e) {
            e.printStackTrace();
            new File(filePath).delete();
        }
    }

    /**
     * 将view转换为bitmap
     */
    public Bitmap viewConversionBitmap(View v) {//  创建一个view对应的bitmap
        // The view's current measured size is used, so a view with zero width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        int w = v.getWidth();  //获取传入v的宽高
        int h = v.getHeight();
        Log.d("ktag","viewheight:"+v.getWidth()+","+v.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        // This lays the view out at the origin with its own size, so draw renders it into the
        // bitmap's top-left corner.
        v.layout(0, 0, w, h);  // 调用系统方法绘制
        v.draw(c);
        return bmp;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_training_over;
    }


    /**
     * Passed to ShareAction in doShare; it shows one toast for each final outcome and does nothing
     * on start.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(TrainingOverActivity.this, "成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 出错原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AfacerToastUtil.showTextToas(TrainingOverActivity.this, "失败");
            // The error is also logged under the same "ktag" tag used in viewConversionBitmap.
            Log.e("ktag", "t:" + t);

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(TrainingOverActivity.this, "取消了");
        }
    };
}
