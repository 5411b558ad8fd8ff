/*
 * Runs the RelativeMe list request on behalf of a view. The constructor pairs the given view with
 * a new RelativeMeModel, and getData enqueues the model's Call asynchronously. Each request ends
 * in exactly one view callback: getGoodsSuccess with the payload's data list, or getGoodsError for
 * a transport failure, a non-2xx status or an empty body.
 */
package com.vise.bledemo.activity.other.relativeme.adapter;

import android.util.Log;

import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.bean.relativeme.RelativeMeRequestBody;
import com.vise.bledemo.database.BaseBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RelativeMePresenter implements RelativeMeContract.IHomePresenter {

    private RelativeMeContract.IHomeView homeView;
    private RelativeMeContract.IHomeModel homeModel;

    public RelativeMePresenter(RelativeMeContract.IHomeView homeView) {
        super();
        this.homeView = homeView;
        this.homeModel = new RelativeMeModel();
    }

    @Override
    public void getData(RelativeMeRequestBody relativeMeBody) {
        homeModel.getData(relativeMeBody).enqueue(new Callback<BaseBean<List<RelativeMe>>>() {
            @Override
            public void onResponse(Call<BaseBean<List<RelativeMe>>> call, Response<BaseBean<List<RelativeMe>>> response) {
                Log.d("TAG", "onResponse: " + response.toString());
                BaseBean<List<RelativeMe>> body = response.body();
                // A non-2xx status or a missing body becomes an Exception such as "HTTP 500". The
                // view therefore handles server errors the same way as network failures.
                if (!response.isSuccessful() || body == null) {
                    homeView.getGoodsError(new Exception("HTTP " + response.code()));
                    return;
                }
                // The data inside the body may still be null, and the view treats a null list like
                // an empty one.
                homeView.getGoodsSuccess(body.getData());
            }

            @Override
            public void onFailure(Call<BaseBean<List<RelativeMe>>> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t);
                homeView.getGoodsError(t);
            }
        });
    }
}
