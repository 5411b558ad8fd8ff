/*
 * Connects the check-in screen to the network model. Each public method subscribes to a model
 * Flowable on the io scheduler, observes on the main thread, and turns the response into a view
 * callback. The state query reports success only when the flag is set. A check-in separates four
 * cases: success, already checked in (code 401), too early (code 402) and any other failure.
 */
package com.vise.bledemo.activity.main.sleepearly;

import com.vise.bledemo.database.BaseBean;
import com.vise.bledemo.database.SleepPunchClockBean;
import com.vise.bledemo.database.UserSleepPunchClockInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SleepEarlyPresenter implements SleepEarlyContract.ISleepEarlyPresenter {


    /**
     * The model is always an EarlySleepModel built in the constructor, and the view is the
     * activity passed in.
     */
    private SleepEarlyContract.ISleepEarlyDayModel  homeModel;
    private SleepEarlyContract.ISleepEarlyView homeView;

    public  SleepEarlyPresenter(SleepEarlyContract.ISleepEarlyView homeView) {
        this.homeView = homeView;
        homeModel = new EarlySleepModel();
    }

    /**
     * 提交打卡
     */
    @Override
    public void submitClock(String user_id) {
        homeModel.submitClock(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<SleepPunchClockBean>>() {
            @Override
            public void accept(@NonNull BaseBean<SleepPunchClockBean> bean){

                try{
                    // Flag and code are compared as strings. For example, a response with flag
                    // false and code 402 becomes "false" and "402", so the not-on-time callback
                    // runs.
                    String flag = bean.getFlag() + "";
                    String code = bean.getCode() + "";
                    if (flag.equals("true")) {
                        homeView.submitClockSuccess(bean.getData());
                    } else {
                        if (code != null && code.equals("401")) {
                            //已打卡
                            homeView.submitClockErrorHavaClocked(bean.getData());
                        } else if (code != null && code.equals("402")) {
                            //未到打卡时间
                            homeView.submitClockErrorNotOnTime();
                        }else{
                            //其他原因失败
                            homeView.submitClockError();
                        }

                    }
                }catch (Exception e){
                    // Any exception, whether from reading the bean or from the view callback
                    // itself, ends up here and is reported as a generic failure.
                    homeView.submitClockError();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) {
                // Errors that the Flowable itself signals take the same generic failure path.
                homeView.submitClockError();
            }
        });
    }

    /**
     * 获取是否开启状态
     */
    @Override
    public void getUserSleepPunchClock(String user_id) {
        homeModel.getUserSleepPunchClockInfo(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<UserSleepPunchClockInfo>>() {
                    @Override
                    public void accept(@NonNull BaseBean<UserSleepPunchClockInfo> bean) {
                        // Only the flag is checked here and the code is ignored, so every
                        // unsuccessful response goes to the same fail callback.
                        if (bean.getFlag()){
                            homeView.getUserSleepPunchClockSuccess(bean);
                        } else {
                            //请求失败
                            homeView.getUserSleepPunchClockFail();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) {
                        // Errors that the Flowable signals are reported the same way as a false
                        // flag, so the view cannot tell the two apart.
                        homeView.getUserSleepPunchClockFail();
                    }
                });
    }
}
