/*
 * Groups the three interfaces of the RelativeMe list screen. The model returns an unexecuted
 * Retrofit Call, the presenter runs it, and the view receives either the item list or the error.
 */
package com.vise.bledemo.activity.other.relativeme.adapter;

import com.vise.bledemo.bean.relativeme.RelativeMe;
import com.vise.bledemo.bean.relativeme.RelativeMeRequestBody;
import com.vise.bledemo.database.BaseBean;

import java.util.List;

import retrofit2.Call;

public interface RelativeMeContract {
    interface IHomeView {
        void getGoodsSuccess(List<RelativeMe> relatvieMeList);

        void getGoodsError(Throwable t);
    }

    interface IHomePresenter {
        void getData(RelativeMeRequestBody relativeMebody);
    }

    interface IHomeModel {
        Call<BaseBean<List<RelativeMe>>> getData(RelativeMeRequestBody relativeMebody);
    }
}
