/*
 * Loads one page of topic channels for the view. The model's request runs on an IO thread and its
 * result is delivered on the Android main thread. The view gets getDataSuc with the list when the
 * response flag is true, or getDataFail when the flag is false or the request errors.
 */
package com.vise.bledemo.activity.community.community.alltopic.topiclist.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.alltopic.topiclist.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DataPresent implements DataContract.IPresent {
    private static final String TAG = "CollectedGoodsPresent";
    private DataModel homeModel;
    private DataContract.IView homeView;
    public DataPresent(DataContract.IView homeView){
        this.homeView = homeView;
        homeModel = new DataModel();
    }
    public DataPresent(){
        homeModel = new DataModel();
    }
    @Override
    public void getData(String category_id, int pageNum, int pageSISZE, String user_id) {
        Log.d(TAG, "alltopic getData: -"+category_id+"-"+pageNum+"-"+pageSISZE+"-"+user_id);
        homeModel.getData(category_id
                ,pageNum,pageSISZE,user_id).subscribeOn(Schedulers.io()) // 请求数据请求在IO线程进行
                .observeOn(AndroidSchedulers.mainThread()) // 请求数据后，在主线程处理
                .subscribe(new Consumer<BaseBean<List<TopicInfo>>>() {
                    @Override
                    public void accept(BaseBean<List<TopicInfo>> bean) throws Throwable {
                        Log.d(TAG, "accept: " + bean.toString());
                        // A response that arrives but carries a false flag is reported the same
                        // way as a request error.
                        if (bean.getFlag()) {

                            homeView.getDataSuc(bean.getData());
                        } else {
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // Request errors, such as a lost connection or a parse failure, are logged
                        // and passed to getDataFail, so the view has a single failure path.
                        Log.d(TAG, "accept:fail " + throwable.toString());
                        homeView.getDataFail();
                    }
                });
    }
}
