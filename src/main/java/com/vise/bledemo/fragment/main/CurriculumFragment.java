/*
 * Shows the course tab: a carousel of recently practised courses, a horizontal strip of course
 * cards, and a ViewPager with one CurriculumListFragment per category. initData first fills the
 * carousel and card strip from JSON cached in SharedPreferences, so content appears before any
 * request returns. lazyFetchData then loads the cards and categories, and onResume reloads the
 * carousel. A pull to refresh repeats all three requests. Successful responses are written back to
 * the same cache keys. onResume and onPause also report visibility with the seconds spent on the
 * page, timed between the two calls.
 */
package com.vise.bledemo.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.vise.bledemo.fragment.main.adapter.CourseListPicAdapter;
import com.vise.bledemo.fragment.main.adapter.CurriculumBannerAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.VpSwipeRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

//课程fragment
public class CurriculumFragment extends BaseFragment {

    private Banner banner;
    private LinearLayout llOftenTitle;

    private TextView tvOftenMore;

    /**
     * Backing list for the horizontal card strip; initData fills it from cache before the adapter
     * is built, so the first frame shows cached cards.
     */
    private List<CourseListBean.DataBean> picList = new ArrayList<>();

    private CurriculumRequestService requestService;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Position of the tab whose label currently has the selected background; onPageSelected uses
     * it to find the tab to un-highlight.
     */
    private int showIndex;
    private BaseViewPagerAdapter viewPagerAdapter;

    private CurriculumBannerAdapter bannerAdapter;

    private CourseListPicAdapter picAdapter;
    private ImageView ivCurriculumRecommend;
    private ImageView ivZhanKai;

    private VpSwipeRefreshLayout vpSwipeRefresh;

    private RecyclerView rvList;

    private AppBarLayout appbarLayout;
    /**
     * Guards addBannerLifecycleObserver so that rebuilding the banner on every refresh registers
     * the activity observer just once.
     */
    private boolean bannerObserverAdded;
    private ImageView tvNewCurriculum;
    private LinearLayout ll_tab;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_curriculum;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        llOftenTitle = mView.findViewById(R.id.ll_often_title);
        ll_tab = mView.findViewById(R.id.ll_tab);
        tvOftenMore = mView.findViewById(R.id.tv_often_more);
        banner = mView.findViewById(R.id.banner);
        tvNewCurriculum = mView.findViewById(R.id.tv_new_curriculum);
        rvList = mView.findViewById(R.id.rv_list);
        ivCurriculumRecommend = mView.findViewById(R.id.iv_curriculum_recommend);
        tabLayout = mView.findViewById(R.id.tab_layout);
        viewPager = mView.findViewById(R.id.view_pager);
        ivZhanKai = mView.findViewById(R.id.iv_zhankai);
        vpSwipeRefresh = mView.findViewById(R.id.vp_swipe_refresh);
        appbarLayout = mView.findViewById(R.id.appbarLayout);
        vpSwipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
    }

    @Override
    protected void initData() {
        // The spinner stays on until the category request completes; only that request's callbacks
        // turn it off.
        vpSwipeRefresh.setRefreshing(true);
        requestService = new CurriculumRequestService(getActivity());
        // Cached recently-practised JSON is written only when the list was non-empty, so a
        // non-empty string here builds a populated carousel at once.
        String recentlyPractice = SharePrefrencesUtil.getString(getContext(), new AppContent().getRecentlyPractice);
        if (!recentlyPractice.isEmpty()) {
            RecentlPracticeBean recentlPracticeBean = new Gson().fromJson(recentlyPractice, RecentlPracticeBean.class);
            initBanner(recentlPracticeBean);
        }
        // Cached course-list JSON from the last successful searchCourseList; it seeds picList
        // before the adapter is created.
        String searchCourseList = SharePrefrencesUtil.getString(getContext(), AppContent.searchCourseList);
        if (!searchCourseList.isEmpty()) {
            CourseListBean courseListBean = new Gson().fromJson(searchCourseList, CourseListBean.class);
            picList.addAll(courseListBean.getData());
        }
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new CourseListPicAdapter(picList);
        rvList.setAdapter(picAdapter);
    }

    @Override
    protected void lazyFetchData() {
        // The course list and categories load here, while the recently-practised carousel loads in
        // onResume, so it updates on every return to the page.
        super.lazyFetchData();
        searchCourseList();
        getCategoryList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility 1 resets the elapsed counter and stamps the start time that the matching
        // onPause call measures from.
        addBuriedPoint(1, "");
        MobclickAgent.onPageStart("CurriculumFragment");
        getRecentlyPractice();
        SetStatusBarUtils.init(getActivity(), R.color.white, false, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Visibility 0 sends whole seconds since the last onResume; for example a 45,300 ms stay
        // reports 45, because the division truncates.
        addBuriedPoint(0, "");
        MobclickAgent.onPageEnd("CurriculumFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();

        picAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // The course id is passed as a string by concatenating it with an empty string.
                CourseDetailsActivity.start(getActivity(), picAdapter.getData().get(position).getCourseId() + "");
            }
        });

        ivCurriculumRecommend.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(getActivity(), BroadcastHistoryActivity.class));
            }
        });

        tvOftenMore.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //常练曲库更多
                startActivity(new Intent(getActivity(), LatelyPracticeActivity.class));
            }
        });
        tvNewCurriculum.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //最新课程列表
                startActivity(new Intent(getActivity(), OfficialCurriculumActivity.class));
            }
        });

        ivZhanKai.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                //展开
                startActivity(new Intent(getActivity(), SmallRiceRecommendActivity.class));
            }
        });

        // Expanded means an offset of 0; any collapse gives a negative offset. Pull to refresh is
        // enabled only when the header is fully open, so a downward scroll of the list re-expands
        // the header instead of starting a refresh.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset==0表示已经展开
                vpSwipeRefresh.setEnabled((verticalOffset >= 0));
            }
        });
        vpSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // All three requests run in parallel; only the category callbacks stop the
                // spinner, so it can hide before the carousel or cards finish.
                vpSwipeRefresh.setRefreshing(true);
                getRecentlyPractice();
                searchCourseList();
                getCategoryList();
            }
        });
    }

    /**
     * 获取课程分类列表
     */
    private void getCategoryList() {
        // Reset before the request so the rebuilt tabs start with the first category highlighted
        // and shown.
        showIndex = 0;
        requestService.getCategoryList(new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // Cleared before parsing, so the spinner stops even if the body cannot be parsed.
                vpSwipeRefresh.setRefreshing(false);
                try {
                    CategoryListBean categoryListBean = new Gson().fromJson(data, CategoryListBean.class);
                    if (categoryListBean.isFlag()) {
                        // A fresh adapter and tab set are built on each successful load, replacing
                        // the category pages and tabs from any earlier refresh.
                        viewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager());
                        tabLayout.removeAllTabs();
                        for (CategoryListBean.DataBean dataBean : categoryListBean.getData()) {
                            // The shared refresh layout is handed to each page, giving the page
                            // access to the same spinner.
                            viewPagerAdapter.addFragment(CurriculumListFragment.NewInstance(dataBean.getCategoryId(), vpSwipeRefresh), dataBean.getCategoryName());

                            TabLayout.Tab tab = tabLayout.newTab();
                            // Each tab uses a custom view whose TextView background marks
                            // selection, so highlighting is done by hand in the listeners below.
                            View customView = View.inflate(getContext(), R.layout.custom_tablayout, null);
                            TextView textView = customView.findViewById(R.id.tv);
                            textView.setText(dataBean.getCategoryName());
                            tab.setCustomView(customView);
                            tabLayout.addTab(tab);
                        }

                        // With zero or one category the tab strip is hidden, since there is
                        // nothing to switch between.
                        if (categoryListBean.getData().size() <= 1) {
                            ll_tab.setVisibility(View.GONE);
                        } else {
                            ll_tab.setVisibility(View.VISIBLE);
                        }

                        // A limit equal to the category count keeps every category page alive
                        // instead of recreating pages while swiping.
                        viewPager.setOffscreenPageLimit(categoryListBean.getData().size());
                        viewPager.setAdapter(viewPagerAdapter);
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                viewPager.setCurrentItem(tab.getPosition());
                                View customView = tab.getCustomView();
                                TextView textView = customView.findViewById(R.id.tv);
                                // Selected tabs get the tinted background and unselected ones the
                                // grey background set in onTabUnselected.
                                textView.setBackgroundResource(R.drawable.solid_e9edff_13);
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                View customView = tab.getCustomView();
                                TextView textView = customView.findViewById(R.id.tv);
                                textView.setBackgroundResource(R.drawable.solid_f2f2f2_13);
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        //设置ViewPager滑动监听，使选项卡样式变化
                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Only a move to a different page needs the previous tab's
                                // background reset; landing on the same page keeps its highlight.
                                if (showIndex != position) {
                                    TabLayout.Tab lastTab = tabLayout.getTabAt(showIndex);
                                    lastTab.getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_f2f2f2_13);
                                }
                                // This selects the tab that a swipe lands on, so a later tap on
                                // the previous tab reaches the pager through onTabSelected.
                                tabLayout.getTabAt(position).select();
                                // Records the new position so the next page change knows which tab
                                // to clear.
                                showIndex = position;
                                TabLayout.Tab tabAt = tabLayout.getTabAt(position);
                                tabAt.getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_e9edff_13);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // Tabs and pages were just rebuilt, so page 0 is shown and the first tab
                        // highlighted explicitly, because no selection callback has set its
                        // background yet. With an empty category list getTabAt returns null here,
                        // and the resulting exception is caught below.
                        viewPager.setCurrentItem(showIndex);
                        TabLayout.Tab tabAt = tabLayout.getTabAt(showIndex);
                        tabAt.getCustomView().findViewById(R.id.tv).setBackgroundResource(R.drawable.solid_e9edff_13);
                    } else {
                        // When the server reports failure, its message is shown and the existing
                        // tabs and pages stay as they were.
                        ToastUtil.showMessage(categoryListBean.getMessage());
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void error(String e) {
                vpSwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void searchCourseList() {
        // On success the raw response body is cached, so the next initData can show the same cards
        // before the network answers.
        requestService.searchCourseList(1, 10, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    CourseListBean courseListBean = new Gson().fromJson(data, CourseListBean.class);
                    if (courseListBean.isFlag()) {
                        SharePrefrencesUtil.putString(getContext(), AppContent.searchCourseList, data);
                        // Clearing the adapter's list before adding the new data replaces the
                        // cards instead of appending them. The explicit notify follows addData.
                        picAdapter.getData().clear();
                        picAdapter.addData(courseListBean.getData());
                        picAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMessage(courseListBean.getMessage());
                    }

                } catch (Exception e) {

                }

            }

            @Override
            public void error(String e) {

            }
        });
    }

    private void getRecentlyPractice() {
        requestService.getRecentlyPractice(1, 10, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    RecentlPracticeBean recentlPracticeBean = new Gson().fromJson(data, RecentlPracticeBean.class);
                    // Three outcomes. A non-empty list is cached and shown. An empty list hides
                    // the title and carousel, and the cached copy is left untouched. A server
                    // failure, parse error or network error falls back to setBannerVisibility,
                    // which keeps whatever carousel already exists.
                    if (recentlPracticeBean.isFlag()) {
                        if (recentlPracticeBean.getData().size() > 0) {
                            // Only non-empty results are cached, which is why initData can build
                            // the carousel from any non-empty cached string.
                            SharePrefrencesUtil.putString(getContext(), new AppContent().getRecentlyPractice, data);
                            initBanner(recentlPracticeBean);
                        } else {
                            llOftenTitle.setVisibility(View.GONE);
                            banner.setVisibility(View.GONE);
                        }
                    } else {
                        setBannerVisibility();
                        ToastUtil.showMessage(recentlPracticeBean.getMessage());
                    }
                } catch (Exception e) {
                    setBannerVisibility();
                }

            }

            @Override
            public void error(String e) {
                setBannerVisibility();
            }
        });
    }

    private void initBanner(RecentlPracticeBean recentlPracticeBean) {
        // A new adapter is created for each result, so the click listener must be attached again
        // each time, as done at the end of this method.
        bannerAdapter = new CurriculumBannerAdapter(recentlPracticeBean.getData());
        banner.setAdapter(bannerAdapter)
                .setBannerGalleryMZ(20);
        // The first call registers the activity as the banner's lifecycle owner. Later calls only
        // swap the adapter.
        if (!bannerObserverAdded) {
            banner.addBannerLifecycleObserver(getActivity());
            bannerObserverAdded = true;
        }
        llOftenTitle.setVisibility(View.VISIBLE);
        banner.setVisibility(View.VISIBLE);
        bannerAdapter.setOnBannerListener(new OnBannerListener<RecentlPracticeBean.DataBean>() {
            @Override
            public void OnBannerClick(RecentlPracticeBean.DataBean dataBean, int position) {
                CourseDetailsActivity.start(getActivity(), dataBean.getCourseId() + "");
            }
        });
    }

    /**
     * Used after a failed carousel request. The carousel is shown only if an earlier success or
     * the cache left items in the current adapter. With no adapter at all, visibility is left as
     * set by the layout.
     */
    private void setBannerVisibility() {
        if (bannerAdapter != null) {
            if (bannerAdapter.getRealCount() == 0) {
                llOftenTitle.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
            } else {
                llOftenTitle.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        banner.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources. This runs in onDestroy rather than when the view is
        // destroyed, so it happens once per fragment instance.
        banner.destroy();
    }

    /**
     * Start timestamp in milliseconds, set on each onResume and read on the following onPause.
     */
    long buriedPointTime;
    /**
     * Seconds sent with the event: 0 for a visible report, and elapsed seconds for a hidden
     * report.
     */
    long buriedPointSecond = 0;
    private SettingRequestService settingRequestService;

    /**
     * 添加埋点数据
     *
     * @param isVisible 0 不可见  1可见
     */
    private void addBuriedPoint(int isVisible, String courseId) {
        // The service is created on first use, which is the first onResume, and reused afterwards.
        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(getContext());
        }
        if (isVisible == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        // The caller's visibility flag, id and computed seconds are sent along with fixed values.
        // The response only produces a debug log on success.
        settingRequestService.addBuriedPoint(2, isVisible, 30000, courseId, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                    if (baseBean.isFlag()) {
                        Log.d("addBuriedPoint:", isVisible + "-1:" + courseId);
                    } else {
                        // A false flag or a parse exception is routed into the callback's own
                        // error method, which does nothing.
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String e) {
            }
        });
    }
}
