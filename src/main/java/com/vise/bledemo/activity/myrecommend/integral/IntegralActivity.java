/*
 * Shows the points center: the user's score, a paged list of redeemable gifts, and links to the
 * task, exchange and points-history screens. initData builds the adapter and requests page one.
 * The load-more listener requests later pages using curPage, which advances only after a full page
 * arrives. Tapping an open gift either jumps through its routing path, or fetches its details,
 * shows them in an ExchangeDetailsPop and, on confirm, submits the exchange and opens a result
 * screen chosen by the returned gift id. The score is refetched on every resume, and any TaskEvent
 * posted on the default EventBus closes the screen.
 */
package com.vise.bledemo.activity.myrecommend.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.UpgradeActivity;
import com.vise.bledemo.activity.myrecommend.integral.adapter.IntegralAdapter;
import com.vise.bledemo.activity.myrecommend.memberright.MemberRightActivity;
import com.vise.bledemo.activity.myrecommend.newbietask.NewbieTaskActivity;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.GiftInfoBean;
import com.vise.bledemo.bean.SearchGiftListBean;
import com.vise.bledemo.bean.SearchGiftViewBean;
import com.vise.bledemo.bean.UserScoreBean;
import com.vise.bledemo.event.TaskEvent;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.IntegralRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.VersionUtil;
import com.vise.bledemo.view.pop.integral.ExchangeDetailsPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 积分中心Activity
 */
public class IntegralActivity extends BaseActivity {

    private ImageView ivTopBg;
    private Space space;
    private ImageView ivBack;
    private TextView tvIntegralDetail;
    private ImageView ivMyIntegral;
    private TextView tvMyIntegral;
    private LinearLayout llCenter;
    private LinearLayout llJifen;
    private ImageView ivJifen;
    private LinearLayout llDuihuan;
    private ImageView ivDuihuan;
    private RecyclerView rvList;
    /**
     * Backing list handed to the adapter; each successful page is appended here before the adapter
     * is notified.
     */
    private List<SearchGiftListBean.DataBean> list = new ArrayList<>();
    private IntegralAdapter integralAdapter;
    private IntegralRequestService requestService;
    private int pageSize = 10;
    /**
     * Next page to request; it starts at 1 and grows only when a page returns exactly pageSize
     * items, so it also tells the code whether the first page is loading.
     */
    private int curPage = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this,false);
        // The status bar is made transparent with light mode turned off, and the Space is passed
        // to setStatusBarHeight; the same Space is looked up again two lines below.
        setStatusBarHeight(space = (Space) findViewById(R.id.space));
        ivTopBg = (ImageView) findViewById(R.id.iv_top_bg);
        space = (Space) findViewById(R.id.space);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvIntegralDetail = (TextView) findViewById(R.id.tv_integral_detail);
        ivMyIntegral = (ImageView) findViewById(R.id.iv_my_integral);
        tvMyIntegral = (TextView) findViewById(R.id.tv_my_integral);
        llCenter = (LinearLayout) findViewById(R.id.ll_center);
        llJifen = (LinearLayout) findViewById(R.id.ll_jifen);
        ivJifen = (ImageView) findViewById(R.id.iv_jifen);
        llDuihuan = (LinearLayout) findViewById(R.id.ll_duihuan);
        ivDuihuan = (ImageView) findViewById(R.id.iv_duihuan);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; between those calls onGetMessage receives
        // TaskEvent posts.
        EventBus.getDefault().register(this);
        requestService = new IntegralRequestService(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        integralAdapter = new IntegralAdapter(list);
        // Placeholder shown while the list is empty; addErrorView replaces it with an error view
        // when the first page fails.
        View view = LayoutInflater.from(this).inflate(R.layout.adapter_empty_view, null);
        integralAdapter.setEmptyView(view);
        rvList.setAdapter(integralAdapter);
        // Requests page 1, since curPage still holds its initial value here.
        searchGiftList(curPage);
    }

    @Override
    protected void initClick() {
        // 返回
        ivBack.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                finish();
            }
        });
        // 积分任务
        llJifen.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(IntegralActivity.this, NewbieTaskActivity.class));
            }
        });
        // 积分任务icon
        ivJifen.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(IntegralActivity.this, NewbieTaskActivity.class));
            }
        });
        // 兑换中心
        llDuihuan.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(IntegralActivity.this, ExchangeItemActivity.class));
            }
        });
        // 兑换中心icon
        ivDuihuan.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(IntegralActivity.this, ExchangeItemActivity.class));
            }
        });
        // 积分明细
        tvIntegralDetail.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                startActivity(new Intent(IntegralActivity.this, PointsDetailsActivity.class));
            }
        });

        // 长按积分明细：昵称含 biubiubiu 时进入会员权益
        tvIntegralDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                UserInfo userInfo = new UserInfo(getApplicationContext());
                if (userInfo.getNickname().contains("biubiubiu")) {
                    startActivity(new Intent(IntegralActivity.this, MemberRightActivity.class));
                    userInfo.getUser_id();
                }
                return true;
            }
        });

        // Requests the page held in curPage, which the previous full page already advanced; after
        // a failed page curPage is unchanged, so a retry asks for the same page again.
        integralAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                searchGiftList(curPage);
            }
        });
        integralAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
            @Override
            public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 是否开启，1为开启
                if (integralAdapter.getData().get(position).getIsOpen() != 1) {
                    ToastUtil.showMessage("该兑换暂未开放，敬请期待");
                    return;
                }
                // Gifts with a routing path are opened through GoToWXAydoMall.jumpToUp; the rest
                // fall back to fetching their details by giftId for the in-app exchange popup.
                if (integralAdapter.getData().get(position).getRoutingPath() != null) {
                    GoToWXAydoMall.jumpToUp(IntegralActivity.this, integralAdapter.getData().get(position).getRoutingPath());
                } else {
                    searchGiftView(integralAdapter.getData().get(position).getGiftId());
                }
            }
        });
    }

    // 获取用户分数
    private void getUserScore() {
        // Called from onResume, so tvMyIntegral is refreshed each time the screen returns to the
        // foreground; parse exceptions and request errors leave the old text in place without any
        // notice.
        requestService.getUserScore(new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                try {
                    UserScoreBean userScoreBean = new Gson().fromJson(result, UserScoreBean.class);
                    if (userScoreBean.isFlag()) {
                        tvMyIntegral.setText(userScoreBean.getData() + "");
                    } else {
                        ToastUtil.showMessage(userScoreBean.getMessage());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void error(String error) {
            }

        });
    }

    // 获取积分商品列表
    private void searchGiftList(int currentPage) {
        // Checks the field curPage rather than the parameter, so the blocking dialog appears only
        // while the first page loads; the success and error handlers close it under the same
        // check.
        if (curPage == 1) {
            CProgressDialogUtils.showProgressDialog(this);
        }
        requestService.searchGiftList(currentPage, pageSize, VersionUtil.getVersionCode(this), new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                if (curPage == 1) {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                try {
                    SearchGiftListBean searchGiftListBean = new Gson().fromJson(result, SearchGiftListBean.class);
                    if (searchGiftListBean.isFlag()) {
                        // A successful but empty page adds nothing, leaves curPage as it was and
                        // ends load-more.
                        if (searchGiftListBean.getData().size() > 0) {
                            list.addAll(searchGiftListBean.getData());
                            integralAdapter.notifyDataSetChanged();
                            // Example with pageSize 10: a page of 10 items moves curPage from 1 to
                            // 2 and keeps load-more open, while a page of 4 marks the end and
                            // leaves curPage unchanged.
                            if (searchGiftListBean.getData().size() < pageSize) {
                                integralAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                curPage++;
                                integralAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        } else {
                            integralAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        // A false flag is handled like a failure: an error view on the first page,
                        // a failed load-more footer on later pages, plus the server message.
                        addErrorView();
                        ToastUtil.showMessage(searchGiftListBean.getMessage());
                    }
                } catch (Exception e) {
                    addErrorView();
                }
            }

            @Override
            public void error(String error) {
                addErrorView();
                if (curPage == 1) {
                    CProgressDialogUtils.cancelProgressDialog();
                }
                integralAdapter.notifyDataSetChanged();
            }
        });
    }

    // 添加异常界面
    private void addErrorView() {
        // On the first page the failure replaces the empty view with an error view whose retry
        // button resets curPage to 1 and requests again; on later pages only the load-more footer
        // is set to failed, keeping the items already shown.
        if (curPage == 1) {
            integralAdapter.removeEmptyView();
            View errorView = LayoutInflater.from(IntegralActivity.this).inflate(R.layout.adapter_error_view, null);
            errorView.findViewById(R.id.tv_refresh).setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    curPage = 1;
                    searchGiftList(curPage);
                }
            });
            integralAdapter.setEmptyView(errorView);
        } else {
            integralAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Holds the most recently shown detail popup; each detail fetch replaces it with a new
     * instance.
     */
    private ExchangeDetailsPop exchangeDetailsPop;

    // 查看兑换详情
    private void searchGiftView(int giftId) {
        // Shown for every detail request regardless of page and closed in both callbacks; a false
        // flag shows the server message, while parse failures are dropped silently.
        CProgressDialogUtils.showProgressDialog(this);
        requestService.searchGiftView(giftId, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    SearchGiftViewBean searchGiftViewBean = new Gson().fromJson(result, SearchGiftViewBean.class);
                    if (searchGiftViewBean.isFlag()) {
                        initExchangeDetailsPop(searchGiftViewBean.getData());
                    } else {
                        ToastUtil.showMessage(searchGiftViewBean.getMessage());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String error) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }

    // 初始化兑换界面弹窗
    private void initExchangeDetailsPop(SearchGiftViewBean.DataBean dataBean) {
        exchangeDetailsPop = new ExchangeDetailsPop(this, dataBean);
        exchangeDetailsPop.setPopOnClickListener(new ExchangeDetailsPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, int id) {
                // Only the confirm button triggers the exchange, and the id passed back by the
                // popup is what exchangeCoupon submits.
                if (view.getId() == R.id.tv_confirm) {
                    exchangeCoupon(id);
                }
            }
        });
        exchangeDetailsPop.showPopupWindow();
    }

    // 用户兑换
    private void exchangeCoupon(int id) {
        CProgressDialogUtils.showProgressDialog(this);
        requestService.exchangeCoupon(id, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                CProgressDialogUtils.cancelProgressDialog();
                try {
                    GiftInfoBean giftInfoBean = new Gson().fromJson(result, GiftInfoBean.class);
                    if (giftInfoBean.isFlag()) {
                        // A successful result with gift id 1 opens ExchangeDetailsActivity
                        // carrying the returned data under the key "GiftInfoBean"; any other gift
                        // id opens UpgradeActivity. The server message below is shown whether or
                        // not the flag was true.
                        if (giftInfoBean.getData().getGiftId() == 1) {
                            Intent intent = new Intent(IntegralActivity.this, ExchangeDetailsActivity.class);
                            intent.putExtra("GiftInfoBean", giftInfoBean.getData());
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(IntegralActivity.this, UpgradeActivity.class));
                        }
                    }
                    ToastUtil.showMessage(giftInfoBean.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String error) {
                CProgressDialogUtils.cancelProgressDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause send the same id 40210 and differ only in the third argument: 1
        // here and 0 on pause.
        SettingRequestService.addBuriedPoint(this, 2, 1, 40210);
        getUserScore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(this, 2, 0, 40210);
    }

    /**
     * Delivered on the main thread; any TaskEvent closes this screen, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TaskEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
