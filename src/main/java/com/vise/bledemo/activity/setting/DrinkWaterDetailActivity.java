/*
 * Hosts two tabs, a daily drinking-water record and reminder times, in a ViewPager tied to a
 * MagicIndicator title bar, and walks the user through a first-visit guide. initData and initClick
 * use the widgets found in initView, so initView must run first. Two preference flags steer the
 * flow: "DrinkWaterDetailActivity" marks an earlier visit and "showFirstTipPop" marks a finished
 * guide. The guide popup leads to the notice popup, whose buttons store the notice choice, update
 * the reminder fragment and request the calendar permission; a refusal shows a toast and returns
 * to the record tab.
 */
package com.vise.bledemo.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.setting.Fragment.DrinkWaterRecordDayFragment;
import com.vise.bledemo.activity.setting.Fragment.DrinkWaterRemindFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.PermissionUtil;
import com.vise.bledemo.view.pop.water.WaterDrinkNoticeTipPop;
import com.vise.bledemo.view.pop.water.WaterDrinkTipPop;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 喝水详情界面
 */
public class DrinkWaterDetailActivity extends BaseActivity {

    private ImageView ivBack;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private DrinkWaterRecordDayFragment drinkWaterRecordDayFragment;
    private DrinkWaterRemindFragment drinkWaterRemindFragment;
    private WaterDrinkTipPop waterDrinkTipPop;
    private WaterDrinkNoticeTipPop noticeTipPop;
    /**
     * True once the guide's finish button has been pressed, loaded from the "showFirstTipPop"
     * preference; when false, selecting the reminder tab shows the guide instead of asking for
     * permission.
     */
    private boolean isFirst = false;



    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        drinkWaterRecordDayFragment = new DrinkWaterRecordDayFragment();
        drinkWaterRemindFragment = new DrinkWaterRemindFragment();

        adapter.addFragment(drinkWaterRecordDayFragment, "喝水记录");
        adapter.addFragment(drinkWaterRemindFragment, "时间提醒");
        viewPager.setAdapter(adapter);
        // With only two pages, this limit keeps both fragments alive whichever tab is showing, so
        // drinkWaterRemindFragment can be updated from the popups.
        viewPager.setOffscreenPageLimit(2);
        // Titles come from the adapter in the order the fragments were added, so title index 0 and
        // 1 match page index 0 and 1.
        initIndicator(adapter.getFragmentTitles(), viewPager);


        isFirst = SharePrefrencesUtil.getBool(this, "showFirstTipPop");
        //是否已进入过本界面
        if (SharePrefrencesUtil.getBool(this, "DrinkWaterDetailActivity")) {
            viewPager.setCurrentItem(0);
        } else {
            // The visit flag is written before the guide is shown, so leaving mid-guide makes the
            // next visit open the record tab; the guide still appears when the user moves to the
            // reminder tab, because the page listener checks isFirst.
            SharePrefrencesUtil.putBool(this, "DrinkWaterDetailActivity", true);
            viewPager.setCurrentItem(1);
            //显示新手引导
            if (!isFirst){
                showFirstTipPop();
            }
        }

        // Asks for the permission at once only when the reminder tab opened without a popup, for
        // example a first visit with the guide already finished; when the guide popup exists, the
        // request waits for the notice popup's buttons.
        if (viewPager.getCurrentItem() != 0){
            if (waterDrinkTipPop == null && noticeTipPop == null){
                getPermission();
            }
        }
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the reminder tab (index 1) shows the guide until it is finished and
                // afterwards requests the calendar permission again; the record tab (index 0)
                // triggers nothing.
                if (position == 1 || position ==2){
                    if (!isFirst){
                        showFirstTipPop();
                    }else {
                        getPermission();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 显示第一次的TipPop
     */
    private void showFirstTipPop() {
        // A new popup is built on each call and the field points to the latest one; turning off
        // outside dismissal forces the user to choose one of its buttons.
        waterDrinkTipPop = new WaterDrinkTipPop(this);
        waterDrinkTipPop.setOutSideDismiss(false);
        waterDrinkTipPop.setPopOnClickListener(new WaterDrinkTipPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {
                switch (v.getId()){
                    case R.id.tv_cancel:
                        // Cancelling stores nothing and returns to the record tab, so the guide
                        // appears again the next time the reminder tab is selected.
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.tv_finish:
                        // The stored flag and isFirst are set together, so both later visits and
                        // the page listener in this session skip the guide.
                        SharePrefrencesUtil.putBool(DrinkWaterDetailActivity.this,"showFirstTipPop",true);
                        isFirst = true;
                        showFirstNoticeTipPop();
                        break;
                }
            }
        });
        waterDrinkTipPop.showPopupWindow();
    }



    /**
     * 弹出通知提示框
     */
    private void showFirstNoticeTipPop(){
        // The notice popup is built once and reused; the isShowing check keeps it from being shown
        // twice over itself.
        if (noticeTipPop == null){
            noticeTipPop = new WaterDrinkNoticeTipPop(this);
            noticeTipPop.setOutSideDismiss(false);
            noticeTipPop.setPopOnClickListener(new WaterDrinkNoticeTipPop.PopOnClickListener() {
                @Override
                public void popOnClickListener(View v) {
                    switch (v.getId()){
                        case R.id.tv_cancel:
                            // Both buttons save the choice under AppContent.WaterDrinkNotice,
                            // mirror it on the reminder fragment's switch and then request the
                            // calendar permission, so the permission is asked whichever button is
                            // pressed.
                            SharePrefrencesUtil.putBool(DrinkWaterDetailActivity.this, AppContent.WaterDrinkNotice,false);
                            drinkWaterRemindFragment.setNotificationCheck(false);
                            getPermission();
                            break;
                        case R.id.tv_finish:
                            SharePrefrencesUtil.putBool(DrinkWaterDetailActivity.this, AppContent.WaterDrinkNotice,true);
                            drinkWaterRemindFragment.setNotificationCheck(true);
                            getPermission();
                            break;
                    }
                }
            });
        }
        if (!noticeTipPop.isShowing()){
            noticeTipPop.showPopupWindow();
        }
    }

    /**
     * 判断通知权限是否开启
     */
    private boolean isNotificationEnabled(Context context) {
        // Starts as true and becomes false if the NotificationManagerCompat lookup throws, so a
        // failed check reads as notifications being off.
        boolean areNotificationsEnabled = true;
        try {
            NotificationManagerCompat manager=NotificationManagerCompat.from(context);
            areNotificationsEnabled=manager.areNotificationsEnabled();
        }catch (Exception e){
            e.printStackTrace();
            areNotificationsEnabled = false;
        }
        return areNotificationsEnabled;
    }



    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * 设置指示器
     *
     * @param mTitleDataList 数据源
     */
    private void initIndicator(final List<String> mTitleDataList, ViewPager viewPager) {
        // Adjust mode spreads the titles evenly across the indicator's width.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list yields no tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#777777"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                colorTransitionPagerTitleView.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // Switching the page here also fires onPageSelected, so tapping the
                        // reminder title runs the same guide or permission logic as swiping to it.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#90A5FF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll events to the indicator, so the line and title
        // colors follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 获取日历权限
     */
    private void getPermission(){
        // Success needs no action; on refusal the toast asks the user to grant calendar access in
        // app management and the pager returns to the record tab.
        PermissionUtil.requestPermission("CALENDAR", new PermissionUtil.PermissionListener() {
            @Override
            public void Success() {

            }

            @Override
            public void Fail() {
                Toast.makeText(DrinkWaterDetailActivity.this, "请在应用管理中打开安稻的“日历”访问权限！", Toast.LENGTH_LONG).show();
                viewPager.setCurrentItem(0);
            }
        });
    }

    /**
     * Builds an intent for this app's notification settings: from API 26 it passes the package
     * under the extra key "android.provider.extra.APP_PACKAGE", from API 21 to 25 it passes
     * "app_package" and "app_uid", and below that it opens the app details page;
     * FLAG_ACTIVITY_NEW_TASK starts it as its own task.
     */
    private void gotoSet() {
        /**
         * 8.0及以上
         */
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    @Override
    protected int getLayoutResId() {
        // BaseActivity inflates this layout, which must contain iv_back, magic_indicator and
        // view_pager for initView.
        return R.layout.activity_drink_water_detail;
    }
}
