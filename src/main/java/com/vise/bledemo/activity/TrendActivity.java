/*
 * Hosts three TrendFragment pages in a non-swipeable tabbed pager, each built with a DBFlow
 * condition on AllFaceInfo.type so that each page covers one detection type. Before inflating the
 * layout, the activity registers itself with the app-wide activity list and pins the display
 * density. initView builds the pages and tabs, and setStatusBar then colours the status bar and
 * installs the toolbar.
 */
package com.vise.bledemo.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.HistoryAdapter;
import com.vise.bledemo.fragment.TrendFragment;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.ViewpagerCannotscroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 本历史数据展示FragmentContainer
 */
public class TrendActivity extends AppCompatActivity {
    private HistoryAdapter adapter;
    private ListView list;
    private SmartRefreshLayout refreshLayout;
    private AllFaceInfo allFaceInfo;
    private ViewpagerCannotscroll viewPager;
    private TabLayout tabLayout;
    private TrendFragment lv1;
    private TrendFragment lv2;
    private TrendFragment lv3;
    /**
     * fragments and titles are parallel lists in which position i describes the same tab in both.
     * The adapter reads them by index, so they must keep the same length and order.
     */
    List<Fragment> fragments=new ArrayList<>();
    List<String> titles=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        DisplayUtil.disabledDisplayDpiChange(this.getResources());
        setContentView(R.layout.activity_trend);
        initView();
        setStatusBar();
    }
    private void initView(){
        // The type values 0, 1 and 2 pair in order with the three tab titles added below.
        Operator<Integer> AllFaceQuery = AllFaceInfo_Table.type.eq(0);
        Operator<Integer> EyeQuery = AllFaceInfo_Table.type.eq(1);
        Operator<Integer> ZoneQuery = AllFaceInfo_Table.type.eq(2);
        lv1 = new TrendFragment(AllFaceQuery);
        lv2 = new TrendFragment(EyeQuery);
        lv3 = new TrendFragment(ZoneQuery);

        // Both lists are cleared before filling so that calling initView again does not duplicate
        // tabs.
        titles.clear();
        titles.add("全脸检测");titles.add("眼部检测");titles.add("脸颊检测");
        fragments.clear();
        fragments.add(lv1); fragments.add(lv2);fragments.add(lv3);
        tabLayout=findViewById(R.id.Pnoto_Table);
        viewPager=findViewById(R.id.Pnoto_vp);
        // The adapter hands back the prebuilt instances rather than creating fragments on demand.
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
            public void destroyItem (ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // With 3 pages, a limit of 2 keeps every page alive from any position; for example, on
        // page 0 pages 1 and 2 stay loaded.
        viewPager.setOffscreenPageLimit(2);
        // Tab labels come from getPageTitle, and the tabs are rebuilt whenever the adapter
        // changes.
        tabLayout.setupWithViewPager(viewPager);
    }
    protected void setStatusBar() {
        // Below API 23 neither the status bar colour nor the toolbar is set.
        if (Build.VERSION.SDK_INT >= 23) {
            Window w = getWindow();
            w.setStatusBarColor(getResources().getColor(R.color.blue_));//状态栏颜色
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);//添加Toolbar标题
            setSupportActionBar(toolbar);
        }
    }
    public void back(View view) {
        onBackPressed();
    }
}
