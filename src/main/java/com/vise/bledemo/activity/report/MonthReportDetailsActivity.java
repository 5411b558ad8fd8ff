/*
 * Displays one monthly report fetched by the id handed to start, and lets the user share a
 * screenshot of its top area. getMonthlyReportInfo drives the screen. On a good response it first
 * fills the score rings and percentile through assignmentData. It then either shows a blocking
 * popup when the report is not committed, or fills the title, the per-group progress bars, two
 * collapsible web sections and the level texts. The initial load, retry and swipe refresh all send
 * that same request, and the swipe spinner and error view reflect its outcome. Sharing waits for
 * the main ring's animation, renders ll_top_view into a JPEG file, reads it back and opens a share
 * panel.
 */
package com.vise.bledemo.activity.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.skin.SkinTestActivity;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.MonthlyReportInfoBean;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.ReportRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.JavaScriptObject;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.CircleProgressLittleView;
import com.vise.bledemo.view.CircleProgressView;
import com.vise.bledemo.view.ToggleWebView;
import com.vise.bledemo.view.pop.MonthReportPop;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Overrides the BaseActivity hooks getLayoutResId, initView, initData and initClick. The click
 * handlers set up in initClick use views bound in initView and the requestService created in
 * initData, so both must have run before any click arrives.
 */
public class MonthReportDetailsActivity extends BaseActivity {

    private ImageView ivBack;
    private Space space;
    private TextView tvTitle;
    private TextView tvMonthShare;
    private RelativeLayout rlQuanlian;
    private RelativeLayout rlYanbu;
    private RelativeLayout rlLianjia;
    private TextView tvPercentile;
    private LinearLayout llQuanlan;
    private TextView tvOneNum1;
    private TextView tvOneNum2;
    private TextView tvOneNum3;
    private TextView tvOneNum11;
    private TextView tvOneNum22;
    private TextView tvOneNum33;
    private LinearLayout llYanbu;
    private TextView tvTwoNum1;
    private TextView tvTwoNum2;
    private TextView tvTwoNum3;
    private TextView tvTwoNum11;
    private TextView tvTwoNum22;
    private TextView tvTwoNum33;
    private LinearLayout llYanjia;
    private TextView tvThreeNum1;
    private TextView tvThreeNum2;
    private TextView tvThreeNum3;
    private TextView tvThreeNum11;
    private TextView tvThreeNum22;
    private TextView tvThreeNum33;
    private CircleProgressView cpv;
    private NestedScrollView nestedScrollView;
    private CircleProgressLittleView cpvYanbu;
    private TextView tvYanbuOver;
    private CircleProgressLittleView cpvLianjia;
    private TextView tvLianjiaOver;
    private TextView tvQuanlianOver;
    private ImageView iv_more1;
    private ImageView iv_more2;
    private ToggleWebView webView1;
    private ToggleWebView webView2;
    private TextView tvCollect1;
    private TextView tvCollect11;
    private TextView tvCollect2;
    private TextView tvCollect22;
    private TextView tvAllLevel;
    private TextView tvAllContent;
    private TextView tvOneLevel;
    private TextView tvOneContent;
    private TextView tvTwoLevel;
    private TextView tvTwoContent;
    private TextView tvThreeLevel;
    private TextView tvThreeContent;
    /**
     * ll_top_view is the region rendered into the share image, and ll_share is made visible only
     * while that image is being captured.
     */
    private LinearLayout ll_top_view;
    private ImageView iv_bottom;
    private LinearLayout ll_share;
    private  ImageView tvOpen1;
    private  ImageView tvOpen2;

    // 请求服务
    private ReportRequestService requestService;
    /**
     * Read from the launching intent in initData and reused for every fetch, including retry and
     * swipe refresh. It is null when the activity was started without that extra.
     */
    private  String monthlyReportId;

    /**
     * Extra key written by start and read back by initData, so both sides must keep using this one
     * constant.
     */
    private  static String  MONTHLYREPORTID="monthlyReportId";

    /**
     * Static launcher that places the report id under MONTHLYREPORTID so initData can read it
     * back.
     */
    public static void start(Activity context,String monthlyReportId) {
        Intent intents = new Intent(context, MonthReportDetailsActivity.class);
        intents.putExtra(MONTHLYREPORTID,monthlyReportId);
        context.startActivity(intents);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_month_report_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //沉浸式状体栏
        BarUtils.transparentStatusBar(this);
        // The spacer is handed to the base class right after the status bar is made transparent.
        setStatusBarHeight(space = findViewById(R.id.space));

        space = findViewById(R.id.space);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivShare = findViewById(R.id.iv_share);
        rlQuanlian = findViewById(R.id.rl_quanlian);
        cpv = findViewById(R.id.cpv);
        tvQuanlianOver = findViewById(R.id.tv_quanlian_over);
        rlYanbu = findViewById(R.id.rl_yanbu);
        cpvYanbu = findViewById(R.id.cpv_yanbu);
        tvYanbuOver = findViewById(R.id.tv_yanbu_over);
        rlLianjia = findViewById(R.id.rl_lianjia);
        cpvLianjia = findViewById(R.id.cpv_lianjia);
        tvLianjiaOver = findViewById(R.id.tv_lianjia_over);
        tvPercentile = findViewById(R.id.tv_percentile);

        llQuanlan = findViewById(R.id.ll_quanlan);
        tvOneNum1 = findViewById(R.id.tv_one_num1);
        oneProgesss1 = findViewById(R.id.one_progesss1);
        ivOne1 = findViewById(R.id.iv_one1);
        tvOneNum11 = findViewById(R.id.tv_one_num11);
        tvOneNum2 = findViewById(R.id.tv_one_num2);
        oneProgesss2 = findViewById(R.id.one_progesss2);
        ivOne2 = findViewById(R.id.iv_one2);
        tvOneNum22 = findViewById(R.id.tv_one_num22);
        tvOneNum3 = findViewById(R.id.tv_one_num3);
        oneProgesss3 = findViewById(R.id.one_progesss3);
        ivOne3 = findViewById(R.id.iv_one3);
        tvOneNum33 = findViewById(R.id.tv_one_num33);

        llYanbu = findViewById(R.id.ll_yanbu);

        tvTwoNum1 = findViewById(R.id.tv_two_num1);
        twoProgesss1 = findViewById(R.id.two_progesss1);
        ivTwo1 = findViewById(R.id.iv_two1);
        tvTwoNum11 = findViewById(R.id.tv_two_num11);
        tvTwoNum2 = findViewById(R.id.tv_two_num2);
        twoProgesss2 = findViewById(R.id.two_progesss2);
        ivTwo2 = findViewById(R.id.iv_two2);
        tvTwoNum22 = findViewById(R.id.tv_two_num22);
        tvTwoNum3 = findViewById(R.id.tv_two_num3);
        twoProgesss3 = findViewById(R.id.two_progesss3);
        ivTwo3 = findViewById(R.id.iv_two3);
        tvTwoNum33 = findViewById(R.id.tv_two_num33);

        llYanjia = findViewById(R.id.ll_yanjia);

        tvThreeNum1 = findViewById(R.id.tv_three_num1);
        threeProgesss1 = findViewById(R.id.three_progesss1);
        ivThree1 = findViewById(R.id.iv_three1);
        tvThreeNum11 = findViewById(R.id.tv_three_num11);
        tvThreeNum2 = findViewById(R.id.tv_three_num2);
        threeProgesss2 = findViewById(R.id.three_progesss2);
        ivThree2 = findViewById(R.id.iv_three2);
        tvThreeNum22 = findViewById(R.id.tv_three_num22);
        tvThreeNum3 = findViewById(R.id.tv_three_num3);
        threeProgesss3 = findViewById(R.id.three_progesss3);
        ivThree3 = findViewById(R.id.iv_three3);
        tvThreeNum33 = findViewById(R.id.tv_three_num33);

        tvMonthShare = findViewById(R.id.tv_month_share);

        nestedScrollView = findViewById(R.id.nestedScrollView);
        webView1 = findViewById(R.id.webView1);
        tvCollect1 = findViewById(R.id.tv_collect1);
        tvCollect11 = findViewById(R.id.tv_collect11);
        tvOpen1 = findViewById(R.id.iv_more1);
        // Both toggle icons, tvOpen1 here and tvOpen2 below, load the same toggle_more drawable
        // through Glide.
        Glide.with(this).load(R.drawable.toggle_more).into(tvOpen1);


        webView2 = findViewById(R.id.webView2);
        tvCollect2 = findViewById(R.id.tv_collect2);
        tvCollect22 = findViewById(R.id.tv_collect22);
        tvOpen2 = findViewById(R.id.iv_more2);
        Glide.with(this).load(R.drawable.toggle_more).into(tvOpen2);
        tvAllLevel = findViewById(R.id.tv_all_level);
        tvAllContent = findViewById(R.id.tv_all_content);
        tvOneLevel = findViewById(R.id.tv_one_level);
        tvOneContent = findViewById(R.id.tv_one_content);
        tvTwoLevel = findViewById(R.id.tv_two_level);
        tvTwoContent = findViewById(R.id.tv_two_content);
        tvThreeLevel = findViewById(R.id.tv_three_level);
        tvThreeContent = findViewById(R.id.tv_three_content);

        ll_top_view = findViewById(R.id.ll_top_view);
        iv_bottom = findViewById(R.id.iv_bottom);
        ll_share = findViewById(R.id.ll_share);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.bg_swipe_refresh);
        // errorView and its tvRefresh control form the failure state that getMonthlyReportInfo
        // shows and hides.
        errorView = findViewById(R.id.error_view);
        tvRefresh = findViewById(R.id.tv_refresh);

        ivLine1 = findViewById(R.id.iv_line1);
        ivLine2 = findViewById(R.id.iv_line2);
    }

    @Override
    protected void initData() {
        monthlyReportId = getIntent().getStringExtra(MONTHLYREPORTID);

        // requestService must exist before getMonthlyReportInfo runs, and the next line calls it
        // immediately.
        requestService = new ReportRequestService(this);
        getMonthlyReportInfo();
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }

        });
        // tvMonthShare and ivShare start the same screenshot-and-share flow.
        tvMonthShare.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                doSharePic();
            }

        });
        ivShare.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                doSharePic();
            }

        });

        // Retry after a failure and pull-to-refresh both rerun the full fetch, which fills every
        // view again from scratch.
        tvRefresh.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getMonthlyReportInfo();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMonthlyReportInfo();
            }
        });

    }

    private LinearLayout errorView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvRefresh;
    /**
     * ivLine1 is the scroll target used after the second web section is clamped to a fixed height.
     */
    private ImageView ivLine1,ivLine2,ivShare;
    /**
     * Shows the swipe spinner, then fetches the report for monthlyReportId, and both callbacks
     * stop the spinner. success hides errorView first, so a successful response clears an earlier
     * failure even if parsing then shows the error view again.
     */
    private void getMonthlyReportInfo() {
        swipeRefreshLayout.setRefreshing(true);
        requestService.getMonthlyReportInfo(monthlyReportId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                errorView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                try {
                    // A malformed body, a null data object or any exception thrown while filling
                    // views ends in the catch below.
                    MonthlyReportInfoBean mReportInfoBean = new Gson().fromJson(result, MonthlyReportInfoBean.class);
                    // When the flag is false, only the server message is toasted and the views
                    // keep what an earlier load put in them.
                    if (mReportInfoBean.isFlag()) {
                        // Runs before the commit check, so the rings, deltas and percentile are
                        // filled and animate even when the popup below is about to block the
                        // screen.
                        assignmentData(mReportInfoBean.getData());
                        final MonthlyReportInfoBean.DataBean data = mReportInfoBean.getData();
                        // Any value other than 1 shows the popup and skips the title, progress
                        // bars, web sections and levels entirely.
                        if (data.getIsCommit() != 1) {
                            initMonthReportPop();
                        } else {

                            // For a title value T the header reads T followed by 月月报.
                            tvTitle.setText(mReportInfoBean.getData().getMonthlyReportTitle() + "月月报");
                            setProgress(data);

                            // The two web sections are handled independently, so a blank URL hides
                            // only its own section; each non-blank one also registers the scroll
                            // listener again.
                            assignmentWeb(data.getSkinCarePlanUrl(), webView1, tvCollect1, tvCollect11, tvOpen1);
                            assignmentWeb(data.getSkinCareTrendUrl(), webView2, tvCollect2, tvCollect22, tvOpen2);
                            initFourData(data);

                        }
                    } else {
                        ToastUtil.showMessage(mReportInfoBean.getMessage());
                    }

                } catch (Exception e) {
                    // The exception text is toasted and the error view is shown; the spinner was
                    // already stopped above.
                    ToastUtil.showMessage(" e:" + e.toString());
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String errMsg) {
                // A request failure leaves the current content in place and only shows the error
                // view with its retry control.
                errorView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The overall level and the three sub-levels all come from the Mfd scores; the Med and Mcd
     * groups get no level text, and the comment strings are shown as received.
     */
    private void initFourData(MonthlyReportInfoBean.DataBean data) {
        tvAllLevel.setText(getLevel(data.getMfdAvgTotalScore()));
        tvOneLevel.setText(getLevel(data.getMfdAvgPoreScore()));
        tvTwoLevel.setText(getLevel(data.getMfdAvgWrinkleScore()));
        tvThreeLevel.setText(getLevel(data.getMfdAvgSmoothnessScore()));
        tvAllContent.setText( data.getGeneralComments());
        tvOneContent.setText(data.getPoreComments());
        tvTwoContent.setText(data.getWrinkleComments());
        tvThreeContent.setText( data.getSmoothnessComments());
    }

    /**
     * Stays null until an uncommitted report is loaded; both back-key handlers below read it.
     */
    private MonthReportPop monthReportPop;
    /**
     * Creates a new popup on each call, so a refresh that again finds an uncommitted report
     * replaces the reference. Both buttons close this activity, and tv_go starts SkinTestActivity
     * first; clicks on any other id do nothing.
     */
    private void initMonthReportPop() {
        monthReportPop = new MonthReportPop(this);
        monthReportPop.setPopOnClickListener(new MonthReportPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view) {
                switch (view.getId()) {
                    case R.id.tv_finish:
                        finish();
                        break;
                    case R.id.tv_go:
                        startActivity(new Intent(MonthReportDetailsActivity.this , SkinTestActivity.class));
                        finish();
                        break;
                }
            }
        });
        monthReportPop.showPopupWindow();
    }

    /**
     * While the popup is showing, the back key is consumed by returning true, so the user can
     * leave only through the popup's buttons.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(monthReportPop != null && monthReportPop.isShowing()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The empty branch swallows the back press while the popup is showing; otherwise the default
     * behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (monthReportPop != null && monthReportPop.isShowing()) {

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Three groups of three bars and trend icons. The one set is filled from Mfd scores, two from
     * Med and three from Mcd, each in pore, wrinkle, smoothness order.
     */
    private ProgressBar oneProgesss1,oneProgesss2,oneProgesss3,threeProgesss1,threeProgesss2,threeProgesss3,twoProgesss1,twoProgesss2,twoProgesss3;
    private ImageView ivOne1,ivTwo1,ivThree1,ivOne2,ivTwo2,ivThree2,ivOne3,ivTwo3,ivThree3;
    /**
     * One color array is shared by all three rings through setProgressColor.
     */
    private  int mShaderColorss[] = new int[]{0xB1D0FB, 0x8FCEE6FF, 0xEFCEE6FF, 0x8FCEE6FF, 0x08B1D0FB,};

    /**
     * Fills the percentile, the three animated rings and their month-over-month deltas, reading
     * only the total scores and never the sub-scores.
     */
    private void assignmentData(MonthlyReportInfoBean.DataBean data) {

        Log.d("ktag", "assignmentData: "+data.toString());
        // The percentile uses the first nonzero total in the order Mcd, Med, Mfd; when all three
        // are zero, tvPercentile keeps its previous text.
        if(data.getMcdAvgTotalScore()!=0){
            // Age is the current calendar year minus the stored birth year, regardless of
            // birthday. A user born 30 years before the current year is passed 30.
            int currentNianling = Calendar.getInstance().get(Calendar.YEAR) -new UserInfo(MonthReportDetailsActivity.this).getBorn_year();
            // The cast truncates the score, so 78.9 is passed as 78; the native result is shown as
            // bare text with no suffix.
            tvPercentile.setText(""+  MyJni.DoOutdoSameAgePercent(currentNianling, new UserInfo(MonthReportDetailsActivity.this).getGender() ,(int)data.getMcdAvgTotalScore()));

        }else if(data.getMedAvgTotalScore()!=0){
            int currentNianling = Calendar.getInstance().get(Calendar.YEAR) -new UserInfo(MonthReportDetailsActivity.this).getBorn_year();
            tvPercentile.setText(""+  MyJni.DoOutdoSameAgePercent(currentNianling, new UserInfo(MonthReportDetailsActivity.this).getGender() ,(int)data.getMedAvgTotalScore()));

        }else if(data.getMfdAvgTotalScore()!=0){
            int currentNianling = Calendar.getInstance().get(Calendar.YEAR) -new UserInfo(MonthReportDetailsActivity.this).getBorn_year();
            tvPercentile.setText(""+  MyJni.DoOutdoSameAgePercent(currentNianling, new UserInfo(MonthReportDetailsActivity.this).getGender() ,(int)data.getMfdAvgTotalScore()));

        }

        //全脸图
        cpv.setShowTick(false);
        // The ring setup is posted 16 ms later on a Handler bound to the calling thread's looper,
        // and the ring animates to the truncated total over 2000 ms.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                {
                    cpv.setProgressColor(mShaderColorss);
                    cpv.setFlagname("分");
                    cpv.showAnimation((int) data.getMfdAvgTotalScore(), 2000);
                };
            }
        }, 16);
        // Deltas are truncated after the subtraction. 80 against last month's 75.5 gives 4.5 and
        // shows ＋4, 70 against 72.9 shows -2, and equal totals show ＋0.
        if(data.getMfdAvgTotalScore()>=data.getLmfdAvgTotalScore()){
            tvQuanlianOver.setText("比上月 ＋"+ (int)(data.getMfdAvgTotalScore()-data.getLmfdAvgTotalScore()));
        }else{
            tvQuanlianOver.setText("比上月 -"+ (int)(data.getLmfdAvgTotalScore()-data.getMfdAvgTotalScore()));
        }

        //眼部
        cpvYanbu.setShowTick(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                {
                    cpvYanbu.setProgressColor(mShaderColorss	);
                    cpvYanbu.setFlagname("分");
                    cpvYanbu.showAnimation((int) data.getMedAvgTotalScore(), 2000);
                };
            }
        }, 16);

        if(data.getMedAvgTotalScore()>=data.getLmedAvgTotalScore()){
            tvYanbuOver.setText("比上月 ＋"+ (int)(data.getMedAvgTotalScore()-data.getLmedAvgTotalScore()));
        }else{
            tvYanbuOver.setText("比上月 -"+ (int)(data.getLmedAvgTotalScore()-data.getMedAvgTotalScore()));
        }

        //脸颊
        cpvLianjia.setShowTick(false);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                {
                    cpvLianjia.setProgressColor(mShaderColorss	);
                    cpvLianjia.setFlagname("分");
                    cpvLianjia.showAnimation((int) data.getMcdAvgTotalScore(), 2000);
                };
            }
        }, 16);

        if(data.getMcdAvgTotalScore()>=data.getLmcdAvgTotalScore()){
            tvLianjiaOver.setText("比上月 ＋"+ (int)(data.getMcdAvgTotalScore()-data.getLmcdAvgTotalScore()));
        }else{
            tvLianjiaOver.setText("比上月 -"+ (int)(data.getLmcdAvgTotalScore()-data.getMcdAvgTotalScore()));
        }
    }

    /**
     * Wires one collapsible web section: the page, two clamp controls (tvCollect1 with
     * tvCollect11, or tvCollect2 with tvCollect22) and the expand icon. A null or blank URL hides
     * all four and registers no handlers.
     */
    private void assignmentWeb(final String url , final ToggleWebView webView, final TextView tvCollect1, final TextView tvCollect2 , final ImageView tvOpen) {
        if (url ==null || url.trim().isEmpty()){
            webView.setVisibility(View.GONE);
            tvCollect1.setVisibility(View.GONE);
            tvCollect2.setVisibility(View.GONE);
            tvOpen.setVisibility(View.GONE);
        }else{
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load, so the section stays without that
                    // page.
                    handler.cancel();
                }
            });
            // JavaScript is enabled, and a JavaScriptObject is reachable from page scripts under
            // the name AppObj.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new JavaScriptObject(this), "AppObj");
            webView.loadUrl(url);

            tvCollect1.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Clamps the page height to 600 dp (1800 px at density 3) and shows the expand
                    // icon. Both clamp controls are hidden while the page is clamped.
                    FrameLayout.LayoutParams framemLP = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(600)
                    );
                    webView.setLayoutParams(framemLP);

                    tvOpen.setVisibility(View.VISIBLE);
                    tvCollect1.setVisibility(View.GONE);
                    tvCollect2.setVisibility(View.GONE);



                    // Scrolling waits 64 ms so the new height can be laid out first. The first
                    // section scrolls to its own bottom and the second to the bottom of ivLine1;
                    // which section this is, is decided by comparing the reference to webView1.
                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (webView ==webView1){
                                nestedScrollView.scrollTo(0 ,  webView.getBottom());
                            }else{
                                nestedScrollView.scrollTo(0 ,  ivLine1.getBottom());
                            }
                        }
                    } , 64);

                }
            });

            // Does the same as the click above, so either control of the pair clamps the page.
            tvCollect2.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    FrameLayout.LayoutParams framemLP = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(600)
                    );
                    webView.setLayoutParams(framemLP);
                    tvOpen.setVisibility(View.VISIBLE);
                    tvCollect1.setVisibility(View.GONE);
                    tvCollect2.setVisibility(View.GONE);



                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (webView ==webView1){
                                nestedScrollView.scrollTo(0 ,  webView.getBottom());
                            }else{
                                nestedScrollView.scrollTo(0 ,  ivLine1.getBottom());
                            }
                        }
                    } , 64);

                }
            });

            // Restores WRAP_CONTENT height and brings both clamp controls back; the scroll
            // listener then decides whether the secondary one stays visible.
            tvOpen.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    tvOpen.setVisibility(View.GONE);
                    tvCollect1.setVisibility(View.VISIBLE);
                    tvCollect2.setVisibility(View.VISIBLE);

                    FrameLayout.LayoutParams framemLP = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    webView.setLayoutParams(framemLP);
                }
            });

            // setOnScrollChangeListener keeps a single listener, so calling this once per
            // non-blank section only registers the same logic again, and that logic covers both
            // sections.
            setShowWebButton();
        }
    }

    /**
     * 显示收起按钮
     */
    private void setShowWebButton() {
        // On each scroll, after a 16 ms delay, each secondary control (tvCollect11 or tvCollect22)
        // is shown only while its page is at full height (icon GONE), part of the page is on
        // screen and its primary control is not. Otherwise it is hidden, and nothing changes while
        // the page is clamped.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Rect rectTemp= new Rect();
                        nestedScrollView.getHitRect(rectTemp);
                        int[] webView1Location = new int[2];
                        webView1.getLocationOnScreen(webView1Location);
                        if (tvOpen1.getVisibility() == View.GONE){

                            // getLocalVisibleRect returns true when any part of the view is
                            // visible and writes that part into rectTemp, so the rect from
                            // getHitRect above is replaced before it is read.
                            if (webView1.getLocalVisibleRect(rectTemp)){
                                if (tvCollect1.getLocalVisibleRect(rectTemp)){
                                        tvCollect11.setVisibility(View.GONE);

                                }else{
                                    tvCollect11.setVisibility(View.VISIBLE);
                                }
                            }else{
                                tvCollect11.setVisibility(View.GONE);
                            }
                        }
                        int[] quanlanLocation = new int[2];
                        webView2.getLocationOnScreen(quanlanLocation);

                        if (tvOpen2.getVisibility() == View.GONE){
                            if (webView2.getLocalVisibleRect(rectTemp)){
                                if (tvCollect2.getLocalVisibleRect(rectTemp)){
                                    tvCollect22.setVisibility(View.GONE);
                                }else{
                                    tvCollect22.setVisibility(View.VISIBLE);
                                }
                            }else{
                                tvCollect22.setVisibility(View.GONE);
                            }
                        }


                    }
                } ,16);

            }
        });
    }

    /**
     * Fills the three bar groups. The Med group is hidden when its pore score is 0, as is the Mcd
     * group when its pore score is 0, and a hidden group is left unfilled. The Mfd group depends
     * only on rlQuanlian's visibility, which this class never changes.
     */
    private void setProgress(MonthlyReportInfoBean.DataBean dataBean) {
        if(rlQuanlian.getVisibility()==View.VISIBLE){
            // Bars receive truncated scores, and setPos assumes a 0 to 100 range when it places
            // the labels.
            oneProgesss1.setProgress((int)dataBean.getMfdAvgPoreScore());
            oneProgesss2.setProgress((int)dataBean.getMfdAvgWrinkleScore());
            oneProgesss3.setProgress((int)dataBean.getMfdAvgSmoothnessScore());
            tvOneNum1.setText(""+(int)dataBean.getMfdAvgPoreScore());
            tvOneNum2.setText(""+(int)dataBean.getMfdAvgWrinkleScore());
            tvOneNum3.setText(""+(int)dataBean.getMfdAvgSmoothnessScore());

            setPosWay(oneProgesss1,tvOneNum1);
            setPosWay(oneProgesss2,tvOneNum2);
            setPosWay(oneProgesss3,tvOneNum3);
            setGrowUp(tvOneNum11, ivOne1,dataBean.getMfdAvgPoreScore(),dataBean.getLmfdAvgPoreScore());
            setGrowUp(tvOneNum22, ivOne2,dataBean.getMfdAvgWrinkleScore(),dataBean.getLmfdAvgWrinkleScore());
            setGrowUp(tvOneNum33, ivOne3,dataBean.getMfdAvgSmoothnessScore(),dataBean.getLmfdAvgSmoothnessScore());

        }

        // A zero pore score is the only test for the Med group; its wrinkle and smoothness scores
        // are not checked.
        if(dataBean.getMedAvgPoreScore()==0 ){
            rlYanbu.setVisibility(View.GONE);
            llYanbu.setVisibility(View.GONE);
        }

        if(rlYanbu.getVisibility()==View.VISIBLE){
            twoProgesss1.setProgress((int)dataBean.getMedAvgPoreScore());
            twoProgesss2.setProgress((int)dataBean.getMedAvgWrinkleScore());
            twoProgesss3.setProgress((int)dataBean.getMedAvgSmoothnessScore());
            tvTwoNum1.setText(""+(int)dataBean.getMedAvgPoreScore());
            tvTwoNum2.setText(""+(int)dataBean.getMedAvgWrinkleScore());
            tvTwoNum3.setText(""+(int)dataBean.getMedAvgSmoothnessScore());
            setPosWay(twoProgesss1,tvTwoNum1);
            setPosWay(twoProgesss2,tvTwoNum2);
            setPosWay(twoProgesss3,tvTwoNum3);
            setGrowUp(tvTwoNum11, ivTwo1,dataBean.getMedAvgPoreScore(),dataBean.getLmedAvgPoreScore());
            setGrowUp(tvTwoNum22, ivTwo2,dataBean.getMedAvgWrinkleScore(),dataBean.getLmedAvgWrinkleScore());
            setGrowUp(tvTwoNum33, ivTwo3,dataBean.getMedAvgSmoothnessScore(),dataBean.getLmedAvgSmoothnessScore());
        }

        if(dataBean.getMedAvgPoreScore()==0 ){
            rlYanbu.setVisibility(View.GONE);
            llYanbu.setVisibility(View.GONE);
        }
        if(dataBean.getMcdAvgPoreScore()==0 ){
            rlLianjia.setVisibility(View.GONE);
            llYanjia.setVisibility(View.GONE);
        }

        if(rlLianjia.getVisibility()==View.VISIBLE){
            threeProgesss1.setProgress((int)dataBean.getMcdAvgPoreScore());
            threeProgesss2.setProgress((int)dataBean.getMcdAvgWrinkleScore());
            threeProgesss3.setProgress((int)dataBean.getMcdAvgSmoothnessScore());
            tvThreeNum1.setText(""+(int)dataBean.getMcdAvgPoreScore());
            tvThreeNum2.setText(""+(int)dataBean.getMcdAvgWrinkleScore());
            tvThreeNum3.setText(""+(int)dataBean.getMcdAvgSmoothnessScore());
            setPosWay(threeProgesss1,tvThreeNum1);
            setPosWay(threeProgesss2,tvThreeNum2);
            setPosWay(threeProgesss3,tvThreeNum3);
            setGrowUp(tvThreeNum11, ivThree1,dataBean.getMcdAvgPoreScore(),dataBean.getLmcdAvgPoreScore());
            setGrowUp(tvThreeNum22, ivThree2,dataBean.getMcdAvgWrinkleScore(),dataBean.getLmcdAvgWrinkleScore());
            setGrowUp(tvThreeNum33, ivThree3,dataBean.getMcdAvgSmoothnessScore(),dataBean.getLmcdAvgSmoothnessScore());
        }
    }

    /**
     * Shows the truncated absolute difference, with the rising drawable when curr >= last and the
     * falling one otherwise. 72.6 against 70.1 shows 2 rising, 65 against 68.4 shows 3 falling,
     * and equal values show 0 rising.
     */
    private void setGrowUp(TextView tvProgress,ImageView down_up,double curr , double last) {
        if(curr>=last){
            tvProgress.setText(""+(int)(curr - last));
            down_up.setBackgroundResource(R.drawable.shanshen__yuebao1);
        }else{
            tvProgress.setText(""+(int)(last - curr));
            down_up.setBackgroundResource(R.drawable.xiajiang__yuebao);
        }
    }

    /**
     * Posting to the label defers setPos, so getWidth is read later, after the label has had a
     * chance to be laid out with its new text.
     */
    private void setPosWay(final ProgressBar progesss, final TextView view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss,view);
            }
        });
    }

    /**
     * Moves a score label along its bar so it follows the end of the fill without running past
     * either edge. The track width is taken as a fixed 160 dp, not the bar's measured width.
     */
    public void setPos(ProgressBar mProgress, TextView textView ) {
        int w = dp2px(160, this);
        MyLog.e("w=====" , ""+w);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        int progress = mProgress.getProgress();
        int tw = textView.getWidth();
        //物理位置位移
        double wayLen = (progress * w) / 100;
        // wayLen comes from integer arithmetic: with w = 480 (160 dp at density 3), progress 33
        // gives 158, not 158.4. With tw = 60, progress 100 gives 480, and 480 + 18 > 480, so the
        // margin is 480 - 66 = 414. Progress 5 gives 24 < 42, so the margin is 0. Progress 50
        // gives 240, so the margin is 240 - 42 = 198.
        if (wayLen + tw * 0.3 > w) {
            layoutParams.leftMargin = (int) (w - tw * 1.1);
        } else {
            if (wayLen < tw * 0.7) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = (int)(wayLen  - tw * 0.7);
            }
        }
        // Reassigns the same params object so the new leftMargin takes effect.
        textView.setLayoutParams(layoutParams);
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(int dpVal, Context context) {
        // For example, 160 dp at density 3.0 gives 480 px; fractional results are truncated by the
        // cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * Shows a progress dialog, then captures at once if the main ring is idle, or waits until its
     * listener reports the animation has stopped. Only cpv is checked, not the other two rings.
     */
    public void doSharePic() {
        CProgressDialogUtils.showProgressDialog(MonthReportDetailsActivity.this,"数据加载中，请稍后...");
        if (cpv.isAnimationRunning()) {
            cpv.setAnimationRunningListener(new CircleProgressView.AnimationRunningListener() {
                @Override
                public void isAnimationRunning(Boolean isRun) {
                    if (!isRun){
                        screenshot();
                    }
                }
            });
        }else{
            screenshot();
        }
    }

    /**
     * Shows ll_share and a solid background only for the capture. The frame is saved after 100 ms,
     * and after 1000 ms the header is restored and sharing starts. The share step reads the file
     * written by the first step, and only these two delays order them.
     */
    private void screenshot() {
        ll_share.setVisibility(View.VISIBLE);
        // One fixed file name, overwritten by every share.
        final String url = FilePathUtil.getSkinPic() + "/share.jpg";
        ll_top_view.setBackgroundColor(getColor(R.color.color_deddff));

        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveImage(url,viewConversionBitmap(ll_top_view));
            }
        },100 );

        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_top_view.setBackground(null);
                ll_share.setVisibility(View.GONE);

                doShare(url);
            }
        },1000 );


    }

    void doShare(String url){
        //做任务（成功分享月月）
        TaskRequestService service = new TaskRequestService(this);
        // Reports task "7" as done each time the share panel is about to open, whether or not the
        // user goes on to share. Both callbacks ignore the outcome.
        service.finishTask("7", new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
            }
            @Override
            public void error(String errMsg) {
            }
        });

        UMImage image;
        // Reads back the file saved by screenshot; BitmapFactory.decodeFile returns null when
        // nothing decodable is at the path.
        image = new UMImage(MonthReportDetailsActivity.this, (BitmapFactory.decodeFile(url)));

        // Closes the dialog opened by doSharePic, just before the panel opens.
        CProgressDialogUtils.cancelProgressDialog();

        // Opens a share panel limited to the two SHARE_MEDIA targets listed, with empty text and
        // the screenshot as media; outcomes go to shareListener.
        new ShareAction(MonthReportDetailsActivity.this)
                .withText("")
                .withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();

    }
    /**
     * Reports the share outcome only through toasts; the start callback does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(MonthReportDetailsActivity.this, "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AfacerToastUtil.showTextToas(MonthReportDetailsActivity.this, t.getMessage());
            Log.e("ktag", "t:" + t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(MonthReportDetailsActivity.this, "分享取消了");

        }
    };

    /**
     * Writes the bitmap as a JPEG at quality 80 and closes the stream in finally. Failures are
     * printed and not rethrown, so the caller carries on as if the file were saved.
     */
    public static void saveImage(String mFilePath, Bitmap bitmap) {
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(mFilePath));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
                bufferedOutputStream.flush();
            } finally {
                bufferedOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private static Bitmap imageZoom(Bitmap bitMap) {
        Bitmap bitmapa;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        double mid = 32.0;
        double i = baos.toByteArray().length / 1024;
        if (i > mid) {
            double scale = i / mid;
            bitmapa = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(scale), bitMap.getHeight() / Math.sqrt(scale));
            return bitmapa;
        }
        return bitMap;
    }
    /**
     * 对图片进行缩放
     *
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return Bitmap
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // For example, a 1000x500 image with newWidth 500 and newHeight 250 gives scales of 0.5
        // and a filtered result of about 500x250.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, ((int) width), (int) height, matrix,
                true);
        return bitmap;
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap at its current size, after laying it out at the
     * origin. A view with zero width or height makes Bitmap.createBitmap throw.
     */
    public Bitmap viewConversionBitmap(View v) { //v是要截屏的view
        int w = v.getWidth();
        int h = v.getHeight();
        Log.d("ktag", "viewheight:"+v.getWidth()+","+v.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }


    /**
     * Resume and pause make the same call, differing only in the second argument (1 here, 0 on
     * pause), so each visible period of the screen is bracketed by a pair.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this, 2, 1, 10290);
    }
    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10290);
    }

    /**
     * Thresholds are inclusive: 90 gives A等级, 89.9 gives B等级, 70 gives C等级, and 69.9 or anything
     * lower, including a score of 0, gives D等级.
     */
    private String getLevel(double score){
        if (score>=90){
            return "A等级";
        }else if(score >=80){
            return "B等级";
        }else if(score >=70){
            return "C等级";
        }else{
            return "D等级";
        }
    }
}
