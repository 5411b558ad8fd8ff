/*
 * Wraps one course detail under BaseBean: its text, counters, the user's like and collect state,
 * and its videos. The outer class is not Serializable, but DataBean and VideoResultListBean are,
 * so the course data with its video list can be serialized without the envelope. Every field has a
 * getter and a setter, so a screen can update counters and state in place on the same object.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情: one course with its counters, the user's like/collect state and its videos, from /getCourseInfo.
 */
public class CourseInfoBean extends BaseBean {

    /**
     * data is null when the reply has no data key, so a caller reads getData() and checks it
     * before touching any course field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int courseId;
        private String courseName;
        private String courseDescribe;
        /**
         * courseDuration is an int kept separate from each video's own duration, and nothing in
         * the class sums or checks one against the other.
         */
        private int courseDuration;
        private String picUrl;
        private String nickName;
        private String iconUrl;
        /**
         * isOfficial, isMineGiveLike and isCollection are ints, not booleans, so a caller compares
         * them to numbers, and an absent value reads as 0.
         */
        private int isOfficial;
        private int userNum;
        private int trainingNum;
        /**
         * videoNum is stored apart from videoResultList, so it need not equal the list's size.
         */
        private int videoNum;
        /**
         * giveLikeNum and collectionNum are plain counters beside the user's own flags. The class
         * does not keep them in step, so a caller that toggles isMineGiveLike or isCollection
         * through the setters must also adjust the matching count itself.
         */
        private int giveLikeNum;
        private int collectionNum;
        private int isMineGiveLike;
        private int isCollection;
        /**
         * videoResultList keeps the order it was given and may be null or empty. Because DataBean
         * is Serializable, serializing it also serializes each VideoResultListBean in this list.
         */
        private List<VideoResultListBean> videoResultList;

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

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(int isOfficial) {
            this.isOfficial = isOfficial;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getTrainingNum() {
            return trainingNum;
        }

        public void setTrainingNum(int trainingNum) {
            this.trainingNum = trainingNum;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public void setVideoNum(int videoNum) {
            this.videoNum = videoNum;
        }

        public int getGiveLikeNum() {
            return giveLikeNum;
        }

        public void setGiveLikeNum(int giveLikeNum) {
            this.giveLikeNum = giveLikeNum;
        }

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getIsMineGiveLike() {
            return isMineGiveLike;
        }

        public void setIsMineGiveLike(int isMineGiveLike) {
            this.isMineGiveLike = isMineGiveLike;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public List<VideoResultListBean> getVideoResultList() {
            return videoResultList;
        }

        public void setVideoResultList(List<VideoResultListBean> videoResultList) {
            this.videoResultList = videoResultList;
        }


        /**
         * Each video is its own Serializable object, so one video can be serialized without its
         * course, and all its fields can be changed through setters.
         */
        public static class VideoResultListBean implements Serializable {
            private int videoId;
            private String videoTitle;
            private String videoDescribe;
            private String videoUrl;
            private String poster;
            private int duration;
            /**
             * playNum and duration are plain ints with no check, so a zero or negative value is
             * stored as given.
             */
            private int playNum;

            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public String getVideoTitle() {
                return videoTitle;
            }

            public void setVideoTitle(String videoTitle) {
                this.videoTitle = videoTitle;
            }

            public String getVideoDescribe() {
                return videoDescribe;
            }

            public void setVideoDescribe(String videoDescribe) {
                this.videoDescribe = videoDescribe;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
            }

        }
    }
}
