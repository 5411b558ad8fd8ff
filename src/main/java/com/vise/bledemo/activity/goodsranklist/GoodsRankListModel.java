/*
 * Fulfils the goods ranking model role by passing the token and ID unchanged to the matching
 * GoodsRankService method from the shared RetrofitClient instance. No scheduler is applied here,
 * so callers choose the threads.
 */
package com.vise.bledemo.activity.goodsranklist;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsRankService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsrank.GoodsSkinType;

import io.reactivex.rxjava3.core.Flowable;

public class GoodsRankListModel implements GoodsRankListContract.IGoodsRankListDayModel {
    @Override
    public Flowable<BaseBean<GoodsSkinType>> getGoodsCategoryList(String token, int goodsResultID) {
        // Both methods fetch the service afresh from the client singleton on every call instead of
        // caching it in a field.
        return RetrofitClient.getInstance().getService(GoodsRankService.class)
                .getGoodsCategoryList(token,goodsResultID);
    }

    @Override
    public Flowable<BaseBean<GoodsSkinType>> getGoodsCategoryListBySkinType(String token, int goodsResultID) {
        return RetrofitClient.getInstance().getService(GoodsRankService.class)
                .getGoodsCategoryListBySkinType(token,goodsResultID);
    }
}
