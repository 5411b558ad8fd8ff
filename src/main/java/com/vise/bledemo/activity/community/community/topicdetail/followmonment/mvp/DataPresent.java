/*
 * Runs the paged channel-moment request for a view. getData subscribes to the model's Flowable on
 * the IO scheduler, handles replies on the Android main thread, and routes each reply to exactly
 * one view callback. Every subscription is added to one shared CompositeDisposable, so detach can
 * cancel all pending requests at once.
 */
package com.vise.bledemo.activity.community.community.topicdetail.followmonment.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent {

    private static final String TAG = "CollectedGoodsPresent";

    private  DataModel homeModel;

    private  DataContract.IView homeView;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public DataPresent(DataContract.IView homeView) {
        this.homeView=homeView;
        homeModel=new DataModel();
    }

    public DataPresent() {
        this.homeModel=new DataModel();
    }


    @Override
    public void getData(String user_id, int channel_id, int type, int pageNum, int pageSize) {
        disposables.add(homeModel.getData(user_id,channel_id,type,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<MonmentBrief>>>() {
                    @Override
                    public void accept(BaseBean<List<MonmentBrief>> listBaseBean) throws Throwable {

                        Log.d(TAG, "accept: "+listBaseBean.toString());
                        // Only a true flag passes its data, which may be an empty list, to
                        // getDataSuc; a false flag reaches the view as a failure, the same as any
                        // error the stream raises below.
                        if (listBaseBean.getFlag() == true) {
                            homeView.getDataSuc(listBaseBean.getData());

                        } else {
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
        // clear disposes the pending subscriptions but leaves the container open, so getData still
        // works after detach.
        disposables.clear();
    }



}
