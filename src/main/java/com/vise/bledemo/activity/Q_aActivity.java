/*
 * Shows a static help page: a fixed HTML string of questions and answers is rendered into a
 * TextView, and a button handler opens the system app-details settings screen for this package so
 * the user can grant the permissions the text asks for. onCreate registers the activity with the
 * application object and locks display density before inflating the layout.
 */
package com.vise.bledemo.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;

public class Q_aActivity extends AppCompatActivity {

    private TextView tv_content,tv_why_cannotcon;
    /**
     * Kept as HTML so Html.fromHtml turns the strong tags into bold spans and each br into a line
     * break; the embedded newline characters are collapsed as whitespace by the HTML parser.
     */
    String content = " <strong>1、初次使用注意什么？</strong><br>\n" +
            "      先充电<br>\n<strong>2、无法连接到设备?</strong><br>\n" +
            "Android手机连接皮肤检测仪是需要<strong>定位权限和蓝牙权限</strong>的。请不要拒绝权限申请。如已关闭请点击最下方的<strong>“打开权限”</strong>按钮跳转至系统设置然后点击“<strong>“权限”</strong>”以打开相应权限。<br>\n" +
            "<strong>3、总是提示采集失败</strong><br>\n" +
            "接收蓝牙传送的文件是需要<strong>文件读写权限</strong>，请不要拒绝权限申请。如已关闭请点击最下方的<strong>“打开权限”</strong>按钮跳转至系统设置然后点击“<strong>“权限”</strong>”以打开相应权限。<br>\n" +
            "<strong>4、蓝牙在连接、使用的过程中断开</strong><br>\n" +
            "请充电。<br>\n" +
            "<strong>5、设备各种灯光什么意思？</strong><br>\n" +
            "蓝灯闪烁：等待手机连接<br>\n"+
            "蓝灯常亮：设备连接成功<br>\n"+
            "红灯闪烁：充电中<br>\n"+
            "红灯亮：    亮2秒或者常亮表示低电量<br>\n"+
            "绿灯常亮：充电完成<br>\n"+
            "<strong>6、我以前的数据都不见了</strong><br>\n"+
            "可以在测肤纪录页面下滑以刷新数据<br>\n";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_q_a);
        setStatusBar();
        initview();
    }

    protected void setStatusBar() {
        // Below API 23 neither the status bar colour nor the toolbar as support action bar is set,
        // so the screen keeps the theme defaults.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));
            setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        }
    }


    private void initview(){
        tv_content = findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(content));
    }

    public void back(View view) {
        onBackPressed();
    }

    private  void goIntentSetting(){
        MyLog.d("applog","goIntentSetting");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme with this app's package name points the details screen at this app
        // rather than at the full app list.
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        // Starting can fail if no activity handles the action; the exception is only logged and
        // the help page stays open.
        try {
            startActivity(intent);
        } catch (Exception e) {
            MyLog.d("applog","e:"+e.toString());
            e.printStackTrace();

        }

    }

    public void gosetting(View view){
        goIntentSetting();
    }
}
