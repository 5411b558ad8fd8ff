/*
 * Holds one product row as eleven fields with setters and getters that store and return values
 * unchanged. Only itemId is numeric. Price, capacity, score and score_count are kept as text, so
 * any arithmetic or sorting on them needs parsing first; compared as strings, 12.5 sorts after
 * 100.
 */
package com.vise.bledemo.bean;

/**
 * 护肤品（旧版产品列表的一行）
 */
public class skinCareProductBean {
    private int itemId;
    private String name;
    private String pic;
    /**
     * price and price_unit are separate strings that nothing here joins, so a display must combine
     * them itself.
     */
    private String price;
    private String price_unit;
    private String capacity;
    private String unit;
    /**
     * Field and accessor names keep their underscores, as in place_Origin and getPlace_Origin.
     */
    private String place_Origin;
    private String score;
    private String score_count;
    /**
     * url stays null until set.
     */
    private String url;

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setPlace_Origin(String place_Origin) {
        this.place_Origin = place_Origin;
    }

    public String getPlace_Origin() {
        return place_Origin;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setScore_count(String score_count) {
        this.score_count = score_count;
    }

    public String getScore_count() {
        return score_count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
