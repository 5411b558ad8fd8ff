/*
 * Holds one product entry: identifiers, text, purchase links, rating, price and a list of Labels.
 * Every getter returns the field as last set, and nothing is checked or converted. Numeric-looking
 * values such as grade and price therefore stay strings and must be parsed by whoever reads them.
 * Instances are grouped by ListGoodsList.
 */
package jiguang.chat.adapter.bean;

import java.util.List;

public class ListGoods {
    private String androidBuyLink;
    /**
     * Plain int fields such as this one and commentNum read 0 until their setter is called.
     */
    private int channelType;
    private int commentNum;
    private String content;
    /**
     * An unset id reads 0, which cannot be told apart from an id that really is 0.
     */
    private int goodsId;
    /**
     * Kept as text: a value like "4.5" is not turned into a number here.
     */
    private String grade;
    private String imageSrc;
    private String iosBuyLink;
    /**
     * Stored by reference. setLabels keeps the caller's list and getLabels returns that same
     * object, so edits made through either side show up in the other.
     */
    private List<Labels> labels;
    private String price;
    private String safetyNum;
    private String standardPriceCapacity;
    private String step;
    private String stepName;
    private String title;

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

    /**
     * A null argument is stored as is, so getLabels then returns null.
     */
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
