/*
 * Declares the three roles for loading a user's topic list: the model returns a Flowable of the
 * wrapped list, the presenter starts a load, and the view receives either the list or a failure.
 */
package com.vise.bledemo.activity.community.community.alltopic.mytopiclist.mvp;

import com.vise.bledemo.bean.community.alltopic.mytopic.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DataContract {

    interface IView {
        void getDataSuc(List<TopicInfo> data);
        void getDataFail();
    }


    interface IPresent {
        void getData(String user_id, int pageNum, int pageSize, String desc);
    }

    interface IModel {
        Flowable<BaseBean<List<TopicInfo>>> getData(String user_id, int type, int columnId, String desc);
    }
}
