/*
 * Holds a named group of category rows as a plain bean, with a getter and setter for each of its
 * two fields.
 */
package com.vise.bledemo.activity.productground.effecttype.bean;

import com.vise.bledemo.activity.productground.bean.productground.ProductSquareCategoryList;

import java.util.List;

public class ProductListEffectTypeData {

    private String name;
    /**
     * Stays null until set; no default list is created.
     */
    private List<ProductSquareCategoryList> productSquareCategoryList;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setProductSquareCategoryList(List<ProductSquareCategoryList> productSquareCategoryList) {
        this.productSquareCategoryList = productSquareCategoryList;
    }

    public List<ProductSquareCategoryList> getProductSquareCategoryList() {
        return productSquareCategoryList;
    }

}
