/*
 * Describes one goods item tied to a comment: its int id, title, image source, a String grade and
 * the GoodsComment object. Setters store values unchecked and by reference.
 */
package com.vise.bledemo.bean.community.userdetailpage.usedproduct;

/*
* 评论中使用过的商品
* */
public class Usedproduct {

    private GoodsComment goodsComment;
    private int goodsId;
    /**
     * grade is a String, not a number, so it is returned exactly as set and any numeric use needs
     * parsing first.
     */
    private String grade;
    private String imageSrc;
    private String title;

    public void setGoodsComment(GoodsComment goodsComment){
        this.goodsComment = goodsComment;
    }
    public GoodsComment getGoodsComment(){
        return this.goodsComment;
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
    public void setTitle(String title){
        this.title = title;
    }
    public String getTitle(){
        return this.title;
    }
}
