/*
 * Declares the three roles for loading a user's home tips: the model returns a response stream,
 * the presenter starts the load, and the view hears success or failure.
 */
package com.vise.bledemo.activity.mainmvp.mvp;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.homeTips.HomeTipsBean;

import io.reactivex.rxjava3.core.Flowable;

public interface DataContract {
    interface IView {
        void getDataSuc(HomeTipsBean homeTipsBean);

        void getDataFail();
    }

    interface IModel{
        Flowable<BaseBean<HomeTipsBean>> getData(String userId);
    }

    interface IPresent{
        void getData(String userId);
    }
}
