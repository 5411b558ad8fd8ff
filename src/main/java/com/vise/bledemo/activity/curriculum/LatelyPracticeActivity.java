/*
 * Shows a swipeable screen of two fragment pages with a tab strip above it that follows and drives
 * the pager. initView looks up the views, and initData fills the fragment adapter and passes its
 * titles to initIndicator. initClick makes the back button close the screen. The tab strip and the
 * ViewPager stay in step both ways: tapping a title sets the pager's page, and
 * ViewPagerHelper.bind passes page scrolls back to the indicator.
 */
package com.vise.bledemo.activity.curriculum;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.fragment.curriculum.PracticeCurriculumListFragment;
import com.vise.bledemo.fragment.curriculum.PracticeHistoryFragment;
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

public class LatelyPracticeActivity extends BaseActivity {

    private ImageView ivBack;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Holds the fragments and their titles in the order they were added; its titles list gives the
     * tab count and the labels.
     */
    private BaseViewPagerAdapter viewPagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void initData() {
        viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new PracticeCurriculumListFragment(), "练的课程");
        viewPagerAdapter.addFragment(new PracticeHistoryFragment(), "训练历史");
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 4 is more than the two pages, so both fragments stay alive when the user
        // switches tabs and are not torn down.
        viewPager.setOffscreenPageLimit(4);
        // The titles come from the same adapter, so tab i always matches page i.
        initIndicator(viewPagerAdapter.getFragmentTitles(), viewPager);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
    }

    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of scrolling them, which
        // suits a fixed two-tab bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of a crash.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between the normal and selected colors set below as the pager
                // scrolls.
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#cbcbcb"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#90a5ff"));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                simplePagerTitleView.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        // index is captured for each title, so tapping the second title moves the
                        // pager to page 1.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode keeps the underline at the fixed 44dp width set below, converted to
                // pixels for the screen density, instead of matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 44));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;

            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Sends the pager's scroll and selection callbacks to the indicator, so the underline and
        // title colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The layout must contain the iv_back, magic_indicator and view_pager ids, or the findViewById
     * lookups in initView return null.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lately_practice;
    }
}
