/*
 * Play-history screen built on BaseActivity. initView finds the views, initData builds the adapter
 * with a loading view and requests page 1, and initClick, which uses that adapter, wires back,
 * load-more, pull-to-refresh and row taps. Each request goes through
 * CurriculumRequestService.searchPlaysRecord, and the reply is parsed by Gson into
 * RecommendedVideoBean. On page 1 the reply clears the rows and swaps the loading view for the
 * empty view. A full page of ten moves pageNum on and a shorter one ends load-more. Any failure
 * marks load-more as failed, and when page 1 failed an error view with a retry button is shown.
 */
package com.vise.bledemo.activity.curriculum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.adapter.BroadcastHistoryAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.RecommendedVideoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 播放历史: the paged list of videos the user has played (/searchPlaysRecord), with
 * pull-to-refresh and load-more; a row opens the video.
 */
public class BroadcastHistoryActivity extends BaseActivity {

    private ImageView ivBack;
    private CurriculumRequestService requestService;
    private RecyclerView rvList;
    private BroadcastHistoryAdapter broadcastHistoryAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * A reply shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    /**
     * The next page to request: 1 at the start and after a refresh; it advances after a full page.
     */
    private int pageNum = 1;
    /**
     * Handed to the adapter in initData; each successful reply appends its rows here.
     */
    private List<RecommendedVideoBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_broadcast_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        rvList = findViewById(R.id.rv_list);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
    }

    @Override
    protected void initData() {
        requestService = new CurriculumRequestService(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        broadcastHistoryAdapter = new BroadcastHistoryAdapter(list);
        // Shown until the first reply replaces it with the empty or error view.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.adapter_loading_view, null);
        broadcastHistoryAdapter.setEmptyView(emptyView);
        rvList.setAdapter(broadcastHistoryAdapter);
        // The first load always asks for page 1.
        searchPlaysRecord(pageNum);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });
        broadcastHistoryAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page in pageNum, which already points past the last full page.
                searchPlaysRecord(pageNum);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Resetting to page 1 makes the reply clear the old rows before adding new ones.
                pageNum = 1;
                searchPlaysRecord(pageNum);
            }
        });
        broadcastHistoryAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the details of the video in the tapped row.
                VideoDetailsActivity.start(BroadcastHistoryActivity.this, broadcastHistoryAdapter.getData().get(position).getVideoId());
            }
        });
    }

    /**
     * 播放记录列表
     */
    private void searchPlaysRecord(int pageNumber) {
        // pageNumber is only the page sent; the checks in the reply read the pageNum field.
        requestService.searchPlaysRecord(pageNumber, pageSize, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // The spinner stops before parsing, so it stops whatever the outcome.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    RecommendedVideoBean videoBean = new Gson().fromJson(response, RecommendedVideoBean.class);
                    if (videoBean.isFlag()) {
                        // Page 1 is a fresh load: old rows go and the loading view becomes the
                        // empty view.
                        if (pageNum == 1) {
                            broadcastHistoryAdapter.removeEmptyView();
                            View emptyView = LayoutInflater.from(BroadcastHistoryActivity.this).inflate(R.layout.adapter_empty_view, null);
                            broadcastHistoryAdapter.setEmptyView(emptyView);
                            broadcastHistoryAdapter.getData().clear();
                        }
                        // A flag-true reply with no data list throws here and is handled in the
                        // catch as a failure.
                        list.addAll(videoBean.getData());
                        // A short page is the last one.
                        if (videoBean.getData().size() < pageSize) {
                            broadcastHistoryAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            // Example: a page of exactly 10 moves pageNum from 1 to 2; if page 2
                            // then has 0 rows, the short-page branch ends loading.
                            pageNum++;
                            broadcastHistoryAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // A false flag fails load-more and shows the server's message; on page 1
                        // the error view replaces the list.
                        addErrorView();
                        broadcastHistoryAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(videoBean.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures land here without a toast.
                    addErrorView();
                    broadcastHistoryAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Runs after every reply so that row, empty and error changes all show.
                broadcastHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String response) {
                // Network failure: the error view appears only when pageNum is 1, and the spinner
                // stops if it was running.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                broadcastHistoryAdapter.getLoadMoreModule().loadMoreFail();
                broadcastHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The error view replaces the list only on page 1; its retry button starts again from page 1.
     */
    private void addErrorView() {
        if (pageNum == 1) {
            broadcastHistoryAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(this).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    // Shows the spinner during the retry; the reply's handler turns it off.
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    searchPlaysRecord(pageNum);
                }
            });
            broadcastHistoryAdapter.setEmptyView(errorView);
        }
    }
}
