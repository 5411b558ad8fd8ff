/*
 * Fetches a page of followed-channel moments through DataModel and reports the outcome to the
 * view. The request runs on the io scheduler and replies arrive on the Android main thread. Every
 * subscription goes into one CompositeDisposable, so detach can cut off all pending replies at
 * once.
 */
package com.vise.bledemo.activity.community.community.followmonment.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent {
    private DataModel homeModel;
    private DataContract.IView homeView;
    private static final String TAG = "CollectedGoodsPresent";
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DataPresent(DataContract.IView view) {
        this.homeView = view;
        this.homeModel = new DataModel();
    }

    /**
     * Leaves homeView unset, but both callbacks in getData call homeView, so a view is needed
     * before any reply arrives.
     */
    public DataPresent() {
        this.homeModel = new DataModel();
    }


    @Override
    public void getData(String userId, int start, int count) {
        disposables.add(homeModel.getData(userId,start,count).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean<List<MonmentBrief>>>() {
                    @Override
                    public void accept(BaseBean<List<MonmentBrief>> data) throws Throwable {
                        Log.d(TAG, "accept: "+data.toString());
                        // A reply that arrives with a false flag is reported like a network error,
                        // so the view has one failure path for both.
                        if (data.getFlag()) {
                            homeView.getDataSuc(data.getData());
                        }else {
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d(TAG, "accept:fail "+throwable.toString());
                        homeView.getDataFail();
                    }
                }));
    }

    @Override
    public void detach() {
        // clear, unlike dispose, keeps the container usable, so getData still works after detach.
        disposables.clear();
    }


}
