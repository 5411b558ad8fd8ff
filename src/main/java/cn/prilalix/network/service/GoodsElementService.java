package cn.prilalix.network.service;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.element.Element;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取商品成分表等
 */
public interface GoodsElementService {

    /**
     * 成分列表
     */
    @GET("afacer/goods/getGoodsComposition")
    Flowable<BaseBean<Element>> getGoodsComposition(@Query("compositionType") int compositionType,
                                                              @Query("goodsId") int goodsId,
                                                               @Query("userId") String userId,
                                                                @Query("mid") String mid
    );

}
