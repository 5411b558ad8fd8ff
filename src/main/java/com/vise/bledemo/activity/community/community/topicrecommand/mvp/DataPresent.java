/*
 * Connects a view to DataModel. getData runs the recommendation request on an IO thread and
 * reports the outcome to the view on the Android main thread. The two cancel methods send a
 * request and only log the reply. The view is set only by the one-argument constructor; the
 * no-argument constructor leaves it unset, and the cancel methods never use it.
 */
package com.vise.bledemo.activity.community.community.topicrecommand.mvp;

import android.util.Log;

import com.vise.bledemo.bean.community.topicrecommand.TopicRecommand;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
    public void getData(String toUserId, int pageNumber, int pageSize) {
        Log.d(TAG, "getData: "+toUserId+"-"+pageNumber+"-"+pageSize);

        // subscribeOn moves the network work off the main thread, and observeOn brings both
        // callbacks back to it, so the view may update its widgets inside them.
        homeModel.getData(toUserId, pageNumber, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<List<TopicRecommand>>>() {
                    @Override
                    public void accept(BaseBean<List<TopicRecommand>> bean) throws Throwable {

                        Log.d(TAG, "accept: "+bean.toString());
                        // A reply that arrives with its flag false is handled like a transport
                        // error, so the view has one failure path for both cases.
                        if (bean.getFlag()) {
                            homeView.getDataSuc(bean.getData());
                        }else {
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
    @Override
    public void popUpCancel(int id, int requestPopUpType,String useId) {
        Log.d(TAG, "popUpCancel: id:"+id+",requestPopUpType:"+requestPopUpType+",userId:"+useId);
        // enqueue runs the request asynchronously. Both outcomes are only logged, so the caller
        // gets no signal about whether the cancel took effect.
        Call<BaseBean<Object>> saveCollectedCall = homeModel.getPopUpCancel(id,requestPopUpType,useId);
        saveCollectedCall.enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                // Retrofit gives a null body for a non-2xx reply, so such replies log null here.
                Log.d(TAG, "onResponse: "+ response.body());
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.toString());
            }
        });
    }

    @Override
    public void subscriptCancel(int id,String userId) {
        // Follows the same send-and-log pattern as popUpCancel, but does not log the arguments
        // first.
        Call<BaseBean<Object>> saveCollectedCall = homeModel.getSubscriptCancel(id,userId);
        saveCollectedCall.enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                Log.d(TAG, "onResponse: "+ response.body());
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onFailure: "+t.toString());
            }
        });


    }
}
