/*
 * Builds the About screen and drives in-app update checks. onCreate shows the app version beside a
 * six-character algorithm version read from the native library, plus a fixed changelog. It also
 * wires a long press on the icon to a beta-channel confirmation dialog. The two update checks,
 * shengji and shengji_fortest, fetch an update descriptor on a worker thread and store it in the
 * shared info field. They compare its code with the installed versionCode and then either message
 * handler1, which passes info to UpdateAppUtils on the main thread, or post a toast. update()
 * hands filepath_m to the system package installer, and the remaining click handlers open policy
 * pages in WebActivity or go back.
 */
package com.vise.bledemo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;

import java.io.File;

import cn.prilalix.update.MAlertDialog;
import cn.prilalix.update.UpdateAppUtils;
import cn.prilalix.update.UpdateInfo;
import cn.prilalix.update.UpdateInfoService;

public class AboutUsActivity extends AppCompatActivity{

    private String temp_url="https://app.vendor.example/newapp-release.apk";

    /**
     * Latest update descriptor, shared between threads: the worker threads in shengji and
     * shengji_fortest write it, and handler1 and isNeedUpdate read it on the main thread. It must
     * therefore be assigned before handler1 receives its message.
     */
    private UpdateInfo info;
    private ImageView imageView5;

    private TextView tv_version;
    private String temp_version;
    /**
     * APK file handed to the system installer by update(). update() dereferences it, so it must be
     * set before update() or down() runs.
     */
    private File filepath_m;

    /**
     * Progress dialog that down() cancels before launching the installer.
     */
    private ProgressDialog pBar;
    private static int REQUESTPERMISSION = 110;
    private TextView update_log;
    /**
     * Release notes shown verbatim in update_log, newest first. Each entry is a version line with
     * a tab-separated date, then numbered items, then a blank line.
     */
    private String update_log_string= "V1.0.3.7\t\t2021.03.02\n" +
            "1、修复了部分机型上偶发的bug\n" +
            "2、增加了消息推送的功能\n\n"+
            "V1.0.3.6\t\t2021.02.10\n" +
            "1、增加了新年打卡活动\n\n"+
            "V1.0.3.4\t\t2021.01.15\n" +
            "1、修复了新年数据显示的问题\n" +
            "2、增加了跳转微信商城的功能\n" +
            "3、修复了断开蓝牙的部分问题\n" +
            "4、修复了部分已知Bug\n\n"+
            "V1.0.3.3\t\t2020.12.22\n" +
            "1、算法版本优化\n" +
            "2、修复已知bug\n\n"+
            "V1.0.3.2\t\t2020.12.18\n" +
            "1、个人信息部分增加了“部落”选项\n" +
            "\n"+
            "V1.0.3.1\t\t2020.12.16\n" +
            "1、修改了蓝牙连接参数，增加了连接稳定度\n" +
            "\n"+
            "V1.0.3.0\t\t2020.12.15\n" +
            "1、评论和昵称可以使用emoji表情\n" +
            "2、低电量弹窗提示\n" +
            "3、修复了部分bug\n" +
            "4、与国际版统一\n" +
            "5、增加了更新日志查看的功能\n" +
            "6、历史记录模块将会按月划分显示检测次数及平均分\n" +
            "\n"+
            "V1.0.2.8\t\t2020.12.01\n" +
            "1、增加了海外手机登录功能\n" +
            "2、增加了文章点赞评论功能\n" +
            "3、增加了检测报告分享至朋友圈的功能\n" +
            "\n"+
            "V1.0.2.7\t\t2020.11.18\n" +
            "1、修复了一些已经的问题\n" +
            "\n"+
            "V1.0.2.6\t\t2020.11.05\n" +
            "1、App更名为示例品牌\n" +
            "2、字体显示不随系统变化\n" +
            "3、增加了电池电量显示的功能\n" +
            "4、历史记录可以按月收起、展开，方便对比各月数据。\n" +
            " \n\n" +
            "V1.0.2.4\t\t2020.10.25\n" +
            "1、增加了用户自定义标签用来记录用户本次的测肤数据，如海蓝之谜眼霜，用户可以标记。\n" +
            "2、增加了备注功能用来给用户记录一些状态，比如今天暴晒、天气很热、出差在空调房\n" +
            "3、增加了用户皮肤状态，素颜、刚护肤、着妆、特殊时期。用来区分用户的皮肤状态，一遍以后再看发现问题。\n" +
            "\n"+
            "V1.0.2.3\t\t2020.10.10\n" +
            "1、用户可以修改个人信息及头像\n" +
            "2、检测记录云端同步\n" +
            "3、增加了使用小技巧（文章）\n" +
            "4、检测报告内容可展开收起\n" +
            "\n"+
            "V1.0.2.3\t\t2020.09.20\n" +
            "1、修复了一些已知问题\n" +
            "\n"+
            "V1.0.2.2\t\t2020.09.05\n" +
            "1、修改了设备连接方式，只要连接后，不退出App即可不断开连接\n" +
            "2、检测记录云端同步\n" +
            "3、增加了检测时点击放大查看图片的功能。\n\n"+

            "V1.0.2.1\t\t2020.08.29\n" +
            "1、修复了一些已经的问题\n" +
            "\n"+
            "V1.0.2.0\t\t2020.08.22\n" +
            "1、增加了任意检测\n" +
            "2、检测界面用户切换，临时用户不保存数据\n" +
            "3、增加了定制模块，查看最近的数据和各项平均分数。\n" +
            "\n"+
            "V1.0.1.7\t\t2020.08.16\n" +
            "1、修复了一些已经的问题\n" +
            "\n"+
            "V1.0.1.6\t\t2020.08.08\n" +
            "1、增加了历史记录模块\n" +
            "2、增加了变化趋势模块\n" +
            "3、报告模块增加了图片显示功能\n" +
            "\n"+
            "V1.0.1.5 \t\t2020.08.01\n" +
            "1、修复了一些已经的问题\n" +
            "\n"+
            "V1.0.1.4\t\t2020.07.24\n" +
            "1、修复了一些已经的问题\n" +
            "\n"+
            "V1.0.1.3\t\t2020.07.12\n" +
            "1、增加了检查报告模块\n" +
            "2、修改了部分UI\n" +
            "3、增加了使用小技巧\n" +
            "\n"+
            "V1.0.1.1\t\t2020.07.06\n" +
            "1、修复了一些已经的问题\n" +
            "\n"+
            "V1.0.1.0\t\t2020.06.19\n" +
            "1、增加了全脸检测、眼部检测和脸颊检测。\n" +
            "2、改善了蓝牙连接流程\n" +
            "\n"+
            "V1.0.0.0\t\t2020.06.06\n" +
            "1、初版发布";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(getResources());

        setContentView(R.layout.activity_about_us);

        setStatusBar();

        getVersionCode(AboutUsActivity.this);

        tv_version=findViewById(R.id.version);

        // Kept on screen only when the try block below fails before its own setText call.
        tv_version.setText("12312");

        update_log=findViewById(R.id.update_log);
        update_log.setText(update_log_string);

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String versionName = info.versionName;

            // The native call returns the algorithm version as raw bytes, which are decoded as
            // ASCII.
            byte[] temp_arr_m= MyJni.GetVersion();
            String algor_version_name;
            algor_version_name=new String(temp_arr_m,"ascii");

            // Only the first six characters are shown, so a ten-character value keeps indices 0 to
            // 5. A decoded string shorter than six throws StringIndexOutOfBoundsException, which
            // lands in the catch and leaves the fallback text.
            String algor_name_=algor_version_name.substring(0, 6).toString();

            MyLog.d("devlog", "algor_name_" + algor_name_);
            MyLog.d("devlog", "versionName" + versionName);

            // Produces a label of the form "software version: <versionName>   algorithm version:
            // <six chars>".
            String aa=""+ ("软件版本号：" + versionName + "   算法版本：" + algor_name_).toString();

            MyLog.d("devlog", "aa" + aa);
            MyLog.d("devlog", "aa" + algor_version_name);

            tv_version.setText(aa);
        }
        catch (Exception e) {
            // Any failure here (package lookup, native call, decoding or substring) is only
            // logged, and the earlier fallback version text stays visible.
            e.printStackTrace();
            MyLog.d("devlog", "e:" + e.toString());
        }

        imageView5=(ImageView)findViewById(R.id.imageView5);

        // 长按图标可检查内测版更新
        imageView5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Beta-channel confirmation dialog. Only a callback value of 1 starts
                // shengji_fortest; that case then falls into default's break, and every other
                // value does nothing.
                MAlertDialog alertDialog2 =  new MAlertDialog(AboutUsActivity.this, new cn.prilalix.update.Callback() {
                    @Override
                    public void callback(int i) {
                        switch (i) {
                            case 1:
                                shengji_fortest();

                            default:
                                break;
                        }
                    }
                }, "升级", "取消", "");
                alertDialog2.setContent("<br><center><strong>内测版试用</strong></center><br>内测版可能存在不稳定的现象，请问是否继续更新？");
                alertDialog2.setCancelable(false); //设置提示框是否可以被返回键取消
                alertDialog2.show();  //调用show()方法显示提示框

                // Returning false leaves the long press unconsumed, so the view may still deliver
                // a normal click on release.
                return false;
            }
        });

    }

    /**
     * Release-channel check. The network fetch runs on a new thread so it never blocks the main
     * thread. Results reach the UI either through handler1 when the server has a newer build, or
     * through a main-looper post that shows a toast. Example: installed versionCode 37 and server
     * code 38 means 38 > 37, so handler1 gets a message; a server code of 37 gives the "already
     * latest" toast.
     */
    public void shengji() {
        new Thread() {
            @Override
            public void run() {
                try {
                    UpdateInfoService updateInfoService = new UpdateInfoService(AboutUsActivity.this);
                    // Assigning the shared field before sending the message is what lets handler1
                    // read it. A null result throws at toString and ends in the network-error
                    // toast.
                    info =  updateInfoService.getUpDateInfo();
                    MyLog.d("devlog","into:"+info.toString());

                    int appversion = getVersion();
                    int nextversion = info.getCode();

                    MyLog.d("devlog","appversion:"+appversion+",nextversion:"+nextversion);

                    if (nextversion > appversion ) {
                        //弹出对话框
                        MyLog.d("devlog","appversion:>");
                        // The message content is ignored; its arrival alone starts the update flow
                        // in handler1.
                        handler1.sendEmptyMessage(0);

                    } else {
                        MyLog.d("devlog","appversion:<=");
                        // Toasts touch the UI, so they are posted to the main looper instead of
                        // being shown from this worker thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MyLog.d("devlog","当前是最新版本");
                                showToast("当前是最新版本");
                            }
                        });
                    }
                } catch (Exception e) {
                    // Every exception from fetching or comparing, including a null descriptor,
                    // ends in the same network-error toast.
                    MyLog.d("devlog","exception:"+e.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("网络异常");
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Same flow as shengji, but it fetches the beta descriptor and prefixes its toasts with the
     * beta label. Both methods write the same info field, so if they overlap, handler1 reads
     * whichever assignment happened last.
     */
    public void shengji_fortest() {
        new Thread() {
            @Override
            public void run() {
                try {
                    UpdateInfoService updateInfoService = new UpdateInfoService(AboutUsActivity.this);
                    info =  updateInfoService.getUpDateInfoFortest();
                    MyLog.d("devlog","into:"+info.toString());

                    int appversion = getVersion();
                    int nextversion = info.getCode();

                    MyLog.d("devlog","appversion:"+appversion+",nextversion:"+nextversion);

                    if (nextversion > appversion ) {
                        //弹出对话框
                        MyLog.d("devlog","appversion:>");
                        handler1.sendEmptyMessage(0);

                    } else {
                        MyLog.d("devlog","appversion:<=");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                MyLog.d("devlog","当前是最新版本");
                                showToast("内测版：当前是最新版本");
                            }
                        });
                    }
                } catch (Exception e) {
                    MyLog.d("devlog","exception:"+e.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showToast("内测版：网络异常");
                        }
                    });
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private void showToast(String meg) {
        AfacerToastUtil.showTextToas(AboutUsActivity.this,meg);
    }

    /**
     * Created on the activity's main thread with the no-argument constructor. It is therefore
     * bound to the main looper, and handleMessage runs where UI work is allowed.
     */
    private Handler handler1 = new Handler() {

        public void handleMessage(android.os.Message msg) {
            //判断是否需要更新
            if (isNeedUpdate()) {

                // Passes the fetched descriptor's version name, download URL and description to
                // the update library, with the update marked as forced.
                UpdateAppUtils
                        .from(AboutUsActivity.this)
                        .serverVersionCode(3)
                        .serverVersionName(info.getVersion())
                        .apkPath(info.getUrl())
                        .isForce(true)

                        .set_version_name(info.getVersion_name())
                        .updateInfo(info.getDescription())
                        .update(info);

            } else {
                AfacerToastUtil.showTextToas(AboutUsActivity.this,"当前已是最新版本",Toast.LENGTH_SHORT);

            }

        }

        ;
    };


    //判断是否需要更新
    private boolean isNeedUpdate() {

        //获取服务器上apk版本 比较
        String serverVerison = info.getVersion();
        MyLog.i("update",serverVerison);
        //获取当前版本比较

        int appVersion = getVersion();
        // Compares the server's version String with the installed versionCode through equals,
        // which boxes the int. A not-equal result sends handler1 into the update dialog branch.
        return !serverVerison.equals(appVersion);
    }

    //获取当前版本号
    private int getVersion(){
        // Reads this package's versionCode. If the lookup fails it returns 0, so any positive
        // server code counts as newer in the update checks.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Colors the status bar and installs the layout's toolbar as the action bar, both only from
     * API 23 (M) upward; below that the toolbar is not set as the action bar.
     */
    protected void setStatusBar() {
        //改变状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));

            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        }
    }

    private void initTitle() {
        // Sets a fixed status bar color, parsed from a hex string, on API 21 and above.
        final ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#0A0525"));
        final int statusColor = Color.parseColor("#0A0525");
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(statusColor);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the toolbar's up arrow) acts like back. True is returned for every item, so no
        // menu selection is passed on to other handlers.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    /**
     * Entry point for the release-channel check. Its public single-View signature is what a layout
     * onClick attribute requires.
     */
    public void check_version(View view){
        MyLog.d("devlog","check_version");

        shengji();

    }

    //* 获取版本号
    public int getVersionCode(Context context){
        // Starts at 0, so the method returns 0 if the package lookup throws.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            MyLog.d("devlog","exception："+e.toString());
            e.printStackTrace();
        }
        return versionCode;
    }

    void down() {
        // Closes the progress dialog first, then launches the installer through update().
        pBar.cancel();
        update();

        handler1.post(new Runnable() {
            public void run() {
            }
        });
    }

    void update() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Uri uri_t = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", filepath_m);
                intent.setDataAndType(uri_t, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Older versions accept a direct file URI to the APK.
                intent.setDataAndType(Uri.parse("file://" + filepath_m.toString()), "application/vnd.android.package-archive");
            }
            // NEW_TASK starts the installer in its own task. Any failure here, such as a null
            // filepath_m or an unmatched provider authority, is only logged.
            startActivity(intent);
        } catch (Exception e) {
            MyLog.d("err", e.toString());

        }
    }

    public void fuwu(View view){
        // Opens the privacy policy page in WebActivity, passing its URL under the article_addr
        // extra key.
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("article_addr","https://app.vendor.example/privacy_policy.html");
        startActivity(intent);

    }
    public void fuwutiaokl(View view){
    }
    public void yonghuxieyi(View view){
        // Same as fuwu, but for the user agreement page.
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("article_addr","https://app.vendor.example/user_agreement.html");
        startActivity(intent);
    }

    public void back(View view){
        // Button handler that mirrors the system back action.
        this.onBackPressed();
    }
}
