/*
 * Holds one barrage entry for a product card: its text, its emoji, its background and font colours
 * as strings, and a user id, read and written through plain getters and setters with no checks.
 */
package com.vise.bledemo.activity.productground.goodslistdetail.bean;

public class CardBarragesObjectList {
    private String bgColor;
    private String content;
    private String emoji;
    private String fontColor;
    /**
     * Stays 0 until set, since an int field cannot be null.
     */
    private int uid;

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

}
