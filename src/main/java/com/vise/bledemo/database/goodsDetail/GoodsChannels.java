/*
 * Holds seven fields, six of them Strings, with plain setters and getters; getPrice alone changes
 * its output, giving "9999.99" instead of a null or empty price. toString reads the fields
 * directly, so it shows the stored price, not the fallback.
 */
package com.vise.bledemo.database.goodsDetail;

public class GoodsChannels {

    private String androidLink;

    private String channelName;

    /**
     * Stored as any int with no range check; 0 if never set.
     */
    private int channelType;

    private String goodsShopTitle;

    private String imgSrc;

    private String iosLink;

    private String price;

    @Override
    public String toString() {
        // Uses the price field, not getPrice, so an empty price prints as price='' even though
        // getPrice would give "9999.99".
        return "GoodsChannels{" +
                "androidLink='" + androidLink + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelType=" + channelType +
                ", goodsShopTitle='" + goodsShopTitle + '\'' +
                ", imgSrc='" + imgSrc + '\'' +
                ", iosLink='" + iosLink + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    public void setAndroidLink(String androidLink) {
        this.androidLink = androidLink;
    }

    public String getAndroidLink() {
        return androidLink;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setGoodsShopTitle(String goodsShopTitle) {
        this.goodsShopTitle = goodsShopTitle;
    }

    public String getGoodsShopTitle() {
        return goodsShopTitle;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setIosLink(String iosLink) {
        this.iosLink = iosLink;
    }

    public String getIosLink() {
        return iosLink;
    }

    /**
     * Stores null or empty values as given; the fallback applies only when reading through
     * getPrice.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        // The null check comes first, so equals is never called on null. Only an exactly empty
        // string counts as missing: setPrice("") gives "9999.99", but setPrice(" ") gives " " back
        // unchanged.
        if (price == null || price.equals("")) {
            return "9999.99";
        } else {
            return price;
        }
    }
}
