package com.vise.bledemo.activity.community.community.topicdetail.followmonment.mvp;

import com.vise.bledemo.bean.community.monmentfollow.MonmentBrief;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * Contract for the paged channel-moment list: the presenter passes paging straight to the model,
 * and the view learns the outcome through one of two callbacks, unless detach dropped the request.
 */
public interface DataContract {

    interface IPresent {
        void getData(String user_id, int channel_id, int type, int pageNum, int pageSize);

        /**
         * Drops the requests still on the way, so their replies no longer reach the view.
         */
        void detach();
    }

    interface IModel {

        Flowable<BaseBean<List<MonmentBrief>>> getData(String user_id, int channel_id, int type, int pageNum, int pageSize);
    }

    interface IView{
        /**
         * 获取频道动态列表成功
         */
        void getDataSuc(List<MonmentBrief> mData);

        /**
         * 获取频道动态列表失败或者其他错误
         */
        void getDataFail();


    }
}
