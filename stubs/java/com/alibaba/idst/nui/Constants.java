/*
 * Plain stand-in for the constants of the Alibaba NUI speech SDK (com.alibaba.idst.nui): only the
 * values the app's speech classes name.
 */
package com.alibaba.idst.nui;

public class Constants {

    public enum LogLevel {
        LOG_LEVEL_DEBUG,
        LOG_LEVEL_INFO;

        public static int toInt(LogLevel level) {
            return level.ordinal();
        }
    }

    /** Events of a recognition dialog, reported through INativeNuiCallback.onNuiEventCallback. */
    public enum NuiEvent {
        EVENT_DIALOG_EX,
        EVENT_SENTENCE_BEGIN,
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_ASR_RESULT,
        EVENT_ASR_ERROR,
        EVENT_MIC_ERROR
    }

    /** What the SDK asks of the app's microphone. */
    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    /** Voiceprint events; this stand-in reports none. */
    public enum NuiVprEvent {
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum ModeType {
        MODE_STREAM_INPUT_TTS
    }
}
