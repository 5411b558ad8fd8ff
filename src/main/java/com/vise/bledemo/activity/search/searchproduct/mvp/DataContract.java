/*
 * Splits the product search into three roles: IModel returns a Flowable of paged results wrapped
 * in BaseBean, IPresent starts a request with the same arguments, and IView receives the list or a
 * failure.
 */
package com.vise.bledemo.activity.search.searchproduct.mvp;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.searchproduct.SearchProductBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DataContract {
    interface IView {
        void getDataSuc(List<SearchProductBean> data);

        void getDataFail();
    }

    interface IModel {
        Flowable<BaseBean<List<SearchProductBean>>> getData(String userId,int pageNum,int pageSize,int requestType,String searchContent);
    }


    interface IPresent {
        void getData(String userId,int pageNum,int pageSize,int requestType,String searchContent);
    }
}
