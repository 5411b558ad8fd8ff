/*
 * Runs a product search and reports the outcome to the view. getData takes the Flowable from
 * DataModel, performs the request on the io scheduler and delivers the result on the Android main
 * thread, so the view callbacks may touch widgets. A BaseBean whose flag is true passes its data
 * list to getDataSuc; a false flag or any error reaches getDataFail, so the view always gets
 * exactly one callback per request.
 */
package com.vise.bledemo.activity.search.searchproduct.mvp;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.searchproduct.SearchProductBean;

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

    /**
     * This constructor leaves homeView null; getData's callbacks call homeView, so a presenter
     * built this way must not be asked for data.
     */
    public DataPresent() {
        homeModel = new DataModel();
    }

    @Override
    public void getData(final String userId,final int pageNum,final int pageSize,final int requestType,final String searchContent) {
        Log.d(TAG, "getData: "+userId+"-"+pageNum+"-"+pageSize+"-"+requestType+"-"+searchContent);
        homeModel.getData(userId, pageNum,pageSize,requestType,searchContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<SearchProductBean>>>() {
                    @Override
                    public void accept(BaseBean<List<SearchProductBean>> bean) throws Throwable {
                        Log.d(TAG, "getData: "+userId+"-"+pageNum+"-"+pageSize+"-"+requestType+"-"+searchContent
                                +bean.toString());
                        // The flag, not the HTTP status, decides success; a successful call whose
                        // flag is false is treated like an error.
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
