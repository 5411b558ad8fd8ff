/*
 * Loads the product square screen from one POST request that carries the current user id as JSON.
 * The response is parsed with Gson into a ProductgroundBaseData, which fills four sections in
 * turn: the daily article with up to five round product images, two featured category cards, a
 * four-column category grid and a vertical list of items. LoadSir shows the loading screen while
 * the request runs, the error screen on failure or on any exception while parsing or filling
 * views, and reload repeats the whole fetch. Every click handler calls addBuriedPoint and then
 * opens another activity, passing the clicked entry's id as a string.
 */
package com.vise.bledemo.activity.productground;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;
import cn.prilalix.util.AddressUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.productground.adapter.GoodsEffectTypeRecyclerViewAdapter;
import com.vise.bledemo.activity.productground.adapter.GoodsListRecyclerAdapter;
import com.vise.bledemo.activity.productground.bean.productground.DayDataBook;
import com.vise.bledemo.activity.productground.bean.productground.EverydayDataBook;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryImgList;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryList;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareDataBookList;
import com.vise.bledemo.activity.productground.bean.productground.ProductgroundBaseData;
import com.vise.bledemo.activity.productground.effecttype.ProductListEffectTypeActivity;
import com.vise.bledemo.activity.productground.goodslist.ProductGroundGoodsListActivity;
import com.vise.bledemo.activity.productground.goodslistdetail.GoodsListDetailActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.glide.CircleCropTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductGroundActivity extends BaseActivity {

    private RecyclerView myrv_effect_type;
    /**
     * Rebuilt from the payload on every load by initRv.
     */
    List<ProductSquareCategoryList> data;
    /**
     * Rebuilt from the payload on every load by initRv2.
     */
    List<ProductSquareDataBookList> data2;
    private GoodsEffectTypeRecyclerViewAdapter mGoodsEffectTypeRecyclerViewAdapter;
    private TextView tv_day;
    private TextView tv_month;
    private TextView tv_daily_sub;
    private TextView tv_year_month;
    private RecyclerView myrv_goods_list;
    private GoodsListRecyclerAdapter mGoodsListRecyclerAdapter;
    private ImageView im1;
    private ImageView im2;
    private ImageView im3;
    private ImageView im4;
    private ImageView im5;
    private RelativeLayout rl_daily_root;
    private TextView tv_title_list_pro1;
    private TextView tv_number_list_pro1;

    private TextView tv_title_list_pro2;
    private TextView tv_number_list_pro2;
    private ImageView im_list_pro1;
    private ImageView im_list_pro2;

    private LoadService loadService;
    private RelativeLayout rl_effect_type_more;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_ground;
    }

    private View view_status_bar;

    @Override
    protected void initViews() {
        setStatusBarHeight();
        tv_day = findViewById(R.id.tv_day);
        tv_month = findViewById(R.id.tv_month);
        tv_daily_sub = findViewById(R.id.tv_daily_sub);
        tv_year_month = findViewById(R.id.tv_year_month);
        im1 = findViewById(R.id.im1);
        im2 = findViewById(R.id.im2);
        im3 = findViewById(R.id.im3);
        im4 = findViewById(R.id.im4);
        im5 = findViewById(R.id.im5);
        rl_daily_root = findViewById(R.id.rl_daily_root);

        // 热门产品库
        im_list_pro1 = findViewById(R.id.im_list_pro1);
        tv_title_list_pro1 = findViewById(R.id.tv_title_list_pro1);
        tv_number_list_pro1 = findViewById(R.id.tv_num_list_pro1);

        im_list_pro2 = findViewById(R.id.im_list_pro2);
        tv_title_list_pro2 = findViewById(R.id.tv_title_list_pro2);
        tv_number_list_pro2 = findViewById(R.id.tv_num_list_pro2);
        rl_effect_type_more = findViewById(R.id.rl_effect_type_more);
        rl_effect_type_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click through addBuriedPoint before opening the effect-type page.
                SettingRequestService.addBuriedPoint(getApplicationContext(), 3, 1, 284, null);
                // 功效更多页面
                Intent intent_more = new Intent(ProductGroundActivity.this, ProductListEffectTypeActivity.class);
                startActivity(intent_more);
            }
        });
        // A tap on the error screen calls onReload, which refetches everything through getData.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                getData();
            }
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause: both use the same id 10910, and the second and last
        // arguments flip between 1 and "1" here and 0 and "0" there, so each visible period is
        // bracketed.
        SettingRequestService.addBuriedPoint(getApplicationContext(), 2, 1, 10910, "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getApplicationContext(), 2, 0, 10910, "0");
    }

    private void getData() {
        // The loading screen goes up first and is replaced in success or error.
        loadService.showCallback(LoadingCallback.class);
        Map<String, Object> map = new HashMap<>();
        // The body is a single-key JSON object holding the user id under "userId".
        map.put("userId", new UserInfo(getApplicationContext()).getUser_id());
        JSONObject jsonObject = new JSONObject(map);
        String jsonString = jsonObject.toString();
        // The endpoint path is appended to the host and module name returned by AddressUtil.
        String Url = AddressUtil.getHostAddress() + AddressUtil.getModuleName() + "/productSquare/selectSquareMessage";
        OkHttpUtils.postAsyncJson(Url, jsonString, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {
                // Success is shown before parsing, so a later exception in the try swaps it back
                // to the error screen.
                loadService.showSuccess();
                // Any exception from Gson or from filling the views, such as a missing list entry,
                // lands in this catch and shows the error screen instead of crashing.
                try {
                    Log.d("响应数据", result);
                    // 根据数据更新view
                    ProductgroundBaseData mProductgroundBaseData =
                            new Gson().fromJson(result, ProductgroundBaseData.class);
                    initViewByData(mProductgroundBaseData);
                } catch (Exception e) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }

            @Override
            public void error(String string) {
                Log.d("响应数据err", string);
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * The sections are filled in this order, and an exception in one skips the sections after it.
     */
    private void initViewByData(ProductgroundBaseData mProductgroundBaseData) {
        // 每日文章
        initDailyList(mProductgroundBaseData);
        // 热门库
        initProductListBank(mProductgroundBaseData);
        // 功效分类
        initRv(mProductgroundBaseData);
        // 详情分类
        initRv2(mProductgroundBaseData);
    }

    private void initProductListBank(ProductgroundBaseData mProductgroundBaseData) {
        List<ProductSquareCategoryImgList> productSquareCategoryImgList
                = mProductgroundBaseData.getData().getProductSquareCategoryImgList();
        // 可能数量不同
        ProductSquareCategoryImgList mProductSquareCategoryImgList1 = productSquareCategoryImgList.get(0);
        ProductSquareCategoryImgList mProductSquareCategoryImgList2 = productSquareCategoryImgList.get(1);
        // Concatenating with an empty string hands setText a String; a null alias would appear as
        // "null".
        tv_number_list_pro1.setText("" + mProductSquareCategoryImgList1.getCount());
        tv_title_list_pro1.setText("" + mProductSquareCategoryImgList1.getAlias());
        loadImage(im_list_pro1, mProductSquareCategoryImgList1.getImg());

        tv_number_list_pro2.setText("" + mProductSquareCategoryImgList2.getCount());
        tv_title_list_pro2.setText("" + mProductSquareCategoryImgList2.getAlias());
        loadImage(im_list_pro2, mProductSquareCategoryImgList2.getImg());

        im_list_pro1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingRequestService.addBuriedPoint(getApplicationContext(), 3, 1, 282, "0");
                // Opens the goods list for the first featured category's id, the same screen the
                // category grid opens.
                ProductGroundGoodsListActivity.startActivity(ProductGroundActivity.this,
                        mProductgroundBaseData.getData().getProductSquareCategoryImgList().get(0).getId() + "");
            }
        });

        im_list_pro2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingRequestService.addBuriedPoint(getApplicationContext(), 3, 1, 282, "1");
                ProductGroundGoodsListActivity.startActivity(ProductGroundActivity.this,
                        mProductgroundBaseData.getData().getProductSquareCategoryImgList().get(1).getId() + "");
            }
        });
    }

    /**
     * The parameter is just the target view; this helper is used for both featured images.
     */
    private void loadImage(ImageView im_list_pro1, String img) {
        GlideUtils.loadImage(this, img, im_list_pro1);
    }

    private void initDailyList(ProductgroundBaseData mProductgroundBaseData) {
        DayDataBook mDayDataBook = mProductgroundBaseData.getData().getDayDataBook();
        // Only the first daily article is shown; an empty article list throws and leads to the
        // error screen.
        EverydayDataBook mEverydayDataBook = mDayDataBook.getEverydayDataBook().get(0);

        // With day 5 and month 3 the views read "5" and "/3".
        tv_day.setText(mDayDataBook.getDay() + "");
        tv_month.setText("/" + mDayDataBook.getMonth());
        tv_daily_sub.setText(mEverydayDataBook.getTitle());

        // The same list as mEverydayDataBook's image URL list, read again from the payload.
        List<String> prodImgUrlList = mProductgroundBaseData.getData().getDayDataBook()
                .getEverydayDataBook().get(0).getProdImgUrlList();
        // An exception in any of the five calls, e.g. a null URL list, stops the calls after it
        // and is only logged, so the rest of the screen still loads.
        try {
            loadImageViewWhiteCircleLine(prodImgUrlList, 0, im1);
            loadImageViewWhiteCircleLine(prodImgUrlList, 1, im2);
            loadImageViewWhiteCircleLine(prodImgUrlList, 2, im3);
            loadImageViewWhiteCircleLine(prodImgUrlList, 3, im4);
            loadImageViewWhiteCircleLine(prodImgUrlList, 4, im5);
        } catch (Exception e) {
            Log.e("TAG", "getDataSuc: " + e.toString());
        }
        // Clicking the daily block records the first article's id and opens its detail page with
        // that id.
        rl_daily_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingRequestService.addBuriedPoint(getApplicationContext(), 3, 1, 281,
                        mProductgroundBaseData.getData().getDayDataBook().getEverydayDataBook().get(0).getId() + "");
                GoodsListDetailActivity.startActivity(getApplicationContext(),
                        mProductgroundBaseData.getData().getDayDataBook().getEverydayDataBook().get(0).getId() + "");
            }
        });
    }

    private void initRv2(ProductgroundBaseData mProductgroundBaseData) {
        data2 = new ArrayList<>();
        // A null list in the payload throws here and leads to the error screen.
        data2.addAll(mProductgroundBaseData.getData().getProductSquareDataBookList());
        myrv_goods_list = findViewById(R.id.myrv_goods_list);
        myrv_goods_list.setNestedScrollingEnabled(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        myrv_goods_list.setLayoutManager(mLinearLayoutManager);
        // A new adapter is created on each load, so a reload replaces the old list and click
        // listener.
        mGoodsListRecyclerAdapter = new GoodsListRecyclerAdapter(myrv_goods_list, this, data2);
        myrv_goods_list.setAdapter(mGoodsListRecyclerAdapter);
        mGoodsListRecyclerAdapter.setOnItemClickLisnter(new GoodsListRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductSquareDataBookList item) {
                SettingRequestService.addBuriedPoint(getApplicationContext(), 3, 1, 285, item.getId() + "");
                GoodsListDetailActivity.startActivity(getApplicationContext(), item.getId() + "");
            }
        });
    }

    private void initRv(ProductgroundBaseData mProductgroundBaseData) {
        myrv_effect_type = findViewById(R.id.myrv_effect_type);
        myrv_effect_type.setNestedScrollingEnabled(false);
        // Four columns, so 10 categories fill three rows of 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        data = new ArrayList<>();
        data.addAll(mProductgroundBaseData.getData().getProductSquareCategoryList());
        myrv_effect_type.setLayoutManager(manager);
        mGoodsEffectTypeRecyclerViewAdapter = new GoodsEffectTypeRecyclerViewAdapter(myrv_effect_type, this, data);
        mGoodsEffectTypeRecyclerViewAdapter.setOnItemClickLisnter(new GoodsEffectTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductSquareCategoryList item) {
                // Records the category id, then opens the goods list filtered by that category.
                SettingRequestService.addBuriedPoint(getApplicationContext(), 3, 1, 283, item.getId() + "");
                ProductGroundGoodsListActivity.startActivity(ProductGroundActivity.this, item.getId() + "");
            }
        });
        myrv_effect_type.setAdapter(mGoodsEffectTypeRecyclerViewAdapter);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    /**
     * Fills one of the five image slots from the URL at index, or hides it when the list is too
     * short. Example: with 3 URLs, im1 to im3 show images and im4 and im5 are hidden. VISIBLE is
     * set explicitly so a slot hidden on an earlier load reappears when a later load has enough
     * URLs. Each shown image is loaded by Glide through a CircleCropTransform built with the given
     * arguments.
     */
    private void loadImageViewWhiteCircleLine(List<String> strings, int index, ImageView imageView) {
        if (strings.size() <= index) {
            imageView.setVisibility(View.GONE);
        } else {
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new CircleCropTransform(0,
                    1, 0xFF888888));
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(strings.get(index)).apply(requestOptions).into(imageView);
        }
    }
}
