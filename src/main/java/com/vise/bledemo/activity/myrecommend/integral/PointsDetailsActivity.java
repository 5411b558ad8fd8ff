/*
 * Shows the user's points history as a paged list with pull-to-refresh and load-more.
 * searchPointsRecord requests one page at a time. pageNum is the next page to ask for; it advances
 * only after a full page and is reset to 1 by pull-to-refresh and by the error view's retry
 * button. When page 1 returns, the adapter's data is cleared first, so a refresh replaces the list
 * instead of extending it. Whichever loading indicator was opened, the swipe spinner or the
 * progress dialog, is the one that gets closed.
 */
package com.vise.bledemo.activity.myrecommend.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.adapter.PointsDetailsAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.SearchPointsRecordBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.IntegralRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 积分明细Activity
 */
public class PointsDetailsActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvHistory;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;

    private IntegralRequestService requestService;
    /**
     * Backing list for the adapter; successful pages are appended here.
     */
    private List<SearchPointsRecordBean.DataBean> list = new ArrayList<>();
    private int pageSize = 10;
    /**
     * Next page to request; it starts at 1, becomes 2 after a first page of 10 items, and stays
     * put after a short, empty or failed page.
     */
    private int pageNum = 1;
    private PointsDetailsAdapter pointsDetailsAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_points_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvHistory = (TextView) findViewById(R.id.tv_history);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        requestService = new IntegralRequestService(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        pointsDetailsAdapter = new PointsDetailsAdapter(list);
        View view = LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null);
        pointsDetailsAdapter.setEmptyView(view);
        rvList.setAdapter(pointsDetailsAdapter);

        // First load; the swipe spinner is not running yet, so searchPointsRecord shows the
        // progress dialog.
        searchPointsRecord(pageNum);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        pointsDetailsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchPointsRecord(pageNum);
            }
        });
        // 刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing is set before the request so searchPointsRecord skips the progress
                // dialog and its callbacks close the spinner instead.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                searchPointsRecord(pageNum);
            }
        });
    }

    // 查询积分收支明细
    private void searchPointsRecord(int curPage) {
        // Reads the parameter here, while the clear step in the success callback reads the field
        // pageNum; both are 1 for a first-page load.
        if (!swipeRefresh.isRefreshing() && curPage == 1) {
            CProgressDialogUtils.showProgressDialog(this);
        }

        requestService.searchPointsRecord(curPage, pageSize, 0, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // 清空数据
                if (pageNum == 1) {
                    // The clear happens before the response is parsed, so a failed first-page
                    // response also leaves the list empty.
                    pointsDetailsAdapter.getData().clear();
                }
                // 刷新关闭/或者关闭弹窗
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else if (curPage == 1) {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                try {
                    SearchPointsRecordBean searchPointsRecordBean = new Gson().fromJson(result, SearchPointsRecordBean.class);
                    if (searchPointsRecordBean.isFlag()) {
                        if (searchPointsRecordBean.getData().size() > 0) {
                            list.addAll(searchPointsRecordBean.getData());
                            // With pageSize 10, a page of 10 items advances pageNum and keeps
                            // load-more open; a shorter page ends it.
                            if (searchPointsRecordBean.getData().size() < pageSize) {
                                pointsDetailsAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                pageNum++;
                                pointsDetailsAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            pointsDetailsAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A false flag or a parse failure shows the error view (only on page 1,
                        // see addErrorView) and marks load-more as failed; pageNum is not
                        // advanced.
                        addErrorView();
                        pointsDetailsAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(searchPointsRecordBean.getMessage());
                    }
                } catch (Exception e) {
                    addErrorView();
                    pointsDetailsAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Runs on every success-callback path, including the failure branches, so the
                // cleared or extended data is redrawn.
                pointsDetailsAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                addErrorView();
                // 刷新关闭/或者关闭弹窗
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else if (curPage == 1) {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                pointsDetailsAdapter.getLoadMoreModule().loadMoreFail();
                pointsDetailsAdapter.notifyDataSetChanged();
            }
        });
    }

    // 添加异常界面
    private void addErrorView() {
        // Only the first page gets the error view, and its retry button starts the spinner and
        // reloads page 1. Later pages rely on the loadMoreFail calls in the callbacks.
        if (pageNum == 1) {
            pointsDetailsAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(PointsDetailsActivity.this).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    searchPointsRecord(pageNum);
                }
            });
            pointsDetailsAdapter.setEmptyView(errorView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause using the same id 40220; the third argument is 1 here and 0 there.
        SettingRequestService.addBuriedPoint(this, 2, 1, 40220);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 40220);
    }
}
