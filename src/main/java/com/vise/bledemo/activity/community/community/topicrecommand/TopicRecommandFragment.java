/*
 * Shows a paged, pull-to-refresh list of recommended topics for the current user. initView finds
 * the list and refresh views and wraps the root in a LoadSir layout that starts on the loading
 * page. initData reads the user id, creates the presenter, asks for page 1, then wires refresh and
 * load-more. pageNum is the shared paging cursor: refresh and reload set it to 1, each success
 * appends to mTopicAndChannelList and advances it, and a failure leaves it unchanged so a retry
 * asks for the same page.
 */
package com.vise.bledemo.activity.community.community.topicrecommand;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.community.LoadingFragmentCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.community.topicrecommand.adapter.TopicRecommandRecyclerAdapter;
import com.vise.bledemo.activity.community.community.topicrecommand.mvp.DataContract;
import com.vise.bledemo.activity.community.community.topicrecommand.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.bean.community.topicrecommand.TopicRecommand;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TopicRecommandFragment extends BaseFragment implements DataContract.IView {


    private LoadService loadService;
    private SmartRefreshLayout sm_refresh;
    private RecyclerView rv_list;
   private TopicRecommandRecyclerAdapter topicRecommandRecyclerAdapter;
   private DataPresent dataPresent;

    public String userId ;
    /**
     * Page to request next, starting at 1; the pageSize of 5 is sent with every request.
     */
    int pageNum=1;
    int pageSize=5;

    List<TopicRecommand> mTopicAndChannelList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        rv_list= (RecyclerView) mView.findViewById(R.id.rv_list);
        sm_refresh= (SmartRefreshLayout) mView.findViewById(R.id.sm_refresh);

        loadService = new LoadSir.Builder()
                .addCallback(new LoadingFragmentCallback()) //加载
                .addCallback(new EmptyCallback())   //空数据
                .addCallback(new ErrorCallback())   //错误
                .build().register(mView, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // Tapping the empty or error page restarts from page 1, so getDataSuc
                        // treats the reply as a fresh list.
                        ToastUtil.show("加载中...");
                        pageNum=1;
                        dataPresent.getData(userId,pageNum,pageSize);
                    }
                });
        loadService.showCallback(LoadingFragmentCallback.class);
        //重新赋值它的root view
        mView = loadService.getLoadLayout();

    }
    final String TAG = "TopicRecommandFragment";

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        userId=new UserInfo(getContext()).getUser_id();
        dataPresent=new DataPresent(this);
        dataPresent.getData(userId,pageNum,pageSize);




        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageNum, which the last success already advanced;
                // for example, after page 1 succeeds it asks for page 2.
                dataPresent.getData(userId,pageNum,pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                dataPresent.getData(userId,pageNum,pageSize);
            }
        });
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(manager);

         topicRecommandRecyclerAdapter = new TopicRecommandRecyclerAdapter(rv_list, getContext(), mTopicAndChannelList);
         rv_list.setAdapter(topicRecommandRecyclerAdapter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_topic_recommand;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }



    @Override
    public void getDataSuc(List<TopicRecommand> mData) {

        Log.d(TAG, "getDataSuc: size"+(mData==null?0:mData.size()));
        // Page 1 replaces the list: the status page is cleared first, and an empty first page
        // switches to the empty page instead of showing a blank list.
        if (pageNum==1){
            loadService.showSuccess();
            mTopicAndChannelList.clear();
            if (mData==null||mData.size()==0){
                loadService.showCallback(EmptyCallback.class);
            }
        }

        Log.d(TAG, "getDataSuc: size"+(mData==null?0:mData.size()));
        if (mData!=null){
            mTopicAndChannelList.addAll(mData);
        }
        topicRecommandRecyclerAdapter.notifyDataSetChanged();
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();

        // Advanced even when the page came back empty, so the next load-more asks for the
        // following page.
        pageNum++;

    }

    @Override
    public void getDataFail() {
        // Only a failed first page replaces the content with the error page; a failed later page
        // keeps the rows already shown and the same pageNum.
        if (pageNum==1){
            loadService.showCallback(ErrorCallback.class);
        }
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
    }
}
