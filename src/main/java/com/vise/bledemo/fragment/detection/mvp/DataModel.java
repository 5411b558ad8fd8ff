/*
 * Builds the Retrofit requests for the pop-up and subscript feature through the shared
 * RetrofitClient. The list fetch returns an RxJava Flowable. Each of the two cancel requests sends
 * a form-encoded body and returns a Call that has not yet run. None of these methods starts a
 * network request by itself.
 */
package com.vise.bledemo.fragment.detection.mvp;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.PopUpAndSubscriptService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.FormBody;

import retrofit2.Call;

public class DataModel implements DataContract.IModel {

    /**
     * The Flowable is cold: the request is only sent when the caller subscribes.
     */
    @Override
    public Flowable<BaseBean<PopUpAndSubscript>> getData(int pageSize, int page, String lives, int popUp, String userId) {
        Flowable<BaseBean<PopUpAndSubscript>> manage = RetrofitClient
                .getInstance()
                .getService(PopUpAndSubscriptService.class)
                .getPopUpAndSubscriptlist(pageSize, page, lives, popUp, userId);
        return manage;
    }

    @Override
    public Call<BaseBean<Object>> getSubscriptCancel(int id, String userId) {
        // Builds a form-encoded body; the id is turned into text with + "", so 42 is sent as "42".
        FormBody requestBody = new FormBody.Builder()
                .add("id", id + "")
                .add("userId", userId)
                .build();
        Call<BaseBean<Object>> call = RetrofitClient
                .getInstance()
                .getService(PopUpAndSubscriptService.class)
                .getSubscriptCancel(requestBody);
        return call;
    }

    @Override
    public Call<BaseBean<Object>> getPopUpCancel(int id, int requestPopUpType, String userId) {
        // Adds requestPopUpType alongside the id and user id, with each number sent as its decimal
        // text.
        FormBody requestBody = new FormBody.Builder()
                .add("id", id + "")
                .add("requestPopUpType", requestPopUpType + "")
                .add("userId", userId)
                .build();
        // The returned Call runs only when the caller executes or enqueues it.
        Call<BaseBean<Object>> call = RetrofitClient
                .getInstance()
                .getService(PopUpAndSubscriptService.class)
                .getPopUpCancel(requestBody);
        return call;
    }
}
