/*
 * Lists one user's topics for one category, a page at a time, with pull-to-refresh and load-more.
 * newInstance stores the category id and user id as arguments, and onCreate reads them back.
 * initData sends the first page request, sets the gesture listeners and attaches the adapter over
 * the shared data list. getDataSuc adds the returned rows and advances pageNum, and it relies on
 * the adapter that initData creates.
 */
package com.vise.bledemo.activity.community.community.usermainpage.mychannel;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.usermainpage.mychannel.adapter.TopicRecyclerAdapter;
import com.vise.bledemo.activity.community.community.usermainpage.mychannel.mvp.DataContract;
import com.vise.bledemo.activity.community.community.usermainpage.mychannel.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseFragment implements DataContract.IView{

    /**
     * Bundle keys shared by newInstance and onCreate; they must match for the ids to come back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "userId";

    private String categoryId;
    private String userId;

    private TextView tv1;
    private RecyclerView rv_list;
    private SmartRefreshLayout sm_refresh;


    /**
     * The next page to request, starting at 1. Only a successful response increments it, and
     * refresh sets it back to 1.
     */
    int pageNum = 1;
    int pageSize = 10;

    /**
     * The same list instance is given to the adapter, so rows change in place and then
     * notifyDataSetChanged is called.
     */
    List<TopicInfo> data = new ArrayList<>();

    private DataPresent dataPresent;

    public static TopicListFragment newInstance(String categoryId,String userId) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, categoryId);
        args.putString(ARG_PARAM2, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, categoryId and userId stay null and are passed on as null.
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_PARAM1);
            userId = getArguments().getString(ARG_PARAM2);
        }
    }


    private TopicRecyclerAdapter topicRecommandRecyclerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv1 = mView.findViewById(R.id.tv1);
        // A missing category shows as the text "null".
        tv1.setText(""+categoryId);

        rv_list = mView.findViewById(R.id.rv_list);
        sm_refresh = (SmartRefreshLayout) mView.findViewById(R.id.sm_refresh);
    }

    @Override
    protected void initData() {
        dataPresent = new DataPresent(this);

        dataPresent.getData(userId,pageNum,pageSize,categoryId);

        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum already points past the last loaded page. After the first page loads it
                // is 2, so load-more asks for page 2.
                dataPresent.getData(userId,pageNum,pageSize,categoryId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes getDataSuc clear the old rows before adding the fresh first
                // page.
                pageNum = 1 ;
                dataPresent.getData(userId,pageNum,pageSize,categoryId);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(linearLayoutManager);
        topicRecommandRecyclerAdapter = new TopicRecyclerAdapter(rv_list,getContext(),data);
        rv_list.setAdapter(topicRecommandRecyclerAdapter);
    }

    @Override
    public void getDataSuc(List<TopicInfo> list) {
        // Example: on refresh pageNum is 1, so the old rows are cleared, the new 10 rows are added
        // and pageNum becomes 2. Later pages append instead.
        if(pageNum== 1){
            data.clear();
        }
        data.addAll(list);
        topicRecommandRecyclerAdapter.notifyDataSetChanged();
        pageNum++;
        // Both are finished because the same callback serves refresh and load-more and cannot tell
        // which gesture started the request.
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }

    @Override
    public void getDataFail() {
        // On failure pageNum and data stay as they were, so the next load-more asks for the same
        // page again.
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();

    }
}
