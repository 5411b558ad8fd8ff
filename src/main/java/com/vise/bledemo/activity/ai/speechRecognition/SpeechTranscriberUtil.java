/*
 * Wraps a native speech engine for real-time transcription: it collects credentials and
 * recognition settings, initializes the engine, starts and stops a dialog, and passes the engine's
 * events on to a caller-supplied listener. Engine calls such as initialize, setParams,
 * startDialog, stopDialog and release are posted to one background handler thread, so they run in
 * the order they were posted. The engine drives audio capture through callbacks. An open audio
 * state creates and starts an AudioRecord, and each later data request reads from it, optionally
 * also appending the bytes to a per-task PCM file. Set credentials before initialize, and call
 * startRecognition only after initialize has reported completion.
 */
package com.vise.bledemo.activity.ai.speechRecognition;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.AsrResult;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeNuiCallback;
import com.alibaba.idst.nui.KwsResult;
import com.alibaba.idst.nui.NativeNui;
import com.vise.bledemo.activity.ai.speechRecognition.token.Auth;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Passes itself to the engine at initialize, so every engine event and audio request comes back
 * through the interface methods below.
 */
public class SpeechTranscriberUtil implements INativeNuiCallback {
    private static final String TAG = "SpeechTranscriber=1log=";
    private static final int SAMPLE_RATE = 16000; // 采样率
    /**
     * At 16 kHz, 16-bit mono, 640 bytes is 320 samples (20 ms); it only sets a floor on the
     * recorder buffer of 640 * 4 = 2560 bytes.
     */
    private static final int WAVE_FRAME_SIZE = 640; // 每次读取音频数据大小

    private Context mContext; // 上下文
    private NativeNui nuiInstance; // NativeNui实例
    /**
     * Single worker thread; tasks posted through mHandler run one at a time in posting order,
     * which is what keeps stop before release.
     */
    private HandlerThread mHandlerThread; // 处理线程
    private Handler mHandler; // 处理线程的Handler
    /**
     * Created lazily by initAudioRecorder and discarded on a close or pause audio state or in
     * release(), so each open state can build a fresh one.
     */
    private AudioRecord mAudioRecorder; // 音频录制器

    // 鉴权参数
    private String mAppKey = "";
    /**
     * An empty value means the credential was not supplied; genInitParams forwards only non-empty
     * ones to Auth, except the STS token.
     */
    private String mToken = "";
    private String mStsToken = "";
    private String mAccessKey = "";
    private String mAccessKeySecret = "";
    private String mUrl = "";

    // 配置参数
    private boolean mIsInitialized = false;
    /**
     * Set on the worker thread when a stop is posted, cleared by a final result or error event;
     * release() reads it to avoid posting a second stop.
     */
    private boolean mIsStopping = false;
    private RecognitionListener mListener;
    /**
     * Filled from the dialog event's header; until it is non-empty, saved audio is held in
     * mTmpAudioQueue because the file name needs it.
     */
    private String mCurrentTaskId = "";

    // 录音相关
    private LinkedBlockingQueue<byte[]> mTmpAudioQueue = new LinkedBlockingQueue<>();
    private String mRecordingAudioFilePath = "";
    private OutputStream mRecordingAudioFile = null;

    // 识别参数
    private boolean mSaveAudio = false;
    private boolean mEnableVad = true;
    /**
     * Used both in the engine config and for the AudioRecord, so the captured rate matches what
     * the engine is told.
     */
    private int mSampleRate = SAMPLE_RATE;
    private String mFormat = "pcm"; // 音频编码格式

    /**
     * In this class onCompleted is called only when initialize succeeds, not when a dialog ends.
     */
    public interface RecognitionListener {
        void onStart(String taskId);
        void onPartialResult(String result);
        void onSentenceBegin();
        void onSentenceEnd(String result);
        void onResult(String result); // 最终结果
        void onError(int errorCode, String errorMessage);
        void onCompleted();
    }

    public SpeechTranscriberUtil(Context context) {
        // Keeps the application context, so the instance holds no reference to the caller's
        // Activity.
        mContext = context.getApplicationContext();
        nuiInstance = new NativeNui();
        mHandlerThread = new HandlerThread("realtime_speech_process_thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    // 设置鉴权信息
    public void setAuthInfo(String appKey, String token, String stsToken,
                            String accessKey, String accessKeySecret, String url) {
        this.mAppKey = appKey;
        this.mToken = token;
        this.mStsToken = stsToken;
        this.mAccessKey = accessKey;
        this.mAccessKeySecret = accessKeySecret;
        this.mUrl = url;
    }

    // 设置识别参数
    public void setRecognizeParams(boolean enableVad, int sampleRate, String format, boolean saveAudio) {
        this.mEnableVad = enableVad;
        this.mSampleRate = sampleRate;
        this.mFormat = format;
        this.mSaveAudio = saveAudio;
    }

    // 初始化SDK
    public void initialize(final RecognitionListener listener) {
        // Stored before the post so startRecognition can report errors through it even while
        // initialization is still pending.
        this.mListener = listener;
        mHandler.post(() -> {
            String debugPath = mContext.getExternalCacheDir().getAbsolutePath() + "/debug";
            // Runs on the worker thread; genInitParams returns an empty string when no token could
            // be obtained, and that string is still passed here.
            int ret = nuiInstance.initialize(
                    this,
                    genInitParams("", debugPath),
                    Constants.LogLevel.LOG_LEVEL_DEBUG,
                    true
            );
            Log.i(TAG, "initialize result = " + ret);
            // mIsInitialized is set only here on the worker thread, so a startRecognition call
            // made before onCompleted fires is rejected as not initialized.
            if (ret == 0) {
                mIsInitialized = true;
                if (listener != null) {
                    listener.onCompleted();
                }
            } else {
                String msg = getErrorMsg(ret, "init");
                Log.e(TAG, msg);
                if (listener != null) {
                    listener.onError(ret, msg);
                }
            }
        });
    }

    // 开始实时语音识别
    public void startRecognition() {
        Log.e(TAG, "====开始实时语音识别====");

        // 检查录音权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "录音权限未授予");
            if (mListener != null) {
                mListener.onError(-1, "请授予录音权限");
            }
            return; // 终止方法执行
        }

        if (!mIsInitialized) {
            Log.e(TAG, "SDK not initialized");
            if (mListener != null) {
                mListener.onError(-1, "SDK not initialized");
            }
            return;
        }

        if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "No RECORD_AUDIO permission");
            if (mListener != null) {
                mListener.onError(-1, "No RECORD_AUDIO permission");
            }
            return;
        }

        // setParams must precede startDialog so this dialog uses the current sample rate, format
        // and VAD settings.
        mHandler.post(() -> {
            String params = genParams();
            Log.i(TAG, "set params: " + params);
            nuiInstance.setParams(params);

            // 使用P2T模式启动对话
            int ret = nuiInstance.startDialog(
                    Constants.VadMode.TYPE_P2T,
                    genDialogParams()
            );
            Log.i(TAG, "start recognition result: " + ret);

            // A nonzero start code reaches the listener as e.g. "Error 5 occurred during start";
            // no flag is changed.
            if (ret != 0) {
                String msg = getErrorMsg(ret, "start");
                Log.e(TAG, msg);
                if (mListener != null) {
                    mListener.onError(ret, msg);
                }
            }
        });
    }

    // 停止语音识别
    public void stopRecognition() {
        // Nothing is posted if the engine never initialized, so mIsStopping stays false.
        if (!mIsInitialized) return;

        mHandler.post(() -> {
            mIsStopping = true;
            int ret = nuiInstance.stopDialog();
            Log.i(TAG, "stop recognition result: " + ret);
        });
    }

    // 释放资源
    public void release() {
        // When a stop is posted here, it lands on the same handler as the release task below and
        // therefore runs first.
        if (mIsInitialized && !mIsStopping) {
            stopRecognition();
        }

        // 清理音频录制器
        if (mAudioRecorder != null) {
            try {
                if (mAudioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    mAudioRecorder.stop();
                }
                mAudioRecorder.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "AudioRecord release error: " + e.getMessage());
            } finally {
                mAudioRecorder = null;
            }
        }

        // 释放NUI SDK
        if (nuiInstance != null) {
            // Released on the worker thread, after any stop already posted there has run.
            mHandler.post(() -> nuiInstance.release());
        }

        // 清理线程
        if (mHandlerThread != null) {
            // quitSafely lets the already-posted stop and release tasks run before the looper
            // exits; after this the instance cannot be reused, since later posts go nowhere.
            mHandlerThread.quitSafely();
        }

        // 关闭文件
        closeAudioFile();
    }

    // 生成初始化参数
    private String genInitParams(String resPath, String debugPath) {
        // Builds the JSON string handed to the engine's initialize: a ticket from Auth merged with
        // fixed connection and debug keys; returns an empty string on any failure.
        String str = "";
        try {
            JSONObject fixedParams = new JSONObject();
            // 设定默认鉴权方式
            Auth.GetTicketMethod method = Auth.GetTicketMethod.GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES;

            // 将已设置的鉴权信息传给 Auth
            if (!mAppKey.isEmpty()) {
                Auth.setAppKey(mAppKey);
            }
            if (!mToken.isEmpty()) {
                Auth.setToken(mToken);
            }
            if (!mAccessKey.isEmpty()) {
                Auth.setAccessKey(mAccessKey);
            }
            if (!mAccessKeySecret.isEmpty()) {
                Auth.setAccessKeySecret(mAccessKeySecret);
            }

            // Unlike the other credentials, the STS token is passed even when empty.
            Auth.setStsToken(mStsToken);

            // 有 app_key 时按已提供的凭据选择鉴权方式，token 优先
            if (!mAppKey.isEmpty()) {
                if (!mAccessKey.isEmpty() && !mAccessKeySecret.isEmpty()) {
                    if (mStsToken.isEmpty()) {
                        method = Auth.GetTicketMethod.GET_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES;
                    } else {
                        method = Auth.GetTicketMethod.GET_STS_ACCESS_IN_CLIENT_FOR_ONLINE_FEATURES;
                    }
                }
                if (!mToken.isEmpty()) {
                    method = Auth.GetTicketMethod.GET_TOKEN_IN_CLIENT_FOR_ONLINE_FEATURES;
                }
            }

            JSONObject object = Auth.getTicket(method);

            if (!object.containsKey("token")) {
                // 没有拿到 token，在线功能无法使用
                Log.e(TAG,"Cannot get token !!!");
                return "";
            } else {
                // The ticket's keys are copied first, so any same-named key put afterwards
                // overwrites the ticket's value.
                fixedParams.putAll(object);
            }
            fixedParams.put("device_id", "empty_device_id");
            // The built-in endpoint is used only when no URL was set through setAuthInfo.
            fixedParams.put("url", mUrl.isEmpty() ? "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1" : mUrl);
            fixedParams.put("save_wav", "true");
            fixedParams.put("debug_path", debugPath);
            fixedParams.put("log_track_level", String.valueOf(Constants.LogLevel.toInt(Constants.LogLevel.LOG_LEVEL_INFO)));
            fixedParams.put("service_mode", "4");

            str = fixedParams.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    // 生成识别参数
    private String genParams() {
        // Builds the per-dialog recognition config from the values of setRecognizeParams. Example:
        // VAD on adds voice detection with start and end silence limits of 30000 and 1600; VAD off
        // sends only enable_voice_detection false.
        String params = "";
        try {
            JSONObject nls_config = new JSONObject();
            // 基本配置
            nls_config.put("enable_intermediate_result", true);
            nls_config.put("enable_punctuation_prediction", true);
            nls_config.put("sample_rate", mSampleRate);
            nls_config.put("sr_format", mFormat);

            // 语义断句配置
            nls_config.put("enable_sentence_detection", true);
            nls_config.put("max_sentence_silence", 1000);

            // VAD配置
            if (mEnableVad) {
                nls_config.put("enable_voice_detection", true);
                nls_config.put("max_start_silence", 30000);
                nls_config.put("max_end_silence", 1600);
            } else {
                nls_config.put("enable_voice_detection", false);
            }

            JSONObject parameters = new JSONObject();
            parameters.put("nls_config",  nls_config);
            parameters.put("service_type", 0);

            params = parameters.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // 生成对话参数
    private String genDialogParams() {
        String params = "";
        try {
            JSONObject dialog_param = new JSONObject();
            // The returned object replaces the empty one, so whatever Auth adds is all the dialog
            // params contain.
            dialog_param = Auth.refreshTokenIfNeed(dialog_param, 300L);
            params = dialog_param.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    // 获取错误信息
    private String getErrorMsg(int errorCode, String what) {
        // getErrorMsg(3, "init") yields "Error 3 occurred during init".
        return "Error " + errorCode + " occurred during " + what;
    }

    // 关闭音频文件
    private void closeAudioFile() {
        // Nulling the stream after close makes repeat calls harmless and lets the next save open a
        // fresh file.
        try {
            if (mRecordingAudioFile != null) {
                mRecordingAudioFile.close();
                mRecordingAudioFile = null;
                Log.i(TAG, "Audio saved to " + mRecordingAudioFilePath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // ==================== INativeNuiCallback 接口实现 ====================

    @Override
    public void onNuiEventCallback(Constants.NuiEvent event, final int resultCode,
                                   final int arg2, KwsResult kwsResult, AsrResult asrResult) {
        Log.i(TAG, "event=" + event + " resultCode=" + resultCode);

        // With no listener every event is dropped, including the task id, so saved audio stays
        // queued in memory.
        if (mListener == null) return;

        switch (event) {
            case EVENT_ASR_PARTIAL_RESULT:
                mListener.onPartialResult(asrResult.asrResult);
                break;
            case EVENT_SENTENCE_BEGIN:
                mListener.onSentenceBegin();
                break;
            case EVENT_SENTENCE_END:
                mListener.onSentenceEnd(asrResult.asrResult);
                break;
            case EVENT_ASR_RESULT:
                mListener.onResult(asrResult.asrResult);
                // Clearing the flag on a final result or error lets a later release() post a stop
                // again.
                mIsStopping = false;
                break;
            case EVENT_ASR_ERROR:
                mListener.onError(resultCode, asrResult.asrResult);
                mIsStopping = false;
                break;
            case EVENT_MIC_ERROR:
                mListener.onError(resultCode, "Microphone error");
                mIsStopping = false;
                break;
            case EVENT_DIALOG_EX: {
                // The task id is read from header.task_id of the full response and stored before
                // onStart, so saveAudioData can name the file from then on.
                JSONObject pJsonObject = JSON.parseObject(asrResult.allResponse);
                String task_id = pJsonObject.getJSONObject("header").getString("task_id");
                mCurrentTaskId = task_id;
                mListener.onStart(task_id);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int onNuiNeedAudioData(byte[] buffer, int len) {
        if (mAudioRecorder == null) {
            // Builds the recorder on demand when the open-state callback has not.
            initAudioRecorder();
            // 再次检查，如果依然为null，直接返回错误
            if (mAudioRecorder == null) {
                return -1;
            }
        }
        // 检查初始化状态
        if (mAudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "audio recorder not init");
            return -1;
        }

        int audio_size = mAudioRecorder.read(buffer, 0, len);
        if (audio_size <= 0) {
            Log.e(TAG, "AudioRecord read error: " + audio_size);
            return -1;
        }
        if (mSaveAudio && audio_size > 0) {
            saveAudioData(buffer, audio_size);
        }
        return audio_size;
    }

    @Override
    public void onNuiAudioStateChanged(Constants.AudioState state) {
        switch (state) {
            // STATE_OPEN builds the recorder if absent and starts recording; close or pause
            // releases it and closes the file, so the next open starts with a new recorder.
            case STATE_OPEN:
                initAudioRecorder();
                if (mAudioRecorder != null) {
                    mAudioRecorder.startRecording();
                }
                break;
            case STATE_CLOSE:
            case STATE_PAUSE:
                if (mAudioRecorder != null) {
                    mAudioRecorder.release();
                    mAudioRecorder = null;
                }
                closeAudioFile();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNuiAudioRMSChanged(float val) {
        // 音量变化回调
    }

    @Override
    public void onNuiVprEventCallback(Constants.NuiVprEvent event) {
        // 声纹事件回调
    }

    @Override
    public void onNuiLogTrackCallback(Constants.LogLevel logLevel, String log) {
        // Forwards the engine's own trace lines to logcat.
        Log.i(TAG, "onNuiLogTrackCallback log level:" + logLevel + ", message -> " + log);
    }

    // 初始化音频录制器
    private void initAudioRecorder() {
        // 1. 检查是否已经初始化
        if (mAudioRecorder != null) {
            return; // 已经初始化，直接返回
        }

        // 2. 检查权限
        if (mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return; // 权限不足
        }

        // 3. 计算缓冲区大小
        int bufferSize;
        // Example: if getMinBufferSize returned 1280 the buffer is 2560; a negative error code
        // from it also yields 2560, since max picks the frame floor.
        try {
            // 获取系统推荐的最小缓冲区大小
            int minBufferSize = AudioRecord.getMinBufferSize(
                    mSampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT
            );

            // 缓冲区至少为 4 帧
            final int minUserBufferSize = WAVE_FRAME_SIZE * 4;
            bufferSize = Math.max(minUserBufferSize, minBufferSize);

            // 4. 创建AudioRecord实例
            mAudioRecorder = new AudioRecord(
                    MediaRecorder.AudioSource.VOICE_RECOGNITION, // 语音识别音频源
                    mSampleRate,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize
            );

            // 5. 安全地检查初始化状态
            if (mAudioRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "音频录制器初始化失败");
                mAudioRecorder.release();
                mAudioRecorder = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "初始化音频录制器异常: " + e.getMessage());
            if (mAudioRecorder != null) {
                mAudioRecorder.release();
                mAudioRecorder = null;
            }
        }
    }

    // 保存音频数据
    private void saveAudioData(byte[] buffer, int audio_size) {
        if (mRecordingAudioFile == null) {
            // 还没有 task_id 时先缓存到队列
            if (TextUtils.isEmpty(mCurrentTaskId)) {
                // Copies only the first audio_size bytes so later writes into buffer cannot change
                // the queued chunk.
                mTmpAudioQueue.offer(Arrays.copyOf(buffer, audio_size));
                return;
            }
            try {
                mRecordingAudioFilePath = mContext.getExternalCacheDir().getAbsolutePath() + "/debug/rt_sr_task_id_" +
                        mCurrentTaskId + ".pcm";
                // Opened in append mode under the debug cache folder, so reopening for the same
                // task id continues the same file.
                mRecordingAudioFile = new FileOutputStream(mRecordingAudioFilePath, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // 先将队列中的数据全部写出
            while (mTmpAudioQueue.size() > 0) {
                byte[] cacheBuffer = mTmpAudioQueue.take();
                mRecordingAudioFile.write(cacheBuffer);
            }
            mRecordingAudioFile.write(buffer, 0, audio_size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
