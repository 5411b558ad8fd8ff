/*
 * Shows a launch screen with a rotating hint text and a splash image taken from local DBFlow
 * tables, then opens UVerifyActivity after that image's stored delay and finishes itself. The hint
 * index and the general image index are each kept in shared preferences, read on this launch and
 * advanced for the next one. An image whose date matches today takes priority over the general
 * rotation and leaves the stored image index unchanged. If there is no image at all, the screen
 * moves on at once with no delay. The remaining public helpers open another app's detail page, or
 * that app's store listing when it is not installed.
 */
package com.vise.bledemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.FestivalPicBean;
import com.vise.bledemo.database.FestivalPicBean_Table;
import com.vise.bledemo.database.GeneralPicBean;
import com.vise.bledemo.database.TipsBean;
import com.vise.bledemo.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import uverify.UVerifyActivity;

public class SplashAdActivity extends AppCompatActivity {
    private TextView tv_app_name ;
    private TextView tv_hint ;
    private List<FestivalPicBean> festivalPicBeanList;
    private List<GeneralPicBean> generalPicBeanList;
    private List<TipsBean> TipsBeanList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("kent","SplashAdActivity onCreate");
        // Run before the layout is set so the content can extend beneath the status bar.
        makeStatusBarTransparent(this);
        setContentView(R.layout.activity_splash_ad);
        tv_app_name = findViewById(R.id.app_name);
        tv_hint = findViewById(R.id.tv_hint);
        Typeface font= Typeface.createFromAsset(getAssets(), "fonts/HYXIAOBOMEIYANTIW.TTF");
        tv_app_name.setTypeface(font);
        // Produces a date such as 2024-03-05, which must equal FestivalPicBean.pic_date exactly; a
        // row stored in any other format never matches.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        //初始化提示文字列表，轮流展示
        TipsBeanList = SQLite.select().from(TipsBean.class).queryList();
        Log.d("kent","kkkkkTipsBeanList:"+TipsBeanList.size());
        // The stored value is the index to show this launch; the next index is saved for the
        // following launch. With 3 tips the stored value runs 0, 1, 2, 3, 1: index 3 is out of
        // range, so tip 0 is shown and 1 is stored.
        int TipsBeanNum = SharePrefrencesUtil.getInt(getApplicationContext(),"TipsBeanNum");
        // An empty tips table shows the fixed slogan and leaves the stored index untouched.
        if(TipsBeanList.size()>0)
        {
            if(TipsBeanNum==0)
            {
                tv_hint.setText(TipsBeanList.get(TipsBeanNum).content);
                SharePrefrencesUtil.putInt(getApplicationContext(), "TipsBeanNum", 1);
            }
            else if(TipsBeanNum>=TipsBeanList.size())
            {
                tv_hint.setText(TipsBeanList.get(0).content);
                SharePrefrencesUtil.putInt(getApplicationContext(), "TipsBeanNum", 1);
            }else {
                tv_hint.setText(TipsBeanList.get(TipsBeanNum).content);
                SharePrefrencesUtil.putInt(getApplicationContext(), "TipsBeanNum", TipsBeanNum+1);
            }
        }else {
            tv_hint.setText("一分测肤，十分美丽");
        }
        //节假日图片
        festivalPicBeanList = SQLite.select().from(FestivalPicBean.class).where(FestivalPicBean_Table.pic_date.eq(date)).queryList();
        // The general list is loaded on every launch but is used only when no festival image
        // matched.
        generalPicBeanList = SQLite.select().from(GeneralPicBean.class).queryList();
        if(festivalPicBeanList.size()==0) {
            Log.d("kent","kkkkkgeneralPicBeanList:"+generalPicBeanList.size());
            if(generalPicBeanList.size()==0)
            {
                // With no image in either table there is nothing to display, so navigation happens
                // immediately without a delay.
                startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
                finish();
            }else
            {
                //取值，然后将下一个值存入
                int GeneralPicNum = SharePrefrencesUtil.getInt(getApplicationContext(),"generalPicNum");
                if(GeneralPicNum==0){
                    // This branch loads with the memory cache skipped, as does the out-of-range
                    // branch; the in-range branch below does not skip it.
                    Glide.with(getApplicationContext()).load(generalPicBeanList.get(0).pic_url).skipMemoryCache(true).into((ImageView) findViewById(R.id.image_splash_ad));
                    SharePrefrencesUtil.putInt(getApplicationContext(), "generalPicNum", 1);
                    (new Handler(getMainLooper())).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
                            finish();
                        }
                    },Integer.valueOf(generalPicBeanList.get(0).pic_delay));
                }
                else if(GeneralPicNum>=generalPicBeanList.size())
                {
                    Glide.with(getApplicationContext()).load(generalPicBeanList.get(0).pic_url).skipMemoryCache(true).into((ImageView) findViewById(R.id.image_splash_ad));
                    SharePrefrencesUtil.putInt(getApplicationContext(), "generalPicNum", 1);
                    (new Handler(getMainLooper())).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
                            finish();
                        }
                    },Integer.valueOf(generalPicBeanList.get(0).pic_delay));
                }else {
                    // In range: the image and delay both come from the stored index, and the
                    // stored index is advanced by one.
                    Glide.with(getApplicationContext()).load(generalPicBeanList.get(GeneralPicNum).pic_url).into((ImageView) findViewById(R.id.image_splash_ad));
                    SharePrefrencesUtil.putInt(getApplicationContext(), "generalPicNum", GeneralPicNum + 1);
                    (new Handler(getMainLooper())).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
                            finish();
                        }
                    }, Integer.valueOf(generalPicBeanList.get(GeneralPicNum).pic_delay));
                }
            }
        }else {
            // A festival image always uses its own delay and does not change generalPicNum, so the
            // general rotation resumes where it left off on the next ordinary day.
            Glide.with(getApplicationContext()).load(festivalPicBeanList.get(0).pic_url).into((ImageView) findViewById(R.id.image_splash_ad));
            (new Handler(getMainLooper())).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
                    finish();
                }
            },Integer.valueOf(festivalPicBeanList.get(0).pic_delay));
        }
    }

    /**
     * requestWindowFeature must be called before the content view is set, otherwise the framework
     * throws.
     */
    public void setwhiteStatusBar(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
    }

    /**
     * On API 21 and above, translucency is cleared and the bar is painted fully transparent while
     * the layout extends under it. Older versions can only request a translucent status bar.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The new flags are OR'd onto the current visibility so that flags already set are
            // kept.
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;  //内容延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
    public void golink(View view) {
    }
    /**
     * itemId is parsed as the whole data URI, not appended to a base address. An explicit
     * component of another app is launched, so a renamed activity in that app makes startActivity
     * throw. When checkPackage fails, the toast is shown on top of any store page it has already
     * opened.
     */
    public void openTaobao(String packageName,String itemId) {
        if (checkPackage(packageName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(itemId);
            intent.setData(uri);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            startActivity(intent);
        }else{
            ToastUtil.show(getApplicationContext(),"未安装淘宝App");
        }
    }
    /**
     * 检查应用是否已安装，未安装时打开应用市场
     * @param packageName   要检查的应用包名
     * @return
     */
    public boolean checkPackage(String packageName)
    {
        // Null or empty names return false with no side effect.
        if (packageName == null || "".equals(packageName))
        {
            return false;
        }
        try
        {
            // GET_UNINSTALLED_PACKAGES lets the lookup also find packages that were uninstalled
            // but kept their data, and these count as installed here.
            getPackageManager().getApplicationInfo(
                    packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // A side effect of the check: a missing package opens its store listing before false
            // is returned. If no app handles market: URIs, startActivity throws
            // ActivityNotFoundException.
            Uri uri = Uri.parse("market://details?id=" +packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return false;
        }
    }
}
