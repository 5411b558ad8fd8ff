/*
 * Gets the home tips request as a Flowable from the shared Retrofit client's MainPageService. It
 * does no scheduling or error handling of its own.
 */
package com.vise.bledemo.activity.mainmvp.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.MainPageService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.homeTips.HomeTipsBean;

import io.reactivex.rxjava3.core.Flowable;

public class DataModel implements DataContract.IModel {
    @Override
    public Flowable<BaseBean<HomeTipsBean>> getData(String userId) {
        // Threads, subscription and failure handling are all left to the caller.
        return RetrofitClient.getInstance().getService(MainPageService.class).getHomeTips(userId);
    }
}
