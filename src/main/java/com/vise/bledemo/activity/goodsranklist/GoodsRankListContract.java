/*
 * Declares the roles for the goods ranking screen. Each model lookup takes a token and a goods
 * result ID and returns a Flowable of BaseBean<GoodsSkinType>. The view receives that wrapped
 * result whole on success, and its failure callback carries no details.
 */
package com.vise.bledemo.activity.goodsranklist;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsrank.GoodsSkinType;

import io.reactivex.rxjava3.core.Flowable;

public interface GoodsRankListContract {
    /*
     * View
     * */
    public interface GoodsRankListView {
        void getGoodsSkinTypeSuccess(BaseBean<GoodsSkinType> baseBean);

        void getGoodsSkinTypeFail();

    }

    /*
     * Presenter
     * */
    public interface IGoodsRankListPresenter {
        void getGoodsCategoryList(String token, int goodsResultID);

        void getGoodsCategoryListBySkinType(String token, int goodsResultID);
    }

    /*
     * Model
     * */
    public interface IGoodsRankListDayModel {
        Flowable<BaseBean<GoodsSkinType>> getGoodsCategoryList(String token, int goodsResultID);

        Flowable<BaseBean<GoodsSkinType>> getGoodsCategoryListBySkinType(String token, int goodsResultID);

    }
}
