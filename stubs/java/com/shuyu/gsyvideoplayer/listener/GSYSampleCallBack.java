/*
 * Plain stand-in for the player callback of GSYVideoPlayer (com.shuyu.gsyvideoplayer). Each method
 * gets the video's URL, then its title and the player reporting.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {

    /** Playback was asked for (startPlayLogic). */
    public void onStartPrepared(String url, Object... objects) {
    }

    /** The video is ready and plays. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The video played to its end. */
    public void onAutoComplete(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
