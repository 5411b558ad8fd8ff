/*
 * Shows the page given in the "URL" extra in a scrollable WebView that exposes a JavaScript bridge
 * named "AppObj". Links are routed by their text: Taobao-style links go to the Taobao app, JD
 * links go to the JD app, openaddpage links start one of two whitelisted activities, and all other
 * links load in place. Several callbacks share counters (jump, scrollDy) and flags (isJump,
 * isBasicScheme). onBackPressed and onRestart read these to send
 * SettingRequestService.addBuriedPoint reports.
 */
package com.vise.bledemo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.JavaScriptObject;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.ObservableWebView;

import java.util.Arrays;
import java.util.List;

public class ChatWebViewActivity extends com.vise.bledemo.base.BaseActivity {
    private String url;
    private ImageView ivBack;
    private ObservableWebView webView;
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    // 网页中openaddpage链接能打开的页面:知识点详情、肤质问卷
    private static final List<String> PAGE_CLASSES = Arrays.asList(KnowLedgeDetailActivity.class.getName(), NoInstrumentActivity.class.getName());

    /**
     * An empty url returns without starting anything, and url must not be null.
     */
    public static void startActivity(Activity activity, String url) {
        if (url.isEmpty())
            return;
        Intent intent = new Intent(activity, ChatWebViewActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }
    /**
     * Same as the two-argument version, but also puts the type string into the "type" extra.
     */
    public static void startActivity(Activity activity, String url,String type) {
        if (url.isEmpty())
            return;
        Intent intent = new Intent(activity, ChatWebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        webView = (ObservableWebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        // Without a "URL" extra there is nothing to show, so the user gets a toast, the screen
        // backs out, and no WebView setup happens.
        url = getIntent().getStringExtra("URL");
        if (url == null) {
            ToastUtil.show(this, "服务器在开小差~");
            onBackPressed();
            return;
        }
        // Clients, settings and the JS bridge are all attached before loadUrl so that they apply
        // to the first page.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);
            }
        });
        WebSettings webSettings = webView.getSettings();
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);//开启JavaScript
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        JavaScriptObject javaScriptObject=new JavaScriptObject(this);
        // Page scripts reach javaScriptObject under the global name AppObj, and its jump callback
        // is registered below.
        webView.addJavascriptInterface(javaScriptObject, "AppObj");

        Log.d("ktag"+"WebViewActivity11", "----"+url);

        //禁止图片加载
        webView.getSettings().setBlockNetworkImage(true);
        webView.loadUrl(url);
        // Each jump the page triggers through AppObj increments jump, sends a report, and sets
        // isJump so that onRestart reports the return.
        javaScriptObject.setOnJumpToUpCallback(new JavaScriptObject.OnJumpToUpCallback() {
            @Override
            public void onJumpToUp() {
                jump+=1;
                SettingRequestService.addBuriedPoint(ChatWebViewActivity.this, 3, 1, 2, url);
                isJump=true;
            }
        });
        // The flag is set only when the URL text contains this phrase. It makes onBackPressed send
        // one summary report.
        if (url.contains("基础方案")){
            isBasicScheme=true;
        }
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                onBackPressed();
            }
        });
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // scrollDy latches to 1 after any scroll whose top offset is nonzero, and it is
                // never reset to 0.
                if (t!=0){
                    scrollDy=1;
                }
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            webView.getSettings().setBlockNetworkImage(false);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * Branches are tested in order, so a URL containing both "taobao" and "jd" takes the
         * Taobao branch. Returning true stops the WebView from loading the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.d("ktag"+"ctivity", url);
            try {
                if (url.contains("tmall") || url.contains("taobao") || url.contains("m.tb")) {
                    // Whether or not the Taobao app is installed, the branch returns true, so the
                    // link never opens inside the WebView. A report is sent in both cases, with
                    // different codes.
                    if (GoToWXAydoMall.checkPackage(ChatWebViewActivity.this, GoToWXAydoMall.TB)) {
                        Log.d("ktag"+"ctivity@@@@!!!!!!", url);
                        SettingRequestService.addBuriedPoint(ChatWebViewActivity.this, 3, 0, 110, url);
                        GoToWXAydoMall.jumpToUp(ChatWebViewActivity.this, url);
                    } else {
                        ToastUtil.show(getApplicationContext(), "您没有装淘宝哦~");
                        SettingRequestService.addBuriedPoint(ChatWebViewActivity.this, 3, 0, 131, url);
                    }
                    return true;
                } else if (url.contains("jd")) { // 如果url中包含“jd”,说明其为京东的网址
                    if (GoToWXAydoMall.checkPackage(ChatWebViewActivity.this, GoToWXAydoMall.JD)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        getApplicationContext().startActivity(intent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);

                } else if (url.contains("andoker.com/openaddpage")) { // 如果url中包含openaddpage,按参数中的类名打开PAGE_CLASSES中的页面
                    try {
                        // Example: the query "page=<full name of
                        // KnowLedgeDetailActivity>&androidid=5&androidtitle=abc" yields packName
                        // equal to that class name. The extras become "id" as Integer 5 and
                        // "title" as the String "abc". Only the value of the first parameter
                        // counts as the class name, whatever its key. A URL with no "?" throws an
                        // index exception that the catch below handles.
                        String[] strings = url.split("\\?");
                        String packName = strings[1].split("&")[0].split("=")[1];
                        if (!PAGE_CLASSES.contains(packName))
                            throw new ClassNotFoundException(packName);
                        Intent intent = new Intent(getApplicationContext(), Class.forName(packName));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        String[] params = strings[1].split("&");
                        for (String param : params) {
                            // Only parameters whose key starts with "android" become extras, and
                            // that prefix is stripped from the key. Numeric values are stored as
                            // Integer, and anything that fails to parse is stored as String.
                            if (param.startsWith("android")) {
                                try {
                                    intent.putExtra(param.split("=")[0].replace("android", ""), Integer.valueOf(param.split("=")[1]));
                                } catch (NumberFormatException e) {
                                    intent.putExtra(param.split("=")[0].replace("android", ""), param.split("=")[1]);
                                }
                            }
                        }
                        getApplicationContext().startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.showMessage("暂时无法访问");
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reports once after a jump, then clears the flag so that later restarts without a jump
        // send nothing.
        if (isJump){
            SettingRequestService.addBuriedPoint(ChatWebViewActivity.this, 3, 0, 2, url);
            isJump=false;
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    /**
     * jump counts bridge jumps, scrollDy is 0 or 1, and isJump marks a jump still waiting for its
     * return report.
     */
    private int jump;
    private int scrollDy;
    private boolean isJump=false;
    private boolean isBasicScheme=false;
    @Override
    public void onBackPressed() {
        // The report value is scrollDy_jump_jump. For example, after scrolling and two jumps it is
        // "1_2_2". The flag is cleared so that this report is sent only once.
        if (isBasicScheme){
            Log.d("addBuriedPoint","3, 0, 1");
            SettingRequestService.addBuriedPoint(ChatWebViewActivity.this, 3, 0, 1, scrollDy+"_"+jump+"_"+jump);
            isBasicScheme=false;
        }
        super.onBackPressed();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view2;
    }

}
