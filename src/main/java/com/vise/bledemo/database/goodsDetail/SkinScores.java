/*
 * Holds one skin score entry: a textual score, two skin label strings and an int type, each with a
 * plain getter and setter and no validation.
 */
package com.vise.bledemo.database.goodsDetail;

public class SkinScores {

    /**
     * Wraps the string fields in quotes but not type, so a null string prints as the text null
     * inside quotes, for example score='null'.
     */
    @Override
    public String toString() {
        return "SkinScores{" +
                "score='" + score + '\'' +
                ", skin='" + skin + '\'' +
                ", skinZh='" + skinZh + '\'' +
                ", type=" + type +
                '}';
    }

    private String score;
    private String skin;
    private String skinZh;
    private int type;

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public String getSkin() {
        return skin;
    }

    public void setSkinZh(String skinZh) {
        this.skinZh = skinZh;
    }

    public String getSkinZh() {
        return skinZh;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
