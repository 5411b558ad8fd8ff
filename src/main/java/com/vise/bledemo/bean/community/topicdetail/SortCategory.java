/*
 * Pairs a tab label with an int type, held as given by plain accessors with no checks.
 */
package com.vise.bledemo.bean.community.topicdetail;

import java.io.Serializable;

/**
 * One sort tab of a channel (newest, hottest).
 */
public class SortCategory implements Serializable {
    private String name;
    /**
     * Stays 0 when never set.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
