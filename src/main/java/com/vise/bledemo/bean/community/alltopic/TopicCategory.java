/*
 * Holds one channel category as a numeric id and a display name, read and written through plain
 * accessors that check nothing.
 */
package com.vise.bledemo.bean.community.alltopic;

import java.io.Serializable;

/**
 * 频道分类（/community/getChannelCategory 的一项）
 */
public class TopicCategory implements Serializable {
    /**
     * Stays 0 when the id is never set.
     */
    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
