/*
 * Has the same five fields as CollectionContent, an identifier, a type code, cover, title and
 * isGoodsLife, but as a separate type, so values move between the two only by copying field by
 * field.
 */
package com.vise.bledemo.bean.relativeme;

public class GiveLikeContentContent {

    private int composeId;
    private int composeType;
    private String cover;
    /**
     * Stored as an int; no getter turns it into a boolean, so callers compare the number
     * themselves.
     */
    private int isGoodsLife;
    private String title;

    public int getIsGoodsLife() {
        return isGoodsLife;
    }

    public void setIsGoodsLife(int isGoodsLife) {
        this.isGoodsLife = isGoodsLife;
    }

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getComposeId() {
        return composeId;
    }

    public int getComposeType() {
        return composeType;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}
