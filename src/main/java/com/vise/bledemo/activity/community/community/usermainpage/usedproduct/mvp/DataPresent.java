/*
 * Runs the used-product query on behalf of a view. It gets the Flowable from a DataModel,
 * subscribes on an IO thread and delivers results on the Android main thread. A response whose
 * flag is true hands its data to getDataSuc. A false flag or a stream error calls getDataFail
 * instead, so each emitted response or failure reaches the view through exactly one of the two
 * callbacks.
 */
package com.vise.bledemo.activity.community.community.usermainpage.usedproduct.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.userdetailpage.usedproduct.Usedproduct;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent{
    private static final String TAG = "CollectedGoodsPresent";
    private DataModel homeModel;
    private DataContract.IView homeView;

    public DataPresent(DataContract.IView iView){
        homeView = iView;
        homeModel = new DataModel();
    }
    public DataPresent(){
        homeModel = new DataModel();
    }
    @Override
    public void getData(String userId,int status, String firstCategoryId, int pageNum, int pageSize) {
        homeModel.getData(userId,status,firstCategoryId, pageNum,pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseBean<List<Usedproduct>>>() {
            @Override
            public void accept(BaseBean<List<Usedproduct>> listBaseBean) throws Throwable {
                Log.d(TAG, "accept: "+listBaseBean.toString());
                // A false flag means a response arrived but is marked as failed, so it takes the
                // same getDataFail path as a thrown error.
                if (listBaseBean.getFlag())
                    homeView.getDataSuc(listBaseBean.getData());
                else
                    homeView.getDataFail();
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
