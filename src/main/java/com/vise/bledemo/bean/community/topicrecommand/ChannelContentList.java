package com.vise.bledemo.bean.community.topicrecommand;

import java.io.Serializable;

/**
 * One of the newest contents of a recommended channel: its moment id, first picture and title.
 */
public class ChannelContentList implements Serializable {
    private int lifeSquareId;
    private String image;
    private String title;

    public int getLifeSquareId() {
        return lifeSquareId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
