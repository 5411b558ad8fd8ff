/*
 * Gets the CommunityService from the shared RetrofitClient instance and returns its
 * getChannelCategory Flowable as is. No threading or error handling happens here, so callers must
 * subscribe and choose schedulers, as DataPresent does.
 */
package com.vise.bledemo.activity.community.community.alltopic.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.alltopic.TopicCategory;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel {
    @Override
    public Flowable<BaseBean<List<TopicCategory>>> getData(String user_id, int pageNum, int pageSize) {
        return RetrofitClient.getInstance().getService(CommunityService.class).getChannelCategory(user_id, pageNum, pageSize);
    }
}
