/*
 * Wraps one page of courses in data on top of BaseBean. Each DataBean is a Serializable list row
 * holding the course, its author nickname, counters and category, all readable and writable.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程列表: the paged course list of /searchCourseList.
 */
public class CourseListBean extends BaseBean {

    /**
     * data holds only the page returned, and setData replaces it, so a caller keeping earlier
     * pages must append them into its own list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable lets one row be written out on its own, without the enclosing page.
     */
    public static class DataBean implements Serializable {
        private int courseId;
        private String courseName;
        private String picUrl;
        private String nickName;
        /**
         * actionCount, courseDuration and userNum are ints with no range check, so a missing value
         * reads as 0, and the class never formats or validates them.
         */
        private int actionCount;
        private int courseDuration;
        private int userNum;
        /**
         * Each row carries both categoryId and categoryName, and the class does not check that the
         * pair matches.
         */
        private int categoryId;
        private String categoryName;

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

        public int getActionCount() {
            return actionCount;
        }

        public void setActionCount(int actionCount) {
            this.actionCount = actionCount;
        }

        public int getCourseDuration() {
            return courseDuration;
        }

        public void setCourseDuration(int courseDuration) {
            this.courseDuration = courseDuration;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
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

    }
}
