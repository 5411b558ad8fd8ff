/*
 * Defines the MVP contract for loading topic categories by user and page. The view gets the
 * category list or a failure call, the presenter starts the request, and the model returns an
 * RxJava Flowable of the wrapped response.
 */
package com.vise.bledemo.activity.community.community.alltopic.mvp;

import com.vise.bledemo.bean.community.alltopic.TopicCategory;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DataContract {
    interface IView {
        void getDataSuc(List<TopicCategory> mTopicCategoryList);
        void getDataFail();
    }

    interface IPresent {
        void getData(String user_id, int pageNum, int pageSize);
    }

    interface IModel {
        Flowable<BaseBean<List<TopicCategory>>> getData(String user_id, int pageNum, int pageSize);
    }
}
