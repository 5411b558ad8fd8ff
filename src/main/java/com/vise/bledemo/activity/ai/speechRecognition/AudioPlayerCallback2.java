/*
 * Callbacks for audio playback start, end and the current sound level.
 */
package com.vise.bledemo.activity.ai.speechRecognition;

public interface AudioPlayerCallback2 {
        // 播放开始
        void playStart();
        // 播放结束
        void playOver();
        // 播放音量
        void playSoundLevel(final int soundLevel);
    }
