/*
 * Holds one topic entry's channel data as plain mutable fields, each written by its setter and
 * read back unchanged by its getter, with no validation or derived state.
 */
package com.vise.bledemo.bean.community.alltopic.topiclist;

public class TopicInfo {
    /**
     * Unset String fields read null until their setter runs.
     */
    private String channelIcon;
    private int channelId;
    private String channelName;
    private int channelPeopleNumber;
    private String description;
    /**
     * Stored as a raw int that the class gives no meaning to; an unset instance reads 0, as
     * channelId and channelPeopleNumber do.
     */
    private int isLike;

    public void setChannelIcon(String channelIcon){
        this.channelIcon = channelIcon;
    }
    public String getChannelIcon(){
        return this.channelIcon;
    }
    public void setChannelId(int channelId){
        this.channelId = channelId;
    }
    public int getChannelId(){
        return this.channelId;
    }
    public void setChannelName(String channelName){
        this.channelName = channelName;
    }
    public String getChannelName(){
        return this.channelName;
    }
    public void setChannelPeopleNumber(int channelPeopleNumber){
        this.channelPeopleNumber = channelPeopleNumber;
    }
    public int getChannelPeopleNumber(){
        return this.channelPeopleNumber;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public String getDescription(){
        return this.description;
    }
    public void setIsLike(int isLike){
        this.isLike = isLike;
    }
    public int getIsLike(){
        return this.isLike;
    }
}
