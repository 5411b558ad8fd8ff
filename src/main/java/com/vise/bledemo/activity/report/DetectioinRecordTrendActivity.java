/*
 * Shows three trend pages, one per detection type, in a tabbed pager below a transparent status
 * bar. initView builds a TrendFragment3 for each type value 0, 1 and 2. It pairs these fragments
 * by index with the tab titles and hands both lists to a FragmentStatePagerAdapter. A SliderLayout
 * listener, which is given the tab layout, follows page changes. onResume and onPause report the
 * screen's visibility through SettingRequestService.
 */
package com.vise.bledemo.activity.report;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.BarUtils;
import com.google.android.material.tabs.TabLayout;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.HistoryAdapter;
import com.vise.bledemo.fragment.other.TrendFragment3;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.ViewpagerCannotscroll;
import com.vise.bledemo.view.SliderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测记录趋势图 activity
 */

public class DetectioinRecordTrendActivity extends AppCompatActivity {
    private TabLayout tabLayout;

    private ViewpagerCannotscroll viewPager;
    private SliderLayout sliderLayout;

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private TrendFragment3 lv1;
    private TrendFragment3 lv2;
    private TrendFragment3 lv3;

    private ListView list;
    private SmartRefreshLayout refreshLayout;

    private AllFaceInfo allFaceInfo;
    private HistoryAdapter adapter;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_trend);

        //透明状态栏
        BarUtils.transparentStatusBar(this);
        // This placeholder view takes the height of the system status_bar_height dimension, so
        // content below it is not drawn under the transparent bar.
        view = findViewById(R.id.view);
        ViewGroup.LayoutParams vp = view.getLayoutParams();
        vp.height = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        view.setLayoutParams(vp);

        initView();
    }

    //初始化viewpage 的fragment
    private void initView() {
        // Each operator filters AllFaceInfo rows by one type value; the order of the fragments
        // built from them decides which page shows which type.
        Operator<Integer> eq = AllFaceInfo_Table.type.eq(0);
        Operator<Integer> eq1 = AllFaceInfo_Table.type.eq(1);
        Operator<Integer> eq2 = AllFaceInfo_Table.type.eq(2);
        lv1 = new TrendFragment3(eq);
        lv2 = new TrendFragment3(eq1);
        lv3 = new TrendFragment3(eq2);

        // Each title names the fragment at the same index in fragments. getPageTitle and getItem
        // both read by position, so the two lists must keep the same length and order.
        titles.clear();
        titles.add("全脸检测");
        titles.add("眼部检测");
        titles.add("脸颊检测");

        fragments.clear();
        fragments.add(lv1);
        fragments.add(lv2);
        fragments.add(lv3);

        tabLayout = findViewById(R.id.Pnoto_Table);
        viewPager = findViewById(R.id.Pnoto_vp);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // With three pages, a limit of two keeps every page alive whichever one is showing.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        sliderLayout = (SliderLayout) findViewById(R.id.sl);
        // Earlier listeners, including any added by setupWithViewPager, are removed so that only
        // the slider listener reacts to page changes.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new SliderLayout.SliderOnPageChangeListener(tabLayout, sliderLayout));
        // Starts on page 1, then switches to page 0 after 200 ms on the main thread, so the screen
        // ends on the full-face page.
        viewPager.setCurrentItem(1);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(0);
            }
        }, 200);
    }

    //改变状态栏颜色
    protected void setStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.blue_));
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
        }
    }


    //返回按钮
    public void back(View v) {
        // Behaves the same as the system back key.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingRequestService.addBuriedPoint(this,2,1,40340);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this,2,0,40340);
    }

    public Activity getActivity() {
        return this;
    }
}
