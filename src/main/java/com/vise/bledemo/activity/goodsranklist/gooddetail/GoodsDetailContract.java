/*
 * Declares the goods detail contracts: the view callbacks that a presenter reports results
 * through, and the model operations for loading a detail, marking a product and liking it. Each
 * remote action has a success and a failure callback. Adding a like and adding a mark also each
 * have an already-exists callback.
 */
package com.vise.bledemo.activity.goodsranklist.gooddetail;

import android.content.Context;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsDetail.GoodsDetail;

import io.reactivex.rxjava3.core.Flowable;

public interface GoodsDetailContract {

    interface getGoodsDetailView {
        void getGoodsDetailSuccess(GoodsDetail mGoodsDetail);

        void getGoodsDetailFail();

        void doGiveCancelLikeForProductMonmentSuc();

        void doGiveCancelLikeForProductMonmentFail();

        void doGiveLikeForProductMonmentSuc();

        void doGiveLikeForProductMonmentFail();

        void doGiveLikeForProductMonmentExist();

        void doMarkProductSuc();

        void doMarkProductFail();

        void doMarkProductExist();

        void doCancelMarkProductSuc();

        void doCancelMarkProductFail();
    }


    interface IGoodsDetailModel {

        Flowable<BaseBean<GoodsDetail>> getGoodsDetail(String userId, String goodsDetailId, int refreshMethod);

        void doMarkForProduct(Context context, boolean isMark, String remark, int markModel);
    }


    interface IGiveLikeForProductMonmentView {

    }

    interface IGiveLikeForProductMonmentModel {

        /**
         * isGiveLike selects between adding the like and cancelling it.
         */
        void doGiveLikeForProductMonment(Context context, boolean isGiveLike, String remark, int refreshMethod);


    }
}
