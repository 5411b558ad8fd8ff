/*
 * Builds the community feed screen: a top bar with a short topic list, plus a two-tab pager of
 * moment lists that share one pull-to-refresh control. initView binds the views, initData builds
 * the pager, tabs and topic adapter, and initClick wires the listeners. Topics are first shown
 * from a cached JSON response and then fetched again, and each successful fetch overwrites the
 * cache. The selected tab index decides which page a pull-to-refresh reloads, and pulling is
 * allowed only while the app bar is fully expanded.
 */
package com.vise.bledemo.fragment.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.AddMonmentCycleActivity;
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.activity.community.MonmentTopicContainerActivity2;
import com.vise.bledemo.activity.community.fragment.MonmentListByTopicFragment;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.base.BaseViewPagerAdapter;
import com.vise.bledemo.bean.monment.SearchAllTopicBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.fragment.adapter.AllTopicAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CommunityRequestService;
import com.vise.bledemo.request.RequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ReturnCodeUtil;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.VpSwipeRefreshLayout;

import java.io.Serializable;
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

import org.json.JSONException;

public class DynamicFragment extends BaseFragment {

    private LinearLayout ll_top_bar;
    private LinearLayout llHotTalk;
    private RecyclerView rvTopList;
    private CommunityRequestService communityRequestService;
    private RequestService requestService;

    private AllTopicAdapter allTopicAdapter;
    private AppBarLayout appbarLayout;

    private VpSwipeRefreshLayout swipeRefresh;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * The page built with type 1, placed at pager position 1 under the "热度" title.
     */
    private MonmentListByTopicFragment fragment;
    /**
     * The page built with type 2, placed at pager position 0 under the "最新" title.
     */
    private MonmentListByTopicFragment fragment2;
    private TextView tv_raise_monment;

    //0代表最新
    //1 代表热度
    private int index=0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_top_bar = mView.findViewById(R.id.ll_top_bar);
        llHotTalk = mView.findViewById(R.id.ll_hot_talk);
        rvTopList = mView.findViewById(R.id.rv_top_list);
        appbarLayout = mView.findViewById(R.id.appbar_layout);
        rvTopList.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        tv_raise_monment = mView.findViewById(R.id.tv_raise_monment);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        magicIndicator = mView.findViewById(R.id.magic_indicator);
        viewPager = mView.findViewById(R.id.view_pager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initData() {
        communityRequestService = new CommunityRequestService(getActivity());
        requestService = new RequestService(getActivity());
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager());
        // swipeRefresh is passed to both pages so that the same indicator object is shared across
        // them and this fragment.
        fragment = new MonmentListByTopicFragment(1,swipeRefresh);
        fragment2 = new MonmentListByTopicFragment(2,swipeRefresh);
        // Insertion order sets pager positions: fragment2 becomes position 0 and fragment becomes
        // position 1, which the index checks in onRefresh rely on.
        baseViewPagerAdapter.addFragment(fragment2, "最新");
        baseViewPagerAdapter.addFragment(fragment, "热度");
        viewPager.setAdapter(baseViewPagerAdapter);
        // With two pages, a limit of 1 keeps both pages alive, so refreshing either one never
        // targets a destroyed page.
        viewPager.setOffscreenPageLimit(1);
        initIndicator(baseViewPagerAdapter.getFragmentTitles(), viewPager);
        allTopicAdapter = new AllTopicAdapter(new ArrayList<>());
        allTopicAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MonmentListByTopicActivity2.class);
                // position indexes the adapter's current data, so a click sends the exact topic
                // item that was tapped, passed as a Serializable extra.
                intent.putExtra("MonmentTopicBean", (Serializable) allTopicAdapter.getData().get(position));
                getActivity().startActivity(intent);
            }
        });
        // Holds the raw response saved by the last successful searchAllTopic, so topics can appear
        // before the network replies.
        String searchAllTopicValue = SharePrefrencesUtil.getString(getContext(), AppContent.searchAllTopic);

        if(!searchAllTopicValue.isEmpty()){
            // Uses the same Gson date format as searchAllTopic, so the cached string parses
            // exactly like a live response.
            Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
            SearchAllTopicBean searchAllTopicBean = gson.fromJson(searchAllTopicValue, SearchAllTopicBean.class);
            allTopicAdapter.setNewInstance(searchAllTopicBean.getData());
            rvTopList.setAdapter(allTopicAdapter);
        }

        // Runs whether or not a cache existed; its result replaces the cached list on screen.
        searchAllTopic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so analytics time this
        // fragment as one page.
        MobclickAgent.onPageStart("DynamicFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd ("DynamicFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();

        tv_raise_monment.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                Intent intent = new Intent(getActivity(), AddMonmentCycleActivity.class);
                // Started through the host activity, so the result code is delivered to that
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, ReturnCodeUtil.TO_CYCLEMENT_TO_ADD);
            }
        });

        // verticalOffset is 0 when the bar is fully expanded and negative while it collapses. For
        // example, -40 disables pulling, so a downward drag first expands the bar instead of
        // starting a refresh.
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 当AppBarLayout完全展开时才允许刷新
                swipeRefresh.setEnabled(verticalOffset >= 0);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The topic request's callback never touches this indicator; only the page given
                // swipeRefresh below receives it.
                swipeRefresh.setRefreshing(true);

                searchAllTopic();

                // index 0 is the first page added, which is fragment2, not fragment.
                if(index==0){
                    fragment2.refreshData(swipeRefresh);
                }

                if(index==1){
                    fragment.refreshData(swipeRefresh);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the only place index changes; its default of 0 matches the pager's
                // initial page.
                index=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        llHotTalk.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                startActivity(new Intent(getContext(), MonmentTopicContainerActivity2.class));
            }
        });

    }

    private void searchAllTopic() {
        // On success with flag true, the raw response is cached first, then the bar is shown or
        // hidden; a false flag shows the server's message and leaves the cache alone.
        communityRequestService.searchAllTopic(1,1,3, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
              try {
                  Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                  SearchAllTopicBean searchAllTopicBean = gson.fromJson(result, SearchAllTopicBean.class);
                  if (searchAllTopicBean.isFlag()) {
                      // Saved before the emptiness check, so an empty topic list is cached too,
                      // and the next initData loads that empty list.
                      SharePrefrencesUtil.putString(getContext(),AppContent.searchAllTopic,result);

                      // If the list is empty or null, the bar is hidden and the method returns
                      // early. The adapter then keeps whatever the cache loaded.
                      if (searchAllTopicBean.getData()!=null&&searchAllTopicBean.getData().size()!=0) {
                          ll_top_bar.setVisibility(View.VISIBLE);
                      }else{
                          ll_top_bar.setVisibility(View.GONE);
                          return;
                      }
                      // The adapter is attached here or in initData only, so with no cache and an
                      // empty response the list has no adapter at all.
                      allTopicAdapter.setNewInstance(searchAllTopicBean.getData());
                      rvTopList.setAdapter(allTopicAdapter);
                  } else {
                      ToastUtil.showMessage(searchAllTopicBean.getMessage());
                  }
              }catch (Exception e){
                  // Parse failures and null data both land here; error below ignores its argument,
                  // so such failures change nothing on screen.
                  error(e.getMessage());
              }
            }

            @Override
            public void error(String body) {

            }
        });
    }


    /**
     * Creates one tab per title, styles the selected and unselected states, and binds the tabs to
     * the pager.
     */
    private void initIndicator(final List<String> mTitleDataList, final ViewPager viewPager) {

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list yields zero tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getContext());
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                titleText.setText(mTitleDataList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected tabs use dark text and deselected tabs use light grey, so only
                        // one tab stands out at a time.
                        titleText.setTextColor(Color.parseColor("#373737"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#BABABA"));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Sizes switch between 12 and 13 dp as a tab is left or entered;
                        // leavePercent and enterPercent are ignored, so the size jumps rather than
                        // scaling.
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
                        // Selecting a page this way also fires onPageSelected, so index stays in
                        // step with taps as well as swipes.
                        viewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10 dp width set below instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setColors(Color.parseColor("#90a5ff"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
