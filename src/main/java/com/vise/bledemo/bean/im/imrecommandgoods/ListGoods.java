/*
 * One recommended item in an IM goods list. It has most of the skin-report goods fields, plus
 * channelType and a list of colored Labels, but no coupon links. It is a plain property holder
 * whose toString prints every field.
 */
package com.vise.bledemo.bean.im.imrecommandgoods;

import java.util.List;

/**
 * The sample shows empty strings for the links, image and step name and 0 for the numbers, so
 * callers should check for blank values, not just null.
 */
public class ListGoods {

    /**
     * androidBuyLink :
     * channelType : 4
     * commentNum : 0
     * content : App会推荐指定活动，期间会有充足的用户流量，方便运营同事分发一些优惠券，给到院线。如果优惠活动期间能联系到活动商家，最好能争取到优惠
     * goodsId : 0
     * grade : 0
     * imageSrc :
     * iosBuyLink :
     * labels : [{"labelColor":"#0571ed","labelName":"标签名称"},{"labelColor":"#0571ed","labelName":""},{"labelColor":"#0571ed","labelName":""}]
     * price : 180
     * safetyNum : 0
     * standardPriceCapacity :
     * step : 0
     * stepName :
     * title : 活动/商品名称
     */

    private String androidBuyLink;
    /**
     * An int tag with sample value 4. Nothing in this class gives its values a meaning.
     */
    private int channelType;
    private int commentNum;
    private String content;
    private int goodsId;
    /**
     * Kept as text even though the sample holds 0, like price, safetyNum and step below.
     */
    private String grade;
    private String imageSrc;
    private String iosBuyLink;
    /**
     * The sample has three labels whose names can be empty strings, so skip or handle blank names
     * when rendering.
     */
    private List<Labels> labels;
    private String price;
    private String safetyNum;
    private String standardPriceCapacity;
    private String step;
    private String stepName;
    private String title;

    /**
     * Labels has no toString, so each label in the list prints as its class name and hash code,
     * not its color and name.
     */
    @Override
    public String toString() {
        return "ListGoods{" +
                "androidBuyLink='" + androidBuyLink + '\'' +
                ", channelType=" + channelType +
                ", commentNum=" + commentNum +
                ", content='" + content + '\'' +
                ", goodsId=" + goodsId +
                ", grade='" + grade + '\'' +
                ", imageSrc='" + imageSrc + '\'' +
                ", iosBuyLink='" + iosBuyLink + '\'' +
                ", labels=" + labels +
                ", price='" + price + '\'' +
                ", safetyNum='" + safetyNum + '\'' +
                ", standardPriceCapacity='" + standardPriceCapacity + '\'' +
                ", step='" + step + '\'' +
                ", stepName='" + stepName + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public void setAndroidBuyLink(String androidBuyLink) {
        this.androidBuyLink = androidBuyLink;
    }

    public String getAndroidBuyLink() {
        return androidBuyLink;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getChannelType() {
        return channelType;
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

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }

    public List<Labels> getLabels() {
        return labels;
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
