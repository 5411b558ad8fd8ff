/*
 * Fetches a channel's details by passing the user id and channel id to the community service from
 * the shared Retrofit client, returning its Flowable for the presenter to schedule.
 */
package com.vise.bledemo.activity.community.community.topicdetail.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.topicdetail.ChannelInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

public class DataModel implements DataContract.IModel {

    @Override
    public Flowable<BaseBean<ChannelInfo>> getData(String User_id, int channel_id) {
     return RetrofitClient.getInstance().getService(CommunityService.class).getChannelMessageByCategoryId(User_id,channel_id);
    }

}
