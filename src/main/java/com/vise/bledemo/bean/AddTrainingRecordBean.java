/*
 * Gson model for a response that carries one training-record payload in its data field, alongside
 * whatever BaseBean holds. DataBean holds a course id and title, training time and count, an
 * insert time, exceptedTime, a finished section count and a picture URL, each with a plain getter
 * and setter.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;

public class AddTrainingRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so a record can be put in an Intent or Bundle. Every field is a primitive or a
     * String, so the whole object serializes.
     */
    public static class DataBean implements Serializable {

        private int courseId;
        private String courseTitle;
        private int trainingTime;
        private int trainingNum;
        /**
         * Gson reads and writes this field under the JSON key insertTime. Renaming the Java field
         * leaves parsing unchanged, but editing the annotation value does not.
         */
        @SerializedName("insertTime")
        private long insertTimeX;
        private int exceptedTime;
        private int finishedSectionCount;
        private String picUrl;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public int getExceptedTime() {
            return exceptedTime;
        }

        public void setExceptedTime(int exceptedTime) {
            this.exceptedTime = exceptedTime;
        }

        public int getFinishedSectionCount() {
            return finishedSectionCount;
        }

        public void setFinishedSectionCount(int finishedSectionCount) {
            this.finishedSectionCount = finishedSectionCount;
        }

        public long getInsertTimeX() {
            return insertTimeX;
        }

        public void setInsertTimeX(long insertTimeX) {
            this.insertTimeX = insertTimeX;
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

        public int getTrainingTime() {
            return trainingTime;
        }

        public void setTrainingTime(int trainingTime) {
            this.trainingTime = trainingTime;
        }
    }
}
