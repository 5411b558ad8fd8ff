/*
 * Holds one category entry in six private fields, exposed only through matching getter and setter
 * pairs with no checks. Numeric fields default to zero and String fields to null until set.
 */
package com.vise.bledemo.activity.showgoods.bean;

public class IntelligenceAgencyCategoryList {

    private String categoryName;
    /**
     * checkIcon and icon are separate values; nothing here chooses which one to show.
     */
    private String checkIcon;
    private String icon;
    private int id;
    /**
     * layoutType and type are independent ints, and no mapping from them is done in this class.
     */
    private int layoutType;
    private int type;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
    public String getCategoryName() {
        return categoryName;
    }

    public void setCheckIcon(String checkIcon) {
        this.checkIcon = checkIcon;
    }
    public String getCheckIcon() {
        return checkIcon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getIcon() {
        return icon;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
    public int getLayoutType() {
        return layoutType;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

}
