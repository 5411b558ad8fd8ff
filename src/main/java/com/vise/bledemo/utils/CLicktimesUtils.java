/*
 * Debounces repeated actions with static timestamps. Each check compares the current wall-clock
 * time with the time of its own previous call and returns true only when at least that check's
 * interval has passed. Every call overwrites its timestamp, whether accepted or not, so taps
 * spaced closer than the interval keep returning false until a gap of the full interval occurs.
 * Timestamps start at 0, so the first call of each check returns true.
 */
package com.vise.bledemo.utils;

import android.util.Log;

/**
 * 此类用于去除快速多次点击引起异常
 */
public class CLicktimesUtils {
    //上个点击时间戳
    private static long lastClickTime;
    /**
     * One stamp per check from here on, whereas lastClickTime above is shared by isFastClick and
     * isFastClick_splash_ad, so calling either restarts the other's window.
     */
    private static long lastClickTime_clickanswer;
    private static long lastClickTime_gotoble;
    private static long lastClickTime_getAllface;
    private static long lastClickTime_distoble;
    private static long lastClickTime_showreconnecthint;
    //点击时间间隔
    private static final int MIN_CLICK_DELAY_TIME = 1000 ;
    private static final int MIN_CLICK_DELAY_TIME_clickanswer = 500 ;
    /**
     * 2000 ms, used by both isFastClick_gotoble and isFastClick_disconble, each against its own
     * timestamp.
     */
    private static final int MIN_CLICK_DELAY_TIME_gotoble = 2000 ;
    /**
     * 60 000 ms, i.e. one minute, used only by isFastClick_getAllface.
     */
    private static final int MIN_CLICK_DELAY_TIME_getAllface = 1000 * 60 ;
    private static final int MIN_CLICK_DELAY_TIME_show_hint = 500 ;
    /**
     * 是否快速点击
     * 默认间隔时间1秒
     *
     * @return
     */
    public static boolean isFastClick() {
        boolean flag = true ;
        long currentClickTime = System.currentTimeMillis() ;
        // Example: calls at T, T+700, T+1500 and T+2600 return true, false, false, true, because
        // each call measures from the one just before it.
        if((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME ){
            flag = true ;
        }else{
            flag = false ;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
    /**
     * 是否快速点击
     * 广告间隔时间5秒
     *
     * @return
     */
    public static boolean isFastClick_splash_ad() {
        boolean flag = true ;
        long currentClickTime = System.currentTimeMillis() ;
        Log.d("isFastClick_splash_ad","isFastClick_splash_ad: "+(currentClickTime - lastClickTime));
        // Five times MIN_CLICK_DELAY_TIME, so 5000 ms against the shared lastClickTime; a recent
        // isFastClick call also makes this return false.
        if((currentClickTime - lastClickTime) >= 5* MIN_CLICK_DELAY_TIME ){
            flag = true ;
        }else{
            flag = false ;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
    /**
     * 是否快速点击
     * 默认间隔时间0.5秒
     *
     * @return
     */
    public static boolean isFastClick_clickanswer() {
        boolean flag = true ;
        long currentClickTime = System.currentTimeMillis() ;
        if((currentClickTime - lastClickTime_clickanswer) >= MIN_CLICK_DELAY_TIME_clickanswer ){
            flag = true ;
        }else{
            flag = false ;
        }
        lastClickTime_clickanswer = currentClickTime;
        return flag;
    }
    /**
     * 是否快速点击
     * 默认间隔时间60秒
     *
     * @return
     */
    public static boolean isFastClick_getAllface() {
        boolean flag = true ;
        long currentClickTime = System.currentTimeMillis() ;
        if((currentClickTime - lastClickTime_getAllface) >= MIN_CLICK_DELAY_TIME_getAllface ){
            flag = true ;
        }else{
            flag = false ;
        }
        lastClickTime_getAllface = currentClickTime;
        return flag;
    }
    /**
     * 是否快速点击
     * 默认间隔时间2秒
     *
     * @return
     */
    public static boolean isFastClick_gotoble() {
        boolean flag = true ;
        long currentClickTime = System.currentTimeMillis() ;
        if((currentClickTime - lastClickTime_gotoble) >= MIN_CLICK_DELAY_TIME_gotoble ){
            flag = true ;
        }else{
            flag = false ;
        }
        lastClickTime_gotoble = currentClickTime;
        return flag;
    }
    /**
     * 是否快速点击
     * 默认间隔时间2秒
     *
     * @return
     */
    public static boolean isFastClick_disconble() {
        boolean flag = true ;
        long currentClickTime = System.currentTimeMillis() ;
        // Checks against lastClickTime_distoble with the 2000 ms interval, so it runs
        // independently of isFastClick_gotoble.
        if((currentClickTime - lastClickTime_distoble) >= MIN_CLICK_DELAY_TIME_gotoble ){
            flag = true ;
        }else{
            flag = false ;
        }
        lastClickTime_distoble = currentClickTime;
        return flag;
    }

    /**
     * 是否快速点击
     * 默认间隔时间0.5秒
     *
     * @return
     */
    public static boolean isFastClick_showhint() {
        boolean flag = true ;
        long currentClickTime = System.currentTimeMillis() ;
        Log.d("ktag","isFastClick_showhint: "+(currentClickTime - lastClickTime_showreconnecthint));
        Log.d("ktag","isFastClick_showhintMIN_CLICK_DELAY_TIME_gotoble: "+MIN_CLICK_DELAY_TIME_show_hint);
        if((currentClickTime - lastClickTime_showreconnecthint) >= MIN_CLICK_DELAY_TIME_show_hint ){
            flag = true ;
        }else{
            flag = false ;
        }
        lastClickTime_showreconnecthint = currentClickTime;
        return flag;
    }
}
