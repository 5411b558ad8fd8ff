/*
 * Presenter that loads home tips through its own DataModel and reports the result to the view
 * passed to its constructor. The request is subscribed on the IO scheduler and observed on the
 * Android main thread, so both view callbacks run where UI work is allowed.
 */
package com.vise.bledemo.activity.mainmvp.mvp;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.homeTips.HomeTipsBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DataPresent implements DataContract.IPresent {
    private static final String TAG = "CollectedGoodsPresent";
    private DataContract.IView homeView;
    private DataModel homeModel;

    public DataPresent(DataContract.IView homeView) {
        this.homeView = homeView;
        this.homeModel = new DataModel();
    }

    @Override
    public void getData(String userId) {
        homeModel.getData(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean<HomeTipsBean>>() {
                    @Override
                    public void accept(BaseBean<HomeTipsBean> homeTipsBaseBean) throws Throwable {
                        // A response whose flag is false counts as failure, just as a transport
                        // error does, so the view has a single failure path.
                        if (homeTipsBaseBean.getFlag()) {
                            homeView.getDataSuc(homeTipsBaseBean.getData());
                        } else {
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d(TAG, "accept:fail " + throwable.toString());
                        // Errors are only logged, then mapped to the same getDataFail callback.
                        homeView.getDataFail();
                    }
                });
    }
}
