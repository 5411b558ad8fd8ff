/*
 * Asks the shared Retrofit client's CommunityService for the user's liked channels, passing the
 * user id, page number and page size. It returns the resulting Flowable for the caller to
 * subscribe to.
 */
package com.vise.bledemo.activity.community.community.alltopic.mytopiclist.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;

import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class DataModel implements DataContract.IModel{

    public DataModel() {

    }

    @Override
    public Flowable<BaseBean<List<TopicInfo>>> getData(String user_id, int pageNum, int pageSize, String desc) {
        return RetrofitClient.getInstance().getService(CommunityService.class).getMyLikeChannel(user_id,pageNum,pageSize);
    }

}
