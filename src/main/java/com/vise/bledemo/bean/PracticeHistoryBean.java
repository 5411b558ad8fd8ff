/*
 * Holds a list of past trainings, each a Serializable DataBean with course id and name, picture
 * URL, nick name, training time and insert time. The insert time comes from the JSON key
 * "insertTime" into insertTimeX through Gson's SerializedName, while the other fields map by their
 * own names.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 训练历史: the user's past trainings, from /searchTrainingRecords.
 */
public class PracticeHistoryBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so one record can be written whole by Java serialization; every field is a
     * primitive or a String, so nothing nested needs to be Serializable too.
     */
    public static class DataBean implements Serializable {
        private int courseId;
        private String courseName;
        private String picUrl;
        private String nickName;
        /**
         * A long, so large values do not overflow the way an int would past 2147483647.
         */
        private long trainingTime;
        /**
         * Gson reads and writes the key "insertTime" for this field, so renaming insertTimeX keeps
         * the JSON key. Dropping the annotation would make Gson look for "insertTimeX" and leave
         * this null. It is kept as text, unlike RecentlPracticeBean's long insertTime.
         */
        @SerializedName("insertTime")
        private String insertTimeX;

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

        public long getTrainingTime() {
            return trainingTime;
        }

        public void setTrainingTime(long trainingTime) {
            this.trainingTime = trainingTime;
        }

        public String getInsertTimeX() {
            return insertTimeX;
        }

        public void setInsertTimeX(String insertTimeX) {
            this.insertTimeX = insertTimeX;
        }

    }
}
