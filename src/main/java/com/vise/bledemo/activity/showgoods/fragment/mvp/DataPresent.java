/*
 * Connects DataModel to a DataContract.IView. Each getData call builds a new Flowable, runs it on
 * the io scheduler and delivers its result on the Android main thread. Every emission or error
 * then ends in exactly one view callback. A true flag passes the data to getDataSuc, while a false
 * flag or any error calls getDataFail; errors are also logged.
 */
package com.vise.bledemo.activity.showgoods.fragment.mvp;

import android.util.Log;

import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent{
    private static final String TAG = "CollectedGoodsPresent";
    private DataContract.IView homeView;
    private DataModel homeModel;

    /**
     * Stores the view that receives the results and creates the model the queries go through.
     */
    public DataPresent(DataContract.IView ihomeView) {
        this.homeView = ihomeView;
        homeModel = new DataModel();
    }
    /**
     * Stores no view, so homeView stays null; the callbacks in getData call homeView, so results
     * need the other constructor to reach a view.
     */
    public DataPresent() {
        homeModel = new DataModel();
    }

    @Override
    public void getData( String goodsTags, int showChannelType, String userId,int pageNo, int pageSize, int sortOrder) {
        // The Disposable returned by subscribe is not kept, so a request started here runs until
        // it emits or fails.
        homeModel.getData(goodsTags, showChannelType, userId, pageNo, pageSize, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<ShowGoodsBean>>>() {
                    @Override
                    public void accept(BaseBean<List<ShowGoodsBean>> bean) throws Throwable {
                        // Only the flag decides success; the data list is passed on as given, even
                        // if it is empty or null.
                        if (bean.getFlag()) {
                            homeView.getDataSuc(bean.getData());
                        } else {
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        Log.d(TAG, "accept:fail " + e.toString());
                        homeView.getDataFail();
                    }
                });
    }
}
