/*
 * Shows a paged list of RelativeMe items for the current user. A SmartRefreshLayout drives
 * pull-to-refresh and load-more, and LoadSir swaps in the empty and reload screens. Every fetch
 * goes through RelativeMePresenter, which answers by calling getGoodsSuccess or getGoodsError on
 * this activity. The shared pageNum field ties the flow together: refresh and reload reset it to
 * 1, and each non-empty page advances it. When pageNum is 1, results replace the list, and an
 * empty or failed answer shows the empty screen. Pages are requested ten items at a time for the
 * user id from UserInfo.
 */
package com.vise.bledemo.activity.other.relativeme;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.prilalix.loadsir.EmptyCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.other.relativeme.adapter.RelativeMeContract;
import com.vise.bledemo.activity.other.relativeme.adapter.RelativeMePresenter;
import com.vise.bledemo.activity.other.relativeme.adapter.RelativeMeRecyclerViewAdapter;
import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.bean.relativeme.RelativeMeRequestBody;
import com.vise.bledemo.utils.SetStatusBarUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RelativeMeV5Activity extends BaseActivity implements RelativeMeContract.IHomeView {

    private RelativeMePresenter mRelativeMePresenter;
    /**
     * Filled in place by getGoodsSuccess, which clears it on page 1 and appends otherwise, then
     * notifies the adapter it was handed to.
     */
    List<RelativeMe> data;
    /**
     * Next page to request, starting at 1; it is advanced only after a non-empty page arrives.
     */
    int pageNum = 1;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ProgressBar progess_bar;
    private RelativeMeRecyclerViewAdapter relativeMeRecyclerViewAdapter;

    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, RelativeMeV5Activity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relative_me_v5;
    }

    private LoadService loadService;

    @Override
    protected void initViews() {
        SetStatusBarUtils.init(this, R.color.white, false, false);
        mSmartRefreshLayout = (SmartRefreshLayout) find(R.id.mSmartRefreshLayout);
        RecyclerView recycleview_relativeme = (RecyclerView) find(R.id.recycleview_relativeme);
        progess_bar = (ProgressBar) find(R.id.progess_bar);
        // A staggered grid with a single vertical span lays the items out as a one-column list.
        recycleview_relativeme.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        data = new ArrayList<>();
        relativeMeRecyclerViewAdapter = new RelativeMeRecyclerViewAdapter(recycleview_relativeme, this, data);
        recycleview_relativeme.setAdapter(relativeMeRecyclerViewAdapter);
        mRelativeMePresenter = new RelativeMePresenter(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests pageNum as it stands, because it already points past the last page
                // loaded, e.g. after pages 1 and 2 have arrived it is 3.
                mRelativeMePresenter.getData(new RelativeMeRequestBody(pageNum, 10, new UserInfo(getContext()).getUser_id()));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //开始重新加载
                pageNum = 1;
                // The list is not cleared here; the old items stay on screen until a non-empty
                // page 1 arrives and getGoodsSuccess clears them.
                mRelativeMePresenter.getData(new RelativeMeRequestBody(pageNum, 10, new UserInfo(getContext()).getUser_id()));
            }
        });
        // Registering the activity lets LoadSir replace its content with callback screens;
        // onReload runs when the user taps such a screen and restarts from page 1.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                pageNum = 1;
                mRelativeMePresenter.getData(new RelativeMeRequestBody(pageNum, 10, new UserInfo(getContext()).getUser_id()));
            }
        });
        // The first load asks for page 1 directly, which matches pageNum's starting value.
        mRelativeMePresenter.getData(new RelativeMeRequestBody(1, 10, new UserInfo(this).getUser_id()));
    }

    /**
     * Ends both the refresh and the load-more animations, because the same result callbacks serve
     * both gestures and do not know which one started the request.
     */
    public void stopLoad() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void getGoodsSuccess(List<RelativeMe> relatvieMeList) {
        // A null list is logged as size 0.
        Log.d("tag", "getGoodsSuccess: " + (relatvieMeList == null ? 0 : relatvieMeList.size()));
        if (relatvieMeList != null && relatvieMeList.size() != 0) {
            //网络状态
            loadService.showSuccess();
            // Clearing only on page 1 makes a refresh replace the list while later pages append.
            // Example: three pages of 10 give 30 items and leave pageNum at 4.
            if (pageNum == 1) {
                data.clear();
            }
            pageNum++;
            progess_bar.setVisibility(View.GONE);
            stopLoad();
            data.addAll(relatvieMeList);
            relativeMeRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list leaves pageNum unchanged, so the next load-more asks for the
            // same page again; on page 1 the empty screen is shown instead.
            ToastUtil.show("没有更多数据了");
            progess_bar.setVisibility(View.GONE);
            stopLoad();
            if (pageNum == 1)
                loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void getGoodsError(Throwable t) {
        progess_bar.setVisibility(View.GONE);
        stopLoad();
        // On page 1 there is nothing to show, so the empty screen appears; on later pages the
        // loaded items stay and only a toast is shown.
        if (pageNum == 1)
            loadService.showCallback(EmptyCallback.class);
        else
            ToastUtil.show("服务器在开小差，稍后重试");
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Gives the anonymous listeners above a reference to the activity, since inside them this
     * refers to the listener.
     */
    private Context getContext() {
        return this;
    }
}
