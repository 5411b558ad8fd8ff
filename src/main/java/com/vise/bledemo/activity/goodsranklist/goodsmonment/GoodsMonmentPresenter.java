/*
 * Runs the review request on a background thread and sends the result to the view on the main
 * thread. The view callbacks are chosen from BaseBean's flag. The returned Flowable is always
 * null, so results arrive only through the view.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GoodsMonmentPresenter implements GoodsMonmentContract.IGoodsMonmentModel {
    /**
     * Performs the request itself; it is created in the constructor.
     */
    private GoodsMonmentModel homeModel;

    private GoodsMonmentContract.iGoodsMonmentView homeView;

    /**
     * The view given here receives every success and failure callback from this presenter.
     */
    public GoodsMonmentPresenter(GoodsMonmentContract.iGoodsMonmentView mhomeView) {
        this.homeView = mhomeView;
        homeModel = new GoodsMonmentModel();
    }

    @Override
    public Flowable<BaseBean<GoodsMonmentData>> getGoodsCommentModel(String customerId, int goodId, int page, int index, int type, String token) {

        // The request runs on the io scheduler and its result is delivered on Android's main
        // thread, so the view can update widgets directly.
        homeModel.getGoodsCommentModel(customerId, goodId, page, index, type, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsMonmentData>>() {
                    @Override
                    public void accept(BaseBean<GoodsMonmentData> goodsMonmentData) throws Throwable {
                        try {
                            // A true flag passes the unwrapped data to the view. A false flag is
                            // reported as a failure, the same as a network error.
                            if (goodsMonmentData.getFlag()) {

                                homeView.getGoodsMonmentSuccess(goodsMonmentData.getData());

                            } else {
                                homeView.getGoodsMonmentfail();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Any error from the Flowable, such as a network failure, reaches the view
                        // as the same failure callback that a false flag produces.
                        homeView.getGoodsMonmentfail();
                    }
                });
        // Callers get null instead of the Flowable and must rely on the view callbacks.
        return null;
    }
}
