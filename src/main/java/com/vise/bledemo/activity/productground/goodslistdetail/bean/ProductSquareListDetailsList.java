/*
 * Plain data holder for one entry in a product square list: card type, rating and buyback figures,
 * image size, shop and purchase details, plus barrage and extra-info lists. Each field has a bare
 * getter and setter, and nothing validates, copies or derives values, so unset numbers read as 0
 * and unset strings and lists as null.
 */
package com.vise.bledemo.activity.productground.goodslistdetail.bean;

import java.util.List;

public class ProductSquareListDetailsList {
    private double buybackRate;
    /**
     * Barrage data is held twice, as this single string and as the list below. No code here keeps
     * the two in step, so a caller that sets one must set the other itself.
     */
    private String cardBarrages;
    private List<CardBarragesObjectList> cardBarragesObjectList;
    private List<CardExtInfoList> cardExtInfoList;
    private int cardType;
    private int comments;
    /**
     * grade and buybackRate are doubles that stay 0.0 when unset, and a reader cannot tell that
     * apart from a real zero.
     */
    private double grade;
    /**
     * height and width are plain ints with no unit or ratio logic here. Both default to 0, so any
     * aspect ratio a caller computes from them needs a zero check.
     */
    private int height;
    private int id;
    private String imageLitimgSrc;
    private String mid;
    private String purchaseUrl;
    private String shopLogo;
    private String shopName;
    private String standardPriceCapacity;
    private String title;
    private int width;

    public void setBuybackRate(double buybackRate) {
        this.buybackRate = buybackRate;
    }

    public double getBuybackRate() {
        return buybackRate;
    }

    public void setCardBarrages(String cardBarrages) {
        this.cardBarrages = cardBarrages;
    }

    public String getCardBarrages() {
        return cardBarrages;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through the
     * getter.
     */
    public void setCardBarragesObjectList(List<CardBarragesObjectList> cardBarragesObjectList) {
        this.cardBarragesObjectList = cardBarragesObjectList;
    }

    public List<CardBarragesObjectList> getCardBarragesObjectList() {
        return cardBarragesObjectList;
    }

    public void setCardExtInfoList(List<CardExtInfoList> cardExtInfoList) {
        this.cardExtInfoList = cardExtInfoList;
    }

    public List<CardExtInfoList> getCardExtInfoList() {
        return cardExtInfoList;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getComments() {
        return comments;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public double getGrade() {
        return grade;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImageLitimgSrc(String imageLitimgSrc) {
        this.imageLitimgSrc = imageLitimgSrc;
    }

    public String getImageLitimgSrc() {
        return imageLitimgSrc;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setPurchaseUrl(String purchaseUrl) {
        this.purchaseUrl = purchaseUrl;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setStandardPriceCapacity(String standardPriceCapacity) {
        this.standardPriceCapacity = standardPriceCapacity;
    }

    public String getStandardPriceCapacity() {
        return standardPriceCapacity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }
}
