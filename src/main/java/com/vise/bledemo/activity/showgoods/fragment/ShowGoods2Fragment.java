/*
 * Shows a paged, pull-to-refresh two-column grid of goods for one category, requesting pages
 * through DataPresent and taking the results back in getDataSuc or getDataFail. initView builds
 * the list, adapter, refresh listeners and a LoadSir wrapper that starts in the loading state,
 * while the presenter is created only in initData on the first lazy onFragmentLoad, so refresh,
 * load-more and reload rely on that having run first. pageNum is the cursor shared by every
 * request path: initData, refresh and reload put it back to 1, and each successful response
 * advances it. Item clicks open the detail screen and buy clicks open a routing path.
 */
package com.vise.bledemo.activity.showgoods.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.community.LoadingFragmentCallback;
import cn.prilalix.util.GetInfoUtil;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.showgoods.fragment.adapter.ShowGoods2RecyclerAdapter;
import com.vise.bledemo.activity.showgoods.fragment.adapter.ShowGoodsRecyclerAdapter;
import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.activity.showgoods.fragment.mvp.DataContract;
import com.vise.bledemo.activity.showgoods.fragment.mvp.DataPresent;
import com.vise.bledemo.activity.showgoods.showGoodsDetail.ShowGoodsDetailActivity;
import com.vise.bledemo.base.LazyBaseFragment;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowGoods2Fragment extends LazyBaseFragment implements DataContract.IView, ShowGoodsRecyclerAdapter.OnItemClickListener, ShowGoods2RecyclerAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    private ShowGoods2RecyclerAdapter mShowGoodsRecyclerAdapter;
    /**
     * Next page to request; set back to 1 by initData, refresh and reload, and advanced only in
     * getDataSuc.
     */
    private int pageNum = 1;
    private SmartRefreshLayout sm_refresh;
    private List<ShowGoodsBean> showGoodsList;
    private DataPresent mPresent;
    private LoadService loadService;
    private String user_id;
    private String categoryId;
    private int androidVersioncode;

    /**
     * Puts categoryId and categoryName into the arguments Bundle; getFragmentTag reads
     * categoryName from there, so the fragment needs these arguments set before any logging runs.
     */
    public static ShowGoods2Fragment newInstance(String c,String categoryName) {
        ShowGoods2Fragment fragment = new ShowGoods2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", c);
        bundle.putString("categoryName", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        showGoodsList = new ArrayList<>();
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
        // A missing or empty categoryId falls back to "1", so every request carries a category.
        if (categoryId==null ||categoryId.equals("")){
            categoryId = "1";
        }

        user_id =  new UserInfo(getActivity()).getUser_id();
        androidVersioncode = GetInfoUtil.getVersionCode(getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        sm_refresh = (SmartRefreshLayout) view.findViewById(R.id.sm_refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShowGoodsRecyclerAdapter = new ShowGoods2RecyclerAdapter(recyclerView, getContext(), showGoodsList);
        recyclerView.setAdapter(mShowGoodsRecyclerAdapter);
        // This two-column vertical StaggeredGridLayoutManager replaces the LinearLayoutManager set
        // above, so the grid is the layout that takes effect.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mShowGoodsRecyclerAdapter.setOnItemClickLisnter(this);
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends the current pageNum, which getDataSuc already moved past the
                // last page received: after the first page arrives pageNum is 2, so load-more asks
                // for page 2.
                mPresent.getData(categoryId, 0, user_id, pageNum, 10, androidVersioncode);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                mPresent.getData(categoryId, 0, user_id, pageNum, 10, androidVersioncode);
            }
        });
        // The locally built LoadSir service knows the loading, empty and error states; its reload
        // listener shows a toast and restarts from page 1.
        loadService = new LoadSir.Builder()
                .addCallback(new LoadingFragmentCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .build().register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        ToastUtil.show("加载中...");
                        pageNum = 1;
                        mPresent.getData(categoryId, 0, user_id, pageNum, 10, androidVersioncode);
                    }
                });
        loadService.showCallback(LoadingFragmentCallback.class);
        Log.d(getFragmentTag(),"initView: loadService.showCallback(LoadingFragmentCallback.class)");
        // rootView becomes LoadSir's load layout, which wraps the inflated view and swaps between
        // the state callbacks and the content.
        rootView = loadService.getLoadLayout();
    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        initData();
    }

    String TAG = "showGoodsFragment";
    @Override
    protected String getFragmentTag() {
        // Also overwrites TAG with the per-category tag, so logs written through TAG use
        // "showGoodsFragment" only until the first call; getArguments() must be non-null here.
        TAG = "ShowGoodsFragment" + getArguments().getString("categoryName");
        return "ShowGoodsFragment" + getArguments().getString("categoryName");
    }

    private void initData() {
        Log.d(getFragmentTag(),"initData: ");
        mPresent = new DataPresent(this);//实例化
        pageNum = 1;
        // Passes the literal 1 with pageNum already at 1, so getDataSuc treats the response as a
        // first page and then moves pageNum to 2.
        mPresent.getData(categoryId, 0, user_id, 1, 10, androidVersioncode);
    }

    @Override
    public void getDataSuc(List<ShowGoodsBean> list) {
        Log.d(getFragmentTag(), "getDataSuc: size！！！！" + (list == null ? "NULL" : list.size() + ",pageNum:" + pageNum));
        // showSuccess runs on every response; for an empty first page the empty state is shown
        // right after it, so the empty view is what stays on screen.
        loadService.showSuccess();
        Log.d(TAG, "getDataSuc:  loadService.showSuccess();");
        // A pageNum of 1 marks a first page from initData, refresh or reload: old items are
        // cleared so the new list replaces them, while later pages are appended.
        if (pageNum == 1) {
            Log.d(getFragmentTag(), "getDataSuc: size！！！！" + (list == null ? "NULL" : list.size() + ",pageNum:" + pageNum));
            showGoodsList.clear();
            if (list == null || list.size() == 0) {
                Log.d(getFragmentTag(), "getDataSuc: size！！！！" + (list == null ? "NULL" : list.size() + ",pageNum:" + pageNum));
                loadService.showCallback(EmptyCallback.class);
                Log.d(TAG, "getDataSuc: loadService.showCallback(EmptyCallback.class)");
            }
        }
        if (list != null) {
            showGoodsList.addAll(list);
        }
        Log.d(getFragmentTag(), "getDataSuc:showGoodsList size！！！！" + (showGoodsList == null ? "NULL" : showGoodsList.size() + ",showGoodsList:" + pageNum));
        mShowGoodsRecyclerAdapter.notifyDataSetChanged();
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        // Advanced even when the list is null or empty; for example, if page 3 comes back empty
        // pageNum becomes 4 and the next load-more asks for page 4.
        pageNum++;
    }

    @Override
    public void onItemClick(ShowGoodsBean cardListEntity) {
        Log.d(TAG,"onItemClick: ");
        ShowGoodsDetailActivity.startActivity(getActivity(),""+ cardListEntity.getGoodsId());
    }

    @Override
    public void onItemBuyClick(ShowGoodsBean cardListEntity) {
        // Uses the discount routing path and falls back to the plain one only when the discount
        // path is null; an empty discount string is still passed on.
        GoToWXAydoMall.jumpToUp(getContext(),  cardListEntity.getGoodsDiscountRoutingPath()==null ? cardListEntity.getGoodsRoutingPath() :  cardListEntity.getGoodsDiscountRoutingPath());
    }

    @Override
    public void getDataFail() {
        Log.d(getFragmentTag(),"getDataFail: ");
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        // The error state appears only when nothing is loaded; a failed refresh or load-more keeps
        // the items already shown, and pageNum is unchanged, so a retry asks for the same page.
        if (showGoodsList.isEmpty()) {
            loadService.showCallback(ErrorCallback.class);
        }
        Log.d(TAG, "getDataFail: loadService.showCallback(ErrorCallback.class)");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_show_goods2;
    }

}
