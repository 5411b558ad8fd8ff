/*
 * Holds a list of videos. Each is a Serializable DataBean with id, title, poster image, nick name,
 * duration, play count and like count. It carries no video URL or description; VideoInfoBean's
 * DataBean has the same videoId, videoTitle and poster fields plus videoUrl and videoDescribe.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐视频: the videos of one category, from /getRecommendedVideo (and the play history of /searchPlaysRecord).
 */
public class RecommendedVideoBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable so one video entry can be written whole; every field is a primitive or a
     * String.
     */
    public static class DataBean implements Serializable {
        /**
         * An int id, matching the int videoId in VideoInfoBean's DataBean.
         */
        private int videoId;
        private String videoTitle;
        private String poster;
        private String nickName;
        /**
         * An int with no unit stated in this code; it is 0 when never assigned.
         */
        private int duration;
        /**
         * Counters are ints, so they hold at most 2147483647; any count that is never assigned
         * reads 0.
         */
        private int playNum;
        private int giveLikeNum;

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

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getGiveLikeNum() {
            return giveLikeNum;
        }

        public void setGiveLikeNum(int giveLikeNum) {
            this.giveLikeNum = giveLikeNum;
        }

    }
}
