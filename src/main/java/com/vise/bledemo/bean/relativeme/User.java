/*
 * Holds a user's id, nickname and icon through plain accessors with no checks; ToUser has the same
 * fields but is a distinct type.
 */
package com.vise.bledemo.bean.relativeme;

import java.io.Serializable;

/**
 * 与我相关消息里的用户：id、昵称和头像。
 */
public class User implements Serializable {
    private String userId;
    private String nickName;
    /**
     * iconUrl is stored as given and stays null when unset.
     */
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
