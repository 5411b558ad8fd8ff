/*
 * Wraps one page of collected courses in data on top of BaseBean. Each DataBean carries a list
 * row's id, name, cover, author nickname, duration and user count.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 我收藏的课程 /searchMineCollectionCourse 的返回：data 为一页课程。
 */
public class CourseCollectionBean extends BaseBean {

    /**
     * data is null when the reply has no data key, and setData replaces the whole list rather than
     * appending a page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一门收藏的课程；duration 为课程时长（秒）。
     */
    public static class DataBean {
        private int courseId;
        private String courseName;
        private String picUrl;
        private String nickName;
        /**
         * duration is an int of seconds, so for example 1830 means 30 minutes 30 seconds; the
         * class stores it unformatted.
         */
        private int duration;
        private int userNum;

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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }
    }
}
