/*
 * Holds one topic record with its counts, the curPage, pageSize and reqType values, linked parent,
 * child, sponsor and user details, and insert and update account and time fields. Each getter
 * returns its field unchanged, and each setter stores its argument without checks. It implements
 * Serializable, and its field types (String, int, Date) all serialize, so an instance can pass
 * through Java serialization whole. SearchAllTopicBean carries a list of these.
 */
package com.vise.bledemo.bean.monment;

import java.io.Serializable;
import java.util.Date;

public class MonmentTopicBean implements Serializable {
    private String childIconUrl;
    private String childNickName;
    private String childUserId;
    /**
     * contentNum and viewNum are plain int counts that default to 0 and are never derived from
     * other fields.
     */
    private int contentNum;

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * viewNum is declared after its accessors, and field position in a Java class body has no
     * effect on behaviour.
     */
    private int viewNum;
    /**
     * curPage and pageSize are ints defaulting to 0, and nothing here checks that they are
     * positive or relates them to each other.
     */
    private int curPage;
    private int deleteFlag;
    private String insertAccount;
    /**
     * insertTime and updateTime are mutable Date objects shared by reference between the caller
     * and this bean.
     */
    private Date insertTime;
    /**
     * isFollow and isOfficial are int flags defaulting to 0, and their getters keep the Is in the
     * name, as in getIsFollow, rather than using a boolean is-getter.
     */
    private int isFollow;
    private int isOfficial;
    private int pageSize;
    /**
     * The parent and child each have an icon URL, nick name and user id in three separate strings,
     * and nothing keeps a set complete or consistent.
     */
    private String parentIconUrl;
    private String parentNickName;
    private String parentUserId;
    private int questionNum;
    private int reqType;
    /**
     * Here getSponsorId returns null when unset, unlike MonmentBean.getSponsorId, which
     * substitutes an empty string, so callers that handle both must check for null.
     */
    private String sponsorId;
    private String sponsorName;
    private String topicDescription;

    public void setChildIconUrl(String childIconUrl) {
        this.childIconUrl = childIconUrl;
    }

    public String getChildIconUrl() {
        return childIconUrl;
    }

    public void setChildNickName(String childNickName) {
        this.childNickName = childNickName;
    }

    public String getChildNickName() {
        return childNickName;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }

    public String getChildUserId() {
        return childUserId;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setInsertAccount(String insertAccount) {
        this.insertAccount = insertAccount;
    }

    public String getInsertAccount() {
        return insertAccount;
    }

    public void setInsertTime(Date insertTime) {
        this.insertTime = insertTime;
    }

    public Date getInsertTime() {
        return insertTime;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setParentIconUrl(String parentIconUrl) {
        this.parentIconUrl = parentIconUrl;
    }

    public String getParentIconUrl() {
        return parentIconUrl;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }

    public String getParentNickName() {
        return parentNickName;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    public int getReqType() {
        return reqType;
    }

    public void setSponsorId(String sponsorId) {
        this.sponsorId = sponsorId;
    }

    public String getSponsorId() {
        return sponsorId;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }

    public String getSponsorName() {
        return sponsorName;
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

    public void setUpdateAccount(String updateAccount) {
        this.updateAccount = updateAccount;
    }

    public String getUpdateAccount() {
        return updateAccount;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * These fields are declared at the end of the class after accessors that use them, which Java
     * allows, and each starts at 0 or null until its setter runs.
     */
    private int topicId;
    private String topicName;
    private String updateAccount;
    private Date updateTime;
    private String userId;
    /**
     * weight is an int defaulting to 0, and this class neither sorts by it nor checks its range.
     */
    private int weight;
}
