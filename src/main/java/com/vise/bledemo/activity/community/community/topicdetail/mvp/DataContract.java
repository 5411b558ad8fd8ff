/*
 * Contract for loading one channel's details for a user: the presenter forwards the ids to the
 * model's Flowable, and the view receives either the ChannelInfo or a failure signal.
 */
package com.vise.bledemo.activity.community.community.topicdetail.mvp;

import com.vise.bledemo.bean.community.topicdetail.ChannelInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

public interface DataContract {

    interface IPresent {
        void getData(String user_id, int channel_id);
    }

    interface IModel {

        Flowable<BaseBean<ChannelInfo>> getData(String User_id, int channel_id);
    }

    interface IView{
        /**
         * 获取频道信息成功
         */
        void getDataSuc(ChannelInfo mData);

        /**
         * 获取频道信息失败或者其他错误
         */
        void getDataFail();


    }
}
