package cn.prilalix.network.service;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.homeTips.HomeTipsBean;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 首页数据请求有关的接口
 */
public interface MainPageService {

    /**
     * 获取首页提示
     */
    @GET("/afacer/home/homeTips")
    Flowable<BaseBean<HomeTipsBean>> getHomeTips(@Query("userId") String userId
    );

}
