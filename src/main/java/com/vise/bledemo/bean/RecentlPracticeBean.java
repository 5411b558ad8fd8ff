/*
 * Holds a list of recently practised courses. Each Serializable DataBean has course and category
 * ids and names, a picture URL, a nick name, a duration, a training count and an insert time, all
 * with plain getter and setter pairs.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 最近练习: the courses the user practised lately, from /getRecentlyPractice.
 */
public class RecentlPracticeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so one course can be written whole by Java serialization; every field is a
     * primitive or a String.
     */
    public static class DataBean implements Serializable {
        private int courseId;
        private String courseName;
        /**
         * The category id and name are set separately, so code that changes one must keep the
         * other in step itself.
         */
        private int categoryId;
        private String categoryName;
        private String picUrl;
        private String nickName;
        /**
         * An int with no unit stated in this code; it is 0 when never assigned.
         */
        private int courseDuration;
        /**
         * A plain int count; it is 0 when never assigned.
         */
        private int trainingNum;
        /**
         * A long here, while PracticeHistoryBean and VideoInfoBean keep insertTime as a String.
         * Values from these beans cannot be compared without first converting one form to the
         * other.
         */
        private long insertTime;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getCourseDuration() {
            return courseDuration;
        }

        public void setCourseDuration(int courseDuration) {
            this.courseDuration = courseDuration;
        }

        public int getTrainingNum() {
            return trainingNum;
        }

        public void setTrainingNum(int trainingNum) {
            this.trainingNum = trainingNum;
        }

        public long getInsertTime() {
            return insertTime;
        }

        /**
         * Stores the value as given; no check on sign or range.
         */
        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

    }
}
