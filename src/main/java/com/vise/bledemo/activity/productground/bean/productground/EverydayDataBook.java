/*
 * Holds one daily article's id, title and product image URL list through plain getters and
 * setters; the list may be null when the source gives none.
 */
package com.vise.bledemo.activity.productground.bean.productground;

import java.util.List;

/**
 * One daily article: its list id, title and product thumbnails.
 */
public class EverydayDataBook {
    private int id;
    private String title;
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

    public void setProdImgUrlList(List<String> prodImgUrlList) {
        this.prodImgUrlList = prodImgUrlList;
    }

    public List<String> getProdImgUrlList() {
        return prodImgUrlList;
    }

}
