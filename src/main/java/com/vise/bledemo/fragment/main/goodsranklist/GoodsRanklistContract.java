/*
 * Declares the three roles of the goods ranking list. The model turns six query values into a
 * Flowable of a BaseBean wrapping one page of GoodsRankBean, the presenter takes the same values,
 * and the view gets a first page, a following page, or an error.
 */
package com.vise.bledemo.fragment.main.goodsranklist;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsrank.GoodsRankBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface GoodsRanklistContract {
    interface IGoodsRanklistModel {
        Flowable<BaseBean<List<GoodsRankBean>>> getGoodslist(int categoryId, int pageNum, int pageSize, String skinType,String user_id, int req_type);
    }

    interface IGoodsRanklistView {

        void getRankSuccess(List<GoodsRankBean> homeBeanResult);

        void getRankMoreSuccess(List<GoodsRankBean> homeBeanResult);

        void getRankError(Throwable e);

    }


    interface IGoodsRanklistPresenter{

        void getGoodslist(int categoryId, int pageNum, int pageSize, String skinType, String userId, int reqType);
        void getGoodslistmore(int categoryId, int pageNum, int pageSize, String skinType, String userId, int reqType);

    }

}
