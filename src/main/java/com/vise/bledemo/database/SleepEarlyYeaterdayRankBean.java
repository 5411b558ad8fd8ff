/*
 * Holds one entry of a ranking list: a user's id, nickname, icon URL, position index, integral
 * score and insert time. It has only getters and setters, with no validation and no persistence.
 */
package com.vise.bledemo.database;

public class SleepEarlyYeaterdayRankBean {
    private String iconUrl;

    /**
     * Defaults to 0 until set; nothing here ties it to the order of entries in a list.
     */
    private int index;

    /**
     * Stored as a raw long; this class sets no unit or time zone for it.
     */
    private long insertTime;

    private int integral;

    private String nickName;

    private String userId;

    public void setIconUrl(String iconUrl){
        this.iconUrl = iconUrl;
    }
    public String getIconUrl(){
        return this.iconUrl;
    }
    public void setIndex(int index){
        this.index = index;
    }
    public int getIndex(){
        return this.index;
    }
    public void setInsertTime(long insertTime){
        this.insertTime = insertTime;
    }
    public long getInsertTime(){
        return this.insertTime;
    }
    public void setIntegral(int integral){
        this.integral = integral;
    }
    public int getIntegral(){
        return this.integral;
    }
    public void setNickName(String nickName){
        this.nickName = nickName;
    }
    public String getNickName(){
        return this.nickName;
    }
    public void setUserId(String userId){
        this.userId = userId;
    }
    public String getUserId(){
        return this.userId;
    }

}
