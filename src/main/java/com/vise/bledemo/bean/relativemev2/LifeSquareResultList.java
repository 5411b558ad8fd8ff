/*
 * Holds one post record as a plain mutable value object: engagement counts, author and related
 * user ids, text content, insert time, per-viewer int markers, up to nine picture strings and
 * topic details. Each private field has a matching setter and getter that store or return it
 * unchanged, with no validation, copying or defaulting, so unset ints read as 0 and unset Strings
 * and the Date read as null. GetRelatedMeInfoV2MyBean refers to an instance through its
 * mLifeSquareResultList field.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;

public class LifeSquareResultList {
    /**
     * Counts are plain ints with no bound checks; a negative value is stored as given, and an
     * unset count reads as 0, which looks the same as a real zero.
     */
    private int collectionNum;
    private int commentNum;
    private String content;
    private int followNum;
    private String followerId;
    private String fromUserId;
    private int giveLikeNum;
    private String giveLikeUserId;
    private String iconUrl;
    private Date insertTime;
    /**
     * These four markers are ints, not booleans, and this class does not interpret them; any int
     * value is accepted and returned unchanged.
     */
    private int isMineCollection;
    private int isMineComment;
    private int isMineFollow;
    private int isMineGiveLike;
    private int lifeSquareId;
    private String nickName;
    /**
     * Nothing ties pictureNum to the picture_1 to picture_9 fields; for example pictureNum 3 with
     * only picture_1 set is stored as-is, so a reader should check each picture field for null
     * rather than rely on the count.
     */
    private int pictureNum;
    /**
     * Pictures occupy nine fixed slots rather than a list, so there is no field for a tenth
     * picture and each slot is read through its own getter.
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
    /**
     * An unset topicId reads as 0, indistinguishable from a topic whose id is 0.
     */
    private int topicId;
    private String topicName;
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

    /**
     * Stores the caller's Date object itself, not a copy; a later setTime on that object changes
     * what getInsertTime returns.
     */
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

    /**
     * Changing the count leaves every picture field untouched.
     */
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
    public String getSponsorId() {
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

    /**
     * Topic name, description and id are set independently; nothing keeps them consistent with
     * each other.
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
    public String getTopicName() {
        return topicName;
    }

}
