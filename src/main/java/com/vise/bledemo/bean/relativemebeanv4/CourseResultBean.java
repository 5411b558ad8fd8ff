/*
 * Carries the details of one course as plain mutable state: names, links, counts and int flags,
 * plus a list of video entries typed by a nested class of CourseInfoBean. Every getter returns its
 * field unchanged and every setter overwrites it with no checks, so values arrive exactly as
 * whoever fills the bean provides them. GetRelatedMeInfoV4MyBean holds one of these through its
 * courseResult field.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import com.vise.bledemo.bean.CourseInfoBean;

import java.util.List;

public class CourseResultBean {
    /**
     * The int counters and flags start at 0 and the String fields start at null until a setter
     * runs, so a reader can't tell an unset count from a real 0.
     */
    private int actionCount;
    private String authorId;
    private int collectionNum;
    private String courseDescribe;
    private int courseDuration;
    private int courseId;
    private String courseName;
    private String courseUrl;
    private int exceptedTime;
    private int giveLikeNum;
    private String iconUrl;
    /**
     * The is-prefixed fields are plain ints, not booleans; no range is enforced here, so any int a
     * caller sets is kept as is.
     */
    private int isCollection;
    private int isMineGiveLike;
    private int isOfficial;
    private int isTraining;
    private String nickName;
    private String picUrl;
    private int trainingNum;
    private int userNum;
    private int videoNum;
    /**
     * Holds the list reference handed to the setter, not a copy; it stays null until set and is
     * never checked for null or empty.
     */
    private List<CourseInfoBean.DataBean.VideoResultListBean> videoResultList;

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getCourseDescribe() {
        return courseDescribe;
    }

    public void setCourseDescribe(String courseDescribe) {
        this.courseDescribe = courseDescribe;
    }

    public int getCourseDuration() {
        return courseDuration;
    }

    public void setCourseDuration(int courseDuration) {
        this.courseDuration = courseDuration;
    }

    public int getCourseId() {
        return courseId;
    }

    /**
     * courseId is an int while authorId is a String, so the two ids can't be compared or swapped
     * without a conversion.
     */
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    /**
     * exceptedTime is a bare int with no unit attached anywhere in this class.
     */
    public int getExceptedTime() {
        return exceptedTime;
    }

    public void setExceptedTime(int exceptedTime) {
        this.exceptedTime = exceptedTime;
    }

    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsMineGiveLike() {
        return isMineGiveLike;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public int getIsTraining() {
        return isTraining;
    }

    public void setIsTraining(int isTraining) {
        this.isTraining = isTraining;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getTrainingNum() {
        return trainingNum;
    }

    public void setTrainingNum(int trainingNum) {
        this.trainingNum = trainingNum;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this bean's list too.
     */
    public List<CourseInfoBean.DataBean.VideoResultListBean> getVideoResultList() {
        return videoResultList;
    }

    public void setVideoResultList(List<CourseInfoBean.DataBean.VideoResultListBean> videoResultList) {
        this.videoResultList = videoResultList;
    }
}
