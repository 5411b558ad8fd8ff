/*
 * Carries one carousel image record for the XBanner library. It extends SimpleBannerInfo, and
 * getXBannerUrl hands the banner the poster field as each slide's image source. The other fields
 * are stored and returned unchanged by plain accessors with no validation. toString prints all
 * twelve fields.
 */
package com.vise.bledemo.bean.mainpageflow;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

/**
 * 轮播图片bean
 */
public class BannerList extends SimpleBannerInfo {
    private int bannerId;//轮播id
    private int browserId;
    private int browserType;
    private int deleteFlag;
    /**
     * insertTime and updateTime are held as long values, and nothing in this class converts,
     * formats or compares them.
     */
    private long insertTime;
    private String poster;
    private String routingPath;
    private long updateTime;
    /**
     * title1 and title2 are public, so other code can read or write them directly as well as
     * through their getters and setters.
     */
    public String title1;
    public String title2;
    /**
     * The Android and iOS version codes are stored side by side as ints that default to 0, and
     * nothing here compares them with anything.
     */
    private int androidVersioncode;
    private int iosVersioncode;

    @Override
    public String toString() {
        // String concatenation turns a null String into the text null, so a record with no poster
        // prints poster='null' rather than failing.
        return "BannerList{" +
                "bannerId=" + bannerId +
                ", browserId=" + browserId +
                ", browserType=" + browserType +
                ", deleteFlag=" + deleteFlag +
                ", insertTime=" + insertTime +
                ", poster='" + poster + '\'' +
                ", routingPath='" + routingPath + '\'' +
                ", updateTime=" + updateTime +
                ", androidVersioncode=" + androidVersioncode +
                ", iosVersioncode=" + iosVersioncode +
                ", title1='" + title1 + '\'' +
                ", title2='" + title2 + '\'' +
                '}';
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public int getAndroidVersioncode() {
        return androidVersioncode;
    }

    public void setAndroidVersioncode(int androidVersioncode) {
        this.androidVersioncode = androidVersioncode;
    }

    public int getIosVersioncode() {
        return iosVersioncode;
    }

    public void setIosVersioncode(int iosVersioncode) {
        this.iosVersioncode = iosVersioncode;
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

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the poster string as the image the banner loads for this slide, and a null poster is
     * passed through as null. Changing what this returns changes which image every slide shows.
     */
    @Override
    public Object getXBannerUrl() {
        return poster;
    }
}
