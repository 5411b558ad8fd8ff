/*
 * Mutable data holder for one sales channel of a goods item: a link for each mobile platform, a
 * channel name and integer type, a shop title, an image source and a price kept as text. Each
 * field has a plain setter and getter that store and return the value as given. toString prints
 * all seven fields for logging.
 */
package com.vise.bledemo.activity.showgoods.showGoodsDetail.bean;

public class GoodsChannelObjectList {
    private String androidLink;
    private String channelName;
    /**
     * An int, so it reads 0 when never set, and 0 cannot be told apart from an unset type.
     */
    private int channelType;
    private String goodsShopTitle;
    private String imgSrc;
    private String iosLink;
    /**
     * Kept as a String; nothing in this class parses or checks it as a number.
     */
    private String price;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and channelType is not, so a null link prints
        // as androidLink='null'.
        return "GoodsChannelObjectList{" +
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

    public void setPrice(String price) {
        this.price = price;
    }
    public String getPrice() {
        return price;
    }
}
