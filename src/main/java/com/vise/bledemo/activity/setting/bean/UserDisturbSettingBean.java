/*
 * Holds a user's reminder disturb settings. Several int switches (afterDrinking, interval,
 * lunchBreak, week) sit beside the value each one governs. planCompleteOpen and remindOpen stand
 * on their own. This class applies no rules: it only stores the values, and the code that reads
 * them sets what each number and time string means.
 */
package com.vise.bledemo.activity.setting.bean;

public class UserDisturbSettingBean {

    /**
     * Pairs with afterDrinkingTime. No unit for the time is defined here.
     */
    private int afterDrinkingOpen;
    private int afterDrinkingTime;
    /**
     * The begin and end times are strings, so their format is whatever the producer writes. No
     * parsing or range check happens in this class.
     */
    private String beginTime;
    private String endTime;
    private int id;
    /**
     * Pairs with intervalTime. The interval's unit is not set in this class.
     */
    private int intervalOpen;
    private int intervalTime;
    /**
     * The lunch-break window is stored as text. lunchBreakOpen is its switch.
     */
    private String lunchBreakBeginTime;
    private String lunchBreakEndTime;
    private int lunchBreakOpen;
    private int planCompleteOpen;
    private int remindOpen;
    private String userId;
    /**
     * Pairs with weekTime. The format of weekTime is left to the code that writes it.
     */
    private int weekOpen;
    private String weekTime;

    public int getAfterDrinkingOpen() {
        return afterDrinkingOpen;
    }

    public void setAfterDrinkingOpen(int afterDrinkingOpen) {
        this.afterDrinkingOpen = afterDrinkingOpen;
    }

    public int getAfterDrinkingTime() {
        return afterDrinkingTime;
    }

    public void setAfterDrinkingTime(int afterDrinkingTime) {
        this.afterDrinkingTime = afterDrinkingTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntervalOpen() {
        return intervalOpen;
    }

    public void setIntervalOpen(int intervalOpen) {
        this.intervalOpen = intervalOpen;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getLunchBreakBeginTime() {
        return lunchBreakBeginTime;
    }

    public void setLunchBreakBeginTime(String lunchBreakBeginTime) {
        this.lunchBreakBeginTime = lunchBreakBeginTime;
    }

    public String getLunchBreakEndTime() {
        return lunchBreakEndTime;
    }

    public void setLunchBreakEndTime(String lunchBreakEndTime) {
        this.lunchBreakEndTime = lunchBreakEndTime;
    }

    public int getLunchBreakOpen() {
        return lunchBreakOpen;
    }

    public void setLunchBreakOpen(int lunchBreakOpen) {
        this.lunchBreakOpen = lunchBreakOpen;
    }

    public int getPlanCompleteOpen() {
        return planCompleteOpen;
    }

    public void setPlanCompleteOpen(int planCompleteOpen) {
        this.planCompleteOpen = planCompleteOpen;
    }

    public int getRemindOpen() {
        return remindOpen;
    }

    public void setRemindOpen(int remindOpen) {
        this.remindOpen = remindOpen;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getWeekOpen() {
        return weekOpen;
    }

    public void setWeekOpen(int weekOpen) {
        this.weekOpen = weekOpen;
    }

    public String getWeekTime() {
        return weekTime;
    }

    public void setWeekTime(String weekTime) {
        this.weekTime = weekTime;
    }
}
