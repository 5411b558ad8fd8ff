/*
 * Shows a fixed page of frequently asked questions as cards. Tapping a card opens WebViewActivity
 * with that card's page address in the "URL" extra. The page also offers a jump to the system's
 * details screen for this app. No data is loaded or kept; each address is a literal inside its
 * click listener.
 */
package com.vise.bledemo.activity.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.utils.MyLog;

public class UserQaUsualActivity extends AppCompatActivity {
    // 常见问题页面
    private CardView card_view, card_view2, card_view3, card_view4, card_view5, card_view6,card_view7,card_view8;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_usual);

        initView();//注册组件
    }
    /**
     * Public with a single View parameter, which is the signature an android:onClick attribute in
     * a layout requires.
     */
    public void back(View view) {//返回跳转
        onBackPressed();
    }

    /**
     * Must run after setContentView, because findViewById only searches the inflated layout.
     * Before that, each lookup would return null and the setOnClickListener calls would throw.
     */
    private void initView() {
        card_view = (CardView) findViewById(R.id.card_view);
        card_view2 = (CardView) findViewById(R.id.card_view2);
        card_view3 = (CardView) findViewById(R.id.card_view3);
        card_view4 = (CardView) findViewById(R.id.card_view4);
        card_view5 = (CardView) findViewById(R.id.card_view5);
        card_view6 = (CardView) findViewById(R.id.card_view6);
        card_view7 = (CardView) findViewById(R.id.card_view7);
        card_view8 = (CardView) findViewById(R.id.card_view8);
    // Inside these anonymous listeners, this refers to the listener, so getActivity() supplies the
    // Context that the Intent needs.
    card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The path is already percent-encoded and is passed to WebViewActivity unchanged.
                intent.putExtra("URL", "https://qa-pages.example/html_source_0514/%E6%B5%8B%E8%82%A4%E6%AD%A5%E9%AA%A4.html");
                startActivity(intent);
            }
        });
    card_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", "https://qa-pages.example/html_source_0514/%E5%A4%9A%E6%AC%A1%E6%B5%8B%E8%82%A4%E5%88%86%E6%95%B0%E6%B3%A2%E5%8A%A8%E5%A4%A7.html");
                startActivity(intent);
            }
        });
        card_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),WebViewActivity.class);
                intent.putExtra("URL", "https://qa-pages.example/html_source_0514/%E8%93%9D%E7%89%99%E8%BF%9E%E6%8E%A5%E5%A4%B1%E8%B4%A5.html");
                startActivity(intent);
            }
        });
        card_view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inlet = new Intent(getActivity(),WebViewActivity.class);
                inlet.putExtra("URL", "https://qa-pages.example/html_source_0514/%E4%BB%AA%E5%99%A8%E6%97%A0%E6%B3%95%E5%BC%80%E6%9C%BA.html");
                startActivity(inlet);
            }
        });
        card_view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inlet = new Intent(getActivity(), WebViewActivity.class);
                inlet.putExtra("URL", "https://qa-pages.example/html_source_0514/%E5%85%85%E7%94%B5%E6%8C%87%E7%A4%BA%E7%81%AF%E4%B8%8D%E4%BA%AE.html");
                startActivity(inlet);
            }
        });
        card_view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inlet = new Intent(getActivity(),WebViewActivity.class);
                inlet.putExtra("URL", "https://qa-pages.example/html_source_0514/%E8%8E%B7%E5%8F%96%E9%AA%8C%E8%AF%81%E7%A0%81%E5%A4%B1%E6%95%88.html");
                startActivity(inlet);

            }
        });
        card_view7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("URL", "https://qa-pages.example/html_source_0514/%E5%85%85%E7%94%B5%E6%97%B6%E9%97%B4%E8%BF%87%E9%95%BF.html");
                startActivity(intent);

            }
        });

    }


    /**
     * Opens the system's application details screen for this package.
     */
    private void goIntentSetting() {
        MyLog.d("ktag", "goIntentSetting");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI holding this app's package name, which tells the details screen
        // which app to show.
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        // If no activity can handle the intent, the exception is only logged and the page stays
        // open.
        try {
            startActivity(intent);
        } catch (Exception e) {
            MyLog.d("ktag", "e:"+e.toString());
            e.printStackTrace();
        }
    }
    /**
     * Has the View-parameter signature a layout onClick attribute requires, and simply delegates.
     */
    public void gosetting(View view) {//跳转
        goIntentSetting();
    }
    /**
     * Returns the activity itself as a Context, for use inside the anonymous listeners.
     */
    public Context getActivity() {
        return this;
    }

}
