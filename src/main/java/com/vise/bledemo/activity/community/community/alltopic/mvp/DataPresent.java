/*
 * Runs the category request from DataModel and passes the outcome to the view. The network call
 * runs on the IO scheduler and results arrive on the Android main thread, so view callbacks can
 * touch the UI. A response whose flag is true hands its data to getDataSuc, while a false flag or
 * any error calls getDataFail.
 */
package com.vise.bledemo.activity.community.community.alltopic.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.alltopic.TopicCategory;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent {
    private static final String TAG = "CollectedGoodsPresent";
    private DataContract.IView homeView;
    private DataModel homeModel;

    public DataPresent(DataContract.IView homeView) {
        this.homeView = homeView;
        homeModel = new DataModel();
    }

    public DataPresent() {
        homeModel = new DataModel();
    }

    @Override
    public void getData(String user_id, int pageNum, int pageSize) {
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) moves
        // both consumers onto it. Without the second call, the view callbacks would run on an IO
        // thread.
        homeModel.getData(user_id, pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean<List<TopicCategory>>>() {
            @Override
            public void accept(BaseBean<List<TopicCategory>> s) throws Throwable {
                Log.d(TAG, "accept: " + s.toString());
                // The flag in the response wrapper decides success, so a response carrying data
                // but a false flag still counts as a failure.
                if (s.getFlag()) {
                    homeView.getDataSuc(s.getData());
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
