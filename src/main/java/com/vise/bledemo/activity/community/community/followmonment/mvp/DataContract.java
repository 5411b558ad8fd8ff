package com.vise.bledemo.activity.community.community.followmonment.mvp;

import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Contract for the follow-moment list: the view gets either the list or a bare failure signal,
 * never both.
 */
public interface DataContract {
    interface IView {
        void getDataSuc(List<MonmentBrief> data);

        void getDataFail();
    }

    interface IPresent {
        void getData(String userId, int start, int count);

        /**
         * Drops the requests still on the way, so their replies no longer reach the view.
         */
        void detach();
    }

    interface IModel {
        Flowable<BaseBean<List<MonmentBrief>>> getData(String userId,
                                                         int start, int count);
    }


}
