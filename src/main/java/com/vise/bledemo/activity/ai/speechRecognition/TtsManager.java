/*
 * Plays one message's whole text through a single StreamTtsUtil engine and tracks which message id
 * is playing or paused. The engine is built once, in the singleton's constructor. playText starts
 * a message, and pauseCurrent and stopCurrent cut the sound. The engine's completion or error
 * callback ends playback through finish, which resets the id and both flags. Every state change
 * goes to one listener through onPlayStateChanged, with onVoicePlayStart or onVoicePlayStop
 * alongside, and setListener replaces any earlier listener.
 */
package com.vise.bledemo.activity.ai.speechRecognition;

import android.content.Context;
import android.util.Log;

/**
 * Reads one whole message aloud (the speaker button of a reply), one message at a time. It has
 * its own synthesis engine, apart from the streaming read-out of StreamTtsManager.
 */
public class TtsManager {
    private static final String TAG = "TtsManager=log=";
    /**
     * Created lazily by getInstance from the application context, so the manager holds no
     * activity.
     */
    private static TtsManager instance;

    private StreamTtsUtil ttsUtil;
    private TtsListener listener;
    /**
     * Id of the message being played or paused; it is null when idle and is set only by playText.
     */
    private String currentPlayingMsgId;
    /**
     * Stays true while paused: both flags true means paused, and both false means idle.
     * isPlaying(id) reports playing only when isPaused is false.
     */
    private boolean isPlaying = false;
    private boolean isPaused = false;

    public interface TtsListener {
        void onVoicePlayStart();

        void onVoicePlayStop();

        /**
         * After finish, msgStrId is null and both booleans are false.
         */
        void onPlayStateChanged(String msgStrId, boolean isPlaying, boolean isPaused);
    }

    private TtsManager(Context context) {
        ttsUtil = new StreamTtsUtil(context);
        // A failed initialize is only logged; the instance is still created and later calls go to
        // the same engine.
        if (!ttsUtil.initialize(
                "YOUR_APP_KEY",
                "",
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET",
                "",
                "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1",
                new StreamTtsUtil.StreamTtsListener() {
                    @Override
                    public void onSynthesisStart(String taskId) {
                    }

                    @Override
                    public void onSentenceBegin(String subtitle) {
                    }

                    @Override
                    public void onSentenceEnd(String subtitle) {
                    }

                    @Override
                    public void onSynthesisComplete() {
                        // 播放完毕
                        if (isPlaying) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "语音合成失败: " + errorCode + ", " + errorMessage);
                        if (isPlaying) {
                            finish();
                        }
                    }
                })) {
            Log.e(TAG, "语音合成引擎初始化失败");
        }
    }

    /**
     * Synchronized so that two first callers cannot build two engines.
     */
    public static synchronized TtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TtsManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setListener(TtsListener listener) {
        this.listener = listener;
    }

    /**
     * 播放整条消息。A message already playing is stopped first.
     */
    public void playText(String msgStrId, String text) {
        // Any playing or paused message is stopped before the text is checked, so playText(id, "")
        // works as a stop.
        if (isPlaying || isPaused) {
            stopCurrent();
        }
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        // The fields are set before asyncPlayText, so a completion or error callback sees this
        // message as playing and can end it.
        currentPlayingMsgId = msgStrId;
        isPlaying = true;
        isPaused = false;
        ttsUtil.asyncPlayText(text);
        notifyStateChanged();
        if (listener != null) {
            listener.onVoicePlayStart();
        }
    }

    /**
     * The engine cannot hold a sentence half-read, so pausing stops the sound and keeps the
     * message marked as paused.
     */
    public void pauseCurrent() {
        // Acts only on a message that is playing and not yet paused. The id is kept, so
        // isPaused(id) is true afterwards.
        if (isPlaying && !isPaused) {
            ttsUtil.cancelStreaming();
            isPaused = true;
            notifyStateChanged();
            if (listener != null) {
                listener.onVoicePlayStop();
            }
        }
    }

    public void stopCurrent() {
        // When idle this does nothing and sends no callbacks.
        if (isPlaying || isPaused) {
            ttsUtil.cancelStreaming();
            finish();
        }
    }

    public boolean isPlaying(String msgStrId) {
        // Example: after pauseCurrent on "a", isPlaying("a") is false and isPaused("a") is true.
        // After finish both are false because the id is null.
        return msgStrId != null && msgStrId.equals(currentPlayingMsgId) && isPlaying && !isPaused;
    }

    public boolean isPaused(String msgStrId) {
        return msgStrId != null && msgStrId.equals(currentPlayingMsgId) && isPaused;
    }

    /**
     * Shared end of playback for stop, completion and error: it reports (null, false, false) and
     * then onVoicePlayStop.
     */
    private void finish() {
        currentPlayingMsgId = null;
        isPlaying = false;
        isPaused = false;
        notifyStateChanged();
        if (listener != null) {
            listener.onVoicePlayStop();
        }
    }

    private void notifyStateChanged() {
        if (listener != null) {
            // The second argument is the playing-and-not-paused value, the same test isPlaying(id)
            // uses.
            listener.onPlayStateChanged(currentPlayingMsgId, isPlaying && !isPaused, isPaused);
        }
    }
}
