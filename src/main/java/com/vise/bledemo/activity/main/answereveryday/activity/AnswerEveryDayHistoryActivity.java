/*
 * Shows a two-tab screen: a ViewPager holds two AnswerEveryDayRecomandFragment pages, and a
 * MagicIndicator shows matching titles. initViews fills the title list and the fragment list in
 * parallel, so index i of list_title labels page i of list. It then sets the pager adapter and
 * binds the indicator. The indicator's title views change colour on selection and change size as
 * pages scroll, and tapping a title moves the pager to that page.
 */
package com.vise.bledemo.activity.main.answereveryday.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.main.answereveryday.fragament.AnswerEveryDayRecomandFragment;

import java.util.ArrayList;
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

public class AnswerEveryDayHistoryActivity extends BaseActivity {

    private static final String TAG = "AnswerEveryDayHistoryActivity";
    private ViewPager view_pager;
    private List<Fragment> list;
    private List<String> list_title;
    private TabFragmentPagerAdapter adapter;
    private MagicIndicator magicIndicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_every_day_history;
    }

    @Override
    protected void initViews() {
        magicIndicator = findViewById(R.id.magic_indicator);
        view_pager = findViewById(R.id.view_pager);
        list = new ArrayList<>();
        list_title = new ArrayList<>();

        list_title.add("历史题目");
        list_title.add("做过的题");
        // Fragment order must match the title order above. The first page gets argument 2 and the
        // second gets argument 1.
        list.add(new AnswerEveryDayRecomandFragment(2,null));

        list.add(new AnswerEveryDayRecomandFragment(1,null));
        // The adapter keeps a reference to this list rather than a copy, so pages are exactly
        // these fragment instances.
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        view_pager.setAdapter(adapter);


        // Runs after the adapter is set. The indicator builds its tabs from list_title, so both
        // lists must stay the same length.
        initIndicator(list_title, view_pager);


    }

    /**
     * Serves fragments from a fixed list, and getCount and getItem read that list directly. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page in view reaches the resumed state,
     * while off-screen pages stay at most started.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mlist;
        private FragmentManager mfragmentManager;


        public TabFragmentPagerAdapter(FragmentManager fm,
                                       List<Fragment> list) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mlist = list;

        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);

        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the manager has no fragment for the
            // position yet. A position outside the list throws IndexOutOfBoundsException.
            return mlist.get(position);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

    }

    /**
     * Builds a CommonNavigator whose adapter creates one title view per entry plus a line
     * indicator, and attaches it to magicIndicator. It then binds indicator and pager so swipes
     * drive both the titles and the line.
     */
    private void initIndicator(List<String> mTitleDataList, ViewPager viewPager) {
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of a crash.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getApplicationContext());
                // load custom layout
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.title_text);
                // The inflated simple_pager_title_layout must contain a TextView with id
                // title_text; otherwise titleText is null and this call throws.
                titleText.setText(mTitleDataList.get(index));

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {


                        // Selection changes only the colour; text size is handled separately by
                        // onEnter and onLeave.
                        titleText.setTextColor(Color.parseColor("#444444"));


                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {


                        titleText.setTextColor(Color.parseColor("#C0C0C0"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // leavePercent is ignored, so the size snaps to 15 dip as soon as the
                        // title starts leaving instead of shrinking gradually. onEnter mirrors
                        // this with 17 dip.
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab position captured when this view was built, so each
                        // title always jumps to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25 dip width set below, whatever the
                // title width. The line is 3 dip tall with a 1 dip corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));

                return indicator;

            }

        });
        magicIndicator.setNavigator(commonNavigator);

        Log.d(TAG, "initIndicator！！: " + magicIndicator + "！！" + "viewPager: " + viewPager);
        Log.d(TAG, "viewPager: " + viewPager);

        // bind forwards the pager's scroll and selection events to the indicator. Without it,
        // swiping would not move the line or restyle the titles.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Public with a single View parameter, which is the signature Android requires for a handler
     * named in a layout's onClick attribute. It simply runs the normal back action.
     */
    public void onBack(View view) {
        this.onBackPressed();
    }
}
