/*
 * Fetches yesterday's sleep-early ranking through a SleepEarlyModel it creates itself and reports
 * the outcome to the view it was built with. Each getData call starts a new subscription. The list
 * inside the BaseBean response goes to getRankSuccess, and any error goes to getRankError.
 */
package com.vise.bledemo.fragment.main.sleepearly;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepEarlyYeaterdayRankBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SleepEarlyPresenter implements SleepEarlyContract.ISleepEarlyPresenter {

    private final SleepEarlyContract.ISleepEarlyView homeView;
    private final SleepEarlyModel homeModel;

    public SleepEarlyPresenter(SleepEarlyContract.ISleepEarlyView homeView) {
        this.homeView = homeView;
        homeModel = new SleepEarlyModel();
    }

    @Override
    public void getData() {
        // The request runs on the io scheduler, and results arrive on the Android main thread, so
        // the view callbacks can update widgets directly.
        homeModel.getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<SleepEarlyYeaterdayRankBean>>>() {
                    @Override
                    public void accept(BaseBean<List<SleepEarlyYeaterdayRankBean>> listBaseBean) throws Throwable {
                        // Logs the row count, e.g. "accept: 10" for ten rows.
                        Log.d("getData", "accept: "+ listBaseBean.getData().size());
                        homeView.getRankSuccess(listBaseBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Throwable {
                        homeView.getRankError(error);
                    }
                });
    }
}
