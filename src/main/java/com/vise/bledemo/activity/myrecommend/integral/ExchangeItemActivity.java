/*
 * Paged list of the user's exchange records. Pages of pageSize items are requested from
 * IntegralRequestService starting at pageNum 1. Each success appends to the list the adapter
 * shows, and pageNum moves on only when a full page arrives. The first load, pull-to-refresh and
 * the error view's retry all start again from page 1, and a first-page failure swaps the empty
 * view for an error view. Tapping a row or its button fetches that gift's details and opens
 * ExchangeDetailsActivity with them. Buried points are sent on resume and pause.
 */
package com.vise.bledemo.activity.myrecommend.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.myrecommend.integral.adapter.ExchangeItemAdapter;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.GiftInfoBean;
import com.vise.bledemo.bean.MineGiftsBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.IntegralRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 兑换记录的item页面
 */
public class ExchangeItemActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvNumber;
    private RecyclerView rvList;
    private ExchangeItemAdapter exchangeItemAdapter;
    //网络请求类
    private IntegralRequestService requestService;
    //每页条数
    private int pageSize = 10;
    //页码
    private int pageNum = 1;
    /**
     * Handed to the adapter in initData. Page results are appended here, while first-page reloads
     * clear exchangeItemAdapter.getData(), so both must be this one list.
     */
    private List<MineGiftsBean.DataBean> list = new ArrayList<>();
    private SwipeRefreshLayout swipeRefresh;
    private Space space;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        space = (Space) findViewById(R.id.space);
        setStatusBarHeight(space);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.bg_swipe_refresh);
    }

    @Override
    protected void initData() {
        requestService = new IntegralRequestService(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        exchangeItemAdapter = new ExchangeItemAdapter(list);
        View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null);
        // The empty view shows while there are no rows. addErrorView replaces it when the first
        // page fails.
        exchangeItemAdapter.setEmptyView(inflate);
        rvList.setAdapter(exchangeItemAdapter);
        getMineGifts(pageNum);
    }

    @Override
    protected void initClick() {
        // Load-more asks for pageNum, which already points at the next page because it was raised
        // after the last full page.
        exchangeItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMineGifts(pageNum);
            }
        });

        exchangeItemAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row tap and a tap on its tv_button both fetch details with that row's coupon
                // code and gift id.
                getGiftInfo(exchangeItemAdapter.getData().get(position).getCouponCode(), exchangeItemAdapter.getData().get(position).getGiftId());
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting refreshing first makes getMineGifts skip the progress dialog, and later
                // stop the spinner instead of cancelling a dialog.
                swipeRefresh.setRefreshing(true);
                pageNum = 1;
                getMineGifts(pageNum);
            }
        });

        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                finish();
            }
        });

        // Child clicks on tv_button are delivered only after the id is registered here.
        exchangeItemAdapter.addChildClickViewIds(R.id.tv_button);
        exchangeItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View views, int position) {
                if (views.getId() == R.id.tv_button) {
                    getGiftInfo(exchangeItemAdapter.getData().get(position).getCouponCode(), exchangeItemAdapter.getData().get(position).getGiftId());
                }
            }
        });
    }


    /**
     * A progress dialog stays up until either callback runs. On a true flag, the gift's data
     * object is passed as an extra to the details screen; otherwise the server message is shown. A
     * parse failure is swallowed with no message.
     */
    private void getGiftInfo(String couponCode, int giftId) {
        CProgressDialogUtils.showProgressDialog(this);
        requestService.getGiftInfo(couponCode, giftId, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    GiftInfoBean giftInfoBean = new Gson().fromJson(data, GiftInfoBean.class);
                    if (giftInfoBean.isFlag()) {
                        Intent intent = new Intent(ExchangeItemActivity.this, ExchangeDetailsActivity.class);
                        intent.putExtra("GiftInfoBean", giftInfoBean.getData());
                        startActivity(intent);
                    } else {
                        ToastUtil.showMessage(giftInfoBean.getMessage());
                    }

                } catch (Exception ignored) {

                }

            }

            @Override
            public void error(String errMsg) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    /**
     * pageNumber is what gets sent, but the success path reads the field pageNum, so every caller
     * here passes pageNum. While a refresh spinner is showing, no progress dialog is added.
     */
    private void getMineGifts(int pageNumber) {
        if (!swipeRefresh.isRefreshing()) {
            CProgressDialogUtils.showProgressDialog(this);
        }
        requestService.getMineGifts(pageNumber, pageSize, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                // On page 1 the old rows are cleared before the new ones are added, so a refresh
                // replaces the list instead of duplicating it.
                if (pageNum == 1) {
                    exchangeItemAdapter.getData().clear();
                }

                // Dismisses whichever indicator the request started with, matching the refreshing
                // check at the top.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    CProgressDialogUtils.cancelProgressDialog();
                }

                try {
                    MineGiftsBean mineGiftsBean = new Gson().fromJson(data, MineGiftsBean.class);
                    if (mineGiftsBean.isFlag()) {
                        // An empty page leaves pageNum unchanged and ends load-more.
                        if (mineGiftsBean.getData().size() > 0) {
                            list.addAll(mineGiftsBean.getData());
                            // Example: with pageSize 10, a page of 7 rows ends load-more and
                            // leaves pageNum unchanged, while a page of 10 rows moves pageNum from
                            // 1 to 2 for the next load.
                            if (mineGiftsBean.getData().size() < pageSize) {
                                exchangeItemAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                pageNum++;
                                exchangeItemAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            exchangeItemAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A false flag or a parse error shows the error view only on page 1 and
                        // marks load-more as failed.
                        addErrorView();
                        exchangeItemAdapter.getLoadMoreModule().loadMoreFail();
                        ToastUtil.showMessage(mineGiftsBean.getMessage());
                    }
                } catch (Exception ignored) {
                    addErrorView();
                    exchangeItemAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Redraws after every outcome, failures included, so a swapped empty or error view
                // appears.
                exchangeItemAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String errMsg) {
                // Transport failures get the same cleanup as a false flag, without the toast.
                addErrorView();
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                exchangeItemAdapter.getLoadMoreModule().loadMoreFail();
                exchangeItemAdapter.notifyDataSetChanged();
            }
        });
    }

    private void addErrorView() {
        // Only a first-page failure replaces the empty view. Later pages keep their rows and rely
        // on the load-more failure state.
        if(pageNum == 1){
            exchangeItemAdapter.removeEmptyView();
            View inflate = LayoutInflater.from(this).inflate(R.layout.adapter_error_view, null);
            inflate.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The retry sets refreshing first so getMineGifts uses the spinner instead of
                    // a dialog, then starts again from page 1.
                    swipeRefresh.setRefreshing(true);
                    pageNum = 1;
                    getMineGifts(pageNum);
                }
            });
            exchangeItemAdapter.setEmptyView(inflate);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause sends the same call, with 0 instead of 1 as the third argument.
        SettingRequestService.addBuriedPoint(this, 2, 1, 40230);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 40230);
    }
}
