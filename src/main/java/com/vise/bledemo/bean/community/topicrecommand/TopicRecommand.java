/*
 * Holds one recommended channel: its identity, people count, like flag, a composeType, a list of
 * ChannelContentList items, and the nickname and time of the newest content. Every member is a
 * plain field accessor with no checks, so any value, including null or a negative number, is
 * stored as given.
 */
package com.vise.bledemo.bean.community.topicrecommand;

import java.util.List;

public class TopicRecommand {
    private List<ChannelContentList> channelContentList;
    private String channelIcon;
    private int channelId;
    private String channelName;
    private int channelPeopleNumber;
    /**
     * composeType is an int that this class never reads or checks beyond its getter.
     */
    private int composeType;
    private int isLike;
    private String newestContentNickName;
    /**
     * The newest content time is kept as a String, not a number, so it is stored and returned
     * exactly as received and cannot be compared numerically without parsing.
     */
    private String newestContentTime;

    public void setChannelContentList(List<ChannelContentList> channelContentList){
        this.channelContentList=channelContentList;
    }
    public List<ChannelContentList> getChannelContentList(){
        return this.channelContentList;
    }
    public void setChannelIcon(String channelIcon){
        this.channelIcon=channelIcon;
    }
    public String getChannelIcon(){
        return this.channelIcon;
    }
    public void setChannelId(int channelId){
        this.channelId=channelId;
    }
    public int getChannelId(){
        return this.channelId;
    }
    public void setChannelName(String channelName){
        this.channelName=channelName;
    }
    public String getChannelName(){
        return this.channelName;
    }
    public void setChannelPeopleNumber(int channelPeopleNumber){
        this.channelPeopleNumber=channelPeopleNumber;
    }
    public int getChannelPeopleNumber(){
        return this.channelPeopleNumber;
    }
    public void setComposeType(int composeType){
        this.composeType=composeType;
    }
    public int getComposeType(){
        return this.composeType;
    }
    public void setIsLike(int isLike){
        this.isLike=isLike;
    }
    public int getIsLike(){
        return this.isLike;
    }
    public void setNewestContentNickName(String newestContentNickName){
        this.newestContentNickName=newestContentNickName;
    }
    public String getNewestContentNickName(){
        return this.newestContentNickName;
    }
    public void setNewestContentTime(String newestContentTime){
        this.newestContentTime=newestContentTime;
    }
    public String getNewestContentTime(){
        return this.newestContentTime;
    }
}
