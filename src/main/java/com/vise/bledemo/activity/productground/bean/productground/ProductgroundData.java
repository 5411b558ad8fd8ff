/*
 * Groups the product-square data into one DayDataBook and three lists: category images, categories
 * and data books. It is a plain getter/setter bean with no logic, and each getter returns the
 * stored reference as is, which is null for any field never set. The category and data-book item
 * types are the ones the two list adapters display.
 */
package com.vise.bledemo.activity.productground.bean.productground;

import java.util.List;

public class ProductgroundData {
    private DayDataBook dayDataBook;
    private List<ProductSquareCategoryImgList> productSquareCategoryImgList;
    /**
     * Same element type that GoodsEffectTypeRecyclerViewAdapter shows and hands to its click
     * listener.
     */
    private List<ProductSquareCategoryList> productSquareCategoryList;
    /**
     * Same element type that GoodsListRecyclerAdapter renders as cards.
     */
    private List<ProductSquareDataBookList> productSquareDataBookList;
    public void setDayDataBook(DayDataBook dayDataBook) {
        this.dayDataBook = dayDataBook;
    }

    public DayDataBook getDayDataBook() {
        return this.dayDataBook;
    }

    public void setProductSquareCategoryImgList(List<ProductSquareCategoryImgList> productSquareCategoryImgList) {
        this.productSquareCategoryImgList = productSquareCategoryImgList;
    }

    public List<ProductSquareCategoryImgList> getProductSquareCategoryImgList() {
        return this.productSquareCategoryImgList;
    }

    public void setProductSquareCategoryList(List<ProductSquareCategoryList> productSquareCategoryList) {
        this.productSquareCategoryList = productSquareCategoryList;
    }

    public List<ProductSquareCategoryList> getProductSquareCategoryList() {
        return this.productSquareCategoryList;
    }

    public void setProductSquareDataBookList(List<ProductSquareDataBookList> productSquareDataBookList) {
        this.productSquareDataBookList = productSquareDataBookList;
    }

    public List<ProductSquareDataBookList> getProductSquareDataBookList() {
        return this.productSquareDataBookList;
    }
}
