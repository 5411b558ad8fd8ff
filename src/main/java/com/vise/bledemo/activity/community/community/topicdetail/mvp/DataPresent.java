/*
 * Loads one channel's details for its view. getData subscribes to the model's Flowable on the IO
 * scheduler and handles the reply on the Android main thread. A reply with a true flag hands its
 * ChannelInfo to getDataSuc, while a false flag or any stream error calls getDataFail, so each
 * request ends in one of the two callbacks.
 */
package com.vise.bledemo.activity.community.community.topicdetail.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.topicdetail.ChannelInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DataPresent implements DataContract.IPresent {

    private static final String TAG = "CollectedGoodsPresent";

    private  DataModel homeModel;

    private  DataContract.IView homeView;

    public DataPresent(DataContract.IView homeView) {
        this.homeView=homeView;
        homeModel=new DataModel();
    }

    public DataPresent() {
        this.homeModel=new DataModel();
    }


    @Override
    public void getData(String User_id, int channel_id) {
        // Nothing holds the returned Disposable, so the subscription lives until the reply or the
        // error arrives.
        homeModel.getData(User_id,channel_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ChannelInfo>>() {
                    @Override
                    public void accept(BaseBean<ChannelInfo> listBaseBean) throws Throwable {

                        Log.d(TAG, "accept: "+listBaseBean.getData().toString());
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
                });
    }



}
