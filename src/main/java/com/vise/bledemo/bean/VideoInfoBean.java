/*
 * Holds one video's detail as a single Serializable DataBean. It has id, title, description, video
 * URL, poster, nick name, icon URL, insert time, four counters and two per-user state ints.
 * insertTime comes from the JSON key "insertTime" into insertTimeX through Gson's SerializedName;
 * the other fields map by their own names.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;

/**
 * 视频详情: one video with its counters and the user's like/collect state, from /getVideoInfo.
 */
public class VideoInfoBean extends BaseBean {

    /**
     * A single object, not a list; null until assigned, so check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so the whole detail can be written at once; every field is a primitive or a
     * String.
     */
    public static class DataBean implements Serializable {
        private int videoId;
        private String videoTitle;
        private String videoDescribe;
        /**
         * A URL kept as a plain String; RecommendedVideoBean's entries have no such field.
         */
        private String videoUrl;
        private String poster;
        private String nickName;
        private String iconUrl;
        /**
         * Gson maps the key "insertTime" here. Renaming insertTimeX keeps that key, but dropping
         * the annotation makes Gson look for "insertTimeX" and leaves this null.
         */
        @SerializedName("insertTime")
        private String insertTimeX;
        /**
         * These four counters are ints, holding at most 2147483647; each reads 0 when never
         * assigned.
         */
        private int playNum;
        private int giveLikeNum;
        private int commentNum;
        private int collectionNum;
        /**
         * An int rather than a boolean, so it holds whatever number it is given; it is 0 when
         * never assigned.
         */
        private int isMineGiveLike;
        /**
         * An int state like isMineGiveLike, and it is likewise 0 when never assigned.
         */
        private int isCollection;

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

        public String getInsertTimeX() {
            return insertTimeX;
        }

        public void setInsertTimeX(String insertTimeX) {
            this.insertTimeX = insertTimeX;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getGiveLikeNum() {
            return giveLikeNum;
        }

        /**
         * Changes only the count. isMineGiveLike is a separate field, so updating one leaves the
         * other as it was.
         */
        public void setGiveLikeNum(int giveLikeNum) {
            this.giveLikeNum = giveLikeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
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

        /**
         * Changes only this state. giveLikeNum is a separate field and does not move with it.
         */
        public void setIsMineGiveLike(int isMineGiveLike) {
            this.isMineGiveLike = isMineGiveLike;
        }

        public int getIsCollection() {
            return isCollection;
        }

        /**
         * Changes only this state. collectionNum is separate and is not adjusted here.
         */
        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

    }
}
