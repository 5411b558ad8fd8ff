/*
 * One drink-reminder plan entry. DrinkWaterRemindAdapter reads isOpen as off when it is 0 and on
 * for any other value. It reads regularlyRemind either as clock text with a colon or as a
 * millisecond count. The other fields are bookkeeping values that this adapter does not read.
 */
package com.vise.bledemo.activity.setting.bean;

public class DrinkingPlanListBean {
    private int deleteFlag;
    private String insertAccount;
    private String insertTime;
    /**
     * 0 means off. Any other value counts as on, and the adapter then adds a calendar event.
     */
    private int isOpen;
    private int planId;
    /**
     * Holds either "HH:mm" text or milliseconds as digits. It also forms the shared-preferences
     * key "DrinkWater" + regularlyRemind, so changing this text makes the adapter treat the time
     * as new.
     */
    private String regularlyRemind;
    private String updateAccount;
    private String updateTime;
    private String userId;

    /**
     * Builds an entry from just a state and a time. planId and deleteFlag stay 0, and the strings
     * stay null.
     */
    public DrinkingPlanListBean(int isOpen, String regularlyRemind) {
        this.isOpen = isOpen;
        this.regularlyRemind = regularlyRemind;
    }

    /**
     * Leaves every field at its default: ints at 0, strings at null.
     */
    public DrinkingPlanListBean() {
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getInsertAccount() {
        return insertAccount;
    }

    public void setInsertAccount(String insertAccount) {
        this.insertAccount = insertAccount;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getRegularlyRemind() {
        return regularlyRemind;
    }

    public void setRegularlyRemind(String regularlyRemind) {
        this.regularlyRemind = regularlyRemind;
    }

    public String getUpdateAccount() {
        return updateAccount;
    }

    public void setUpdateAccount(String updateAccount) {
        this.updateAccount = updateAccount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
