package cn.prilalix.network.service;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取商品动态评论列表
 */
public interface GoodsMonmentService {

    /**
     * 获取商品动态评论列表
     */
    @GET("afacer/goods/getGoodsDynamic")
    Flowable<BaseBean<GoodsMonmentData>> getGoodsDynamic(@Query("goodsId") int goodsId,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("reqType") int reqType,
                                                         @Query("userId") String userId,
                                                         @Query("mid") String mid
    );
}
