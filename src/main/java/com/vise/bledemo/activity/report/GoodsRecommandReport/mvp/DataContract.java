/*
 * Contract for the goods recommendation report: the model yields a Flowable of the wrapped report,
 * the presenter fetches by user id and quality type, the view gets success or failure.
 */
package com.vise.bledemo.activity.report.GoodsRecommandReport.mvp;

import com.vise.bledemo.bean.goodsrecommand.GoodsRecommandReportBean;
import com.vise.bledemo.database.BaseBean;

import io.reactivex.rxjava3.core.Flowable;

public interface DataContract {

    interface IView {

        void getDataSuc(GoodsRecommandReportBean baseBean);

        void getDataFail();
    }

    interface IPresent {

        void getData(String userId, String qualityType);
    }

    interface IModel {
        Flowable<BaseBean<GoodsRecommandReportBean>> getData(String userId, String qualityType);
    }

}
