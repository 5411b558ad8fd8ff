/*
 * Connects a view to the collected-goods model. Each request runs on an io thread, and its result
 * is delivered on the Android main thread, where it produces exactly one view callback. A true
 * BaseBean flag passes the data to the success callback, while a false flag or an error in the
 * stream calls the failure callback. The presenter keeps the view passed to its constructor and
 * creates its own model. The list and more-list requests make the same model call and differ only
 * in which view callbacks they report to.
 */
package com.vise.bledemo.activity.collectedgoods;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodscollection.GoodsCategory;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class CollectedGoodsPresent implements CollectedGoodsContract.ICollectedGoodsPresent{

    /**
     * Held for the presenter's whole life; every call into it happens on the main thread because
     * of observeOn below.
     */
    private CollectedGoodsContract.ICollectedGoodsView homeView;
    private CollectedGoodsModel homeModel;
    private static final String TAG ="CollectedGoodsPresent";

    public CollectedGoodsPresent(CollectedGoodsContract.ICollectedGoodsView homeView) {
        this.homeView = homeView;
        this.homeModel = new CollectedGoodsModel();
    }


    @Override
    public void getGoodsCategoryCollection(String user_id) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the result
        // back to it so the view can touch its widgets.
        homeModel.getGoodsCategoryCollection(user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean<List<GoodsCategory>>>() {
            @Override
            public void accept(BaseBean<List<GoodsCategory>> mGoodsCategoryRsponse) throws Throwable {
                Log.d(TAG, "accept: "+mGoodsCategoryRsponse.getData().size());
                // The flag alone decides the outcome: when it is false the failure callback runs,
                // even if data is present.
                if (mGoodsCategoryRsponse.getFlag()) {
                     homeView.getGoodsCategoryCollectionSuc(mGoodsCategoryRsponse.getData());
                }else{
                    homeView.getGoodsCategoryCollectionFail();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Throwable {
                // Also receives any exception thrown inside the success consumer above, because
                // the lambda subscriber routes such exceptions to this error consumer. Either way
                // the view gets the category failure callback.
                Log.d(TAG, "accept: fail"+throwable.toString());
                homeView.getGoodsCategoryCollectionFail();
            }
        });
    }

    @Override
    public void getGoodsCategoryCollectionList(int offset, int limit, String user_id, int category_id) {
        // Loads one page of a category's collected goods and reports it through the plain list
        // callbacks.
        homeModel.getGoodsCategoryCollectionList(offset,limit,user_id,category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<GoodsRankBean>>>() {
                    @Override
                    public void accept(BaseBean<List<GoodsRankBean>> mGoodsRankBeanResponse) throws Throwable {
                        if (mGoodsRankBeanResponse.getFlag()) {
                            homeView.getGoodsCategoryCollectionListSuc(mGoodsRankBeanResponse.getData());
                        }else{
                            homeView.getGoodsCategoryCollectionListFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        homeView.getGoodsCategoryCollectionListFail();
                    }
                });
    }

    @Override
    public void getGoodsCategoryMoreCollectionList(int offset, int limit, String user_id, int category_id) {
        // Makes the same model request as the method above; only the view callbacks it reports to
        // differ.
        homeModel.getGoodsCategoryCollectionList(offset,limit,user_id,category_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<GoodsRankBean>>>() {
                    @Override
                    public void accept(BaseBean<List<GoodsRankBean>> mGoodsRankBeanResponse) throws Throwable {

                        if (mGoodsRankBeanResponse.getFlag()) {
                            homeView.getGoodsCategoryMoreCollectionListSuc(mGoodsRankBeanResponse.getData());
                        }else{
                            homeView.getGoodsCategoryMoreCollectionListFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        homeView.getGoodsCategoryMoreCollectionListFail();
                    }
                });
    }
}
