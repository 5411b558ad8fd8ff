/*
 * Builds the network requests for the model role through the shared Retrofit client. The
 * topic-and-channel lookup comes back as a Flowable and the two cancel requests as Calls that have
 * not been executed, each with a form-encoded body. Nothing goes over the network until the
 * presenter subscribes to the Flowable or enqueues a Call.
 */
package com.vise.bledemo.activity.community.community.main.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.CommunityService;
import cn.prilalix.network.service.PopUpAndSubscriptService;

import com.vise.bledemo.bean.community.TopicAndChannel;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.FormBody;

import retrofit2.Call;

public class DataModel implements DataContract.IModel {
    @Override
    public Flowable<BaseBean<TopicAndChannel>> getData(String user_id) {
        return RetrofitClient.getInstance().getService(CommunityService.class).
                getChosenTopicAndChannel(user_id);
    }

    @Override
    public Call<BaseBean<Object>> getSubscriptCancel(int id, String user_id) {
        // Ints become form text by concatenation with an empty string, so id 42 is sent as "42";
        // user_id goes in under the key userId.
        FormBody formBody = new FormBody.Builder()
                .add("id", id + "")
                .add("userId", user_id)
                .build();
        return RetrofitClient.getInstance().getService(PopUpAndSubscriptService.class
        ).getSubscriptCancel(formBody);
    }

    @Override
    public Call<BaseBean<Object>> getPopUpCancel(int id, int requestPopUpType, String user_id) {
        // Same form shape as the subscription cancel, plus requestPopUpType between id and userId.
        FormBody formBody = new FormBody.Builder()
                .add("id", id + "")
                .add("requestPopUpType",requestPopUpType + "")
                .add("userId", user_id)
                .build();
        return RetrofitClient.getInstance()
                .getService(PopUpAndSubscriptService.class).getPopUpCancel(formBody);

    }
}
