/*
 * Declares the three roles of the check-in screen. The model returns Flowables for the state query
 * and the check-in request, the presenter takes a user id for each, and the view gets one callback
 * per outcome.
 */
package com.vise.bledemo.activity.main.sleepearly;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepPunchClockBean;
import com.vise.bledemo.database.UserSleepPunchClockInfo;

import io.reactivex.rxjava3.core.Flowable;

public interface SleepEarlyContract  {


    interface ISleepEarlyDayModel {

        //获取打开状态
        Flowable<BaseBean<UserSleepPunchClockInfo>>  getUserSleepPunchClockInfo(String userId);
        //打卡
        Flowable<BaseBean<SleepPunchClockBean>>  submitClock(String userId);

    }


    interface ISleepEarlyPresenter {
        //获取开启打卡页面所需信息
        void getUserSleepPunchClock(String user_id);
        //打卡
        void submitClock(String user_id);

    }


    /**
     * SleepEarlyPresenter calls these methods on the Android main thread.
     */
    interface ISleepEarlyView {

        //获取打开信息成功
        void getUserSleepPunchClockSuccess(BaseBean<UserSleepPunchClockInfo> userSleepPunchClockInfos);
        //获取打开信息失败
        void getUserSleepPunchClockFail();
        //提交打卡成功
        void submitClockSuccess(SleepPunchClockBean sleepPunchClockBean);
        //提交打卡失败，但还没到打卡时间
        void submitClockErrorNotOnTime();
        //提交打卡失败，已经打过卡了
        void submitClockErrorHavaClocked(SleepPunchClockBean sleepPunchClockBean);
        //提交打卡失败，除不是时间和已打卡时间外的失败
        void submitClockError();


    }

}
