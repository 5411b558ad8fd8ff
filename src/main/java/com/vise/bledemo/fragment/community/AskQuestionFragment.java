/*
 * Shows a paged, pull-to-refresh list of the user's own created questions, fetched through
 * CreativeWorkRequestService. initView finds the views, initData builds the adapter with a loading
 * placeholder, lazyFetchData asks for the first page, and initClick wires load-more, refresh and
 * item taps; initClick dereferences the adapter built in initData, so that must run first. The
 * field pageNum is shared state holding the next page to request: refresh and the error view's
 * retry reset it to 1, and only a full page advances it. Each reply updates the rows, swaps the
 * placeholder view and tells the load-more module whether more pages remain.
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
import com.vise.bledemo.activity.community.QaQuestionDetailActivity;
import com.vise.bledemo.activity.community.adapter.AskQuestionAdapter;
import com.vise.bledemo.activity.community.bean.AskQuestionListBean;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.qamodule.GetQuestionInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CreativeWorkRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class AskQuestionFragment extends BaseFragment {

    private AskQuestionAdapter askQuestionAdapter;
    private CreativeWorkRequestService requestService;
    /**
     * Page length sent with each request; a reply with fewer rows than this is taken as the last
     * page.
     */
    private int pageSize = 10;
    /**
     * One-based number of the next page to fetch, raised only after a full page arrives.
     */
    private int pageNum = 1;

    private RecyclerView rvList;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Backing rows handed to the adapter; successful replies append to it.
     */
    private List<AskQuestionListBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
        rvList = mView.findViewById(R.id.rv_list);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ask_question;
    }

    @Override
    protected void initData() {
        requestService = new CreativeWorkRequestService(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        askQuestionAdapter = new AskQuestionAdapter(list);
        // The loading layout stands in as the empty view until the first reply replaces it with
        // the empty-data or error layout.
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        askQuestionAdapter.setEmptyView(loadingView);
        rvList.setAdapter(askQuestionAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        searchMineCreationQuestion(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AskQuestionFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AskQuestionFragment");
    }

    @Override
    protected void initClick() {
        super.initClick();

        askQuestionAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No increment here, because a full page already advanced pageNum in the success
                // callback.
                searchMineCreationQuestion(pageNum);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Back to page 1 so the reply clears the old rows instead of appending to them.
                pageNum = 1;
                searchMineCreationQuestion(pageNum);
            }
        });

        askQuestionAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GetQuestionInfoBean getQuestionInfo = new GetQuestionInfoBean();
                // The position indexes the adapter's rows, and only the question id is carried to
                // the detail screen under the "object" extra.
                getQuestionInfo.setQuestionId(askQuestionAdapter.getData().get(position).getQuestionId());
                Intent intent = new Intent(getActivity(), QaQuestionDetailActivity.class);
                intent.putExtra("object",getQuestionInfo);
                getActivity().startActivity(intent);
            }
        });
    }

    //查询我的创作问题
    private void searchMineCreationQuestion(int pageNum) {
        // The parameter shadows the field, which lets the callback compare the page it asked for
        // with the page now expected.
        requestService.searchMineCreationQuestion(pageNum, pageSize, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // A reply for a page other than the one now expected is stale and dropped.
                if (pageNum != AskQuestionFragment.this.pageNum) {
                    return;
                }
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    AskQuestionListBean askQuestionList = new Gson().fromJson(result,AskQuestionListBean.class);
                    if (askQuestionList.isFlag()) {
                        // On the first page the placeholder becomes the empty-data layout and the
                        // old rows are cleared before new ones are added, so a refresh replaces
                        // the list.
                        if (AskQuestionFragment.this.pageNum == 1) {
                            askQuestionAdapter.removeEmptyView();
                            View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            askQuestionAdapter.setEmptyView(loadingView);
                            askQuestionAdapter.getData().clear();
                        }
                        // An empty reply adds nothing and ends loading.
                        if (askQuestionList.getData().size() > 0) {
                            list.addAll(askQuestionList.getData());
                            // With pageSize 10, a reply of 7 rows ends loading, while a reply of
                            // 10 rows moves pageNum from 1 to 2 and lets the next load-more fetch
                            // page 2.
                            if (askQuestionList.getData().size() < pageSize) {//数据全部加载完毕
                                askQuestionAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                AskQuestionFragment.this.pageNum++;
                                askQuestionAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            askQuestionAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A reply with a false flag shows the error layout when on page 1, puts
                        // the load-more footer into its failed state and shows the server's
                        // message.
                        addErrorView();
                        askQuestionAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(askQuestionList.getMessage());
                    }
                } catch (Exception e) {
                    // Parse failures are handled like a false flag, but without a message.
                    addErrorView();
                    askQuestionAdapter.getLoadMoreModule().loadMoreFail();
                }

                askQuestionAdapter.notifyDataSetChanged();

            }

            @Override
            public void error(String errorMessage) {
                // Network failures also stop the refresh spinner, because the success path that
                // would stop it never runs.
                addErrorView();

                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                askQuestionAdapter.getLoadMoreModule().loadMoreFail();
                askQuestionAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addErrorView() {
        // Only on the first page, since later pages keep the rows already shown and signal failure
        // through the load-more footer.
        if (pageNum == 1) {
            askQuestionAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The retry button repeats the pull-to-refresh steps, so the reply reloads
                    // page 1.
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    searchMineCreationQuestion(pageNum);
                }
            });
            askQuestionAdapter.setEmptyView(errorView);
        }
    }
}
