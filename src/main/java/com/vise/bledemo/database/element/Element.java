/*
 * Describes one goods entry: a list of GoodsCompositionObjects, a separate composition count, an
 * id, and text fields such as image source, titles and approval. The members are plain setters and
 * getters plus a toString that prints the list through List.toString. Nothing is derived or
 * validated.
 */
package com.vise.bledemo.database.element;

import java.util.List;

public class Element {
    /**
     * This count is stored apart from the list. Neither setter updates the other, so the count can
     * differ from goodsCompositionObjects.size(), and code that needs the real number of entries
     * should read the list.
     */
    private int goodsCompositionCount;
    private List<GoodsCompositionObjects> goodsCompositionObjects;
    private int goodsId;
    private String imageSrc;
    private String safetyNum;
    private String sdaApproval;
    private String standardPriceCapacity;
    private String title;
    private String titleEn;

    public void setGoodsCompositionCount(int goodsCompositionCount) {
        this.goodsCompositionCount = goodsCompositionCount;
    }

    public int getGoodsCompositionCount() {
        return goodsCompositionCount;
    }

    public void setGoodsCompositionObjects(List<GoodsCompositionObjects> goodsCompositionObjects) {
        // Stores the list reference as given, with no copy and no null check. A later change to
        // the caller's list is visible through getGoodsCompositionObjects.
        this.goodsCompositionObjects = goodsCompositionObjects;
    }

    public List<GoodsCompositionObjects> getGoodsCompositionObjects() {
        return goodsCompositionObjects;
    }

    @Override
    public String toString() {
        // The composition list prints through List.toString, which calls toString on each element.
        // GoodsCompositionObjects does not override toString, so each element prints as its class
        // name, an @ sign and a hex hash code, not its field values.
        return "Element{" +
                "goodsCompositionCount=" + goodsCompositionCount +
                ", goodsCompositionObjects=" + goodsCompositionObjects +
                ", goodsId=" + goodsId +
                ", imageSrc='" + imageSrc + '\'' +
                ", safetyNum='" + safetyNum + '\'' +
                ", sdaApproval='" + sdaApproval + '\'' +
                ", standardPriceCapacity='" + standardPriceCapacity + '\'' +
                ", title='" + title + '\'' +
                ", titleEn='" + titleEn + '\'' +
                '}';
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setSafetyNum(String safetyNum) {
        this.safetyNum = safetyNum;
    }

    public String getSafetyNum() {
        return safetyNum;
    }

    public void setSdaApproval(String sdaApproval) {
        this.sdaApproval = sdaApproval;
    }

    public String getSdaApproval() {
        return sdaApproval;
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

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleEn() {
        return titleEn;
    }
}
