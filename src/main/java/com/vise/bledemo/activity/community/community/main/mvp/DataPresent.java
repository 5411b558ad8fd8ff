/*
 * Runs the model's requests and hands the results to the view. The topic-and-channel stream is
 * fetched on an IO thread and delivered on the Android main thread. There, a response with its
 * flag set becomes getDataSuc, and a response without the flag or any error becomes getDataFail.
 * The two cancel requests are enqueued asynchronously, and their outcomes are only logged. The
 * view is optional, so each fetch callback checks for it before use.
 */
package com.vise.bledemo.activity.community.community.main.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.TopicAndChannel;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataPresent  implements DataContract.IPresent {
    /**
     * Null when built with the no-argument constructor; fetch results are then logged and dropped.
     */
    private DataContract.IView homeView;
    private static final String TAG = "CollectedGoodsPresent";

    private DataModel homeModel;

    public DataPresent(DataContract.IView homeView) {
        this.homeView = homeView;
        homeModel = new DataModel();
    }

    /**
     * View-less form, enough for the two cancel calls, whose callbacks never touch the view.
     */
    public DataPresent() {
        homeModel = new DataModel();
    }

    @Override
    public void getData(String user_id) {
        // subscribeOn moves the network work to an IO thread, and observeOn delivers both
        // consumers on the main thread, so they can update views directly.
        homeModel.getData(user_id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseBean<TopicAndChannel>>() {
                    @Override
                    public void accept(BaseBean<TopicAndChannel> bean) throws Throwable {
                        Log.d(TAG, "accept: "+bean.toString());
                        if(homeView == null){
                            return;
                        }
                        // The body's flag decides the outcome even when the HTTP call itself
                        // succeeded; when the flag is false, the payload is not passed on.
                        if(bean.getFlag()){
                            homeView.getDataSuc(bean.getData());
                        }else{
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d(TAG, "accept:fail " + throwable.toString());
                        if(homeView == null){
                            return;
                        }
                        homeView.getDataFail();
                    }
                });
    }
    @Override
    public void popUpCancel(int id,int  requestPopUpType, String user_id) {
        Log.d(TAG, "popUpCancel: id:"+id+",requestPopUpType:"+requestPopUpType+",userId:"+user_id);
        // enqueue returns at once and runs the request in the background; neither callback reaches
        // the view, so callers get no confirmation.
        homeModel.getPopUpCancel(id,requestPopUpType,user_id).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                Log.d(TAG, "onResponse: "+response.toString());
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.toString());
            }
        });
    }

    @Override
    public void subscriptCancel(int id, String user_id) {
        homeModel.getSubscriptCancel(id,user_id).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                Log.d(TAG, "onResponse: "+response.toString());
                // Retrofit's body() is null for a non-2xx response, so this line can log null
                // while the line above still logs the status.
                Log.d(TAG, "onResponse: "+ response.body());
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.toString());
            }
        });
    }
}
