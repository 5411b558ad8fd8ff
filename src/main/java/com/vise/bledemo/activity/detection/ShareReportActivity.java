/*
 * Shows a skin-detection report passed in the intent under "DoFaceInfo" and lets the user share a
 * picture of it. onCreate runs initViewSP8 first, which binds the views, reads the report and
 * fills the score bars through setScore. It then runs initData, which needs those views and the
 * report for the summary word, background, level badge and titles. Sharing goes doShare(View),
 * then screenshot, which after a delay draws lin_sum into a bitmap, saves it, recompresses it and
 * calls doShare(). saveImage, compressFileQuality and doShare() all use the same share_single.jpg
 * under FilePathUtil.getSkinPic(), so they must run in that order.
 */
package com.vise.bledemo.activity.detection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.UserLevelInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.GetWordUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.Water2OilUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;

public class ShareReportActivity extends AppCompatActivity {

    private ImageView im_head_icon;
    private LinearLayout lin_sum;
    LinearLayout full;
    LinearLayout full2;
    LinearLayout full3;
    LinearLayout full4;
    LinearLayout full5;
    /**
     * Bars 1 to 4 and their labels are package-private because the PosUpdater runnables in this
     * package read them directly to pass to setPos.
     */
    ProgressBar progesss1;
    ProgressBar progesss2;
    ProgressBar progesss3;
    ProgressBar progesss4;

    private ProgressBar progesss5;
    TextView progesssValue1;
    TextView progesssValue2;
    TextView progesssValue3;
    TextView progesssValue4;
    private TextView progesssValue5;
    /**
     * The report being shown. Nearly every step of initViewSP8, initData and setScore reads it, so
     * the intent must carry it.
     */
    private AllFaceInfo faceInfo;
    private TextView tv_report_type_name;
    private TextView tv_rank;
    private TextView tv_username;
    private TextView tv_title;
    private TextView tv_total_score;
    private TextView tv_pore_score;
    private TextView tv_wrinkle_score;
    /**
     * Rebuilt on every setScore call from the report's timestamp, and used only to fill the fifth
     * bar.
     */
    private Water2OilUtils mWater2OilUtils;
    private TextView tv_sum_word_tag;
    private UserInfo userInfo;
    private ScrollView sv;
    private View lin_rank;
    private TextView tv_over_sameage;
    private TextView tv_smoothness_score;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_report);
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarVisibility(this, true);
        initViewSP8();
        initData();
    }

    private void initViewSP8() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        lin_sum = findViewById(R.id.lin_sum);
        sv = findViewById(R.id.sv);

        // The report is read here, before any of the score and name fields below that depend on
        // it.
        faceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
        tv_sum_word_tag = findViewById(R.id.tv_sum_word_tag);
        userInfo = new UserInfo(getApplicationContext());

        im_head_icon = findViewById(R.id.im_head_icon);

        lin_rank = findViewById(R.id.lin_rank);
        tv_rank = findViewById(R.id.tv_rank);

        tv_username = findViewById(R.id.tv_username);

        tv_report_type_name = findViewById(R.id.tv_report_type_name);

        tv_total_score = findViewById(R.id.tv_total_score);
        tv_pore_score = findViewById(R.id.tv_pore_score);
        tv_wrinkle_score = findViewById(R.id.tv_wrinkle_score);
        tv_title = findViewById(R.id.tv_title);

        // The avatar is loaded from the URL held in the stored user info.
        GlideUtils.loadImage(getApplicationContext(), new UserInfo(getApplicationContext()).getIcon_url(), im_head_icon);
        tv_username = findViewById(R.id.tv_username);
        tv_report_type_name = findViewById(R.id.tv_report_type_name);
        tv_over_sameage = findViewById(R.id.tv_over_sameage);

        progesss1 = findViewById(R.id.progesss1);
        progesssValue1 = findViewById(R.id.progesss_value1);
        progesss2 = findViewById(R.id.progesss2);
        progesssValue2 = findViewById(R.id.progesss_value2);
        progesss3 = findViewById(R.id.progesss3);
        progesssValue3 = findViewById(R.id.progesss_value3);
        progesss4 = findViewById(R.id.progesss4);
        progesssValue4 = findViewById(R.id.progesss_value4);
        progesss5 = findViewById(R.id.progesss5);
        progesssValue5 = findViewById(R.id.progesss_value5);

        full = findViewById(R.id.full);
        full2 = findViewById(R.id.full2);
        full3 = findViewById(R.id.full3);
        full4 = findViewById(R.id.full4);
        full5 = findViewById(R.id.full5);


        lin_rank = findViewById(R.id.lin_rank);
        tv_rank = findViewById(R.id.tv_rank);

        // The level badge stays hidden unless stored level JSON exists and has a nonzero grade.
        // For example, gradeNum 3 shows "Lv3", gradeNum 0 keeps it hidden, and an empty string
        // skips parsing entirely.
        lin_rank.setVisibility(View.GONE);
        String result2 = SharePrefrencesUtil.getString(getApplicationContext(), new AppContent().getUserLevelInfo);
        if (!result2.isEmpty()) {
            Gson gson = new Gson();
            UserLevelInfoBean userLevelInfoBean = gson.fromJson(result2, UserLevelInfoBean.class);
            int gradeNum = userLevelInfoBean.getData().getGradeNum();
            tv_rank.setText("Lv" + gradeNum);
            if (gradeNum == 0) {
                lin_rank.setVisibility(View.GONE);
            } else {
                lin_rank.setVisibility(View.VISIBLE);
            }
        }

        tv_username.setText(userInfo.getNickname());
        // Appending "" makes this a String, because TextView.setText(int) would treat the score as
        // a resource id.
        tv_total_score.setText(faceInfo.getTotalScore() + "");
        // The arguments go in pore, wrinkle, smoothness and water-oil order, which fills bars 1 to
        // 4, and bar 5 is derived from the water-oil score.
        setScore(faceInfo.getPoreScore(), faceInfo.getWrinkleScore(), faceInfo.getSmoothnessScore(), faceInfo.getWaterOilScore());
        // A water-oil score of 0 hides both water-oil rows, full4 and full5.
        if (faceInfo.getWaterOilScore() == 0) {
            findViewById(R.id.full4).setVisibility(View.GONE);
            findViewById(R.id.full5).setVisibility(View.GONE);
        }
    }

    public void initData() {
        tv_sum_word_tag.setText(new GetWordUtil().getWord(faceInfo.getSummaryWordId()));
        // The image goes into a CustomTarget so it can become lin_sum's background rather than an
        // ImageView's content. onLoadCleared leaves the background as it is.
        Glide.with(this).load(R.mipmap.bg_share_report).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lin_sum.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // This applies the same badge rule as initViewSP8, again from the stored level JSON.
        lin_rank.setVisibility(View.GONE);
        String result2 = SharePrefrencesUtil.getString(getApplicationContext(), new AppContent().getUserLevelInfo);
        if (!result2.isEmpty()) {
            Gson gson = new Gson();
            UserLevelInfoBean userLevelInfoBean = gson.fromJson(result2, UserLevelInfoBean.class);
            int gradeNum = userLevelInfoBean.getData().getGradeNum();
            tv_rank.setText("Lv" + gradeNum);
            if (gradeNum == 0) {
                lin_rank.setVisibility(View.GONE);
            } else {
                lin_rank.setVisibility(View.VISIBLE);
            }
        }

        if (faceInfo != null) {
            // Types 0, 1 and 2 pick the full-face, eye and cheek titles. Any other type leaves
            // both texts as the layout set them.
            if (faceInfo.getType() == 0) {
                tv_title.setText("你的全脸检测综合报告");
                tv_report_type_name.setText("全脸检测");
            } else if (faceInfo.getType() == 1) {
                tv_title.setText("你的眼部检测综合报告");
                tv_report_type_name.setText("眼部检测");
            } else if (faceInfo.getType() == 2) {
                tv_title.setText("你的脸颊检测综合报告");
                tv_report_type_name.setText("脸颊检测");
            }
        }

        // For example, a percentile of 72 shows as "72%".
        tv_over_sameage.setText(faceInfo.getPercentile() + "%");
    }

    public void setScore(int poreValue, int wrinlesValue, int smoothness, int oilValue) {
        // The timestamp becomes a String for the Water2OilUtils constructor.
        mWater2OilUtils = new Water2OilUtils(faceInfo.getTimeStamp() + "");
        progesss1.setProgress(poreValue);
        // The label reads the progress back from the bar rather than using poreValue, so it shows
        // the value after the bar has clamped it to its range.
        progesssValue1.setText(progesss1.getProgress() + "分");
        progesss2.setProgress(wrinlesValue);
        progesssValue2.setText(progesss2.getProgress() + "分");

        progesss3.setProgress(smoothness);
        progesssValue3.setText(progesss3.getProgress() + "分");

        // The bar shows the water-oil percentage doubled, while the label shows it raw. For
        // example, oilValue 35 gives progress 70 and the label "35%".
        progesss4.setProgress((int) Math.ceil((oilValue * 2)));
        progesssValue4.setText(oilValue + "%");

        // Both the fifth bar and its label come from Water2OilUtils for this report's timestamp,
        // not straight from oilValue.
        progesss5.setProgress(mWater2OilUtils.getOilValueForProgress(oilValue));
        progesssValue5.setText(mWater2OilUtils.getOilValue(oilValue) + "%");

        setPosWay1();

        // The custom drawable goes on bars 1 to 4 after their values are set. Bar 5 keeps the
        // drawable from its layout.
        progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
    }


    /**
     * Sets the label's leftMargin so it sits near the end of the bar's fill, clamped inside a bar
     * assumed to be 210dp wide. At density 2, w is 420. With p = 50 and v = 60, pos is 210 and the
     * margin is 210 − 42 = 168. With p = 98, pos is 411, and 411 + 18 exceeds 420, so the margin
     * is 420 − 66 = 354. With p = 5, pos is 21, which is under 42, so the margin is 0.
     */
    public void setPos(ProgressBar progressBar, TextView tv){
        //得到progressBar控件的宽度
        int w = dp2px(210, this);
        MyLog.e("w=====", w + "");
        //获取textView的layoutParams
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();

        int p = progressBar.getProgress();
        // The width is 0 until the label has been laid out, and then the margin is simply pos, or
        // 0 at the left edge.
        int v = tv.getWidth();
        //计算textview所处的位置
        double pos = p * w / 100;

        // The label counts as too far right once 30% of its width past pos would pass the bar's
        // end. In that case it is pinned 1.1 label widths back from the end.
        if(pos +  v * 0.3 > w){
            //当textview当中心位置在progressBar的右边时，将textview向左移动防止，防止textview超出progressBar的右边缘超出布局
            params.leftMargin = (int) (w - v * 1.1);
        }else {
            if(pos < v * 0.7){
                //当textview当中心位置在progressBar的左边时，将textview向左移动防止，防止textview超出progressBar的左边缘超出布局
                params.leftMargin = 0;
            }else {
                //当textview的中心位置在progressBar中间时，修改textView的leftMargin属性，使文本居中
                params.leftMargin = (int) (pos - v * 0.7);
            }
        }
        //设置文本控件的参数
        tv.setLayoutParams(params);
    }

    public static int dp2px(int value, Context c){
        // Scales dp by the display density and truncates. For example, 210dp at density 3 gives
        // 630px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,c.getResources().getDisplayMetrics());
    }

    private void setPosWay1() {
    }

    public void setValue() {

        // Both branches hide full4 and full5. The branch taken only decides whether the three
        // water-oil scores are read into locals.
        if (faceInfo.getWaterOilScore() > 0 && faceInfo.getWater_oil_score_1() > 0 && faceInfo.getWater_oil_score_2() > 0) {
            full4.setVisibility(View.GONE);
            full5.setVisibility(View.GONE);
            int wo = faceInfo.getWaterOilScore();
            int w = faceInfo.getWater_oil_score_1();
            int o = faceInfo.getWater_oil_score_2();
        } else {
            full4.setVisibility(View.GONE);
            full5.setVisibility(View.GONE);
        }
    }

    /**
     * 截屏方法
     */
    private void screenshot() {
        // lin_sum must be visible and laid out before viewConversionBitmap reads its size. The
        // capture is therefore posted with a delay of AppContent.COMMENT_DELAY_SECOND milliseconds
        // rather than run at once.
        lin_sum.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                String path = FilePathUtil.getSkinPic()+"/share_single.jpg";
                ShareReportActivity.saveImage(path, viewConversionBitmap(lin_sum));
                // saveImage deletes the file when writing fails, so a missing file here ends the
                // flow before compression and sharing.
                if (!new File(path).exists()) {
                    return;
                }
                // The saved JPEG is rewritten in place at quality 90. doShare then reads this
                // smaller file.
                ShareReportActivity.compressFileQuality(Bitmap.CompressFormat.JPEG, 90);
                doShare();

            }
        }, AppContent.COMMENT_DELAY_SECOND);
    }


    public static void compressFileQuality(Bitmap.CompressFormat format, int quality) {
        // The same fixed path is both read and written. An unreadable or missing file returns
        // early and leaves the path untouched.
        Bitmap bitmap = BitmapFactory.decodeFile(FilePathUtil.getSkinPic()+"/share_single.jpg");
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos =  new ByteArrayOutputStream();
        // The whole JPEG is encoded in memory before the file is opened for writing, because
        // opening the FileOutputStream truncates it.
        bitmap.compress(format, quality, baos);
        try {
            FileOutputStream fos = new FileOutputStream(new File(FilePathUtil.getSkinPic()+"/share_single.jpg"));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            // Write errors are only printed, so callers cannot tell whether the file was
            // rewritten.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On an I/O error the error is printed and the file at the path is deleted.
     */
    public static void saveImage(String path, Bitmap bitmap) {
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(path));
            // Writes the bitmap as a quality-100 JPEG through a buffered stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            new File(path).delete();
        } catch (IOException e) {
            e.printStackTrace();
            new File(path).delete();
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap at the view's current size. Bitmap.createBitmap
     * throws if the width or height is 0, which is why screenshot makes lin_sum visible and waits
     * first.
     */
    public Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Log.d("ktag", "viewheight:" + v.getWidth() + "," + v.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */

        v.layout(0, 0, w, h);
        // The view is re-laid out at the origin with its current size so it draws at the bitmap's
        // top-left.
        v.draw(c);

        return bmp;
    }


    void doShare(){
        // Continues only when CLicktimesUtils.isFastClick() returns true.
        if(!CLicktimesUtils.isFastClick()) {
            return;
        }
        // Reports task "7" as finished and ignores both outcomes, so the share panel opens without
        // waiting for the request.
        new TaskRequestService(this).finishTask("7", new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
            }

            @Override
            public void error(String msg) {
            }
        });
        // The image comes from the recompressed share_single.jpg written just before.
        UMImage image = new UMImage(this, BitmapFactory.decodeFile(FilePathUtil.getSkinPic() + "/share_single.jpg"));
        // Opens the share panel with empty text and the image, offering only WeChat and WeChat
        // Moments. Results go to shareListener.
        new ShareAction(ShareReportActivity.this)
                .withText("")
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Starts the share flow: screenshot captures and saves the report, then calls doShare().
     */
    public void doShare(View view) {
        screenshot();
    }

    /**
     * Shows a toast for success, failure and cancellation, and also logs the throwable on failure.
     * onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(getContext(), "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AfacerToastUtil.showTextToas(getContext(), "失败");
            Log.e("ktag", "t:" + t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(getContext(), "取消了");
        }
    };
    /**
     * Gives the anonymous listener above a Context, namely the activity itself, for its toasts.
     */
    public Context getContext() {
        return this;
    }
}
