/*
 * Lists official notices page by page in a RecyclerView, with pull-to-refresh, load-more and a
 * button that changes the status of all messages. getNoticeList is the one loading path: first
 * load, refresh, retry, load-more and the status change all call it with pageNum. Its callback
 * moves pageNum forward only after a full page. The list field is handed to the adapter in
 * initData and receives each page, while page one clears the adapter's data first. Some notice
 * rows open a popup on tap, and the reply view opens a feedback popup.
 */
package com.vise.bledemo.activity.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.adapter.MyOfficialMessageAdapter;
import com.vise.bledemo.activity.community.bean.OfficialNoticeListBean;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.OfficialNoticeRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickChildItemClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.pop.FailedNoticePop;
import com.vise.bledemo.view.pop.NotificationFeedbackPop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyOfficialNoticeActivity extends BaseActivity {
    private ImageView ivBack;
    private RecyclerView rvList;
    private SwipeRefreshLayout swipeRefresh;
    private OfficialNoticeRequestService requestService;
    private MyOfficialMessageAdapter myOfficialMessageAdapter;
    private List<OfficialNoticeListBean.DataBean> list;
    /**
     * pageNum is the next page to request. It starts at 1, goes back to 1 on refresh, retry or
     * status change, and only grows after a page of exactly pageSize items.
     */
    private int pageSize, pageNum;
    private TextView tvTitle, tvRightTitle;
    private TextView tvSelect;

    /**
     * Sets the page size to 10 and the first page to 1 before any view work, so the list already
     * exists when initData passes it to the adapter.
     */
    public MyOfficialNoticeActivity() {
        list = new ArrayList<>();
        pageSize = 10;
        pageNum = 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_official_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvRightTitle = findViewById(R.id.tv_right_title);
        ivBack = findViewById(R.id.iv_back);
        tvSelect = findViewById(R.id.tv_select);
        rvList = findViewById(R.id.rv_list);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
    }

    @Override
    protected void initData() {
        requestService = new OfficialNoticeRequestService(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        myOfficialMessageAdapter = new MyOfficialMessageAdapter(list);
        // The inflated empty layout shows while the list has no items; addErrorView may later swap
        // it for an error layout.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null);
        myOfficialMessageAdapter.setEmptyView(emptyView);
        rvList.setAdapter(myOfficialMessageAdapter);
        // The first load requests page 1. Because the refresh indicator is not running,
        // getNoticeList shows the progress dialog.
        getNoticeList(pageNum);
    }

    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });

        // Each load-more asks for the current pageNum, which the previous success already moved
        // forward. For example, after one full page of 10 items it requests page 2.
        myOfficialMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNoticeList(pageNum);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting the indicator to refreshing before the request makes getNoticeList skip
                // its progress dialog and later stop the indicator instead.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                getNoticeList(pageNum);
            }
        });

        tvRightTitle.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                changeAllMsgStatus();
            }
        });

        myOfficialMessageAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only message types -1 and -2 open the popup with the row's message text; taps on
                // other types do nothing.
                int messageType = myOfficialMessageAdapter.getData().get(position).getMessageType();
                if (messageType == -1 || messageType == -2) {
                    FailedNoticePop failedNoticePop = new FailedNoticePop(MyOfficialNoticeActivity.this, myOfficialMessageAdapter.getData().get(position).getMessage());
                    failedNoticePop.showPopupWindow();
                }
            }
        });

        // The reply view is registered here so that the child click listener below receives its
        // clicks.
        myOfficialMessageAdapter.addChildClickViewIds(R.id.tv_reply);
        myOfficialMessageAdapter.setOnItemChildClickListener(new CustomQuickChildItemClickListener() {
            @Override
            protected void onSingleChildItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_reply) {
                    showNotificationFeedbackPop(myOfficialMessageAdapter.getData().get(position));
                }
            }
        });
    }

    /**
     * Builds a feedback popup for the tapped notice bean and shows it; the popup's click callback
     * takes no action here.
     */
    private void showNotificationFeedbackPop(OfficialNoticeListBean.DataBean bean) {
        NotificationFeedbackPop notificationFeedbackPop = new NotificationFeedbackPop(this, bean);
        notificationFeedbackPop.setPopOnClickListener(new NotificationFeedbackPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View v) {

            }
        });
        notificationFeedbackPop.showPopupWindow();
    }

    /**
     * Asks the server to change the status of every message. When the response flag is true, the
     * list reloads from page 1. The response message is toasted whether the flag is true or false.
     * Parse exceptions and network errors give no feedback.
     */
    private void changeAllMsgStatus() {
        requestService.changeAllMsgStatus(new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        pageNum = 1;
                        getNoticeList(pageNum);
                    }
                    ToastUtil.showMessage(baseBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Loads page pn. A progress dialog appears only when no pull-to-refresh is running. Both
     * callbacks close whichever indicator was used, choosing it by the same isRefreshing test.
     */
    private void getNoticeList(int pn) {
        if (!swipeRefresh.isRefreshing()) {
            CProgressDialogUtils.showProgressDialog(this);
        }
        requestService.getNoticeList(pn, pageSize, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // This test reads the field pageNum. On page 1 the old items are cleared, so a
                // refresh or retry replaces the list instead of adding to it.
                if (pageNum == 1) {
                    myOfficialMessageAdapter.getData().clear();
                }

                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                try {
                    OfficialNoticeListBean officialNoticeListBean = new Gson().fromJson(result, OfficialNoticeListBean.class);
                    // A false flag leaves the load-more state untouched, shows the error layout if
                    // this was page 1, and toasts the server message.
                    if (officialNoticeListBean.isFlag()) {
                        if (officialNoticeListBean.getData().size() > 0) {
                            list.addAll(officialNoticeListBean.getData());
                            // A short page marks the end and leaves pageNum unchanged, while a
                            // full page advances it. For example, 10 items move pageNum from 1 to
                            // 2, and 7 items end load-more. An empty page adds nothing and ends
                            // load-more.
                            if (officialNoticeListBean.getData().size() < pageSize) {
                                myOfficialMessageAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                pageNum += 1;
                                myOfficialMessageAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            myOfficialMessageAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        addErrorView();
                        ToastUtil.showMessage(officialNoticeListBean.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure shows the error layout for page 1 and marks load-more as
                    // failed.
                    addErrorView();
                    myOfficialMessageAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Redraws after every outcome, including page-1 data that was cleared and got no
                // new items.
                myOfficialMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                // Network errors follow the same pattern: error layout on page 1, close the active
                // indicator, mark load-more failed, then redraw.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                myOfficialMessageAdapter.getLoadMoreModule().loadMoreFail();
                myOfficialMessageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the empty view with an error layout only when pageNum is 1; a failure on a later
     * page keeps the loaded items on screen. The layout's refresh button restarts from page 1 with
     * the refresh indicator on, which skips the progress dialog.
     */
    private void addErrorView() {
        if (pageNum == 1) {
            myOfficialMessageAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(this).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    getNoticeList(pageNum);
                }
            });
            myOfficialMessageAdapter.setEmptyView(errorView);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Calls SettingRequestService.addBuriedPoint on each resume with the values 2, 1 and
        // 40710; onPause makes the same call with 0 in place of 1.
        SettingRequestService.addBuriedPoint(this, 2, 1,
                40710);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0,
                40710);
    }
}
