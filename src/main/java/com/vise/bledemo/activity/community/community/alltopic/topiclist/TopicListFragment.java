/*
 * Shows a paged list of topics for one category, with pull-to-refresh and load-more. The category
 * id arrives as param1 and is sent with every request. pageNum holds the next page to ask for: it
 * starts at 1 and rises by one after each successful response. Results go into the data list that
 * the adapter shares, so getDataSuc changes it and then notifies the adapter. A LoadSir wrapper
 * shows empty or error states for the first page only.
 */
package com.vise.bledemo.activity.community.community.alltopic.topiclist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.vise.bledemo.activity.community.community.alltopic.topiclist.adapter.TopicRecyclerAdapter;
import com.vise.bledemo.activity.community.community.alltopic.topiclist.mvp.DataContract;
import com.vise.bledemo.activity.community.community.alltopic.topiclist.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.alltopic.topiclist.TopicInfo;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseFragment implements DataContract.IView{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "mytopicTopicListFragment";
    private String mParam2;
    private RecyclerView rv_list;
    private SmartRefreshLayout sm_refresh;
    /**
     * Next page to request; refresh and reload reset it to 1, and only getDataSuc increments it.
     */
    int pageNum=1;
    int pageSize=10;
    private String userId;
    /**
     * Shared with the adapter created in initData; changes here appear after notifyDataSetChanged.
     */
    List<TopicInfo> data=new ArrayList<>();
    private LoadService loadService;
    private DataPresent dataPresent;
    private String categoryId;
    private TopicRecyclerAdapter topicRecommandRecyclerAdapter;
    private TextView tv1;
    int initCount=0;

    public static TopicListFragment newInstance(String param1, String param2) {
        TopicListFragment fragment = new TopicListFragment();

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
    protected int getLayoutResId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rv_list=(RecyclerView)mView.findViewById(R.id.rv_list);
        sm_refresh=(SmartRefreshLayout)mView.findViewById(R.id.sm_refresh);
    }

    @Override
    protected void initData() {

        loadService = LoadSir.getDefault().register(mView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                // Reload restarts from the first page, so a success replaces the old list instead
                // of adding to it.
                pageNum=1;
                dataPresent.getData(userId,pageNum,pageSize,categoryId);
            }
        });
        mView = loadService.getLoadLayout();


        userId = new UserInfo(getContext()).getUser_id();
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {/**上拉加载*/
                // pageNum already points past the last loaded page, so this asks for the next one.
                dataPresent.getData(userId,pageNum,pageSize,categoryId);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {/**下拉刷新 */
                pageNum=1;
                dataPresent.getData(userId,pageNum,pageSize,categoryId);
            }
        });

        // Post-increment: the first call logs 0 and leaves initCount at 1.
        Log.d(TAG, "initData: "+initCount++);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(layoutManager);
        topicRecommandRecyclerAdapter = new TopicRecyclerAdapter(rv_list,getContext(),data);
        rv_list.setAdapter(topicRecommandRecyclerAdapter);

        // The listeners above read dataPresent only when they fire, so it only has to be assigned
        // before the first gesture or reload.
        dataPresent=new DataPresent(this);
        pageNum=1;
        dataPresent.getData(userId,pageNum,pageSize,categoryId);
        Log.d(TAG, "initData: categoryId:"+categoryId+",pageNum:"+pageNum);

    }

    @Override
    public void getDataSuc(List<TopicInfo> data) {
        // A null page is treated as an empty one.
        if(data==null){
            data=new ArrayList<>();
        }
        Log.d(TAG, "getDataSuc: "+data.size());
        // On the first page an empty result shows the empty layout; otherwise the old rows are
        // cleared, e.g. 10 rows shown and a refresh that returns 8 leaves 8 rows.
        if(pageNum==1){
            if(data.size()==0){
                loadService.showCallback(EmptyCallback.class);
            }else{
                loadService.showSuccess();
                this.data.clear();
            }
        }
        this.data.addAll(data);
        topicRecommandRecyclerAdapter.notifyDataSetChanged();
        // After a first page of 10 rows pageNum becomes 2, so the next load-more asks for page 2;
        // an empty later page still advances it.
        pageNum++;
        // Both are closed because either a refresh or a load-more may have started this request.
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }

    @Override
    public void getDataFail() {
        // Only a failed first page shows the error layout; a failed later page keeps the rows and
        // leaves pageNum as it was, so the next load-more asks for the same page again.
        if(pageNum==1){
            loadService.showCallback(ErrorCallback.class);
        }
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }
}
