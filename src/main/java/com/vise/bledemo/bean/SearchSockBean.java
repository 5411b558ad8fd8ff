/*
 * Plain holder of one account's user id, nick name and icon URL, with getter and setter pairs; it
 * extends nothing.
 */
package com.vise.bledemo.bean;

/**
 * 袜子（马甲）账号：searchSockList 返回的一条，长按可切换到该账号
 */
public class SearchSockBean {

    /**
     * The user id is a String here, not an int like the other ids in these beans.
     */
    private String userId;
    private String nickName;
    private String iconUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
