/*
 * Holds one home feed item as plain fields, each with a getter and setter that store and return
 * values unchanged. Nothing is derived or validated here, so int fields read 0 and String and list
 * fields read null when the source leaves them out.
 */
package com.vise.bledemo.bean.mainpageflow;

import java.util.List;

/**
 * 首页信息流（/home/messageFlow、/home/searchContent）的一条：文章、动态、话题、视频或商品，
 * bannerList 不为空时这一格是轮播。
 */
public class MainPageFlowBean {

    private int id;
    /**
     * An int code read as is; this class defines no values for it.
     */
    private int browserType;
    /**
     * browserId, secondId and id are separate ints, and nothing here ties one to another.
     */
    private int browserId;
    private int secondId;
    private String title;
    private String secondTitle;
    private String poster;
    private String iconUrl;
    private String nickName;
    private int likeNum;
    /**
     * likeType is an int kept apart from likeNum; setting one never updates the other.
     */
    private int likeType;
    /**
     * Width and height are stored as given and no ratio is computed; both read 0 when unset, so
     * any division by them needs a guard.
     */
    private int width;
    private int height;
    /**
     * routingPath is a plain string that nothing here parses or checks.
     */
    private String routingPath;
    /**
     * getBannerList returns this list itself, not a copy, so changes made through it show in the
     * item.
     */
    private List<BannerList> bannerList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBrowserType() {
        return browserType;
    }

    public void setBrowserType(int browserType) {
        this.browserType = browserType;
    }

    public int getBrowserId() {
        return browserId;
    }

    public void setBrowserId(int browserId) {
        this.browserId = browserId;
    }

    public int getSecondId() {
        return secondId;
    }

    public void setSecondId(int secondId) {
        this.secondId = secondId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRoutingPath() {
        return routingPath;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }
}
