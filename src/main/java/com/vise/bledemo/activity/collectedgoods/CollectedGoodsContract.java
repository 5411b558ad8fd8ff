/*
 * Defines three roles for loading collected goods. The model returns RxJava Flowables of
 * BaseBean-wrapped lists, and the presenter subscribes to them. The view receives exactly one
 * success or failure callback for each presenter request.
 */
package com.vise.bledemo.activity.collectedgoods;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodscollection.GoodsCategory;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface CollectedGoodsContract {
    interface ICollectedGoodsView{
        void getGoodsCategoryCollectionSuc(List<GoodsCategory> mGoodsCategory);
        void getGoodsCategoryCollectionFail();
        void getGoodsCategoryCollectionListSuc(List<GoodsRankBean> mGoodsCategoryCollectionList);
        void getGoodsCategoryCollectionListFail();
        /**
         * The More callbacks report the result of the presenter's separate more-list request,
         * which uses the same model call as the plain list request.
         */
        void getGoodsCategoryMoreCollectionListSuc(List<GoodsRankBean> mGoodsRankBean);
        void getGoodsCategoryMoreCollectionListFail();

    }

    interface  ICollectedGoodsModel{
        public Flowable<BaseBean<List<GoodsCategory>>> getGoodsCategoryCollection(String user_id);
        /**
         * offset and limit select one page of the goods collected in one category.
         */
        public Flowable<BaseBean<List<GoodsRankBean>>>
        getGoodsCategoryCollectionList(int offset, int limit , String user_id, int category_id);
    }

    interface ICollectedGoodsPresent{
        void  getGoodsCategoryCollection(String user_id);
        void getGoodsCategoryCollectionList(int offset, int limit, String user_id, int category_id);
        void getGoodsCategoryMoreCollectionList(int offset, int limit, String user_id, int category_id);
    }
}
