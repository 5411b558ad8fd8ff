/*
 * Wraps one StreamTtsUtil engine in a process-wide singleton and tracks which chat message id is
 * being spoken, with playing and paused flags. The engine's callbacks update those flags and
 * forward each event to an optional external StreamTtsListener, and playback changes are also
 * pushed to an optional ChatDialogueActivity. For streamed answers callers use startStreamingPlay,
 * then appendStreamingText for each delta, then completeStreaming or completeStreaming2;
 * asyncPlayText speaks a whole text at once. pause and resume only flip flags and notify; they
 * make no call into StreamTtsUtil.
 */
package com.vise.bledemo.activity.ai.dialogue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vise.bledemo.activity.ai.speechRecognition.StreamTtsUtil;

import java.util.Objects;

/**
 * 流式语音合成管理器——-2
 */
public class StreamTtsManager2 {

    private static final String TAG = "StreamTtsManager2=log=";
    /**
     * Created lazily by getInstance and set back to null by release, so the next getInstance
     * builds a new engine.
     */
    private static StreamTtsManager2 instance;
    private StreamTtsUtil streamTtsUtil;
    /**
     * Set by asyncPlayText and startStreamingPlay and cleared on completion, error or stop;
     * isPlaying(String) and isPaused(String) compare against it, so clearing it makes both return
     * false for every id.
     */
    public String currentPlayingMsgId; // 当前播放的消息ID
    private StreamTtsListener externalListener; // 外部监听器

    // 播放状态
    private boolean isPlaying = false;
    /**
     * Every path that ends playback clears isPlaying and isPaused together; isPaused is only set
     * by pause while isPlaying is true.
     */
    private boolean isPaused = false;


    /**
     * Holds the Activity strongly until release() or the adapter's release clears it.
     */
    private ChatDialogueActivity activityRef;

    // Activity引用设置方法
    public void setActivityRef(ChatDialogueActivity activity) {
        this.activityRef = activity;
    }

    // 通知Activity播放状态
    private void notifyActivityTtsState(boolean isPlaying) {
        // No-op until setActivityRef is called, and again after release clears the reference.
        if (activityRef != null) {
            activityRef.setPlayingTts(isPlaying);
        }
    }


    // 流式语音播放状态监听器
    public interface StreamTtsListener {
        void onSynthesisStart(String text);
        void onSynthesisComplete();
        void onSentenceBegin(String text);
        void onSentenceEnd(String text);
        void onError(int code, String message);
        void onPlayStateChanged(String msgId, boolean isPlaying, boolean isPaused);
    }

    // 私有构造函数
    private StreamTtsManager2(Context context) {
        // Runs once, from getInstance, with the application context. A failed initialize is only
        // logged: setSynthesisParams still runs and later calls still reach the engine.
        Log.d(TAG, "初始化流式语音合成引擎");

        // 创建StreamTtsUtil实例
        streamTtsUtil = new StreamTtsUtil(context);

        // 初始化引擎
        boolean initResult = streamTtsUtil.initialize(
                "YOUR_APP_KEY",  // 替换为您的AppKey
                "", // 替换为您的Token
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET",
                "", // sts_token
                "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1",
                new StreamTtsUtil.StreamTtsListener() {
                    // asyncPlayText does not set the flags itself; they turn true here when the
                    // engine reports that synthesis began.
                    @Override
                    public void onSynthesisStart(String voice) {
                        Log.d(TAG, "语音合成开始: " + voice);
                        isPlaying = true;
                        isPaused = false;
                        notifyStateChanged();
                        // 开始播放时通知Activity
                        notifyActivityTtsState(true);

                        if (externalListener != null) {
                            externalListener.onSynthesisStart(voice);
                        }
                    }

                    @Override
                    public void onSynthesisComplete() {
                        Log.d(TAG, "语音合成完成");
                        // The id is cleared before notifyStateChanged, so the listener receives a
                        // null msgId together with playing false.
                        currentPlayingMsgId = null;
                        isPlaying = false;
                        isPaused = false;
                        notifyStateChanged();
                        // 播放完成时通知Activity
                        notifyActivityTtsState(false);

                        if (externalListener != null) {
                            externalListener.onSynthesisComplete();
                        }
                    }

                    @Override
                    public void onSentenceBegin(String text) {
                        Log.d(TAG, "句子开始: " + text);
                        if (externalListener != null) {
                            externalListener.onSentenceBegin(text);
                        }
                    }

                    @Override
                    public void onSentenceEnd(String text) {
                        Log.d(TAG, "句子结束: " + text);
                        if (externalListener != null) {
                            externalListener.onSentenceEnd(text);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "语音合成错误: " + code + ", " + message);
                        // Resets state the same way as completion, so a failed message is no
                        // longer reported as playing.
                        currentPlayingMsgId = null;
                        isPlaying = false;
                        isPaused = false;
                        notifyStateChanged();
                        // 出错时通知Activity
                        notifyActivityTtsState(false);

                        if (externalListener != null) {
                            externalListener.onError(code, message);
                        }
                    }
                });

        if (!initResult) {
            Log.e(TAG, "流式语音合成引擎初始化失败");
        }

        // 设置语音合成参数
        streamTtsUtil.setSynthesisParams("zhitian_emo", "pcm", 16000,
                100, 0, 0, false);
    }

    /**
     * Synchronized so two threads cannot build two engines; the context only matters on the first
     * call, and later calls get the existing instance.
     */
    public static synchronized StreamTtsManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new StreamTtsManager2(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 异步播放文本（对于新消息）
     * @param msgId 消息ID
     * @param text 待合成文本
     */
    public void asyncPlayText(String msgId, String text) {
        Log.d(TAG, "异步播放语音: " + msgId + ", text: " + text);

        // 如果当前正在播放，先停止
        if (isPlaying) {
            // Cancels the old synthesis through stopCurrent, which also clears the old id, before
            // the new one is stored.
            stopCurrent();
        }

        // The flags are left to the engine's onSynthesisStart callback, so until it fires
        // isPlaying(msgId) returns false for the new id.
        this.currentPlayingMsgId = msgId;
        // 使用StreamTtsUtil进行语音合成
        streamTtsUtil.asyncPlayText(text);
    }

    /**
     * 暂停当前播放
     */
    public void pause() {
        // 仅修改暂停状态
        if (isPlaying && !isPaused) {
            Log.d(TAG, "暂停语音播放");
            isPaused = true;
            notifyStateChanged();
            notifyActivityTtsState(false); // 暂停时修改Activity状态
        }
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // 仅修改恢复状态
        if (isPlaying && isPaused) {
            Log.d(TAG, "恢复语音播放");
            isPaused = false;
            notifyStateChanged();
            notifyActivityTtsState(true); // 恢复播放时修改Activity状态
        }
    }

    /**
     * 停止当前播放
     */
    public void stopCurrent() {
        // Guarded by isPlaying, so cancelStreaming is not called when the flags already show idle.
        if (isPlaying) {
            Log.d(TAG, "停止语音播放");
            streamTtsUtil.cancelStreaming();
            currentPlayingMsgId = null;
            isPlaying = false;
            isPaused = false;
            notifyStateChanged();
            notifyActivityTtsState(false); // 完全停止时修改Activity状态
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        Log.d(TAG, "释放语音合成资源");
        // Stops first so listeners and the Activity see the final not-playing state before the
        // engine is released and the Activity reference dropped.
        stopCurrent();
        streamTtsUtil.release();

        // 释放单例
        instance = null;
        activityRef = null; // 清空Activity引用

    }

    /**
     * 获取指定消息的播放状态
     * @param msgId 消息ID
     * @return 是否正在播放该消息
     */
    public boolean isPlaying(String msgId) {
        // msgId must be non-null because equals is called on it. Example: with id "a" current,
        // playing and paused, this gives false while isPaused("a") gives true.
        return msgId.equals(currentPlayingMsgId) && isPlaying && !isPaused;
    }

    /**
     * 获取指定消息的播放状态
     * @param msgId 消息ID
     * @return 是否已暂停
     */
    public boolean isPaused(String msgId) {
        return msgId.equals(currentPlayingMsgId) && isPaused;
    }

    /**
     * 设置外部监听器
     * @param listener 监听器
     */
    public void setListener(StreamTtsListener listener) {
        this.externalListener = listener;
    }

    /**
     * 通知状态变更
     */
    private void notifyStateChanged() {
        if (externalListener != null) {
            // A paused message is reported as (playing false, paused true); a running one as
            // (true, false).
            externalListener.onPlayStateChanged(currentPlayingMsgId, isPlaying && !isPaused, isPaused);
        }
    }

    /**
     * 开始流式播放
     * @param msgId 消息ID
     * @param text 初始文本内容
     */
    public void startStreamingPlay(String msgId, String text) {
        Log.d(TAG, "开始流式播放: " + msgId + ", text: " + text);

        // 如果当前正在播放其他消息，先停止
        if (isPlaying && !msgId.equals(currentPlayingMsgId)) {
            // Only a different message is stopped; with the same id, streaming is started again on
            // the engine without a stop.
            stopCurrent();
        }

        this.currentPlayingMsgId = msgId;

        // 开始流式合成
        streamTtsUtil.startStreaming();

        // 添加初始文本
        streamTtsUtil.sendText(text);

        // Unlike asyncPlayText, the flags are set here at once instead of waiting for the engine
        // callback.
        isPlaying = true;
        isPaused = false;
        notifyStateChanged();
        notifyActivityTtsState(true);
    }

    /**
     * 追加流式文本
     * @param msgId 消息ID
     * @param delta 增量文本
     */
    public void appendStreamingText(String msgId, String delta) {
        Log.d(TAG, "追加流式文本: " + msgId + ", delta: " + delta);

        // The delta is dropped when stopped or bound to another message; while paused it is sent.
        if (!msgId.equals(currentPlayingMsgId) || !isPlaying) {
            Log.w(TAG, "无法追加文本，当前没有活跃的流式播放");
            return;
        }

        // 发送增量文本给TTS引擎
        streamTtsUtil.sendText(delta);
    }

    /**
     * 完成流式播放
     */
    public void completeStreaming() {
        // Returns at once when nothing is playing, so no delayed task is scheduled.
        if (!isPlaying) return;

        Log.d(TAG, "完成流式播放");
        // The id is captured so the delayed task can tell whether another message took over during
        // the 500 ms.
        final String completingMsgId = currentPlayingMsgId;

        // 添加短暂延迟，确保最后的文本被处理
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Example: stream "a" completes, then startStreamingPlay("b") runs within 500 ms; the
            // current id is now "b", so the task returns and "b" keeps playing. Objects.equals
            // also covers a null id on either side.
            if (!Objects.equals(completingMsgId, currentPlayingMsgId)) {
                return;
            }
            // 停止流式合成
            streamTtsUtil.stopStreaming();
            currentPlayingMsgId = null;

            isPlaying = false;
            isPaused = false;
            notifyStateChanged();
        }, 500); // 延迟500ms
    }


    /**
     * Unlike completeStreaming it runs without checking isPlaying and without delay, resets every
     * flag and tells the Activity playback stopped.
     */
    public void completeStreaming2() {
        // 立即停止流式合成
        Log.i(TAG, "强制停止流式播放");

        streamTtsUtil.stopStreaming2();
        currentPlayingMsgId = null;
        isPlaying = false;
        isPaused = false;
        notifyStateChanged();
        notifyActivityTtsState(false);
    }
}
