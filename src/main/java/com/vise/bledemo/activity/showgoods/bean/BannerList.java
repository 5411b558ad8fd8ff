/*
 * Holds the fourteen values of one banner entry as private fields, each read and written only
 * through its own getter and setter pair, with no validation, conversion or link between fields. A
 * default-constructed instance has zero in every numeric field and null in every String field
 * until a setter runs, so callers reading poster, routingPath or the titles must allow for null.
 */
package com.vise.bledemo.activity.showgoods.bean;

public class BannerList {

    /**
     * androidVersioncode and iosVersioncode are stored as given; nothing in this class compares
     * either one with the running app's version.
     */
    private int androidVersioncode;
    private int bannerId;
    private int browserId;
    private int browserType;
    private String dailyAnswerTime;
    /**
     * deleteFlag is a plain int; this class neither filters nor hides entries by it.
     */
    private int deleteFlag;
    /**
     * insertTime is a long while updateTime is a String, so the two times come in different forms
     * and are never converted or compared here.
     */
    private long insertTime;
    /**
     * iosRoutingPath and routingPath are kept side by side; nothing here picks one by platform.
     */
    private String iosRoutingPath;
    private int iosVersioncode;
    private String poster;
    private String routingPath;
    private String title1;
    private String title2;
    private String updateTime;

    public void setAndroidVersioncode(int androidVersioncode) {
        this.androidVersioncode = androidVersioncode;
    }
    public int getAndroidVersioncode() {
        return androidVersioncode;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }
    public int getBannerId() {
        return bannerId;
    }

    public void setBrowserId(int browserId) {
        this.browserId = browserId;
    }
    public int getBrowserId() {
        return browserId;
    }

    public void setBrowserType(int browserType) {
        this.browserType = browserType;
    }
    public int getBrowserType() {
        return browserType;
    }

    public void setDailyAnswerTime(String dailyAnswerTime) {
        this.dailyAnswerTime = dailyAnswerTime;
    }
    public String getDailyAnswerTime() {
        return dailyAnswerTime;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
    public long getInsertTime() {
        return insertTime;
    }

    public void setIosRoutingPath(String iosRoutingPath) {
        this.iosRoutingPath = iosRoutingPath;
    }
    public String getIosRoutingPath() {
        return iosRoutingPath;
    }

    public void setIosVersioncode(int iosVersioncode) {
        this.iosVersioncode = iosVersioncode;
    }
    public int getIosVersioncode() {
        return iosVersioncode;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }
    public String getPoster() {
        return poster;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }
    public String getRoutingPath() {
        return routingPath;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }
    public String getTitle1() {
        return title1;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }
    public String getTitle2() {
        return title2;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }

}
