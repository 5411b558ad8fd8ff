/*
 * Plain data holder for one goods entry, the element type of the list wrapped in the BaseBean that
 * DataModel's Flowable emits and DataPresent hands to the view. Every field has a plain setter and
 * getter with no checks. Null strings, zero ids and zero prices are stored and returned unchanged.
 */
package com.vise.bledemo.activity.showgoods.fragment.bean;

public class ShowGoodsBean {


    /**
     * Two prices are kept as doubles: discountPrice and price, each with its own setter and
     * getter.
     */
    private double discountPrice;
    private String goodsDesc;
    private String goodsDiscountRoutingPath;
    private int goodsId;
    private String goodsName;
    private String goodsPoster;
    private String goodsRoutingPath;
    /**
     * Same name as the goodsTags filter that DataContract.IModel.getData takes, but nothing here
     * links the two.
     */
    private String goodsTags;
    private String goodsTitle;
    private double price;
    /**
     * Same name as the showChannelType argument of the query methods; it is stored as a bare int
     * with no range check.
     */
    private int showChannelType;


    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }
    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }
    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDiscountRoutingPath(String goodsDiscountRoutingPath) {
        this.goodsDiscountRoutingPath = goodsDiscountRoutingPath;
    }
    public String getGoodsDiscountRoutingPath() {
        return goodsDiscountRoutingPath;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsPoster(String goodsPoster) {
        this.goodsPoster = goodsPoster;
    }
    public String getGoodsPoster() {
        return goodsPoster;
    }

    public void setGoodsRoutingPath(String goodsRoutingPath) {
        this.goodsRoutingPath = goodsRoutingPath;
    }
    public String getGoodsRoutingPath() {
        return goodsRoutingPath;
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

    /**
     * Takes an int, which is widened to double on assignment, so only whole-number values can be
     * stored through this setter even though getPrice returns a double.
     */
    public void setPrice(int price) {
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

}
