/*
 * Wraps a single int video id with a getter and setter; unset, it reads 0.
 */
package com.vise.bledemo.bean.relativemebeanv4;

/**
 * 与我相关的内容是视频时的视频对象。
 */
public class VideoResultBean {
    private int videoId;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
