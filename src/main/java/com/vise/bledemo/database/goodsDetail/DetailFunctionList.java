/*
 * Plain holder for one efficacy-ingredient entry whose three strings are set and read unchanged;
 * unlike CommentTypes it is not Serializable.
 */
package com.vise.bledemo.database.goodsDetail;

/**
 * 功效成分：图标、名称、数量文字
 */
public class DetailFunctionList {
    private String img;
    private String name;
    /**
     * numTitle is display text, not a number, so any count in it arrives already formatted.
     */
    private String numTitle;

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNumTitle(String numTitle) {
        this.numTitle = numTitle;
    }

    public String getNumTitle() {
        return numTitle;
    }
}
