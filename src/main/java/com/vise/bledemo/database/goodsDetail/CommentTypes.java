/*
 * Serializable holder for one comment filter tab, filled through setters and read back through
 * getters; Serializable lets it be put into an Intent or Bundle.
 */
package com.vise.bledemo.database.goodsDetail;

import java.io.Serializable;

/**
 * 点评分类（全部、好评……）：text 是标签文字，typeId 是 getGoodsDynamic 的 reqType
 */
public class CommentTypes implements Serializable {
    private String text;
    private int typeId;
    /**
     * showName is stored and returned as given; nothing here derives it from text.
     */
    private String showName;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }
}
