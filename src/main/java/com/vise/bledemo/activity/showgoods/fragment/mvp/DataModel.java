/*
 * Builds the goods-list request by logging all six arguments and asking the shared RetrofitClient
 * for a ShowGoodsService. It returns that service's Flowable unsubscribed, so the caller chooses
 * threads and starts the request by subscribing.
 */
package com.vise.bledemo.activity.showgoods.fragment.mvp;

import android.util.Log;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.ShowGoodsService;

import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel{

    @Override
    public Flowable<BaseBean<List<ShowGoodsBean>>> getData(String goodsTags, int showChannelType
            , String userId, int pageNo, int pageSize, int sortOrder) {
        Log.d("TAG", "getData: "+goodsTags+","+showChannelType+","+userId+","+pageNo+","+pageSize+","+sortOrder);
        // The service takes userId first and goodsTags second, unlike the interface order, so both
        // lists must be kept in step when arguments change.
        return RetrofitClient.getInstance()
                .getService(ShowGoodsService.class)
                .getRecomandAnswerList(userId,goodsTags,showChannelType,pageNo,pageSize,sortOrder);
    }


}
