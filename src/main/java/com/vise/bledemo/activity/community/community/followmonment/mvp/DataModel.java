/*
 * Supplies one page of the followed-channel moment feed as a Flowable by forwarding the user id,
 * start offset and count to the Retrofit community service; DataPresent subscribes to it.
 */
package com.vise.bledemo.activity.community.community.followmonment.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel{

    @Override
    public Flowable<BaseBean<List<MonmentBrief>>> getData(String userId, int start, int count) {
        return RetrofitClient.getInstance()
                .getService(CommunityService.class).getMyFollowChannelDynamic(userId,start,count);
    }
}
