/*
 * Describes one recommended product inside a skin report: its id, price, rating, care step, texts,
 * image and separate buy and coupon links for Android and iOS. It is a plain property holder with
 * no logic.
 */
package com.vise.bledemo.bean.goodsrecommand;

public class SkinQualityGoods {
    /**
     * goodsId : 1809070203
     * grade : 4.0
     * price : 219.00-349.00
     * stepName : 第1步卸
     * title : 理肤泉特安净颜洁面啫喱
     * content : 液蕴的含水面膜，能够将中高浓度的黄金润泽水分，和焕肤保湿因子“NMF”赋活在面膜中，用于深层补水
     * commentNum : 10
     */


    private int goodsId;//商品id
    /**
     * Kept as text because the sample value is a range such as 219.00-349.00, which does not parse
     * as a single number.
     */
    private String price;
    /**
     * Display label of the care step. The step field below is a separate string and is not derived
     * from it.
     */
    private String stepName;
    private String title;
    private String content;
    private String imageSrc;//商品封面图片

    /**
     * Stored as a String even though it reads as a value, so any numeric comparison needs parsing
     * first.
     */
    private String safetyNum;//成分安全值
    private String standardPriceCapacity;//规格/容量
    /**
     * Step is kept as text, so ordering goods by step compares strings, not numbers.
     */
    private String step;

    private int commentNum;//评论数
    /**
     * Each platform gets its own buy and coupon link, and nothing here falls back from one to the
     * other when a link is null or empty.
     */
    private String iosBuyLink;//点击商品跳转到IOS端的链接
    private String androidBuyLink;//同上，android端
    private String androidCouponLink;//点击优惠券跳转到android端的链接
    private String iosCouponLink;//同上，IOS端

    /**
     * A String although the sample holds 4.0, so convert it before any maths.
     */
    private String grade;//评分


    public void setAndroidBuyLink(String androidBuyLink) {
        this.androidBuyLink = androidBuyLink;
    }

    public String getAndroidBuyLink() {
        return androidBuyLink;
    }

    public void setAndroidCouponLink(String androidCouponLink) {
        this.androidCouponLink = androidCouponLink;
    }

    public String getAndroidCouponLink() {
        return androidCouponLink;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setIosBuyLink(String iosBuyLink) {
        this.iosBuyLink = iosBuyLink;
    }

    public String getIosBuyLink() {
        return iosBuyLink;
    }

    public void setIosCouponLink(String iosCouponLink) {
        this.iosCouponLink = iosCouponLink;
    }

    public String getIosCouponLink() {
        return iosCouponLink;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setSafetyNum(String safetyNum) {
        this.safetyNum = safetyNum;
    }

    public String getSafetyNum() {
        return safetyNum;
    }

    public void setStandardPriceCapacity(String standardPriceCapacity) {
        this.standardPriceCapacity = standardPriceCapacity;
    }

    public String getStandardPriceCapacity() {
        return standardPriceCapacity;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStep() {
        return step;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getStepName() {
        return stepName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
