/*
 * Shows a skin-type product recommendation report for the current user. initData reads the skin
 * type from the intent, gets the user id, and asks DataPresent for the report; the presenter
 * answers through getDataSuc or getDataFail from DataContract.IView. LoadSir wraps the screen, so
 * a failure shows an error page whose reload repeats the same request. On success the header
 * images and texts are filled and the shared goods list is replaced in place. initView must run
 * before initData, because initData uses the RecyclerView that initView binds.
 */
package com.vise.bledemo.activity.report.GoodsRecommandReport;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.prilalix.loadsir.ErrorCallback;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.GoodsRecommandReport.adapter.GoodsRecommandReportRecyclerAdapter;
import com.vise.bledemo.activity.report.GoodsRecommandReport.mvp.DataContract;
import com.vise.bledemo.activity.report.GoodsRecommandReport.mvp.DataPresent;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.bean.goodsrecommand.GoodsRecommandReportBean;
import com.vise.bledemo.bean.goodsrecommand.SkinQualityGoods;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:肤质商品推荐报告
 */


public class GoodsRecommandReportActivity extends BaseActivity implements DataContract.IView {
    ImageView im_bg;
    ImageView im_user_icon;
    TextView tv_user_name;
    TextView tv_skin_type;
    TextView tv_skin_type_name_cn;
    ImageView im_skin_care_steps;
    TextView tv_skin_care_des;

    RecyclerView rv_goods_recommand;
    private String userId;
    private DataPresent dataPresent;
    /**
     * The adapter holds this same list, so getDataSuc clears and refills it rather than assigning
     * a new list, then notifies the adapter.
     */
    List<SkinQualityGoods> mSkinQualityGoods = new ArrayList<>();
    private LoadService loadService;
    private GoodsRecommandReportRecyclerAdapter mGoodsRecommandReportRecyclerAdapter;
    /**
     * Overwritten in initData by the intent extra, which is null when the intent lacks "skinType".
     */
    String skinType = "";


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_recommand_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        im_bg = (ImageView) findViewById(R.id.im_bg);
        im_user_icon = (ImageView) findViewById(R.id.im_user_icon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_skin_type = (TextView) findViewById(R.id.tv_skin_type);
        tv_skin_type_name_cn = (TextView) findViewById(R.id.tv_skin_type_name_cn);
        im_skin_care_steps = (ImageView) findViewById(R.id.im_skin_care_steps);
        tv_skin_care_des = (TextView) findViewById(R.id.tv_skin_care_des);

        rv_goods_recommand = (RecyclerView) findViewById(R.id.rv_goods_recommand);
        rv_goods_recommand.setNestedScrollingEnabled(false);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        skinType = getIntent().getStringExtra("skinType");

        userId = new UserInfo(GoodsRecommandReportActivity.this).getUser_id();
        dataPresent = new DataPresent(GoodsRecommandReportActivity.this);
        // Registering wraps the activity content in LoadSir; onReload fires from the error page
        // and re-requests with the same user id and skin type.
        loadService = LoadSir.getDefault().register(this, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                ToastUtil.show("加载中...");
                dataPresent.getData(userId, skinType);
            }
        });
        // The result arrives later through getDataSuc or getDataFail, which switch the LoadSir
        // page.
        dataPresent.getData(userId, skinType);


        LinearLayoutManager manager = new LinearLayoutManager(GoodsRecommandReportActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_goods_recommand.setLayoutManager(manager);
        mGoodsRecommandReportRecyclerAdapter = new GoodsRecommandReportRecyclerAdapter(rv_goods_recommand, GoodsRecommandReportActivity.this, mSkinQualityGoods);
        rv_goods_recommand.setAdapter(mGoodsRecommandReportRecyclerAdapter);

    }

    @Override
    protected void initClick() {
    }

    @Override
    public void getDataSuc(GoodsRecommandReportBean goodsRecommandReportBean) {
        // Switches from the loading or error page back to the real content before filling it.
        loadService.showSuccess();
        Log.d("RecommandReportBean", "getDataSuc: " + goodsRecommandReportBean);
        GlideUtils.loadImage(GoodsRecommandReportActivity.this, goodsRecommandReportBean.getBackground(), im_bg);
        GlideUtils.loadImageCircle(GoodsRecommandReportActivity.this, goodsRecommandReportBean.getUserObject().getIconUrl(), im_user_icon);
        // The string concatenation converts the step diagram value to a String for the image
        // loader.
        GlideUtils.loadImage(GoodsRecommandReportActivity.this, goodsRecommandReportBean.getStepDiagram() + "", im_skin_care_steps);
        tv_user_name.setText(goodsRecommandReportBean.getUserObject().getNickName());
        tv_skin_type.setText(goodsRecommandReportBean.getSkinTypeName());
        tv_skin_type_name_cn.setText(goodsRecommandReportBean.getSkinTypeCn());


        // The step text is HTML and is rendered as styled text.
        tv_skin_care_des.setText(Html.fromHtml(goodsRecommandReportBean.getStepText()));
        // The old goods stay on screen when the response has no goods list; a non-null list, even
        // an empty one, replaces them.
        if (mSkinQualityGoods != null && goodsRecommandReportBean.getSkinQualityGoods() != null) {
            mSkinQualityGoods.clear();
            mSkinQualityGoods.addAll(goodsRecommandReportBean.getSkinQualityGoods());
            mGoodsRecommandReportRecyclerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getDataFail() {
        // Shows the error page; tapping it triggers onReload, which calls getData again.
        loadService.showCallback(ErrorCallback.class);

    }
}
