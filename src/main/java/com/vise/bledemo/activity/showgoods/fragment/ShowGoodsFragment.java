/*
 * Shows a paged, pull-to-refresh single-column list of goods for one category, requesting pages
 * through DataPresent and handling the results in getDataSuc and getDataFail. initView sets up the
 * list, adapter, refresh listeners and a LoadSir wrapper from the default LoadSir configuration;
 * the presenter is created on the first lazy onFragmentLoad, after which refresh, load-more and
 * reload can send requests. pageNum is the shared cursor: initData, refresh and reload put it back
 * to 1, and each successful response advances it. Tab visibility changes are reported through
 * SettingRequestService, and item and buy clicks open the detail screen or a routing path.
 */
package com.vise.bledemo.activity.showgoods.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.util.GetInfoUtil;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.showgoods.fragment.adapter.ShowGoodsRecyclerAdapter;
import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.activity.showgoods.fragment.mvp.DataContract;
import com.vise.bledemo.activity.showgoods.fragment.mvp.DataPresent;
import com.vise.bledemo.activity.showgoods.showGoodsDetail.ShowGoodsDetailActivity;
import com.vise.bledemo.base.LazyBaseFragment;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowGoodsFragment extends LazyBaseFragment implements DataContract.IView, ShowGoodsRecyclerAdapter.OnItemClickListener {

    RecyclerView recyclerView;
    private ShowGoodsRecyclerAdapter mShowGoodsRecyclerAdapter;
    private int pageNum = 1;
    private SmartRefreshLayout sm_refresh;
    private List<ShowGoodsBean> showGoodsList;
    private DataPresent mPresent;
    private LoadService loadService;
    private String user_id;
    private String categoryId;
    private int androidVersioncode;

    /**
     * Returns the Fragment type, so callers needing ShowGoodsFragment members must cast;
     * getFragmentTag later reads categoryName from these arguments.
     */
    public static Fragment newInstance(String c,String categoryName) {
        ShowGoodsFragment fragment = new ShowGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", c);
        bundle.putString("categoryName", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // getFragmentTag reads the arguments, so even this first log line needs them to be
        // non-null.
        Log.d(getFragmentTag(),"initView: ShowGoodsFragment");
        showGoodsList = new ArrayList<>();
        if (getArguments() != null) {
            categoryId = getArguments().getString("categoryId");
        }
        // A missing or empty categoryId falls back to "13" here, not the "1" used by
        // ShowGoods2Fragment.
        if (categoryId==null ||categoryId.equals("")){
            categoryId = "13";
        }

        user_id =  new UserInfo(getActivity()).getUser_id();
        androidVersioncode = GetInfoUtil.getVersionCode(getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        sm_refresh = (SmartRefreshLayout) view.findViewById(R.id.sm_refresh);

        // This single-column LinearLayoutManager stays in place; no grid manager replaces it.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShowGoodsRecyclerAdapter = new ShowGoodsRecyclerAdapter(recyclerView, getContext(), showGoodsList);
        recyclerView.setAdapter(mShowGoodsRecyclerAdapter);
        mShowGoodsRecyclerAdapter.setOnItemClickLisnter(this);
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Sends the pageNum already advanced by getDataSuc, so after the first page
                // arrives this asks for page 2.
                mPresent.getData(categoryId, 0, user_id, pageNum, 10, androidVersioncode);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                mPresent.getData(categoryId, 0, user_id, pageNum, 10, androidVersioncode);
            }
        });
        // LoadSir.getDefault() takes its state callbacks from the app-wide default configuration
        // rather than a local builder; the reload listener restarts from page 1.
        loadService = LoadSir.getDefault().register(view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                pageNum = 1;
                mPresent.getData(categoryId, 0, user_id, pageNum, 10, androidVersioncode);
            }
        });
        rootView = loadService.getLoadLayout();
    }

    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
        initData();
    }

    @Override
    protected String getFragmentTag() {
        return "ShowGoodsFragment" + getArguments().getString("categoryName");
    }

     /**
      * TAG stays fixed in this class, while getFragmentTag builds a per-category tag, so log lines
      * use both names.
      */
     String TAG = "showGoodsFragment";

    private void initData() {
        Log.d(TAG,"initData: ");
        mPresent = new DataPresent(this);//实例化
        pageNum = 1;
        // Passes the literal 1 with pageNum at 1, so the response is handled as a first page.
        mPresent.getData(categoryId, 0, user_id, 1, 10, androidVersioncode);
    }

    @Override
    public void getDataSuc(List<ShowGoodsBean> list) {
        Log.d(getFragmentTag(), "getDataSuc: size！！！！" + (list == null ? "NULL" : list.size() + ",pageNum:" + pageNum));
        loadService.showSuccess();
        Log.d(getFragmentTag(), "getDataSuc: loadService.showSuccess()");
        // A pageNum of 1 marks a first page: old items are cleared and the new list replaces them,
        // and an empty or null first page switches to the empty state after showSuccess.
        if (pageNum == 1) {
            Log.d(getFragmentTag(), "getDataSuc: size！！！！" + (list == null ? "NULL" : list.size() + ",pageNum:" + pageNum));
            showGoodsList.clear();
            if (list == null || list.size() == 0) {
                loadService.showCallback(EmptyCallback.class);
                Log.d(getFragmentTag(), "getDataSuc: loadService.showCallback(EmptyCallback)");
            }
        }
        if (list != null) {
            showGoodsList.addAll(list);
        }
        Log.d(getFragmentTag(), "getDataSuc:showGoodsList size！！！！" + (showGoodsList == null ? "NULL" : showGoodsList.size() + ",showGoodsList:" + pageNum));
        mShowGoodsRecyclerAdapter.notifyDataSetChanged();
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        // Advanced even when the list is null or empty; if page 2 comes back empty pageNum becomes
        // 3.
        pageNum++;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //tab可见 事件
            SettingRequestService.addBuriedPoint(getContext(), 2, 1, 10620, "");
        }else{
            SettingRequestService.addBuriedPoint(getContext(), 2, 0, 10620, ""+categoryId);
        }
    }

    @Override
    public void getDataFail() {
        Log.d(getFragmentTag(), "getDataFail: ");
        sm_refresh.finishRefresh();
        sm_refresh.finishLoadMore();
        // The error state appears only when no items are shown; a failed refresh or load-more
        // keeps existing items and leaves pageNum unchanged, so a retry asks for the same page.
        if (showGoodsList.isEmpty()) {
            loadService.showCallback(ErrorCallback.class);
        }
        Log.d(getFragmentTag(), "getDataSuc: loadService.showCallback(EmptyCallback)");
    }

    @Override
    public void onItemClick(ShowGoodsBean cardListEntity) {
        Log.d(TAG,"onItemClick: ");
        ShowGoodsDetailActivity.startActivity(getActivity(),""+cardListEntity.getGoodsId());
    }

    @Override
    public void onItemBuyClick(ShowGoodsBean cardListEntity) {
        // The discount routing path wins whenever it is non-null, even if empty; only a null
        // discount path falls back to the plain routing path.
        Log.d(TAG,"onItemBuyClick: "+(cardListEntity.getGoodsDiscountRoutingPath()==null ? cardListEntity.getGoodsRoutingPath() :  cardListEntity.getGoodsDiscountRoutingPath()));
        GoToWXAydoMall.jumpToUp(getActivity(), cardListEntity.getGoodsDiscountRoutingPath() == null ? cardListEntity.getGoodsRoutingPath() : cardListEntity.getGoodsDiscountRoutingPath());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy: ");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_show_goods;
    }

}
