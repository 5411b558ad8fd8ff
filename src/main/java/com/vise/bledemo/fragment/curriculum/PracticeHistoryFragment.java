/*
 * Lists the user's training records page by page, with pull-to-refresh, load-more, and a tap that
 * opens the course's details. initData builds the adapter over the list field, and initClick
 * attaches listeners to it and to the views from initView, so both must run first. Refresh,
 * load-more and the error view's retry all call searchTrainingRecords with the shared pageNum
 * field. Its callbacks clear rows on page 1 and advance the page after a full reply. When page 1
 * fails, they show an error view.
 */
package com.vise.bledemo.fragment.curriculum;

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
import com.vise.bledemo.activity.curriculum.CourseDetailsActivity;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.PracticeHistoryBean;
import com.vise.bledemo.fragment.curriculum.adapter.PracticeHistoryAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.CurriculumRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Description:训练历史
 */
public class PracticeHistoryFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView rvList;

    private CurriculumRequestService requestService;

    private PracticeHistoryAdapter practiceHistoryAdapter;

    /**
     * A reply shorter than this many rows ends load-more instead of advancing the page.
     */
    private int pageSize = 10;
    /**
     * Shared page cursor: the next page to fetch, moved on only by a full reply and reset to 1 by
     * refresh or retry.
     */
    private int pageNum = 1;
    private List<PracticeHistoryBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        // Reuses the curriculum list's layout, so initView looks up the same swipe_refresh and
        // rv_list ids.
        return R.layout.fragment_practice_curriculum;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);

        rvList = mView.findViewById(R.id.rv_list);

    }

    @Override
    protected void initData() {
        requestService = new CurriculumRequestService(getActivity());

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        practiceHistoryAdapter = new PracticeHistoryAdapter(list);
        // A loading layout shows while the list is empty; the first page-1 reply swaps it for the
        // empty or error layout.
        View view_loading = LayoutInflater.from(getContext()).inflate(R.layout.adapter_loading_view, null);
        practiceHistoryAdapter.setEmptyView(view_loading);
        rvList.setAdapter(practiceHistoryAdapter);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        searchTrainingRecords(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PracticeHistoryFragment");
        // Besides Umeng page timing, this reports to the app's own tracking call; onPause repeats
        // it with 0 where this passes 1.
        SettingRequestService.addBuriedPoint(getContext(), 2,1,30140);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PracticeHistoryFragment");
        SettingRequestService.addBuriedPoint(getContext(), 2,0,30140);
    }

    @Override
    protected void initClick() {
        super.initClick();
        //加载更多
        practiceHistoryAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A full page has already advanced pageNum, while a failed load leaves it where it
                // was, so the footer's retry asks for the same page.
                searchTrainingRecords(pageNum);
            }
        });
        //课程cell
        practiceHistoryAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            // Reads the row from the adapter's current data at the tapped position and passes its
            // course id as a string.
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //进入课程详情
                CourseDetailsActivity.start(getActivity(), practiceHistoryAdapter.getData().get(position).getCourseId() + "");
            }
        });
        //下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                // Setting page 1 first makes any slower reply for a later page fail the stale
                // check in the success callback.
                pageNum = 1;
                searchTrainingRecords(pageNum);
            }
        });
    }

    /**
     * pageNum here shadows the field and is the page sent; success drops a reply whose page is no
     * longer the field's, and the callbacks read and advance the field through
     * PracticeHistoryFragment.this.pageNum.
     */
    private void searchTrainingRecords(int pageNum) {
        requestService.searchTrainingRecords(pageNum, pageSize, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // A page requested before a refresh or retry reset the field is no longer wanted.
                if (pageNum != PracticeHistoryFragment.this.pageNum) {
                    return;
                }
                // The spinner is only stopped for a reply that passed the stale check, leaving it
                // to the request that replaced the dropped one.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                try {
                    PracticeHistoryBean responseInfo = new Gson().fromJson(response, PracticeHistoryBean.class);
                    if (responseInfo.isFlag()) {
                        //下拉刷新，重新加载
                        if (PracticeHistoryFragment.this.pageNum == 1) {
                            // Page 1 shows the empty layout in place of the loading or error view
                            // and clears the previous rows before the new ones are appended.
                            practiceHistoryAdapter.removeEmptyView();
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_empty_view, null);
                            practiceHistoryAdapter.setEmptyView(view);
                            practiceHistoryAdapter.getData().clear();
                        }
                        //加载更多
                        if (responseInfo.getData().size() > 0) {
                            // For example, with pageSize 10, a reply of 10 rows moves pageNum from
                            // 1 to 2 and keeps load-more open, while a reply of 7 ends it with
                            // pageNum left at 1.
                            list.addAll(responseInfo.getData());
                            //如果数据小于请求条目
                            if (responseInfo.getData().size() < pageSize) {
                                practiceHistoryAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                PracticeHistoryFragment.this.pageNum++;
                                practiceHistoryAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            //没有更多数据
                            practiceHistoryAdapter.getLoadMoreModule().loadMoreEnd();
                        }

                    } else {
                        //错误页面
                        addErrorView();
                        practiceHistoryAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(responseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Catches any exception in parsing or reading the reply, for instance a body
                    // Gson cannot map or a null data list, and fails the same way as a rejected
                    // reply.
                    addErrorView();
                    practiceHistoryAdapter.getLoadMoreModule().loadMoreFail();
                }

                practiceHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errorMsg) {
                // Runs without the stale check, so addErrorView decides by the field's current
                // page which view, if any, to show.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                practiceHistoryAdapter.getLoadMoreModule().loadMoreFail();
                practiceHistoryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化失败页面
     */
    private void addErrorView() {
        // Only a failed first page replaces the empty view; on later pages the shown rows stay and
        // the load-more footer shows the failure.
        if (pageNum == 1) {
            practiceHistoryAdapter.removeEmptyView();
            View view_error = LayoutInflater.from(getContext()).inflate(R.layout.adapter_error_view, null);
            view_error.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    searchTrainingRecords(pageNum);
                }
            });
            practiceHistoryAdapter.setEmptyView(view_error);
        }
    }
}
