/*
 * Declares the roles of the like feature: a model that builds list and like requests keyed by a
 * type and a target id, a view that receives add and cancel outcomes, and a presenter that runs
 * the requests and updates the widgets it is handed.
 */
package cn.prilalix.common.givelike.mvp;

import android.widget.CheckBox;
import android.widget.TextView;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.Call;

public interface DataContract {

    interface IModel {

        Flowable<BaseBean<PopUpAndSubscript>> getData(int type, int pageIndex, String userId, int pageNum, String type1);

        /**
         * The type, typeId and user id are the whole request; the returned Call is not yet sent.
         */
        Call<BaseBean<Object>> cancelGiveLike(int type, int typeId, String userId);

        Call<BaseBean<Object>> addGiveLike(int type, int typeId, String userId);
    }

    interface IView {

        void cancelGiveLikeSuc();

        void cancelGiveLikeFail();

        void addGiveLikeSuc();

        void addGiveLikeFail();
    }

    interface IPresent {

        void getData(int type, int pageIndex, String pageSize, int pageNum, String type1);

        void cancelGiveLike(int type, int id, String userId, CheckBox cb_like, TextView tv_like_count);

        void addGiveLike(int type, int id, String userId, CheckBox cb_like, TextView tv_like_count);


    }

}
