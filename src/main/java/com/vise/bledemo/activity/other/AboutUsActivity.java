/*
 * Runs the About screen: it shows the app and native algorithm versions and a built-in change log,
 * offers update checks, opens policy pages, and keeps a persisted on/off switch. onCreate fills
 * the views and wires listeners from SharedPreferences state. An update check runs on a worker
 * thread, stores the server reply in the info field, and then either messages handler1 on the main
 * thread to start the update flow or posts a toast. A hidden server query can reveal an extra
 * entry that opens VestTestActivity. onResume and onPause each report a tracking event.
 */
package com.vise.bledemo.activity.other;

import android.app.Activity;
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
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.update.UpdateAppUtils;
import cn.prilalix.update.UpdateInfo;
import cn.prilalix.update.UpdateInfoService;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SearchSockListBean;
import com.vise.bledemo.common.MyJni;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.UserInfoRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.SetStatusBarUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public class AboutUsActivity extends AppCompatActivity {
    /**
     * Static change log shown verbatim in the update_log view, newest release first; new releases
     * must be added to this text by hand because nothing here builds it from version data.
     */
    private String update_log_string="V2.3.9.0\t\t2022.08.20\n" +
            "1、修复了部分机型使用不流畅的问题\n" +
            "V2.3.6.0\t\t2022.08.20\n" +
            "1、更智能的护肤小助手\n" +
            "V2.3.3.0\t\t2022.07.20\n" +
            "1、全新社区界面分类\n" +
            "V2.2.7.0\t\t2022.06.18\n" +
            "1、护肤咨询快速回复\n" +
            "V2.2.6.0\t\t2022.06.12\n" +
            "1、首页新增护肤品榜\n" +
            "V2.2.2.2\t\t2022.04.17\n" +
            "1、首页新增搜索功能\n" +
            "2、全新UI界面\n" +
            "3、首页新增信息流推荐\n" +
            "4、新增测肤仪水油检测的功能\n" +
            "V2.2.1.8\t\t2022.03.31\n" +
            "1、新增知识课程分类\n" +
            "2、全脸检测新增【面中】部位\n" +
            "3、修改部分已知BUG\n" +
            "V2.2.05\t\t2022.01.25\n" +
            "1、修复部分已知问题\n" +
            "V2.2.02\t\t2022.01.21\n" +
            "1、护肤咨询可推荐护肤品和护肤方案\n" +
            "V2.2.01\t\t2022.01.14\n" +
            "1、护肤专家1V1在线咨询\n" +
            "2、喝水打卡，每天八杯水~\n" +
            "3、专业肤质判断，智能推荐护肤品和护肤方案\n" +
            "V2.1.00\t\t2022.12.03\n" +
            "1、新增简要答题测肤，点击测肤可进入\n" +
            "2、新增了排行榜\n" +
            "3、新增了首页智能助手 \n" +
            "V2.0.21\t\t2021.10.09\n" +
            "1、新增拉黑举报功能\n" +
            "2、修复部分已知bug\n" +
            "V2.0.20\t\t2021.09.27\n" +
            "1、新增社区[知识库]功能\n" +
            "V2.0.12\t\t2021.08.19\n" +
            "1、新增课程模块\n" +
            "2、新增积分勋章任务\n" +
            "3、可以自己创建动态频道啦\n" +
            "4、万众期待的月报来啦~超级详细的解读 \n" +
            "5、新增测肤报告护肤品推荐，可点击购买哟~  \n" +
            "6、肤质测试，你究竟是哪种肤质？一填就知道~   \n" +
            "V1.4.11\t\t2021.06.08\n" +
            "1、测肤界面细节调整\n" +
            "2、新增活动\n" +
            "V1.3.02\t\t2021.05.19\n" +
            "1、修复了部分机型的UI异常\n" +
            "V1.3.01\t\t2021.05.16\n" +
            "1、动态模块增加了发布动态实时草稿存储功能\n" +
            "2、问答模块增加了发布回答实时草稿存储功能\n" +
            "3、新增动态复制和图片保存功能\n" +
            "V1.3.00\t\t2021.05.14\n" +
            "1、新增动态模块\n" +
            "2、新增收藏、创作模块\n" +
            "3、新增周报功能\n" +
            "V1.2.01\t\t2021.03.28\n" +
            "1、增加了问答模块\n" +
            "2、增加了消息与我相关模块\n" +
            "3、修复了已知bug\n" +
            "V1.1.00\t\t2021.03.28\n" +
            "1、增加了问答模块\n" +
            "2、增加了消息与我相关模块\n\n" +
            "V1.0.37\t\t2021.03.02\n" +
            "1、修复了部分机型上偶发的bug\n" +
            "2、增加了消息推送的功能\n\n" +
            "V1.0.36\t\t2021.02.10\n" +
            "1、增加了新年打卡活动\n\n" +
            "V1.0.34\t\t2021.01.15\n" +
            "1、修复了新年数据显示的问题\n" +
            "2、增加了跳转微信商城的功能\n" +
            "3、修复了断开蓝牙的部分问题\n" +
            "4、修复了部分已知Bug\n\n" +
            "V1.0.33\t\t2020.12.22\n" +
            "1、算法版本优化\n" +
            "2、修复已知bug\n\n" +
            "V1.0.32\t\t2020.12.18\n" +
            "1、个人信息部分增加了“部落”选项\n\n" +
            "V1.0.31\t\t2020.12.16\n" +
            "1、修改了蓝牙连接参数，增加了连接稳定度\n\n" +
            "V1.0.30\t\t2020.12.15\n" +
            "1、评论和昵称可以使用emoji表情\n" +
            "2、低电量弹窗提示\n" +
            "3、修复了部分bug\n" +
            "4、与国际版统一\n" +
            "5、增加了更新日志查看的功能\n" +
            "6、历史记录模块将会按月划分显示检测次数及平均分\n\n" +
            "V1.0.28\t\t2020.12.01\n" +
            "1、增加了海外手机登录功能\n" +
            "2、增加了文章点赞评论功能\n" +
            "3、增加了检测报告分享至朋友圈的功能\n\n" +
            "V1.0.27\t\t2020.11.18\n" +
            "1、修复了一些已经的问题\n\n" +
            "V1.0.26\t\t2020.11.05\n" +
            "1、App更名为安稻护肤\n" +
            "2、字体显示不随系统变化\n" +
            "3、增加了电池电量显示的功能\n" +
            "4、历史记录可以按月收起、展开，方便对比各月数据。\n" +
            " \n\n" +
            "V1.0.24\t\t2020.10.25\n" +
            "1、增加了用户自定义标签用来记录用户本次的测肤数据，如海蓝之谜眼霜，用户可以标记。\n" +
            "2、增加了备注功能用来给用户记录一些状态，比如今天暴晒、天气很热、出差在空调房\n" +
            "3、增加了用户皮肤状态，素颜、皮肤管理、着妆、其它。用来区分用户的皮肤状态，一遍以后再看发现问题。\n\n" +
            "V1.0.23\t\t2020.10.10\n" +
            "1、用户可以修改个人信息及头像\n" +
            "2、检测记录云端同步\n" +
            "3、增加了使用小技巧（文章）\n" +
            "4、检测报告内容可展开收起\n\n" +
            "V1.0.23\t\t2020.09.20\n" +
            "1、修复了一些已知问题\n\n" +
            "V1.0.22\t\t2020.09.05\n" +
            "1、修改了设备连接方式，只要连接后，不退出App即可不断开连接\n" +
            "2、检测记录云端同步\n" +
            "3、增加了检测时点击放大查看图片的功能。\n\n" +
            "V1.0.21\t\t2020.08.29\n" +
            "1、修复了一些已经的问题\n\n" +
            "V1.0.20\t\t2020.08.22\n" +
            "1、增加了任意检测\n" +
            "2、检测界面用户切换，临时用户不保存数据\n" +
            "3、增加了定制模块，查看最近的数据和各项平均分数。\n\n" +
            "V1.0.17\t\t2020.08.16\n" +
            "1、修复了一些已经的问题\n\n" +
            "V1.0.16\t\t2020.08.08\n" +
            "1、增加了历史记录模块\n" +
            "2、增加了变化趋势模块\n" +
            "3、报告模块增加了图片显示功能\n\n" +
            "V1.0.15 \t\t2020.08.01\n" +
            "1、修复了一些已经的问题\n\n" +
            "V1.0.14\t\t2020.07.24\n" +
            "1、修复了一些已经的问题\n\n" +
            "V1.0.13\t\t2020.07.12\n" +
            "1、增加了检查报告模块\n" +
            "2、修改了部分UI\n" +
            "3、增加了使用小技巧\n\n" +
            "V1.0.11\t\t2020.07.06\n" +
            "1、修复了一些已经的问题\n\n" +
            "V1.0.10\t\t2020.06.19\n" +
            "1、增加了全脸检测、眼部检测和脸颊检测。\n" +
            "2、改善了蓝牙连接流程\n\n" +
            "V1.0.00\t\t2020.06.06\n" +
            "1、初版发布";

    /**
     * View references are looked up once in onCreate; any listener that uses one relies on
     * onCreate having run first.
     */
    private ImageView imageView5;
    private TextView tv_version;
    private TextView update_log;
    private Switch bt_switch;
    private TextView tvSelect;
    private TextView tvTitle;
    private static int REQUESTPERMISSION = 110;
    private String temp_url = AddressUtil.getHostAddress_original_version()+"/newapp-release.apk";
    /**
     * Written by the worker thread in shengji or shengji_fortest just before handler1 is messaged,
     * then read on the main thread by handler1 and isNeedUpdate; the message is sent after the
     * assignment, so the handler sees the new value.
     */
    private UpdateInfo info;
    private ProgressDialog pBar;
    private File filepath_m;
    private String temp_version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Display density is pinned before the layout is inflated, so inflation uses the fixed
        // metrics.
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_about_us);
        setStatusBar();
        SetStatusBarUtils.init(getActivity(), R.color.white,false,false);
        // The returned code is discarded here; versions shown on screen come from the try block
        // below.
        getVersionCode(this);
        tv_version = findViewById(R.id.version);
        update_log = findViewById(R.id.update_log);
        update_log.setText(update_log_string);
        PackageManager manager = getPackageManager();
        String versionName_m ="";

        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName_m = info.versionName;
            // The native version bytes are decoded as US-ASCII, and only their first seven
            // characters are kept for display on the next line.
            String algor_version_s = new String(MyJni.GetVersion(), StandardCharsets.US_ASCII);
            Log.d("ktag","bersion onCreate: "+algor_version_s);
            // If the decoded version has fewer than seven characters, substring throws
            // StringIndexOutOfBoundsException; the catch below logs it and tv_version keeps its
            // layout text.
            String algor_name_s = algor_version_s.substring(0,7)+ " "+ new String(MyJni.GetBuildTime(), StandardCharsets.US_ASCII);
            MyLog.d("ktag","algor_name_"+algor_name_s);
            MyLog.d("ktag","versionName"+versionName_m);
            String version1 = "软件版本号："+versionName_m+"   \n" +
                    "备案号：粤ICP备17051818号-5A   \n" +
                    "算法版本："+algor_name_s;
            String tt = "";
            tt += version1;
            MyLog.d("ktag","aa"+tt);
            MyLog.d("ktag","aa"+algor_version_s);
            tv_version.setText(tt);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.d("ktag","e:"+e.toString());
        }
        imageView5= (ImageView)findViewById(R.id.imageView5);
        // A long press on the logo offers the test-channel update after a confirmation dialog.
        imageView5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MAlertDialog mAlertDialog = new MAlertDialog(AboutUsActivity.this, new Callback() {
                    @Override
                    public void callback(int which) {
                        // Only choice 1 from MAlertDialog starts the test-channel check; every
                        // other value leaves the dialog's result unused.
                        if (which == 1) {
                            shengji_fortest();
                        }
                    }
                }, "升级", "取消", "");
                String html = "<br><center><strong>内测版试用</strong></center><br>内测版可能存在不稳定的现象，请问是否继续更新？";
                mAlertDialog.setContent(html);
                // Not cancelable, so the user must pick one of the two buttons to close it.
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();
                // Returning false leaves the long press unconsumed, so the view may still treat
                // the release as a normal click.
                return false;
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        tvSelect = findViewById(R.id.tv_select);
        // A saved true flag shows the entry that opens VestTestActivity at once; otherwise it
        // stays hidden until a long press on the title asks the server, and searchSockList saves
        // the flag once data comes back.
        if (SharePrefrencesUtil.getBool(this,new AppContent().searchSockList)){
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    VestTestActivity.startActivity(AboutUsActivity.this);
                }
            });
        }else{
            tvSelect.setVisibility(View.INVISIBLE);
            tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    searchSockList();
                    return true;
                }
            });
        }
        // The title is only forced visible when a main user id is set; with a null or empty id it
        // keeps whatever visibility the layout gives it.
        if(AppContent.MAIN_USER_ID!=null&&!AppContent.MAIN_USER_ID.equals("")){
            tvTitle.setVisibility(View.VISIBLE);
        }

        /**
         * 开关状态，首次进入时默认开启
         */
        bt_switch = (Switch)findViewById(R.id.bt_switch);
        // bt_switch_do marks that the default has been written; after the first launch this block
        // is skipped, so a user who turned the switch off keeps it off.
        if(!SharePrefrencesUtil.getBool(getActivity(),"bt_switch_do")){
            SharePrefrencesUtil.putBool(getActivity(),"bt_switch",true);
            SharePrefrencesUtil.putBool(getActivity(),"bt_switch_do",true);
        }
        boolean temp_do = SharePrefrencesUtil.getBool(getActivity(),"bt_switch");
        bt_switch.setChecked(temp_do);
        // Every toggle is written straight back to the same preference read above, so the saved
        // state always matches the switch.
        bt_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharePrefrencesUtil.putBool(getActivity(),"bt_switch",isChecked);
            }
        });

    }
    /**
     * Asks the server once per long press; a response with flag true and at least one item saves
     * the flag permanently and shows the entry, while a response with flag true and no items hides
     * it.
     */
    private void searchSockList() {
        new UserInfoRequestService(this).searchSockList(new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    Gson gson = new Gson();
                    SearchSockListBean searchSockListBean = gson.fromJson(json, SearchSockListBean.class);
                    // A response with flag false changes nothing, neither the view nor the saved
                    // flag.
                    if (searchSockListBean.isFlag()){
                        if (searchSockListBean.getData().size()>0){
                            SharePrefrencesUtil.putBool(AboutUsActivity.this, new AppContent().searchSockList,true);
                            tvSelect.setVisibility(View.VISIBLE);
                            tvSelect.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick(View v) {
                                    VestTestActivity.startActivity(AboutUsActivity.this);
                                }
                            });
                        }else{
                            tvSelect.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }
            @Override
            public void error(String message) {
                tvSelect.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Checks the release channel on a background thread because the update service call is made
     * synchronously here and must stay off the main thread.
     */
    public void shengji(){
        new Thread() {
            @Override
            public void run() {
                try {
                    UpdateInfoService service = new UpdateInfoService(AboutUsActivity.this);
                    info = service.getUpDateInfo();
                    MyLog.d("ktag","into:"+info.toString());
                    // getVersion returns 0 when the package lookup fails, so in that case any
                    // positive server code counts as newer.
                    int appversion = getVersion();
                    int nextappversion = info.getCode();
                    MyLog.d("ktag","appversion:" + appversion + ",nextversion:" + nextappversion);
                    // Integer version codes are compared; for example, installed 230 against
                    // server 239 sends message 0 to handler1, while 239 against 239 posts the
                    // latest-version toast.
                    if (nextappversion > appversion) {
                        MyLog.d("ktag","appversion:>");
                        handler1.sendEmptyMessage(0);
                    }
                    else{
                        MyLog.d("ktag","appversion:<=");
                        // Toasts must be shown from the main thread, so the worker posts them to
                        // the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {//可以直接在主线程中更新UI
                            @Override
                            public void run() {
                                MyLog.d("ktag","当前是最新版本");
                                showToast("当前是最新版本");
                            }
                        });
                    }
                } catch (Exception e) {
                    MyLog.d("ktag","exception:"+e.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {//可以直接在主线程中更新UI
                        @Override
                        public void run() {
                            showToast("网络异常");
                        }
                    });
                    e.printStackTrace();
                }
            }
        } .start();
    }

    /**
     * Same flow as shengji, but it fetches from the test-channel source and prefixes its toasts so
     * the user can tell the two checks apart.
     */
    public void shengji_fortest(){
        new Thread() {
            @Override
            public void run() {
                try {
                    UpdateInfoService service = new UpdateInfoService(AboutUsActivity.this);
                    info = service.getUpDateInfoFortest();
                    MyLog.d("ktag","into:"+info.toString());
                    int appversion = getVersion();
                    int nextappversion = info.getCode();
                    MyLog.d("ktag","appversion:" + appversion + ",nextversion:" + nextappversion);
                    if (nextappversion > appversion) {
                        MyLog.d("ktag","appversion:>");
                        handler1.sendEmptyMessage(0);
                    }
                    else{
                        MyLog.d("ktag","appversion:<=");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {//可以直接在主线程中更新UI
                            @Override
                            public void run() {
                                MyLog.d("ktag","当前是最新版本");
                                showToast("内测版：当前是最新版本");
                            }
                        });
                    }
                } catch (Exception e) {
                    MyLog.d("ktag","exception:"+e.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {//可以直接在主线程中更新UI
                        @Override
                        public void run() {
                            showToast("内测版：网络异常");
                        }
                    });
                    e.printStackTrace();
                }
            }
        } .start();
    }
    private void showToast(String message) {
        AfacerToastUtil.showTextToas(AboutUsActivity.this,message);
    }

    /**
     * Created with the no-argument constructor while the activity is being built, so it binds to
     * the main looper; the message code is ignored and every message starts the same handling.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (isNeedUpdate()) {
                // Hands the fetched info to the update library as a forced update, with the
                // server's version name, download path and description.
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
                AfacerToastUtil.showTextToas(AboutUsActivity.this,"当前已是最新版本",0);
            }
        }
    };
    private boolean isNeedUpdate() {
        String version = info.getVersion();
        MyLog.i("cn/otherdemo/update", version);
        return !version.equals(getVersion());
    }

    /**
     * Reads the installed versionCode; 0 is returned only when the package cannot be found.
     */
    private int getVersion() {
        try {
            PackageInfo packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * The toolbar becomes the support action bar only on API 23 and up, so the home-button
     * handling below only has an action bar to act on there.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
        }
    }
    private void initTitle() {
        int color = Color.parseColor("#0A0525");
        ColorDrawable colorDrawable = new ColorDrawable(color);//new 一个颜色 drawable
        if (Build.VERSION.SDK_INT >= 21) {//如果版本不低于5.0
            Window window = getWindow();//获取当前window
            window.setStatusBarColor(color);//设置状态栏颜色
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
    /**
     * Public with a single View parameter, the form that a layout android:onClick handler needs.
     */
    public void check_version(View view) {
        MyLog.d("ktag","check_version");
        shengji();
    }

    /**
     * 获取本地软件版本号
     */
    public int getVersionCode(Context ctx) {
        int version = 0;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(ctx.getPackageName(),0);
            version = packageInfo.versionCode;
        } catch (Exception e) {
            MyLog.d("ktag","exception："+e.toString());
            e.printStackTrace();
        }
        return version;
    }
    void down() {
        // The progress dialog is dismissed before the installer is launched.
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
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                // setFlags replaces every earlier flag, so NEW_TASK has to be added afterwards
                // rather than set.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The authority must match the provider declared for the app, the package name
                // plus ".fileprovider", or getUriForFile throws; that exception is caught below
                // and only logged.
                Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", filepath_m);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            else{
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Older releases accept a plain file Uri built from the absolute path.
                intent.setDataAndType(Uri.parse("file://" + filepath_m.toString()), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } catch (Exception e) {
            MyLog.d("err",e.toString());
        }
    }
    /**
     * Opens the privacy page inside WebActivity, which receives the address through the
     * article_addr extra.
     */
    public void fuwu(View view) {
        String tempurl = "https://skincare.example/privacy_policy.html";
        Intent nn = new Intent(this,WebActivity.class);
        nn.putExtra("article_addr",tempurl);
        startActivity(nn);
    }
    public void fuwutiaokl(View view) {
    }

    /**
     * Same pattern as fuwu, but it loads the user agreement page.
     */
    public void yonghuxieyi(View view){
        String tempurl = "https://skincare.example/user_agreement.html";
        Intent nn = new Intent(this,WebActivity.class);
        nn.putExtra("article_addr",tempurl);
        startActivity(nn);
    }
    public void back(View view){
        onBackPressed();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reports the same event id with 1 on resume and 0 on pause, so each visible period of the
        // screen is bracketed by a pair of calls.
        SettingRequestService.addBuriedPoint(AboutUsActivity.this,2,1,40610);
    }
    @Override
    protected void onPause(){
        super.onPause();
        SettingRequestService.addBuriedPoint(AboutUsActivity.this,2,0,40610);
    }

    /**
     * Gives anonymous listeners the activity, because inside them this is the listener.
     */
    private Activity getActivity() {
        return AboutUsActivity.this;
    }

}
