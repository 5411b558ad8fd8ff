/*
 * Shows a paged, pull-to-refresh list of moment briefs for one channel and one request type, both
 * read from the fragment arguments. initView wraps the layout in a LoadSir load layout. initData
 * then creates the presenter, requests page 1 and wires refresh and load-more; it relies on
 * initView having bound sm_refresh and rv_list. Every request goes through dataPresent.getData.
 * getDataSuc replaces the list on page 1 and appends it on later pages, then advances pageNum.
 */
package com.vise.bledemo.activity.community.community.topicdetail.followmonment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.EmptyCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.followmonment.adapter.FollowMonmentRecyclerAdapter;
import com.vise.bledemo.activity.community.community.topicdetail.followmonment.mvp.DataContract;
import com.vise.bledemo.activity.community.community.topicdetail.followmonment.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FollowMonmentFragment extends BaseFragment implements DataContract.IView {
    private static final String ARG_PARAM1 = "requestType";
    private static final String ARG_PARAM2 = "channelId";

    private int requestType;
    private int channelId;
    private RecyclerView rv_list;
    private SmartRefreshLayout sm_refresh;
    private DataPresent dataPresent;
    private LoadService loadService;

    /**
     * pageNum is the next page to request; when it is 1, the next successful response replaces the
     * list instead of extending it.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * The list handed to the adapter, cleared and refilled in place by getDataSuc.
     */
    List<MonmentBrief> monmentBrief = new ArrayList<>();
    public String userId;


    public FollowMonmentFragment() {
        // Required empty public constructor
    }

    public static FollowMonmentFragment newInstance(int sortId, int channelId) {
        FollowMonmentFragment fragment = new FollowMonmentFragment();
        Bundle args = new Bundle();
        // The sort id is stored under the requestType key and reaches the presenter as
        // requestType.
        args.putInt(ARG_PARAM1, sortId);
        args.putInt(ARG_PARAM2, channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            requestType = getArguments().getInt(ARG_PARAM1);
            channelId = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_follow_monment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This depends on initData having created dataPresent.
        dataPresent.detach();
    }

    final String TAG = "FollowMonmentFragment";

    @Override
    protected void initView(Bundle savedInstanceState) {
        Log.d(TAG, "initView: ");
        // register wraps mView in a LoadSir layout; a reload tap restarts from page 1.
        loadService = LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                pageNum = 1;
                dataPresent.getData(userId, channelId, pageNum, pageSize, requestType);
            }
        });

        // The load layout replaces mView, so the lookups below search inside the wrapped layout.
        mView = loadService.getLoadLayout();
        rv_list = mView.findViewById(R.id.rv_list);
        sm_refresh = mView.findViewById(R.id.sm_refresh);

    }

    @Override
    protected void initData() {
        // userId is read before the first request and reused by the refresh, load-more and reload
        // paths.
        userId = new UserInfo(getContext()).getUser_id();
        dataPresent = new DataPresent(this);
        pageNum = 1;
        dataPresent.getData(userId, channelId, pageNum, pageSize, requestType);

        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more does not change pageNum here, because each successful response has
                // already advanced it.
                dataPresent.getData(userId, channelId, pageNum, pageSize, requestType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                dataPresent.getData(userId, channelId, pageNum, pageSize, requestType);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(manager);

        followMonmentRecyclerAdapter = new FollowMonmentRecyclerAdapter(rv_list, getContext(), monmentBrief);
        rv_list.setAdapter(followMonmentRecyclerAdapter);
    }

    FollowMonmentRecyclerAdapter followMonmentRecyclerAdapter;


    @Override
    public void getDataSuc(List<MonmentBrief> monmentBriefs) {
        // A null response is treated as empty, so page 1 shows the empty state instead of
        // crashing.
        if (monmentBriefs == null) {
            monmentBriefs = new ArrayList<>();
        }
        Log.d(TAG, "getDataSuc: " + monmentBriefs.size());

        if (pageNum == 1) {
            if (monmentBriefs.size() == 0) {
                loadService.showCallback(EmptyCallback.class);
            } else {
                loadService.showSuccess();
            }
            // Clearing happens only on page 1: after a refresh, the 10 new items replace the old
            // ones, and pageNum becomes 2.
            this.monmentBrief.clear();
        }
        this.monmentBrief.addAll(monmentBriefs);
        followMonmentRecyclerAdapter.notifyDataSetChanged();
        // Both finish calls run on every response, so whichever gesture started the request ends
        // its spinner.
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        // This runs even for an empty later page, so the next load-more asks for the following
        // page.
        pageNum++;
    }

    @Override
    public void getDataFail() {

    }
}
