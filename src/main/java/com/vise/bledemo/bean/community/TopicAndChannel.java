package com.vise.bledemo.bean.community;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of getChosenTopicAndChannel: the chosen topic groups and the channels the user follows.
 */
public class TopicAndChannel implements Serializable {
    private List<TopicList> topicList;
    private List<ChannelObject> channelObject;

    public List<TopicList> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicList> topicList) {
        this.topicList = topicList;
    }

    public List<ChannelObject> getChannelObject() {
        return channelObject;
    }

    public void setChannelObject(List<ChannelObject> channelObject) {
        this.channelObject = channelObject;
    }
}
