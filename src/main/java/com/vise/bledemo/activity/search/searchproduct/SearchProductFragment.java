/*
 * Shows paged product search results for a search term in a RecyclerView, with loading, empty and
 * error views managed by LoadSir. initView reads the starting term from the arguments and wraps
 * the view in a LoadService that shows loading; initData reads the user id, subscribes to the
 * "searchContent" bus channel, creates DataPresent, requests page 1 and wires pull-to-refresh and
 * load-more. Results come back through the DataContract.IView callbacks getDataSuc and
 * getDataFail. pageNum is the shared paging state: a new term, a refresh or a reload resets it to
 * 1, and each successful page increments it, so page 1 replaces the list and later pages append.
 */
package com.vise.bledemo.activity.search.searchproduct;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.community.LoadingFragmentCallback;
import cn.prilalix.util.LiveDataBus;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.search.searchproduct.adapter.SearchProductRecyclerAdapter;
import com.vise.bledemo.activity.search.searchproduct.mvp.DataContract;
import com.vise.bledemo.activity.search.searchproduct.mvp.DataPresent;
import com.vise.bledemo.base.BaseFragment;
import com.vise.bledemo.database.searchproduct.SearchProductBean;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchProductFragment extends BaseFragment implements DataContract.IView {



    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Wraps the fragment's view and switches between the loading, empty, error and content states.
     */
    private LoadService loadService;

    private RecyclerView rv_list;
    private SearchProductRecyclerAdapter topicRecommandRecyclerAdapter;
    public String userId;
    private SmartRefreshLayout sm_refresh;
    /**
     * Current search term, sent with every page request.
     */
    private String searchContent;
    private DataPresent dataPresent;
    /**
     * Next page to request; pageSize fixes the page size at 10 items.
     */
    int pageNum = 1;
    int pageSize = 10;
    final String TAG ="TopicRecommandFragment";
    public SearchProductFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param content Parameter 1.
     * @return A new instance of fragment SearchProductFragment.
     */
    public static SearchProductFragment newInstance(String content) {
        SearchProductFragment fragment = new SearchProductFragment();
        Bundle args = new Bundle();
        args.putString("searchContent", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            searchContent = getArguments().getString("searchContent");
        }
        rv_list = (RecyclerView) mView.findViewById(R.id.rv_list);
        sm_refresh = (SmartRefreshLayout) mView.findViewById(R.id.sm_refresh);
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingFragmentCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build()
                .register(mView, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        ToastUtil.show("加载中...");
                        pageNum = 1;
                        // A reload from the empty or error view restarts at page 1; it uses
                        // dataPresent, which initData creates, so it depends on initData having
                        // run.
                        dataPresent.getData(userId, pageNum, pageSize, 0, searchContent);

                    }
                });
        loadService.showCallback(LoadingFragmentCallback.class);
        // mView is reassigned to the layout LoadSir built around the original view.
        mView = loadService.getLoadLayout();
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: ");
        userId= new UserInfo(getContext()).getUser_id();

        // The observer is bound to this fragment's lifecycle; null or empty terms are ignored, and
        // a new term restarts paging at page 1 and shows the loading view.
        LiveDataBus.get().with("searchContent", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null && !s.equals("")) {
                    //搜索商品
                    Log.d(TAG, "onEditorAction: " + "et_search.getText().toString()" + s);
                    searchContent = s;
                    pageNum = 1;
                    dataPresent.getData(userId, pageNum, pageSize, 0, searchContent);
                    if (loadService != null)
                        loadService.showCallback(LoadingFragmentCallback.class);
                }
            }
        });
        //加载数据
        dataPresent = new DataPresent(this);
        // First request, with the term from the arguments, which stays null when none was passed.
        dataPresent.getData(userId, pageNum, pageSize, 0, searchContent);

        // Load-more leaves pageNum alone because getDataSuc already advanced it past the last page
        // received.
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多操作
                dataPresent.getData(userId, pageNum, pageSize, 0, searchContent);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新操作
                pageNum = 1;
                // Refresh resets to page 1 so getDataSuc clears the list before adding the reply.
                dataPresent.getData(userId, pageNum, pageSize, 0, searchContent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_list.setLayoutManager(manager);
        // The adapter gets the same list object that getDataSuc fills, so clearing and appending
        // plus notifyDataSetChanged update the screen.
        topicRecommandRecyclerAdapter = new SearchProductRecyclerAdapter(rv_list, getContext(), mSearchProductBean);
        rv_list.setAdapter(topicRecommandRecyclerAdapter);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_product;
    }

    /**
     * Accumulated results across pages, shared with the adapter.
     */
    List<SearchProductBean> mSearchProductBean = new ArrayList<>();

    @Override
    public void getDataSuc(List<SearchProductBean> searchProductBean) {
        Log.d(TAG, "getDataSuc: size  "+ searchProductBean.size());
        for (SearchProductBean ssearchProductBean: searchProductBean)
        {
            Log.d(TAG, "ssearchProductBean" + ssearchProductBean.toString());
        }

        loadService.showSuccess();
        // On page 1 old results are cleared, and an empty reply replaces the success view shown
        // just before with the empty view; for a term with no matches, pageNum still becomes 2
        // afterwards.
        if (pageNum == 1) {
            Log.d(TAG, "getDataSuc: size2"+ searchProductBean.size());
            mSearchProductBean.clear();
            if (searchProductBean == null || searchProductBean.size() == 0) {
                loadService.showCallback(EmptyCallback.class);
            }
        }
        Log.d(TAG, "getDataSuc: size3"+mSearchProductBean.size());
        // Later pages append, so after pages 1 and 2 of 10 items each the list holds 20 entries.
        mSearchProductBean.addAll(searchProductBean);
        topicRecommandRecyclerAdapter.notifyDataSetChanged();
        // One callback serves both refresh and load-more, so both indicators are finished and
        // whichever is active stops.
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        // Advances to the next page; after page 1 succeeds, pageNum is 2, so the next load-more
        // asks for page 2.
        pageNum++;
    }

    @Override
    public void getDataFail() {
        // Shows the error view, whose reload listener restarts at page 1.
        loadService.showCallback(ErrorCallback.class);
    }
}
