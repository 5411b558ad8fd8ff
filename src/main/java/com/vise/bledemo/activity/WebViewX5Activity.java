/*
 * Shows the page from the "URL" extra in the com.tencent.smtt WebView. It chooses between two
 * title bars depending on whether the URL contains "notitlebar". BaseActivity.onCreate runs
 * initViews after the content view is set and the status bar is made transparent. Everything
 * happens there: view lookup, bar selection, status-bar offset, and loading. Back navigation walks
 * the WebView history before closing the screen.
 */
package com.vise.bledemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;

import jiguang.chat.utils.imagepicker.util.Utils;

public class WebViewX5Activity extends BaseActivity implements View.OnClickListener {
private WebView webView;
    private ProgressBar progressBar;
    private LinearLayout lin_bar;
    private LinearLayout lin_bar2;
    private ImageView iv_back;
    private ImageView iv_back2;
    @Override
    protected void initViews() {
        iv_back = find(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_back2 = find(R.id.iv_back2);
        iv_back2.setOnClickListener(this);

        lin_bar=find(R.id.lin_bar);
        lin_bar2=find(R.id.lin_bar2);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.web_view);
        // With no URL the screen shows a toast and closes. The WebView has no history yet, so
        // onBackPressed reaches finish.
        String url = getIntent().getStringExtra("URL");
        if (url == null) {
            ToastUtil.showMessage("数据异常哦~");
            onBackPressed();
            return;
        }
        if (url!=null) {
            // For a "notitlebar" URL, the normal bar lin_bar is hidden and the floating bar
            // lin_bar2 is shown. Otherwise the status bar is set up with R.color.white and only
            // lin_bar is shown.
            if (url.contains("notitlebar")) {
                lin_bar.setVisibility(View.GONE);
                lin_bar2.setVisibility(View.VISIBLE);
                SetStatusBarUtils.init(this, 0, true,false);
                if(url.contains("/notitlebar/dark")){
                }
            } else {
                lin_bar.setVisibility(View.VISIBLE);
                lin_bar2.setVisibility(View.GONE);
                SetStatusBarUtils.init(this, R.color.white, false,false);
            }
        }
        // Content is laid out under the status bar (see BaseActivity.translucentStatusBar).
        // Pushing lin_bar2 down by the status bar height keeps it visible. This requires
        // lin_bar2's parent to be a RelativeLayout, or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //判断版本是否支持
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) lin_bar2.getLayoutParams();
            params.topMargin= Utils.getStatusHeight(this);
            lin_bar2.setLayoutParams(params);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d("tag", "shouldOverrideUrlLoading: "+url);
                // A myqcloud.com link opens in the platform-WebView screen WebViewActivity, not in
                // this X5 view. Other links load in place.
                if (url.contains("myqcloud.com")){
                    WebViewActivity.startActivity(WebViewX5Activity.this, url);
                    return  true;
                }
                return  false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The progress bar is hidden when loading finishes or fails, and it is never shown
                // again for later pages.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }
    public static void startActivity(Activity activity, String url) {
        if (url.isEmpty())
            return;
        Intent intent = new Intent(activity, WebViewX5Activity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // If the page has history, back steps through it. The screen closes only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }

    }


    public class MyWebViewClient extends WebViewClient {

//        是否在webview内部打开url
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d("ktagx5", "----"+request.getUrl());

            if (String.valueOf(request.getUrl()).contains("myqcloud.com")){
                WebViewX5Activity.startActivity(WebViewX5Activity.this, request.getUrl().toString());
            }else {
                GoToWXAydoMall.jumpToUp(WebViewX5Activity.this.getApplicationContext(), request.getUrl()+"");
            }

            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            webView.getSettings().setBlockNetworkImage(false);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(webView, request, error);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * BaseActivity inflates this layout before initViews. The layout must provide every id looked
     * up there, with lin_bar2 inside a RelativeLayout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_x5;
    }

    @Override
    public void onClick(View view) {

    }
}
