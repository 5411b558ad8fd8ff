/*
 * Stores one record with text, counts, author and topic details, an insert time and nine picture
 * slots, as mutable fields with one getter and one setter each, plus a toString for logging. No
 * method computes or checks anything, so every value is exactly what the filler set.
 * GetRelatedMeInfoV4MyBean carries one of these as mLifeSquareResultList.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.Date;

/*
* 生活圈内容
* */
public class LifeSquareResult{
    /**
     * title sits apart from the other fields and is the one field that toString leaves out.
     */
    private String title;

    /**
     * Lists the fields in declaration order with String values wrapped in single quotes; a null
     * String appears as 'null' inside the quotes, and insertTime uses Date's own toString, so the
     * text depends on the default time zone.
     */
    @Override
    public String toString() {
        return "LifeSquareResult{" +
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
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * The num fields and is-prefixed flags read 0 when their setter never runs; nothing constrains
     * their range, so negative values pass through unchanged.
     */
    private int collectionNum;
    private int commentNum;
    private String content;
    private int followNum;
    /**
     * followerId, fromUserId, giveLikeUserId and sponsorId are Strings while lifeSquareId and
     * topicId are ints, so ids of the two kinds can't be compared directly.
     */
    private String followerId;
    private String fromUserId;
    private int giveLikeNum;
    private String giveLikeUserId;
    private String iconUrl;
    /**
     * Kept as a java.util.Date; the setter stores the caller's object, so later changes to that
     * Date show through this bean.
     */
    private Date insertTime;
    private int isMineCollection;
    private int isMineComment;
    private int isMineFollow;
    private int isMineGiveLike;
    private int lifeSquareId;
    private String nickName;
    /**
     * pictureNum is stored on its own; nothing here keeps it in step with how many of picture_1 to
     * picture_9 are non-null, and no slot exists past the ninth.
     */
    private int pictureNum;
    /**
     * The slots are separate fields, not an array, so code that walks them must call each getter
     * in turn; an unfilled slot is null.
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
    private int topicId;
    private String topicName;


    /**
     * The accessors below come setter first, then getter, and each only stores or returns its
     * field with no validation.
     */
    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }
    public Date getInsertTime() {
        return insertTime;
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

    /**
     * The ninth and last picture slot; a tenth would need its own field, accessor pair and
     * toString entry.
     */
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
     * topicName, topicDescription and topicId are set separately, so nothing ensures they describe
     * the same topic.
     */
    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
    public String getTopicName() {
        return topicName;
    }

}
