/*
 * Holds one record of plain values as mutable fields with matching getter and setter pairs:
 * counters, ids, text, nine separate picture strings, a picture list and a width flag. A toString
 * prints every field. No method reads one field to compute another, so each value stays exactly as
 * it was last set. A new instance starts with 0 in every int, false in the flag, and null in every
 * String and in the list. GoodsDynamicContentDetail holds one instance next to a GoodsDetail, and
 * its own toString prints this one.
 */
package com.vise.bledemo.database.addGoodMonment;

import java.util.ArrayList;

public class DynamicInfo {
    /**
     * The setters for the int fields do no bounds checks, so negative numbers are kept exactly as
     * given.
     */
    private int collectionNum;
    private int commentNum;
    private String content;
    private int deleteFlag;
    private int followNum;
    private String followerId;
    private String fromUserId;
    private int giveLikeNum;
    private String giveLikeUserId;
    private String iconUrl;
    private String insertTime;
    /**
     * The four isMine fields are ints, not booleans, and their setters accept any int. The class
     * gives no meaning to particular values.
     */
    private int isMineCollection;
    private int isMineComment;
    private int isMineFollow;
    private int isMineGiveLike;
    private int lifeSquareId;
    private String nickName;
    /**
     * Nothing derives pictureNum from the picture_1 to picture_9 fields or from picList. Setting a
     * picture slot or the list leaves it as it was, so a caller that wants them to agree must set
     * both.
     */
    private int pictureNum;
    /**
     * The nine picture slots are separate fields with no array behind them, so each is read and
     * written through its own accessor, and none of them is linked to picList.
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
    private int score;
    private String sponsorId;
    private String title;
    private String topicDescription;
    private int topicId;
    private String topicName;
    private int typeId;
    private String userSkinType;
    private int weight;
    /**
     * The field keeps the "is" prefix, but its accessors are isWidthBig() and setWidthBig(). Under
     * JavaBeans naming the property is therefore widthBig, not isWidthBig.
     */
    private boolean isWidthBig;

    /**
     * The list is held by reference: setPicList stores the list it receives and getPicList returns
     * that same object. A change made through one caller's reference shows up for every other
     * holder.
     */
    private ArrayList<String> picList;

    @Override
    public String toString() {
        // Builds the text by concatenation in field declaration order. Each String field is
        // wrapped in single quotes, so a null String prints as 'null'. A null picList prints as
        // bare null, and a filled list prints through ArrayList.toString, for example [a.jpg,
        // b.jpg]. A fresh instance begins "DynamicInfo{collectionNum=0, commentNum=0,
        // content='null'" and ends ", isWidthBig=false, picList=null}".
        return "DynamicInfo{" +
                "collectionNum=" + collectionNum +
                ", commentNum=" + commentNum +
                ", content='" + content + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", followNum=" + followNum +
                ", followerId='" + followerId + '\'' +
                ", fromUserId='" + fromUserId + '\'' +
                ", giveLikeNum=" + giveLikeNum +
                ", giveLikeUserId='" + giveLikeUserId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", insertTime='" + insertTime + '\'' +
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
                ", score=" + score +
                ", sponsorId='" + sponsorId + '\'' +
                ", title='" + title + '\'' +
                ", topicDescription='" + topicDescription + '\'' +
                ", topicId=" + topicId +
                ", topicName='" + topicName + '\'' +
                ", typeId=" + typeId +
                ", userSkinType='" + userSkinType + '\'' +
                ", weight=" + weight +
                ", isWidthBig=" + isWidthBig +
                ", picList=" + picList +
                '}';
    }

    public boolean isWidthBig() {
        // Returns false until setWidthBig(true) has been called, because a boolean field defaults
        // to false.
        return isWidthBig;
    }

    public void setWidthBig(boolean widthBig) {
        isWidthBig = widthBig;
    }

    public ArrayList<String> getPicList() {
        // Returns null until setPicList has been called, so a caller that loops over the result
        // must check for null first.
        return picList;
    }

    public void setPicList(ArrayList<String> picList) {
        // Stores the reference without copying it and accepts null, which makes getPicList return
        // null again.
        this.picList = picList;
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

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getDeleteFlag() {
        return deleteFlag;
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

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getInsertTime() {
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
        // Only stores the number. It does not trim or fill the picture slots or picList to match,
        // so a pictureNum of 3 can sit next to nine filled slots.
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
        // This is the last of the fixed slots. The class has no tenth picture field, so picList is
        // its only place for more.
        this.picture_9 = picture_9;
    }

    public String getPicture_9() {
        return picture_9;
    }

    public void setScore(int score) {
        // Score and weight (set below) are stored as given. The class uses neither for ordering or
        // comparison.
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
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

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setUserSkinType(String userSkinType) {
        this.userSkinType = userSkinType;
    }

    public String getUserSkinType() {
        return userSkinType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }
}
