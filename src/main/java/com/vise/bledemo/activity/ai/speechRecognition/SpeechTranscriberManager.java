/*
 * Wraps a speech recognizer so it keeps listening across sentences, silence timeouts and
 * reconnects, and pauses while text-to-speech audio plays. Start, stop, pause and resume work is
 * posted to one private background thread, and every listener callback is reposted to the main
 * thread. The shared flags isStopping, isInitialized and isTtsPlaying are checked again inside
 * each delayed restart, so a stop, release or TTS start that lands during the delay cancels it.
 * Call initialize before startTranscription; release ends the background thread for good.
 */
package com.vise.bledemo.activity.ai.speechRecognition;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

public class SpeechTranscriberManager {

    private static final String TAG = "TranscriberManager=log=";
    private static final long ERROR_RETRY_DELAY = 1000;
    private static final long SPEECH_TIMEOUT = 20000;

    /**
     * Static, so values set through setSharedAuthInfo apply to every manager whose initialize runs
     * afterwards; a manager that is already initialized keeps the values it read.
     */
    private static String sharedAppKey = "YOUR_APP_KEY";
    private static String sharedAccessKey = "YOUR_ACCESS_KEY_ID";
    private static String sharedAccessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    private static String sharedUrl = "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1";

    private Context context;
    /**
     * Volatile because it is read on the caller's thread, the handler thread and whatever thread
     * the recognizer calls back on; delayed tasks copy it to a local once so a concurrent release
     * cannot null it between the check and the call.
     */
    private volatile SpeechTranscriberUtil recognizer;
    private Handler mHandler;
    private HandlerThread mHandlerThread;


    private volatile boolean isInitialized = false;
    private volatile boolean isStopping = false;

    private volatile ConversationState currentState = ConversationState.IDLE;
    public enum ConversationState {
        IDLE,           // 空闲
        LISTENING,      // 正在听语音
        PROCESSING,     // 处理中
        SPEAKING        // 正在播报
    }

    // 最近一次识别到语音的时间
    private volatile long lastSpeechTime = 0;

    // TTS播放状态监听
    private volatile boolean isTtsPlaying = false;
    /**
     * Set only when a TTS pause actually stopped listening, so the TTS end restarts recognition
     * only if the TTS start interrupted it.
     */
    private volatile boolean shouldAutoRestart = false;
    // 添加重连标志，避免重复重连
    private volatile boolean isReconnecting = false;

    /**
     * The application context is kept instead of the caller's context, so an activity passed in is
     * not held for the manager's lifetime.
     */
    public SpeechTranscriberManager(Context context) {
        this.context = context.getApplicationContext();
        mHandlerThread = new HandlerThread("SpeechTranscriberManagerThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * The values are only read when initialize builds the recognizer, so call this first.
     */
    public static void setSharedAuthInfo(String appKey, String accessKey,
                                         String accessKeySecret, String url) {
        SpeechTranscriberManager.sharedAppKey = appKey;
        SpeechTranscriberManager.sharedAccessKey = accessKey;
        SpeechTranscriberManager.sharedAccessKeySecret = accessKeySecret;
        SpeechTranscriberManager.sharedUrl = url;
    }

    /**
     * 设置TTS播放状态，用于控制语音识别的暂停/恢复
     *
     * @param playing true表示正在播放，false表示播放结束
     */
    public void setTtsPlaying(boolean playing) {
        // The flag and the pause or resume run on the handler thread, so they queue in order
        // behind start and stop requests and do not race them.
        if (mHandler == null) {
            Log.e(TAG, "Handler is null, skip error handling");
            return;
        }
        mHandler.post(()->{
            this.isTtsPlaying = playing;
            Log.d(TAG, "TTS播放状态: " + (playing ? "播放中" : "已停止"));
            Log.d(TAG, "TTS播放状态==: " + playing);

            if (playing) {
                // TTS播放中，暂停语音识别
                pauseRecognitionForTts();
            } else {
                // TTS播放结束，恢复语音识别
                resumeRecognitionAfterTts();
            }
        });

    }

    /**
     * TTS播放时暂停语音识别
     */
    private void pauseRecognitionForTts() {
        SpeechTranscriberUtil r = recognizer;
        // Pausing only from LISTENING means a TTS start while idle or processing stops nothing and
        // leaves shouldAutoRestart false, so the matching TTS end will not start listening.
        if (currentState == ConversationState.LISTENING && r != null) {
            Log.d(TAG, "TTS播放中，暂停语音识别");
            r.stopRecognition();
            shouldAutoRestart = true;
            currentState = ConversationState.SPEAKING;
        }
    }

    /**
     * TTS播放结束后恢复语音识别
     */
    private void resumeRecognitionAfterTts() {
        Log.d(TAG, "TTS播放结束，恢复语音识别==shouldAutoRestart==" + shouldAutoRestart);
        Log.d(TAG, "TTS播放结束，恢复语音识别==isStopping==" + isStopping);
        Log.d(TAG, "TTS播放结束，恢复语音识别==isInitialized==" + isInitialized);
        // If stopTranscription or release ran during playback, isStopping or isInitialized blocks
        // the resume.
        if (shouldAutoRestart && !isStopping && isInitialized) {
            Log.d(TAG, "TTS播放结束，恢复语音识别");
            // 延迟一小段时间再恢复，避免TTS结束和录音开始冲突
            if (mHandler == null) {
                Log.e(TAG, "Handler is null, skip error handling");
                return;
            }
            mHandler.postDelayed(() -> {
                SpeechTranscriberUtil r = recognizer;
                // The checks are repeated after the 500 ms wait; for example, TTS that starts
                // again 200 ms after ending sets isTtsPlaying, and this restart is skipped.
                if (r != null && !isStopping && isInitialized && !isTtsPlaying) {
                    r.startRecognition();
                    currentState = ConversationState.LISTENING;
                    lastSpeechTime = System.currentTimeMillis();
                    shouldAutoRestart = false;
                }
            }, 500); // 延迟500ms
        }
    }

    public void initialize(SpeechTranscriberUtil.RecognitionListener listener) {
        // A second call is ignored, so the first listener stays in place; after release clears the
        // flag, a new recognizer can be built.
        if (isInitialized) return;

        recognizer = new SpeechTranscriberUtil(context);
        recognizer.setAuthInfo(sharedAppKey, "", "", sharedAccessKey, sharedAccessKeySecret, sharedUrl);
        recognizer.setRecognizeParams(true, 16000, "pcm", false);

        // 包装监听器
        SpeechTranscriberUtil.RecognitionListener wrappedListener =
                new SpeechTranscriberUtil.RecognitionListener() {
                    // Each callback updates state on the thread it arrives on and then hands the
                    // user's listener call to the main thread.
                    @Override
                    public void onStart(String taskId) {
                        currentState = ConversationState.LISTENING;
                        isStopping = false;
                        runOnUiThread(() -> listener.onStart(taskId));
                    }

                    @Override
                    public void onResult(String result) {
                        // The 300 ms restart below does not set LISTENING itself; the state
                        // changes back only when onStart arrives or a direct start path sets it.
                        currentState = ConversationState.PROCESSING;
                        runOnUiThread(() -> listener.onResult(result));

                        // 一句识别完成，自动重启识别
                        if (recognizer != null && !isStopping && !isTtsPlaying) {
                            // 确保Handler不为null
                            if (mHandler == null) {
                                Log.e(TAG, "==log==Handler is null, skip error handling");
                                return;
                            }
                            mHandler.postDelayed(() -> {
                                SpeechTranscriberUtil r = recognizer;
                                if (r != null && !isStopping && isInitialized && !isTtsPlaying) {
                                    r.startRecognition();
                                }
                            }, 300);
                        }
                    }

                    @Override
                    public void onPartialResult(String partial) {
                        lastSpeechTime = System.currentTimeMillis();
                        runOnUiThread(() -> listener.onPartialResult(partial));
                    }

                    @Override
                    public void onSentenceBegin() {
                        runOnUiThread(() -> listener.onSentenceBegin());
                    }

                    @Override
                    public void onSentenceEnd(String result) {
                        runOnUiThread(() -> listener.onSentenceEnd(result));
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Log.e(TAG, "onError==" + errorCode+", "+errorMsg);
                        switch (errorCode) {
                            // isReconnecting makes repeated errors of this code within the
                            // one-second window schedule a single restart; the flag is cleared
                            // after the delayed task runs, whether or not it restarted.
                            case 40000000:
                                // 需要重连
                                if (!isReconnecting) {
                                    isReconnecting = true;
                                    // 延迟重连，避免立即重连
                                    if (mHandler == null) {
                                        Log.e(TAG, "==log==Handler is null, skip error handling");
                                        return;
                                    }
                                    mHandler.postDelayed(() -> {
                                        SpeechTranscriberUtil r = recognizer;
                                        if (r != null && !isStopping && isInitialized && !isTtsPlaying) {
                                            r.startRecognition();
                                        }
                                        isReconnecting = false;
                                    }, 1000); // 延迟1秒重连
                                }
                                break;

                            // A silence timeout restarts after 300 ms like a finished sentence,
                            // and leaves the state as it was.
                            case 41010105: // SILENT_SPEECH
                                // 静音超时，稍后自动重启识别
                                if (!isStopping && !isTtsPlaying) {
                                    if (mHandler == null) {
                                        Log.e(TAG, "==log==Handler is null, skip error handling");
                                        return;
                                    }
                                    mHandler.postDelayed(() -> {
                                        SpeechTranscriberUtil r = recognizer;
                                        if (r != null && !isStopping && isInitialized && !isTtsPlaying) { // 再次检查TTS状态
                                            r.startRecognition();
                                            Log.d(TAG, "Auto-recovered from SILENT_SPEECH timeout");
                                        }
                                    }, 300);
                                }
                                break;

                            // Any other error code gets no restart and marks the manager IDLE; the
                            // caller must call startTranscription again.
                            default:
                                currentState = ConversationState.IDLE;
                        }
                        // Each error path that does not return early still reaches the user's
                        // onError, including the two that schedule a restart.
                        runOnUiThread(() -> listener.onError(errorCode, errorMsg));
                    }

                    @Override
                    public void onCompleted() {
                        runOnUiThread(() -> listener.onCompleted());
                    }
                };

        // isInitialized is set only after the recognizer's own initialize returns, so an exception
        // there leaves the manager uninitialized and a later call can retry.
        recognizer.initialize(wrappedListener);
        isInitialized = true;
    }

    public void startTranscription() {
        // The early check avoids posting when TTS is already playing; the check is repeated inside
        // the task because TTS may start before the task runs.
        if (recognizer == null || isTtsPlaying) return;

        // Cleared right away on the caller's thread so restarts that are already scheduled are
        // allowed to run.
        isStopping = false;
        if (mHandler == null) {
            Log.e(TAG, "==log==Handler is null, skip error handling");
            return;
        }
        mHandler.post(()->{
            SpeechTranscriberUtil r = recognizer;
            if (r == null || isTtsPlaying) return;
            r.startRecognition();
            currentState = ConversationState.LISTENING;
            lastSpeechTime = System.currentTimeMillis();
            shouldAutoRestart = false;
        });


    }

    public void stopTranscription() {
        Log.d(TAG, "TTS播放==stopTranscription==");
        // Both flags change at once on the caller's thread, so any delayed restart already queued
        // sees isStopping and does nothing, even before the stop task runs.
        shouldAutoRestart = false;
        isStopping = true;

        if (recognizer != null) {
            if (mHandler == null) {
                Log.e(TAG, "==log==Handler is null, skip error handling");
                return;
            }
            mHandler.post(()->{
                SpeechTranscriberUtil r = recognizer;
                if (r != null) r.stopRecognition();
                currentState = ConversationState.IDLE;
            });
        }

    }






    /**
     * Flags are set before the queue is cleared, so a task already running on the handler thread
     * sees them and does not restart; removeCallbacksAndMessages then drops every pending restart
     * and reconnect.
     */
    public void release() {
        isStopping = true;
        isInitialized = false;
        shouldAutoRestart = false;
        // 清理Handler消息
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (recognizer != null) {
            try {
                // If this throws, the reference is not nulled, but the handler thread is still
                // shut down below.
                recognizer.release(); // 调用底层SDK的释放方法
                recognizer = null;
                Log.d(TAG, "Recognizer 释放完成");
            } catch (Exception e) {
                Log.e(TAG, "释放 Recognizer 异常: " + e.getMessage());
            }
        }

        // 释放Handler线程
        if (mHandlerThread != null) {
            // quitSafely lets messages that are already due finish first; with mHandler now null,
            // later calls to setTtsPlaying, startTranscription or stopTranscription log an error
            // and return.
            mHandlerThread.quitSafely();
            mHandlerThread = null;
            mHandler = null;
        }
        currentState = ConversationState.IDLE;
    }

    // 检查是否初始化
    public boolean isInitialized() { return isInitialized; }

    // 检查当前状态
    public ConversationState getCurrentState() { return currentState; }
    // 检查TTS是否正在播放
    public boolean isTtsPlaying() { return isTtsPlaying; }

    // 在UI线程执行
    private void runOnUiThread(Runnable runnable) {
        // A new main-looper Handler per call is enough because posts to one looper run in order,
        // so callbacks reach the listener in the order they arrived.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

}
