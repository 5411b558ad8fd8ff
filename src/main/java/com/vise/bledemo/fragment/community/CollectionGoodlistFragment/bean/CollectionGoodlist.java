/*
 * Gson-mapped item of the collection list response: one goods list with its id, product count,
 * title, subtitle, tag and product image URLs. Gson fills the private fields by name. The adapter
 * shows count, title, subtitle and prodImgUrlList, and the fragment passes id to the detail
 * screen.
 */
package com.vise.bledemo.fragment.community.CollectionGoodlistFragment.bean;

import java.util.List;

public class CollectionGoodlist {

    /**
     * Number of products in this list, shown in the row's "view all" text.
     */
    private int count;
    /**
     * Sent as a string to GoodsListDetailActivity when the row is tapped.
     */
    private int id;
    private int isCollection;
    /**
     * May be null or of any length. The adapter shows at most the first five URLs and hides the
     * rest of the slots.
     */
    private List<String> prodImgUrlList;
    private String subtitle;
    private int tagId;
    private String title;

    /**
     * Used when the fragment logs the parsed response, through the parent bean's toString.
     */
    @Override
    public String toString() {
        return "CollectionGoodlist{" +
                "count=" + count +
                ", id=" + id +
                ", isCollection=" + isCollection +
                ", prodImgUrlList=" + prodImgUrlList +
                ", subtitle='" + subtitle + '\'' +
                ", tagId=" + tagId +
                ", title='" + title + '\'' +
                '}';
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setProdImgUrlList(List<String> prodImgUrlList) {
        this.prodImgUrlList = prodImgUrlList;
    }

    public List<String> getProdImgUrlList() {
        return prodImgUrlList;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
