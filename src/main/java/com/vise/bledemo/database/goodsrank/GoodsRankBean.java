/*
 * Has the same field names as GoodsCategory, but holds the comment result as a CommentResult
 * object instead of a String, and adds a toString that covers all ten fields. Each field has an
 * independent setter and getter. Nothing is validated or derived, and unset fields stay 0 or null.
 */
package com.vise.bledemo.database.goodsrank;

import com.vise.bledemo.database.goodsDetail.CommentResult;

public class GoodsRankBean {

    /**
     * Stored separately from commentResult; nothing here keeps this count in step with the result
     * object.
     */
    private int commentNum;
    /**
     * The getter returns the stored reference itself, so changes made through it are seen by this
     * bean.
     */
    private CommentResult commentResult;
    private int goodsId;
    private String grade;
    private String imageSrc;
    private String netContent;
    private String safetyNum;
    private String standardPriceCapacity;
    private String title;
    private String titleEn;

    /**
     * commentResult is embedded through its own toString without quotes, while String fields are
     * wrapped in single quotes. A null title therefore shows as title='null', while a null
     * commentResult shows as commentResult=null.
     */
    @Override
    public String toString() {
        return "GoodsRankBean{" +
                "commentNum=" + commentNum +
                ", commentResult=" + commentResult +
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

    public void setCommentNum(int commentNum){
        this.commentNum = commentNum;
    }
    public int getCommentNum(){
        return this.commentNum;
    }
    public void setCommentResult(CommentResult commentResult){
        this.commentResult = commentResult;
    }
    public CommentResult getCommentResult(){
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
