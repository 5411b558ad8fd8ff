/*
 * Shows the current user's collected goods lists as a paged vertical list with pull-to-refresh and
 * load-more. initViews wires the RecyclerView to an adapter that shares the data2 list, then
 * initData attaches the refresh listeners, wraps the content view in a LoadSir state layer and
 * fires the first request. Each loadData call posts a JSON body for the page held in pageNum.
 * loadSuccess replaces data2 on page 1 and appends to it on later pages, and loadFail switches to
 * the error state. pageNum is shared by all paths: refresh and reload reset it to 1, and load-more
 * increments it before requesting.
 */
package com.vise.bledemo.fragment.community.CollectionGoodlistFragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.EmptyCallback;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.community.LoadingFragmentCallback;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.productground.goodslistdetail.GoodsListDetailActivity;
import com.vise.bledemo.fragment.BaseFragment;
import com.vise.bledemo.fragment.community.CollectionGoodlistFragment.adapter.GoodsListRecyclerAdapter2;
import com.vise.bledemo.fragment.community.CollectionGoodlistFragment.bean.CollectionGoodlist;
import com.vise.bledemo.fragment.community.CollectionGoodlistFragment.bean.CollectionGoodlistBaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionGoodlistFragment extends BaseFragment {
    private static final String TAG = "CGf";
    private RecyclerView rv_list;

    /**
     * The adapter holds this same list object, so it is only changed in place with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<CollectionGoodlist> data2 = new ArrayList<>();
    private GoodsListRecyclerAdapter2 mGoodsListRecyclerAdapter;
    /**
     * 1-based index of the page most recently asked for, not of the last page that loaded.
     */
    private int pageNum = 1;
    private String userId;
    private LoadService loadService;
    private SmartRefreshLayout sm_refresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goodlist_collection;
    }


    @Override
    protected void initViews() {
        rv_list = (RecyclerView) find(R.id.rv_list);
        sm_refresh = (SmartRefreshLayout) find(R.id.sm_refresh);

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter keeps a reference to data2 rather than a copy, which is why
        // notifyDataSetChanged after changing data2 is enough to redraw the rows.
        mGoodsListRecyclerAdapter = new GoodsListRecyclerAdapter2(rv_list, getContext(), data2);
        rv_list.setAdapter(mGoodsListRecyclerAdapter);
        mGoodsListRecyclerAdapter.setOnItemClickLisnter(new GoodsListRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(CollectionGoodlist item) {
                // The int id is joined to an empty string because startActivity takes the id as a
                // String.
                GoodsListDetailActivity.startActivity(getContext(), "" + item.getId());
            }
        });

        // This must run after the adapter is created, because the first response reaches
        // loadSuccess, which notifies mGoodsListRecyclerAdapter.
        initData();
    }

    private void initData() {
        userId = new UserInfo(getContext()).getUser_id();
        sm_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshlayout) {
                        // The page number is incremented before the request, so after page 1 a
                        // load-more asks for page 2.
                        pageNum++;
                        loadData();
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        pageNum = 1;
                        loadData();
                    }
                }
        );

        // register wraps contentView in a layout that can swap between loading, empty, error and
        // content. The reload listener retries from page 1 when the user taps one of the state
        // views.
        loadService = new LoadSir.Builder().addCallback(new LoadingFragmentCallback())
                .addCallback(new EmptyCallback()).addCallback(new ErrorCallback()).build().register(contentView, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        ToastUtil.show("加载中...");
                        pageNum = 1;
                        loadData();
                    }
                });
        // From here on contentView points at the LoadSir wrapper, which holds the original view
        // plus the state views, rather than at the bare layout.
        this.contentView = loadService.getLoadLayout();

        // The loading state stays up until loadSuccess or loadFail replaces it.
        loadService.showCallback(LoadingFragmentCallback.class);

        loadData();

    }

    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getContext()).getUser_id());

        // The page is captured in a final local so the callback applies the response to the page
        // that was requested, even if a refresh or load-more changes pageNum while this request is
        // in flight.
        final int requestedPage = pageNum;
        map.put("pageNum", requestedPage);
        // Fixed page size of 20 items per request.
        map.put("pageSize", 20);
        String requestJson = new JSONObject(map).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/productSquare/collectionDetailedList", requestJson, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // Any exception while parsing or applying the response, including malformed JSON
                // from Gson, ends in the error state instead of escaping the callback.
                try {

                    loadSuccess(requestedPage,result);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadFail();
                }
            }

            @Override
            public void error(String result) {
                Log.d("响应数据err", result);
                loadFail();
            }
        });

    }

    private void loadFail() {
        Log.d(TAG, "loadFail: ");

        // The error state is shown whether the failure came from a first load, a refresh or a
        // load-more. Both finish calls run so that whichever spinner is active stops.
        loadService.showCallback(ErrorCallback.class);
        sm_refresh.finishLoadMore();
        sm_refresh.finishRefresh();
    }

    private void loadSuccess(int pageNum, String result) {
        // The content view is shown first. For an empty page 1 the empty state replaces it below.
        loadService.showSuccess();
        sm_refresh.finishLoadMore();
        sm_refresh.finishRefresh();
        Log.d("响应数据", result);
        CollectionGoodlistBaseBean mBaseBean = new Gson().fromJson(result, CollectionGoodlistBaseBean.class);



        Log.d(TAG, "loadSuccess: " + mBaseBean);



        // Page 1 replaces the whole list. If the payload or its data is null or has no items, the
        // empty state is shown and data2 is left as it was.
        if (pageNum == 1) {
            Log.d(TAG, "loadSuccess: 1");
            if (mBaseBean == null || mBaseBean.getData() == null || mBaseBean.getData().size() == 0) {
                loadService.showCallback(EmptyCallback.class);
                Log.d(TAG, "loadSuccess: 2");
                return;
            }

            data2.clear();
            data2.addAll(mBaseBean.getData());
            Log.d(TAG, "loadSuccess: 3");
        } else {
            Log.d(TAG, "loadSuccess: 4");
            // Later pages are appended after the existing rows, with no check for an empty result.
            data2.addAll(mBaseBean.getData());

        }
        // Redraws every row, covering both the replace and the append case.
        mGoodsListRecyclerAdapter.notifyDataSetChanged();
        Log.d(TAG, "loadSuccess: 5");
    }

}
