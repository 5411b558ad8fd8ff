/*
 * Every call passes straight to the single SpeechTranscriberUtil made in the constructor, so
 * configuration, initialize, start, stop and release follow whatever order that class needs.
 * initialize wraps the given listener in the transcriber's wider listener, forwarding five events
 * and dropping the sentence begin and end ones.
 */
package com.vise.bledemo.activity.ai.speechRecognition;

import android.content.Context;

/**
 * Hold-to-talk recognition of the AI chat: one utterance from startRecognition to
 * stopRecognition. It runs on SpeechTranscriberUtil and passes on the events the chat uses; the
 * results are the service's JSON ({"header":{...},"payload":{"result":"..."}}).
 */
public class SpeechRecognizerUtil {
    private final SpeechTranscriberUtil mTranscriber;

    public interface RecognitionListener {
        void onStart(String taskId);

        void onResult(String result); // 最终结果

        void onPartialResult(String result); // 中间结果

        void onError(int code, String message);

        void onCompleted(); // 初始化完成
    }

    public SpeechRecognizerUtil(Context context) {
        mTranscriber = new SpeechTranscriberUtil(context);
    }

    // 设置鉴权信息
    public void setAuthInfo(String appKey, String token, String stsToken,
                            String accessKey, String accessKeySecret, String url) {
        // Keys and tokens are passed on as given; nothing is stored in this class.
        mTranscriber.setAuthInfo(appKey, token, stsToken, accessKey, accessKeySecret, url);
    }

    // 设置识别参数
    public void setRecognizeParams(boolean enableVad, int sampleRate, String format, boolean saveAudio) {
        mTranscriber.setRecognizeParams(enableVad, sampleRate, format, saveAudio);
    }

    // 初始化SDK
    public void initialize(final RecognitionListener listener) {
        // Each forwarded event calls the listener directly, so a null listener throws on the first
        // event.
        mTranscriber.initialize(new SpeechTranscriberUtil.RecognitionListener() {
            @Override
            public void onStart(String taskId) {
                listener.onStart(taskId);
            }

            @Override
            public void onPartialResult(String result) {
                listener.onPartialResult(result);
            }

            // Sentence boundaries and per-sentence results are not passed on, because this class's
            // listener has no methods for them.
            @Override
            public void onSentenceBegin() {
            }

            @Override
            public void onSentenceEnd(String result) {
            }

            @Override
            public void onResult(String result) {
                listener.onResult(result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                listener.onError(errorCode, errorMessage);
            }

            @Override
            public void onCompleted() {
                listener.onCompleted();
            }
        });
    }

    /**
     * Starts one utterance; its results arrive through the listener given to initialize.
     */
    public void startRecognition() {
        mTranscriber.startRecognition();
    }

    public void stopRecognition() {
        mTranscriber.stopRecognition();
    }

    public void release() {
        mTranscriber.release();
    }
}
