/*
 * Fetches the report through DataModel on an IO thread and delivers the outcome to the view on the
 * main thread. getData relies on the view given to the one-argument constructor, since both result
 * paths call it.
 */
package com.vise.bledemo.activity.report.GoodsRecommandReport.mvp;

import android.util.Log;

import com.vise.bledemo.bean.goodsrecommand.GoodsRecommandReportBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DataPresent implements DataContract.IPresent {

    private DataModel homeModel;
    private DataContract.IView homeView;
    private static final String TAG = "CollectedGoodsPresent";
    public DataPresent(DataContract.IView homeView) {
        this.homeView = homeView;
        homeModel = new DataModel();
    }
    public DataPresent() {
        homeModel = new DataModel();
    }
    @Override
    public void getData(String userId, String qualityType) {
        homeModel.getData(userId,qualityType)
                .subscribeOn(Schedulers.io())//子线程处理数据
                .observeOn(AndroidSchedulers.mainThread())//主线程更新ui
                .subscribe(new Consumer<BaseBean<GoodsRecommandReportBean>>() {
                    @Override
                    public void accept(BaseBean<GoodsRecommandReportBean> baseBean) throws Throwable {
                        // A response that arrives but has a false flag counts as failure too, so
                        // the view gets the same getDataFail call as on a network error.
                        if (baseBean.getFlag()) homeView.getDataSuc(baseBean.getData());
                        else homeView.getDataFail();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Errors are logged at debug level before the view is told of failure.
                        Log.d(TAG, "accept:fail "+throwable.toString());
                        homeView.getDataFail();
                    }
                });
    }
}
