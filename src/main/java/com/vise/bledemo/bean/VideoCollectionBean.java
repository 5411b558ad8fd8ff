/*
 * Models a list of collected videos as the inherited BaseBean envelope plus a data list, where
 * each DataBean entry carries a video's id, title, poster, counters and author details. Each
 * getter and setter just reads or writes its field, so data stays null until set and each counter
 * starts at 0.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;

import java.util.List;

public class VideoCollectionBean extends BaseBean {

    /**
     * Null until set. A missing list and an empty list are different states, so check for null
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * One collected video. The sample shows authorId and iconUrl as numbers while both fields are
     * String; when parsed with Gson, its string adapter accepts a JSON number, so an authorId of 1
     * arrives as "1".
     */
    public static class DataBean {
        /**
         * authorId : 1
         * collectionId : 1
         * commentNum : 0
         * duration : 0
         * giveLikeNum : 12
         * iconUrl : 0
         * insertTime : yyyy-MM-dd HH:mm:ss
         * nickName : 视频播主
         * playNum : 10
         * poster :
         * videoId : 1
         * videoTitle : 美丽的三亚
         */

        private String authorId;
        private int collectionId;
        private int commentNum;
        private int duration;
        private int giveLikeNum;
        private String iconUrl;
        /**
         * Gson binds the JSON key insertTime to this field through the annotation. The Java name
         * can change freely while the annotation keeps the key; without the annotation, Gson would
         * look for a key named insertTimeX instead.
         */
        @SerializedName("insertTime")
        private String insertTimeX;
        private String nickName;
        private int playNum;
        private String poster;
        private int videoId;
        private String videoTitle;

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public int getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(int collectionId) {
            this.collectionId = collectionId;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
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

        public String getInsertTimeX() {
            return insertTimeX;
        }

        public void setInsertTimeX(String insertTimeX) {
            this.insertTimeX = insertTimeX;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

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
    }
}
