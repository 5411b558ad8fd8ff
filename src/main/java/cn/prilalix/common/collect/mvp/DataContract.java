/*
 * Declares the three roles of the collect feature: a model that builds the server requests, a view
 * that receives success or failure of adding and removing a collection, and a presenter that runs
 * those requests and updates the widgets it is handed.
 */
package cn.prilalix.common.collect.mvp;

import android.widget.CheckBox;
import android.widget.TextView;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.Call;

public interface DataContract {

    interface IModel {

        Flowable<BaseBean<PopUpAndSubscript>> getData(int type, int pageIndex, String userId, int pageNum, String type1);

        Call<BaseBean<Object>> cancelCollect(int type, int id, String userId);

        Call<BaseBean<Object>> addCollect(int type, int id, String userId);
    }

    interface IView {

        void cancelCollectSuc();

        void cancelCollectFail();

        void addCollectSuc();

        void addCollectFail();
    }

    interface IPresent {

        void getData(int type, int pageIndex, String pageSize, int pageNum, String type1);

        /**
         * The checkbox and the optional count text are passed in so the presenter can change them
         * when the reply arrives, rather than asking the view to do it.
         */
        void cancelCollect(int type, int id, String userId, final CheckBox cb_like, final TextView tv_like_count);

        void addCollect(int type, int id, String userId, final CheckBox cb_like, final TextView tv_like_count);


    }

}
