/*
 * Shows the user's topics in a vertical RecyclerView with pull-to-refresh and load-more, 10 items
 * per page, through its own DataPresent. pageNum always holds the next page to request: refresh,
 * reload and onResume reset it to 1, and each successful response increments it. A first-page
 * result replaces the shared data list, while later pages append to it, and the adapter is
 * notified after every change. LoadSir wraps the view to show an empty layout when page 1 is empty
 * and an error layout when page 1 fails. onResume reloads page 1 every time the fragment resumes,
 * and onResume and onPause each send a tracking call.
 */
package com.vise.bledemo.activity.community.community.alltopic.mytopiclist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.alltopic.mytopiclist.adapter.TopicRecyclerAdapter;
import com.vise.bledemo.activity.community.community.alltopic.mytopiclist.mvp.DataContract;
import com.vise.bledemo.activity.community.community.alltopic.mytopiclist.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyTopicListFragment extends BaseFragment implements DataContract.IView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "MyTopicListFragment";

    /**
     * Read from the first fragment argument and sent with every page request as the category
     * filter.
     */
    private String categoryId;
    private String mParam2;
    private RecyclerView rv_list;
    private SmartRefreshLayout sm_refresh;
    private TopicRecyclerAdapter topicRecommandRecyclerAdapter;

    private DataPresent dataPresent;
    private LoadService loadService;
    /**
     * The next page to fetch. For example, after page 1 loads it is 2, so the next load-more asks
     * for page 2.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * The adapter holds this same list instance, so getDataSuc changes it in place (clear, addAll)
     * and then notifies. Assigning a new list here would leave the adapter showing stale items.
     */
    List<TopicInfo> data = new ArrayList<>();
    private String userId;
    private TextView tv1;
    int counter = 0;

    public MyTopicListFragment() {
    }

    public static MyTopicListFragment newInstance(String param1, String param2) {
        MyTopicListFragment fragment = new MyTopicListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rv_list = mView.findViewById(R.id.rv_list);
        sm_refresh = mView.findViewById(R.id.sm_refresh);
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: categoryId：" + categoryId);
        userId = new UserInfo(getContext()).getUser_id();
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current pageNum, which the last successful response has
                // already moved to the next page.
                dataPresent.getData(userId, pageNum, pageSize, categoryId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSuc clear the list before adding results, so a
                // refresh replaces the content instead of appending to it.
                pageNum = 1;
                dataPresent.getData(userId, pageNum, pageSize, categoryId);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        topicRecommandRecyclerAdapter = new TopicRecyclerAdapter(rv_list, getContext(), data);
        rv_list.setAdapter(topicRecommandRecyclerAdapter);
        // LoadSir wraps mView so it can swap in the empty or error layouts. A tap on one of them
        // reloads from page 1.
        loadService = LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                pageNum = 1;
                dataPresent.getData(userId, pageNum, pageSize, categoryId);

            }
        });
        // mView now refers to the LoadSir wrapper layout instead of the original view.
        mView = loadService.getLoadLayout();
        dataPresent = new DataPresent(this);
    }

    @Override
    public void getDataSuc(List<TopicInfo> mTopicInfoList) {
        Log.d(TAG, "initData: getDataSuc categoryId：" + categoryId);
        Log.d(TAG, "getDataSuc: mTopicInfoList:" + (mTopicInfoList == null ? 0 : mTopicInfoList.size()));
        // Only the first page decides the overall state: the list is cleared and the content is
        // shown, then swapped for the empty layout if the result is null or empty.
        if (pageNum == 1) {
            data.clear();
            loadService.showSuccess();
            if (mTopicInfoList == null || mTopicInfoList.size() == 0)
                loadService.showCallback(EmptyCallback.class);
        }
        // pageNum goes up even when the returned list is empty. For example, an empty page 2 makes
        // the next load-more request page 3.
        pageNum++;
        if (mTopicInfoList != null)
            data.addAll(mTopicInfoList);
        topicRecommandRecyclerAdapter.notifyDataSetChanged();
        // Both finish calls run because the same callback serves refresh and load-more, so
        // whichever spinner started the request is stopped.
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }

    @Override
    public void getDataFail() {
        // A failure on a later page keeps the current list and leaves pageNum unchanged, so the
        // next load-more retries the same page. Only a first-page failure shows the error layout.
        if (pageNum == 1) {
            loadService.showCallback(ErrorCallback.class);
        }
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }
    @Override
    public void onResume() {
        super.onResume();
//        重置为第一页
        pageNum = 1;
        // Because this runs on every resume, returning to the fragment replaces the list with a
        // fresh page 1.
        dataPresent.getData(userId, pageNum, pageSize, categoryId);
        // onPause makes the same tracking call with 0 instead of 1 as the third argument.
        SettingRequestService.addBuriedPoint(getContext(), 2, 1, 20170, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getContext(), 2, 0, 20170, "");
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_list;
    }
}
