/*
 * Shows three water/oil readings in a dialog-sized activity, one swipeable tab per face area.
 * start packs the readings as an int array under "type" and a millisecond string under
 * "timestamp". onCreate sizes the window, then initData unpacks the first three values into
 * WaterOilValueFragment pages. initIndicator builds a tab strip for those pages and binds it to
 * the ViewPager.
 */
package com.vise.bledemo.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.fragment.other.WaterOilValueFragment;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.Water2OilUtils;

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

public class WaterOilValueActivity extends AppCompatActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private BaseViewPagerAdapter viewPagerAdapter;
    private Water2OilUtils mWater2OilUtils;
    private ImageView tvClose;
    private TextView tv_know;

    /**
     * Readings for the forehead (index 0), left jaw (1) and right jaw (2) of the "type" array.
     */
    int waterValue;

    int waterValue2;

    int waterValue3;

    /**
     * @param pieces 0 额头
     *               1 下颌左
     *               2 下颌右
     */
    public static void start(Context context, String millis, int... pieces) {
        // initData reads indexes 0 to 2, so callers must pass at least three pieces. Example:
        // start(ctx, millis, 40, 35, 50) sets forehead 40, left jaw 35 and right jaw 50.
        Intent starter = new Intent(context, WaterOilValueActivity.class);
        starter.putExtra("type", pieces);
        starter.putExtra("timestamp", millis);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_water_oil_value);
        // Applied after the content is set; the window spans the screen width and wraps its
        // height, and touches outside it do not close it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(false);
        initView();
        initData();


    }

    private void initData() {
        String timestamp = getIntent().getStringExtra("timestamp");
        int[] type = getIntent().getIntArrayExtra("type");
        // 0 额头
        waterValue = type[0];
        // 1 下颌左
        waterValue2 = type[1];
        // 2 下颌右
        waterValue3 = type[2];
        // Page order differs from array order: left jaw (fragment code 2), right jaw (3), then
        // forehead (1). With the example above the first tab shows 35.
        viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new WaterOilValueFragment(waterValue2,2,timestamp), "下颌左");
        viewPagerAdapter.addFragment(new WaterOilValueFragment(waterValue3,3,timestamp), "下颌右");
        viewPagerAdapter.addFragment(new WaterOilValueFragment(waterValue,1,timestamp), "额头中");
        viewPager.setAdapter(viewPagerAdapter);
        // With only three pages, a limit of 2 keeps every fragment alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        initIndicator(viewPagerAdapter.getFragmentTitles(), viewPager);
        // The close icon and the confirm text both leave through onBackPressed.
        tvClose.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                onBackPressed();
            }
        });
        tv_know.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        tvClose = findViewById(R.id.tv_close);
        tv_know = findViewById(R.id.tv_know);
    }


    /**
     * The titles come from the adapter, so tab order matches page order.
     */
    private void initIndicator(final List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //顶部标题适配
        commonNavigator.setAdjustMode(true); //设置自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected colors are equal, so titles keep one color; only the line
                // indicator marks the selection.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                colorTransitionPagerTitleView.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View view) {
                        // Tapping a title moves the pager to the same index.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 43dp by 5dp line with 3dp rounded ends, not a line
                // matched to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 43));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#728DFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Keeps the indicator in step with pager scrolls and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
