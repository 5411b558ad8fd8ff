/*
 * Activity that opens the URL passed in the url extra in a WebView and closes itself soon after a
 * page finishes loading. start() is the entry point: it puts the extra and launches the activity.
 * initView reads the extra, configures the WebView and loads the URL, and finishes at once if any
 * step throws. MyWebViewClient decides for each navigation whether to hand the link to another
 * app, through an Intent or GoToWXAydoMall, or to load it in the same WebView.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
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

import androidx.annotation.Nullable;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity2;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;

public class WebJumpPop extends BaseActivity2 {
    private WebView webView;
    private String url;

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, WebJumpPop.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pop_web_jump;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        try {
            url = getIntent().getStringExtra("url");
            // The WebView is built on the application context rather than the activity. Every
            // setup step sits inside the try, so any exception here ends the activity instead of
            // leaving it half set up.
            webView = new WebView(getApplicationContext());
            webView.setWebViewClient(new MyWebViewClient());

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setJavaScriptEnabled(true); //允许js交互
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);
            Log.d("ktagWebViewActivity00", "----" + url);
            webView.loadUrl(url);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {

    }

    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Each finished page schedules finish() through ThreadManager with a delay of 500. The
            // activity therefore closes after any page finishes, including pages reached through
            // redirects.
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Checks run in order and the first match wins. The two listed custom schemes go to
            // GoToWXAydoMall.openpdd3, and listed hosts and keywords reload here. Matching h5
            // links open a fixed app activity when checkPackage approves, and other non-http
            // schemes are launched as intents. Any remaining http links reload here.
            Log.d("OverrideUrlLoading", url);
            if (url.contains("pinduoduo://") || url.contains("weixin://")) {
                Log.d("pinduoduo", "shouldOverrideUrlLoading:pinduoduo:// url：" + url);
                GoToWXAydoMall.openpdd3(getApplicationContext(), url);
                return true;
            }
            // These are plain substring tests, so any URL containing vip anywhere, even in a path
            // or query, is loaded in this WebView.
            if (url.contains("s.click.taobao.com") || url.contains("vip") || url.contains("pingduoduo.com")) {
                view.loadUrl(url);
                return true;
            }
            try {
                // Matching links go to the explicit component below only when
                // GoToWXAydoMall.checkPackage returns true for TB; otherwise they fall through to
                // the http reload.
                if (GoToWXAydoMall.checkPackage(WebJumpPop.this, GoToWXAydoMall.TB)) { //如果安装有淘宝，用app打开 //判断手机是否安装有关应用

                    if (url.contains("h5.m.taobao")) {
                        Log.d("TAG", "shouldOverrideUrlLoading: s.click.taobao.com---------------" + url);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);

                        //淘宝的包名+详情界面（即要打开的界面）
                        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                        WebJumpPop.this.startActivity(intent);

                        return true;

                    }
                }
                // Non-http schemes are handed to the matching app
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    try {
                        Intent intent;

                        // URI_INTENT_SCHEME parses intent: style URIs. For another scheme, such as
                        // a custom app link, it builds a view intent with the URI as its data.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        // Clearing the component and selector and adding BROWSABLE limits the
                        // launch to activities that accept browsable links, not to a class named
                        // inside the URI.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        if (intent != null)
                            WebJumpPop.this.startActivity(intent);

                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showMessage("尚未安装此应用！");
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("ktag", e.toString());
            }
            if (url.contains("http") || url.contains("https")) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
