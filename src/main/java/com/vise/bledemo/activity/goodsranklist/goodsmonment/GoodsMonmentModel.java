/*
 * Fetches one page of product reviews by forwarding its arguments to the Retrofit
 * GoodsMonmentService obtained from the shared RetrofitClient. It returns that call's Flowable
 * without subscribing to it.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsMonmentService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;

import io.reactivex.rxjava3.core.Flowable;

public class GoodsMonmentModel implements GoodsMonmentContract.IGoodsMonmentModel {

    /**
     * Arguments are matched by position and passed on in a different order: customerId moves from
     * first to fifth, just before token.
     */
    @Override
    public Flowable<BaseBean<GoodsMonmentData>> getGoodsCommentModel(String customerId,int goodId,int page,int index,int type,String token) {
        return RetrofitClient.getInstance().getService(GoodsMonmentService.class).getGoodsDynamic(goodId, page, index, type, customerId, token);
    }
}
