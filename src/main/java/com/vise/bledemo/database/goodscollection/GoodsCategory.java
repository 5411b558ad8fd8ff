/*
 * Plain holder pairing a collected item's category id with its display name; both are stored and
 * returned unchanged, and an unset categoryId reads as 0.
 */
package com.vise.bledemo.database.goodscollection;

/**
 * 收藏单品的分类
 */
public class GoodsCategory {
    private int categoryId;
    private String categoryName;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
