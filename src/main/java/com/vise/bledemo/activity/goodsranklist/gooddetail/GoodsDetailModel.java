/*
 * Fetches a goods detail by asking the shared Retrofit client for the goods rank service and
 * returning that service's Flowable unchanged; threading and error handling are left to the
 * caller.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.content.Context;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsRankService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsDetail.GoodsDetail;

import io.reactivex.rxjava3.core.Flowable;

public class GoodsDetailModel implements GoodsDetailContract.IGoodsDetailModel {


    /**
     * userId, goodsDetailId and refreshMethod are passed straight to the service call.
     */
    @Override
    public Flowable<BaseBean<GoodsDetail>> getGoodsDetail(String userId, String goodsDetailId, int refreshMethod) {
        return RetrofitClient.getInstance()
                .getService(GoodsRankService.class)
                .getGoodsDetail(userId, goodsDetailId, refreshMethod);
    }

    @Override
    public void doMarkForProduct(Context context, boolean isMark, String remark, int markModel) {

    }


}
