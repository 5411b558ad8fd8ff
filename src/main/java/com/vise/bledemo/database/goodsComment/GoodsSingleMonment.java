/*
 * Holds one comment entry as plain fields with setters and getters, plus a nested list of this
 * package's CommentResult objects. Pictures are carried two ways: nine separate picture_N strings
 * alongside pictureNum, and a separate picList; no method copies between them or checks that
 * pictureNum matches how many are set. The setters store references as given, so lists passed in
 * stay shared with the caller. toString lists most fields for logging, but leaves out isWidthBig
 * and picList.
 */
package com.vise.bledemo.database.goodsComment;

import java.util.ArrayList;
import java.util.List;

public class GoodsSingleMonment {

    private String commentGrade;
    private int commentNum;
    /**
     * Elements are this package's CommentResult, which has no toString, so toString prints each
     * element as its class name and hash rather than its fields.
     */
    private List<CommentResult> commentResult;
    private long commentTime;
    private String content;
    private String iconUrl;
    private int id;
    private String imageSrc;
    private int likes;
    private int myLikes;
    private String nickName;
    /**
     * Set independently of picture_1 to picture_9 and picList; nothing here counts the non-null
     * pictures, so it can be 3 while all nine fields are null.
     */
    private int pictureNum;
    /**
     * Nine fixed slots with no bounds logic; a tenth picture has nowhere to go in these fields.
     */
    private String picture_1;
    private String picture_2;
    private String picture_3;
    private String picture_4;
    private String picture_5;
    private String picture_6;
    private String picture_7;
    private String picture_8;
    private String picture_9;
    private String standardPriceCapacity;
    private String title;
    private String userId;
    private String userSkinType;
    /**
     * Exposed as the JavaBeans boolean property widthBig through isWidthBig and setWidthBig, not
     * through a getIsWidthBig getter.
     */
    private boolean isWidthBig;
    /**
     * Declared as ArrayList rather than List, so callers must pass an ArrayList; this list is
     * independent of the picture_N fields.
     */
    private ArrayList<String> picList;

    @Override
    public String toString() {
        // Concatenation turns a null String field into the text null inside the quotes, so a null
        // title prints as title='null', which looks the same as a title whose text is "null".
        return "GoodsSingleMonment{" +
                "commentGrade='" + commentGrade + '\'' +
                ", commentNum=" + commentNum +
                ", commentResult=" + commentResult +
                ", commentTime=" + commentTime +
                ", content='" + content + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", id=" + id +
                ", imageSrc='" + imageSrc + '\'' +
                ", likes=" + likes +
                ", myLikes=" + myLikes +
                ", nickName='" + nickName + '\'' +
                ", pictureNum=" + pictureNum +
                ", picture_1='" + picture_1 + '\'' +
                ", picture_2='" + picture_2 + '\'' +
                ", picture_3='" + picture_3 + '\'' +
                ", picture_4='" + picture_4 + '\'' +
                ", picture_5='" + picture_5 + '\'' +
                ", picture_6='" + picture_6 + '\'' +
                ", picture_7='" + picture_7 + '\'' +
                ", picture_8='" + picture_8 + '\'' +
                ", picture_9='" + picture_9 + '\'' +
                ", standardPriceCapacity='" + standardPriceCapacity + '\'' +
                ", title='" + title + '\'' +
                ", userId='" + userId + '\'' +
                ", userSkinType='" + userSkinType + '\'' +
                '}';
    }

    public boolean isWidthBig() {
        return isWidthBig;
    }

    /**
     * Assigns the field directly; the parameter name differs from the field name, so no this.
     * prefix is needed.
     */
    public void setWidthBig(boolean widthBig) {
        isWidthBig = widthBig;
    }

    public ArrayList<String> getPicList() {
        return picList;
    }

    /**
     * Keeps the caller's list; adding to it afterwards also changes what getPicList returns.
     */
    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public void setCommentGrade(String commentGrade) {
        this.commentGrade = commentGrade;
    }

    public String getCommentGrade() {
        return commentGrade;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Stores the reference without copying; a null argument makes getCommentResult return null,
     * not an empty list.
     */
    public void setCommentResult(List<CommentResult> commentResult) {
        this.commentResult = commentResult;
    }

    public List<CommentResult> getCommentResult() {
        return commentResult;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLikes() {
        return likes;
    }

    public void setMyLikes(int myLikes) {
        this.myLikes = myLikes;
    }

    public int getMyLikes() {
        return myLikes;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setPictureNum(int pictureNum) {
        this.pictureNum = pictureNum;
    }

    public int getPictureNum() {
        return pictureNum;
    }

    public void setPicture_1(String picture_1) {
        this.picture_1 = picture_1;
    }

    public String getPicture_1() {
        return picture_1;
    }

    public void setPicture_2(String picture_2) {
        this.picture_2 = picture_2;
    }

    public String getPicture_2() {
        return picture_2;
    }

    public void setPicture_3(String picture_3) {
        this.picture_3 = picture_3;
    }

    public String getPicture_3() {
        return picture_3;
    }

    public void setPicture_4(String picture_4) {
        this.picture_4 = picture_4;
    }

    public String getPicture_4() {
        return picture_4;
    }

    public void setPicture_5(String picture_5) {
        this.picture_5 = picture_5;
    }

    public String getPicture_5() {
        return picture_5;
    }

    public void setPicture_6(String picture_6) {
        this.picture_6 = picture_6;
    }

    public String getPicture_6() {
        return picture_6;
    }

    public void setPicture_7(String picture_7) {
        this.picture_7 = picture_7;
    }

    public String getPicture_7() {
        return picture_7;
    }

    public void setPicture_8(String picture_8) {
        this.picture_8 = picture_8;
    }

    public String getPicture_8() {
        return picture_8;
    }

    public void setPicture_9(String picture_9) {
        this.picture_9 = picture_9;
    }

    public String getPicture_9() {
        return picture_9;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserSkinType(String userSkinType) {
        this.userSkinType = userSkinType;
    }

    public String getUserSkinType() {
        return userSkinType;
    }

}
