/*
 * Connects the profile screen, its presenter and its network model: the presenter calls
 * IModel.getData and reports each result to IView through getDataSuc or getDataFail.
 */
package com.vise.bledemo.activity.community.community.usermainpage.main.mvp;

import com.vise.bledemo.bean.community.userdetailpage.UserDetail;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

public interface DataContract {

    interface IView {

        void getDataSuc(UserDetail userDetail);

        void getDataFail();
    }

    interface IModel {
        Flowable<BaseBean<UserDetail>> getData(String userId, String otherUserId);
    }

    interface IPresent {
        void getData(String userId, String otherUserId);
    }
}
