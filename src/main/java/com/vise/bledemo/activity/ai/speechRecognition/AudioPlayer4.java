package com.vise.bledemo.activity.ai.speechRecognition;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plays the synthesized PCM (16 kHz, 16-bit mono) as it arrives. play() opens a playback; chunks
 * given by setAudioData are written to an AudioTrack in order on the player's own thread. Once
 * isFinishSend(true) says no more data comes, the playback ends after the queued chunks with
 * playOver. stop() ends it at once, dropping what is queued, without playOver.
 */
public class AudioPlayer4 {
    private static final String TAG = "AudioPlayer4";
    private static final int SAMPLE_RATE = 16000;

    private final AudioPlayerCallback2 mCallback;
    private final LinkedBlockingQueue<byte[]> mAudioQueue = new LinkedBlockingQueue<>();
    private volatile boolean mFinishSend = false;
    // Each play() starts a new playback; a playback whose number is no longer current ends.
    private volatile int mPlayback = 0;
    private boolean mPlaying = false;
    private AudioTrack mAudioTrack;

    public AudioPlayer4(AudioPlayerCallback2 callback) {
        this.mCallback = callback;
    }

    // 开始播放
    public synchronized void play() {
        mFinishSend = false;
        if (mPlaying) {
            return;
        }
        mPlaying = true;
        final int playback = ++mPlayback;
        final AudioTrack track = createAudioTrack();
        mAudioTrack = track;
        if (track != null) {
            track.play();
        }
        mCallback.playStart();
        new Thread(() -> playLoop(playback, track), "AudioPlayer4").start();
    }

    // 写入音频数据
    public void setAudioData(byte[] data) {
        if (data != null && data.length > 0) {
            mAudioQueue.offer(data);
        }
    }

    // 数据是否发送完毕
    public void isFinishSend(boolean finish) {
        mFinishSend = finish;
    }

    // 立即停止播放
    public synchronized void stop() {
        mPlayback++;
        mPlaying = false;
        mFinishSend = false;
        mAudioQueue.clear();
        releaseTrack(mAudioTrack);
        mAudioTrack = null;
    }

    private void playLoop(int playback, AudioTrack track) {
        try {
            while (playback == mPlayback) {
                byte[] data = mAudioQueue.poll(20, TimeUnit.MILLISECONDS);
                if (data != null) {
                    if (track != null && playback == mPlayback) {
                        track.write(data, 0, data.length);
                    }
                } else if (mFinishSend) {
                    synchronized (this) {
                        if (playback != mPlayback) {
                            return;
                        }
                        mPlaying = false;
                        mFinishSend = false;
                        releaseTrack(track);
                        mAudioTrack = null;
                    }
                    mCallback.playOver();
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IllegalStateException e) {
            // The track was released by stop() while writing.
            Log.w(TAG, "playback ended: " + e.getMessage());
        }
    }

    private AudioTrack createAudioTrack() {
        try {
            int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            return new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minBufferSize, SAMPLE_RATE / 5), AudioTrack.MODE_STREAM);
        } catch (Exception e) {
            Log.e(TAG, "AudioTrack init failed: " + e.getMessage());
            return null;
        }
    }

    private static void releaseTrack(AudioTrack track) {
        if (track == null) {
            return;
        }
        try {
            track.stop();
        } catch (IllegalStateException ignored) {
        }
        track.release();
    }
}
