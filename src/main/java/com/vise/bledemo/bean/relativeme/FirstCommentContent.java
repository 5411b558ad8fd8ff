/*
 * Mutable holder for two integer codes, a goods identifier, a cover string and a title, with one
 * getter and one setter per field and no validation.
 */
package com.vise.bledemo.bean.relativeme;

public class FirstCommentContent {

    private int composeId;
    private int composeType;
    private String cover;
    /**
     * Where CollectionContent carries an isGoodsLife value, this type carries goodsId instead;
     * left unset, it reads 0.
     */
    private int goodsId;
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

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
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

    public int getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }
}
