/*
 * Splash screen that refreshes locally stored startup content from the server and then always
 * moves on to SplashAdActivity. onCreate makes the status bar transparent, asks a launcher content
 * provider to reset the app icon badge, and then starts tryGetSplashInfo. tryGetSplashInfo fetches
 * splash info on a worker thread and posts the result to trygetbean on the main thread. trygetbean
 * parses the JSON with fastjson, stores version_code in preferences, and replaces four database
 * tables (festival pictures, skin test questions, general pictures and tips) with the server's
 * rows. Success, network failure and parse failure all end by starting SplashAdActivity and
 * finishing this activity. The camera, surface and window helpers are not called by the startup
 * path.
 */
package com.vise.bledemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.splash.Festival;
import com.vise.bledemo.bean.splash.General;
import com.vise.bledemo.bean.splash.Skin_test_1;
import com.vise.bledemo.bean.splash.Tips;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.FestivalPicBean;
import com.vise.bledemo.database.FestivalPicBean_Table;
import com.vise.bledemo.database.GeneralPicBean;
import com.vise.bledemo.database.GeneralPicBean_Table;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.TipsBean;
import com.vise.bledemo.database.TipsBean_Table;
import com.vise.bledemo.utils.MyLog;

import java.util.List;

import cn.prilalix.update.UpdateInfoService;

public class SplashActivity extends AppCompatActivity {
    /**
     * changePreviewViewSize calls this directly, so a camera must be opened and assigned here
     * before it is used.
     */
    Camera mCamera;

    /**
     * setCameraPreviewSize sets layout params on this view. If it is still null, the resulting
     * exception is caught and logged there.
     */
    SurfaceView surfaceview;
    SurfaceHolder holder;

    //jsonstring的测试数据
    String string = "{\n" +
            " \"festival\": [{\n" +
            "  \"pic_url\": \"https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1603365312,3218205429&fm=26&gp=0.jpg\",\n" +
            "  \"picurl_link\": \"https://item.jd.com/10022780973473.html\",\n" +
            "  \"pic_delay\": \"5000\",\n" +
            "  \"pic_date\": \"2021-01-20\",\n" +
            "  \"privillage\": \"3\"\n" +
            " }, {\n" +
            "  \"pic_url\": \"https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1603365312,3218205429&fm=26&gp=0.jpg\",\n" +
            "  \"picurl_link\": \"https://item.jd.com/10022780973473.html\",\n" +
            "  \"pic_delay\": \"3\",\n" +
            "  \"pic_date\": \"2021-01-21\",\n" +
            "  \"privillage\": \"3\"\n" +
            " }],\n" +
            " \"generasl\": [{\n" +
            "  \"picurl_link\": \"\",\n" +
            "  \"pic_delay\": \"\",\n" +
            "  \"pic_date\": \"\",\n" +
            "  \"privillage\": \"\"\n" +
            " }, {\n" +
            "  \"picurl_link\": \"\",\n" +
            "  \"pic_delay\": \"\",\n" +
            "  \"pic_date\": \"\",\n" +
            "  \"privillage\": \"\"\n" +
            " }],\n" +
            " \"skin_test_title\": [{\n" +
            "  \"parent_id\": \"1\",//测试题分类id\n" +
            "  \"parent_name\": \"皮肤清爽测试\"//测试题分类名称\n" +
            " }],\n" +
            " \"skin_test_1\": [{\n" +
            "  \"id\": \"10001\", //题目id\n" +
            "  \"option_count\": \"4\", //选项数量\n" +
            "  \"content\": \"问题1\", //题干\n" +
            "  \"parent_id\": \"1\", //同属于哪一个id\n" +
            "  \"isMulti\": \"0\"， //是否多选 0是单选  1是多选\n" +
            "  \"option\": \"选项一_选项二_选项三_选项四\" //选项内容\n" +
            " }, {\n" +
            "  \"id\": \"10002\", //题目id\n" +
            "  \"option_count\": \"4\", //选项数量\n" +
            "  \"content\": \"问题1\", //题干\n" +
            "  \"parent_id\": \"1\", //同属于哪一个id\n" +
            "  \"isMulti\": \"0\"， //是否多选 0是单选  1是多选\n" +
            "  \"option\": \"选项一_选项二_选项三_选项四\" //选项内容\n" +
            " }, , {\n" +
            "  \"id\": \"20001\", //题目id\n" +
            "  \"option_count\": \"4\", //选项数量\n" +
            "  \"content\": \"问题1\", //题干\n" +
            "  \"parent_id\": \"1\", //同属于哪一个id\n" +
            "  \"isMulti\": \"1\"， //是否多选 0是单选  1是多选\n" +
            "  \"option\": \"选项一_选项二_选项三_选项四\" //选项内容\n" +
            " }],\n" +
            " \"version_code\": \"4\",\n" +
            " \"tips\": [{\n" +
            "  \"content\": \"我是提示1\",\n" +
            "  \"code\": \"1\"\n" +
            " }, {\n" +
            "  \"content\": \"我是提示2\",\n" +
            "  \"code\": \"2\"\n" +
            " }, {\n" +
            "  \"content\": \"我是提示3\",\n" +
            "  \"code\": \"5\"\n" +
            " }]\n" +
            "}";
    /**
     * Holds the general-picture rows re-read from the database after trygetbean stores them; only
     * its size is logged.
     */
    List<GeneralPicBean> generalPicBean_List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        /**
         * 1.让状态栏透明
         * 2.让图片从状态栏开始显示
         */
        makeStatusBarTransparent(this);
        // The window flags from makeStatusBarTransparent are set before the content view is
        // inflated, so the layout can draw under the status bar.
        setContentView(R.layout.activity_splash);
        /**
         * 去除程序离开界面数字、红点
         */
        try
        {
            // Extras for a launcher provider's change_badge call: the package name, this
            // activity's class name and a badge number of 0, which clears the icon badge.
            Bundle extra = new Bundle();
            extra.putString("package", getApplicationContext().getPackageName());
            extra.putString("class", "com.vise.bledemo.activity.SplashActivity");
            extra.putInt("badgenumber", 0);
            // On devices without this provider the call throws; the catch below only logs it, so
            // startup continues to tryGetSplashInfo.
            getApplicationContext().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/")
                    , "change_badge", null, extra);
        }
        catch (Exception e) {
            Log.d("kent", "jiaobiao:" + e.toString());
        }

        // Returns at once; navigation happens later from the posted callbacks.
        tryGetSplashInfo();


    }


    /**
     * Static so any activity can use it. On API 21+ the layout is drawn under a status bar whose
     * colour is set to transparent. Below 21 the translucent-status flag is the only option.
     */
    public static void makeStatusBarTransparent(Activity activity) {

        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // setStatusBarColor takes effect only when FLAG_TRANSLUCENT_STATUS is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, hence these two steps before the colour is
            // set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // The existing visibility flags are ORed with the new ones so flags set earlier are
            // kept; LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content start under the status bar.
            int visibility = window.getDecorView().getSystemUiVisibility();
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(visibility);

            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }


    /**
     * Splits into two outcomes. If getSplashInfo returns, its string goes to trygetbean on the
     * main thread. If anything throws, navigation to SplashAdActivity is posted directly. In that
     * case no table is cleared, so rows stored by an earlier run stay in the database.
     */
    private void tryGetSplashInfo() {
        Log.d("kent", "tryGetSplashInfo");
        new Thread() {
            @Override
            public void run() {
                try {
                    // A blocking call, which is why it runs on this thread. Any exception from it
                    // takes the catch branch below.
                    final String info = new UpdateInfoService(SplashActivity.this).getSplashInfo();
                    // trygetbean runs on the main thread, including all its database deletes and
                    // saves, before it starts the next activity.
                    new Handler(SplashActivity.this.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            /*这是有网络的情况*/
                            trygetbean(info);
                        }
                    });
                } catch (Exception e) {
                    MyLog.d("kent", "exception:" + e.toString());
                    /*这是无网络的情况*/
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            /*这是准备跳转界面*/
                            startActivity(new Intent(SplashActivity.this, SplashAdActivity.class));
                            // Finishing removes the splash from the back stack, so going back from
                            // SplashAdActivity does not return here.
                            SplashActivity.this.finish();

                        }
                    });

                    e.printStackTrace();
                }

            }
        }.start();
    }


    /**
     * Toggles fullscreen: enable sets FLAG_FULLSCREEN through the window attributes and adds
     * FLAG_LAYOUT_NO_LIMITS; false clears just those two bits and leaves other flags as they were.
     */
    private void fullscreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    /**
     * 以固定尺寸重启相机预览
     *
     * @param size
     */
    public void changePreviewViewSize(Camera.Size size) {
        // The preview must be stopped before its parameters change and restarted afterwards. The
        // preview size applied is always 500 by 500.
        mCamera.stopPreview();//停掉原来摄像头的预览
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(500, 500);
        mCamera.setParameters(parameters);
        mCamera.startPreview();//开启预览
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /*沉浸式通知栏*/
    public void setwhiteStatusBar() {
        // requestWindowFeature has to be called before setContentView, otherwise the platform
        // throws, so this is only usable before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);  //全屏
    }

    /**
     * 设置相机预览大小（处理相机预览拉伸变形的问题）
     * surface获取焦点
     */
    public void setCameraPreviewSize(int Owidth, int Oheight, int iwidth, int iheight) {
        // In portrait the image width and height are swapped. The dimension that does not match
        // the image aspect ratio is then derived from the other one. Example in portrait: Owidth
        // 1080, image 1920x1080 becomes 1080x1920, so Oheight = 1920 / 1080 * 1080 = 1920.
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            int temp = iheight;
            iheight = iwidth;
            iwidth = temp;
        }
        if (isPortrait) {
            Oheight = (int) ((double) iheight / iwidth * Owidth);
        } else {
            // Landscape example: Oheight 1080 with image 1920x1080 gives Owidth = 1920 / 1080 *
            // 1080 = 1920.
            Owidth = (int) ((double) iwidth / iheight * Oheight);
        }
        // Half the derived outer width is used, so the portrait example gives 540 by 1920 and the
        // landscape one 960 by 1080.
        int width = Owidth / 2;
        int height = Oheight;
        //照相预览尺寸
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height, Gravity.TOP);
        lp.setMargins(0, 0, 0, 0);
        try {
            // Wrapped in try so a null surfaceview or a rejected layout only logs instead of
            // crashing.
            surfaceview.setLayoutParams(lp);
        } catch (Exception e) {
            Log.e("kent", "eL:" + e.toString());
        }
    }

    /**
     * 解析返回数据  string获取的是jsonobject字符串
     */
    /*通过json解析，得到服务器的各个数据，并存在数据库里面*/
    void trygetbean(String string) {
        try {
            Log.d("kent", "trygetbean!!!!!");

            JSONObject jsonObject = JSONObject.parseObject(string);
            // If version_code is absent this is null, and toString below throws into the catch.
            Object version_code = jsonObject.get("version_code");
            Log.d("kent", "version_code:" + version_code);
            if (!SharePrefrencesUtil.getString(getApplicationContext(), "version_code").equals(version_code.toString())) {
            }
            Log.d("kent", "version_code:" + version_code);
            // The server's version_code overwrites the stored one on every successful parse.
            SharePrefrencesUtil.putString(getApplicationContext(), "version_code", version_code.toString());

            //festival
            //先清空数据库，在每次打开app的时候
            SQLite.delete(FestivalPicBean.class)
                    .where(FestivalPicBean_Table.id.isNot(Integer.valueOf(-1)))
                    .execute();
        /*这是节日模块*/
            JSONArray jsonArray_festival = jsonObject.getJSONArray("festival");
            Log.d("kent", "jsonArray_festival:" + jsonArray_festival.size());
            // The array is turned back into a string so fastjson can bind each element to
            // Festival. Each object is then copied field by field into a new FestivalPicBean.
            List<Festival> festivalList = JSONObject.parseArray(jsonArray_festival.toJSONString(), Festival.class);
            for (Festival festival : festivalList) {

                FestivalPicBean festivalPicBean = new FestivalPicBean();
                //存入数据库
                festivalPicBean.pic_date = festival.getPic_date();
                festivalPicBean.privillage = festival.getPrivillage();
                festivalPicBean.pic_url = festival.getPic_url();
                festivalPicBean.picurl_link = festival.getPicurl_link();
                festivalPicBean.pic_delay = festival.getPic_delay();
                // Each row is saved on its own, so a failure partway leaves the earlier rows of
                // this array stored.
                festivalPicBean.save();

            }

            //皮肤测试 skin_test_1
            SQLite.delete(Skin_test_1_Bean.class)
                    .where(Skin_test_1_Bean_Table.id.isNot(Integer.valueOf(-1)))
                    .execute();
            JSONArray jsonArray_skin_test_1 = jsonObject.getJSONArray("skin_test_1");
            Log.d("kent", "jsonArray_skin_test_1:" + jsonArray_skin_test_1.size());

            // The skin test questions are bound the same way.
            List<Skin_test_1> skin_test_1List = JSONObject.parseArray(jsonArray_skin_test_1.toJSONString(), Skin_test_1.class);
            for (Skin_test_1 skin_test_1_ : skin_test_1List
                    ) {

                Skin_test_1_Bean skin_test_1_bean = new Skin_test_1_Bean();
                //存入数据库
                skin_test_1_bean.id = skin_test_1_.getId();
                skin_test_1_bean.content = skin_test_1_.getContent();
                skin_test_1_bean.option_count = skin_test_1_.getOption_count();
                skin_test_1_bean.parent_id = skin_test_1_.getParent_id();
                skin_test_1_bean.option = skin_test_1_.getOption();
                skin_test_1_bean.isMulti = skin_test_1_.getIsMulti();
                skin_test_1_bean.save();

            }

            //general
            SQLite.delete(GeneralPicBean.class)
                    .where(GeneralPicBean_Table.id.isNot(Integer.valueOf(-1)))
                    .execute();
            JSONArray jsonArray_general = jsonObject.getJSONArray("general");
            // Logs the array itself rather than its size; if the key is missing this prints null
            // and the next line throws.
            Log.d("kent", "jsonArray_general:" + jsonArray_general);
            List<General> generalList = JSONObject.parseArray(jsonArray_general.toJSONString(), General.class);
            for (General general_ :
                    generalList) {
                GeneralPicBean generalPicBean = new GeneralPicBean();
                //存入数据库
                generalPicBean.pic_date = general_.getPic_date();
                generalPicBean.privillage = general_.getPrivillage();
                generalPicBean.pic_url = general_.getPic_url();
                generalPicBean.picurl_link = general_.getPicurl_link();
                generalPicBean.pic_delay = general_.getPic_delay();
                generalPicBean.save();

            }

            //tips
            SQLite.delete(TipsBean.class)
                    .where(TipsBean_Table.id.isNot(Integer.valueOf(-1)))
                    .execute();
            JSONArray jsonArray_tips = jsonObject.getJSONArray("tips");
            Log.d("kent", "jsonArray_tips:" + jsonArray_tips.size());

            // Only code and content are copied for each tip.
            List<Tips> tipsList = JSONObject.parseArray(jsonArray_tips.toJSONString(), Tips.class);
            for (Tips tips :
                    tipsList) {
                TipsBean tipsBean = new TipsBean();
                //存入数据库
                tipsBean.code = tips.getCode();
                tipsBean.content = tips.getContent();
                tipsBean.save();

            }
            // Reads back the general rows just saved; the list is used only for the size logged
            // below.
            generalPicBean_List = SQLite.select()
                    .from(GeneralPicBean.class)
                    .queryList();
            Log.d("kent", "generalPicBean_List.size():" + generalPicBean_List.size());
            // Success path: open the next screen and finish so the splash is not left on the back
            // stack.
            startActivity(new Intent(SplashActivity.this, SplashAdActivity.class));
            SplashActivity.this.finish();
        } catch (Exception e) {
            Log.d("kent", "Exceptione:" + e.toString());
            // The parse-failure path navigates the same way as success and network failure, so
            // startup always continues to SplashAdActivity.
            startActivity(new Intent(SplashActivity.this, SplashAdActivity.class));
            SplashActivity.this.finish();
        }
    }

}
