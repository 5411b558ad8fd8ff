/*
 * Topic detail page with two tabs of the topic's moments, ordered by heat (type 1) and by newest
 * (type 2). initView first starts TopicDetailActivity for the same topic id and finishes this one,
 * then goes on to bind the views. initData fills the header from the MonmentTopicBean extra and
 * builds the pager and its MagicIndicator. initClick wires back, join, pull-to-refresh and page
 * tracking. The shared index field links the page listener to the refresh handler, and
 * onResume/onPause send a matching pair of tracking calls.
 */
package com.vise.bledemo.activity.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicdetail.TopicDetailActivity;
import com.vise.bledemo.activity.community.fragment.MonmentListByTopicFragment;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ViewRecordUtils;
import com.vise.bledemo.view.VpSwipeRefreshLayout;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MonmentListByTopicActivity2 extends BaseActivity {


    private View statusBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvLookNum;
    private TextView tvContentNum;
    private TextView tvJoin;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private VpSwipeRefreshLayout swipeRefresh;
    private AppBarLayout appbarLayout;
    private MonmentTopicBean monmentTopicBean;
    /**
     * Heat-ordered list at page 0; fragment2 holds the newest-first list at page 1.
     */
    private MonmentListByTopicFragment fragment;
    private MonmentListByTopicFragment fragment2;
    /**
     * Index of the selected page, kept by onPageSelected and read by the refresh listener to
     * choose which fragment reloads.
     */
    private int index=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        monmentTopicBean = (MonmentTopicBean) getIntent().getSerializableExtra("MonmentTopicBean");
        // Sends the user on to TopicDetailActivity with this topic id. finish only asks for this
        // activity to close, so the binding below still runs.
        TopicDetailActivity.mStartActivity(this,monmentTopicBean.getTopicId());
        finish();
        BarUtils.transparentStatusBar(this);
        statusBar = findViewById(R.id.status_bar);
        // The status bar is made transparent first, so this placeholder view is sized to the
        // status bar height to keep the header below it.
        setStatusBarHeight(statusBar);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvLookNum = findViewById(R.id.tv_look_num);
        tvContentNum = findViewById(R.id.tv_content_num);
        tvJoin = findViewById(R.id.tv_join);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        appbarLayout = findViewById(R.id.appbar_layout);
    }

    @Override
    protected void initData() {
        // Any failure here, such as a missing bean extra, is caught and dropped, so the header and
        // pager stay empty and no error is shown.
        try {
            monmentTopicBean = (MonmentTopicBean) getIntent().getSerializableExtra("MonmentTopicBean");
            ViewRecordUtils viewRecordUtils = new ViewRecordUtils();
            viewRecordUtils.viewRecord(this, "" + monmentTopicBean.getTopicId(), 1);

            tvTitle.setText(monmentTopicBean.getTopicName());
            tvLookNum.setText(monmentTopicBean.getViewNum() + "");
            tvContentNum.setText(monmentTopicBean.getContentNum() + "");
            //初始化ViewPager
            BaseViewPagerAdapter viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager());
            // Both fragments get the topic id as a string; the second argument picks the order, 1
            // for "热度" and 2 for "最新".
            fragment = new MonmentListByTopicFragment(monmentTopicBean.getTopicId() + "", 1);
            fragment2 = new MonmentListByTopicFragment(monmentTopicBean.getTopicId() + "", 2);
            viewPagerAdapter.addFragment(fragment, "热度");
            viewPagerAdapter.addFragment(fragment2, "最新");
            viewPager.setAdapter(viewPagerAdapter);
            // With only two pages, a limit of 1 keeps both fragments alive whichever one is
            // showing.
            viewPager.setOffscreenPageLimit(1);
            initIndicator(viewPagerAdapter.getFragmentTitles(), viewPager);
        } catch (Exception e) {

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
        // Pull-to-refresh works only when the app bar is fully expanded (offset 0). Any scroll up,
        // for example an offset of -40, disables it, so the gesture scrolls the header instead.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                swipeRefresh.setEnabled(verticalOffset >= 0);
            }
        });
        tvJoin.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Passes the same topic bean on, so the posting screen opens for this topic.
                Intent intent=new Intent(MonmentListByTopicActivity2.this,AddMonmentCycleActivity.class);
                intent.putExtra("MonmentTopicBean",monmentTopicBean);
                startActivity(intent);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Checks index against 0 and 1 only; these are the two pages the adapter holds.
                // The refresh layout is handed to the chosen fragment's refreshData.
                swipeRefresh.setRefreshing(true);
                if (index==0){
                    fragment.refreshData(swipeRefresh);
                }
                if (index==1){
                    fragment2.refreshData(swipeRefresh);
                }

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    /**
     * Builds a MagicIndicator navigator with one title per entry of mTitleDataList, and bind keeps
     * it in step with the pager's scrolling and selection.
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero titles instead of an exception.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(MonmentListByTopicActivity2.this);
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title is drawn dark and deselected titles light grey.
                        titleText.setTextColor(Color.parseColor("#373737"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#BABABA"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // While swiping, the title being left shrinks to 12 dip and the one being
                        // entered grows to 13 dip.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects its page, which also updates index through the
                        // page listener.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below (10 dip by 3 dip, 1 dip
                // corner radius), not at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_monment_list_by_topic2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bean is null if the extra was missing. Resume sends flag 1 and pause sends flag 0
        // with the same code and topic id, so each visible period is bracketed by one pair of
        // calls.
        if (monmentTopicBean!=null){
            SettingRequestService.addBuriedPoint(this,2,1,20140,monmentTopicBean.getTopicId()+"");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (monmentTopicBean!=null){
            SettingRequestService.addBuriedPoint(this,2,0,20140,monmentTopicBean.getTopicId()+"");
        }
    }
}
