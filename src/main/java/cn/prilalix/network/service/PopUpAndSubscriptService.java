/*
 * Declares the Retrofit endpoints for home tips and subscription links. One GET returns a Flowable
 * of PopUpAndSubscript data, selected by popup location, subscription kind, user and app version
 * code. Two POST methods dismiss a tip or cancel a subscription and return Call objects.
 */
package cn.prilalix.network.service;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;

import io.reactivex.rxjava3.core.Flowable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取服务订阅和弹出tips
 */
public interface PopUpAndSubscriptService {

    /**
     * 获取tips和订阅链接
     * requestType: 1 为general，2 为专属订阅
     * requestPopUpType : 1 首页弹出， 2 为皮肤分析问答页面弹出
     */
    @GET("afacer/home/popUpAndSubscript")
    Flowable<BaseBean<PopUpAndSubscript>> getPopUpAndSubscriptlist(@Query("requestPopUpType") int requestPopUpType,
                                                                   @Query("requestType") int requestType,
                                                                   @Query("userId") String userId,
                                                                   @Query("androidVersioncode") int androidVersioncode,
                                                                   @Query("param") String param

    );

    /**
     * Dismisses a tip using a caller-built body, on the same path as CommonService.getPopUpCancel.
     */
    @POST("afacer/home/popUpCancel")
    Call<BaseBean<Object>> getPopUpCancel(@Body RequestBody body);
    /**
     * Cancels a subscription, on the same path as CommonService.getSubscriptCancel.
     */
    @POST("afacer/home/subscriptCancel")
    Call<BaseBean<Object>> getSubscriptCancel(@Body RequestBody body);
}
