/*
 * Shows a paged list of the user's topics: a pull-to-refresh wrapper around a list whose adapter
 * swaps between loading, empty and error placeholders. Every fetch goes through
 * searchMineCreationTopic, which asks for one page of pageSize rows. The pageNum field is shared
 * by refresh, load-more and retry, and a callback drops any reply whose requested page no longer
 * matches it. Tapping a row opens that topic's moment list.
 */
package com.vise.bledemo.fragment.community;

import android.content.Intent;
import android.os.Bundle;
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
import com.vise.bledemo.activity.community.MonmentListByTopicActivity2;
import com.vise.bledemo.activity.community.adapter.ConversationAdapter;
import com.vise.bledemo.activity.community.bean.ConversationBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.monment.MonmentTopicBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CreativeWorkRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 话题
 */

public class ConversationFragment extends BaseFragment {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;
    private ConversationAdapter conversationAdapter;
    private CreativeWorkRequestService requestService;
    /**
     * Rows requested per page; a reply with fewer rows than this marks the last page.
     */
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1; it only advances after a full page arrives, and refresh
     * or retry reset it to 1.
     */
    private int pageNum = 1;
    private List<ConversationBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        rvList = mView.findViewById(R.id.rv_list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_converation;
    }

    @Override
    protected void initData() {
        requestService = new CreativeWorkRequestService(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        conversationAdapter = new ConversationAdapter(list);
        // The loading layout stays as the placeholder until the first reply swaps in the empty or
        // error layout.
        View loadView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        conversationAdapter.setEmptyView(loadView);
        rvList.setAdapter(conversationAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // Starts the analytics page timer when the first data fetch begins; onPause ends it.
        MobclickAgent.onPageStart("ConversationFragment");
        searchMineCreationTopic(pageNum);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConversationFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();

        // The adapter created in initData must already exist here; load-more requests whatever
        // pageNum the last full page left behind.
        conversationAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchMineCreationTopic(pageNum);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Resetting before the fetch makes the reply take the page-1 branch that clears
                // old rows, and any load-more reply still pending for a later page is then dropped
                // as stale.
                pageNum = 1;
                searchMineCreationTopic(pageNum);
            }
        });

        conversationAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Copies the tapped row's id, name and description into the bean the topic screen
                // reads from the "MonmentTopicBean" extra.
                MonmentTopicBean monmentTopicBean = new MonmentTopicBean();
                monmentTopicBean.setTopicId(conversationAdapter.getData().get(position).getTopicId());
                monmentTopicBean.setTopicName(conversationAdapter.getData().get(position).getTopicName());
                monmentTopicBean.setTopicDescription(conversationAdapter.getData().get(position).getTopicDescription());
                Intent intent = new Intent(getActivity(), MonmentListByTopicActivity2.class);
                intent.putExtra("MonmentTopicBean", monmentTopicBean);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 查询我参与话题
     *
     * @param pageNum
     */
    private void searchMineCreationTopic(final int pageNum) {
        // Success parses the reply, replaces the data on page 1 or appends on later pages, and
        // then updates the load-more state.
        requestService.searchMineCreationTopic(pageNum, pageSize, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // A response for a page other than the one now expected is stale and dropped.
                if (pageNum != ConversationFragment.this.pageNum) {
                    return;
                }
                // The spinner is cleared for every reply that is not stale, whatever the outcome.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    ConversationBean bean = new Gson().fromJson(result, ConversationBean.class);
                    if (bean.isFlag()) {
                        // On page 1 the placeholder becomes the empty layout, shown only when no
                        // rows end up loaded, and old rows are cleared so a refresh does not
                        // duplicate them.
                        if (ConversationFragment.this.pageNum == 1) {
                            conversationAdapter.removeEmptyView();
                            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            conversationAdapter.setEmptyView(emptyView);
                            conversationAdapter.getData().clear();
                        }
                        if (bean.getData().size() > 0) {
                            list.addAll(bean.getData());
                            // With pageSize 10, a reply of 7 rows ends paging and leaves pageNum
                            // as it was; a reply of 10 moves pageNum from 1 to 2 and allows
                            // another load-more.
                            if (bean.getData().size() < pageSize) {
                                conversationAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                ConversationFragment.this.pageNum++;
                                conversationAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            // An empty page also ends paging.
                            conversationAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // When the flag is false, the server message is shown as a toast, and the
                        // error placeholder appears only if page 1 was being fetched.
                        addErrorView();
                        conversationAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Malformed JSON or missing data lands here and is handled like a failed flag,
                    // but without a toast.
                    addErrorView();
                    conversationAdapter.getLoadMoreModule().loadMoreFail();
                }
                conversationAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {
                // Unlike success, this path does not check for a stale page.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                conversationAdapter.getLoadMoreModule().loadMoreFail();
                conversationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 展示加载错误返回数据
     */
    private void addErrorView() {
        // Later pages keep their rows on failure, so only page 1 replaces the placeholder with the
        // retry layout.
        if (pageNum == 1) {
            conversationAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    swipeRefresh.setRefreshing(true);
                    // Retry restarts from page 1, the same way pull-to-refresh does.
                    pageNum = 1;
                    searchMineCreationTopic(pageNum);
                }
            });
            conversationAdapter.setEmptyView(errorView);
        }
    }
}
