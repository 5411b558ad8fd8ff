/*
 * Holds a user's identity fields, all Strings, and is used by MonmentBrief and UserDetail for the
 * author or profile owner. userId is a String here, unlike the int ids used for channels and
 * goods.
 */
package com.vise.bledemo.bean.community.userdetailpage;

public class UserObject {
    private String iconUrl;
    private String nickName;
    private String skinType;
    private String userId;

    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
    }
    public String getIconUrl(){
        return this.iconUrl;
    }
    public void setNickName(String nickName){
        this.nickName = nickName;
    }
    public String getNickName(){
        return this.nickName;
    }
    public void setSkinType(String skinType){
        this.skinType = skinType;
    }
    public String getSkinType(){
        return this.skinType;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return this.userId;
    }
}
