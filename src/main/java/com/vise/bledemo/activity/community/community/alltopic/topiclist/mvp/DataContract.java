/*
 * Declares the topic list roles: a presenter asked for one page of channels by category and user,
 * a view told of success or failure, and a model returning the wrapped page.
 */
package com.vise.bledemo.activity.community.community.alltopic.topiclist.mvp;

import com.vise.bledemo.bean.community.alltopic.topiclist.TopicInfo;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DataContract  {
    interface  IPresent{
        void getData(String category_id,int pageNum,int pageSize,String user_id);
    }
    interface IView{
       void getDataSuc(List<TopicInfo> data);
        void getDataFail();
    }

    interface  IModel{
        Flowable<BaseBean<List<TopicInfo>>> getData(String category_id,int pageNum,int pageSISZE,String user_id);
    }
}
