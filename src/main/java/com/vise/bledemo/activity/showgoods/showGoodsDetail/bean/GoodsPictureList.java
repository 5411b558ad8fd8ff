/*
 * Wraps the picture string for one image of a goods item; ShowGoodsDetailBean keeps a list of
 * these.
 */
package com.vise.bledemo.activity.showgoods.showGoodsDetail.bean;

public class GoodsPictureList {

    private String picture;

    @Override
    public String toString() {
        return "GoodsPictureList{" +
                "picture='" + picture + '\'' +
                '}';
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
    public String getPicture() {
        return picture;
    }
}
