/*
 * Plain stand-in for the stream-input synthesis callback of the Alibaba NUI speech SDK
 * (com.alibaba.idst.nui).
 */
package com.alibaba.idst.nui;

public interface INativeStreamInputTtsCallback {

    enum StreamInputTtsEvent {
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED,
        STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN,
        STREAM_INPUT_TTS_EVENT_SENTENCE_END,
        STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE,
        STREAM_INPUT_TTS_EVENT_TASK_FAILED
    }

    void onStreamInputTtsEventCallback(StreamInputTtsEvent event, String taskId, String ttsVersion,
                                       int retCode, String taskMsg, String timestamp, String subtitle);

    /** One chunk of synthesized audio (PCM, 16-bit mono at the sample rate asked for). */
    void onStreamInputTtsDataCallback(byte[] data);

    void onStreamInputTtsLogTrackCallback(Constants.LogLevel level, String log);
}
