/*
 * Shows a product list screen: a collapsing header with a background image and title, and below it
 * a vertical list of products fetched from the server for one uid. initViews positions the
 * toolbar, registers a LoadSir loading and error overlay whose reload reruns initData, then calls
 * initData, which reads the uid extra and starts getData. The response flows through
 * initViewByData into the header image, the list adapter built by initRv2, and the toolbar title.
 * onResume and onPause each record a tracking event for the same uid, and product clicks record
 * another before opening the detail screen.
 */
package com.vise.bledemo.activity.productground.goodslist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;
import cn.prilalix.util.AddressUtil;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.productground.adapter.GoodsEffectTypeRecyclerViewAdapter;
import com.vise.bledemo.activity.productground.goodslist.adapter.GoodsListRecyclerAdapter2;
import com.vise.bledemo.activity.productground.goodslist.bean.Data;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareDataBookList;
import com.vise.bledemo.activity.productground.goodslist.bean.ProductSquareDataBookListBaseBean;
import com.vise.bledemo.activity.productground.goodslistdetail.GoodsListDetailActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.BarUtil;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductGroundGoodsListActivity extends BaseActivity {
    String uid;

    private ImageView im_bg;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private RecyclerView myrv_goods_list;
    private LoadService loadService;
    private TextView tv_year_month;
    private TextView tv_day;
    private TextView tv_month;
    private RelativeLayout rl_daily_root;
    private TextView tv_daily_sub;
    private ImageView im_list_pro1;
    private ImageView im_list_pro2;
    private TextView tv_number_list_pro1;
    private TextView tv_number_list_pro2;
    private TextView tv_title_list_pro2;
    private TextView tv_title_list_pro1;

    private ImageView im1;
    private ImageView im2;
    private ImageView im3;
    private ImageView im4;
    private ImageView im5;
    private RelativeLayout rl_effect_type_more;
    private RecyclerView myrv_effect_type;


    /**
     * The uid extra set here is the only input initData reads; a missing extra becomes an empty
     * string there.
     */
    public static void startActivity(Activity ctx, String  uid) {
        Intent intent = new Intent(ctx, ProductGroundGoodsListActivity.class);
        intent.putExtra("uid",uid);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_ground_goods_list;
    }





    @Override
    protected void initViews() {

        // Runs after the layout exists because it looks the toolbar up by id; the method's own
        // comment explains the added margin.
        setStatusBarHeight2();
        BarUtil.setAndroidNativeLightStatusBar(this,true);
        im_bg = (ImageView) find(R.id.im_bg);


        mCollapsingToolbarLayout = (CollapsingToolbarLayout) find(R.id.mCollapsingToolbarLayout);


        myrv_goods_list = (RecyclerView) findViewById(R.id.myrv_goods_list);



        // loadService must exist before initData runs, because getData immediately shows its
        // loading state through it.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                initData();
            }
        });
        initData();

    }


    private void initCollapsingToolbarLayout(String title){
        /*设置 CollapsingToolbarLayout 折叠时停留的位置*/
        mCollapsingToolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        // Expanded title is left-aligned in white over the header image; collapsed title is
        // centered in black.
        mCollapsingToolbarLayout.setExpandedTitleGravity(Gravity.LEFT);

        mCollapsingToolbarLayout.setTitle(title);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);


    }




    private void initData() {


        uid = getIntent().getStringExtra("uid");
        // A null extra becomes an empty string, so the request body and the tracking calls send ""
        // rather than null.
        if (uid == null)uid = "";

        getData();
    }

    private GoodsListRecyclerAdapter2 mGoodsListRecyclerAdapter;
    private GoodsEffectTypeRecyclerViewAdapter mGoodsEffectTypeRecyclerViewAdapter;
    List<ProductSquareDataBookList> data2;

    private void initRv2(List<ProductSquareDataBookList> list) {

        // A fresh copy is made on every load, and each reload builds a new layout manager and
        // adapter instead of updating the old ones.
        data2 = new ArrayList<>();
        data2.addAll(list);

        myrv_goods_list.setLayoutManager(new LinearLayoutManager(this));
        mGoodsListRecyclerAdapter = new GoodsListRecyclerAdapter2(myrv_goods_list,this, data2);
        myrv_goods_list.setAdapter(mGoodsListRecyclerAdapter);



        mGoodsListRecyclerAdapter.setOnItemClickLisnter(new GoodsListRecyclerAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(ProductSquareDataBookList productListBean) {
                //产品列表点击
                SettingRequestService.addBuriedPoint(getApplicationContext(),3,1,287,""+productListBean.getId());


                // The click is recorded with the product id as a string, then the detail screen
                // opens for that same id.
                GoodsListDetailActivity.startActivity(getApplicationContext(),productListBean.getId()+"");
            }
        });



    }



    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause: both send the same event code and uid, differing only in the second
        // argument, 1 here and 0 on pause.
        SettingRequestService.addBuriedPoint(getApplicationContext(),2,1,10930,""+uid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getApplicationContext(),2,0,10930,""+uid);

    }

    private void getData() {
        // The overlay stays on loading until the callback swaps it for success or error.
        loadService.showCallback(LoadingCallback.class);
        Map<String, Object> param = new HashMap<>();
        param.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        // Asks only for the first page of up to 50 products; nothing here requests later pages.
        param.put("pageNum", 1);
        param.put("pageSize", 50);
        param.put("uid", uid);

        String params = new JSONObject(param).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + AddressUtil
                .getModuleName() + "/productSquare/selectProductList", params, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    // Success is shown before parsing, so a body that fails to parse switches the
                    // overlay from success to error.
                    loadService.showSuccess();
                    Log.d("响应数据success响应数据33mBasedata",data);
                    ProductSquareDataBookListBaseBean mBasedata = new Gson().fromJson(data,ProductSquareDataBookListBaseBean.class);
                    Log.d("tag", "success响应数据33mBasedata: "+mBasedata);
                    // A response that parses but carries no data object counts as an error, and
                    // the header and list are not filled.
                    if (mBasedata == null || mBasedata.getData() == null) {
                        loadService.showCallback(ErrorCallback.class);
                        return;
                    }
                    initViewByData(mBasedata.getData());

                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged and shown as the error overlay instead of escaping
                    // the callback.
                    e.printStackTrace();

                    loadService.showCallback(ErrorCallback.class);
                }

            }

            @Override
            public void error(String s) {
                Log.d("响应数据err",s);

                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    private void initViewByData(Data data) {

        GlideUtils.loadImage(this,data.getImg(),im_bg);

        // Header image, list and title all come from the same response object.
        initRv2(data.getProductSquareDataBookList());
        initCollapsingToolbarLayout(data.getTitle());
    }


    /**
     * The View parameter is unused; the method only triggers normal back navigation.
     */
    public void onBack(View v) {
        this.onBackPressed();
    }


    /**
     * 设置透明状态栏时，让头部布局显示在状态栏后面
     *
     * 注意：让头部布局显示在状态栏后面的时候，此时会状态栏和头部布局的背景都有了，那么一般我们就需要让这二者背景进行融合
     */
    protected void setStatusBarHeight2() {
        try {
            View v = findViewById(R.id.tb_main);
            // The cast holds only if the toolbar's parent is a CollapsingToolbarLayout; otherwise
            // the exception is caught below.
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) v.getLayoutParams();//得到toolbar的布局参数
            params.setMargins(0, new DisplayUtil().getStatusBarHeight(this), 0, 0);
            v.setLayoutParams(params);//将修改过参数的布局参数设置回去
        } catch (Exception e) {
            // Any failure, such as a missing toolbar or a different parent layout, is logged and
            // the toolbar keeps its original margin.
            Log.d("tag", "setStatusBarHeight2: "+e.toString());
            e.printStackTrace();
        }
    }

}
