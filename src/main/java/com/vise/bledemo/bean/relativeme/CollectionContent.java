/*
 * Plain mutable holder for an identifier, a type code, a cover string, a title and an isGoodsLife
 * integer, read and written only through matching getters and setters.
 */
package com.vise.bledemo.bean.relativeme;

public class CollectionContent {

    private int composeId;
    private int composeType;
    private String cover;
    /**
     * An int with no range check; an instance never given a value reports 0, which a reader cannot
     * tell apart from an explicit 0.
     */
    private int isGoodsLife;
    private String title;

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIsGoodsLife(int isGoodsLife) {
        this.isGoodsLife = isGoodsLife;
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

    public int getIsGoodsLife() {
        return isGoodsLife;
    }

    public String getTitle() {
        return title;
    }
}
