/*
 * Groups the interfaces that tie the review screens together. The model returns a Flowable of
 * wrapped review data, the review view receives success or failure, and the detail view receives
 * the outcome of loading details, liking, unliking, favouriting and unfavouriting.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;
import com.vise.bledemo.database.goodsDetail.GoodsDetail;

import io.reactivex.rxjava3.core.Flowable;

public interface GoodsMonmentContract {

    /**
     * Implementations return a Flowable wrapped in BaseBean, and the result fields are read from
     * that wrapper.
     */
    interface IGoodsMonmentModel {
        Flowable<BaseBean<GoodsMonmentData>> getGoodsCommentModel(String customerId, int productId, int typeId, int page, int size, String token);
    }

    /**
     * Receives either the unwrapped review data or a failure that carries no details.
     */
    interface iGoodsMonmentView {
        void getGoodsMonmentSuccess(GoodsMonmentData mGoodsMonmentData);

        void getGoodsMonmentfail();
    }

    /**
     * Like and favourite each report success, failure or an "already exists" result, while their
     * cancel calls report only success or failure.
     */
    interface getGoodsDetailView {
        //获取商品详情
        void getGoodsDetailSuccess(GoodsDetail goodsDetail);

        void getGoodsDetailFail();

        //点赞评论
        void doGiveLikeForProductMonmentSuc();

        void doGiveLikeForProductMonmentFail();

        void doGiveLikeForProductMonmentExist();

        //取消点赞
        void doGiveCancelLikeForProductMonmentSuc();

        void doGiveCancelLikeForProductMonmentFail();

        //收藏
        void doMarkProductSuc();

        void doMarkProductFail();

        void doMarkProductExist();

        //取消收藏
        void doCancelMarkProductSuc();

        void doCancelMarkProductFail();
    }

}
