/*
 * Fetches every product category for the current user and lays them out in a four-column grid,
 * each group's name followed by its categories. initViews registers the activity with LoadSir,
 * whose reload listener runs initData again, and then calls initData. initData shows the loading
 * state, posts the user id as JSON to the selectAllCategory endpoint and, on success, parses the
 * reply with Gson and passes its data to initViewByData. initViewByData flattens the groups into
 * one flagged list, builds the span lookup and the adapter over that list, and opens
 * ProductGroundGoodsListActivity with the id of the tapped category.
 */
package com.vise.bledemo.activity.productground.effecttype;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.ErrorCallback;
import cn.prilalix.loadsir.LoadingCallback;
import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.BaseActivity;
import com.vise.bledemo.activity.productground.effecttype.adapter.GoodsEffectTypeRecyclerViewAdapter;
import com.vise.bledemo.activity.productground.effecttype.adapter.GoodsEffectTypeSpanSizeLookup;
import com.vise.bledemo.activity.productground.effecttype.bean.ProductListEffectType;
import com.vise.bledemo.activity.productground.effecttype.bean.ProductListEffectTypeData;
import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryList;
import com.vise.bledemo.activity.productground.goodslist.ProductGroundGoodsListActivity;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.BarUtil;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListEffectTypeActivity extends BaseActivity {

    private GoodsEffectTypeRecyclerViewAdapter mGoodsEffectTypeRecyclerViewAdapter;
    private GoodsEffectTypeSpanSizeLookup mGoodsEffectTypeSpanSizeLookup;
    private LoadService loadService;
    private RecyclerView myrv_effect_type;


    @Override
    protected void initViews() {
        initView();
        // Registration must come before initData, because initData calls loadService.showCallback
        // at once and loadService would still be null.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                // A retry runs the whole request again, and a successful one builds a fresh
                // adapter and lookup.
                initData();
            }
        });
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list_effect_type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause; the two differ only in the second and last arguments.
        SettingRequestService.addBuriedPoint(getApplicationContext(), 2, 1, 10920, "1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SettingRequestService.addBuriedPoint(getApplicationContext(), 2, 0, 10920, "0");
    }

    private void initData() {
        // Shown before each request, so a reload replaces an earlier error view with the loading
        // view.
        loadService.showCallback(LoadingCallback.class);
        Map<String, String> paramsMap = new HashMap<>();
        UserInfo userInfo = new UserInfo(this);
        String user_id = userInfo.getUser_id();
        paramsMap.put("userId", user_id);
        // The request body is a JSON object with the single key userId.
        String strEntity = new JSONObject(paramsMap).toString();
        String host_add = AddressUtil.getHostAddress()
                + AddressUtil.getModuleName()
                + "/productSquare/selectAllCategory";

        OkHttpUtils.postAsyncJson(host_add, strEntity, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                // The try covers showSuccess, parsing and view building, so a malformed reply or a
                // null data list ends in the error state instead of a crash.
                try {
                    // Success is shown before parsing; if anything below throws, the catch swaps
                    // it for the error view.
                    loadService.showSuccess();
                    ProductListEffectType productListEffectType = new Gson().fromJson(response, ProductListEffectType.class);
                    initViewByData(productListEffectType.getData());
                } catch (Exception e) {
                    Log.d("TAG", "success: exception" + e.toString());
                    loadService.showCallback(ErrorCallback.class);
                }
            }

            @Override
            public void error(String e) {
                Log.d("响应数据err", e);
                loadService.showCallback(ErrorCallback.class);
            }

        });
    }


    /**
     * Used only as the loop variable for header entries; after the loop it holds the last header
     * created.
     */
    private ProductSquareCategoryList productSquareCategory;

    /**
     * Flattens groups into one list: group A with categories a1 and a2 plus group B with b1 gives
     * [A(title), a1, a2, B(title), b1]. Headers are new objects that carry only the name, while
     * category entries are the parsed objects with their title flag set to false.
     */
    private void initViewByData(List<ProductListEffectTypeData> data) {
        List<ProductSquareCategoryList> mlist_goodsListEntity = new ArrayList<>();

        for (ProductListEffectTypeData productListEffectTypeData : data) {
            productSquareCategory = new ProductSquareCategoryList();
            // Concatenating with "" turns a null group name into the text "null".
            productSquareCategory.setName("" + productListEffectTypeData.getName());
            productSquareCategory.setTitle(true);
            mlist_goodsListEntity.add(productSquareCategory);
            // A group whose category list is null throws here, and the catch in success turns that
            // into the error state.
            for (ProductSquareCategoryList productSquareCategoryList : productListEffectTypeData.getProductSquareCategoryList()) {
                productSquareCategoryList.setTitle(false);
                mlist_goodsListEntity.add(productSquareCategoryList);
            }
        }
        myrv_effect_type = findViewById(R.id.myrv_effect_type);
        // Four spans per row; how many spans each entry takes comes from the lookup built on the
        // same list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        // The lookup and the adapter share mlist_goodsListEntity, so a position means the same
        // entry to both.
        mGoodsEffectTypeSpanSizeLookup = new GoodsEffectTypeSpanSizeLookup(mlist_goodsListEntity);

        layoutManager.setSpanSizeLookup(mGoodsEffectTypeSpanSizeLookup);
        myrv_effect_type.setLayoutManager(layoutManager);
        mGoodsEffectTypeRecyclerViewAdapter = new GoodsEffectTypeRecyclerViewAdapter(myrv_effect_type, this, mlist_goodsListEntity);
        myrv_effect_type.setAdapter(mGoodsEffectTypeRecyclerViewAdapter);
        mGoodsEffectTypeRecyclerViewAdapter.setOnItemClickLisnter(new GoodsEffectTypeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductSquareCategoryList data) {
                // The tapped entry's id is sent as a string both to tracking and to the goods-list
                // screen; a null id becomes the text "null".
                SettingRequestService.addBuriedPoint(getApplicationContext(), 3, 1, 286, "" + data.getId());
                ProductGroundGoodsListActivity.startActivity(ProductListEffectTypeActivity.this, "" + data.getId());
            }
        });
    }


    private void initView() {
        setStatusBarHeight();
        //状态栏字体颜色改成黑色
        BarUtil.setAndroidNativeLightStatusBar(this, true);
        myrv_effect_type = findViewById(R.id.myrv_effect_type);
        // The back icon goes through onBackPressed, the same path as the system back key.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
