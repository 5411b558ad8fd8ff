/*
 * Describes one channel's detail view: counts, name, icon, description, a like flag, and two lists
 * of ChannelUserList and SortCategory entries. Setters store the given lists by reference without
 * copying, so later changes to a list by its owner show up through the getter. Only toString adds
 * behaviour, building a one-line dump of every field.
 */
package com.vise.bledemo.bean.community.topicdetail;

import java.util.List;

public class ChannelInfo {
    private int browseNumber;
    private String channelIcon;
    private int channelId;
    private String channelName;
    private int channelPeopleNumber;
    private List<ChannelUserList> channelUserList;
    private String description;
    private int isLike;
    private List<SortCategory> sortCategory;

    @Override
    public String toString() {
        // Builds the text by concatenation: String fields are wrapped in single quotes, ints are
        // printed bare, and lists print through their own toString. A null String prints as
        // 'null', which looks the same as the literal text null, and a null list prints as null
        // without quotes. A ChannelUserList element prints through its own toString, for example
        // ChannelUserList{iconUrl='a', userId='u1'}.
        return "ChannelInfo{" +
                "browseNumber=" + browseNumber +
                ", channelIcon='" + channelIcon + '\'' +
                ", channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", channelPeopleNumber=" + channelPeopleNumber +
                ", channelUserList=" + channelUserList +
                ", description='" + description + '\'' +
                ", isLike=" + isLike +
                ", sortCategory=" + sortCategory +
                '}';
    }

    public void setBrowseNumber(int browseNumber){
        this.browseNumber = browseNumber;
    }
    public int getBrowseNumber(){
        return this.browseNumber;
    }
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
    public void setChannelUserList(List<ChannelUserList> channelUserList){
        this.channelUserList = channelUserList;
    }
    public List<ChannelUserList> getChannelUserList(){
        return this.channelUserList;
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
    public void setSortCategory(List<SortCategory> sortCategory){
        this.sortCategory = sortCategory;
    }
    public List<SortCategory> getSortCategory(){
        return this.sortCategory;
    }

}
