/*
 * Holds one product list as parsed from a server reply: its id, title, subtitle, goods count and
 * thumbnail URLs, with plain getters and setters that do no checks.
 */
package com.vise.bledemo.activity.productground.bean.productground;

import java.util.List;

/**
 * One product list ("清单"): title, subtitle, number of goods and up to five product thumbnails.
 */
public class ProductSquareDataBookList {
    private int id;
    private String title;
    private String subtitle;
    /**
     * Set on its own; nothing here ties it to the size of prodImgUrlList.
     */
    private int count;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<String> prodImgUrlList;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setProdImgUrlList(List<String> prodImgUrlList) {
        this.prodImgUrlList = prodImgUrlList;
    }

    public List<String> getProdImgUrlList() {
        return prodImgUrlList;
    }

}
