/*
 * Declares the model, presenter and view roles for loading a user's used-product list. The model
 * returns a Flowable of wrapped lists. The presenter takes the same five query arguments. The view
 * receives either the list or a failure signal.
 */
package com.vise.bledemo.activity.community.community.usermainpage.usedproduct.mvp;

import com.vise.bledemo.bean.community.userdetailpage.usedproduct.Usedproduct;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface DataContract {

    public interface IModel{
        public Flowable<BaseBean<List<Usedproduct>>> getData(String userId,int status,String firstCategoryId,int pageNum,int pageSize);
    }
    /**
     * description: 请求接口
     **/
    public interface IPresent{
        public void getData(String userId,int status,String firstCategoryId,int pageNum,int pageSize);
    }

    public interface IView {
        public void getDataSuc(List<Usedproduct> data);
        /**
         * Takes no argument, so the view learns only that loading failed, not why.
         */
        public void getDataFail();
    }
}
