package com.vise.bledemo.activity.productground.bean.productground;

/**
 * One effect category. The title flag is not in the response: the all-categories screen sets it to mark group headers, which take a whole grid row.
 */
public class ProductSquareCategoryList {
    private int id;
    private String name;
    private boolean title;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isTitle() {
        return title;
    }

}
