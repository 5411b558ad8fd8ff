/*
 * Shows one product list. It reads a uid from the launching intent and posts it with the user id
 * to the listDetails endpoint. On success it sets the collection checkbox state, builds a
 * RecyclerView adapter and fills the collapsing title from the parsed response. LoadSir covers the
 * page with a loading, success or error state around each request, and its reload action repeats
 * the request. The checkbox sends add or cancel collection calls for the same uid, and resume and
 * pause each report the uid through SettingRequestService.
 */
package com.vise.bledemo.activity.productground.goodslistdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.common.collect.mvp.DataPresent;
import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;
import cn.prilalix.util.AddressUtil;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.productground.goodslistdetail.adapter.GoodsListDetailRecyclerAdapter;
import com.vise.bledemo.activity.productground.goodslistdetail.bean.GoodsListDetailItemBaseBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个产品清单，单个产品单 页面
 */
public class GoodsListDetailActivity extends BaseActivity {
    private String uid;
    private LoadService loadService;
    private RecyclerView myrv_goods_list;
    private TextView tv_goods_list_title;
    private GoodsListDetailRecyclerAdapter mGoodsListDetailRecyclerAdapter;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private CheckBox cb_mark;
    private DataPresent collectPresent;

    public static void startActivity(Context context, String uid) {
        Intent intent = new Intent(context, GoodsListDetailActivity.class);
        intent.putExtra("uid", uid);
        // NEW_TASK lets a context that is not an activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_list_detail;
    }

    @Override
    protected void initViews() {
        setStatusBarHeight2();
        uid = getIntent().getStringExtra("uid");
        // An int extra under the same key, when a caller supplied one, overrides the String. A
        // String extra reads back as -1 here, so the String value is kept.
        int uidInt = getIntent().getIntExtra("uid", -1);
        if (uidInt != -1) {
            uid = uidInt + "";
        }
        myrv_goods_list = (RecyclerView) find(R.id.myrv_goods_list);
        tv_goods_list_title = (TextView) find(R.id.tv_goods_list_title);
        mCollapsingToolbarLayout = (CollapsingToolbarLayout) find(R.id.mCollapsingToolbarLayout);
        cb_mark = (CheckBox) find(R.id.cb_mark);
        //初始化mark
        initMark();

        // Registering must happen before getData, which immediately calls showCallback on
        // loadService.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                getData();
            }
        });
        getData();
    }

    /**
     * 获取数据并初始化
     */
    private void getData() {
        loadService.showCallback(LoadingCallback.class);
        final Map<String, Object> map = new HashMap<>();
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        map.put("pageNum", 1);
        // Only the first page of up to 50 items is requested; no further pages are fetched.
        map.put("pageSize", 50);
        map.put("uid", uid);
        String json = new JSONObject(map).toString();

        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/productSquare/listDetails", json, new ResponseCallBack() {
            @Override
            public void success(String getData) throws JSONException {
                try {
                    // Success is shown before parsing. If parsing or view setup throws, the catch
                    // replaces it with the error state, so a malformed body or a missing data
                    // object ends on the error page.
                    loadService.showSuccess();
                    Log.d("响应数据", getData);
                    Gson gson = new Gson();
                    GoodsListDetailItemBaseBean goodsListDetailItemBaseBean = gson.fromJson(getData, GoodsListDetailItemBaseBean.class);
                    initViewByData(goodsListDetailItemBaseBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadService.showCallback(ErrorCallback.class);
                }

            }

            @Override
            public void error(String e) {
                Log.d("响应数据err", e);
                // Request errors only switch to the error state; the reload listener lets the user
                // retry.
                loadService.showCallback(ErrorCallback.class);

            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause: the arguments match except the second, which is 1 here and 0 there,
        // and both pass the uid as a string.
        SettingRequestService.addBuriedPoint(getApplicationContext() ,2 ,1 ,10940 ,"" + uid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getApplicationContext() ,2 ,0 ,10940 ,"" + uid);

    }

    private void initViewByData(GoodsListDetailItemBaseBean goodsListDetailItemBaseBean) {
        // Only a value of exactly 1 checks the box; any other value unchecks it.
        if (goodsListDetailItemBaseBean.getData().getIsCollection() == 1) {
            cb_mark.setChecked(true);
        } else {
            cb_mark.setChecked(false);
        }

        // A new layout manager and adapter are created on every successful load, so a reload
        // replaces the list rather than appending to it.
        myrv_goods_list.setLayoutManager(new LinearLayoutManager(this));

        mGoodsListDetailRecyclerAdapter = new GoodsListDetailRecyclerAdapter(myrv_goods_list, this, goodsListDetailItemBaseBean.getData().getProductSquareListDetailsList());
        myrv_goods_list.setAdapter(mGoodsListDetailRecyclerAdapter);

        // The title is padded with a space on each side; a null title shows as null.
        tv_goods_list_title.setText(" " + goodsListDetailItemBaseBean.getData().getTitle() + " ");

        initCollapsingToolbarLayout(goodsListDetailItemBaseBean.getData().getTitle());
    }


    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * 处理顶部透明栏的时候 即 第一张图片拓展到状态栏 然后Toolbar的marginTop=状态栏高度 让标题文字不被遮挡
     */
    protected void setStatusBarHeight2() {
        try {
            // Both views get a top margin equal to the status bar height, so the toolbar text and
            // the pinned subtitle sit below the status bar. The casts expect the toolbar inside a
            // CollapsingToolbarLayout and the subtitle inside a LinearLayout. If a lookup or cast
            // fails, the exception is logged and any margin not yet set keeps its layout value.
            View toolbarContainer = findViewById(R.id.tb_main);
            //获得状态栏高度 设置marginTop
            CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) toolbarContainer.getLayoutParams();
            lp.setMargins(0, new DisplayUtil().getStatusBarHeight(GoodsListDetailActivity.this), 0, 0);
            toolbarContainer.setLayoutParams(lp);

            //同理  用于吸顶之后  留出位置
            View subTitle = findViewById(R.id.view_sub_title);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) subTitle.getLayoutParams();
            l.setMargins(0, new DisplayUtil().getStatusBarHeight(GoodsListDetailActivity.this), 0, 0);
            subTitle.setLayoutParams(l);
            Log.d("tag", "setStatusBarHeight2:！！ " + new DisplayUtil().getStatusBarHeight(GoodsListDetailActivity.this));
        } catch (Exception e) {
            Log.d("tag", "setStatusBarHeight2: " + e.toString());
            e.printStackTrace();
        }
    }


    /**
     * @param title 标题
     */
    private void initCollapsingToolbarLayout(String title) {
        // Tab小的时候 居中显示title
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);

// Tab大的时候 居中显示title
        mCollapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER);

        // The same title appears centered in white whether the toolbar is expanded or collapsed.
        mCollapsingToolbarLayout.setTitle(title);

// Tab大的时候 title的颜色
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);

// Tab小的时候 title的颜色
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);

    }

    /**
     * 初始化mark
     */
    public void initMark() {
        collectPresent = new DataPresent();//收藏
        cb_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                // The check runs 500 ms after the tap, when the CheckBox has already toggled, so
                // isChecked reports the state the user just chose.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable acts only while the box is clickable and clears that flag
                        // before sending, so overlapping delayed runs send one request until the
                        // box becomes clickable again; the checkbox itself is passed to the add or
                        // cancel call.
                        if (cb_mark.isClickable()) {
                            cb_mark.setClickable(false);
                            if (cb_mark.isChecked()) {
                                ToastUtil.show(getApplicationContext(), "已收藏至 我 -> 我的收藏");
                                Log.d("tag", "run: addGiveLike");
                                // uid must parse as an integer here, or Integer.valueOf throws on
                                // the main thread.
                                collectPresent.addCollect(8, Integer.valueOf(uid), new UserInfo(getApplicationContext()).getUser_id(), cb_mark, null); //直接收藏
                            } else {
                                collectPresent.cancelCollect(8, Integer.valueOf(uid), new UserInfo(getApplicationContext()).getUser_id(), cb_mark, null); //取消收藏
                            }
                        }
                    }
                }, 500);


            }
        });
    }
}
