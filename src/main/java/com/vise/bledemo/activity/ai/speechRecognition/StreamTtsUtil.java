/*
 * Wraps a streaming text-to-speech engine from the NativeNui library. It builds a credential
 * ticket and synthesis parameters as JSON, starts engine sessions and feeds text into them. The
 * engine's audio goes to an AudioPlayer4 and, optionally, to a file in the external cache debug
 * directory. Callers must call initialize first, which itself starts a session; startStreaming
 * restarts a session, and sendText works only after the engine's started event has stored a task
 * id. Engine events update the shared task id, player and file state and are forwarded to a
 * StreamTtsListener, whose completion callback fires when the player reports playback over rather
 * than when synthesis ends.
 */
package com.vise.bledemo.activity.ai.speechRecognition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeStreamInputTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.vise.bledemo.activity.ai.speechRecognition.token.Auth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes itself as the engine callback, so every session started here reports events, audio chunks
 * and log lines to the three callback methods below.
 */
public class StreamTtsUtil implements INativeStreamInputTtsCallback {
    private static final String TAG = "StreamTtsUtil";
    private Context mContext;
    private NativeNui mNuiInstance;
    private AudioPlayer4 mAudioPlayer;

    /**
     * Set only when the startStreamInputTts call in initialize returns 0, and cleared only by
     * release; most public methods return early while it is false.
     */
    private boolean mInitialized = false;
    /**
     * Empty until the engine's synthesis-started event stores its task id, and emptied again by
     * cancelStreaming; sendText refuses to send while it is empty.
     */
    private String mCurrentTaskId = "";

    /**
     * Non-null only between prepareAudioFile (when mSaveAudio is set) and the next closeAudioFile;
     * while set, the data callback writes every audio chunk to it.
     */
    private OutputStream mAudioOutputStream = null;
    private String mAudioSavePath = "";
    private boolean mSaveAudio = false;
    /**
     * Reset on each started event and cleared by the first non-empty chunk; it only drives a log
     * line.
     */
    private boolean mIsFirstData = true;

    // 初始化参数
    private String mAppKey = "";
    private String mToken = "";
    private String mStsToken = "";
    private String mAccessKey = "";
    private String mAccessKeySecret = "";
    /**
     * Replaced by initialize only when a non-empty url is passed, and copied into the ticket under
     * the url key.
     */
    private String mUrl = "wss://nls-gateway.cn-shanghai.aliyuncs.com/ws/v1";

    // 语音合成参数
    private String mVoice = "zhitian_emo";  // 默认语音
    /**
     * Also decides whether audio reaches the player, since only pcm and wav chunks are handed to
     * it, and it becomes the extension of a saved file.
     */
    private String mFormat = "pcm";          // 默认格式
    private int mSampleRate = 16000;         // 默认采样率
    private int mVolume = 50;                // 默认音量
    private int mSpeechRate = 0;             // 默认语速
    private int mPitchRate = 0;              // 默认音调

    /**
     * The engine is only constructed here in stream-input mode; no session exists until
     * initialize.
     */
    public StreamTtsUtil(Context context) {
        this.mContext = context;
        this.mNuiInstance = new NativeNui(Constants.ModeType.MODE_STREAM_INPUT_TTS);

        // 初始化音频播放器
        this.mAudioPlayer = new AudioPlayer4(new AudioPlayerCallback2() {
            @Override
            public void playStart() {
                Log.i(TAG, "Audio playback started");
            }

            @Override
            public void playOver() {
                Log.i(TAG, "Audio playback completed");
                // This is the only place onSynthesisComplete is raised, so listeners hear
                // completion when the player finishes, not at the engine's completion event.
                if (mListener != null) {
                    mListener.onSynthesisComplete();
                }
            }

            @Override
            public void playSoundLevel(int db) {
            }
        });
    }

    public interface StreamTtsListener {
        void onSynthesisStart(String taskId);

        void onSentenceBegin(String subtitle);

        void onSentenceEnd(String subtitle);

        void onSynthesisComplete();

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Assigned by initialize; every callback checks it for null before use.
     */
    private StreamTtsListener mListener;

    /**
     * 设置语音合成参数
     *
     * @param voice       语音类型，如 "zhitian_emo"
     * @param format      音频格式，如 "pcm", "wav"
     * @param sampleRate  采样率，如 16000
     * @param volume      音量
     * @param speechRate  语速
     * @param pitchRate   音调
     * @param saveAudio   是否保存音频
     */
    public void setSynthesisParams(String voice, String format, int sampleRate,
                                   int volume, int speechRate, int pitchRate,
                                   boolean saveAudio) {
        // Values are only stored. They reach the engine the next time generateParameters runs, in
        // startStreaming or asyncPlayText; mSaveAudio matters only to the next startStreaming.
        this.mVoice = voice;
        this.mFormat = format;
        this.mSampleRate = sampleRate;
        this.mVolume = volume;
        this.mSpeechRate = speechRate;
        this.mPitchRate = pitchRate;
        this.mSaveAudio = saveAudio;
    }

    /**
     * 初始化流式合成
     */
    public boolean initialize(String appKey, String token, String accessKey,
                              String accessKeySecret, String stsToken, String url,
                              StreamTtsListener listener) {
        // A second call returns true without storing the new credentials, url or listener; call
        // release first to apply them.
        if (mInitialized) {
            return true;
        }

        mAppKey = appKey;
        mToken = token;
        mStsToken = stsToken;
        mAccessKey = accessKey;
        mAccessKeySecret = accessKeySecret;
        if (url != null && !url.isEmpty()) {
            mUrl = url;
        }

        mListener = listener;

        // 创建调试目录
        String debugPath = mContext.getExternalCacheDir().getAbsolutePath() + "/debug";
        createDir(debugPath);

        // 初始化内核 - 关键点：使用 StartStreamInputTts 初始化引擎
        String ticket = generateTicket();
        String parameters = generateParameters();
        String debugDir = "";

        // Starting a session here is what marks the object usable; a non-zero return leaves
        // mInitialized false, so a later call retries from the start.
        int ret = mNuiInstance.startStreamInputTts(StreamTtsUtil.this,
                ticket, parameters, debugDir,
                Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO),
                false);

        if (ret != 0) {
            Log.e(TAG, "TTS initialization failed with error code: " + ret);
            return false;
        }

        mInitialized = true;
        return true;
    }

    /**
     * 开始流式合成（发送数据前调用）
     */
    public void startStreaming() {
        if (!mInitialized) {
            Log.e(TAG, "StreamTTS not initialized");
            return;
        }

        // 准备音频保存（如果需要）
        prepareAudioFile();

        // 开始合成
        String ticket = generateTicket();
        String parameters = generateParameters();
        String debugDir = "";

        // Any session still running, such as the one started by initialize, is cancelled first.
        // Then the engine is started again with a freshly built ticket and parameters. On failure
        // mCurrentTaskId is left as it was, and the listener gets the engine's code.
        mNuiInstance.cancelStreamInputTts();
        int ret = mNuiInstance.startStreamInputTts(StreamTtsUtil.this,
                ticket, parameters, debugDir,
                Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO),
                false);

        if (ret != 0) {
            Log.e(TAG, "Start stream TTS failed with error code: " + ret);
            if (mListener != null) {
                mListener.onError(ret, "Start synthesis failed");
            }
        }
    }

    /**
     * 发送文本进行合成
     *
     * @param text 要合成的文本
     */
    public void sendText(String text) {
        // Both checks matter: after initialize the task id stays empty until the engine reports a
        // session started, and after cancelStreaming it is empty until a new session starts.
        if (!mInitialized || mCurrentTaskId.isEmpty()) {
            Log.e(TAG, "StreamTTS not ready");
            return;
        }

        // Null or empty text is dropped silently, with no error sent to the listener.
        if (text == null || text.isEmpty()) {
            return;
        }

        int ret = mNuiInstance.sendStreamInputTts(text);
        if (ret != 0) {
            Log.e(TAG, "Send text failed with error code: " + ret);
            if (mListener != null) {
                mListener.onError(ret, "Send text failed");
            }
        }
    }

    /**
     * 一句话文本转语音（异步，自带播放器）
     *
     * @param text 要合成的一句话文本
     */
    public void asyncPlayText(String text) {
        if (!mInitialized) {
            Log.e(TAG, "StreamTTS not initialized");
            return;
        }

        String ticket = generateTicket();
        String parameters = generateParameters();
        String debugDir = "";

        // Hands the whole text to the engine in one call without going through startStreaming, so
        // no audio file is prepared and the task id changes only when the started event arrives.
        int ret = mNuiInstance.asyncPlayStreamInputTts(this, ticket, parameters,
                text, debugDir, Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO), false);

        if (ret != 0) {
            Log.e(TAG, "Async play failed with error code: " + ret);
            if (mListener != null) {
                mListener.onError(ret, "Async play failed");
            }
        }
    }

    /**
     * 停止发送数据，等待剩余音频播放完成
     */
    public void stopStreaming() {
        Log.e(TAG, "停止合成（等待完成）");
        if (!mInitialized) {
            return;
        }

        // The player's input is marked finished before the engine is stopped, so audio already
        // buffered can still play out.
        mAudioPlayer.isFinishSend(true);

        int ret = mNuiInstance.stopStreamInputTts();
        if (ret != 0) {
            Log.e(TAG, "Stop streaming failed with error code: " + ret);
        }

        // The file is closed now, so chunks the engine delivers after the stop are still played
        // but no longer saved.
        closeAudioFile();

    }

    /**
     * Same steps as stopStreaming, except that the player's stop is called after the engine stop
     * instead of marking its input finished.
     */
    public void stopStreaming2() {
        Log.e(TAG, "停止合成（等待完成）");
        if (!mInitialized) {
            return;
        }

         int ret = mNuiInstance.stopStreamInputTts();
        if (ret != 0) {
            Log.e(TAG, "Stop streaming failed with error code: " + ret);
        }
        mAudioPlayer.stop();
        closeAudioFile();

    }

    /**
     * 取消合成，立即停止所有音频
     */
    public void cancelStreaming() {
        if (!mInitialized) {
            return;
        }

        // Unlike the stop methods this also clears mCurrentTaskId, so sendText stays blocked until
        // a new session reports started.
        int ret = mNuiInstance.cancelStreamInputTts();
        if (ret != 0) {
            Log.e(TAG, "Cancel streaming failed with error code: " + ret);
        }

        mAudioPlayer.stop();
        closeAudioFile();
        mCurrentTaskId = "";
    }

    /**
     * 释放资源
     */
    public void release() {
        // Cancels before clearing the flag, because cancelStreaming does nothing once mInitialized
        // is false.
        cancelStreaming();
        mInitialized = false;
    }

    // ------------------------------回调函数------------
    @Override

    public void onStreamInputTtsEventCallback(INativeStreamInputTtsCallback.StreamInputTtsEvent event,
                                              String taskId, String ttsVersion,
                                              int retCode, String taskMsg,
                                              String timestamp, String subtitle) {
        Log.i(TAG, "TTS event: " + event + ", taskId: " + taskId);
        // Events without a case here are only logged by the line above.
        switch (event) {
            case STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED: {
                // Storing the id here is what unblocks sendText.
                mCurrentTaskId = taskId;
                mIsFirstData = true;

                // 开始播放
                mAudioPlayer.play();

                if (mListener != null) {
                    mListener.onSynthesisStart(taskId);
                }
            }
            break;
            case STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN: {
                if (mListener != null && subtitle != null) {
                    mListener.onSentenceBegin(subtitle);
                }
            }
            break;
            case STREAM_INPUT_TTS_EVENT_SENTENCE_END: {
                if (mListener != null && subtitle != null) {
                    mListener.onSentenceEnd(subtitle);
                }
            }
            break;
            // The finish flag is posted 500 ms later on the main thread while the file is closed
            // at once; the player's playOver later raises onSynthesisComplete.
            case STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE: {
                //收到全部音频数据自动播放完毕
                Log.i(TAG, "=log====停止播放停止1111播放停止播放==== " + event + ", taskId: " + taskId);

                // 延迟通知播放器数据发送完毕
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    mAudioPlayer.isFinishSend(true);
                }, 500);
                // 关闭音频文件
                closeAudioFile();
            }
            break;
            // Unlike completion, the player is marked finished at once, and the listener receives
            // the engine's retCode and taskMsg through onError.
            case STREAM_INPUT_TTS_EVENT_TASK_FAILED: {
                Log.i(TAG, "=log====停止播放停止2222播放停止播放==== " + event + ", taskId: " + taskId);
                //这里已经停止合成，强制播放停止播放
                mAudioPlayer.isFinishSend(true);
                // 特殊处理连接超时错误码
                if (retCode == 40000004) {
                    Log.w(TAG, "连接超时，尝试播放剩余缓冲数据");
                }
                // 关闭音频文件
                closeAudioFile();

                if (mListener != null) {
                    mListener.onError(retCode, taskMsg);
                }
            }
            break;
        }
    }

    @Override
    public void onStreamInputTtsDataCallback(byte[] data) {
        // Null or empty chunks are ignored entirely.
        if (data != null && data.length > 0) {
            if (mIsFirstData) {
                mIsFirstData = false;
                Log.i(TAG, "Received first audio data");
            }

            // 将音频数据写入播放器
            if (mFormat.equals("pcm") || mFormat.equals("wav")) {
                // Chunks in other formats are not played but are still written to the file if one
                // is open.
                mAudioPlayer.setAudioData(data);
            }

            // 同时写入文件（如果需要保存）
            if (mAudioOutputStream != null) {
                try {
                    // A failed write is only logged; the stream stays open and the next chunk is
                    // tried again.
                    mAudioOutputStream.write(data);
                } catch (IOException e) {
                    Log.e(TAG, "Failed to save audio data", e);
                }
            }
        }
    }

    @Override
    public void onStreamInputTtsLogTrackCallback(Constants.LogLevel level, String log) {
        Log.i(TAG, "TTS log[" + level + "]: " + log);
    }

    // 辅助方法
    private String generateTicket() {
        // The default method is a server-fetched token. With an app key plus an access key and
        // secret it switches to client access, or STS access when mStsToken is set, and a
        // non-empty mToken overrides both. Example: appKey, accessKey and secret set with token
        // and stsToken empty gives GET_ACCESS_IN_CLIENT; adding a token gives GET_TOKEN_IN_CLIENT.
        try {
            Auth.GetTicketMethod method = Auth.GetTicketMethod.GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES;

            if (!TextUtils.isEmpty(mAppKey)) {
                if (!TextUtils.isEmpty(mAccessKey) && !TextUtils.isEmpty(mAccessKeySecret)) {
                    if (TextUtils.isEmpty(mStsToken)) {
                        method = Auth.GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES;
                    } else {
                        method = Auth.GetTicketMethod.GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES;
                    }
                }

                if (!TextUtils.isEmpty(mToken)) {
                    method = Auth.GetTicketMethod.GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES;
                }
            }

            Log.i(TAG, "Using auth method: " + method);
            JSONObject object = Auth.getTicket(method);

            // Returns an empty string when neither key is present, and every caller still passes
            // that empty ticket to the engine.
            if (!object.containsKey("token") && !object.containsKey("sts_token")) {
                Log.e(TAG, "Cannot get token or sts_token");
                return "";
            }

            object.put("url", mUrl);
            object.put("debug_path", mContext.getExternalCacheDir().getAbsolutePath() + "/debug");
            // 50 * 1024 * 1024 = 52,428,800 bytes.
            object.put("max_log_file_size", 50 * 1024 * 1024);
            object.put("heartbeat_interval", "5000");
            object.put("idle_timeout", "30000");
            object.put("enable_reconnect", true);
            object.put("max_reconnect_time", 3);
            object.put("keep_alive_timeout", 300);
            object.put("log_track_level", String.valueOf(Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO)));

            return object.toString();
        } catch (JSONException e) {
            Log.e(TAG, "Failed to generate ticket", e);
            return "";
        }
    }

    /**
     * 生成合成参数
     */
    private String generateParameters() {
        // Rebuilt from the current fields on every call, so the latest setSynthesisParams values
        // are sent; enable_subtitle is always true.
        JSONObject params = new JSONObject();
        try {
            params.put("voice", mVoice);
            params.put("enable_subtitle", true);
            params.put("format", mFormat);
            params.put("sample_rate", mSampleRate);
            params.put("volume", mVolume);
            params.put("speech_rate", mSpeechRate);
            params.put("pitch_rate", mPitchRate);
        } catch (Exception e) {
            // On failure the partly filled object is still returned as a string.
            Log.e(TAG, "Failed to generate parameters", e);
        }
        return params.toString();
    }

    private void prepareAudioFile() {
        // Closing first finishes any file left open by an earlier session before a new one is
        // opened.
        closeAudioFile();

        if (mSaveAudio) {
            try {
                String debugPath = mContext.getExternalCacheDir().getAbsolutePath() + "/debug";
                createDir(debugPath);
                // The name is tts_ plus the current milliseconds, with the format as the
                // extension, such as tts_<millis>.pcm.
                mAudioSavePath = debugPath + "/tts_" + System.currentTimeMillis() + "." + mFormat;
                mAudioOutputStream = new FileOutputStream(mAudioSavePath);
                Log.i(TAG, "Prepared to save audio to: " + mAudioSavePath);
            } catch (IOException e) {
                Log.e(TAG, "Failed to create audio file", e);
                // Both fields are cleared so that the data callback skips writing.
                mAudioOutputStream = null;
                mAudioSavePath = "";
            }
        }
    }

    private void closeAudioFile() {
        if (mAudioOutputStream != null) {
            try {
                mAudioOutputStream.close();
                Log.i(TAG, "Audio file saved: " + mAudioSavePath);
            } catch (IOException e) {
                Log.e(TAG, "Failed to close audio file", e);
            } finally {
                // Nulling in finally keeps a failed close from being retried and makes repeated
                // calls do nothing; mAudioSavePath keeps the last name.
                mAudioOutputStream = null;
            }
        }
    }

    private void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // A failed mkdirs is only logged; callers carry on, and a later file open in that
            // folder fails and is logged there.
            if (!dir.mkdirs()) {
                Log.e(TAG, "Failed to create directory: " + path);
            }
        }
    }
}
