/*
 * Shows a web page whose address is passed in through newInstance and stored in the fragment
 * arguments. initData reads that address, sets up the NestedScrollWebView with JavaScript and
 * storage settings, and loads it, or shows a toast when the address is missing. MyWebViewClient
 * keeps link navigation inside the view and ties a progress bar and a blocking ProgressDialog to
 * page start and finish. The chrome client feeds load progress to the bar, and onDestroy closes
 * the dialog and destroys the view.
 */
package com.vise.bledemo.activity.setting.Fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ResourceUtils;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.NestedScrollWebView;

public class WebProgrammeFragment extends BaseFragment {
    private ProgressBar progressBar;
    private NestedScrollWebView webView;
    private String url;
    private ProgressDialog progressDialog;

    /**
     * The address travels in the arguments Bundle under the key "url", which initData reads back.
     */
    public static WebProgrammeFragment newInstance(String url) {
        WebProgrammeFragment fragment = new WebProgrammeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web_programme;

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
        webView = (NestedScrollWebView) mView.findViewById(R.id.web_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebProgrammeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebProgrammeFragment");
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here, which holds when the fragment is created through
        // newInstance.
        url = getArguments().getString("url");
        if (url != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            //设置webView接口
            webView.setWebViewClient(new MyWebViewClient());
            //设置webView进度条
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // newProgress runs from 0 to 100 and is copied straight to the bar.
                    progressBar.setProgress(newProgress);
                }
            });
            WebSettings webSettings = webView.getSettings();
            // Page responses are fetched fresh from the network, while DOM storage and database
            // storage stay enabled for the page's scripts.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //启动缓存
            webSettings.setDomStorageEnabled(true);

            webSettings.setDatabaseEnabled(true);

            webSettings.setAppCacheEnabled(true);
            webView.loadUrl(url);
        } else {
            ToastUtil.showMessage("数据异常");
        }
    }

    private class MyWebViewClient extends WebViewClient {
        public MyWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            /**
             * 加载弹框
             */
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressBar.setVisibility(View.VISIBLE);

                // The null check creates at most one dialog per load, so repeated onPageStarted
                // calls, such as those from redirects, do not stack dialogs. The web view stays
                // disabled until onPageFinished re-enables it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getContext());
                    progressDialog.setMessage("数据加载中，请稍后...");
                    progressDialog.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.solid_90a5ff_6));
                    progressDialog.show();
                    view.setEnabled(false);
                }
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
            view.loadUrl(url);
            //消耗掉这个事件，Android中称为[事件终止]。阻止其继续传播。
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            //加载完成，弹框消失
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressBar.setVisibility(View.GONE);
                // Dismisses the dialog and clears the field so the next page start can show a new
                // one, then re-enables the view.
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
            // Only the bar is hidden on error; the dialog is left for onPageFinished to dismiss.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initClick() {

    }

    @Override
    public void onDestroy() {
        //销毁进度条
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
}
