package com.vise.bledemo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.Image;
import com.vise.bledemo.utils.MyLog;

/**
 * WebActivity主要用于显示Web文章
 */
public class WebActivity extends AppCompatActivity {
    /**
     * Concatenated directly onto the files directory path with no separator, giving a path that
     * ends in "fileszxs".
     */
    private String APP_CACAHE_DIRNAME = "zxs";
    private Image image;
    int pix;
    int apla;
    int red;
    int blue;
    int greed;
    int len;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(this.getResources());
        setContentView(R.layout.activity_web);
        // Applied after setContentView because it only changes window colours and system UI flags,
        // not the window features.
        setwhiteStatusBar();
        WebView mywebview = findViewById(R.id.webview);
        initWebView(mywebview);
        MyLog.d("appdev","getIntent().getStringExtra("+"\"article_addr\"):"+getIntent().getStringExtra("article_addr"));
        mywebview.loadUrl(getIntent().getStringExtra("article_addr"));
        mywebview.setWebViewClient(new WebViewClient(){
            /*  true          表明父类不打算处理该URL，需要子类自己去处理
             * false           表明父类依然会自己去处理该URL
             * */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps followed links inside this WebView
                // instead of handing them to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }
    /**
     * 状态栏相关
     */
    public void setwhiteStatusBar() {
        // setSystemUiVisibility replaces all flags with just the light-status-bar flag, so any
        // layout flags set earlier on the decor view are cleared. Dark icons are needed because
        // the bar is white.
        Window window = getWindow();
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.white));
        //设置状态栏字体颜色
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    /**
     * WebView设置及AppCache缓存
     * @param mWebView
     */
    private void initWebView(WebView mWebView) {
        //开启JavaScript支持
        mWebView.getSettings().setJavaScriptEnabled(true);
        //支持viewport
        mWebView.getSettings().setUseWideViewPort(true);
        //支持内容重新布局
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Zoom is enabled together with the built-in controls so that pinch gestures work on the
        // page.
        mWebView.getSettings().setSupportZoom(true);
        //使用内置的缩放控件
        mWebView.getSettings().setBuiltInZoomControls(true);

        //允许WebView使用JavaScript，特别要注意特别使用一些Js效果时未开启时可能会造成一些效果的显示不正常
        mWebView.getSettings().setJavaScriptEnabled(true);

        //提高渲染的优先级
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        //优先使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        //开启DOM storage API功能
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启数据库API功能
        mWebView.getSettings().setDatabaseEnabled(true);

        //此处为路径为当前应用的一个路径下的文件路径，可以自定义其他路径
        String cacheDirPath = getApplicationContext().getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        //此处为sd卡路径下的一个文件路径，可以自定义路径
        String st=Environment.getExternalStorageDirectory().getPath()+"/Android/data/com.example.appdev.anmo_video/cache";

        // The database and app cache both use the fixed directory under external storage held in
        // st.
        mWebView.getSettings().setDatabasePath(st);
        mWebView.getSettings().setAppCachePath(st);
        mWebView.getSettings().setAppCacheEnabled(true);



    }

    public void back(View view) {
        onBackPressed();
    }
    public void show_copyright(View v){
        AlertDialog show = new AlertDialog.Builder(WebActivity.this)
                .setTitle("版权声明")
                .setMessage("1、本作品版权归作者及原出处共同所有。凡注明作者或者出处的作品均转载自其它媒体，转载的目的在于传递更多信息，并不代表赞同其观点和对其真实性负责。\n" + "2、因原作者或者原出处盗用他人信息或者作品内容、文章而引发的侵权行为与本App无关，一切法律责任由原作者或原出处承担。\n" +
                        "3、所有文章，本平台均有注明其来源。均来自于微信公众平台。如有侵犯到您的权益。请在本App中“我->问题与建议”中告知我们，我们将删除该文章或者支付稿费\n"+
                        "4、上述解释权归本平台所有")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The button has no action, so tapping it only dismisses the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
        show.show();
    }

}
