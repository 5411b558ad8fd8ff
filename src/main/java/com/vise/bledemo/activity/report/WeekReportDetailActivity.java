/*
 * Shows one weekly skin report passed in through the launching Intent, filling up to three modules
 * (full face, eye area, cheek) with score bars, week-over-week differences and an animated score
 * ring, and hiding any module whose part of the report is null. onCreate binds the views, fills
 * them from the report and then adjusts the status bar. Sharing first waits for the full-face ring
 * animation to finish. It then renders the main layout into a JPEG file with timed Handler posts,
 * and finally reads that file back into a share panel. Bar value labels are positioned after
 * layout by posted runnables, because their placement depends on measured widths.
 */
package com.vise.bledemo.activity.report;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.weeklyreport.CheekWeeklyReport;
import com.vise.bledemo.bean.weeklyreport.EyesWeeklyReport;
import com.vise.bledemo.bean.weeklyreport.FaceWeeklyReport;
import com.vise.bledemo.bean.weeklyreport.WeekReportData;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CircleProgressLittleView;
import com.vise.bledemo.view.CircleProgressView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Most fields come in three parallel groups bound in initView: plain names for the full-face
 * module, a _v2 suffix for the eye module and a _v3 suffix for the cheek module.
 */
public class WeekReportDetailActivity extends AppCompatActivity {

    private SwipeRefreshLayout mSwipeRefresh;

    private LinearLayout lin_main;
    RelativeLayout rl_quanlian;
    RelativeLayout rl_lianjia;
    RelativeLayout rl_yanbu;
    /**
     * Full-face score ring; doShare(View) watches its animation state before capturing the screen.
     */
    private CircleProgressView cpv;
    private ProgressDialog progressDialog;
    /**
     * Full-face module: four score bars with their value labels, plus three rows showing the
     * change from last week as a number and an up or down icon.
     */
    public LinearLayout lin_module_v1;
    public ProgressBar progesss1;
    public ProgressBar progesss2;
    public ProgressBar progesss3;
    public ProgressBar progesss4;
    public TextView progesss_value1;
    public TextView progesss_value2;
    public TextView progesss_value3;
    public TextView progesss_value4;
    TextView tv_pore_com_prew_1;
    private TextView tv_quanlian_over;

    TextView tv_wrinkleness_com_prew_1;
    TextView tv_smoothness_com_prew_1;
    ImageView im_pore_com_prew_1;
    ImageView im_wrinkleness_com_prew_1;
    ImageView im_smoothness_com_prew_1;


    /**
     * Eye-module ring; it uses the smaller ring view type and shares the gradient colors with the
     * other rings.
     */
    private CircleProgressLittleView cpv_yanbu;

    public LinearLayout lin_module_v2;
    public ProgressBar progesss1_v2;
    public ProgressBar progesss2_v2;
    public ProgressBar progesss3_v2;
    public ProgressBar progesss4_v2;
    public TextView progesss_value1_v2;
    public TextView progesss_value2_v2;
    public TextView progesss_value3_v2;
    public TextView progesss_value4_v2;

    ImageView im_pore_com_prew_1_v2;
    ImageView im_wrinkleness_com_prew_1_v2;
    ImageView im_smoothness_com_prew_1_v2;
    TextView tv_pore_com_prew_1_v2;
    TextView tv_wrinkleness_com_prew_1_v2;
    TextView tv_smoothness_com_prew_1_v2;
    private TextView tv_yanbu_over;


    /**
     * Cheek-module ring and views, laid out like the other two modules.
     */
    private CircleProgressLittleView cpv_lianjia;
    public LinearLayout lin_module_v3;
    public ProgressBar progesss1_v3;
    public ProgressBar progesss2_v3;
    public ProgressBar progesss3_v3;
    public ProgressBar progesss4_v3;
    public TextView progesss_value1_v3;
    public TextView progesss_value2_v3;
    public TextView progesss_value3_v3;
    public TextView progesss_value4_v3;
    ImageView im_pore_com_prew_1_v3;
    ImageView im_wrinkleness_com_prew_1_v3;
    ImageView im_smoothness_com_prew_1_v3;
    TextView tv_pore_com_prew_1_v3;
    TextView tv_wrinkleness_com_prew_1_v3;
    TextView tv_smoothness_com_prew_1_v3;
    private TextView tv_lianjia_over;
    private LinearLayout ll_share;
    private TextView tv_over_sameage;
    private TextView tv_sum_word_tag;
    /**
     * Report received from the launching Intent; initData reads it without a null check, so the
     * extra must be present.
     */
    private WeekReportData WeekreportBean;
    /**
     * Per-part reports cached by initData; a null one means that module is hidden and its fill
     * method is never called.
     */
    private FaceWeeklyReport getFaceWeeklyReport;
    private TextView tv_date;
    private EyesWeeklyReport getEyesWeeklyReport;
    private CheekWeeklyReport getCheekWeeklyReport;
    private TextView tv_chaoguo;

    /**
     * Order matters: the views must be bound before initData writes to them, and the status-bar
     * calls run last, so the transparent setup wins over the color set in setStatusBar1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_report_detail);
        // The extra key must match the one the caller used with putExtra; if it differs, this
        // returns null and initData fails.
        WeekreportBean = (WeekReportData) getIntent().getSerializableExtra("WeekreportBean");
        initView();
        initData();
        setStatusBar1();//设置状态栏
        makeStatusBarTransparent(this);

    }

    public  void back(View v){
        //返回
        onBackPressed();

    }

    /**
     * Click handler for share: shows a blocking progress dialog, then captures only once the
     * full-face ring has stopped animating, so the picture shows the final score.
     */
    public void doShare(View v){
        CProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中，请稍后...");
        // If the ring is still animating, the capture waits for the listener to report that it
        // stopped; otherwise it runs at once. Only the full-face ring is checked, not the eye or
        // cheek rings.
        if (cpv.isAnimationRunning()) {
            cpv.setAnimationRunningListener(new CircleProgressView.AnimationRunningListener() {
                @Override
                public void isAnimationRunning(Boolean isRunning) {
                    if (!isRunning) {
                        doSharePic();
                    }
                }
            });

        } else {
            doSharePic();
        }
    }

    /**
     * Captures lin_main to a file and then opens the share panel, using two delayed posts: the
     * capture at 100 ms and the cleanup and share at 1000 ms.
     */
    public  void doSharePic(){
        // The share-only section is shown and a solid background is set before capture, so they
        // appear in the image; both are undone in the second post.
        ll_share.setVisibility(View.VISIBLE);
        lin_main.setBackgroundColor(getColor(R.color.color_deddff));
        // The no-argument Handler binds to the calling (UI) thread's looper, so both runnables run
        // on the main thread in order of their delays; the file is written before doShare reads
        // it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {  //加个延迟才能获取到view
            public void run() {
                String path = FilePathUtil.getSkinPic() + File.separator + "share.jpg";
                WeekReportDetailActivity.saveImage(path, viewConversionBitmap(lin_main));
            }
        }, 100);
        // The 1000 ms post removes the share section and background, dismisses the dialog opened
        // in doShare(View), and calls doShare(), which decodes the file just saved.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {  //加个延迟才能获取到view
            public void run() {
                lin_main.setBackground(null);
                ll_share.setVisibility(View.GONE);
                CProgressDialogUtils.cancelProgressDialog();
                doShare();
            }
        }, 1000);
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size, painted over a white
     * background.
     */
    public Bitmap viewConversionBitmap(View v) {
        // The size comes from the last layout pass; a view not yet laid out reports 0, and
        // Bitmap.createBitmap throws for a zero width or height.
        int width = v.getWidth();
        int height = v.getHeight();
        Log.d("ktag", "viewheight:" + v.getWidth() + "," + v.getHeight());
        // ARGB_8888 takes 4 bytes per pixel; for example, 1080 x 3000 px is about 13 MB held in
        // memory until the bitmap is released.
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bmp);
        cv.drawColor(Color.WHITE); // 背景为白色，不加这句背景为透明色
        // Re-lays out the view at origin (0,0) with its own size, so drawing starts at the
        // bitmap's top-left corner regardless of the view's position on screen.
        v.layout(0, 0, width, height);
        v.draw(cv);
        return bmp;
    }

    //    分享被点击
    void doShare() {
        // Reports task id "7" as finished to the server, ignoring its result, and then opens a
        // share panel limited to the two WeChat targets, with the saved screenshot as its only
        // image.
        TaskRequestService requestServicee = new TaskRequestService(this);
        // Both callbacks are empty, so the share panel opens whatever the task request returns.
        requestServicee.finishTask("7", new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {

            }

            @Override
            public void error(String data) {

            }
        });

            // Decodes the file written by saveImage at the same path; this depends on the 100 ms
            // capture in doSharePic having run first.
            UMImage image = new UMImage(getContext(), BitmapFactory.decodeFile(FilePathUtil.getSkinPic() + File.separator + "share.jpg"));//本地文件
            // The share result is delivered to shareListener, which only shows a toast for each
            // outcome.
            new ShareAction(getActivity())
                    .withText("")
                    .withMedia(image)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(shareListener)
                    .open();
        }


    /**
     * 保存bitmap到本地
     *
     * @param file
     * @param bitmap
     */
    public static void saveImage(String file, Bitmap bitmap) {
        // Writes the bitmap as a JPEG at quality 100 to the given path, replacing any existing
        // file; the stream is closed in finally even if compress or flush throws.
        try {
            // 创建输出流
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // 压缩写入
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                // 关闭流
                bos.flush();
            } finally {
                // Closing the buffered stream also closes the FileOutputStream it wraps.
                bos.close();
            }
        } catch (FileNotFoundException e) {
            // Failures are only printed, so the caller gets no signal; doShare would then decode a
            // missing or old file.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 版本5.0以上的处理方式
     *
     * @param activity
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // Below API 19 there is no translucent status bar flag, so the window is left unchanged.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = activity.getWindow();
        // On API 21+, the window draws the status bar background itself with a transparent color,
        // and the layout flags let content extend under the bar.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // OR-ing with the current visibility keeps flags that are already set while adding the
            // two layout flags.
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // API 19 and 20 have no setStatusBarColor, so the translucent flag is the only option
            // there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Gradient colors for all three rings, as packed ARGB ints; the first and last entries are
     * equal, so the gradient wraps around without a visible seam.
     */
    private int[] mShaderColorss = {
            -1885231617, -1884772865,
            -1883920898, -1883199237, -1885231617};

    /**
     * Share outcome callbacks; each one only shows a short toast, and errors are also logged with
     * their Throwable.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(getContext(), "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            AfacerToastUtil.showTextToas(getContext(), "失败");

            // The Throwable's toString gives the failure class and message for debugging.
            Log.e("ktag", "t:" + t);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            AfacerToastUtil.showTextToas(getContext(), "取消了");
        }
    };

    /**
     * On API 23+, sets a white status bar and installs the layout toolbar as the action bar.
     * onCreate then calls makeStatusBarTransparent, which sets the bar color again to transparent.
     */
    protected void setStatusBar1() {
        // Below API 23, the toolbar is not installed as the action bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.white)); //改变颜色
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Binds every view field once; the layout must contain all of these ids, or the later setters
     * fail on null.
     */
    private void initView() {
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_over_sameage = (TextView) findViewById(R.id.tv_over_sameage);
        lin_main = (LinearLayout) findViewById(R.id.lin_main);

        rl_quanlian = (RelativeLayout) findViewById(R.id.rl_quanlian);
        rl_lianjia = (RelativeLayout) findViewById(R.id.rl_lianjia);
        rl_yanbu = (RelativeLayout) findViewById(R.id.rl_yanbu);

        cpv = (CircleProgressView) findViewById(R.id.cpv);
        lin_module_v1 = (LinearLayout) findViewById(R.id.lin_module_v1);
        progesss1 = (ProgressBar) findViewById(R.id.progesss1);
        progesss2 = (ProgressBar) findViewById(R.id.progesss2);
        progesss3 = (ProgressBar) findViewById(R.id.progesss3);
        progesss4 = (ProgressBar) findViewById(R.id.progesss4);
        progesss_value1 = (TextView) findViewById(R.id.progesss_value1);
        progesss_value2 = (TextView) findViewById(R.id.progesss_value2);
        progesss_value3 = (TextView) findViewById(R.id.progesss_value3);
        progesss_value4 = (TextView) findViewById(R.id.progesss_value4);

        tv_pore_com_prew_1 = (TextView) findViewById(R.id.tv_pore_com_prew_1);
        tv_quanlian_over = (TextView) findViewById(R.id.tv_quanlian_over);
        tv_wrinkleness_com_prew_1 = (TextView) findViewById(R.id.tv_wrinkleness_com_prew_1);
        tv_smoothness_com_prew_1 = (TextView) findViewById(R.id.tv_smoothness_com_prew_1);
        im_pore_com_prew_1 = (ImageView) findViewById(R.id.im_pore_com_prew_1);
        im_wrinkleness_com_prew_1 = (ImageView) findViewById(R.id.im_wrinkleness_com_prew_1);
        im_smoothness_com_prew_1 = (ImageView) findViewById(R.id.im_smoothness_com_prew_1);


        cpv_yanbu = (CircleProgressLittleView) findViewById(R.id.cpv_yanbu);
        lin_module_v2 = (LinearLayout) findViewById(R.id.lin_module_v2);
        progesss1_v2 = (ProgressBar) findViewById(R.id.progesss1_v2);
        progesss2_v2 = (ProgressBar) findViewById(R.id.progesss2_v2);
        progesss3_v2 = (ProgressBar) findViewById(R.id.progesss3_v2);
        progesss4_v2 = (ProgressBar) findViewById(R.id.progesss4_v2);
        progesss_value1_v2 = (TextView) findViewById(R.id.progesss_value1_v2);
        progesss_value2_v2 = (TextView) findViewById(R.id.progesss_value2_v2);
        progesss_value3_v2 = (TextView) findViewById(R.id.progesss_value3_v2);
        progesss_value4_v2 = (TextView) findViewById(R.id.progesss_value4_v2);
        tv_yanbu_over = (TextView) findViewById(R.id.tv_yanbu_over);
        tv_pore_com_prew_1_v2 = (TextView) findViewById(R.id.tv_pore_com_prew_1_v2);
        tv_wrinkleness_com_prew_1_v2 = (TextView) findViewById(R.id.tv_wrinkleness_com_prew_1_v2);
        tv_smoothness_com_prew_1_v2 = (TextView) findViewById(R.id.tv_smoothness_com_prew_1_v2);
        im_pore_com_prew_1_v2 = (ImageView) findViewById(R.id.im_pore_com_prew_1_v2);
        im_wrinkleness_com_prew_1_v2 = (ImageView) findViewById(R.id.im_wrinkleness_com_prew_1_v2);
        im_smoothness_com_prew_1_v2 = (ImageView) findViewById(R.id.im_smoothness_com_prew_1_v2);


        cpv_lianjia = (CircleProgressLittleView) findViewById(R.id.cpv_lianjia);
        lin_module_v3 = (LinearLayout) findViewById(R.id.lin_module_v3);
        progesss1_v3 = (ProgressBar) findViewById(R.id.progesss1_v3);
        progesss2_v3 = (ProgressBar) findViewById(R.id.progesss2_v3);
        progesss3_v3 = (ProgressBar) findViewById(R.id.progesss3_v3);
        progesss4_v3 = (ProgressBar) findViewById(R.id.progesss4_v3);
        progesss_value1_v3 = (TextView) findViewById(R.id.progesss_value1_v3);
        progesss_value2_v3 = (TextView) findViewById(R.id.progesss_value2_v3);
        progesss_value3_v3 = (TextView) findViewById(R.id.progesss_value3_v3);
        progesss_value4_v3 = (TextView) findViewById(R.id.progesss_value4_v3);
        tv_lianjia_over = (TextView) findViewById(R.id.tv_lianjia_over);
        tv_pore_com_prew_1_v3 = (TextView) findViewById(R.id.tv_pore_com_prew_1_v3);
        tv_wrinkleness_com_prew_1_v3 = (TextView) findViewById(R.id.tv_wrinkleness_com_prew_1_v3);
        tv_smoothness_com_prew_1_v3 = (TextView) findViewById(R.id.tv_smoothness_com_prew_1_v3);
        im_pore_com_prew_1_v3 = (ImageView) findViewById(R.id.im_pore_com_prew_1_v3);
        im_wrinkleness_com_prew_1_v3 = (ImageView) findViewById(R.id.im_wrinkleness_com_prew_1_v3);
        im_smoothness_com_prew_1_v3 = (ImageView) findViewById(R.id.im_smoothness_com_prew_1_v3);
        tv_chaoguo = (TextView) findViewById(R.id.tv_chaoguo);
        tv_sum_word_tag = (TextView) findViewById(R.id.tv_sum_word_tag);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);

    }

    /**
     * Fills the three modules from the report, in the order cheek, eye, face. The header date, tag
     * text and same-age percentage are overwritten by each present part, so the face values win if
     * present, then eye, then cheek.
     */
    private void initData() {
        // Any of the three getters may return null; each is handled by its own branch below.
        getFaceWeeklyReport = WeekreportBean.getFaceWeeklyReport();
        getEyesWeeklyReport = WeekreportBean.getEyesWeeklyReport();
        getCheekWeeklyReport = WeekreportBean.getCheekWeeklyReport();
        // A present part shows its module; a null part hides both its detail module and its
        // summary row.
        if(getCheekWeeklyReport!=null){
            // The weekly date must split on "-" into at least six fields. Fields 1 and 2 give the
            // start and fields 4 and 5 the end; for example, a-03-02-b-03-08 is shown as
            // 03.02~03.08.
            String s[] = getCheekWeeklyReport.getWeeklyDate().split("-");
            tv_date.setText(s[1]+"."+s[2]+"~"+s[4]+"."+s[5]);//时间
            doCheekWeeklyReport();

            tv_sum_word_tag.setText(getCheekWeeklyReport.getWeeklyTags());
            //战胜同龄人
            int age = Calendar.getInstance().get(Calendar.YEAR)-new UserInfo(getContext()).getBorn_year();
            // Age is the current calendar year minus the stored birth year. It is passed with
            // gender and the truncated average total score to the native method, whose returned
            // number is shown as text.
            tv_over_sameage.setText(""+ MyJni.DoOutdoSameAgePercent(age,new UserInfo(getContext()).getGender() ,(int) getCheekWeeklyReport.getWcdAvgTotalScore()));
        }else {
            lin_module_v3.setVisibility(View.GONE);
            rl_lianjia.setVisibility(View.GONE);
        }
        // Same steps as the cheek branch, using the eye averages; this runs after the cheek
        // branch, so it replaces the shared header values.
        if(getEyesWeeklyReport!=null){
            String s[] = getEyesWeeklyReport.getWeeklyDate().split("-");
            tv_date.setText(s[1]+"."+s[2]+"~"+s[4]+"."+s[5]);//时间
            doEyesWeeklyReport();
            //战胜同龄人
            int age = Calendar.getInstance().get(Calendar.YEAR)-new UserInfo(getContext()).getBorn_year();
            tv_sum_word_tag.setText(getEyesWeeklyReport.getWeeklyTags());
            tv_over_sameage.setText(""+ MyJni.DoOutdoSameAgePercent(age,new UserInfo(getContext()).getGender() ,(int)getEyesWeeklyReport.getWedAvgTotalScore()));
        }else {
            lin_module_v2.setVisibility(View.GONE);
            rl_yanbu.setVisibility(View.GONE);
        }
        // Runs last, so when a face report exists its date, tags and same-age percentage are the
        // ones shown.
        if(getFaceWeeklyReport!=null){
            String s[] = getFaceWeeklyReport.getWeeklyDate().split("-");
            tv_date.setText(s[1]+"."+s[2]+"~"+s[4]+"."+s[5]);//时间
            doFaceWeeklyReport();
            tv_sum_word_tag.setText(getFaceWeeklyReport.getWeeklyTags());
            //战胜同龄人
            int age = Calendar.getInstance().get(Calendar.YEAR)-new UserInfo(getContext()).getBorn_year();
            tv_over_sameage.setText(""+ MyJni.DoOutdoSameAgePercent(age,new UserInfo(getContext()).getGender() ,(int)getFaceWeeklyReport.getWfdAvgTotalScore()));
        }else {
            // With all three parts null, every module is hidden and the header views keep their
            // layout defaults.
            lin_module_v1.setVisibility(View.GONE);
            rl_quanlian.setVisibility(View.GONE);
        }

        initOtherData();
    }

    private void doFaceWeeklyReport() {
        //总体评分
        lin_module_v1.setVisibility(View.VISIBLE);
        // The difference is cast to int, which truncates toward zero: 78.9 - 75.2 = 3.7 becomes 3
        // and shows with a plus sign; 75.2 - 78.9 becomes -3 and carries its own minus. A change
        // of -0.7 becomes 0 and is shown as +0.
        if ((int) (getFaceWeeklyReport.getWfdAvgTotalScore() - getFaceWeeklyReport.getLwfdAvgTotalScore()) >= 0) {
            tv_quanlian_over.setText("比上周+" + (int) (getFaceWeeklyReport.getWfdAvgTotalScore() - getFaceWeeklyReport.getLwfdAvgTotalScore())+"分");
        } else {
            tv_quanlian_over.setText("比上周" + (int) (getFaceWeeklyReport.getWfdAvgTotalScore() - getFaceWeeklyReport.getLwfdAvgTotalScore())+"分");
        }
        //毛孔
        int i_pore = (int) (getFaceWeeklyReport.getWfdAvgPoreScore() - getFaceWeeklyReport.getLwfdAvgPoreScore());
        // Each row shows this week minus last week, truncated; zero and above gets the up icon,
        // below zero the down icon.
        tv_pore_com_prew_1.setText(i_pore + "");
        if (i_pore >= 0) {
            // Memory and disk caching are both turned off, so each icon is decoded again from
            // resources on every load.
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_pore_com_prew_1);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_pore_com_prew_1);
        }
        //细纹
        int i_wrinkleness = (int) (getFaceWeeklyReport.getWfdAvgWrinkleScore() - getFaceWeeklyReport.getLwfdAvgWrinkleScore());
        tv_wrinkleness_com_prew_1.setText(i_wrinkleness + "");
        if (i_wrinkleness >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_wrinkleness_com_prew_1);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_wrinkleness_com_prew_1);
        }
        //光滑度
        int i_smoothness = (int) (getFaceWeeklyReport.getWfdAvgSmoothnessScore() - getFaceWeeklyReport.getLwfdAvgSmoothnessScore());
        tv_smoothness_com_prew_1.setText(i_smoothness + "");
        if (i_smoothness >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_smoothness_com_prew_1);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_smoothness_com_prew_1);
        }

        // Averages are truncated to int for the bars; the fourth bar always gets 0 here.
        setScore_full_face((int) getFaceWeeklyReport.getWfdAvgPoreScore(),
                (int) getFaceWeeklyReport.getWfdAvgWrinkleScore(),
                (int) getFaceWeeklyReport.getWfdAvgSmoothnessScore(), 0);
        //圆环分数
        cpv.setShowTick(false);
        // The ring is configured 200 ms later so it has been measured; the animation then counts
        // up to the truncated total over 2000 ms.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {  //加个延迟才能获取到view
            public void run() {
                cpv.setProgressColor(mShaderColorss);
                cpv.setFlagname("分");
                cpv.showAnimation((int) getFaceWeeklyReport.getWfdAvgTotalScore(), 2000);

            }
        }, 200);
    }

    /**
     * Eye-module version of doFaceWeeklyReport. The ring animation is scheduled before the
     * comparison rows are filled, but it still starts only after the 200 ms delay.
     */
    private void doEyesWeeklyReport(){
        lin_module_v2.setVisibility(View.VISIBLE);
        //总体评分
        if ((int) (getEyesWeeklyReport.getWedAvgTotalScore() - getEyesWeeklyReport.getLwedAvgTotalScore()) >= 0) {
            tv_yanbu_over.setText("比上周+" + (int) (getEyesWeeklyReport.getWedAvgTotalScore() - getEyesWeeklyReport.getLwedAvgTotalScore())+"分");
        } else {
            tv_yanbu_over.setText("比上周" + (int) (getEyesWeeklyReport.getWedAvgTotalScore() - getEyesWeeklyReport.getLwedAvgTotalScore())+"分");
        }
        // Fills the four eye bars with the truncated pore, wrinkle and smoothness averages, plus 0
        // for the fourth bar.
        setScore_eye((int) getEyesWeeklyReport.getWedAvgPoreScore(), (int) getEyesWeeklyReport.getWedAvgWrinkleScore(), (int) getEyesWeeklyReport.getWedAvgSmoothnessScore(), 0);
        cpv_yanbu.setShowTick(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {  //加个延迟才能获取到view
            public void run() {
                cpv_yanbu.setProgressColor(mShaderColorss);
                cpv_yanbu.setFlagname("分");
                cpv_yanbu.showAnimation((int) getEyesWeeklyReport.getWedAvgTotalScore(), 2000);
            }
        }, 200);
        //毛孔
        int i_pore = (int) (getEyesWeeklyReport.getWedAvgPoreScore() - getEyesWeeklyReport.getLwedAvgPoreScore());
        tv_pore_com_prew_1_v2.setText(i_pore + "");
        if (i_pore >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_pore_com_prew_1_v2);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_pore_com_prew_1_v2);
        }
        //细纹
        int i_wrinkleness = (int) (getEyesWeeklyReport.getWedAvgWrinkleScore() - getEyesWeeklyReport.getLwedAvgWrinkleScore());
        tv_wrinkleness_com_prew_1_v2.setText(i_wrinkleness + "");
        if (i_wrinkleness >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_wrinkleness_com_prew_1_v2);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_wrinkleness_com_prew_1_v2);
        }
        //光滑度
        int i_smoothness = (int) (getEyesWeeklyReport.getWedAvgSmoothnessScore() - getEyesWeeklyReport.getLwedAvgSmoothnessScore());
        tv_smoothness_com_prew_1_v2.setText(i_smoothness + "");
        if (i_smoothness >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_smoothness_com_prew_1_v2);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_smoothness_com_prew_1_v2);
        }
    }

    /**
     * Cheek-module version of doFaceWeeklyReport, filling the smoothness row before the wrinkle
     * row; the order does not change the result.
     */
    private void doCheekWeeklyReport(){
        lin_module_v3.setVisibility(View.VISIBLE);
        //总体评分
        if ((int) (getCheekWeeklyReport.getWcdAvgTotalScore() - getCheekWeeklyReport.getLwcdAvgTotalScore()) >= 0) {
            tv_lianjia_over.setText("比上周+" + (int) (getCheekWeeklyReport.getWcdAvgTotalScore() - getCheekWeeklyReport.getLwcdAvgTotalScore())+"分");
        } else {
            tv_lianjia_over.setText("比上周" + (int) (getCheekWeeklyReport.getWcdAvgTotalScore() - getCheekWeeklyReport.getLwcdAvgTotalScore())+"分");
        }
        // Sets the four cheek bars, then the ring is configured after the usual 200 ms delay.
        setScore_cheek(getCheekWeeklyReport.getWcdAvgPoreScore(), (int) getCheekWeeklyReport.getWcdAvgWrinkleScore(), (int) getCheekWeeklyReport.getWcdAvgSmoothnessScore(), 0);
        cpv_lianjia.setShowTick(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {  //加个延迟才能获取到view
            public void run() {
                cpv_lianjia.setProgressColor(mShaderColorss);
                cpv_lianjia.setFlagname("分");
                cpv_lianjia.showAnimation((int) getCheekWeeklyReport.getWcdAvgTotalScore(), 2000);

            }
        }, 200);
        // Fills the first cheek comparison row from the pore scores, using the same truncation
        // and icon rule as the other rows.
        int i_pore = (int) (getCheekWeeklyReport.getWcdAvgPoreScore() - getCheekWeeklyReport.getLwcdAvgPoreScore());
        tv_pore_com_prew_1_v3.setText(i_pore + "");
        if (i_pore >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_pore_com_prew_1_v3);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_pore_com_prew_1_v3);
        }
        //光滑度
        int i_smoothness = (int) (getCheekWeeklyReport.getWcdAvgSmoothnessScore() - getCheekWeeklyReport.getLwcdAvgSmoothnessScore());
        tv_smoothness_com_prew_1_v3.setText(i_smoothness + "");
        if (i_smoothness >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_smoothness_com_prew_1_v3);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_smoothness_com_prew_1_v3);
        }
        //细纹
        int i_wrinkleness = (int) (getCheekWeeklyReport.getWcdAvgWrinkleScore() - getCheekWeeklyReport.getLwcdAvgWrinkleScore());
        tv_wrinkleness_com_prew_1_v3.setText(i_wrinkleness + "");
        if (i_wrinkleness >= 0) {
            Glide.with(getContext()).
                    load(R.mipmap.shangshen).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_wrinkleness_com_prew_1_v3);
        } else {
            Glide.with(getContext()).
                    load(R.mipmap.xiajiang).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(im_wrinkleness_com_prew_1_v3);
        }
    }

    /**
     * 逐个设置各项评分
     *
     * @param pore
     * @param wrinkle
     * @param elastic
     * @param rigidity
     */
    public void setScore_full_face(int pore, int wrinkle, int elastic, int rigidity) {
        // ProgressBar clamps the value to its range, so each label shows the value read back from
        // the bar, not the raw argument; for example, 130 on a bar with a maximum of 100 shows
        // 100.
        progesss1.setProgress(pore);
        progesss_value1.setText(progesss1.getProgress() + "");
        progesss2.setProgress(wrinkle);
        progesss_value2.setText(progesss2.getProgress() + "");
        progesss3.setProgress(elastic);
        progesss_value3.setText(progesss3.getProgress() + "");
        progesss4.setProgress(rigidity);
        progesss_value4.setText(progesss4.getProgress() + "");

        // Label positions are scheduled now but are computed after the next layout, when the label
        // widths are known.
        setPosWay1();
        // Each bar gets its own drawable instance from resources, so the bars do not share
        // drawable state.
        progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
    }


    private void initOtherData() {

    }

    /**
     * Posting to each label's queue delays setPos until the label has been measured; run directly
     * here, getWidth would still be 0 on first display.
     */
    private void setPosWay1() {
        progesss_value1.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss1, progesss_value1);
            }
        });

        progesss_value2.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss2, progesss_value2);
            }
        });
        progesss_value3.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss3, progesss_value3);
            }
        });
        progesss_value4.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss4, progesss_value4);
            }
        });
    }

    //眼部
    public void setScore_eye(int pore, int wrinkle, int elastic, int rigidity) {
        // Same steps as setScore_full_face for the eye bars, using the red bar drawable.
        progesss1_v2.setProgress(pore);
        progesss_value1_v2.setText(progesss1_v2.getProgress() + "");
        progesss2_v2.setProgress(wrinkle);
        progesss_value2_v2.setText(progesss2_v2.getProgress() + "");
        progesss3_v2.setProgress(elastic);
        progesss_value3_v2.setText(progesss3_v2.getProgress() + "");
        progesss4_v2.setProgress(rigidity);
        progesss_value4_v2.setText(progesss4_v2.getProgress() + "");

        setPosWay1_eye();
        progesss1_v2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_red));
        progesss2_v2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_red));
        progesss3_v2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_red));
        progesss4_v2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_red));
    }

    /**
     * Eye-module counterpart of setPosWay1: it queues setPos for each of the four eye labels until
     * they have been measured.
     */
    private void setPosWay1_eye() {
        progesss_value1_v2.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss1_v2, progesss_value1_v2);
            }
        });

        progesss_value2_v2.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss2_v2, progesss_value2_v2);
            }
        });
        progesss_value3_v2.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss3_v2, progesss_value3_v2);
            }
        });
        progesss_value4_v2.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss4_v2, progesss_value4_v2);
            }
        });
    }

    /**
     * 逐个设置各项评分
     *
     * @param pore
     * @param wrinkle
     * @param elastic
     * @param rigidity
     */
    public void setScore_cheek(int pore, int wrinkle, int elastic, int rigidity) {
        // Same steps as setScore_full_face for the cheek bars, using the blue bar drawable.
        progesss1_v3.setProgress(pore);
        progesss_value1_v3.setText(progesss1_v3.getProgress() + "");
        progesss2_v3.setProgress(wrinkle);
        progesss_value2_v3.setText(progesss2_v3.getProgress() + "");
        progesss3_v3.setProgress(elastic);
        progesss_value3_v3.setText(progesss3_v3.getProgress() + "");
        progesss4_v3.setProgress(rigidity);
        progesss_value4_v3.setText(progesss4_v3.getProgress() + "");

        setPosWay1_cheek();
        progesss1_v3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_blue));
        progesss2_v3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_blue));
        progesss3_v3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_blue));
        progesss4_v3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_blue));
    }

    /**
     * Cheek-module counterpart of setPosWay1: it queues setPos for each of the four cheek labels
     * until they have been measured.
     */
    private void setPosWay1_cheek() {
        progesss_value1_v3.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss1_v3, progesss_value1_v3);
            }
        });

        progesss_value2_v3.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss2_v3, progesss_value2_v3);
            }
        });
        progesss_value3_v3.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss3_v3, progesss_value3_v3);
            }
        });
        progesss_value4_v3.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss4_v3, progesss_value4_v3);
            }
        });
    }

    /**
     * Moves a value label horizontally so it sits near the end of its bar's filled part, inside a
     * track assumed to be 200 dp wide. The label's parent must use margin layout params, or the
     * cast fails.
     */
    public void setPos(ProgressBar mProgress, TextView textView) {
        // The progress is treated as a percentage of the track; a bar with a different maximum
        // would place the label off scale.
        int pro = mProgress.getProgress();
        // Converts the fixed 200 dp track width to pixels; at density 2.0 this gives m = 400.
        int m = dp2px(200, getContext());
        MyLog.e("w=====", m + "");
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();

        int tw = textView.getWidth();
        // pro * m / 100 is computed in int arithmetic before the result becomes a double, so the
        // fraction is dropped; pro = 33 with m = 400 gives 132.
        double px = pro * m / 100;
        // Near the right end, the label is pinned so it stays inside the track; with m = 400, tw =
        // 60 and pro = 100, px = 400 and leftMargin = 400 - 66 = 334.
        if (px + 0.3 * tw > m) {
            lp.leftMargin = (int) (m - 1.1 * tw);
        } else if (px < 0.7 * tw) {
            lp.leftMargin = 0;
        } else {
            // Otherwise the label's right part lines up at the fill end; with pro = 50, px = 200
            // and leftMargin = 200 - 42 = 158.
            lp.leftMargin = (int) (px - 0.7 * tw);
        }
        // Setting the params again triggers a new layout so the margin change takes effect.
        textView.setLayoutParams(lp);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(int dpValue, Context context) {
        // Uses the display metrics of the given context's resources, so the result follows that
        // context's screen density; the cast truncates, so 200 dp at density 2.625 gives 525.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs a tracking event each time the screen comes to the foreground; onPause sends the
        // same call with 0 in place of 1.
        SettingRequestService.addBuriedPoint(this, 2,1,10270);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Counterpart of the onResume event, sent each time the screen leaves the foreground.
        SettingRequestService.addBuriedPoint(this, 2,0,10270);
    }

    /**
     * Both helpers return this activity; library calls such as ShareAction and Glide receive it as
     * their Activity or Context.
     */
    private Activity getActivity(){
        return  this;
    }

    public Activity getContext(){
        return  this;
    }

}
