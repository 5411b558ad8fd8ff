/*
 * Declares the three roles of the goods dynamic-content detail screen. The model returns a
 * Flowable of the wrapped detail, the presenter drives it from a lifeSquareId and dynamicType, and
 * the view receives either the detail or a bare failure signal.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonmentcomment;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;

import io.reactivex.rxjava3.core.Flowable;

/**
 * 页面契约类，管理View和Present.
 *
 */

public interface AddGoodMonmentContract {

    //view层
    interface IAddGoodMonmentView{
        void getGoodsDynamicContentDetailSucc(GoodsDynamicContentDetail data);

        void getGoodsDynamicContentDetailFail();
    }
    //presenter层
    interface IAddGoodMonmentPresent{
        void getGoodsDynamicContentDetail(String lifeSquareId , int dynamicType);

    }
    //数据层
    interface IAddGoodMonmentModel{

        Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetail(String lifeSquareId ,int dynamicType);

    }
}
