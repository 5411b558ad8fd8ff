/*
 * Loads a goods dynamic-content detail for the view passed in at construction. Each request asks
 * AddGoodMonmentModel for a Flowable, runs it on the IO scheduler and delivers results on the
 * Android main thread. A response whose flag is true hands its data to the view's success
 * callback. A false flag and a stream error both reach the same failure callback, so the view
 * cannot tell them apart. The two public methods differ only in which model lookup they start.
 */
package com.vise.bledemo.activity.goodsranklist.addgoodmonment;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AddGoodMonmentPresent implements AddGoodMonmentContract.IAddGoodMonmentPresent {
    /**
     * Every callback from either request goes to this one view.
     */
    private AddGoodMonmentContract.IAddGoodMonmentView homeView;
    private AddGoodMonmentModel homeModel;

    public AddGoodMonmentPresent(AddGoodMonmentContract.IAddGoodMonmentView homeView) {
        this.homeView = homeView;
        // Each presenter creates its own model; no model is injected from outside.
        this.homeModel = new AddGoodMonmentModel();
    }

    @Override
    public void getGoodsDynamicContentDetail(String token, int id) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so the view can update its widgets.
        homeModel.getGoodsDynamicContentDetail(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsDynamicContentDetail>>() {
                    @Override
                    public void accept(BaseBean<GoodsDynamicContentDetail> goodsDynamicContentDetailBaseBean) throws Throwable {
                        Log.d("TAG", "getGoodsDynamicContentDetail accept:SUC "+goodsDynamicContentDetailBaseBean.toString());
                        // Success is decided by the flag alone; the data is passed on as-is.
                        if (goodsDynamicContentDetailBaseBean.getFlag()){
                            homeView.getGoodsDynamicContentDetailSucc(goodsDynamicContentDetailBaseBean.getData());
                        }else {
                            //后台出错
                            homeView.getGoodsDynamicContentDetailFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d("TAG", "accept: "+throwable.toString());
                        // Network or parsing errors arrive here and are reported the same way as a
                        // false flag.
                        homeView.getGoodsDynamicContentDetailFail();
                    }
                });

    }

    @Override
    public void getGoodsDynamicContentDetailByGoodUserId(String token, int id) {
        // Follows the same flow as getGoodsDynamicContentDetail, so the view cannot tell which
        // method produced a callback.
        homeModel.getGoodsDynamicContentDetailByGoodUserId(token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsDynamicContentDetail>>() {
                    @Override
                    public void accept(BaseBean<GoodsDynamicContentDetail> goodsDynamicContentDetailBaseBean) throws Throwable {
                        Log.d("TAG", "getGoodsDynamicContentDetailByGoodUserId accept:SUC "+goodsDynamicContentDetailBaseBean.toString());
                        if (goodsDynamicContentDetailBaseBean.getFlag()){
                            homeView.getGoodsDynamicContentDetailSucc(goodsDynamicContentDetailBaseBean.getData());
                        }else {
                            //后台出错
                            homeView.getGoodsDynamicContentDetailFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d("TAG", "accept: "+throwable.toString());
                        homeView.getGoodsDynamicContentDetailFail();
                    }
                });

    }
}
