/*
 * Supplies report data by asking the shared RetrofitClient for GetGoodsRecommandService and
 * calling getSkinQualityUserId; the returned Flowable does no work until the presenter subscribes.
 */
package com.vise.bledemo.activity.report.GoodsRecommandReport.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GetGoodsRecommandService;

import com.vise.bledemo.bean.goodsrecommand.GoodsRecommandReportBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

public class DataModel implements DataContract.IModel {
    @Override
    public Flowable<BaseBean<GoodsRecommandReportBean>> getData(String userId, String qualityType) {
        return RetrofitClient.getInstance().getService(GetGoodsRecommandService.class).getSkinQualityUserId(userId,qualityType);
    }
}
