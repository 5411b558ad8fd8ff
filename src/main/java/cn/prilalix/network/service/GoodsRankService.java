package cn.prilalix.network.service;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;
import com.vise.bledemo.database.goodsDetail.GoodsDetail;
import com.vise.bledemo.database.goodscollection.GoodsCategory;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;
import com.vise.bledemo.database.goodsrank.GoodsSkinType;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 排行榜数据请求有关的接口
 */
public interface GoodsRankService {

    /**
     * 获取商品类别列表
     */
    @GET("afacer/goods/getGoodsCategoryList")
    Flowable<BaseBean<GoodsSkinType>> getGoodsCategoryList(@Query("userId") String userId,
                                                           @Query("reqType") int reqType
    );

    /**
     * 获取商品类别列表
     */
    @GET("afacer/goods/getGoodsCategoryCollection")
    Flowable<BaseBean<List<GoodsCategory>>> getGoodsCategoryCollection(@Query("userId") String userId);
    /**
     * 获取收藏品类别收藏商品列表
     */
    @GET("afacer/goods/getGoodsCategoryCollectionList")
    Flowable<BaseBean<List<GoodsRankBean>>> getGoodsCategoryCollectionList(@Query("goodsCategoryId") int goodsCategoryId,
                                                                           @Query("pageNum") int pageNum,
                                                                           @Query("pageSize") int pageSize,
                                                                           @Query("userId") String userId
                                                              );
    /**
     * 排行榜页面：根据皮肤类型获取商品排行列表
     */
    @GET("afacer/goods/getGoodsCategorySkinTypeList")
    Flowable<BaseBean<GoodsSkinType>> getGoodsCategoryListBySkinType(@Query("skinType") String skinType,
                                                              @Query("reqType") int reqType
    );

    /**
     * 排行榜页面：获取商品列表
     */
    @GET("afacer/goods/getGoodsList")
    Flowable<BaseBean<List<GoodsRankBean>>> getGoodslist(@Query("categoryId") int categoryId,
                                       @Query("pageNum") int pageNum,
                                       @Query("pageSize") int pageSize,
                                       @Query("skinType") String skinType,
                                                            @Query("userId") String userId,
                                                            @Query("reqType") int reqType

    );
    /**
     * 排行榜页面：获取商品详情
     */
    @GET("afacer/goods/getGoodsDetail")
    Flowable<BaseBean<GoodsDetail>> getGoodsDetail(@Query("userId") String userId,
                                                   @Query("mid") String mid,
                                                   @Query("goodsId") int goodsId
    );

    /**
     * 商品评论动态详情页面：获取用户提交的动态item点击后的详情
     * 一级评论，点击后的内容显示
     *
     */
    @GET("afacer/goods/getGoodsDynamicContentDetail")
    Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetail(@Query("userId") String userId,
                                                                        @Query("goodsDynamicId") int goodsDynamicId
    );

    /**
     * 商品评论动态详情页面：获取用户提交的动态item点击后的详情
     * 二级评论，点击后的内容显示
     *
     */
    @GET("afacer/goods/getGoodsDynamicContentDetail")
    Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetailByGoodUserId(@Query("userId") String userId,
                                                                               @Query("goodsId") int goodsId
    );
}
