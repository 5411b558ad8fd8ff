/*
 * Declares the contract for the ingredient-list screen. The model fetches data, the presenter
 * drives that fetch, and the view receives the result, the failure, and row taps.
 */
package com.vise.bledemo.activity.goodsranklist.element;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.element.Element;

import io.reactivex.rxjava3.core.Flowable;

public interface ElementContract {

    interface IElementModel {
        //获取商品成分数据
        Flowable<BaseBean<Element>> getElements(int goodsType,int compositionType,String user_id,String mid);

    }

    public interface IElementView {
        void getElementsSuc(Element beanList);
        void getElementFail();
        /**
         * Receives a tap type code, one of the click_ constants from ElementAdapter2.
         */
        void click(int type);
    }

    public interface IElementPresenter {
        void getElements(int goodsType,int compositionType,String user_id,String mid);
    }
}
