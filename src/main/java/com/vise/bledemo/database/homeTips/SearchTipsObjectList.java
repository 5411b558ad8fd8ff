/*
 * Plain holder for one rotating search hint; title and icon are kept as given, and icon is a
 * string, not a loaded image.
 */
package com.vise.bledemo.database.homeTips;

/**
 * 首页搜索框轮播的一条提示：标题和图标（/home/homeTips 的 searchTipsObjectList）。
 */
public class SearchTipsObjectList {

    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
