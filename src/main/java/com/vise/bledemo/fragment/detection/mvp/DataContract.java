/*
 * Defines the three roles of the pop-up and subscript feature. IModel builds the network requests,
 * IPresent runs them for a caller, and IView receives the outcome of the list fetch. Only getData
 * reports back to a view; the two cancel requests come back as plain Retrofit calls.
 */
package com.vise.bledemo.fragment.detection.mvp;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.Call;

public interface DataContract {
    interface IModel {
        Flowable<BaseBean<PopUpAndSubscript>> getData(int pageSize, int page, String lives, int popUp, String userId);

        Call<BaseBean<Object>> getSubscriptCancel(int id,String userId);

        Call<BaseBean<Object>> getPopUpCancel(int id,int requestPopUpType,String userId);
    }

    interface IView {
        void getDataSuc(PopUpAndSubscript popUpAndSubscript);

        void getDataFail();
    }

    interface IPresent {
        void getData(int pageSize, int page, String lives, int popUp, String userId);

        void subscriptCancel(int id,String userId);

        void popUpCancel(int id,int requestPopUpType, String userId);
    }
}
