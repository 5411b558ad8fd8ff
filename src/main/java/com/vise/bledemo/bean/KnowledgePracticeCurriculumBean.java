/*
 * Holds a reply whose data is a list of courses, each with id, name, picture URL, author, action
 * count, expected time and training count. Every course field has a plain getter and setter with
 * no checks.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 知识点详情 跟练课程列表 (/getKnowledgeInfoList type 3)
 */
public class KnowledgePracticeCurriculumBean extends BaseBean {

    /**
     * Null until assigned; an empty list and a null list are different states for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个课程；exceptedTime 为秒
     */
    public static class DataBean {
        private int courseId;
        private String courseName;
        private String coursePicUrl;
        private String authorName;
        /**
         * A plain int count; it is 0 when never assigned.
         */
        private int actionCount;
        /**
         * A long, unlike the int counters beside it, so values above 2147483647 still fit. With
         * the seconds unit noted on the class, 5400 stands for 90 minutes, and dividing by 60
         * gives 90.
         */
        private long exceptedTime;
        /**
         * A plain int count; it is 0 when never assigned.
         */
        private int trainingNum;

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

        public String getCoursePicUrl() {
            return coursePicUrl;
        }

        public void setCoursePicUrl(String coursePicUrl) {
            this.coursePicUrl = coursePicUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public int getActionCount() {
            return actionCount;
        }

        public void setActionCount(int actionCount) {
            this.actionCount = actionCount;
        }

        public long getExceptedTime() {
            return exceptedTime;
        }

        /**
         * Stores any value as given, including negatives; nothing here checks the range.
         */
        public void setExceptedTime(long exceptedTime) {
            this.exceptedTime = exceptedTime;
        }

        public int getTrainingNum() {
            return trainingNum;
        }

        public void setTrainingNum(int trainingNum) {
            this.trainingNum = trainingNum;
        }
    }
}
