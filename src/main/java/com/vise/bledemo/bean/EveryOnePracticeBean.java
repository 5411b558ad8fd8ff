/*
 * Wraps a list of other courses under BaseBean. Each Serializable DataBean holds a course card's
 * id, name, cover, author nickname, official flag, duration and user count.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 大家都在练: other courses shown under a course, from /getEveryOnePractice.
 */
public class EveryOnePracticeBean extends BaseBean {

    /**
     * data is null if the reply lacks it and may be empty; its order is kept as given.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int courseId;
        private String courseName;
        private String picUrl;
        private String nickName;
        /**
         * isOfficial is an int rather than a boolean, so a caller compares it to a number, and an
         * absent value reads as 0.
         */
        private int isOfficial;
        /**
         * courseDuration and userNum are ints stored unformatted, and turning a duration into
         * display text is left to the caller.
         */
        private int courseDuration;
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

        public int getIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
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

    }
}
