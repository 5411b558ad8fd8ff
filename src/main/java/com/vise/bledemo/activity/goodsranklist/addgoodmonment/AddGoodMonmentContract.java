/*
 * Declares the roles for loading one goods dynamic-content detail, either by content ID or by a
 * goods-user ID. Both model lookups return a Flowable of BaseBean<GoodsDynamicContentDetail>. The
 * view has one success callback that takes the unwrapped detail and one failure callback with no
 * arguments.
 */
package com.vise.bledemo.activity.goodsranklist.addgoodmonment;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.addGoodMonment.GoodsDynamicContentDetail;

import io.reactivex.rxjava3.core.Flowable;

public interface AddGoodMonmentContract {
    /*
     * View
     * */
    public interface IAddGoodMonmentView {
        void getGoodsDynamicContentDetailSucc(GoodsDynamicContentDetail data);

        void getGoodsDynamicContentDetailFail();

    }

    /*
     * Presenter
     * */
    public interface IAddGoodMonmentPresent {
        void getGoodsDynamicContentDetail(String token, int id);

        void getGoodsDynamicContentDetailByGoodUserId(String token, int id);

    }

    /*
     * Model
     * */
    public interface IAddGoodMonmentModel {
        Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetail(String token, int id);

        Flowable<BaseBean<GoodsDynamicContentDetail>> getGoodsDynamicContentDetailByGoodUserId(String token, int id);

    }
}
