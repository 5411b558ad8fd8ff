/*
 * Holds one featured category's id, image, display alias and count through plain getters and
 * setters; the count is an int and reads 0 when never set.
 */
package com.vise.bledemo.activity.productground.bean.productground;

/**
 * A featured category with its picture, display name and number of lists.
 */
public class ProductSquareCategoryImgList {
    private int id;
    private String img;
    private String alias;
    private int count;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
