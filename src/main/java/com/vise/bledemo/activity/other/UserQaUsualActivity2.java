/*
 * Shows a paged list of question-and-answer articles loaded through ArticleRequestService, with
 * pull-to-refresh and load-more; tapping an item opens its article path in WebViewActivity.
 * pageNum is the shared cursor: the first load, load-more, pull-to-refresh and the retry view all
 * call searchByArticleType with it. Only a full page of results moves it forward. A successful
 * first page resets the adapter, each page's items are appended to list, and load-more is ended or
 * completed. On failure, the first page gets an error view and load-more is marked failed.
 * onResume and onPause each report to SettingRequestService.
 */
package com.vise.bledemo.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.adapter.UserQaUsualAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.article.ArticleBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.ArticleRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.FinishTaskUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UserQaUsualActivity2 extends BaseActivity {
    // 常见问题页面
    private ImageView ivBack;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    private Button btExit;

    /**
     * A response with this many items counts as a full page, meaning more may follow; fewer means
     * the last page was reached.
     */
    private int pageSize = 10;
    /**
     * The 1-based page the next request asks for. It is reset to 1 for a refresh or retry and
     * increased only after a full page arrives.
     */
    private int pageNum = 1;// 分页 当前页数
    private List<ArticleBeanV2> list = new ArrayList<>();//文章列表
    private UserQaUsualAdapter userQaUsualAdapter;
    private ArticleRequestService requestService;


    /**
     * Only looks up views; the adapter and request service are created later, in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack=findViewById(R.id.iv_back);
        swipeRefresh=findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        rvList=findViewById(R.id.rv_list);
        btExit=findViewById(R.id.bt_exit);
    }

    /**
     * Shows a loading view as the adapter's empty view until the first response replaces it. The
     * first request starts here.
     */
    @Override
    protected void initData() {
        requestService=new ArticleRequestService(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        userQaUsualAdapter=new UserQaUsualAdapter(list);
        View view = LayoutInflater.from(this).inflate(R.layout.adapter_loading_view, null);//加载中的提示view
        userQaUsualAdapter.setEmptyView(view);
        rvList.setAdapter(userQaUsualAdapter);

        searchByArticleType(pageNum);
    }

    /**
     * Uses userQaUsualAdapter, so it needs initData to have run first; otherwise the adapter is
     * still null.
     */
    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        userQaUsualAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests pageNum, which the success callback has already moved past the last
                // full page loaded.
                searchByArticleType(pageNum);
            }
        });
        userQaUsualAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {//跳转文章详情
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Intent intent = new Intent(UserQaUsualActivity2.this, WebViewActivity.class);
                // position indexes the adapter's data, so the item opened is the one that was
                // tapped.
                intent.putExtra("URL", userQaUsualAdapter.getData().get(position).getArticlePath());
                startActivity(intent);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes the success callback clear the old items before
                // adding new ones.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                searchByArticleType(pageNum);
            }
        });
        btExit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                goIntentSetting();
            }
        });
    }

    private void searchByArticleType(int page) {//根据文章类型展示文章
        // Passes the page, pageSize and a fixed type value of 8, and handles the result in the
        // callback below.
        requestService.searchByArticleType(page, pageSize, 8, new ResponseCallBack() {
            @Override
            public void success(String content) throws JSONException {

                // Stops the refresh spinner before parsing, so it stops whether the page succeeds,
                // fails or throws.
                if (swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    ArticleBean articleBean = new Gson().fromJson(content, ArticleBean.class);
                    if (articleBean.isFlag()) {
                        // On page 1, the loading view is swapped for a "no data" view and the old
                        // items are cleared, so a refresh shows only fresh results.
                        if (pageNum == 1) {//第一页时添加

                            userQaUsualAdapter.removeEmptyView();
                            View view = LayoutInflater.from(UserQaUsualActivity2.this).inflate(R.layout.adapter_empty_view, null);//无数据时显示的空view
                            userQaUsualAdapter.setEmptyView(view);
                            userQaUsualAdapter.getData().clear();
                        }
                        // An empty page adds nothing and ends load more.
                        if (articleBean.getData().size() > 0) {

                            list.addAll(articleBean.getData());
                            // Example with pageSize 10: a 10-item page moves pageNum from 1 to 2
                            // and completes load-more, while a 7-item page ends load-more and
                            // leaves pageNum at 1.
                            if (articleBean.getData().size() < pageSize) {
                                userQaUsualAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                pageNum++;
                                userQaUsualAdapter.getLoadMoreModule().loadMoreComplete();
                             }
                        } else {
                            userQaUsualAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // The server answered but reported failure, so its message is shown as a
                        // toast.
                        addErrorView();
                        userQaUsualAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(articleBean.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure, such as malformed JSON or missing data, is handled the same
                    // way as a failure reported by the server.
                    addErrorView();
                    userQaUsualAdapter.getLoadMoreModule().loadMoreFail();
                }

                // Runs after every branch, so the list redraws whether items were added, cleared
                // or left unchanged.
                userQaUsualAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String message) {

                addErrorView();

                if (swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
                userQaUsualAdapter.getLoadMoreModule().loadMoreFail();
                userQaUsualAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Acts only on page 1. Failures on later pages leave the loaded items in place and rely on the
     * load-more footer's failed state instead.
     */
    private void addErrorView() {

        if (pageNum == 1) {// 首页请求失败 添加加载失败的view

            userQaUsualAdapter.removeEmptyView();
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_error_view, null);
            // The retry link restarts from page 1 and shows the refresh spinner while the request
            // runs.
            view.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    searchByArticleType(pageNum);
                }
            });
            userQaUsualAdapter.setEmptyView(view);
        }
    }

    /**
     * Opens the system's details screen for this app; an exception from startActivity is only
     * logged.
     */
    private void goIntentSetting() {
        MyLog.d("ktag", "goIntentSetting");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (Exception e) {
            MyLog.d("ktag", "e:" + e.toString());
            e.printStackTrace();
        }
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_qa_usual;
    }

    @Override
    protected void onResume() {//计时开始
        super.onResume();
        // Paired with the call in onPause. The two differ only in the third argument, 1 here and 0
        // there.
        SettingRequestService.addBuriedPoint(this, 2, 1, 40710);

        FinishTaskUtil.finishTask(getApplicationContext(), 6);

    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 40710);

    }
}
