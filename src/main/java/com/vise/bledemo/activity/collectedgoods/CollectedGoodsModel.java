/*
 * Fetches collected-goods data over the network through the shared RetrofitClient's
 * GoodsRankService, returning each call as a Flowable that the presenter subscribes to.
 */
package com.vise.bledemo.activity.collectedgoods;

import cn.prilalix.network.RetrofitClient;
import cn.prilalix.network.service.GoodsRankService;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodscollection.GoodsCategory;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public class CollectedGoodsModel implements CollectedGoodsContract.ICollectedGoodsModel {
    @Override
    public Flowable<BaseBean<List<GoodsRankBean>>> getGoodsCategoryCollectionList(int offset, int limit, String user_id, int category_id) {
        // The service takes the category id first, then offset, limit and user id, so the
        // arguments are reordered from this method's order.
        return RetrofitClient.getInstance().getService(GoodsRankService.class).getGoodsCategoryCollectionList(category_id,offset,limit,user_id);
    }

    @Override
    public Flowable<BaseBean<List<GoodsCategory>>> getGoodsCategoryCollection(String user_id) {
        return RetrofitClient.getInstance().getService(GoodsRankService.class).getGoodsCategoryCollection(user_id);
    }
}
