/*
 * Paged list of moments for one knowledge point, loaded through KnowledgeRequestService using the
 * type, knowledge id and sort order given at construction. The constructor also stores these
 * values in the arguments bundle, and initData reads them back, so a fragment recreated through
 * the empty constructor sends the same query. Page 1 is fetched on every onResume and on
 * refreshData, and load-more fetches the page held in pageNum. On page 1 a reply replaces the rows
 * and the empty view, and a short page ends load-more. When page 1 fails, an error view with a
 * retry button takes the list's place.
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

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.adapter.KnowledgeCommunityAdapter;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.KnowledgeCommunityBean;
import com.vise.bledemo.bean.monment.MonmentBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 知识点详情 动态（生活广场）页：/getKnowledgeInfoList type 2，按 orderBy 排序，分页加载
 */
public class KnowledgeCommunityFragment extends BaseFragment {
    private KnowledgeCommunityAdapter adapter;
    private RecyclerView rvList;
    /**
     * A reply shorter than this marks the last page.
     */
    private int pageSize = 15;
    /**
     * Next page to request. It is reset to 1 on resume, refresh or retry, and goes up by one after
     * each full page.
     */
    private int pageNum = 1;
    /**
     * Handed to the adapter in initData; successful replies append their rows here.
     */
    private List<MonmentBean> list = new ArrayList<>();

    private int type;
    private String knowledgeId;
    private int orderBy;
    private KnowledgeRequestService requestService;
    /**
     * Set by refreshData from the parent screen; any reply or error stops its spinner.
     */
    SwipeRefreshLayout refreshLayout;

    public KnowledgeCommunityFragment() {
    }

    /**
     * The bundle survives recreation, while these fields are filled again only from it in
     * initData.
     */
    public KnowledgeCommunityFragment(int type, String knowledgeId, int orderBy) {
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
        // Arguments overwrite the fields so a recreated fragment runs the same query.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            knowledgeId = getArguments().getString("knowledgeId");
            orderBy = getArguments().getInt("orderBy");
        }
        requestService = new KnowledgeRequestService(getActivity());
        adapter = new KnowledgeCommunityAdapter(list);
        // The loading view stands in as the empty view until the first reply replaces it.
        @SuppressLint("InflateParams") View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        adapter.setEmptyView(loadingView);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so edits made elsewhere show up.
        pageNum = 1;
        getKnowledgeInfoList(1);
    }

    @Override
    protected void initClick() {
        super.initClick();
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes the field, which already points past the last full page.
                getKnowledgeInfoList(pageNum);
            }
        });
    }

    public void refreshData(SwipeRefreshLayout refreshLayout) {
        pageNum = 1;
        getKnowledgeInfoList(1);
        // Kept so that later replies, including load-more replies, can stop this spinner.
        this.refreshLayout = refreshLayout;
    }

    /**
     * The parameter only picks the page to send; the reply's checks read the field through
     * KnowledgeCommunityFragment.this.pageNum.
     */
    private void getKnowledgeInfoList(int pageNum) {
        requestService.getKnowledgeInfoList(pageNum, pageSize, type, knowledgeId, orderBy, new ResponseCallBack() {
            @Override
            public void success(String message) throws JSONException {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                try {
                    KnowledgeCommunityBean bean = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create().fromJson(message, KnowledgeCommunityBean.class);
                    if (bean.isFlag()) {
                        if (KnowledgeCommunityFragment.this.pageNum == 1) {//第一页时 换成无数据的view 清空旧数据
                            adapter.removeEmptyView();
                            @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            adapter.setEmptyView(emptyView);
                            adapter.getData().clear();
                        }
                        if (bean.getData().size() > 0) {
                            list.addAll(bean.getData());
                            // Example: with pageSize 15, a reply of 15 rows moves pageNum on and
                            // allows more; a reply of 9 rows ends loading.
                            if (bean.getData().size() < pageSize) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                KnowledgeCommunityFragment.this.pageNum++;
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // An empty page ends load-more; on page 1 the empty view is what
                            // shows.
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        addErrorView();
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures and a missing data list land here; on page 1 the error view
                    // replaces the list.
                    addErrorView();
                    error(e.getMessage());
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // Runs after success, a false flag or an exception alike, so the view matches the
                // list.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errMsg) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                Log.e("KnowledgeCommunity", errMsg + "");
                addErrorView();
                adapter.getLoadMoreModule().loadMoreFail();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Checks the field, not the requested page, so a failed later page leaves the loaded rows in
     * place.
     */
    private void addErrorView() {
        if (pageNum == 1) {// 首页请求失败 添加加载失败的view
            adapter.removeEmptyView();
            @SuppressLint("InflateParams") View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Retry starts again from page 1.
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
