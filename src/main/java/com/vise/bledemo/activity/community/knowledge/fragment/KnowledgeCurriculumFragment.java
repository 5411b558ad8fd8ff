/*
 * Shows a paged list of knowledge courses for one type, knowledge id and sort order, and opens a
 * course's video when a row is tapped. The constructor stores the three filters in the arguments
 * Bundle, and initData reads them back before building the request service and adapter. onResume
 * and refreshData restart at page 1, and load-more asks for whatever page pageNum holds. The
 * success callback clears rows on page 1, appends the new page and advances pageNum only after a
 * full page. On page 1, both failure paths swap the empty view for a retry view.
 */
package com.vise.bledemo.activity.community.knowledge.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.adapter.KnowledgeCurriculumAdapter;
import com.vise.bledemo.activity.curriculum.VideoDetailsActivity;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.KnowledgeCurriculumBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 知识库-知识课程
 */
public class KnowledgeCurriculumFragment extends BaseFragment {
    private KnowledgeCurriculumAdapter adapter;
    private RecyclerView rvList;
    /**
     * Page size sent with every request; the success callback compares the returned count against
     * it to decide whether more pages exist.
     */
    private int pageSize = 15;
    /**
     * Next page to request; starts at 1, is reset to 1 on resume, refresh and retry, and is
     * advanced only by a full page in the success callback.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to the adapter; each successful page is appended here.
     */
    private List<KnowledgeCurriculumBean.DataBean> list=new ArrayList<>();


    private int type;
    private String knowledgeId;
    private int orderBy;
    private KnowledgeRequestService requestService;
    /**
     * Set by refreshData so that the response callbacks can stop its spinner; null until
     * refreshData is first called.
     */
    SwipeRefreshLayout refreshLayout;

    public KnowledgeCurriculumFragment() {
    }

    /**
     * The filters go into the arguments as well as the fields, because a fragment recreated by the
     * framework uses the no-argument constructor and only the arguments survive.
     */
    public KnowledgeCurriculumFragment(int type, String knowledgeId, int orderBy ) {
        this.type = type;
        this.knowledgeId = knowledgeId;
        this.orderBy = orderBy;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("knowledgeId", knowledgeId);
        bundle.putInt("orderBy", orderBy);
        setArguments(bundle);

    }

    @Override
    protected void initView(Bundle arguments) {
        rvList = mView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // Arguments take precedence over the fields, so a recreated fragment still requests the
        // same filters.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            knowledgeId = getArguments().getString("knowledgeId");
            orderBy = getArguments().getInt("orderBy");
        }
        requestService = new KnowledgeRequestService(getActivity());
        adapter = new KnowledgeCurriculumAdapter(list);
        // A loading view fills the empty slot until the first response replaces it with an empty
        // or error view.
        @SuppressLint("InflateParams") View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        adapter.setEmptyView(loadingView);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 makes the success callback clear old rows before appending, so each
        // resume reloads from the first page.
        pageNum = 1;
        getKnowledgeInfoList(1);
        MobclickAgent.onPageStart("KnowledgeCurriculumFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("KnowledgeCurriculumFragment");
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();

    }

    @Override
    protected void initClick() {
        super.initClick();
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the stored pageNum, which the previous successful full page has already
                // advanced.
                getKnowledgeInfoList(pageNum);
            }
        });
        adapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The outer adapter is read explicitly because the callback's own adapter
                // parameter shadows the field.
                KnowledgeCurriculumBean.DataBean dataBean = KnowledgeCurriculumFragment.this.adapter.getData().get(position);
                VideoDetailsActivity.start(getContext(), dataBean.getVideoId());
            }
        });
    }

    /**
     * Reloads from page 1; the given layout is kept so that later responses can stop its refresh
     * spinner.
     */
    public void refreshData(SwipeRefreshLayout refreshLayout) {
        pageNum = 1;
        getKnowledgeInfoList(1);
        this.refreshLayout = refreshLayout;
    }

    private void getKnowledgeInfoList(int pageNum) {
        requestService.getKnowledgeInfoList(pageNum, pageSize, type, knowledgeId,orderBy, new ResponseCallBack() {
            @Override
            public void success(String message) throws JSONException {
                // The spinner stops on every response, whether or not parsing succeeds.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    KnowledgeCurriculumBean knowledgeFollowListBean = new Gson().fromJson(message, KnowledgeCurriculumBean.class);
                    if (knowledgeFollowListBean.isFlag()) {
                        // Checks the field, not the page argument, so the first page after a reset
                        // clears the rows.
                        if (KnowledgeCurriculumFragment.this.pageNum == 1) {
                            // The loading view is swapped for the empty view, so a first page with
                            // no items shows as empty rather than loading.
                            adapter.removeEmptyView();
                            @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            adapter.setEmptyView(emptyView);
                            adapter.getData().clear();
                        }
                        if (knowledgeFollowListBean.getData().size() > 0) {
                            list.addAll(knowledgeFollowListBean.getData());
                            // A full page of 15 items advances pageNum, for example from 1 to 2,
                            // so the next load-more asks for page 2. Fewer than 15 items means
                            // there are no more pages. An empty page leaves pageNum and ends
                            // load-more.
                            if (knowledgeFollowListBean.getData().size() < pageSize) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            }else {
                                KnowledgeCurriculumFragment.this.pageNum++;
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }

                    } else {
                        // A response with a false flag shows its message and, on page 1 only, the
                        // retry view.
                        addErrorView();
                        ToastUtil.showMessage(knowledgeFollowListBean.getMessage());

                    }
                } catch (Exception e) {
                    // Parsing or list errors are treated like request errors: the retry view
                    // appears and load-more is marked failed so it can be retried.
                    addErrorView();
                    error(e.getMessage());
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // The whole list is redrawn after every response, including after failures.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void error(String errMsg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e("KnowledgeFragment.error", errMsg);
                addErrorView();
                adapter.getLoadMoreModule().loadMoreFail();
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * The retry view is placed only on page 1; failures on later pages rely on loadMoreFail and
     * keep the loaded rows visible.
     */
    private void addErrorView() {
        if (pageNum == 1) {
            adapter.removeEmptyView();
            @SuppressLint("InflateParams") View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Retry always starts again from the first page.
                    pageNum = 1;
                    getKnowledgeInfoList(pageNum);
                }
            });
            adapter.setEmptyView(errorView);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_knowledge_article;
    }
}
