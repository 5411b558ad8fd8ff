/*
 * Shows a popup that lists the purchase channels of one goods detail in a vertical list, and opens
 * a channel's Android link when its row is tapped. The constructor stores the context, goods
 * detail and activity before initView, because initView needs all three to build the list and its
 * click handler.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.bledemo.R;
import com.vise.bledemo.database.goodsDetail.GoodsChannels;
import com.vise.bledemo.database.goodsDetail.GoodsDetail;
import com.vise.bledemo.utils.GoToWXAydoMall;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class GoodChannels extends BasePopupWindow {

    private Context context;
    private GoodsDetail mGoodsDetail;
    private List<GoodsChannels> mGoodsChannels;
    private GoodsChannels goodsChannels;

    private Activity mActivity;

    private ShopAdapter shopAdapter;
    RecyclerView rv_shop;

    public GoodChannels(Context context, Activity mActivity, GoodsDetail mGoodsDetail) {
        super(context);
        setContentView(R.layout.activity_good_channels);
        this.context = context;
        this.mGoodsDetail = mGoodsDetail;
        this.mActivity = mActivity;
        initView();

    }

    private void initView() {
        rv_shop = (RecyclerView) findViewById(R.id.rv_shop);
        rv_shop.setLayoutManager(new LinearLayoutManager(context));
        // The channel list of mGoodsDetail must be non-null, because ShopAdapter reads its size
        // when it is constructed.
        shopAdapter = new ShopAdapter(context, mGoodsDetail.getGoodsChannels());
        shopAdapter.setOnItemClick(new ShopAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(GoodsChannels mGoodsChannels) {
                // The parameter mGoodsChannels shadows the field of the same name, so the link
                // comes from the tapped row's channel.
                GoToWXAydoMall.jumpToUp(mActivity, mGoodsChannels.getAndroidLink());
            }
        });
        rv_shop.setAdapter(shopAdapter);
    }

}
