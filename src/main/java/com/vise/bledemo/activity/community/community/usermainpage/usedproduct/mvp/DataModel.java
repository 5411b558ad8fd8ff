/*
 * Implements the model by passing all five query arguments unchanged to the community service from
 * the shared Retrofit client. It returns that Flowable as is and leaves subscribing and threading
 * to the caller.
 */
package com.vise.bledemo.activity.community.community.usermainpage.usedproduct.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.userdetailpage.usedproduct.Usedproduct;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel {


    @Override
    public Flowable<BaseBean<List<Usedproduct>>> getData(String userId, int status, String firstCategoryId, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getService(CommunityService.class).getUsedGoods(userId,status,firstCategoryId,pageNum,pageSize);
    }
}
