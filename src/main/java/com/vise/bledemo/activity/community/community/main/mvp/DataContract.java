/*
 * Declares the model, presenter and view roles for loading recommended topics and channels and
 * cancelling pop-ups or subscriptions: the model returns an Rx stream or Retrofit calls, the
 * presenter runs them, and the view receives the data or a failure notice.
 */
package com.vise.bledemo.activity.community.community.main.mvp;

import com.vise.bledemo.bean.community.TopicAndChannel;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.Call;

public interface DataContract {
    interface IModel{
        //获取推荐的话题和频道
        Flowable<BaseBean<TopicAndChannel>> getData(String user_id);

        Call<BaseBean<Object>> getSubscriptCancel(int id, String user_id) ;

        Call<BaseBean<Object>> getPopUpCancel(int id,int  requestPopUpType, String user_id) ;
    }
    interface IPresent {
        //获取数据
        void getData(String user_id);
        void subscriptCancel(int id, String user_id) ;
        void popUpCancel(int id,int  requestPopUpType, String user_id) ;

    }
    interface IView{
        void getDataSuc(TopicAndChannel datas);
        void getDataFail();
    }
}
