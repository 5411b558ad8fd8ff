/*
 * Launch screen that decides which screen follows. If the SDK-initialised flag is not stored, it
 * goes straight to UVerifyActivity. Otherwise it requests a remote text file holding JSON. If the
 * file's version_code matches the stored one, it opens SplashAdActivity. If the version is new, it
 * replaces the saved GeneralPicBean rows, stores the version, and branches on the first row's
 * delay and the user id. Request errors, parse errors and a 1000 ms timer all fall back to
 * UVerifyActivity. The isFinishing checks in the callbacks and the timer let the first path that
 * calls finish() stop the later ones. onCreate also resets the app's launcher badge.
 */
package com.vise.bledemo.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.main.MainActivity;
import com.vise.bledemo.bean.splash.General;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.GeneralPicBean;
import com.vise.bledemo.database.GeneralPicBean_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.util.Date;
import java.util.List;

import org.json.JSONException;

import uverify.UVerifyActivity;

public class SplashActivity extends AppCompatActivity {
    /**
     * Filled in trygetbean from the database after the rows are replaced; only its first row is
     * read.
     */
    private List<GeneralPicBean> generalPicBeanList;
    private long beginTime;
    SurfaceHolder holder;
    SurfaceView surfaceview;
    Camera mCamera;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        beginTime = new Date().getTime();
        makeStatusBarTransparent(SplashActivity.this);
        setContentView(R.layout.activity_splash);

        // When the flag is false, the method returns before any network request, so the badge
        // reset below also does not run.
        if (!SharePrefrencesUtil.getBool(getApplicationContext(), AppContent.initSdk)){
            Intent intent = new Intent(this, UVerifyActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Starts an asynchronous request and a 1000 ms timer, then returns at once, so the badge
        // code below runs before any reply.
        tryGetSplashInfo();

        // 清除华为桌面角标
        try {
            // The bundle names this package and class with a count of 0, sent through the
            // change_badge method of that content URI; where no such provider exists the call
            // throws, and the empty catch ignores it.
            Bundle bundle = new Bundle();
            bundle.putString("package", getApplicationContext().getPackageName());
            bundle.putString("class", "com.vise.bledemo.activity.splash.SplashActivity");
            bundle.putInt("badgenumber", 0);// 0 表示不显示角标
            getApplicationContext().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/")
                    , "change_badge", null, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * 设置状态栏透明
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // On API 21 and above the layout is drawn under a fully transparent status bar; below
        // that, only the translucent-status flag is set.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //布局延伸到状态栏下
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            // OR-ing keeps any visibility bits already set on the decor view.
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void tryGetSplashInfo() {
        try {
            Log.d("TAG", "GettingStartedAppgogogo: 222");
            OkHttpUtils.getAsyncFastResponse("https://splash-assets.example/html_update_splash/update_splash_android_v3.txt", new ResponseCallBack() {
                @Override
                public void success(String str) throws JSONException {
                    // If the timer has already moved on and finished this screen, a late reply is
                    // dropped instead of opening a second screen.
                    if (isFinishing()) {
                        return;
                    }
                    trygetbean(str);
                }

                @Override
                public void error(String s) {
                    // Same guard as in success, so a late error after the timer does not start
                    // UVerifyActivity twice.
                    if (isFinishing()) {
                        return;
                    }
                    Log.d("TAG", "GettingStartedAppgogogo: 333");
                    Intent intent = new Intent(SplashActivity.this, UVerifyActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Posted whatever the request outcome: after 1000 ms, unless a reply has already
            // moved on (this screen is finishing), it starts UVerifyActivity and finishes. Errors
            // here are swallowed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    try {
                        Log.d("TAG", "GettingStartedAppgogogo: 333");
                        Intent intent = new Intent(SplashActivity.this, UVerifyActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception exception) {
                    }
                }
            }, 1000);

        } catch (Exception e) {
            // Runs only if setting up the request or timer throws; posting to the main looper
            // starts the activity on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, UVerifyActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /***
     * 全屏无标题栏
     */
    public void setwhiteStatusBar() {
        // requestWindowFeature takes effect only before content is set, so this must be called
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    List<GeneralPicBean> generalPicBean_List;

    /***
     * 解析json对象换成本地数据库保存的格式
     */
    void trygetbean(String msg) {
        try {
            Log.d("TAG", "GettingStartedAppgogogo: 444");
            JSONObject jsonObject1 = JSONObject.parseObject(msg);
            // A missing key yields null, and the toString call below then throws; the catch sends
            // the user to UVerifyActivity.
            Object version_code = jsonObject1.get("version_code");
            // An unchanged version keeps the rows saved on an earlier launch and skips parsing
            // entirely.
            if (SharePrefrencesUtil.getString(getApplicationContext(), "version_code").equals(
                    version_code.toString())) {
                startActivity(new Intent(SplashActivity.this, SplashAdActivity.class));
                finish();
                return;
            } else {
                // The version is stored only after the rows are replaced, so a parsing failure
                // leaves this version unseen.

                //先删除前一个保存数据
                SQLite.delete(GeneralPicBean.class).where(GeneralPicBean_Table.id.isNot(-1)).execute();

                // A missing "general" key makes getJSONArray return null and toJSONString throw,
                // which leads to the catch below.
                List<General> generals = JSONObject.parseArray(jsonObject1.getJSONArray("general").
                        toJSONString(), General.class);
                for (General general : generals) {
                    // Each General is copied field by field into a new row; save() writes it at
                    // once, one write per entry.
                    GeneralPicBean bean = new GeneralPicBean();
                    bean.pic_date = general.getPic_date();
                    bean.privillage = general.getPrivillage();
                    bean.pic_url = general.getPic_url();
                    bean.picurl_link = general.getPicurl_link();
                    bean.pic_delay = general.getPic_delay();
                    bean.globally_clickable = general.isGlobally_clickable();
                    bean.button_visible = general.isButton_visible();
                    bean.button_text = general.getButton_text();
                    bean.save();
                }
                SharePrefrencesUtil.putString(getApplicationContext(), "version_code",
                        version_code.toString());

                generalPicBean_List = SQLite.select().from(GeneralPicBean.class).queryList();
                generalPicBeanList = SQLite.select().from(GeneralPicBean.class).queryList();
                // Example: a first-row pic_delay of 0 skips the ad and goes through
                // goNextActivtiy; a value of 3 goes on to the user id check. An empty "general"
                // array makes get(0) throw, which is caught below.
                if (Integer.valueOf(generalPicBeanList.get(0).pic_delay) == 0) {
                    goNextActivtiy();
                    return;
                }

                Log.d("trygetbean", "trygetbean: "+version_code);

                // The user id is read here through UserInfo, while goNextActivtiy reads "user_id"
                // from preferences; the two branches use different sources.
                UserInfo userInfo = new UserInfo(getActivity());
                if (userInfo.getUser_id() != null && !userInfo.getUser_id().equals("")){
                    Log.d("trygetbean", "trygetbean!!!!: "+version_code);
                    startActivity(new Intent(SplashActivity.this, SplashAdActivity.class));
                }else {
                    Log.d("trygetbean", "trygetbean:22222 "+version_code);
                    startActivity(new Intent(SplashActivity.this, UVerifyActivity.class));
                }
                finish();
            }
        } catch (Exception e) {
            // Any failure in parsing, database work or the checks above ends on UVerifyActivity.
            Log.d("trygetbean", "trygetbean:22222 "+e.toString());
            startActivity(new Intent(SplashActivity.this, UVerifyActivity.class));
            finish();
        }

    }

    /**
     * needLogin picks UVerifyActivity when no user id is stored and MainActivity otherwise.
     */
    private void goNextActivtiy() {
        Intent intent;
        if (needLogin()) {
            Log.d("TAG", "GettingStartedAppgogogo: 555");
            intent = new Intent(SplashActivity.this, UVerifyActivity.class);
        } else {
            Log.d("TAG", "GettingStartedAppgogogo: 666");
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());//将前一个intent里的参数传递过来，比如推送
        }
        startActivity(intent);
        finish();
    }

    /**
     * Returns true for both a null and an empty stored "user_id".
     */
    public boolean needLogin() {
        String userId = SharePrefrencesUtil.getString(this.getApplicationContext(), "user_id");
        if (userId == null || userId.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns this activity, for the UserInfo constructor in trygetbean.
     */
    private Activity getActivity() {
        return this;
    }

}
