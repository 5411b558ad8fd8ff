/*
 * Runs the pop-up and subscript requests from DataModel. The list fetch runs on an IO thread and
 * delivers its result to the view on the main thread. It reports exactly one of getDataSuc or
 * getDataFail per request, whether the server says no or the network fails. The two cancel
 * requests are enqueued asynchronously, and their results are only logged, never passed to a view.
 */
package com.vise.bledemo.fragment.detection.mvp;

import android.util.Log;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataPresent implements DataContract.IPresent {
    private static final String TAG = "CollectedGoodsPresent";
    private DataModel homeModel;
    private DataContract.IView homeView;

    /**
     * Use this constructor when getData will be called, since that is the only method that reports
     * to homeView.
     */
    public DataPresent(DataContract.IView homeView) {
        this.homeView = homeView;
        this.homeModel = new DataModel();
    }
    /**
     * Leaves homeView null, so this constructor suits only the cancel calls, which never touch the
     * view.
     */
    public DataPresent( ) {
        this.homeModel = new DataModel();
    }

    @Override
    public void getData(int pageSize, int page, String lives, int popUp, String userId) {

        // subscribeOn moves the request onto the IO pool, and observeOn brings both callbacks back
        // to the main thread so that the view can update its widgets.
        homeModel.getData(pageSize, page, lives, popUp, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<PopUpAndSubscript>>() {
                    @Override
                    public void accept(BaseBean<PopUpAndSubscript> searchHotBeanBaseBean) throws Throwable {
                        Log.d(TAG, "accept: " + searchHotBeanBaseBean.toString());
                        // A reply with flag false counts as a failure, even though the request
                        // itself succeeded.
                        if (searchHotBeanBaseBean.getFlag()) {
                            homeView.getDataSuc(searchHotBeanBaseBean.getData());
                        } else {
                            homeView.getDataFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Log.d(TAG, "accept:fail " + throwable.toString());
                        // Network and parsing errors end in the same getDataFail as a false flag,
                        // so the view cannot tell the two apart.
                        homeView.getDataFail();
                    }
                });
    }

    @Override
    public void popUpCancel(int id,int requestPopUpType, String userId) {
        Log.d(TAG, "popUpCancel: id:"+id +",requestPopUpType:"+requestPopUpType+",userId:"+userId);
        // enqueue returns at once, and the callbacks only log, so the caller gets no notice of
        // success or failure.
        homeModel.getPopUpCancel(id,requestPopUpType,userId).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                Log.d(TAG, "onResponse: " + response.body());
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });
    }

    @Override
    public void subscriptCancel(int id, String userId) {
        // Runs asynchronously like popUpCancel. Callers such as the banner adapter have already
        // removed the item locally before this result arrives.
        homeModel.getSubscriptCancel(id, userId).enqueue(new Callback<BaseBean<Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object>> call, Response<BaseBean<Object>> response) {
                Log.d(TAG, "onResponse: " +response.body());
            }

            @Override
            public void onFailure(Call<BaseBean<Object>> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });
    }


}
