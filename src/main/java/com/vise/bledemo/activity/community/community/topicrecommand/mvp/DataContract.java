/*
 * Declares the three roles of an MVP screen for TopicRecommand lists. The model returns network
 * requests, the presenter starts them, and the view receives either the loaded list or a failure.
 */
package com.vise.bledemo.activity.community.community.topicrecommand.mvp;

import com.vise.bledemo.bean.community.topicrecommand.TopicRecommand;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

import retrofit2.Call;

public interface DataContract {
    interface IModel {
        /**
         * Returns an RxJava stream, so the caller chooses the threads. The two cancel methods
         * below return a Retrofit Call that the caller must still enqueue or execute.
         */
        Flowable<BaseBean<List<TopicRecommand>>> getData(String toUserId, int pageNumber,int pageSize);

        Call<BaseBean<Object>> getSubscriptCancel(int id,String userId);

        Call<BaseBean<Object>> getPopUpCancel(int id,int requestPopUpType,String userId);
    }

    interface IView {
        void getDataSuc(List<TopicRecommand> returnData);

        /**
         * Takes no reason, because the presenter uses it both for a rejected reply and for a
         * transport error.
         */
        void getDataFail();
    }

    interface IPresent {
        void getData(String toUserId, int pageNumber, int pageSize);

        void subscriptCancel(int id,String userId);

        void popUpCancel(int id,int requestPopUpType,String userId);
    }
}
