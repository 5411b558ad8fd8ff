/*
 * Holds an image string, a title and a list of product-square entries through plain getters and
 * setters, with no checks or copying.
 */
package com.vise.bledemo.activity.productground.goodslist.bean;

import com.vise.bledemo.activity.productground.bean.productground.ProductSquareDataBookList;

import java.util.List;

public class Data {

    private String img;
    /**
     * Stored as given: the getter returns the same list object the setter received, and the field
     * stays null until set.
     */
    private List<ProductSquareDataBookList> productSquareDataBookList;
    private String title;

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setProductSquareDataBookList(List<ProductSquareDataBookList> productSquareDataBookList) {
        this.productSquareDataBookList = productSquareDataBookList;
    }

    public List<ProductSquareDataBookList> getProductSquareDataBookList() {
        return productSquareDataBookList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
