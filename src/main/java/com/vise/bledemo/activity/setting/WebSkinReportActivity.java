/*
 * Shows a skin-type report: a header with the user's avatar, nickname, age and gender, four cards
 * filled from the letters of a skin-type code, and a WebView that loads the report URL. The URL,
 * insertion time and code come either from the launching Intent's bundle or, when no Type extra
 * was given, from a JSON POST to the answerQuestion endpoint, after which init runs on the main
 * thread. The refresh button and its spinner re-run that fetch. When Type is set, onResume and
 * onPause send paired visibility events, and the pause event carries the seconds since resume plus
 * scroll and tap flags.
 */
package com.vise.bledemo.activity.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.util.AddressUtil;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.FinishTaskUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.LongLogUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.NiceImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSkinReportActivity extends BaseActivity {
    private static final String TAG = "WebSkinReportActivity";
    private ImageView ivBack;
    private ProgressBar progressBar;
    private NiceImageView nivPic;
    private TextView tvNickName;
    private TextView tvYear;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private ImageView ivFour;
    private TextView tvOneContent;
    private TextView tvTwoContent;
    private TextView tvThreeContent;
    private TextView tvFourContent;
    private TextView tvOneFirst;
    private TextView tvTwoFirst;
    private TextView tvThreeFirst;
    private TextView tvFourFirst;
    private WebView webView;
    private ProgressDialog progressDialog;
    private String url;
    /**
     * Holds the Type extra, or -1 when it is absent. -1 selects the server fetch in initData and
     * turns off the visibility events in onResume and onPause.
     */
    private int type;
    private TextView tv_time;
    private TextView tvSeeReport;
    /**
     * Epoch milliseconds as text. It may be empty or the literal "null", and init checks for both.
     */
    private String insertTime;
    private String skinType;
    private NestedScrollView nestedScrollView;
    /**
     * Becomes 1 on the first scroll and is never reset, so it reports whether the user scrolled at
     * any point while the activity lived.
     */
    private int isScroll = 0;
    /**
     * Becomes 1 when either report view is tapped. Like isScroll, it is only read when the pause
     * event is built.
     */
    private int isCheckProgramme = 0;
    private TextView tvThreeSecond;
    private TextView tvThreeThird;
    private CardView cvSeeReport;
    private LinearLayout ll_see_report;
    private SwipeRefreshLayout swipe_refresh;
    private SettingRequestService settingRequestService;
    /**
     * Time of the last resume event, used by the pause event to compute the visible duration.
     */
    long buriedPointTime ;
    long buriedPointSecond=0 ;
    /**
     * On this path, with a type other than -1, the bundle must hold skinReportUrl, insertTime and
     * skinType strings, because initData reads them directly.
     */
    public static void startActivity(Activity activity, Bundle bundle, int type) {
        Intent intent = new Intent(activity, WebSkinReportActivity.class);
        intent.putExtra("bundle", bundle);
        intent.putExtra("Type", type);
        activity.startActivity(intent);
    }

    public static void startActivity(Context context, Bundle bundle, int type) {
        Intent intent = new Intent(context, WebSkinReportActivity.class);
        intent.putExtra("bundle", bundle);
        intent.putExtra("Type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        nivPic = (NiceImageView) findViewById(R.id.niv_pic);
        tvNickName = (TextView) findViewById(R.id.tv_nickName);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        tvThree = (TextView) findViewById(R.id.tv_three);
        tvFour = (TextView) findViewById(R.id.tv_four);
        ivOne = (ImageView) findViewById(R.id.iv_one);
        ivTwo = (ImageView) findViewById(R.id.iv_two);
        ivThree = (ImageView) findViewById(R.id.iv_three);
        ivFour = (ImageView) findViewById(R.id.iv_four);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.web_view);
        tvSeeReport = (TextView) findViewById(R.id.tv_see_report);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tvOneFirst = (TextView) findViewById(R.id.tv_one_first);
        tvTwoFirst = (TextView) findViewById(R.id.tv_two_first);
        tvThreeFirst = (TextView) findViewById(R.id.tv_three_first);
        tvFourFirst = (TextView) findViewById(R.id.tv_four_first);
        tvOneContent = (TextView) findViewById(R.id.tv_one_content);
        tvTwoContent = (TextView) findViewById(R.id.tv_two_content);
        tvThreeContent = (TextView) findViewById(R.id.tv_three_content);
        tvFourContent = (TextView) findViewById(R.id.tv_four_content);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);
        tvThreeSecond = (TextView) findViewById(R.id.tv_three_second);
        tvThreeThird = (TextView) findViewById(R.id.tv_three_third);
        cvSeeReport = (CardView) findViewById(R.id.cv_see_report);
        ll_see_report = (LinearLayout) findViewById(R.id.ll_see_report);
        swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // The refresh button shows the spinner and fetches again. A successful fetch re-runs init,
        // which rebinds every view and reloads the web page.
        findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipe_refresh.setRefreshing(true);
                 getInfo();
            }
        });
    }

    @Override
    protected void initData() {
        // Fixed-argument event sent once per creation, whatever the Type value.
        SettingRequestService.addBuriedPoint(WebSkinReportActivity.this,3,0,50);
        settingRequestService = new SettingRequestService(this);
         type = getIntent().getIntExtra("Type", -1);
        if (type==-1) {
            swipe_refresh.setRefreshing(true);
             getInfo();
        } else {
            // This branch needs the bundle extra. getBundleExtra returns null when it is absent,
            // and the chained getString calls would then throw.
            url = getIntent().getBundleExtra("bundle").getString("skinReportUrl");
            insertTime = getIntent().getBundleExtra("bundle").getString("insertTime");
            skinType = getIntent().getBundleExtra("bundle").getString("skinType");
            init();
        }

    }

    /**
     * Posts {"userId": id} as JSON. When flag is "true", it takes skinReportUrl and skinType from
     * data and insertTime from the top level, then runs init. Every failure path stops the spinner
     * and shows the same toast.
     */
    private void getInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId",new UserInfo(getApplicationContext()).getUser_id());
        String json = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/answerQuestion", json, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                LongLogUtil.d("响应数据",json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The flag is compared as text, so a JSON boolean true and the string "true"
                    // both pass.
                    String flag1 = jsonObject.get("flag").toString();
                    Log.d("Exception", "success: "+ flag1);
                    if (flag1.equals("true")){
                        Log.d("Exception", "success1: ");
                        // data is re-parsed from its string form. This works whether the server
                        // sends data as a nested object or as a string containing JSON.
                        String s = jsonObject.get("data").toString();
                          url = new JSONObject(s).get("skinReportUrl").toString();
                          // insertTime is read from the top-level object, not from data. If it is
                          // missing, get throws and the catch below treats the whole response as a
                          // failure.
                          insertTime = jsonObject.get("insertTime").toString();
                          skinType = new JSONObject(s).get("skinType").toString();
                        Log.d(TAG, "success:skinType:"+skinType);
                        Log.d(TAG, "success:url:"+url);
                        // Views are only touched inside a Runnable posted to the main looper, so
                        // they change on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                swipe_refresh.setRefreshing(false);
                                init();
                            }
                        });
                    }else{
                        Log.d("Exception", "success2: ");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                swipe_refresh.setRefreshing(false);
                                ToastUtil.show("数据异常请点击右上角刷新");
                            }
                        });
                    }
                }catch (Exception e){
                    Log.d("Exception", "success: "+e.toString());
                    swipe_refresh.setRefreshing(false);
                    ToastUtil.show("数据异常请点击右上角刷新");
                }
            }

            // Called for request-level failures, where no parsed response is available.
            @Override
            public void error(String msg) {
                swipe_refresh.setRefreshing(false);
                ToastUtil.show("数据异常请点击右上角刷新");
            }
        });
    }

    /**
     * Relies on url, insertTime and skinType having been set by initData or getInfo. A null url
     * only produces a toast, and the rest still runs.
     */
    public void init() {
        if (url == null) {
            ToastUtil.show("数据异常请点击右上角刷新");
        }
        try {
            // A JSON null turned into text becomes "null", hence the third check. Text that is not
            // a number falls into the catch, and the same fallback to today's date is used.
            if (insertTime != null && !insertTime.equals("") && !insertTime.equals("null") ){
                tv_time.setText(TimeUtils.millis2String(Long.parseLong(insertTime), "yyyy-MM-dd"));
            }else {
                tv_time.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
            }
        }catch (Exception e){
            tv_time.setText(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
        UserInfo userInfo = new UserInfo(this);
        GlideUtils.loadImage(this, userInfo.getIcon_url(), nivPic);
        tvNickName.setText(userInfo.getNickname());
        // Age is the current year minus the stored birth year. An unset birth year of 0 gives a
        // number far above 100, so the view shows "?" instead.
        int i = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy")) - userInfo.getBorn_year();
        String year = i + "";
        if (i > 100) {
            year = "?";
        }
        // Gender 0 maps to the female label, and any other value maps to the male label.
        tvYear.setText(year + "岁" + "  " + (userInfo.getGender() == 0 ? "女" : "男"));

        Log.d(TAG, "success:skinType2:" + skinType);

        skinType = skinType.trim();
        if (skinType != null) {
            String[] str = skinType.split("");
            Log.d(TAG, "init: "+str.length+"str[0]:"+str[0]);
            Log.d(TAG, "init: "+str.length+"str[1]:"+str[1]);
            Log.d(TAG, "init: "+str.length+"str[3]:"+str[2]);
            Log.d(TAG, "init: "+str.length+"str[3]:"+str[3]);
            // Each of the four cards is chosen by contains() on the whole code, so letter position
            // does not matter. When both letters of a pair appear, the first branch wins, and when
            // neither appears the card keeps its earlier content. Example: "OSPW" gives oily,
            // sensitive, pigmented, wrinkled.
            if (skinType.contains("D")) {
                Log.d(TAG, "init: 1");
                tvOneContent.setText("干性");
                tvOneFirst.setText("D");
                tvOne.setText("ry");
                ivOne.setBackgroundResource(R.drawable.pic_skintype_dry);
            }else if (skinType.contains("O")) {
                Log.d(TAG, "init: 2");
                tvOneContent.setText("油性");
                tvOneFirst.setText("O");
                tvOne.setText("ily");
                ivOne.setBackgroundResource(R.drawable.pic_skintype_oily);
            }
            if (skinType.contains("S")) {
                tvTwoContent.setText("敏感");
                tvTwoFirst.setText("S");
                tvTwo.setText("ensitive");
                ivTwo.setBackgroundResource(R.drawable.pic_skintype_sensitive);
            }else if(skinType.contains("R")){
                tvTwoContent.setText("耐受");
                tvTwoFirst.setText("R");
                tvTwo.setText("isistant");
                ivTwo.setBackgroundResource(R.drawable.pic_skintype_risistant);
            }
            // The extra two text views are used only by the N spelling ("N" + "on-" + "p" +
            // "igmented"). Visibility is set in both branches because init can run again after a
            // refresh with a different code.
            if (skinType.contains("P")) {
                tvThreeSecond.setVisibility(View.GONE);
                tvThreeThird.setVisibility(View.GONE);
                tvThreeContent.setText("色素性");
                tvThreeFirst.setText("P");
                tvThree.setText("igmented");
                ivThree.setBackgroundResource(R.drawable.pic_skintype_pigmented);
            }else if (skinType.contains("N")){
                tvThreeSecond.setVisibility(View.VISIBLE);
                tvThreeThird.setVisibility(View.VISIBLE);
                tvThreeContent.setText("非色素性");
                tvThreeFirst.setText("N");
                tvThreeSecond.setText("on-");
                tvThree.setText("p");
                tvThreeThird.setText("igmented");
                ivThree.setBackgroundResource(R.drawable.pic_skintype_nonpigmented);
            }
             if (skinType.contains("W")) {
                tvFourContent.setText("皱纹性");
                tvFourFirst.setText("W");
                tvFour.setText("rinkled");
                ivFour.setBackgroundResource(R.drawable.pic_skintype_wrinkled);
            }else if (skinType.contains("T")){
                 tvFourContent.setText("紧致性");
                 tvFourFirst.setText("T");
                 tvFour.setText("ight");
                 ivFour.setBackgroundResource(R.drawable.pic_skintype_tight);
             }
        }

        // The clients are attached before loadUrl, so the progress bar and dialog hooks see the
        // first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }
        });
        WebSettings settings = webView.getSettings();
        // With no cache, every call to init fetches the report page again rather than showing a
        // stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        webView.loadUrl(url);
        // The card pulses between full size and 85% around its centre. Each shrink or grow takes
        // one second and repeats in reverse indefinitely.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000); // 设置动画时长为1秒
        scaleAnimation.setRepeatCount(Animation.INFINITE); // 设置动画重复次数，这里是无限重复
        scaleAnimation.setRepeatMode(Animation.REVERSE); // 设置动画重复模式
        cvSeeReport.startAnimation(scaleAnimation);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                WebSkinReportActivity.this.onBackPressed();
            }
        });
        // Neither report view navigates anywhere here. A tap only records isCheckProgramme for the
        // pause event.
        tvSeeReport.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                isCheckProgramme = 1;
            }
        });
        ll_see_report.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                isCheckProgramme = 1;
            }
        });
        // Any scroll change, including a tiny one, sets the flag.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                isScroll = 1;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_skin_report;
    }


    /**
     * Ties page loads to the progress bar and a modal loading dialog, and keeps link navigation
     * inside this WebView.
     */
    private class MyWebViewClient extends WebViewClient {


        public MyWebViewClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // UI work is skipped once the activity is finishing. The null check keeps redirects
            // and follow-up loads from stacking a second dialog, and the WebView stays disabled
            // while the dialog is shown.
            if (!isFinishing()) {
                progressBar.setVisibility(View.VISIBLE);
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(WebSkinReportActivity.this);
                    progressDialog.setMessage("数据加载中，请稍后...");
                    progressDialog.setProgressDrawable(getDrawable(R.drawable.solid_90a5ff_6));
                    progressDialog.show();
                    view.setEnabled(false);
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!isFinishing()) {
                progressBar.setVisibility(View.GONE);
                // The field is cleared after dismissal so the next page start creates a fresh
                // dialog.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                    view.setEnabled(true);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only the bar is hidden here. The dialog is closed by onPageFinished.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the WebView stopped and destroyed before super.onDestroy,
        // while the window still exists.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume event is sent only when the screen was opened with a Type. It also records the
        // start time for the matching pause event.
        if (type != -1) {
            addBuriedPoint(1,  "");
        }
        FinishTaskUtil.finishTask(this, 5);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (type != -1) {
            // The parameter has the form type_isScroll_isCheckProgramme. For example, type 2 with
            // a scroll and no tap gives "2_1_0".
            addBuriedPoint( 0, type +"_"+ isScroll +"_"+  isCheckProgramme);
        }

    }

    /**
     * isVisible 1 stores the current time and sends 0 seconds. Any other value sends the whole
     * seconds since that time, so a pause 95,400 ms after resume sends 95.
     */
    private void addBuriedPoint( int isVisible,String param) {
        if (isVisible==1){
            buriedPointTime = System.currentTimeMillis();
            buriedPointSecond=0;
        }else {
            buriedPointSecond=(System.currentTimeMillis()-buriedPointTime)/1000;
        }
        settingRequestService.addBuriedPoint( 1, isVisible, 3,param,buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    // The reply is parsed with Gson. A false flag or a parse exception is routed
                    // to error, which is empty, so a failed event is dropped without any effect on
                    // the screen.
                    BaseBean baseBean = new Gson().fromJson(json, BaseBean.class);
                    if (baseBean.isFlag()) {
                        //添加成功
                        Log.d("addBuriedPoint:", isVisible+"-1:"+param);
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }


}
