package com.vise.bledemo.activity.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.Image;

public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_web);
        setwhiteStatusBar();
        WebView webView = findViewById(R.id.webview);
        initWebView(webView);
        String url = getIntent().getStringExtra("article_addr");
        webView.loadUrl(url);
        // The client is set after loadUrl. For each link followed later, shouldOverrideUrlLoading
        // loads it in this view and returns true, so no other app is opened.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void setwhiteStatusBar() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        // LIGHT_STATUS_BAR switches the status-bar icons to dark so they stay visible on the white
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private String APP_CACAHE_DIRNAME = "zxs";

    private void initWebView(WebView webView) {
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);

//设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
//缩放操作
        webView.getSettings().setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级
//其他细节操作
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //缓存
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);   //开启数据库形式的存储
        final String DB_PATH = getApplicationContext().getFilesDir().getAbsolutePath();  //获取数据库文件路径
        // The database path and the app-cache path both point to this one directory under external
        // storage.
        String cacheDirPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + "com.example.dolfa.anmo_video" + "/cache";// 获取路径
        webView.getSettings().setDatabasePath(cacheDirPath);  //设置数据库缓存文件路径 cacheDirPath

        webView.getSettings().setAppCachePath(cacheDirPath); //appcache的路径
        webView.getSettings().setAppCacheEnabled(true); //开启appcache缓存
    }


    public void back(View view) {
        onBackPressed();
    }

    public void show_copyright(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(WebActivity.this);
        dialog.setTitle("版权声明");
        dialog.setMessage("1、本作品版权归作者及原出处共同所有。凡注明作者或者出处的作品均转载自其它媒体，转载的目的在于传递更多信息，并不代表赞同其观点和对其真实性负责。\n" +
                "2、因原作者或者原出处盗用他人信息或者作品内容、文章而引发的侵权行为与本App无关，一切法律责任由原作者或原出处承担。\n" +
                "3、所有文章，本平台均有注明其来源。均来自于微信公众平台。如有侵犯到您的权益。请在本App中“我->问题与建议”中告知我们，我们将删除该文章或者支付稿费\n" +
                "4、上述解释权归本平台所有");

        // The OK listener does nothing; the button press alone closes the dialog.
        dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.create().show();
    }

    private Image image;
    int red;
    int greed;
    int blue;
    int apla;
    int pix;
    int len;

}
