/*
 * Loads the knowledge list for the current user and shows it as a 4-column grid with full-width
 * category headers. initView wires the grid, adapter and span lookup around one shared list, then
 * registers LoadSir and starts the first load. initData fetches JSON over HTTP and caches it.
 * initRecommandProductData parses it and flattens each category into a header item followed by its
 * entries. It then refreshes the adapter and switches LoadSir to success or error. Tapping an
 * entry opens its detail screen.
 */
package com.vise.bledemo.activity.community.knowledge.knowledage2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.ErrorCallback;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.activity.community.knowledge.knowledage2.bean.KnowledgeBaseList;
import com.vise.bledemo.activity.community.knowledge.knowledage2.bean.KnowledgeData;
import com.vise.bledemo.activity.community.knowledge.knowledage2.bean.KnowledgeItem;
import com.vise.bledemo.activity.community.knowledge.knowledage2.bean.KnowledgeRoot;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.SettingApi;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class KnowledgeActivity2 extends BaseActivity {
    private RecyclerView recyclerView;
    private HomeRecyclerViewAdapter homeRecyclerViewAdapter;
    private HomeSpanSizeLookup homeSpanSizeLookup;
    private LoadService loadService;
    /**
     * One list instance is handed to both the span lookup and the adapter, so it must be changed
     * in place, never reassigned, or the two would stop seeing the data.
     */
    List<KnowledgeItem> goods;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_knowledge2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        BarUtils.setStatusBarLightMode(this,true);
        recyclerView = (RecyclerView) findViewById(R.id.myrv);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Four columns match KnowledgeItem.getSpanSize, where a title spans 4 and an entry spans
        // 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        goods = new ArrayList<>();
        homeSpanSizeLookup = new HomeSpanSizeLookup(goods);
        gridLayoutManager.setSpanSizeLookup(homeSpanSizeLookup);
        recyclerView.setLayoutManager(gridLayoutManager);

        homeRecyclerViewAdapter = new HomeRecyclerViewAdapter(recyclerView, this, goods);
        homeRecyclerViewAdapter.setOnItemClickLisnter(new HomeRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KnowledgeItem item) {
                // Title items carry knowledgeId 0 and have no detail page, so taps on them do
                // nothing.
                if(!item.isTitle()){
                    KnowLedgeDetailActivity.start(KnowledgeActivity2.this,item.getKnowledgeId());
                }
            }
        });
        recyclerView.setAdapter(homeRecyclerViewAdapter);
        // LoadSir takes over this activity's content; tapping its error view calls initData again.
        loadService = LoadSir.getDefault().register(KnowledgeActivity2.this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {

                //注册 LoadSir监听  点击刷新
                ToastUtil.show("加载中...");
                initData();
            }
        }); //注册监听
        // The first load starts only after the adapter and LoadSir exist, because both callbacks
        // use them.
        initData();

    }



    @Override
    public void initData() {
        SettingApi homeApi = new SettingApi();
        // Requests the list with the logged-in user's id as the userId query parameter.
        OkHttpUtils.getAsync(homeApi.knowledgeSimpleList+"?userId="+ UserInfo.user_id, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                Log.e("ktag响应数据", json);
                // The raw response is cached before parsing, so even a response whose flag is
                // false is stored.
                SharePrefrencesUtil.putString(getApplicationContext(),"knowledgeSimpleList",json);
                initRecommandProductData(json);
            }

            @Override
            public void error(String e) {
                Log.d("响应数据err", e);
                //注册 LoadSir监听  加载失败  显示失败
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    @Override
    protected void initClick() {

    }

    private void initRecommandProductData(String json){
        try{
            Log.d("tag","initRecommandProductData json: "+json);
            // A null or empty body leaves the LoadSir state unchanged.
            if(json!=null&&!json.equals("")){
                Gson gson = new Gson();
                KnowledgeRoot recommandGoodsRoot = gson.fromJson(json,KnowledgeRoot.class);
                if (recommandGoodsRoot.getFlag()){

                    // Cleared first so that a reload rebuilds the list instead of appending
                    // duplicates.
                    goods.clear();
                    // For example, categories with 3 and 2 entries give 7 items: a title at 0,
                    // entries at 1–3, a title at 4, and entries at 5–6.
                    for (KnowledgeData d: recommandGoodsRoot.getData()) {
                        goods.add(new KnowledgeItem(true,d.getKnowledgeTypeName(),0,"",""));
                        for (KnowledgeBaseList s:d.getKnowledgeBaseList()) {
                            goods.add(new KnowledgeItem(false,"",s.getKnowledgeId(),s.getKnowledgeImg(),s.getKnowledgeName()));
                        }
                    }
                    // The span lookup reads the same list, so only the adapter needs notifying.
                    homeRecyclerViewAdapter.notifyDataSetChanged();
                    //注册 LoadSir监听  加载成功  显示成功
                    loadService.showSuccess();
                }else{//注册 LoadSir监听  加载失败  显示失败
                    loadService.showCallback(ErrorCallback.class);
                }
            }

        }catch (Exception e){
            //注册 LoadSir监听
            Log.e("TAG","initRecommandProductData: "+e.toString());
            // Any exception while parsing or flattening, such as malformed JSON or a missing list,
            // ends in the error view.
            loadService.showCallback(ErrorCallback.class);
        }

    }
}
