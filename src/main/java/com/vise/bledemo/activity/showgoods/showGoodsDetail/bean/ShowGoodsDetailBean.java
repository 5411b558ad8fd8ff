/*
 * Mutable data holder for the detail record of one goods item: original and discount prices,
 * description, poster, tags, title, routing paths, relation ids, an IconObject and channel data.
 * It nests two lists of the other beans, GoodsChannelObjectList for per-channel prices and
 * GoodsPictureList for the carousel images, plus a plain list of channel strings. Every setter
 * stores the reference it is given, and every getter returns that same reference. A list obtained
 * from a getter is therefore the bean's own list, and changes made to it show up in the bean. No
 * setter copies, validates or rejects input, so null lists and null strings are stored as they
 * are.
 */
package com.vise.bledemo.activity.showgoods.showGoodsDetail.bean;

import java.util.List;

public class ShowGoodsDetailBean {
    /**
     * A primitive double, so it is 0.0 when never set; a 0.0 here cannot be told apart from a
     * missing discount.
     */
    private double discountPrice;//折扣价
    /**
     * Element type shares its name with the field; each element carries one channel's links,
     * title, image and text price.
     */
    private List<GoodsChannelObjectList> goodsChannelObjectList;//渠道价格页
    private String goodsDesc;// 介绍
    private List<GoodsPictureList> goodsPictureList;//轮播图
    private String goodsPoster;// logo
    /**
     * Unset primitive ints such as this one, id and showChannelType read as 0.
     */
    private int goodsRelationId;
    private String goodsRelationMid;
    /**
     * Both routing path fields are stored and returned as given; nothing in this class chooses
     * between them.
     */
    private String goodsRoutingPath;
    private String goodsRoutingPath2;
    private String goodsTags;
    private String goodsTitle;
    /**
     * Passed through as given; this bean neither reads nor builds it.
     */
    private IconObject iconObject;
    private int id;//单 id 商品id
    private double price;//原价
    private int showChannelType;
    /**
     * Plain strings, separate from goodsChannelObjectList; this class does not keep the two lists
     * in step.
     */
    private List<String> showGoodsChannelList;

    @Override
    public String toString() {
        // Lists print through their own toString, which calls each element's toString, so channel
        // and picture entries appear nested as GoodsChannelObjectList{...} and
        // GoodsPictureList{...}; a null list prints as null.
        return "ShowGoodsDetailBean{" +
                "discountPrice=" + discountPrice +
                ", goodsChannelObjectList=" + goodsChannelObjectList +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsPictureList=" + goodsPictureList +
                ", goodsPoster='" + goodsPoster + '\'' +
                ", goodsRelationId=" + goodsRelationId +
                ", goodsRelationMid='" + goodsRelationMid + '\'' +
                ", goodsRoutingPath='" + goodsRoutingPath + '\'' +
                ", goodsRoutingPath2='" + goodsRoutingPath2 + '\'' +
                ", goodsTags='" + goodsTags + '\'' +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", iconObject=" + iconObject +
                ", id=" + id +
                ", price=" + price +
                ", showChannelType=" + showChannelType +
                ", showGoodsChannelList=" + showGoodsChannelList +
                '}';
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }
    public double getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes the caller makes to it also change
     * this bean.
     */
    public void setGoodsChannelObjectList(List<GoodsChannelObjectList> goodsChannelObjectList) {
        this.goodsChannelObjectList = goodsChannelObjectList;
    }
    /**
     * Returns the stored list itself, or null if none was set; callers must check for null before
     * iterating.
     */
    public List<GoodsChannelObjectList> getGoodsChannelObjectList() {
        return goodsChannelObjectList;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
    public String getGoodsDesc() {
        return goodsDesc;
    }

    /**
     * Same sharing rule as the channel list: the reference is stored as given.
     */
    public void setGoodsPictureList(List<GoodsPictureList> goodsPictureList) {
        this.goodsPictureList = goodsPictureList;
    }
    public List<GoodsPictureList> getGoodsPictureList() {
        return goodsPictureList;
    }

    public void setGoodsPoster(String goodsPoster) {
        this.goodsPoster = goodsPoster;
    }
    public String getGoodsPoster() {
        return goodsPoster;
    }

    public void setGoodsRelationId(int goodsRelationId) {
        this.goodsRelationId = goodsRelationId;
    }
    public int getGoodsRelationId() {
        return goodsRelationId;
    }

    public void setGoodsRelationMid(String goodsRelationMid) {
        this.goodsRelationMid = goodsRelationMid;
    }
    public String getGoodsRelationMid() {
        return goodsRelationMid;
    }

    public void setGoodsRoutingPath(String goodsRoutingPath) {
        this.goodsRoutingPath = goodsRoutingPath;
    }
    public String getGoodsRoutingPath() {
        return goodsRoutingPath;
    }

    public void setGoodsRoutingPath2(String goodsRoutingPath2) {
        this.goodsRoutingPath2 = goodsRoutingPath2;
    }
    public String getGoodsRoutingPath2() {
        return goodsRoutingPath2;
    }

    public void setGoodsTags(String goodsTags) {
        this.goodsTags = goodsTags;
    }
    public String getGoodsTags() {
        return goodsTags;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }
    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setIconObject(IconObject iconObject) {
        this.iconObject = iconObject;
    }
    public IconObject getIconObject() {
        return iconObject;
    }

    /**
     * Plain assignment; any int is accepted, including 0 and negatives.
     */
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setPrice(double price) {
        this.price = price;
    }
    public double getPrice() {
        return price;
    }

    public void setShowChannelType(int showChannelType) {
        this.showChannelType = showChannelType;
    }
    public int getShowChannelType() {
        return showChannelType;
    }

    public void setShowGoodsChannelList(List<String> showGoodsChannelList) {
        this.showGoodsChannelList = showGoodsChannelList;
    }
    public List<String> getShowGoodsChannelList() {
        return showGoodsChannelList;
    }
}
