/*
 * Splash screen that reads its content from local SQLite tables and then moves on to
 * UVerifyActivity. It shows a rotating tip, chosen by an index stored in shared preferences. It
 * then picks today's festival picture, or the next general picture in rotation, or no picture at
 * all, in which case it leaves at once. A leave is posted after the picture's pic_delay. When
 * general pictures exist, a skip countdown, a button and image taps are also wired in, and they
 * can leave sooner. Every exit path funnels into startJumpActivity or startJumpActivityForSkip,
 * and the isStart flag lets only the first of them start the next activity.
 */
package com.vise.bledemo.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.FestivalPicBean;
import com.vise.bledemo.database.FestivalPicBean_Table;
import com.vise.bledemo.database.GeneralPicBean;
import com.vise.bledemo.database.TipsBean;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import uverify.UVerifyActivity;

public class SplashAdActivity extends AppCompatActivity {
    private TextView tv_content, skip;
    private TextView tv_app_name, tv_hint;
    private LinearLayout llStartJoin;
    private List<GeneralPicBean> generalPicBeanList;
    private List<FestivalPicBean> festivalPicBeanList;
    private List<TipsBean> TipsBeanList;
    /**
     * Cleared by the first exit path, so the posted delay, the countdown and the clicks together
     * start UVerifyActivity only once.
     */
    private boolean isStart = true;
    /**
     * Bound to the main looper; onDestroy removes any leave still pending on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeStatusBarTransparent(this);
        setContentView(R.layout.activity_splash_ad);
        addBuriedPoint(1, "", 0);
        tv_app_name = (TextView) findViewById(R.id.app_name);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        // Festival rows match only when pic_date is stored in this same yyyy-MM-dd form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String dateStr = formatter.format(curDate);
        try {

            TipsBeanList = SQLite.select().from(TipsBean.class).queryList();

            // The stored index advances by one on each launch and wraps to the start, e.g. with
            // three tips successive launches show tips 0, 1, 2, then 0 again.
            int TipsBeanNum = SharePrefrencesUtil.getInt(getApplicationContext(),"TipsBeanNum");

            if(TipsBeanList.size()>0){
                // Index 0 and the wrap case both show the first tip and store 1, so the next
                // launch shows the second tip.
                if(TipsBeanNum==0){
                    tv_hint.setText(TipsBeanList.get(TipsBeanNum).content);

                    SharePrefrencesUtil.putInt(getApplicationContext(),"TipsBeanNum",1);
                }else if(TipsBeanNum>=TipsBeanList.size()){
                    // Index at or past the end, e.g. 3 with three tips: show the first tip and
                    // store 1.
                    tv_hint.setText(TipsBeanList.get(0).content);

                    SharePrefrencesUtil.putInt(getApplicationContext(),"TipsBeanNum",1);
                }else{
                    tv_hint.setText(TipsBeanList.get(TipsBeanNum).content);

                    SharePrefrencesUtil.putInt(getApplicationContext(),"TipsBeanNum", TipsBeanNum+1);
                }
            }else{
                // Fallback hint used only when the tips table is empty.
                tv_hint.setText("一分测肤，十分美丽");
            }

            festivalPicBeanList = SQLite.select()
                    .from(FestivalPicBean.class).where(FestivalPicBean_Table.pic_date.eq(dateStr)).queryList();

            generalPicBeanList = SQLite.select()
                    .from(GeneralPicBean.class).queryList();

            // Today's festival picture wins over general pictures; with neither available there is
            // nothing to show, so the screen leaves immediately.
            if(festivalPicBeanList.size()==0){
                Log.d("ktag","kkkkkgeneralPicBeanList:"+generalPicBeanList.size());
                if(generalPicBeanList.size()==0){

                    startJumpActivity();
                }else{
                    // Uses the same rotation as the tips, but over general pictures, with its own
                    // preference key.
                    int generalPicNum = SharePrefrencesUtil.getInt(getApplicationContext(),"generalPicNum");
                    if(generalPicNum==0){
                        // pic_delay is read as milliseconds; a non-numeric value makes
                        // Integer.valueOf throw, and the catch below then leaves at once.
                        Glide.with(getApplicationContext()).load(generalPicBeanList.get(0).pic_url).into(
                                (ImageView) findViewById(R.id.image_splash_ad2));
                        SharePrefrencesUtil.putInt(getApplicationContext(),"generalPicNum",1);
                        // leave the splash after the configured delay
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startJumpActivity();

                            }
                        }, Integer.valueOf(generalPicBeanList.get(0).pic_delay));
                    }else if(generalPicNum>=generalPicBeanList.size()){
                        //循环轮播
                        Glide.with(getApplicationContext()).load(generalPicBeanList.get(0).pic_url).into(
                                (ImageView) findViewById(R.id.image_splash_ad2));
                        SharePrefrencesUtil.putInt(getApplicationContext(),"generalPicNum",1);
                        // leave the splash after the configured delay
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startJumpActivity();

                            }
                        }, Integer.valueOf(generalPicBeanList.get(0).pic_delay));
                    }else{
                        Glide.with(getApplicationContext()).load(generalPicBeanList.get(generalPicNum).pic_url).into(
                                (ImageView) findViewById(R.id.image_splash_ad2));
                        SharePrefrencesUtil.putInt(getApplicationContext(),"generalPicNum",generalPicNum+1);
                        // leave the splash after the configured delay
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startJumpActivity();

                            }
                        }, Integer.valueOf(generalPicBeanList.get(0).pic_delay));
                    }
                }
            }else{
                // Only the first row matching today's date is shown.
                Glide.with(getApplicationContext()).load(festivalPicBeanList.get(0).pic_url).into(
                        (ImageView) findViewById(R.id.image_splash_ad2));

                // leave the splash after the configured delay
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startJumpActivity();

                    }
                }, Integer.valueOf(festivalPicBeanList.get(0).pic_delay));
            }

            // The skip label, button and click handlers come from the first general picture
            // whenever any exist, even when a festival picture is on screen.
            if(generalPicBeanList.size()>0) {
                skip = (TextView) findViewById(R.id.skip);
                llStartJoin = (LinearLayout) findViewById(R.id.ll_start_join);
                tv_content = (TextView) findViewById(R.id.tv_content);
                tv_content.setText(generalPicBeanList.get(0).button_text);
                // button_visible shows or hides the text and its container together.
                if (generalPicBeanList.get(0).button_visible) {
                    tv_content.setVisibility(View.VISIBLE);
                    llStartJoin.setVisibility(View.VISIBLE);
                } else {
                    tv_content.setVisibility(View.GONE);
                    llStartJoin.setVisibility(View.GONE);
                }

                // When globally clickable, tapping the image stores picurl_link in
                // AppContent.WebJumpPath before leaving; otherwise the listener does nothing.
                if (generalPicBeanList.get(0).globally_clickable) {
                    findViewById(R.id.image_splash_ad2).setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                            AppContent.WebJumpPath = generalPicBeanList.get(0).picurl_link;
                            startJumpActivity();
                        }
                    });
                } else {
                    findViewById(R.id.image_splash_ad2).setOnClickListener(new CustomClickListener() {
                        @Override
                        protected void onSingleClick(View v) {
                        }
                    });
                }

                // Whole seconds for the countdown, e.g. a pic_delay of 3500 gives 3, so the
                // countdown and the posted delay can both reach startJumpActivity.
                setMill(Integer.parseInt(generalPicBeanList.get(0).pic_delay) / 1000);
                skip.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        startJumpActivityForSkip();
                    }
                });
                llStartJoin.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        AppContent.WebJumpPath = generalPicBeanList.get(0).picurl_link;
                        startJumpActivity();
                    }
                });
            }


        }catch (Exception e){
            startJumpActivity();
        }

    }


    /**
     * Shows "N跳过", then re-posts itself every second with N-1 until it reaches 0 and leaves, e.g.
     * 3 shows 3, 2, 1, 0 and leaves about three seconds later.
     */
    private void setMill(final int mill) {
        int Mil = mill;
        skip.setText(Mil + "跳过");
        if (Mil > 0) {
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int j = Mil - 1;
                    skip.setText(j + "跳过");
                    setMill(j);
                }
            }, 1000);
        } else {
            startJumpActivity();

        }
    }

    /**
     * Records "2" when a click has set WebJumpPath and "1" otherwise, then starts UVerifyActivity
     * and finishes, guarded by isStart.
     */
    private void startJumpActivity() {
        try {
            if(AppContent.WebJumpPath==null||AppContent.WebJumpPath.equals("")){
                addBuriedPoint(0,"1",3);
            }else{
                addBuriedPoint(0,"2",3);
            }
            // Check and clear happen together, so later calls from the countdown, the delayed post
            // or a click only record the point.
            if (isStart) {
                isStart = false;
                startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
                //销毁当前activity界面
                finish();
            }
        }catch (Exception e){
            isStart = false;
            startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
            //销毁当前activity界面
            finish();
        }


    }
    /**
     * Turns the remaining seconds on the skip label into a value for the recorded point. "0" gives
     * 3, "1" gives 2, "2" gives 1, and "3" or anything else gives 0. For example, tapping while
     * the label reads "2跳过" records 1.
     */
    private void startJumpActivityForSkip() {
        try {
            if(skip!=null&&skip.getText()!=null){
                // Checks are substring tests in this order, so a label holding several digits
                // matches the first digit tested.
                if(skip.getText().toString().contains("0")){
                    addBuriedPoint(0,"0",3);
                }else if(skip.getText().toString().contains("1")){
                    addBuriedPoint(0,"0",2);
                }else if(skip.getText().toString().contains("2")){
                    addBuriedPoint(0,"0",1);
                }else if(skip.getText().toString().contains("3")){
                    addBuriedPoint(0,"0",0);
                }else{
                    addBuriedPoint(0,"0",0);
                }
            }

            if (isStart) {
                isStart = false;
                startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
                //销毁当前activity界面
                finish();
            }
        }catch (Exception e){
            isStart = false;
            startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
            //销毁当前activity界面
            finish();
        }

    }

    public void golink(View view) {

    }

    @Override
    protected void onDestroy() {
        // Drops the delayed leave; clearing isStart keeps a countdown that is still running from
        // starting the next activity again.
        handler.removeCallbacksAndMessages(null);
        isStart = false;
        super.onDestroy();
    }

    /**
     * requestWindowFeature only takes effect if it is called before the content view is set.
     */
    public void setwhiteStatusBar() {

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * On API 21 and up, content is laid out behind a fully transparent status bar whose background
     * the window draws itself; older versions fall back to the translucent-status flag.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        final Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Opens path in the detail screen of that package only when checkPackage finds sch installed;
     * if launching throws, a toast is shown and the screen leaves for UVerifyActivity.
     */
    public void openTaobao(String sch, String path) {

        try {
            if (checkPackage(sch)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(path);
                intent.setData(uri);
                intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                startActivity(intent);
            } else {
                ToastUtil.show(getApplicationContext(), "未安装淘宝App");
            }
        } catch (Exception e) {
            ToastUtil.show(getApplicationContext(), "服务器开小差...");
            startActivity(new Intent(SplashAdActivity.this, UVerifyActivity.class));
            //销毁当前activity界面
            finish();
        }

    }

    /**
     * Returns true only when the package manager knows package sch; a null or empty name is false
     * without a lookup, and a missing package shows a toast chosen by a substring of the name.
     */
    public boolean checkPackage(String sch) {
        if (sch == null || "".equals(sch)) {
            return false;
        }
        try {
            PackageManager packageManager = this.getPackageManager();
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their
            // data.
            packageManager.getApplicationInfo(sch, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            if (sch != null && sch.contains("taobao")) {
                ToastUtil.showMessage("未安装淘宝");
            } else if (sch != null && sch.contains("jd")) {
                ToastUtil.showMessage("未安装京东");
            }
            return false;
        }
        return true;
    }
	public void addBuriedPoint(int isVisible,String param, int addText) {
	}
	}
