/*
 * Fulfils the model role by passing each lookup's token and ID unchanged to the matching
 * GoodsRankService method from the shared RetrofitClient instance. No scheduling, unwrapping or
 * error handling happens here; AddGoodMonmentPresent applies the threads and reads the flag.
 */
package com.vise.bledemo.activity.goodsranklist.addgoodmonment;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsRankService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;

import io.reactivex.rxjava3.core.Flowable;

public class AddGoodMonmentModel implements AddGoodMonmentContract.IAddGoodMonmentModel {
    @Override
    public Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetail(String token, int id) {
        return RetrofitClient.getInstance().getService(GoodsRankService.class)
                .getGoodsDynamicContentDetail(token,id);
    }

    @Override
    public Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetailByGoodUserId(String token, int id) {
        // Differs from the method above only in the service endpoint it calls.
        return RetrofitClient.getInstance().getService(GoodsRankService.class)
                .getGoodsDynamicContentDetailByGoodUserId(token,id);
    }
}
