/*
 * Fetches one page of goods comments from the network service and returns it as a Flowable for the
 * caller to subscribe to.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment.fargment;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsMonmentService;

import com.vise.bledemo.activity.goodsranklist.goodsmonment.GoodsMonmentContract;
import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;

import io.reactivex.rxjava3.core.Flowable;

public class GoodMonmentModel implements GoodsMonmentContract.IGoodsMonmentModel {

    @Override
    public Flowable<BaseBean<GoodsMonmentData>> getGoodsCommentModel(String user_id, int tid, int curpage, int pagesize, int type,String mid) {
                // The arguments are passed in the service's order, with tid first and user_id
                // after type.
                return RetrofitClient.getInstance().getService(GoodsMonmentService.class).getGoodsDynamic(tid,curpage,pagesize,type,user_id,mid);
    }
}
