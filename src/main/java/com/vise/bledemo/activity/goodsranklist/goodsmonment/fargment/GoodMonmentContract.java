/*
 * Groups the three roles of the goods comment screen: the presenter takes requests from a
 * fragment, reports back through the view's separate first-page and further-page callbacks, and
 * gets data from the model as a Flowable.
 */
package com.vise.bledemo.activity.goodsranklist.goodsmonment.fargment;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.goodsComment.GoodsMonmentData;

import io.reactivex.rxjava3.core.Flowable;

public interface GoodMonmentContract {
    interface  IGoodMonmentPresent{
        void getGoodMonmentModel(String user_id, int tid, int curpage, int pagesize, int reqType, String mid);//获取评论
        void getGoodMonmentMoreModel(String user_id, int tid, int curpage, int pagesize, int reqType, String mid);//获取评论
    }
    interface IGoodMonmentView{
        void getGoodMonmentFirstPageSuc(GoodsMonmentData comment_bean);
        void getGoodMonmentMorePageSuc(GoodsMonmentData comment_bean);
        void getGoodMonmentFirstPageFail();
        void getGoodMonmentMorePageFail();
    }
    interface IGoodMonmentModel{
        /**
         * Unlike the presenter methods, this takes no mid.
         */
        Flowable<BaseBean<GoodsMonmentData>> getGoodMonmentModel(String user_id, int tid, int curpage, int pagesize, int type);
    }

}
