/*
 * Keeps one shared streaming speech-synthesis engine and tracks which message ID it is reading
 * aloud, with playing and paused flags. A whole text goes through asyncPlayText. Text that arrives
 * in pieces takes the path startStreamingPlay, then appendStreamingText for each delta, then
 * completeStreaming or completeStreaming2. The engine callbacks built in the constructor and the
 * public methods all change the same three fields. Each change is then reported through
 * notifyStateChanged to the external listener and through notifyActivityTtsState to the activity.
 * Pause and resume change only the flags and never the engine's audio.
 */
package com.vise.bledemo.activity.ai.dialogue3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vise.bledemo.activity.ai.speechRecognition.StreamTtsUtil;

import java.util.Objects;

/**
 * 流式语音合成管理器
 * 负责管理流式语音合成与播放的生命周期
 */
public class StreamTtsManager3 {
    private static final String TAG = "StreamTtsManager3=log=";
    /**
     * Created lazily by getInstance and set back to null by release, so the next getInstance
     * builds a fresh engine.
     */
    private static StreamTtsManager3 instance;
    
    // 流式语音合成引擎
    private StreamTtsUtil streamTtsUtil;
    
    // 当前播放的消息ID
    public String currentPlayingMsgId;
    
    // 播放状态
    private boolean isPlaying;
    /**
     * Set only while isPlaying is true, and every path that clears isPlaying clears this too, so
     * it never stays true on its own.
     */
    private boolean isPaused;
    
    // 播放状态监听器
    private StreamTtsListener externalListener;

    /**
     * This is a strong reference, cleared by release() and when the adapter is released.
     */
    private ChatDialogueActivity3 activityRef;

    // 设置Activity引用
    public void setActivityRef(ChatDialogueActivity3 activity) {
        this.activityRef = activity;
    }

    // 在播放状态变化时通知Activity
    private void notifyActivityTtsState(boolean isPlaying) {
        if (activityRef != null) {
            // The activity gets true only while audio counts as audible, so pause sends false even
            // though the engine keeps playing.
            activityRef.setPlayingTts(isPlaying);
        }
    }

    /**
     * 播放状态监听器接口
     */
    public interface StreamTtsListener {
        void onSynthesisStart(String text);
        void onSynthesisComplete();
        void onSentenceBegin(String sentence);
        void onSentenceEnd(String sentence);
        void onError(int errorCode, String errorMessage);
        void onPlayStateChanged(String messageId, boolean isPlaying, boolean isPaused);
    }
    
    /**
     * 获取单例实例
     */
    public static synchronized StreamTtsManager3 getInstance(Context context) {
        // Only this check-and-create is synchronized; the other methods take no lock.
        if (instance == null) {
            // The application context keeps the shared instance from holding an Activity context.
            instance = new StreamTtsManager3(context.getApplicationContext());
        }
        return instance;
    }
    
    /**
     * 私有构造函数
     */
    private StreamTtsManager3(Context context) {
        Log.d(TAG, "初始化流式语音合成引擎");
        
        streamTtsUtil = new StreamTtsUtil(context);
        
        boolean success = streamTtsUtil.initialize(
                "YOUR_ACCESS_KEY",
                "",
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET",
                "",
                "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1",
                new StreamTtsUtil.StreamTtsListener() {
                    @Override
                    public void onSynthesisStart(String sessionId) {
                        Log.d(TAG, "语音合成开始: " + sessionId);
                        // The task that initialize opens plays no message: it is not a read-out.
                        if (currentPlayingMsgId == null) return;
                        // On the asyncPlayText path this is the first place isPlaying becomes
                        // true, because asyncPlayText sets only the message ID.
                        isPlaying = true;
                        isPaused = false;
                        notifyStateChanged();
                        notifyActivityTtsState(true);
                        if (externalListener != null) {
                            externalListener.onSynthesisStart(sessionId);
                        }
                    }
                    
                    @Override
                    public void onSynthesisComplete() {
                        Log.d(TAG, "语音合成完成");
                        // The ID is cleared before notifyStateChanged, so the listener receives a
                        // null message ID with both flags false.
                        currentPlayingMsgId = null;
                        isPlaying = false;
                        isPaused = false;
                        notifyStateChanged();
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
                    public void onError(int errorCode, String errorMessage) {
                        Log.e(TAG, "语音合成错误: " + errorCode + ", " + errorMessage);
                        // Errors reset state exactly like completion, so a failed read-out leaves
                        // no message marked as playing.
                        currentPlayingMsgId = null;
                        isPlaying = false;
                        isPaused = false;
                        notifyStateChanged();
                        notifyActivityTtsState(false);
                        if (externalListener != null) {
                            externalListener.onError(errorCode, errorMessage);
                        }
                    }
                });
        
        // A failed initialize is only logged; the instance is still built and the synthesis
        // parameters are still applied.
        if (!success) {
            Log.e(TAG, "流式语音合成引擎初始化失败");
        }
        
        // 设置语音合成参数
        streamTtsUtil.setSynthesisParams("zhitian_emo", "pcm", 
                16000, 100, 0, 0, false);
    }
    
    /**
     * 异步播放文本
     */
    public void asyncPlayText(String messageId, String text) {
        Log.d(TAG, "异步播放语音: " + messageId + ", text: " + text);

        // 停止当前播放
        if (isPlaying) {
            // This cancels the engine and sends false to both listener and activity before the new
            // ID is stored.
            stopCurrent();
        }
        
        // 设置当前播放消息ID
        currentPlayingMsgId = messageId;
        
        // 使用流式语音合成
        streamTtsUtil.asyncPlayText(text);
    }
    
    /**
     * 暂停播放
     */
    public void pause() {
        if (isPlaying && !isPaused) {
            Log.d(TAG, "暂停语音播放");
            isPaused = true;
            notifyStateChanged();
            
            // 只更新状态，不暂停底层引擎
            notifyActivityTtsState(false);
        }
    }
    
    /**
     * 恢复播放
     */
    public void resume() {
        if (isPlaying && isPaused) {
            Log.d(TAG, "恢复语音播放");
            isPaused = false;
            notifyStateChanged();
            notifyActivityTtsState(true);
        }
    }
    
    /**
     * 停止当前播放
     */
    public void stopCurrent() {
        if (isPlaying) {
            Log.d(TAG, "停止语音播放");
            streamTtsUtil.cancelStreaming();
            currentPlayingMsgId = null;
            isPlaying = false;
            isPaused = false;
            notifyStateChanged();
            notifyActivityTtsState(false);
        }
    }
    
    /**
     * 释放资源
     */
    public void release() {
        Log.d(TAG, "释放语音合成资源");
        stopCurrent();
        streamTtsUtil.release();
        instance = null;
        activityRef = null;
    }
    
    /**
     * 检查消息ID是否正在播放
     */
    public boolean isPlaying(String messageId) {
        // messageId must be non-null because equals is called on it. For a paused message "X",
        // isPlaying("X") is false and isPaused("X") is true.
        return messageId.equals(currentPlayingMsgId) && isPlaying && !isPaused;
    }
    
    /**
     * 检查消息ID是否暂停
     */
    public boolean isPaused(String messageId) {
        // No isPlaying check is needed, because isPaused is only ever true while isPlaying is.
        return messageId.equals(currentPlayingMsgId) && isPaused;
    }
    
    /**
     * 设置播放状态监听器
     */
    public void setListener(StreamTtsListener listener) {
        this.externalListener = listener;
    }
    
    /**
     * 通知状态变化
     */
    private void notifyStateChanged() {
        if (externalListener != null) {
            // The second argument means audible now. A paused message reports (id, false, true),
            // and a running one reports (id, true, false).
            externalListener.onPlayStateChanged(currentPlayingMsgId, isPlaying && !isPaused, isPaused);
        }
    }
    
    // ===================== 流式文本支持方法 =====================
    
    /**
     * 开始流式播放
     */
    public void startStreamingPlay(String messageId, String initialText) {
        Log.d(TAG, "开始流式播放: " + messageId + ", text: " + initialText);
        
        // 停止当前播放
        if (isPlaying && !messageId.equals(currentPlayingMsgId)) {
            // If the same ID is already playing, nothing is stopped and the engine is simply told
            // to start streaming again.
            stopCurrent();
        }
        
        // 记录状态
        currentPlayingMsgId = messageId;
        
        // 开始语音合成
        streamTtsUtil.startStreaming();
        
        // 发送初始文本
        streamTtsUtil.sendText(initialText);
        
        // 更新播放状态
        isPlaying = true;
        // Unlike asyncPlayText, the flags are set right away rather than waiting for the engine's
        // onSynthesisStart.
        isPaused = false;
        notifyStateChanged();
        notifyActivityTtsState(true);
    }
    
    /**
     * 追加流式文本
     */
    public void appendStreamingText(String messageId, String textDelta) {
        Log.d(TAG, "追加流式文本: " + messageId + ", delta: " + textDelta);
        
        // 只有当前正在播放此消息ID才处理
        if (messageId.equals(currentPlayingMsgId) && isPlaying) {
            // Deltas are sent while paused too, and dropped for another ID.
            streamTtsUtil.sendText(textDelta);
        } else {
            // Deltas that arrive after a stop, a completion or an error end up here and are
            // discarded.
            Log.w(TAG, "无法追加文本，当前没有活跃的流式播放");
        }
    }
    
    /**
     * 完成流式文本
     */
    public void completeStreaming() {
        // If nothing is playing, no task is posted, so completing after stopCurrent or an error
        // does nothing.
        if (isPlaying) {
            Log.d(TAG, "完成流式播放");
            
            // 使用Handler延迟一点再停止语音合成
            final String completingMsgId = currentPlayingMsgId;
            // The task runs on the main thread whatever thread calls completeStreaming.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Objects.equals also matches when both IDs are null. A new startStreamingPlay
                // with another ID within 500 ms makes this return.
                if (!Objects.equals(completingMsgId, currentPlayingMsgId)) {
                    return;
                }
                // 命令引擎停止接收并合成
                streamTtsUtil.stopStreaming();
                
                // 重置状态
                currentPlayingMsgId = null;
                // The posted task runs only if the message current when it was posted is still
                // current when the delay ends.
                isPlaying = false;
                isPaused = false;
                // The activity is not told here; its flag is left to the engine's completion or
                // error callback.
                notifyStateChanged();
                // 不在这里更新activityRef
            }, 500); // 500ms延迟
        }
    }

    /**
     * Unlike completeStreaming, this acts at once with no ID check. It resets state and notifies
     * the activity even when nothing is playing.
     */
    public void completeStreaming2() {
        // 停止语音合成引擎
        Log.i(TAG, "强制停止流式播放");
        streamTtsUtil.stopStreaming2();

        // 重置所有状态
        currentPlayingMsgId = null;
        isPlaying = false;
        isPaused = false;
        notifyStateChanged();
        notifyActivityTtsState(false);
    }
}
