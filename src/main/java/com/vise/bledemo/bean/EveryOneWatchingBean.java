/*
 * Wraps a list of other videos under BaseBean. Each Serializable DataBean carries a video card's
 * id, title, poster, author nickname, official flag, duration and play count.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 大家都在看: other videos shown under a video, from /getEveryOneWatching.
 */
public class EveryOneWatchingBean extends BaseBean {

    /**
     * data may be null or empty, and setData swaps in a new list instead of merging it with the
     * old one.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int videoId;
        private String videoTitle;
        private String poster;
        private String nickName;
        /**
         * isOfficial is an int, so it is tested by value and reads 0 when the key is absent.
         */
        private int isOfficial;
        /**
         * duration and playNum are ints kept as received, so a card that shows them does its own
         * formatting.
         */
        private int duration;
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
