/*
 * Shows two swipeable pages of report lists under a tab strip, plus a dialog explaining how
 * reports are produced. onCreate inflates the layout. initView then builds the pager adapter, adds
 * a WeekReportListFragment and a MonthReportListFragment with titles, and hands the adapter's
 * title list to initIndicator. initIndicator builds one title view per title and a line indicator,
 * then binds the strip to the pager so swipes move the strip and title clicks move the pager.
 * initIndicator uses magicIndicator, so initView assigns that field before calling it.
 */
package com.vise.bledemo.activity.WeekMonthReportActivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.WeekMonthReportAdapterPage;
import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

import com.vise.bledemo.R;
import com.vise.bledemo.fragment.report.MonthReportListFragment;
import com.vise.bledemo.fragment.report.WeekReportListFragment;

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

public class WeekMonthReportActivity extends AppCompatActivity {

    private ViewPager viewpager;
    private MagicIndicator magicIndicator;
    private WeekReportListFragment mWeekReportListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_month_report);
        // initView looks views up by id, so setContentView has to run first or findViewById
        // returns null.
        initView();
    }

    private void initView() {
        viewpager = findViewById(R.id.view_pager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        WeekMonthReportAdapterPage adapterPage = new WeekMonthReportAdapterPage(fragmentManager);

        magicIndicator = findViewById(R.id.magic_indicator);

        // The tab strip gets its labels from these strings through getFragmentTitles.
        adapterPage.addFragment(new WeekReportListFragment(), "周报");
        adapterPage.addFragment(new MonthReportListFragment(), "月报");
        viewpager.setAdapter(adapterPage);
        // A limit of 2 covers more than the single neighbouring page, so both fragments stay
        // created and switching tabs rebuilds neither.
        viewpager.setOffscreenPageLimit(2);
        initIndicator(adapterPage.getFragmentTitles(), viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on page index 1 rather than the default 0; the strip is already bound, so it shows
        // that page as selected.
        viewpager.setCurrentItem(1);
    }

    /**
     * Shows the report rules in a dialog that setCancelable(false) keeps from being cancelled; the
     * callback does nothing with the index it receives, and the View parameter is never read.
     */
    public void getRuler(View view){
        MAlertDialog dialog = new MAlertDialog(WeekMonthReportActivity.this, new Callback() {
            @Override
            public void callback(int i) {}
        }, "我知道了", "", "");
        dialog.setContent("<br><center><strong>怎么生成周报/月报</strong></center><br>一周内累计测肤3天，即可在下周一早上十点获得上周的周报。" +
                "周报包含上周与本周数据的对比。 <br><br>一个月内累计测肤12天，即可在每月月初获得月报啦，月报中有护肤品推荐，护肤方法推荐和肤质分析哦~");
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of a NullPointerException.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getContext());

                // load custom layout
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                // Declared final so the listeners below can recolour and resize this same text
                // view.
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {

                        // Selection only changes colour, dark grey when selected and light grey
                        // when not; text size is set separately in onEnter and onLeave.
                        titleText.setTextColor(Color.parseColor("#444444"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#C0C0C0"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The size jumps to 15dip as soon as a title starts leaving and to 17dip
                        // on entering; leavePercent and enterPercent are ignored, so there is no
                        // gradual scaling.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the final parameter of getTitleView, so each title moves the
                        // pager to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3d));
                indicator.setLineWidth(UIUtil.dip2px(context, 25d));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1d));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the strip.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Gives the application context, which initIndicator uses for the navigator and each title
     * view.
     */
    private Context getContext(){
        return getApplicationContext();
    }
}
