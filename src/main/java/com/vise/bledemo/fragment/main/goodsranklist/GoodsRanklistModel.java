/*
 * Fetches one page of ranked goods by passing all six query values unchanged to GoodsRankService,
 * taken from the shared RetrofitClient instance, and returns its Flowable as is.
 */
package com.vise.bledemo.fragment.main.goodsranklist;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsRankService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class GoodsRanklistModel implements GoodsRanklistContract.IGoodsRanklistModel {


    @Override
    public Flowable<BaseBean<List<GoodsRankBean>>> getGoodslist(int catrgory_id, int pageNum, int pageSize, String skinType,String user_id,int req_type) {
        // No scheduler is set here; GoodsRanklistPresenter picks the threads when it subscribes.
        return RetrofitClient.getInstance()
                .getService(GoodsRankService.class)
                .getGoodslist(catrgory_id, pageNum, pageSize, skinType,user_id , req_type);
    }

}
