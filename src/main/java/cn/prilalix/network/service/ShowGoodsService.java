package cn.prilalix.network.service;

import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 秀出自己
 */
public interface ShowGoodsService {

    /**
     * 秀出自己：获取商品列表
     * android端标识：   androidVersioncode
     */
    @GET("afacer/intelligenceAgency/getGoodsByCategoryId")
    Flowable<BaseBean<List<ShowGoodsBean>>> getRecomandAnswerList(@Query("userId") String userId,
                                                                       @Query("categoryId") String categoryId,
                                                                       @Query("reqType") int requestType,
                                                                       @Query("pageNum") int pageNum,
                                                                       @Query("pageSize") int pageSize,
                                                                       @Query("androidVersioncode") int androidVersioncode
    );

}
