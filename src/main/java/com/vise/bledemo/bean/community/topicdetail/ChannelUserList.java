/*
 * Pairs one user's id with an icon URL as two String fields, both null until set; toString prints
 * them quoted, so a null shows as 'null'.
 */
package com.vise.bledemo.bean.community.topicdetail;

public class ChannelUserList {
    private String iconUrl;
    private String userId;

    @Override
    public String toString() {
        return "ChannelUserList{" +
                "iconUrl='" + iconUrl + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
    }
    public String getIconUrl(){
        return this.iconUrl;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return this.userId;
    }

}
