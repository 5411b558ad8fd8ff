package cn.prilalix.network.service;

import com.vise.bledemo.database.BaseBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 点赞、取消点赞、收藏、取消收藏——接口
 */
public interface CommonService {

    /**
     * 添加点赞
     */
    @POST("afacer/addGiveLike")
    Call<BaseBean<Object>> addGiveLike(@Body RequestBody body);
    /**
     * 取消点赞
     */
    @POST("afacer/cancelGiveLike")
    Call<BaseBean<Object>> cancelGiveLike(@Body RequestBody body);

    /**
     * 添加收藏
     */
    @POST("afacer/addCollection")
    Call<BaseBean<Object>> addCollection(@Body RequestBody body);
    /**
     * 取消收藏
     */
    @POST("afacer/cancelCollection")
    Call<BaseBean<Object>> cancelCollection(@Body RequestBody body);


    /**
     * 首页：取消订阅
     */
    @POST("afacer/home/subscriptCancel")
    Call<BaseBean<Object>> getSubscriptCancel(@Body RequestBody body);

    /**
     * 首页：取消tips
     */
    @POST("afacer/home/popUpCancel")
    Call<BaseBean<Object>> getPopUpCancel(@Body RequestBody body);
}
