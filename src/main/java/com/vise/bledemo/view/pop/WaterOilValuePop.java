/*
 * Popup with three swipeable pages, each a WaterOilValueFragment built from one of the
 * constructor's values, with a tab strip above them. initView must run before initData, since
 * initData sets the adapter on the found ViewPager and binds the indicator to it. initIndicator
 * builds one tab per fragment title taken from BaseViewPagerAdapter and lets a tab tap switch
 * pages. ViewPagerHelper.bind keeps the tab underline following the pager.
 */
package com.vise.bledemo.view.pop;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.fragment.other.WaterOilValueFragment;
import com.vise.bledemo.utils.CustomClickListener;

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

import razerdp.basepopup.BasePopupWindow;

public class WaterOilValuePop extends BasePopupWindow {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private BaseViewPagerAdapter viewPagerAdapter;
    private ImageView tvClose;
    private PopOnClickListener popOnClickListener;
    private Context context;
    private FragmentManager fragmentManager;
    int waterValue;
    int waterValue2;
    int waterValue3;

    /**
     * The varargs must carry at least three ints. value[0], value[1] and value[2] go to the three
     * pages in that order; fewer values throw ArrayIndexOutOfBoundsException and any extra values
     * are ignored.
     */
    public WaterOilValuePop(Context context, FragmentManager fragmentManager, int... value) {
        super(context);
        setContentView(R.layout.pop_water_oil_value);
        this.context = context;
        this.waterValue = value[0];
        this.waterValue2 = value[1];
        this.waterValue3 = value[2];
        this.fragmentManager = fragmentManager;
        initView();
        initData();
        initOnClickListener();
    }

    private void initData() {
        viewPagerAdapter = new BaseViewPagerAdapter(fragmentManager);
        // The second argument numbers the pages 1 to 3 in tab order, and the title string becomes
        // that page's tab text.
        viewPagerAdapter.addFragment(new WaterOilValueFragment(waterValue, 1, "123123"), "额头中");
        viewPagerAdapter.addFragment(new WaterOilValueFragment(waterValue2, 2, "123123"), "下颌左");
        viewPagerAdapter.addFragment(new WaterOilValueFragment(waterValue3, 3, "123123"), "下颌右");
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 around any of the three pages covers the other two, so all fragments stay
        // created while swiping.
        viewPager.setOffscreenPageLimit(2);
        initIndicator(viewPagerAdapter.getFragmentTitles(), viewPager);
    }

    private void initView() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        tvClose = findViewById(R.id.tv_close);
    }

    private void initOnClickListener() {

    }

    public void setPopOnClickListener(PopOnClickListener popOnClickListener) {
        this.popOnClickListener = popOnClickListener;
    }

    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(context);

        // Adjust mode spreads the tabs to share the strip width instead of sizing each one to its
        // text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields no tabs rather than an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                // Normal and selected colors are equal, so the selected tab is marked only by the
                // underline, not by a change of text color.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));

                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // index is final and captured per tab, so each tab jumps to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 43dp width set below instead of
                // stretching it to the tab or text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 43));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(Color.parseColor("#728DFF"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator links pager scrolling and selection to the indicator, so the
        // underline moves with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public interface PopOnClickListener {
        void popOnClickListener(View view);
    }
}
