/*
 * Collects, in one mutable object, the fields of several kinds of related-to-me entries so they
 * can be placed in a single list and sorted together. Three field groups coexist: attached result
 * objects with the acted-on comment and user details; comment and reply details with from/to user
 * data, delete flags and insert times; and shared date and type tags. Every field is written only
 * through its setter and read through its getter, with no validation or derived values. Only date
 * takes part in ordering, so a caller must set it on every instance before sorting.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;

/**
 * 该类是 getRelatedMeInfoV2CommentGiveLikeList  contentCommentList commentRespondList
 * commentGiveLikeList里的bean集中在一起 创建的累
 */
public class GetRelatedMeInfoV2MyBean implements Comparable<GetRelatedMeInfoV2MyBean> {

    //commentgivelike
    private AnswerResultList mAnswerResultList;
    private ArticleResultList mArticleResultList;
    private LifeSquareResultList mLifeSquareResultList;

    /**
     * These be-prefixed and user fields are independent of the attached result objects above;
     * nothing here copies values between them, so a caller filling one must fill the other itself.
     */
    private String beCommentContent;
    private int beCommentId;
    private int beCommentType;
    private String iconUrl;
    private String nickName;
    private String userId;


    //contentCommentList，commentRespondList
    private int type;
    private String commentContent;
    private int commentId;
    private int composeType;

    private int beDeleteFlag;
    private String beFromIconUrl;
    private String beFromNickName;
    private String beFromUserId;
    /**
     * Neither beInsertTime nor insertTime is used by compareTo; for either time to affect
     * ordering, the caller has to copy it into date via setDate.
     */
    private Date beInsertTime;
    private String beToIconUrl;
    private String beToNickName;
    private String beToUserId;
    private int deleteFlag;
    private Date insertTime;
    private int toCommentId;

    //公共的；
    private Date date;
    /**
     * Package-private with default 0, so classes in this package may read or write it directly
     * without the accessors; the class attaches no meaning to any value.
     */
    int dataType = 0;
    int dataType_classtype = 0;

    /**
     * Leaves every reference field null and every int field 0; date stays null until setDate is
     * called, and compareTo on such an instance throws NullPointerException.
     */
    public GetRelatedMeInfoV2MyBean() {
    }

    public String getBeCommentContent() {

        return beCommentContent;
    }

    public void setBeCommentContent(String beCommentContent) {
        this.beCommentContent = beCommentContent;
    }

    public int getBeCommentId() {
        return beCommentId;
    }

    public void setBeCommentId(int beCommentId) {
        this.beCommentId = beCommentId;
    }

    public int getBeCommentType() {
        return beCommentType;
    }

    public void setBeCommentType(int beCommentType) {
        this.beCommentType = beCommentType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }



    public AnswerResultList getmAnswerResultList() {
        return mAnswerResultList;
    }

    public void setmAnswerResultList(AnswerResultList mAnswerResultList) {
        this.mAnswerResultList = mAnswerResultList;
    }

    public ArticleResultList getmArticleResultList() {
        return mArticleResultList;
    }

    public void setmArticleResultList(ArticleResultList mArticleResultList) {
        this.mArticleResultList = mArticleResultList;
    }

    public LifeSquareResultList getmLifeSquareResultList() {
        return mLifeSquareResultList;
    }

    public void setmLifeSquareResultList(LifeSquareResultList mLifeSquareResultList) {
        this.mLifeSquareResultList = mLifeSquareResultList;
    }


    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType_classtype() {
        return dataType_classtype;
    }

    public void setDataType_classtype(int dataType_classtype) {
        this.dataType_classtype = dataType_classtype;
    }

    // Newest date first
    @Override
    public int compareTo(GetRelatedMeInfoV2MyBean getRelatedMeInfoV2MyBean) {
        // Arguments are swapped relative to ascending order: with this.date at 1000 ms and the
        // other at 2000 ms, Long.compare(2000, 1000) returns 1, so this instance sorts after the
        // newer one. Long.compare avoids the overflow that subtracting two long millisecond values
        // and casting to int could cause. Both dates must be non-null.
        return Long.compare(getRelatedMeInfoV2MyBean.date.getTime(), this.date.getTime());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public int getBeDeleteFlag() {
        return beDeleteFlag;
    }

    public void setBeDeleteFlag(int beDeleteFlag) {
        this.beDeleteFlag = beDeleteFlag;
    }

    public String getBeFromIconUrl() {
        return beFromIconUrl;
    }

    public void setBeFromIconUrl(String beFromIconUrl) {
        this.beFromIconUrl = beFromIconUrl;
    }

    public String getBeFromNickName() {
        return beFromNickName;
    }

    public void setBeFromNickName(String beFromNickName) {
        this.beFromNickName = beFromNickName;
    }

    public String getBeFromUserId() {
        return beFromUserId;
    }

    public void setBeFromUserId(String beFromUserId) {
        this.beFromUserId = beFromUserId;
    }

    public Date getBeInsertTime() {
        return beInsertTime;
    }

    public void setBeInsertTime(Date beInsertTime) {
        this.beInsertTime = beInsertTime;
    }

    public String getBeToIconUrl() {
        return beToIconUrl;
    }

    public void setBeToIconUrl(String beToIconUrl) {
        this.beToIconUrl = beToIconUrl;
    }

    public String getBeToNickName() {
        return beToNickName;
    }

    public void setBeToNickName(String beToNickName) {
        this.beToNickName = beToNickName;
    }

    public String getBeToUserId() {
        return beToUserId;
    }

    public void setBeToUserId(String beToUserId) {
        this.beToUserId = beToUserId;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public int getToCommentId() {
        return toCommentId;
    }

    public void setToCommentId(int toCommentId) {
        this.toCommentId = toCommentId;
    }
}
