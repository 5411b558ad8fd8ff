/*
 * Turns a pair of user ids into a Flowable request for profile detail, using the community service
 * from the shared RetrofitClient. The request is sent only once something subscribes, and the
 * caller picks the threads.
 */
package com.vise.bledemo.activity.community.community.usermainpage.main.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.userdetailpage.UserDetail;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Model
 *
 */
public class DataModel implements DataContract.IModel {

    @Override
    public Flowable<BaseBean<UserDetail>> getData(String userId,String otherUserId) {
        return RetrofitClient.getInstance().getService(CommunityService.class)
                .getUserMessage(userId, otherUserId);
    }
}
