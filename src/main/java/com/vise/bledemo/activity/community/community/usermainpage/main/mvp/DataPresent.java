/*
 * Runs the profile request from DataModel and hands the outcome to the attached view. The request
 * is made on the io scheduler and results come back on the Android main thread, so the view can
 * update widgets directly.
 */
package com.vise.bledemo.activity.community.community.usermainpage.main.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.userdetailpage.UserDetail;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * present
 */
public class DataPresent implements DataContract.IPresent {

    private static final String TAG = "CollectedGoodsPresent";
    private DataModel homeModel;

    private DataContract.IView homeView;

    public DataPresent(DataContract.IView iLoginView) {
        this.homeView = iLoginView;
        homeModel = new DataModel();
    }

    /**
     * Creates only the model; no view is attached here.
     */
    public DataPresent() {
        homeModel = new DataModel();
    }

    @Override
    public void getData(String userId, String otherUserId) {
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // moves both consumers back onto it.
        homeModel.getData(userId, otherUserId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<UserDetail>>() {
                    @Override
                    public void accept(BaseBean<UserDetail> baseBean) throws Throwable {
                        Log.d(TAG, "accept: " + baseBean.toString());
                        // A response whose flag is false counts as a failure, the same as a thrown
                        // error in the second consumer, so the view sees one kind of failure.
                        if (baseBean.getFlag()) {

                            homeView.getDataSuc(baseBean.getData());

                        } else {
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d(TAG, "accept:fail " + throwable.toString());
                        homeView.getDataFail();
                    }
                });
    }
}
