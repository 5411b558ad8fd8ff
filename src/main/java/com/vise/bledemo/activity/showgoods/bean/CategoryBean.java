/*
 * Holds the category payload: a list of categories and a list of banner items, each with plain
 * accessors; both stay null until set.
 */
package com.vise.bledemo.activity.showgoods.bean;

import java.util.List;

/**
 * 情报局分类和顶部轮播图
 */
public class CategoryBean {
    private List<IntelligenceAgencyCategoryList> intelligenceAgencyCategoryList;
    /**
     * getBannerList returns this list itself, so edits through it change the bean.
     */
    private List<BannerList> bannerList;

    public void setIntelligenceAgencyCategoryList(List<IntelligenceAgencyCategoryList> intelligenceAgencyCategoryList) {
        this.intelligenceAgencyCategoryList = intelligenceAgencyCategoryList;
    }

    public List<IntelligenceAgencyCategoryList> getIntelligenceAgencyCategoryList() {
        return intelligenceAgencyCategoryList;
    }

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerList> getBannerList() {
        return bannerList;
    }
}
