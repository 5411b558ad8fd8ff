/*
 * Shows a paged, pull-to-refresh list of MonmentBrief items for the current user. The first page
 * is requested when data is initialised. Pull-to-refresh resets to page 1, and load-more asks for
 * the next page. Each successful response either appends to the list or, on page 1, replaces it;
 * it then stops both refresh indicators and advances the page counter. The presenter is detached
 * when the view is destroyed.
 */
package com.vise.bledemo.activity.community.community.followmonment;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.followmonment.adapter.FollowMonmentRecyclerAdapter;
import com.vise.bledemo.activity.community.community.followmonment.mvp.DataContract;
import com.vise.bledemo.activity.community.community.followmonment.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowMonmentFragment extends BaseFragment implements DataContract.IView {
    private RecyclerView rv_list;
    private FollowMonmentRecyclerAdapter followMonmentRecyclerAdapter;
    private DataPresent dataPresent;
    public String userId;
    /**
     * The next page to request. It changes only in getDataSuc and onRefresh, so it counts
     * successful loads since the last reset.
     */
    int pageNum=1;
    int pageSize=10;
    private SmartRefreshLayout sm_refresh;
    List<MonmentBrief> monmentBrief = new ArrayList<>();
    final String TAG = "FollowMonmentFragment";


    @Override
    protected void initView(Bundle savedInstanceState) {
        rv_list = (RecyclerView)mView.findViewById(R.id.rv_list);
        sm_refresh = (SmartRefreshLayout)mView.findViewById(R.id.sm_refresh);
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        userId = new UserInfo(getContext()).getUser_id();
        dataPresent = new DataPresent(this);
        // The first request always asks for page 1. pageNum is also set to 1, so that response
        // clears the list instead of appending to it.
        dataPresent.getData(userId,1,pageSize);
        pageNum=1;
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page the last success advanced to. For example, after page 1
                // arrives, pageNum is 2.
                dataPresent.getData(userId,pageNum,pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSuc drop the old items before adding the fresh first
                // page.
                pageNum = 1;
                dataPresent.getData(userId,pageNum,pageSize);
            }
        });
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getContext());
        mLayoutManage.setOrientation ( LinearLayoutManager . VERTICAL );
        rv_list.setLayoutManager(mLayoutManage);
        followMonmentRecyclerAdapter = new FollowMonmentRecyclerAdapter(rv_list, getContext(), monmentBrief);
        rv_list.setAdapter(followMonmentRecyclerAdapter);

    }

    @Override
    public void getDataSuc(List<MonmentBrief> data) {
        // A null result is treated as an empty page. It still stops the indicators and advances
        // pageNum.
        if(data==null){
            data=new ArrayList<>();
        }
        Log.d(TAG, "getDataSuc: "+data.size());

        // Page 1 means a first load or a refresh, so earlier items are removed before the new ones
        // are added.
        if(pageNum==1){
            monmentBrief.clear();
        }
        monmentBrief.addAll(data);
        followMonmentRecyclerAdapter.notifyDataSetChanged();
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        // Advanced only after the items are added, so the next load-more requests the following
        // page. For example, three successful loads starting from a refresh leave pageNum at 4.
        pageNum++;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_follow_monment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataPresent.detach();
    }

    @Override
    public void getDataFail() {

    }
}
