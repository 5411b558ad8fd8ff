/*
 * Connects DataContract's view to DataModel: getData subscribes to the model's Flowable on an IO
 * thread and delivers the outcome to the view on the Android main thread. A BaseBean whose flag is
 * true passes its data to getDataSuc. A false flag or a stream error calls getDataFail, so each
 * emitted BaseBean or error leads to exactly one view callback.
 */
package com.vise.bledemo.activity.community.community.usermainpage.mychannel.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent {
    private static final String TAG = "CollectedGoodsPresent";
    private  DataContract.IView homeView;
    private DataModel homeModel;

    /**
     * Only this constructor sets homeView, and both subscribe callbacks call it, so getData relies
     * on this constructor having been used.
     */
    public DataPresent(DataContract.IView homeView) {
        this.homeView = homeView;
        this.homeModel = new DataModel();
    }
    public DataPresent() {
        this.homeModel = new DataModel();
    }

    @Override
    public void getData (String toUserId, int requestType, int page, String userId){
        // subscribeOn moves the request off the caller's thread, and observeOn brings the
        // callbacks back to the main thread so the view can update its widgets.
        homeModel.getData (toUserId,requestType,page,userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<TopicInfo>>>() {
                    @Override
                    public void accept(BaseBean<List<TopicInfo>> model) throws Throwable {
                        Log.d(TAG, "accept: "+model.toString());
                        if(model.getFlag()){
                            homeView.getDataSuc(model.getData());
                        }else{
                            // 数据返回失败
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d(TAG, "accept:fail "+throwable.toString());
                        //其它错误
                        homeView.getDataFail();
                    }
                });
    }
}
