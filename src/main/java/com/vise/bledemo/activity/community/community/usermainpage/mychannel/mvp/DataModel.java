/*
 * Builds the request for the channel list through the shared RetrofitClient service and returns
 * the Flowable without subscribing, so nothing is sent until a caller such as DataPresent
 * subscribes.
 */
package com.vise.bledemo.activity.community.community.usermainpage.mychannel.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel {
    @Override
    public Flowable<BaseBean<List<TopicInfo>>> getData(String toUserId, int requestType, int page, String userId) {
        // Only toUserId, requestType and page are forwarded to getMyLikeChannel.
        Flowable<BaseBean<List<TopicInfo>>> mLists = RetrofitClient.getInstance().getService(CommunityService.class).getMyLikeChannel(toUserId,requestType,page);
        return mLists;
    }
}
