package com.vise.bledemo.activity.ai;

/**
 * 语音播放状态变化通知。
 */
public interface OnPlayStateChangeListener {

    /** 开始播放 */
    void onVoicePlayStart();

    /** 停止播放 */
    void onVoicePlayStop();
}
