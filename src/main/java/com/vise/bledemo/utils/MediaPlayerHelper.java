/*
 * Process-wide singleton that plays raw audio resources one at a time through a single
 * MediaPlayer. Each setMusicRes call releases the current player, creates one for the resource,
 * re-prepares it asynchronously and starts it when ready. The list overload plays the first id; on
 * each completion it advances the shared index and hands the next id to the single-resource
 * overload, whose own completion handler keeps the chain going. cancellationMediaPlayer releases
 * the player and clears the singleton so the next getInstance builds a fresh one.
 */
package com.vise.bledemo.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.List;

public class MediaPlayerHelper {
    private static MediaPlayerHelper instance;
    private Context mContext;
    /**
     * 媒体播放器
     */
    private MediaPlayer mMediaPlayer;

    private MediaPlayerHelper(Context context) {
        this.mContext = context;
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * The first caller's context is kept for the singleton's lifetime; contexts passed later are
     * ignored.
     */
    public static MediaPlayerHelper getInstance(Context context) {
        if (instance == null) {
            synchronized(MediaPlayerHelper.class){
                if (instance == null) {
                    instance = new MediaPlayerHelper(context);
                }
            }
        }
        return instance;
    }
    /**
     * 设置一个播放示例
     * @param path
     */
    public void setMusicRes(int path){
        if (mMediaPlayer.isPlaying()||path!=0){
            mMediaPlayer.reset();
        }
        // The old player is always released and replaced, so any listeners set on it are discarded
        // with it.
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(mContext,path);
        // create returns an already prepared player; stop followed by prepareAsync re-prepares it,
        // and playback begins in the prepared callback rather than here.
        mMediaPlayer.stop();
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer.start();
                if(onMediaPlayerHelperListener != null) onMediaPlayerHelperListener.onPrepared(mp);
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With pathList [a, b, c] and index 1 when b ends, 2 > 1 holds, so index becomes 2
                // and c plays; after c, 2 > 2 fails and the chain stops. The outside listener
                // still hears each completion.
                if (pathList != null && (pathList.size()-1) > index){
                    index++;
                    setMusicRes(pathList.get(index));
                }
                if(onMediaPlayerHelperListener != null) onMediaPlayerHelperListener.onCompletion(mp);
            }
        });
    }
    /**
     * Shared by both overloads' completion handlers; pathList is not cleared when a list ends or
     * when a single resource is set.
     */
    private int index = 0;
    private List<Integer> pathList;
    public void setMusicRes(List<Integer> pathList){
        this.pathList = pathList;
        index = 0;
        // An empty list throws IndexOutOfBoundsException here, before the old player is touched.
        if (mMediaPlayer.isPlaying()||this.pathList.get(index)!=0){
            mMediaPlayer.reset();
        }
        mMediaPlayer.release();
        mMediaPlayer = MediaPlayer.create(mContext,this.pathList.get(index));
        mMediaPlayer.stop();
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Unlike the single-resource overload, the first track does not notify
                // onMediaPlayerHelperListener; from the second track on, notifications come
                // through that overload.
                mMediaPlayer.start();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (MediaPlayerHelper.this.pathList != null && (MediaPlayerHelper.this.pathList.size()-1) > index){
                    index++;
                    setMusicRes(MediaPlayerHelper.this.pathList.get(index));
                }
            }
        });
    }

    /**
     * 暂停
     */
    public void pause(){
        // Requires a live player; after cancellationMediaPlayer this field is null.
        mMediaPlayer.pause();
    }


    /**
     * 取消
     */
    public void cancellationMediaPlayer(){
        if (mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Clearing instance makes the next getInstance create a new helper with a new player;
            // this helper has no player left afterwards.
            instance = null;
        }
    }

    private OnMediaPlayerHelperListener onMediaPlayerHelperListener;
    public void setOnMediaPlayerHelperListener(OnMediaPlayerHelperListener onMediaPlayerHelperListener) {
        this.onMediaPlayerHelperListener = onMediaPlayerHelperListener;
    }
    public interface OnMediaPlayerHelperListener{
        void onPrepared(MediaPlayer mp);
        void onCompletion(MediaPlayer mp);
    }
}
