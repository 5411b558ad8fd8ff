/*
 * Fetches one page of channels for a category and user from the community service of the shared
 * Retrofit client.
 */
package com.vise.bledemo.activity.community.community.alltopic.topiclist.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.alltopic.topiclist.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel {
    @Override
    public Flowable<BaseBean<List<TopicInfo>>> getData(String category_id, int pageNum, int pageSISZE, String user_id) {
        // The Flowable is returned without a subscription. The request runs only when a caller
        // subscribes, as DataPresent does.
        return RetrofitClient.getInstance().getService(CommunityService.class).getChannelByCategoryId(category_id, pageNum,pageSISZE, user_id);
    }
}
