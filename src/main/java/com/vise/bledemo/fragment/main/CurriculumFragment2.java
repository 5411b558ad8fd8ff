/*
 * Shows a course page. initData first fills the recently practised strip and a grid of at most
 * four courses from JSON saved in shared preferences. The network then refreshes both, and
 * getCategoryList builds one tab and one CurriculumListFragment page per category. Page visibility
 * is reported through addBuriedPoint, which times how long the page stays resumed. initData
 * creates requestService and picAdapter, so initClick and the request methods must run after it.
 */
package com.vise.bledemo.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.BroadcastHistoryActivity;
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.activity.curriculum.LatelyPracticeActivity;
import com.vise.bledemo.activity.curriculum.OfficialCurriculumActivity;
import com.vise.bledemo.activity.curriculum.SmallRiceRecommendActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.base.CategoryListBean;
import com.vise.bledemo.bean.CourseListBean;
import com.vise.bledemo.bean.RecentlPracticeBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.main.adapter.CourseListPicAdapter2;
import com.vise.bledemo.fragment.main.adapter.CurriculumLatelyAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.BarUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.VpSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Every network callback here parses with Gson inside try/catch and checks the bean's flag before
 * touching views, so a malformed response leaves the screen as it was.
 */
public class CurriculumFragment2 extends BaseFragment {
    private AppBarLayout appbarLayout;
    private RecyclerView rvList;
    private VpSwipeRefreshLayout vpSwipeRefresh;
    private CurriculumRequestService requestService;
    private CurriculumLatelyAdapter curriculumLatelyAdapter;
    private CourseListPicAdapter2 picAdapter;
    /**
     * Starts as the cached course list; searchCourseList later reassigns it to the first four
     * items of each new response.
     */
    private List<CourseListBean.DataBean> picList = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private BaseViewPagerAdapter viewPagerAdapter;
    private ImageView ivZhanKai, ivCurriculumRecommend;
    private TextView tvOftenMore, tvNewCurriculum;
    private RecyclerView rlLately;
    private LinearLayout ll_tab, view_status_bar, llOftenTitle;
    /**
     * Index of the tab whose background is currently drawn as selected; the page listener uses it
     * to restore the previous tab's background.
     */
    private int showIndex;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_curriculum2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llOftenTitle = mView.findViewById(R.id.ll_often_title);
        ll_tab = mView.findViewById(R.id.ll_tab);
        tvOftenMore = mView.findViewById(R.id.tv_often_more);
        rlLately = mView.findViewById(R.id.rl_lately);
        tvNewCurriculum = mView.findViewById(R.id.tv_new_curriculum);
        rvList = mView.findViewById(R.id.rv_list);
        ivCurriculumRecommend = mView.findViewById(R.id.iv_curriculum_recommend);
        tabLayout = mView.findViewById(R.id.tab_layout);
        viewPager = mView.findViewById(R.id.view_pager);
        ivZhanKai = mView.findViewById(R.id.iv_zhankai);
        // Recent courses scroll sideways in a single row.
        rlLately.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        vpSwipeRefresh = (VpSwipeRefreshLayout) mView.findViewById(R.id.vp_swipe_refresh);
        appbarLayout = (AppBarLayout) mView.findViewById(R.id.appbarLayout);
        vpSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        view_status_bar = (LinearLayout) mView.findViewById(R.id.view_status_bar);
        // The spacer view's height is set to the real status bar height, because
        // setUserVisibleHint puts the activity in fullscreen and content would otherwise sit under
        // the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_status_bar.getLayoutParams();
        params.height = new DisplayUtil().getStatusBarHeight(getActivity());
        view_status_bar.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        // The spinner shows from the start; the category callback or the refresh timer hides it.
        vpSwipeRefresh.setRefreshing(true);
        requestService = new CurriculumRequestService(getActivity());
        String recentlyPractice = SharePrefrencesUtil.getString(getContext(), new AppContent().getRecentlyPractice);
        // An empty stored string means nothing was cached, so the strip keeps its layout
        // visibility until getRecentlyPractice answers.
        if (!recentlyPractice.isEmpty()) {
            RecentlPracticeBean practiceBean = new Gson().fromJson(recentlyPractice, RecentlPracticeBean.class);
            initBanner(practiceBean);
        }
        String data = SharePrefrencesUtil.getString(getContext(), new AppContent().searchCourseList);
        if (!data.isEmpty()) {
            CourseListBean listBean = new Gson().fromJson(data, CourseListBean.class);
            picList.addAll(listBean.getData());
        }
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Only four courses fit the two-column grid: ten cached items give a subList of items 0 to
        // 3, while three cached items are shown as they are.
        if (picList.size() > 4) {
            picAdapter = new CourseListPicAdapter2(picList.subList(0, 4));
        } else {
            picAdapter = new CourseListPicAdapter2(picList);
        }
        rvList.setAdapter(picAdapter);
    }

    @Override
    protected void lazyFetchData() {
        // Courses and categories load once here, while recent practice loads in onResume, so it
        // reloads each time the page comes back.
        super.lazyFetchData();
        searchCourseList();
        getCategoryList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing 1 starts the usage timer; onPause passes 0 to report the elapsed seconds.
        addBuriedPoint(1, "");
        MobclickAgent.onPageStart("CurriculumFragment");
        getRecentlyPractice();
    }

    @Override
    public void onPause() {
        super.onPause();
        addBuriedPoint(0, "");
        MobclickAgent.onPageEnd("CurriculumFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();
        picAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The course id is turned into a string and passed to the course detail screen.
                CourseDetailsActivity.start(getActivity(), picAdapter.getData().get(position).getCourseId() + "");
            }

        });
        ivCurriculumRecommend.setOnClickListener(new CustomClickListener() {

            @Override
            protected void onSingleClick(View view) {
                startActivity(new Intent(getActivity(), BroadcastHistoryActivity.class));
            }
        });
        tvOftenMore.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                startActivity(new Intent(getActivity(), LatelyPracticeActivity.class));
            }
        });
        tvNewCurriculum.setOnClickListener(new CustomClickListener() {//新课
            @Override
            protected void onSingleClick(View view) {
                startActivity(new Intent(getActivity(), OfficialCurriculumActivity.class));
            }
        });
        ivZhanKai.setOnClickListener(new CustomClickListener() {//推荐列表
            @Override
            protected void onSingleClick(View view) {
                startActivity(new Intent(getActivity(), SmallRiceRecommendActivity.class));
            }
        });
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 only when the app bar is fully expanded and negative while
                // it is collapsed, so a pull counts as a refresh only at the top of the page.
                vpSwipeRefresh.setEnabled(verticalOffset >= 0);
            }
        });
        vpSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads recent practice and courses but not categories, and the
                // spinner is hidden after a fixed 1000 ms rather than when the responses arrive.
                vpSwipeRefresh.setRefreshing(true);
                getRecentlyPractice();
                searchCourseList();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vpSwipeRefresh.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    private void getCategoryList() {
        // Resetting to 0 makes the first tab the highlighted one once the tabs are built.
        showIndex = 0;
        requestService.getCategoryList(new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                vpSwipeRefresh.setRefreshing(false);
                try {
                    CategoryListBean bean = new Gson().fromJson(data, CategoryListBean.class);
                    if (bean.isFlag()) {
                        // A fresh adapter is built for each successful response, with fragments
                        // created through the child fragment manager.
                        viewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager());
                        for (CategoryListBean.DataBean dataBean : bean.getData()) {
                            // Each category adds a page that gets its id and the shared refresh
                            // layout, plus a tab whose custom view shows the category name.
                            viewPagerAdapter.addFragment(CurriculumListFragment.NewInstance(dataBean.getCategoryId(), vpSwipeRefresh), dataBean.getCategoryName());
                            TabLayout.Tab tab = tabLayout.newTab();
                            View view = View.inflate(getContext(), R.layout.custom_tablayout, null);
                            ((TextView) view.findViewById(R.id.tv)).setText(dataBean.getCategoryName());
                            tab.setCustomView(view);
                            tabLayout.addTab(tab);
                        }
                        // With zero or one category there is nothing to switch between, so the tab
                        // row is hidden.
                        if (bean.getData().size() <= 1)
                            ll_tab.setVisibility(View.GONE);

                        // The limit equals the page count, so every category page stays alive
                        // while the user swipes.
                        viewPager.setOffscreenPageLimit(bean.getData().size());
                        viewPager.setAdapter(viewPagerAdapter);
                        // Tapping a tab moves the pager and swaps the tab's background; the page
                        // listener below keeps swipes in step the other way.
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                viewPager.setCurrentItem(tab.getPosition());
                                tab.getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_e9edff_13);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                tab.getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_f2f2f2_13);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                            }
                        });
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // On a swipe from page 0 to page 2, tab 0 gets the grey
                                // background, tab 2 is selected and highlighted, and showIndex
                                // becomes 2; if the page is unchanged, only the highlight is
                                // reapplied.
                                if (showIndex != position) {
                                    tabLayout.getTabAt(showIndex).getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_f2f2f2_13);
                                }
                                tabLayout.getTabAt(position).select();
                                showIndex = position;
                                tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_e9edff_13);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                        // Setting the page that is already current does not report a page change,
                        // so the first tab is highlighted directly here.
                        viewPager.setCurrentItem(showIndex);
                        tabLayout.getTabAt(showIndex).getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_e9edff_13);
                    } else {
                        // A false flag shows the server's message and builds no tabs.
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void error(String message) {
                vpSwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void searchCourseList() {
        // Requests page 1 with 10 items, and stores the raw JSON on success so the next initData
        // can show it before the network answers.
        requestService.searchCourseList(1, 10, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    CourseListBean listBean = new Gson().fromJson(data, CourseListBean.class);
                    if (listBean.isFlag()) {
                        SharePrefrencesUtil.putString(getContext(), new AppContent().searchCourseList, data);
                        // The adapter's list is cleared and refilled with at most four items: a
                        // ten-item response shows items 0 to 3.
                        picAdapter.getData().clear();
                        if (listBean.getData().size() > 4) {
                            picList = listBean.getData().subList(0, 4);
                        } else {
                            picList = listBean.getData();
                        }
                        picAdapter.addData(picList);
                        picAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMessage(listBean.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void error(String message) {
            }
        });
    }

    private void getRecentlyPractice() {
        // Requests page 1 with 10 items of recent practice.
        requestService.getRecentlyPractice(1, 10, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    RecentlPracticeBean practiceBean = new Gson().fromJson(data, RecentlPracticeBean.class);
                    if (practiceBean.isFlag()) {
                        // A non-empty list is cached and shown; an empty one hides the title and
                        // the strip.
                        if (practiceBean.getData().size() > 0) {
                            SharePrefrencesUtil.putString(getContext(), new AppContent().getRecentlyPractice, data);
                            initBanner(practiceBean);
                        } else {
                            llOftenTitle.setVisibility(View.GONE);
                            rlLately.setVisibility(View.GONE);
                        }
                    } else {
                        // On a false flag, an exception or a network error, visibility follows
                        // whatever the adapter already holds, so cached data stays on screen.
                        setBannerVisibility();
                        ToastUtil.showMessage(practiceBean.getMessage());
                    }
                } catch (Exception e) {
                    setBannerVisibility();
                }
            }

            @Override
            public void error(String message) {
                setBannerVisibility();
            }
        });
    }

    private void initBanner(RecentlPracticeBean practiceBean) {
        // A new adapter is made on each call rather than updating the old one, and the click
        // listener is attached to it again.
        curriculumLatelyAdapter = new CurriculumLatelyAdapter(practiceBean.getData());
        rlLately.setAdapter(curriculumLatelyAdapter);
        llOftenTitle.setVisibility(View.VISIBLE);
        rlLately.setVisibility(View.VISIBLE);
        curriculumLatelyAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener reads the course id from the adapter's current data at the clicked
                // position.
                CourseDetailsActivity.start(getActivity(), curriculumLatelyAdapter.getData().get(position).getCourseId() + "");
            }
        });
    }

    private void setBannerVisibility() {
        // Without an adapter, initBanner never ran, so the views keep their layout visibility.
        if (null == curriculumLatelyAdapter) {
            return;
        }
        if (curriculumLatelyAdapter.getData().size() == 0) {//没播放课程
            llOftenTitle.setVisibility(View.GONE);
            rlLately.setVisibility(View.GONE);
        } else {
            llOftenTitle.setVisibility(View.VISIBLE);
            rlLately.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onStart, onStop and onDestroy only call the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * buriedPointTime holds the start time in milliseconds, and buriedPointSecond holds the last
     * measured duration in whole seconds.
     */
    long buriedPointTime, buriedPointSecond = 0;//埋点 使用时长(秒)

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private SettingRequestService settingRequestService;

    // 添加用户埋点
    private void addBuriedPoint(int isVisible, String visible) {
        // The service is created on first use and reused afterwards.
        if (null == settingRequestService)
            settingRequestService = new SettingRequestService(getContext());
        // A visible flag of 1 restarts timing, and the duration sent with it is 0.
        if (isVisible == 1) {//显示时 使用时长清零
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {//隐藏时 获取使用时长
            // Integer division drops partial seconds: resumed at 1,000,000 ms and paused at
            // 1,125,500 ms gives 125 seconds.
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        // The constants 2 and 30000 are passed with the flag, the label and the duration.
        settingRequestService.addBuriedPoint(2, isVisible, 30000, visible, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        // Success is only logged; a false flag or a parse failure goes to error,
                        // which ignores it.
                        Log.d("addBuriedPoint:", isVisible + "-" + 1 + ":" + visible);
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            // When the fragment becomes visible, fullscreen and a light status bar are applied,
            // and any exception from these calls is ignored.
            if (getUserVisibleHint() == true) {
                new BarUtil().setFullscreen(true, true, getActivity());
                BarUtil.setAndroidNativeLightStatusBar(getActivity(), true);
            }
        } catch (Exception e) {
        }
    }
}
