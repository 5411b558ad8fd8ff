/*
 * Runs the model's topic-list request off the main thread and reports the outcome to the view on
 * the main thread. A response whose flag is true passes its data to getDataSuc. A false flag or a
 * stream error calls getDataFail, so the view gets one of the two callbacks.
 */
package com.vise.bledemo.activity.community.community.alltopic.mytopiclist.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent{
    private static final String TAG = "mytopiclistDataPresent";
    private DataContract.IView homeView;
    private DataModel homeModel;

    public DataPresent(DataContract.IView homeView) {
        this.homeView = homeView;
        homeModel=new DataModel();
    }

    /**
     * Leaves homeView unset; only the one-argument constructor gives the callbacks a view to
     * report to.
     */
    public DataPresent() {
        homeModel=new DataModel();
    }

    @Override
    public void getData(String user_id, int pagenum, int pageSize, String desc) {
        // The network work runs on the IO scheduler, and observeOn moves the callbacks to the main
        // thread so the view can update its widgets.
        homeModel.getData(user_id, pagenum,pageSize,desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<TopicInfo>>>() {
                    @Override
                    public void accept(BaseBean<List<TopicInfo>> homepageBean) throws Throwable {
                        Log.d(TAG, "accept: "+homepageBean.toString());

                        if(homepageBean.getFlag()){
                            homeView.getDataSuc(homepageBean.getData());
                        }else{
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
