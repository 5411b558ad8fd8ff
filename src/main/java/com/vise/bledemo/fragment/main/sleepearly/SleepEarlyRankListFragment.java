/*
 * Acts as the view side of the sleep-early contract. The fragment shows the ranking in a vertical
 * list fed by SleepEarlyRankListRecyclerViewAdapter and gets rows or errors back from
 * SleepEarlyPresenter on the main thread.
 */
package com.vise.bledemo.fragment.main.sleepearly;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vise.bledemo.R;
import com.vise.bledemo.database.SleepEarlyYeaterdayRankBean;
import com.vise.bledemo.fragment.BaseFragment;
import com.vise.bledemo.fragment.main.sleepearly.adapter.SleepEarlyRankListRecyclerViewAdapter;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows yesterday's sleep-early ranking. It loads once in initViews and again on each swipe
 * refresh of the host's swipeRefresh, whose listener calls onRefresh.
 */
public class SleepEarlyRankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SleepEarlyContract.ISleepEarlyView {

    private SwipeRefreshLayout swipeRefreshLayout;
    private SleepEarlyPresenter mSleepPresenter;

    public void setIsRefresh(boolean isRefresh) {
    }

    private SleepEarlyRankListRecyclerViewAdapter homeRecyclerViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep_early_rank_list;
    }

    @Override
    protected void initViews() {
        //获取控件
        RecyclerView recyclerView = (RecyclerView) find(R.id.recyclerView);

        //准备数据
        List<SleepEarlyYeaterdayRankBean> stringList = new ArrayList<>();
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        //给RecyclerView设置适配器
        homeRecyclerViewAdapter = new SleepEarlyRankListRecyclerViewAdapter(recyclerView, this.getActivity(), stringList);
        recyclerView.setAdapter(homeRecyclerViewAdapter);
        // The refresh layout is looked up in the host activity's view tree, not in this fragment's
        // layout, so the activity must contain a view with the swipeRefresh id.
        swipeRefreshLayout = (SwipeRefreshLayout) getActivity().findViewById(R.id.swipeRefresh);
        mSleepPresenter = new SleepEarlyPresenter(this);
        // The first load starts only after the adapter exists, because getRankSuccess writes
        // straight into it.
        mSleepPresenter.getData();
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden right away, before the new request finishes, so it does not stay
        // visible while data loads.
        swipeRefreshLayout.setRefreshing(false);
        mSleepPresenter.getData();
    }

    @Override
    public void getRankSuccess(List<SleepEarlyYeaterdayRankBean> data) {
        // Each successful load replaces the adapter's rows with the new list.
        homeRecyclerViewAdapter.setSleepEarlyYeaterdayRankBeans(data);
    }

    @Override
    public void getRankError(Throwable error) {
        // On failure only a toast is shown, and the list keeps the rows from the last successful
        // load.
        ToastUtil.showMessage("服务器开小差请稍后重试");
    }
}
