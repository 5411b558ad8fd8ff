/*
 * Serializable holder of one channel, with an int id, a name, an icon and a newComposeNumber
 * count, each with a plain getter and setter.
 */
package com.vise.bledemo.bean.community;

import java.io.Serializable;

/**
 * A channel the user follows, as getChosenTopicAndChannel lists it under channelObject.
 */
public class ChannelObject implements Serializable {
    private int channelId;
    private String channelName;
    /**
     * An icon reference kept as a plain String; null when never assigned.
     */
    private String channelIcon;
    /**
     * An int count that is 0 when never assigned, so a zero here cannot tell an unset count from a
     * real zero.
     */
    private int newComposeNumber;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelIcon() {
        return channelIcon;
    }

    public void setChannelIcon(String channelIcon) {
        this.channelIcon = channelIcon;
    }

    public int getNewComposeNumber() {
        return newComposeNumber;
    }

    public void setNewComposeNumber(int newComposeNumber) {
        this.newComposeNumber = newComposeNumber;
    }
}
