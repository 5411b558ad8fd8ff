/*
 * Holds one post record: counts, author and topic details, nine fixed picture slots plus a picture
 * list, and width and height hints. It implements Serializable, and every field type (int,
 * boolean, String, Date, ArrayList of String) serializes, so an instance can pass through Java
 * serialization whole. Only getSponsorId changes its value, returning an empty string for null,
 * while every other getter returns its field as stored. MonmentMessage and MonmentDeleteMessage
 * each carry an instance of it.
 */
package com.vise.bledemo.bean.monment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class MonmentBean implements Serializable {
    private int collectionNum;//收集数
    private int commentNum;
    private String content;
    private int followNum;
    /**
     * followerId, fromUserId, giveLikeUserId and sponsorId are Strings while lifeSquareId and
     * topicId are ints, and each is kept in the form the caller sets.
     */
    private String followerId;
    private String fromUserId;
    private int giveLikeNum;
    private String giveLikeUserId;
    private String iconUrl;
    /**
     * Date is mutable, and the getter and setter pass the same instance in and out, so a change
     * made through either reference shows in this bean.
     */
    private Date insertTime;
    /**
     * The four isMine fields are ints rather than booleans, default to 0, and are stored and
     * returned without any interpretation here.
     */
    private int isMineCollection;//是否我的收集
    private int isMineComment;//是否我的评论
    private int isMineFollow;//是否我的跟随
    private int isMineGiveLike;//是否我的点赞
    private int lifeSquareId;//文章id
    private String nickName;
    /**
     * pictureNum is set on its own and is not counted from the picture slots or picList, so it can
     * differ from how many pictures are actually present.
     */
    private int pictureNum;
    /**
     * Nine separate picture slots, each null until set, with no indexed access, so code that walks
     * them must call each getter in turn.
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
    private String sponsorId;
    private String topicDescription;
    private String title;
    private int topicId;//话题id
    private String topicName;
    /**
     * deleteFlag, height and width start explicitly at 0, the same value Java gives an int field
     * by default.
     */
    private int deleteFlag = 0;
    /**
     * Unlike the other fields, height and width are package-private, so classes in this package
     * can reach them without the accessors.
     */
    int height = 0;
    int width = 0;
    /**
     * Because the field already carries the is prefix, its accessors are isWidthBig() and
     * setWidthBig(boolean), and JavaBeans introspection sees a property named widthBig.
     */
    private boolean isWidthBig;
    /**
     * The getter returns the stored list itself, not a copy, so a caller that adds to or clears it
     * changes this bean's list.
     */
    private ArrayList<String> picList;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isWidthBig() {
        return isWidthBig;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no this qualifier.
     */
    public void setWidthBig(boolean widthBig) {
        isWidthBig = widthBig;
    }

    public ArrayList<String> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCollectionNum() {
        return collectionNum;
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

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setGiveLikeUserId(String giveLikeUserId) {
        this.giveLikeUserId = giveLikeUserId;
    }

    public String getGiveLikeUserId() {
        return giveLikeUserId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setIsMineCollection(int isMineCollection) {
        this.isMineCollection = isMineCollection;
    }

    public int getIsMineCollection() {
        return isMineCollection;
    }

    public void setIsMineComment(int isMineComment) {
        this.isMineComment = isMineComment;
    }

    public int getIsMineComment() {
        return isMineComment;
    }

    public void setIsMineFollow(int isMineFollow) {
        this.isMineFollow = isMineFollow;
    }

    public int getIsMineFollow() {
        return isMineFollow;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }

    public int getIsMineGiveLike() {
        return isMineGiveLike;
    }

    public void setLifeSquareId(int lifeSquareId) {
        this.lifeSquareId = lifeSquareId;
    }

    public int getLifeSquareId() {
        return lifeSquareId;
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

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    /**
     * Substitutes an empty string for null, so callers can call equals or length on the result
     * without a null check. For example, when the id is unset this returns an empty string, while
     * toString still shows sponsorId='null' because it reads the raw field.
     */
    public String getSponsorId() {
        if(null == sponsorId){
            return "";
        }
        return sponsorId;
    }

    public void setTopicDescription(String topicDescription) {
        this.topicDescription = topicDescription;
    }

    public String getTopicDescription() {
        return topicDescription;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through their getters, so the raw sponsorId shows,
        // and picList prints through ArrayList's own toString, for example [a, b].
        return "MonmentBean{" +
                "collectionNum=" + collectionNum +
                ", commentNum=" + commentNum +
                ", content='" + content + '\'' +
                ", followNum=" + followNum +
                ", followerId='" + followerId + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", giveLikeNum=" + giveLikeNum +
                ", giveLikeUserId='" + giveLikeUserId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", insertTime=" + insertTime +
                ", isMineCollection=" + isMineCollection +
                ", isMineComment=" + isMineComment +
                ", isMineFollow=" + isMineFollow +
                ", isMineGiveLike=" + isMineGiveLike +
                ", lifeSquareId=" + lifeSquareId +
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
                ", sponsorId='" + sponsorId + '\'' +
                ", topicDescription='" + topicDescription + '\'' +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", title='" + title + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", isWidthBig=" + isWidthBig +
                ", picList=" + picList +
                '}';
    }
}
