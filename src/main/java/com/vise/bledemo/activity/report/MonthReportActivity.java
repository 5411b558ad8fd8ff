/*
 * Lists monthly reports page by page, with pull-to-refresh and load-more. searchMonthlyReport asks
 * for page pageNum with pageSize rows and appends the reply to list. pageNum only advances after a
 * full page, so the next load-more asks for the following page. Pull-to-refresh or the error
 * view's retry button resets pageNum to 1, and the shown rows are cleared when that first page
 * arrives. Tapping a row opens MonthReportDetailsActivity with its report id.
 */
package com.vise.bledemo.activity.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.adapter.MonthReportAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.MonthReportBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.ReportRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MonthReportActivity extends BaseActivity {

    private ImageView ivBack;
    private MonthReportAdapter monthReportAdapter;
    /**
     * Rows per request; a shorter reply is taken as the last page.
     */
    private int pageSize = 10;
    /**
     * The next page to request, starting at 1. It rises only after a full page and is reset to 1
     * by refresh and retry.
     */
    private int pageNum = 1;
    private RecyclerView rvList;
    private ReportRequestService requestService;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_month_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
    }

    /**
     * The list handed to the adapter in initData; each reply's rows are appended here.
     */
    private List<MonthReportBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initData() {
        requestService = new ReportRequestService(MonthReportActivity.this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        monthReportAdapter = new MonthReportAdapter(list);
        // Shown while there are no rows; addErrorView swaps it for a retry view when the first
        // page fails.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null);
        monthReportAdapter.setEmptyView(emptyView);
        rvList.setAdapter(monthReportAdapter);
        searchMonthlyReport(pageNum);

        findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MAlertDialog mAlertDialog = new MAlertDialog(MonthReportActivity.this,
                        new Callback() {
                            @Override
                            public void callback(int result) {

                            }
                        }, "我知道了", "", "");
                // The HTML content says a report is given at the start of each month after skin
                // tests on 12 days within a month.
                mAlertDialog.setContent("<br><center><strong>什么是月报</strong></center><br>一个月内累计测肤12天，即可在每月月初获得月报啦，月报中有护肤品推荐，护肤方法推荐和肤质分析哦~");
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();
            }
        });
    }

    @Override
    protected void initClick() {
        // Relies on initData having created monthReportAdapter. Load-more passes pageNum as it
        // stands, since it already points at the next page.
        monthReportAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchMonthlyReport(pageNum);
            }
        });

        monthReportAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MonthReportDetailsActivity.start(MonthReportActivity.this, monthReportAdapter.getData().get(position).getMonthlyReportId() + "");
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing is set before the request, so searchMonthlyReport skips the progress
                // dialog and later stops the spinner instead.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                searchMonthlyReport(pageNum);
            }
        });

        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
    }

    //分页获取月报
    private void searchMonthlyReport(final int page) {
        // During pull-to-refresh the spinner already shows progress, so the modal dialog is used
        // only for the first load and for load-more.
        if (!swipeRefresh.isRefreshing())
            CProgressDialogUtils.showProgressDialog(this);
        requestService.searchMonthlyReport(page, pageSize, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // A reply for a page other than the one now expected is stale and is dropped.
                if (page != pageNum) {
                    // Example: a page 2 request is still pending when a refresh sets pageNum to 1,
                    // so its reply has page 2 and is discarded here; only the dialog is closed.
                    CProgressDialogUtils.cancelProgressDialog();
                    return;
                }
                // Only the first page clears the data, so a refresh replaces the rows while later
                // pages append to them.
                if (pageNum == 1)
                    monthReportAdapter.getData().clear();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                try {
                    MonthReportBean fullTestRecordBean = new Gson().fromJson(data, MonthReportBean.class);
                    if (fullTestRecordBean.isFlag()) {
                        if (fullTestRecordBean.getData().size() > 0) {
                            list.addAll(fullTestRecordBean.getData());
                            // With pageSize 10, a reply of 7 rows ends loading. A reply of 10 rows
                            // moves pageNum from 1 to 2 and lets load-more fire again.
                            if (fullTestRecordBean.getData().size() < pageSize) {
                                monthReportAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                pageNum++;
                                monthReportAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // An empty page ends loading and leaves pageNum unchanged.
                            monthReportAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    } else {
                        addErrorView();
                        ToastUtil.showMessage(fullTestRecordBean.getMessage());
                        monthReportAdapter.getLoadMoreModule().loadMoreFail();
                    }

                } catch (Exception e) {
                    addErrorView();
                    monthReportAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Runs after every reply that is not stale, failures included, so the rows, the
                // empty or error view and the load-more footer are redrawn.
                monthReportAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                // A network error is handled like a failed page: a retry view if the first page
                // was requested, the spinner or dialog closed, and load-more marked failed.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                monthReportAdapter.getLoadMoreModule().loadMoreFail();
                monthReportAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addErrorView() {
        // Only a failed first page replaces the empty view; after a failure on a later page the
        // rows already shown stay, and load-more is left in its failed state.
        if (pageNum == 1) {
            monthReportAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(MonthReportActivity.this).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    searchMonthlyReport(pageNum);
                }
            });
            monthReportAdapter.setEmptyView(errorView);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sends 1 on resume and 0 on pause under the same id.
        SettingRequestService.addBuriedPoint(this, 2,1,10280);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2,0,10280);
    }
}
