/*
 * Defines the three roles for loading a user's channel list: the presenter's getData starts a
 * request, the model returns it as a Flowable of BaseBean, and the view receives either the list
 * or a failure.
 */
package com.vise.bledemo.activity.community.community.usermainpage.mychannel.mvp;

import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

//用户界面
public interface DataContract {
    interface IModel {
        Flowable<BaseBean<List<TopicInfo>>> getData (String toUserId, int requestType, int page, String userId);
    }
    interface IView {
        void getDataSuc(List<TopicInfo> data);
        void getDataFail();
    }
    interface IPresent{
        void getData (String toUserId, int requestType, int page, String userId);
    }
}
