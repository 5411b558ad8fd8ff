/*
 * Holds a single icon value with a plain getter and setter.
 */
package com.vise.bledemo.activity.showgoods.showGoodsDetail.bean;

/**
 * 标题前的小图标
 */
public class IconObject {
    private String icon;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }
}
