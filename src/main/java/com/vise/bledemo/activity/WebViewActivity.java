/*
 * Plain WebView screen that reads its address from the "URL" extra, falling back to "url". It
 * loads the page with JavaScript and DOM storage on and caching off, and tracks progress in a bar.
 * Links containing myqcloud.com open in a fresh instance of this activity, while all other links
 * load in place.
 */
package com.vise.bledemo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.vise.bledemo.utils.CustomClickListener;

public class WebViewActivity extends com.vise.bledemo.base.BaseActivity {
    private WebView webView;
    private ImageView ivBack;

    private ProgressDialog progressDialog;
    private String url;
    private ProgressBar progressBar;
    /**
     * An empty url returns without starting anything, and url must not be null.
     */
    public static void startActivity(Activity activity, String url) {
        if (url.isEmpty())
            return;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        // The uppercase key is checked first, so when both extras are present, "URL" wins.
        url = getIntent().getStringExtra("URL");
        if (url == null) {
            // 报告页、问卷等以小写 "url" 传入
            url = getIntent().getStringExtra("url");
        }
        // The client and settings are attached before loadUrl so that they apply to the first
        // page.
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
        Log.d("ktag"+"WebViewActivity22", "----"+url);
        // Unlike ChatWebViewActivity, images load together with the page, so the block lifted in
        // onPageFinished is never set here.
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(url);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {

            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("ktag"+"WebViewActivity33", "shouldOverrideUrlLoading----"+request.getUrl());
        // A myqcloud.com link starts a new WebViewActivity and returns true, so the current page
        // stays where it is. Returning false lets every other link load in this WebView.
        if (String.valueOf(request.getUrl()).contains("myqcloud.com")){
            WebViewActivity.startActivity(WebViewActivity.this, String.valueOf(request.getUrl()));
            return  true;
        }
            return  false;

        }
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
            // The progress bar is hidden only on error; onPageFinished leaves it visible.
            super.onReceivedError(webView, request, error);
            progressBar.setVisibility(View.GONE);

        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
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
     * The same layout as ChatWebViewActivity, so the ids looked up in initView must exist in it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view2;
    }
}
