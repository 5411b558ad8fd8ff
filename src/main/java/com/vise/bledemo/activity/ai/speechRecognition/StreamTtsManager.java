/*
 * Wraps a streaming speech-synthesis engine as one shared manager that tracks which message id is
 * being read aloud, whether it is playing or paused, and relays engine events to a single external
 * listener. There are two ways to play. asyncPlayText hands over a whole text and waits for the
 * engine's start callback to mark playback. startStreamingPlay, then appendStreamingText, then
 * completeStreaming feed text in pieces and mark playback at once. Public calls and engine
 * callbacks share currentPlayingMsgId, isPlaying and isPaused, and most changes to them are
 * reported through notifyStateChanged.
 */
package com.vise.bledemo.activity.ai.speechRecognition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StreamTtsManager {
    private static final String TAG = "StreamTtsManager=log=";
    private static StreamTtsManager instance;

    private StreamTtsUtil streamTtsUtil;
    private StreamTtsListener externalListener;
    /**
     * Null whenever nothing is being read out; the engine callbacks and the state queries compare
     * against it.
     */
    public String currentPlayingMsgId;
    private boolean isPlaying = false;
    /**
     * Meaningful only while isPlaying is true; every path that clears isPlaying clears this too.
     */
    private boolean isPaused = false;
    /**
     * Runs the delayed stop posted by completeStreaming on the main thread; startStreamingPlay
     * clears its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface StreamTtsListener {
        void onSynthesisStart(String requestId);
        void onSynthesisComplete();
        void onSentenceBegin(String text);
        void onSentenceEnd(String text);
        void onError(int code, String message);
        void onVoicePlayStop();
        void onPlayStateChanged(String msgId, boolean isPlaying, boolean isPaused);
        void onVoicePlayStart();
    }

    /**
     * Takes the application context from getInstance. An initialization failure is only logged:
     * construction continues and the synthesis parameters are still set.
     */
    private StreamTtsManager(Context context) {
        Log.d(TAG, "初始化流式语音合成引擎");
        streamTtsUtil = new StreamTtsUtil(context);

        // 初始化语音合成引擎
        if (!streamTtsUtil.initialize(
                "YOUR_APP_KEY",
                "",
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET",
                "", // endpoint
                "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1",
                new StreamTtsUtil.StreamTtsListener() {
                    @Override
                    public void onSynthesisStart(String text) {
                        Log.d(TAG, "语音合成开始: " + text);
                        // The task that initialize opens plays no message: it is not a read-out.
                        if (currentPlayingMsgId == null) return;
                        isPlaying = true;
                        isPaused = false;
                        notifyStateChanged();
                        if (externalListener != null) {
                            externalListener.onSynthesisStart(text);
                            externalListener.onVoicePlayStart();
                        }
                    }

                    @Override
                    public void onSynthesisComplete() {
                        Log.d(TAG, "语音合成完成");
                        // Completion and error clear the message id, so a later onSynthesisStart
                        // with no new asyncPlayText call is ignored.
                        currentPlayingMsgId = null;
                        isPlaying = false;
                        isPaused = false;
                        notifyStateChanged();
                        if (externalListener != null) {
                            externalListener.onSynthesisComplete();
                            externalListener.onVoicePlayStop();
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
                        currentPlayingMsgId = null;
                        isPlaying = false;
                        isPaused = false;
                        notifyStateChanged();
                        if (externalListener != null) {
                            externalListener.onError(code, message);
                            externalListener.onVoicePlayStop();
                        }
                    }
                }
        )) {
            Log.e(TAG, "流式语音合成引擎初始化失败");
        }

        // 设置合成参数
        streamTtsUtil.setSynthesisParams(
                "zhitian_emo",  // voice
                "pcm", // format
                16000, // sampleRate
                100,   // volume
                0,     // pitchRate
                0,     // speechRate
                false  // enableSubtitle
        );
    }

    /**
     * Keeps the application context rather than the caller's, so the shared instance does not hold
     * an Activity.
     */
    public static synchronized StreamTtsManager getInstance(Context context) {
        if (instance == null) {
            instance = new StreamTtsManager(context.getApplicationContext());
        }
        return instance;
    }

    public void asyncPlayText(String msgId, String text) {
        Log.d(TAG, "异步播放语音: " + msgId + ", text: " + text);
        // Stopping first lets the listener receive onVoicePlayStop for the old message before the
        // new one starts.
        if (isPlaying) {
            stopCurrent();
        }
        // The id is set before the engine call, so the start callback finds it non-null and marks
        // playback.
        this.currentPlayingMsgId = msgId;
        streamTtsUtil.asyncPlayText(text);
    }

    /**
     * Changes only the flags and notifies the listener; no engine call is made. The same holds for
     * resume.
     */
    public void pause() {
        if (isPlaying && !isPaused) {
            Log.d(TAG, "暂停语音播放");
            isPaused = true;
            notifyStateChanged();
        }
    }

    public void resume() {
        if (isPlaying && isPaused) {
            Log.d(TAG, "恢复语音播放");
            isPaused = false;
            notifyStateChanged();
        }
    }

    /**
     * Does nothing when not playing, so release and asyncPlayText can call it unconditionally.
     */
    public void stopCurrent() {
        if (isPlaying) {
            Log.d(TAG, "停止语音播放");
            streamTtsUtil.cancelStreaming();
            currentPlayingMsgId = null;
            isPlaying = false;
            isPaused = false;
            notifyStateChanged();
            if (externalListener != null) {
                externalListener.onVoicePlayStop();
            }
        }
    }

    public void release() {
        Log.d(TAG, "释放语音合成资源");
        stopCurrent();
        streamTtsUtil.release();
        // Clearing the static reference makes the next getInstance build a fresh manager and
        // engine.
        instance = null;
    }

    /**
     * msgId must be non-null, or equals throws. A paused message counts as not playing here.
     */
    public boolean isPlaying(String msgId) {
        return msgId.equals(currentPlayingMsgId) && isPlaying && !isPaused;
    }

    public boolean isPaused(String msgId) {
        return msgId.equals(currentPlayingMsgId) && isPaused;
    }

    public void setListener(StreamTtsListener listener) {
        this.externalListener = listener;
    }

    private void notifyStateChanged() {
        if (externalListener != null) {
            // The playing flag excludes pause: while playing and paused, the listener gets (id,
            // false, true).
            externalListener.onPlayStateChanged(currentPlayingMsgId, isPlaying && !isPaused, isPaused);
        }
    }

    /**
     * 开始流式播放
     * @param msgId 消息ID
     * @param text 初始文本
     */
    public void startStreamingPlay(String msgId, String text) {
        Log.d(TAG, "==增量内容==delta==开始流式播放=="+msgId);
        Log.d(TAG, "==增量内容==delta==开始流式播放=="+text);
        Log.d(TAG, "开始流式播放: " + msgId);
        Log.d(TAG, "开始流式播放: " + text);
        // If the same id is already playing, it is not stopped, and streaming restarts for it in
        // place.
        if (isPlaying && !msgId.equals(currentPlayingMsgId)) {
            // 如果正在播放其他消息，先停止
            stopCurrent();
        }
        // Cancels a delayed stop from an earlier completeStreaming. For example, completeStreaming
        // for A at 0 ms and startStreamingPlay for B at 200 ms removes A's pending stop, so it
        // cannot clear B at 500 ms.
        mainHandler.removeCallbacksAndMessages(null);
        this.currentPlayingMsgId = msgId;
        streamTtsUtil.startStreaming();
        streamTtsUtil.sendText(text);
        // Unlike asyncPlayText, streaming marks itself playing right away instead of waiting for
        // onSynthesisStart.
        isPlaying = true;
        isPaused = false;
        notifyStateChanged();
    }

    /**
     * 追加流式文本
     * @param msgId 消息ID
     * @param deltaText 增量文本
     */
    public void appendStreamingText(String msgId, String deltaText) {
        Log.d(TAG, "===log=增量内容==delta2==追加流式文本=="+msgId);
        Log.d(TAG, "===log=增量内容==delta2==追加流式文本==deltaText=="+deltaText);
        Log.d(TAG, "追加流式文本: " + msgId);
        Log.d(TAG, "追加流式文本: " + deltaText);
        // Deltas are sent only for the current msgId while it plays, paused or not. Text that
        // arrives for another msgId is logged and dropped.
        if (msgId.equals(currentPlayingMsgId) && isPlaying) {
            Log.d(TAG, "追加流式文本: " + deltaText);
            streamTtsUtil.sendText(deltaText);
        } else {
            Log.w(TAG, "无法追加文本，当前没有活跃的流式播放");
        }
    }

    /**
     * 完成流式播放
     */
    public void completeStreaming() {
        Log.i(TAG , "=log====停止播放停止111播放停止播放==== ");
        Log.i(TAG , "=log====停止播放停止222播放停止播放==== ");
        // When nothing is playing, no stop is scheduled and stopStreaming is not called.
        if (isPlaying) {

            Log.d(TAG, "完成流式播放");
            // The posted task is cancelled when a new streaming playback starts, and state stays
            // "playing" for the 500 ms until it runs. When it runs it calls stopStreaming and
            // clears whichever msgId is current at that time.
            mainHandler.postDelayed(() -> {
                streamTtsUtil.stopStreaming();
                currentPlayingMsgId = null;
                isPlaying = false;
                isPaused = false;
                notifyStateChanged();
            }, 500); // 延迟500ms后停止流式合成
        }
    }

    /**
     * Stops at once rather than after a delay, and clears the state whether or not anything is
     * playing. It reports onVoicePlayStop to the listener but not onPlayStateChanged.
     */
    public void completeStreaming2() {
        Log.i(TAG , "=log====停止播放停止111流播放停止播放==== ");
        Log.i(TAG , "=log====停止播放停止222流播放停止播放==== ");
            streamTtsUtil.stopStreaming2();
            currentPlayingMsgId = null;
            isPlaying = false;
            isPaused = false;
        if (externalListener != null) {
            externalListener.onVoicePlayStop();
        }
    }
}
