/*
 * Supplies one page of a channel's moment list by taking the community service from the shared
 * Retrofit client and returning its getChannelDynamic call unchanged, as a Flowable for the
 * presenter to subscribe to.
 */
package com.vise.bledemo.activity.community.community.topicdetail.followmonment.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel {

    @Override
    public Flowable<BaseBean<List<MonmentBrief>>> getData(String user_id, int channel_id, int type, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getService(CommunityService.class).getChannelDynamic(user_id,channel_id,type,pageNum,pageSize);
    }



}
