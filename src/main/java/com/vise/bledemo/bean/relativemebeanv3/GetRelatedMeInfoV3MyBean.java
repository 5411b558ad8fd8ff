/*
 * Holds one related-activity entry as a mutable bean: a user's name, id and icon, a comment with
 * its ids, a set of be-prefixed fields with their own ids, names, icons, flags and times, optional
 * answer, article and life-square attachments, and two integer type tags. Callers fill it through
 * setters and read it back through getters, and nothing is validated or derived on the way in.
 * Ordering comes only from the date field, so a list of these beans can be handed straight to
 * Collections.sort. toString dumps every field at once.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.Date;

/**
 * The natural order from compareTo is not consistent with equals, which is inherited from Object:
 * two distinct beans with the same date compare as 0 yet stay unequal, so a TreeSet or TreeMap
 * keyed on these beans keeps only one of them.
 */
public class GetRelatedMeInfoV3MyBean implements Comparable<GetRelatedMeInfoV3MyBean> {

    private String nickName;
    private int type;
    private String userId;

    private String beCommentContent;
    private int beCommentId;
    private int beCommentType;
    private String iconUrl;
    private String commentContent;

    /**
     * Package-private with a default of 0, so code in the same package can read or write it
     * without the accessors, and an unset value is indistinguishable from an explicit 0.
     */
    int dataType = 0;


    /**
     * Holds a single AnswerResult object, not a list, and stays null until its setter is called;
     * the article and life-square fields below follow the same pattern.
     */
    private AnswerResult mAnswerResultList;
    private ArticleResult mArticleResultList;
    private LifeSquareResult mLifeSquareResultList;


    /**
     * A second integer tag, package-private like dataType and also defaulting to 0; within this
     * class only its accessors and toString touch it.
     */
    int dataType_classtype = 0;

    private int commentId;
    private int composeType;

    private int beDeleteFlag;
    private String beFromIconUrl;
    private String beFromNickName;
    private String beFromUserId;
    private Date beInsertTime;
    private String beToIconUrl;
    private String beToNickName;
    private String beToUserId;
    private int deleteFlag;
    private Date insertTime;
    private int toCommentId;


    // Used for sorting, see compareTo
    private Date date;


    /**
     * Prints every field, including the three attachments through their own toString. Null
     * references appear as the text null instead of throwing, because string concatenation
     * converts them.
     */
    @Override
    public String toString() {
        return "GetRelatedMeInfoV3MyBean{" +
                "nickName='" + nickName + '\'' +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentId=" + commentId +
                ", composeType=" + composeType +
                ", beCommentContent='" + beCommentContent + '\'' +
                ", beDeleteFlag=" + beDeleteFlag +
                ", beFromIconUrl='" + beFromIconUrl + '\'' +
                ", beFromNickName='" + beFromNickName + '\'' +
                ", beFromUserId='" + beFromUserId + '\'' +
                ", beInsertTime=" + beInsertTime +
                ", beToIconUrl='" + beToIconUrl + '\'' +
                ", beToNickName='" + beToNickName + '\'' +
                ", beToUserId='" + beToUserId + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", insertTime=" + insertTime +
                ", toCommentId=" + toCommentId +
                ", beCommentId=" + beCommentId +
                ", beCommentType=" + beCommentType +
                ", date=" + date +
                ", dataType=" + dataType +
                ", dataType_classtype=" + dataType_classtype +
                ", mAnswerResultList=" + mAnswerResultList +
                ", mArticleResultList=" + mArticleResultList +
                ", mLifeSquareResultList=" + mLifeSquareResultList +
                '}';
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

    public AnswerResult getmAnswerResultList() {
        return mAnswerResultList;
    }

    public void setmAnswerResultList(AnswerResult mAnswerResultList) {
        this.mAnswerResultList = mAnswerResultList;
    }

    public ArticleResult getmArticleResultList() {
        return mArticleResultList;
    }

    public void setmArticleResultList(ArticleResult mArticleResultList) {
        this.mArticleResultList = mArticleResultList;
    }

    public LifeSquareResult getmLifeSquareResultList() {
        return mLifeSquareResultList;
    }

    public void setmLifeSquareResultList(LifeSquareResult mLifeSquareResultList) {
        this.mLifeSquareResultList = mLifeSquareResultList;
    }

    public Date getDate() {
        return date;
    }

    /**
     * compareTo reads only this field, not insertTime or beInsertTime, so an entry's position in a
     * sorted list changes only through this setter.
     */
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

    // Newest first; entries without a date come before those with one
    @Override
    public int compareTo(GetRelatedMeInfoV3MyBean data) {

        // With both dates present, comparing the argument's time to this one's reverses the
        // natural order. For example, this at 2000 ms and data at 1000 ms gives Long.compare(1000,
        // 2000) = -1, so the newer entry sorts first.
        if (data.date != null && this.date != null) {
            return Long.compare(data.date.getTime(), this.date.getTime());
        } else if (data.date == null && this.date == null) {
            // Two undated entries tie, so a stable sort such as Collections.sort keeps them in
            // their input order.
            return 0;
        } else {
            // Sort callers use only the sign of the result, so -5 and 5 work like -1 and 1, and
            // the mirrored values keep the comparison antisymmetric. A null argument throws
            // NullPointerException at the first read of data.date.
            return this.date == null ? -5 : 5;
        }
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
