package cn.prilalix.richeditotandroid.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Preview of an edited question: shows the HTML given under "diarys".
 */
public class WebDataActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("diarys"), "text/html", "utf-8", null);
    }
}
