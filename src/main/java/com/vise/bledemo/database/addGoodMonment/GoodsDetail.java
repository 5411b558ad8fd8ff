/*
 * Holds a flat set of values for one goods entry: an int comment count and goods id, plus text
 * fields such as grade, image source, net content and two titles. Each field has a getter and
 * setter, and a toString prints them all. Nothing is computed or checked.
 * GoodsDynamicContentDetail pairs one instance with a DynamicInfo.
 */
package com.vise.bledemo.database.addGoodMonment;

public class GoodsDetail {
    private int commentNum;
    private String commentResult;
    private int goodsId;
    /**
     * grade, safetyNum, netContent and standardPriceCapacity are Strings, and nothing parses them.
     * Any text is kept as it is, and a caller that needs numbers has to convert them itself.
     */
    private String grade;
    private String imageSrc;
    private String netContent;
    private String safetyNum;
    private String standardPriceCapacity;
    private String title;
    private String titleEn;

    @Override
    public String toString() {
        // String fields print inside single quotes and ints print bare. An unset instance shows
        // "commentNum=0, commentResult='null', goodsId=0" and so on.
        return "GoodsDetail{" +
                "commentNum=" + commentNum +
                ", commentResult='" + commentResult + '\'' +
                ", goodsId=" + goodsId +
                ", grade='" + grade + '\'' +
                ", imageSrc='" + imageSrc + '\'' +
                ", netContent='" + netContent + '\'' +
                ", safetyNum='" + safetyNum + '\'' +
                ", standardPriceCapacity='" + standardPriceCapacity + '\'' +
                ", title='" + title + '\'' +
                ", titleEn='" + titleEn + '\'' +
                '}';
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentResult(String commentResult) {
        this.commentResult = commentResult;
    }

    public String getCommentResult() {
        return commentResult;
    }

    /**
     * goodsId defaults to 0, so an unset id cannot be told apart from an id set to 0.
     */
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

    public void setNetContent(String netContent) {
        this.netContent = netContent;
    }

    public String getNetContent() {
        return netContent;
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
