/*
 * Lists all topics in a swipe-to-refresh RecyclerView, loading them page by page through
 * CommunityRequestService.searchAllTopic. initData builds the adapter over list and requests page
 * 1, and initClick wires refresh, load-more and item taps; refresh, load-more and the error view's
 * retry button all call searchAllTopic. The success callback appends each page to list, advances
 * pageNum only after a full page, and tells the load-more module whether more pages remain.
 * Failures swap the empty view for a retry view while pageNum is still 1, and tapping a topic
 * opens MonmentListByTopicActivity2 with that topic as an extra.
 */
package com.vise.bledemo.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.adapter.MonmentTopicAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.bean.monment.SearchAllTopicBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CommunityRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MonmentTopicContainerActivity2 extends BaseActivity {

    private ImageView ivBack;
    private RecyclerView rvList;
    private SwipeRefreshLayout swipeRefresh;

    private MonmentTopicAdapter adapter;
    private CommunityRequestService communityRequestService;

    /**
     * Items per request; a response shorter than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * Next page to request. It starts at 1, refresh and retry reset it to 1, and it advances only
     * after a full page arrives.
     */
    private int pageNum = 1;

    /**
     * Backing data handed to the adapter; each successful page is appended here.
     */
    private List<MonmentTopicBean> list = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_monment_topic_container2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);

        ivBack = findViewById(R.id.iv_back);
        rvList = findViewById(R.id.rv_list);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // The spinner's end position is 100 dp converted to pixels, e.g. 300 px at density 3, with
        // scaling enabled.
        swipeRefresh.setProgressViewOffset(true, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
    }

    @Override
    protected void initData() {
        communityRequestService = new CommunityRequestService(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MonmentTopicAdapter(list);
        // Shown while the list has no items; addErrorView replaces it with an error view when a
        // load fails on page 1.
        View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null);
        adapter.setEmptyView(inflate);
        rvList.setAdapter(adapter);
        // The first load is not started by a swipe, so the spinner is switched on by hand; the
        // success and error callbacks switch it off.
        swipeRefresh.setRefreshing(true);
        searchAllTopic(pageNum);
    }

    /**
     * Uses adapter, so it relies on initData having created it first.
     */
    @Override
    protected void initClick() {
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Refresh restarts from page 1; the success callback clears the old items before
                // adding the new ones.
                pageNum = 1;
                searchAllTopic(pageNum);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum already points at the next page, since it is raised only after a full
                // page arrives.
                searchAllTopic(pageNum);
            }
        });
        adapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            protected void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(MonmentTopicContainerActivity2.this, MonmentListByTopicActivity2.class);
                // The clicked bean is cast to Serializable for the extra, so MonmentTopicBean must
                // implement it or the cast throws.
                intent.putExtra("MonmentTopicBean", (Serializable) MonmentTopicContainerActivity2.this.adapter.getData().get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 分页查询所有话题
     */
    private void searchAllTopic(int curPage) {
        communityRequestService.searchAllTopic(1, curPage, pageSize, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    Gson gson1 = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                    SearchAllTopicBean searchAllTopicBean = gson1.fromJson(data, SearchAllTopicBean.class);
                    if (searchAllTopicBean.isFlag()) {
                        //成功
                        if (searchAllTopicBean.getData().size() > 0) {
                            // Page 1 replaces the existing items, so a refresh does not duplicate
                            // them.
                            if (curPage == 1) {
                                adapter.getData().clear();
                            }
                            list.addAll(searchAllTopicBean.getData());
                            // A short page ends loading. With pageSize 20, 7 items end loading and
                            // leave pageNum unchanged, while exactly 20 move pageNum from 1 to 2.
                            if (searchAllTopicBean.getData().size() < pageSize) {
                                adapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                pageNum++;
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }

                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A false flag shows the error view (only while pageNum is 1) plus the
                        // server's message.
                        addErrorView();
                        ToastUtil.showMessage(searchAllTopicBean.getMessage());
                    }
                } catch (Exception e) {
                    //数据解析错误，显示错误界面
                    addErrorView();
                    // Parse failures reuse the error callback, so they get the same error view and
                    // load-more fail state as network errors.
                    error(e.getMessage());
                    adapter.getLoadMoreModule().loadMoreFail();
                }
                // Runs after every outcome so cleared or appended items are redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                Log.e("KnowledgeFragment.error", msg);
                addErrorView();
                adapter.getLoadMoreModule().loadMoreFail();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 数据加载失败显示错误界面
     */
    private void addErrorView() {
        // Only while pageNum is 1. Once a full page has loaded, a failed load-more is left to the
        // load-more module's fail state and the shown items stay.
        if (pageNum == 1) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_error_view, null);
            inflate.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // Retry restarts from page 1, like a swipe refresh but without switching the
                    // spinner on.
                    pageNum = 1;
                    searchAllTopic(pageNum);
                }
            });
            adapter.removeEmptyView();
            adapter.setEmptyView(inflate);
        }
    }
}
