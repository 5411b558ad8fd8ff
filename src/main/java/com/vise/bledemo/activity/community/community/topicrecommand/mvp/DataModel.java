/*
 * Builds the network requests through the shared RetrofitClient instance. The recommendation page
 * comes back as a Flowable. The two cancel actions send their arguments as a form-encoded body and
 * return a Call that has not yet started, so nothing is sent until the caller enqueues it.
 */
package com.vise.bledemo.activity.community.community.topicrecommand.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;
import cn.prilalix.network.service.PopUpAndSubscriptService;

import com.vise.bledemo.bean.community.topicrecommand.TopicRecommand;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import okhttp3.FormBody;

import retrofit2.Call;

public class DataModel implements DataContract.IModel {
    @Override
    public Flowable<BaseBean<List<TopicRecommand>>> getData(String toUserId, int pageNumber,int pageSize) {
        return RetrofitClient.getInstance().getService(CommunityService.class).getChosenRecommend(toUserId,pageNumber,pageSize);
    }


    @Override
    public Call<BaseBean<Object>> getSubscriptCancel(int id,String userId) {
        // Form fields hold only text, so the int is converted by string concatenation; for
        // example, id 42 is sent as the field id=42.
        FormBody body = new FormBody.Builder()
                .add("id", ""+id)
                .add("userId",userId)
                .build();

        return RetrofitClient.getInstance().getService(PopUpAndSubscriptService.class).getSubscriptCancel(body);
    }

    @Override
    public Call<BaseBean<Object>> getPopUpCancel(int id, int requestPopUpType,String userId) {
        // Uses the same encoding as the subscription cancel, plus the requestPopUpType field,
        // which is converted the same way.
        FormBody body = new FormBody.Builder()
                .add("id", ""+id)
                .add("requestPopUpType", ""+requestPopUpType)
                .add("userId",userId)
                .build();
        return RetrofitClient.getInstance().getService(PopUpAndSubscriptService.class).getPopUpCancel(body);
    }
}
