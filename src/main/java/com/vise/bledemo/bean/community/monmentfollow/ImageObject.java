/*
 * Carries a list of picture addresses together with one height and width, each kept as given by
 * plain accessors.
 */
package com.vise.bledemo.bean.community.monmentfollow;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of a moment brief, with the size of the first one.
 */
public class ImageObject implements Serializable {
    private List<String> imageList;
    /**
     * Height and width are single ints for the whole list, and both stay 0 when unset.
     */
    private int height;
    private int width;

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
