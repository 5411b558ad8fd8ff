/*
 * Builds the knowledge home screen as five fixed rows: followed, recommended, skin-care basics,
 * skin-care questions and ingredients. A radio group of five tabs stays in sync with the first
 * visible row. Any response cached in shared preferences fills the rows at once, and each resume
 * or pull-to-refresh fetches fresh data that replaces both the rows and the cache. Scrolling
 * checks the tab for the top row, and checking a tab jumps the list to its row. The flags isCheck
 * and isScroll keep these two directions from retriggering each other. Pull-to-refresh is enabled
 * only while the list sits at its top.
 */
package com.vise.bledemo.activity.community.knowledge.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.adapter.KnowledgeItemAdapter;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.KnowledgeListBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 知识库首页
 */
public class KnowledgeFragment extends BaseFragment {

    /**
     * Buttons rb_one through rb_five correspond to list rows 0 through 4, in the order addListData
     * adds them.
     */
    private RadioGroup radioGroup;
    private RadioButton rbOne;
    private RadioButton rbTwo;
    private RadioButton rbThree;
    private RadioButton rbFour;
    private RadioButton rbFive;
    private SwipeRefreshLayout swipe_refresh;
    private RecyclerView rvList;
    private KnowledgeItemAdapter knowledgeItemAdapter;
    private List<KnowledgeListBean.ListBean> listContentBeans = new ArrayList<>();
    private KnowledgeRequestService requestService;
    /**
     * Last response JSON; when it is empty, the first successful fetch scrolls to row 1, because
     * initData skipped that scroll for cached rows.
     */
    private String jsonCache;
    /**
     * Cleared while a tab-triggered jump runs, so that onScrolled does not re-check tabs during
     * the jump.
     */
    private boolean isCheck = true;
    /**
     * True while the list is idle; a tab change scrolls the list only then, so tab checks made by
     * onScrolled during a drag do not jump the list back.
     */
    private boolean isScroll = true;
    /**
     * Held so that initClickListener can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;


    @Override
    protected void initView(Bundle arguments) {
        radioGroup = mView.findViewById(R.id.radioGroup);
        rbOne = mView.findViewById(R.id.rb_one);
        rbTwo = mView.findViewById(R.id.rb_two);
        rbThree = mView.findViewById(R.id.rb_three);
        rbFour = mView.findViewById(R.id.rb_four);
        rbFive = mView.findViewById(R.id.rb_five);
        rvList = mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        swipe_refresh = mView.findViewById(R.id.swipe_refresh);
        swipe_refresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        // The spinner shows until the first response stops it.
        swipe_refresh.setRefreshing(true);
    }

    @Override
    protected void initData() {
        AppContent AppContent = new AppContent();
        requestService = new KnowledgeRequestService(getActivity());
        jsonCache = SharePrefrencesUtil.getString(getContext(), AppContent.searchKnowledgeList);
        // Cached rows render before the network answers; without a cache, the list starts empty
        // and shows the empty view.
        if (!jsonCache.isEmpty()) {
            KnowledgeListBean knowledgeListBean = new Gson().fromJson(jsonCache, KnowledgeListBean.class);
            addListData(knowledgeListBean, listContentBeans);
        }
        knowledgeItemAdapter = new KnowledgeItemAdapter(listContentBeans);
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
        knowledgeItemAdapter.setEmptyView(emptyView);
        rvList.setAdapter(knowledgeItemAdapter);
        // Row 1, the recommended section, is shown first, matching the tab checked next.
        rvList.scrollToPosition(1);
        // The radio group listener is not yet registered at this point, so this check does not
        // trigger a scroll.
        rbTwo.setChecked(true);
        initClickListener();
    }

    @Override
    protected void initClick() {
        super.initClick();
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The callbacks stop this spinner whether the request succeeds or fails.
                swipe_refresh.setRefreshing(true);
                searchKnowledgeList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, so returning to the screen refreshes the sections and the cache.
        searchKnowledgeList();
        MobclickAgent.onPageStart("KnowledgeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("KnowledgeFragment");
    }

    private void initClickListener() {
        // initClickListener runs again after each successful fetch, so the old scroll listener is
        // removed to avoid stacking duplicates.
        if (scrollListener != null) {
            rvList.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isCheck) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The top row picks the tab; for example, row 2 at the top checks rbThree, and
                    // positions outside 0 to 4 change nothing.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position == 0) {
                        rbOne.setChecked(true);
                    } else if (position == 1) {
                        rbTwo.setChecked(true);
                    } else if (position == 2) {
                        rbThree.setChecked(true);
                    } else if (position == 3) {
                        rbFour.setChecked(true);
                    } else if (position == 4) {
                        rbFive.setChecked(true);
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any drag or fling marks the list as moving until it settles back to idle.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    isScroll = false;
                } else {
                    isScroll = true;
                    // When canScrollVertically(-1) is false the list is at its top, and only then
                    // may a downward swipe start a refresh instead of scrolling the list.
                    if (!rvList.canScrollVertically(-1)) {
                        swipe_refresh.setEnabled(true);
                    } else {
                        swipe_refresh.setEnabled(false);
                    }

                }
            }
        };
        rvList.addOnScrollListener(scrollListener);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a tab change made while the list is idle counts as a user tap that should
                // move the list.
                if (isScroll) {
                    isCheck = false;
                    rvList.stopScroll();
                    // After 32 ms, the chosen row is placed at the top edge; for example, rb_four
                    // scrolls row 3 to offset 0.
                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switch (checkedId) {
                                case R.id.rb_one:
                                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                                    break;
                                case R.id.rb_two:
                                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                                    break;
                                case R.id.rb_three:
                                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(2, 0);
                                    break;
                                case R.id.rb_four:
                                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(3, 0);
                                    break;
                                case R.id.rb_five:
                                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(4, 0);

                                    break;
                            }
                        }
                    }, 32);
                    // The flags are restored at 96 ms, after the jump, so onScrolled resumes
                    // syncing tabs.
                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isScroll = true;
                            isCheck = true;


                        }
                    }, 32 * 3);


                } else {
                    // A tab change during scrolling comes from onScrolled, so the list is not
                    // moved, and isScroll is refreshed from the current state.
                    isScroll = rvList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
                }


            }
        });
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge;
    }

    private void searchKnowledgeList() {
        requestService.searchKnowledgeList(new ResponseCallBack() {
            @Override
            public void success(String message) throws JSONException {
                if (swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
                try {
                    KnowledgeListBean knowledgeListBean = new Gson().fromJson(message, KnowledgeListBean.class);
                    // Rows are cleared before the flag is checked, so a failed response leaves the
                    // list empty and its error view visible.
                    listContentBeans.clear();
                    knowledgeItemAdapter.notifyDataSetChanged();
                    if (knowledgeListBean.isFlag()) {
                        AppContent AppContent = new AppContent();
                        // Only responses with a true flag are cached for the next start.
                        SharePrefrencesUtil.putString(getContext(), AppContent.searchKnowledgeList, message);
                        addListData(knowledgeListBean, listContentBeans);
                        knowledgeItemAdapter.setNewInstance(listContentBeans);
                        knowledgeItemAdapter.notifyDataSetChanged();
                        // An empty cache means initData never scrolled to row 1, so the first
                        // fetched data does it here.
                        if (jsonCache == null || jsonCache.equals("")) {
                            rvList.scrollToPosition(1);
                        }
                        jsonCache = message;
                        // Listeners are rebuilt after each successful load.
                        initClickListener();
                    } else {
                        ToastUtil.showMessage(knowledgeListBean.getMessage());
                        addErrorView();
                    }
                } catch (Exception e) {
                    // error logs the message and stops the spinner before the retry view is set.
                    error(e.getMessage());
                    addErrorView();
                }
            }

            @Override
            public void error(String errMsg) {
                if (swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
                Log.e("KnowledgeFragment.error", errMsg);
                addErrorView();
            }
        });
    }

    private void addListData(KnowledgeListBean knowledgeListBean, List<KnowledgeListBean.ListBean> listContentBeans) {
        // Each section becomes one row, with a type code of 0, 4, 1, 2 or 3; the row order fixes
        // the tab mapping.
        listContentBeans.add(new KnowledgeListBean.ListBean(knowledgeListBean.getData().getFollowKnowledgeList(), 0));
        listContentBeans.add(new KnowledgeListBean.ListBean(knowledgeListBean.getData().getRecommendedKnowledgeList(), 4));
        listContentBeans.add(new KnowledgeListBean.ListBean(knowledgeListBean.getData().getSkinCareBaseKnowledgeList(), 1));
        listContentBeans.add(new KnowledgeListBean.ListBean(knowledgeListBean.getData().getSkincareQuestionList(), 2));
        listContentBeans.add(new KnowledgeListBean.ListBean(knowledgeListBean.getData().getSkincareIngredientsList(), 3));
    }

    private void addErrorView() {
        // The guard covers responses that arrive before initData has built the adapter or after
        // the fragment has lost its context.
        if (getContext() != null && knowledgeItemAdapter != null) {
            knowledgeItemAdapter.removeEmptyView();
            @SuppressLint("InflateParams") View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Retry refetches the whole screen without resetting the list first.
                    searchKnowledgeList();
                }
            });
            knowledgeItemAdapter.setEmptyView(errorView);
        }
    }

}
