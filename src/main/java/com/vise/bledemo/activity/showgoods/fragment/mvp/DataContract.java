/*
 * Defines the goods-list contract: the model returns a Flowable of a wrapped goods list, and the
 * presenter starts the same six-argument query. The view is told either the list or a bare
 * failure.
 */
package com.vise.bledemo.activity.showgoods.fragment.mvp;

import com.vise.bledemo.activity.showgoods.fragment.bean.ShowGoodsBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DataContract {
    interface IModel{
        Flowable<BaseBean<List<ShowGoodsBean>>> getData(String goodsTags, int showChannelType, String userId,
                                                        int pageNo, int pageSize, int sortOrder);

    }


    interface IView{
        /**
         * DataPresent calls exactly one of these two methods for each emitted result or error.
         */
        void getDataSuc(List<ShowGoodsBean> data);
        void getDataFail();
    }

    interface IPresent{
        void getData(String goodsTags, int showChannelType, String userId,int pageNo, int pageSize, int sortOrder);
    }

}
