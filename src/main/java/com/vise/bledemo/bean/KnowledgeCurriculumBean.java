/*
 * Wraps a list of videos under BaseBean. Each DataBean holds id, title, poster, author name,
 * duration and play count, and unlike the course beans it is not Serializable.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 知识点详情 视频课程列表 (/getKnowledgeInfoList type 4)
 */
public class KnowledgeCurriculumBean extends BaseBean {

    /**
     * data may be null or empty, and setData replaces it whole.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一个视频；duration 为秒
     */
    public static class DataBean {
        private int videoId;
        private String videoTitle;
        private String poster;
        private String authorName;
        /**
         * duration is a long here, while playNum and the other beans' durations are ints, so code
         * that shares a formatter with those beans must accept a long. For example, 3725 seconds
         * is 1 h 2 min 5 s.
         */
        private long duration;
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

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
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
