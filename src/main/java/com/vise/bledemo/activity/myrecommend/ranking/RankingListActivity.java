/*
 * Shows a ranking screen with four pages in a ViewPager, each a RankingFragment created with
 * period codes 1 to 4, under a MagicIndicator title strip. initView looks up the views, and
 * initData depends on them: it builds the pager adapter, then the indicator from the adapter's
 * titles, and opens on the second page. onResume and onPause send paired addBuriedPoint calls that
 * share the code 10210.
 */
package com.vise.bledemo.activity.myrecommend.ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.ranking.fragment.RankingFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 排行榜列表界面
 */
public class RankingListActivity extends BaseActivity {


    /**
     * Holds the four ranking pages; titles in the strip share its page indexes.
     */
    private ViewPager viewPager;
    private Space space;
    private MagicIndicator magicIndicator;
    private ImageView ivBack;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is made transparent before the space view is passed to
        // setStatusBarHeight.
        BarUtils.transparentStatusBar(this);
        space = findViewById(R.id.space);
        setStatusBarHeight(space);
        ivBack = findViewById(R.id.iv_back);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
    }


    @Override
    protected void initData() {


        // Insertion order fixes the page index: 0 yesterday, 1 today, 2 this week, 3 this month,
        // each passed index plus one as its period code.
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(RankingFragment.newInstance(1), "昨天");
        pagerAdapter.addFragment(RankingFragment.newInstance(2), "今天");
        pagerAdapter.addFragment(RankingFragment.newInstance(3), "本周");
        pagerAdapter.addFragment(RankingFragment.newInstance(4), "本月");
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 on each side keeps every fragment alive after creation, so
        // switching periods does not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Runs after setAdapter so the titles read back from the adapter match the pages in the
        // same order.
        initIndicator(pagerAdapter.getFragmentTitles(), viewPager);

        // Opens on "today". The strip is told directly about page 1 as well, so its highlight
        // matches the starting page without waiting on a page callback.
        viewPager.setCurrentItem(1);
        magicIndicator.onPageSelected(1);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The back icon behaves like the system back key.
                onBackPressed();
            }
        });


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause: the same code 10210 is sent with 1 when the screen becomes visible
        // and 0 when it leaves.
        SettingRequestService.addBuriedPoint(this, 2, 1, 10210);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 10210);
    }

    /**
     * 滑动指示器
     *
     * @param mTitleDataList 指示器数据
     * @param viewPager      viewpager
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        // Builds the title strip: one title view per entry, with selection shown only by text
        // colour and size.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero titles instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title inflates simple_pager_title_layout2, which must contain a title_text
                // view.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(RankingListActivity.this);
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout2);

                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                // Selected titles turn white and others turn C0C0C0 grey. Size switches to 16dp on
                // enter and 14dp on leave without using the percent values, so it jumps instead of
                // scaling during a swipe.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#ffffff"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#C0C0C0"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    }
                });
                // Title position equals page position, so a tap selects the matching page.
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or marker is drawn below the titles.
                return null;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the strip, which drives the
        // title callbacks above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
