/*
 * Holds one goods entry's values as plain fields, each with its own setter and getter. No method
 * reads or changes another field, so calls can come in any order, and unset fields keep Java
 * defaults: 0 for the two int fields and null for the String fields. Every value except the two
 * counters is kept as text, so values such as grade or standardPriceCapacity are stored and
 * returned exactly as given, with no parsing.
 */
package com.vise.bledemo.database.goodsrank;

/**
 * 单品
 */
public class GoodsCategory {

    private int commentNum;
    /**
     * Kept as raw text here, while GoodsRankBean holds a same-named value as a CommentResult
     * object, so values do not carry over between the two types without conversion.
     */
    private String commentResult;
    private int goodsId;
    private String grade;
    private String imageSrc;
    private String netContent;
    private String safetyNum;
    private String standardPriceCapacity;
    private String title;
    private String titleEn;

    public void setCommentNum(int commentNum){
        this.commentNum = commentNum;
    }
    public int getCommentNum(){
        return this.commentNum;
    }
    public void setCommentResult(String commentResult){
        this.commentResult = commentResult;
    }
    public String getCommentResult(){
        return this.commentResult;
    }
    public void setGoodsId(int goodsId){
        this.goodsId = goodsId;
    }
    public int getGoodsId(){
        return this.goodsId;
    }
    public void setGrade(String grade){
        this.grade = grade;
    }
    public String getGrade(){
        return this.grade;
    }
    public void setImageSrc(String imageSrc){
        this.imageSrc = imageSrc;
    }
    public String getImageSrc(){
        return this.imageSrc;
    }
    public void setNetContent(String netContent){
        this.netContent = netContent;
    }
    public String getNetContent(){
        return this.netContent;
    }
    public void setSafetyNum(String safetyNum){
        this.safetyNum = safetyNum;
    }
    public String getSafetyNum(){
        return this.safetyNum;
    }
    public void setStandardPriceCapacity(String standardPriceCapacity){
        this.standardPriceCapacity = standardPriceCapacity;
    }
    public String getStandardPriceCapacity(){
        return this.standardPriceCapacity;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
    public void setTitleEn(String titleEn){
        this.titleEn = titleEn;
    }
    public String getTitleEn(){
        return this.titleEn;
    }
}
