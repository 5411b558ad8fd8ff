package cn.prilalix.network.service;

import com.vise.bledemo.bean.goodsrecommand.GoodsRecommandReportBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取商品推荐接口
 */
public interface GetGoodsRecommandService {


    /**
     * 获取GoodsRecommandReportBean,显示在推荐评价报告界面中
     *
     * SkinTypeType：
     * 干性肌——DRY_SKIN
     * 油性肌——OILY_SKIN
     *
     */
    @GET("/afacer/getSkinQualityUserId")
    Flowable<BaseBean<GoodsRecommandReportBean>> getSkinQualityUserId(@Query("userId") String userId,
                                                                      @Query("skinType") String skinType
    );

}
