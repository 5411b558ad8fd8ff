/*
 * Defines the model, view and presenter roles for the sleep-early ranking. The model returns the
 * ranking request as a Flowable, and the view gets either the list or an error.
 */
package com.vise.bledemo.fragment.main.sleepearly;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepEarlyYeaterdayRankBean;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public interface SleepEarlyContract {
    public interface ISleepEarlyModel{
        Flowable<BaseBean<List<SleepEarlyYeaterdayRankBean>>> getData();
    }
    public interface ISleepEarlyView{
        void getRankSuccess(List<SleepEarlyYeaterdayRankBean> data);
        void getRankError(Throwable error);
    }
    public interface ISleepEarlyPresenter{
        void getData();
    }
}
