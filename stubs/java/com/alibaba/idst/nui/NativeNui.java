/*
 * Plain stand-in for the engine of the Alibaba NUI speech SDK (com.alibaba.idst.nui): real-time
 * recognition (initialize / setParams / startDialog / stopDialog / release) and stream-input
 * synthesis (startStreamInputTts / sendStreamInputTts / stopStreamInputTts / cancelStreamInputTts /
 * asyncPlayStreamInputTts). There is no speech service here and no credentials are checked.
 *
 * Recognition: what the microphone "hears" is the system property nui.asr.text. A dialog opens the
 * app's microphone (STATE_OPEN), reports EVENT_DIALOG_EX with header.task_id, then listens until
 * the property holds text: that text is heard once (the property is cleared) and reported as
 * EVENT_SENTENCE_BEGIN, EVENT_ASR_PARTIAL_RESULT, EVENT_SENTENCE_END and EVENT_ASR_RESULT (JSON with
 * payload.result), after which the dialog ends (STATE_CLOSE). With no text nothing is recognized:
 * the dialog stays open until stopDialog, which closes it (STATE_CLOSE) with no result.
 *
 * Synthesis: a task starts with STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED; each text sent gives
 * SENTENCE_BEGIN, silence (zero PCM bytes, 16-bit mono at the parameters' sample_rate, 200 ms per
 * character of the text) through onStreamInputTtsDataCallback, and SENTENCE_END; stop gives
 * SYNTHESIS_COMPLETE, cancel ends the task with no further events.
 *
 * Callbacks run in order on one worker thread of each engine, never on the caller's thread.
 */
package com.alibaba.idst.nui;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NativeNui {
    private static final String TAG = "NativeNui";

    /** The system property whose text the microphone hears. */
    private static final String ASR_TEXT_PROPERTY = "nui.asr.text";
    /** Returned when the engine's state does not allow the call (not initialized, nothing open). */
    private static final int ERROR_STATE = -1;
    /** Returned for a missing callback or empty text. */
    private static final int ERROR_PARAM = -2;
    private static final long LISTEN_INTERVAL_MS = 100;
    private static final int SILENCE_MS_PER_CHAR = 200;
    private static final int DEFAULT_SAMPLE_RATE = 16000;

    private final Constants.ModeType mode;
    private final ScheduledThreadPoolExecutor worker;

    private INativeNuiCallback nuiCallback;
    private boolean initialized;
    private String params = "";
    private Dialog dialog;

    private TtsTask ttsTask;

    public NativeNui() {
        this(null);
    }

    public NativeNui(Constants.ModeType mode) {
        this.mode = mode;
        worker = new ScheduledThreadPoolExecutor(1, r -> {
            Thread thread = new Thread(r, "nui-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        // The thread ends while idle, so an engine that is simply dropped holds nothing.
        worker.setKeepAliveTime(5, TimeUnit.SECONDS);
        worker.allowCoreThreadTimeOut(true);
    }

    // ==================== recognition ====================

    public synchronized int initialize(INativeNuiCallback callback, String parameters,
                                       Constants.LogLevel level, boolean saveLog) {
        if (callback == null) {
            return ERROR_PARAM;
        }
        nuiCallback = callback;
        initialized = true;
        Log.i(TAG, "initialize mode=" + mode + " level=" + level);
        return 0;
    }

    public synchronized int setParams(String parameters) {
        if (!initialized) {
            return ERROR_STATE;
        }
        params = parameters == null ? "" : parameters;
        return 0;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String dialogParams) {
        if (!initialized || dialog != null) {
            return ERROR_STATE;
        }
        final Dialog d = new Dialog(nuiCallback);
        dialog = d;
        worker.execute(() -> {
            if (!isOpen(d)) {
                return;
            }
            d.callback.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            d.callback.onNuiEventCallback(Constants.NuiEvent.EVENT_DIALOG_EX, 0, 0, null,
                    new AsrResult(asrJson(d.taskId, "DialogStarted", null)));
            synchronized (NativeNui.this) {
                if (dialog == d) {
                    d.listening = worker.scheduleWithFixedDelay(() -> listen(d), 0,
                            LISTEN_INTERVAL_MS, TimeUnit.MILLISECONDS);
                }
            }
        });
        return 0;
    }

    public synchronized int stopDialog() {
        if (dialog == null) {
            return ERROR_STATE;
        }
        final Dialog d = dialog;
        closeDialog(d);
        worker.execute(() -> d.callback.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE));
        return 0;
    }

    public synchronized int release() {
        if (dialog != null) {
            closeDialog(dialog);
        }
        if (ttsTask != null) {
            ttsTask.cancelled = true;
            ttsTask = null;
        }
        initialized = false;
        nuiCallback = null;
        return 0;
    }

    private void listen(Dialog d) {
        String text;
        synchronized (this) {
            if (dialog != d) {
                return;
            }
            text = takeHeardText();
            if (text == null) {
                return;
            }
            closeDialog(d);
        }
        INativeNuiCallback cb = d.callback;
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_BEGIN, 0, 0, null,
                new AsrResult(asrJson(d.taskId, "SentenceBegin", "")));
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_PARTIAL_RESULT, 0, 0, null,
                new AsrResult(asrJson(d.taskId, "TranscriptionResultChanged", text)));
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_SENTENCE_END, 0, 0, null,
                new AsrResult(asrJson(d.taskId, "SentenceEnd", text)));
        cb.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null,
                new AsrResult(asrJson(d.taskId, "TranscriptionCompleted", text)));
        cb.onNuiAudioStateChanged(Constants.AudioState.STATE_CLOSE);
    }

    /** The text the microphone hears now, once: the property is cleared when it is taken. */
    private static String takeHeardText() {
        synchronized (NativeNui.class) {
            String text = System.getProperty(ASR_TEXT_PROPERTY);
            if (text == null || text.isEmpty()) {
                return null;
            }
            System.clearProperty(ASR_TEXT_PROPERTY);
            return text;
        }
    }

    private synchronized boolean isOpen(Dialog d) {
        return dialog == d;
    }

    private void closeDialog(Dialog d) {
        if (d.listening != null) {
            d.listening.cancel(false);
        }
        if (dialog == d) {
            dialog = null;
        }
    }

    private static String asrJson(String taskId, String name, String result) {
        try {
            JSONObject header = new JSONObject();
            header.put("task_id", taskId);
            header.put("name", name);
            JSONObject payload = new JSONObject();
            if (result != null) {
                payload.put("result", result);
            }
            JSONObject json = new JSONObject();
            json.put("header", header);
            json.put("payload", payload);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ==================== stream-input synthesis ====================

    public synchronized int startStreamInputTts(INativeStreamInputTtsCallback callback, String ticket,
                                                String parameters, String debugDir, int logLevel,
                                                boolean saveLog) {
        if (callback == null) {
            return ERROR_PARAM;
        }
        final TtsTask t = openTask(callback, parameters, false);
        worker.execute(() -> ttsEvent(t, INativeStreamInputTtsCallback.StreamInputTtsEvent
                .STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED, null));
        return 0;
    }

    public synchronized int sendStreamInputTts(String text) {
        final TtsTask t = ttsTask;
        if (t == null || t.oneShot) {
            return ERROR_STATE;
        }
        if (text == null || text.isEmpty()) {
            return ERROR_PARAM;
        }
        worker.execute(() -> speak(t, text));
        return 0;
    }

    public synchronized int stopStreamInputTts() {
        final TtsTask t = ttsTask;
        if (t == null) {
            return ERROR_STATE;
        }
        ttsTask = null;
        // A one-text task reports its own completion once its text is done.
        if (!t.oneShot) {
            worker.execute(() -> ttsEvent(t, INativeStreamInputTtsCallback.StreamInputTtsEvent
                    .STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE, null));
        }
        return 0;
    }

    public synchronized int cancelStreamInputTts() {
        if (ttsTask == null) {
            return ERROR_STATE;
        }
        ttsTask.cancelled = true;
        ttsTask = null;
        return 0;
    }

    /** Synthesizes one whole text as its own task: started, the sentence, complete. */
    public synchronized int asyncPlayStreamInputTts(INativeStreamInputTtsCallback callback, String ticket,
                                                    String parameters, String text, String debugDir,
                                                    int logLevel, boolean saveLog) {
        if (callback == null || text == null || text.isEmpty()) {
            return ERROR_PARAM;
        }
        final TtsTask t = openTask(callback, parameters, true);
        worker.execute(() -> {
            ttsEvent(t, INativeStreamInputTtsCallback.StreamInputTtsEvent
                    .STREAM_INPUT_TTS_EVENT_SYNTHESIS_STARTED, null);
            speak(t, text);
            synchronized (NativeNui.this) {
                if (ttsTask == t) {
                    ttsTask = null;
                }
            }
            ttsEvent(t, INativeStreamInputTtsCallback.StreamInputTtsEvent
                    .STREAM_INPUT_TTS_EVENT_SYNTHESIS_COMPLETE, null);
        });
        return 0;
    }

    /** A task still open is dropped (no further events) when another starts. */
    private TtsTask openTask(INativeStreamInputTtsCallback callback, String parameters, boolean oneShot) {
        if (ttsTask != null) {
            ttsTask.cancelled = true;
        }
        ttsTask = new TtsTask(callback, sampleRateOf(parameters), oneShot);
        return ttsTask;
    }

    private void speak(TtsTask t, String text) {
        ttsEvent(t, INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_BEGIN, text);
        long chars = text.codePointCount(0, text.length());
        long total = chars * t.sampleRate * 2L * SILENCE_MS_PER_CHAR / 1000L;
        total -= total % 2;
        // Chunks of 100 ms of audio.
        int chunk = Math.max(2, (t.sampleRate * 2 / 10) & ~1);
        for (long sent = 0; sent < total; sent += chunk) {
            if (t.cancelled) {
                return;
            }
            t.callback.onStreamInputTtsDataCallback(new byte[(int) Math.min(chunk, total - sent)]);
        }
        ttsEvent(t, INativeStreamInputTtsCallback.StreamInputTtsEvent.STREAM_INPUT_TTS_EVENT_SENTENCE_END, text);
    }

    private void ttsEvent(TtsTask t, INativeStreamInputTtsCallback.StreamInputTtsEvent event, String subtitle) {
        if (t.cancelled) {
            return;
        }
        t.callback.onStreamInputTtsEventCallback(event, t.taskId, "", 0, "",
                String.valueOf(System.currentTimeMillis()), subtitle);
    }

    private static int sampleRateOf(String parameters) {
        try {
            int rate = new JSONObject(parameters).optInt("sample_rate", DEFAULT_SAMPLE_RATE);
            return rate > 0 ? rate : DEFAULT_SAMPLE_RATE;
        } catch (Exception e) {
            return DEFAULT_SAMPLE_RATE;
        }
    }

    private static String newTaskId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static final class Dialog {
        final String taskId = newTaskId();
        final INativeNuiCallback callback;
        ScheduledFuture<?> listening;

        Dialog(INativeNuiCallback callback) {
            this.callback = callback;
        }
    }

    private static final class TtsTask {
        final String taskId = newTaskId();
        final INativeStreamInputTtsCallback callback;
        final int sampleRate;
        final boolean oneShot;
        volatile boolean cancelled;

        TtsTask(INativeStreamInputTtsCallback callback, int sampleRate, boolean oneShot) {
            this.callback = callback;
            this.sampleRate = sampleRate;
            this.oneShot = oneShot;
        }
    }
}
