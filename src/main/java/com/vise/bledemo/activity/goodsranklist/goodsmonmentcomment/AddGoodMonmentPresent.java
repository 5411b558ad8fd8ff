/*
 * Loads one goods dynamic-content detail for the view passed to the constructor. The request comes
 * from the presenter's own AddGoodMonmentModel and runs on the io scheduler. It is observed on the
 * Android main thread, so the view callbacks can touch widgets. A true flag sends the response
 * data to the success callback; a false flag or any stream error ends in the fail callback.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AddGoodMonmentPresent implements AddGoodMonmentContract.IAddGoodMonmentPresent {
    private AddGoodMonmentContract.IAddGoodMonmentView homeView;
    private AddGoodMonmentModel homeModel;

    public AddGoodMonmentPresent(AddGoodMonmentContract.IAddGoodMonmentView homeView) {
        this.homeView = homeView;
        homeModel = new AddGoodMonmentModel();

    }

    @Override
    public void getGoodsDynamicContentDetail(String lifeSquareId , int dynamicType) {
        homeModel.getGoodsDynamicContentDetail(lifeSquareId ,dynamicType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<GoodsDynamicContentDetail>>() {
                    @Override
                    public void accept(BaseBean<GoodsDynamicContentDetail> data) throws Throwable {
                        Log.d("TAG", "accept:SUC "+data.toString());

                        // The flag, not the transport, decides success: a completed response with
                        // a false flag is still reported to the view as a failure.
                        if (data.getFlag()){
                            homeView.getGoodsDynamicContentDetailSucc(data.getData());
                        }else {
                            homeView.getGoodsDynamicContentDetailFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // The throwable is only logged. The view gets the same fail callback as
                        // for a false flag and never sees the error itself.
                        Log.d("TAG", "accept!!!!: "+throwable.toString());
                        homeView.getGoodsDynamicContentDetailFail();

                    }
                });
    }

}
