/*
 * Supplies the detail request by asking the shared RetrofitClient for a GoodsRankService and
 * returning its Flowable without subscribing to it. The presenter then chooses the threads and
 * subscribes.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsRankService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 页面M层
 */
public class AddGoodMonmentModel implements AddGoodMonmentContract.IAddGoodMonmentModel {
    /**
     * Both arguments pass straight through to the service call.
     */
    @Override
    public Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetail(String lifeSquareId , int dynamicType) {
        return RetrofitClient.getInstance().getService(GoodsRankService.class)
                .getGoodsDynamicContentDetail(lifeSquareId,dynamicType);    }
}
