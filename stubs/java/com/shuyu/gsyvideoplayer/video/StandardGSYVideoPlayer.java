/*
 * Plain stand-in for the standard player view of GSYVideoPlayer (com.shuyu.gsyvideoplayer): a
 * FrameLayout that inflates getLayoutId() (when a subclass names one), shows the cover it is given,
 * a start button (it calls startPlayLogic()) and a fullscreen button, and keeps the URL and title. It decodes nothing: startPlayLogic()
 * reports, on the main looper, onStartPrepared, onPrepared and then onAutoComplete to the callback
 * the app set (each with the URL, then the title and this player), as for a video of no length.
 * Fullscreen puts a new player of the same class (its (Context, Boolean) constructor) over the
 * activity's content; GSYVideoManager.backFromWindowFull takes it away again.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;
    private static final int STATE_AUTO_COMPLETE = 4;

    /** True for the player shown fullscreen (made by startWindowFullscreen). */
    protected boolean mIfCurrentIsFullscreen;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mThumbContainer;
    private ImageView mFullscreenButton;
    private ImageView mStartButton;

    private String mUrl;
    private String mTitle;
    private boolean mCacheWithPlay;
    private GSYSampleCallBack mVideoAllCallBack;
    private LockClickListener mLockClickListener;
    private boolean mRotateWithSystem = true;

    private int mState = STATE_NORMAL;
    private boolean mPaused;
    private boolean mCompletePending;
    /** Counts plays; a posted report of an earlier play (or of a released player) is dropped. */
    private int mPlayId;

    private StandardGSYVideoPlayer mFullPlayer;
    private StandardGSYVideoPlayer mSmallPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mThumbContainer = new FrameLayout(context);
        addView(mThumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setContentDescription("start");
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton.setOnClickListener(v -> startPlayLogic());
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setContentDescription("fullscreen");
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.BOTTOM));
        // The app sets its own listener on the inline player's button; the fullscreen one leaves.
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                quitWindowFullscreen();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    /** The layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCacheWithPlay = cacheWithPlay;
        mTitle = title;
    }

    public void setThumbImageView(View view) {
        mThumbContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        mLockClickListener = listener;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        mRotateWithSystem = rotateWithSystem;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Plays the URL set up; without one there is nothing to play and nothing is reported. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        final int play = ++mPlayId;
        mState = STATE_PREPARING;
        mCompletePending = false;
        mHandler.post(() -> {
            if (play == mPlayId) {
                report(0);
            }
        });
        mHandler.post(() -> {
            if (play == mPlayId) {
                mState = mPaused ? STATE_PAUSE : STATE_PLAYING;
                mThumbContainer.setVisibility(GONE);
                report(1);
            }
        });
        mHandler.post(() -> complete(play));
    }

    private void complete(int play) {
        if (play != mPlayId) {
            return;
        }
        if (mState == STATE_PAUSE) {
            // Ends once resumed.
            mCompletePending = true;
            return;
        }
        mCompletePending = false;
        mState = STATE_AUTO_COMPLETE;
        mThumbContainer.setVisibility(VISIBLE);
        report(2);
    }

    private void report(int what) {
        GSYSampleCallBack callBack = mVideoAllCallBack;
        if (callBack == null) {
            return;
        }
        switch (what) {
            case 0:
                callBack.onStartPrepared(mUrl, mTitle, this);
                break;
            case 1:
                callBack.onPrepared(mUrl, mTitle, this);
                break;
            default:
                callBack.onAutoComplete(mUrl, mTitle, this);
                break;
        }
    }

    /** The fullscreen player while one is shown, else this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        if (mFullPlayer != null && mFullPlayer.getParent() != null) {
            return mFullPlayer;
        }
        return this;
    }

    public void onVideoPause() {
        mPaused = true;
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSE;
        }
    }

    public void onVideoResume(boolean seek) {
        mPaused = false;
        if (mState == STATE_PAUSE) {
            mState = STATE_PLAYING;
            if (mCompletePending) {
                final int play = mPlayId;
                mHandler.post(() -> complete(play));
            }
        }
    }

    public void release() {
        mPlayId++;
        mHandler.removeCallbacksAndMessages(null);
        mState = STATE_NORMAL;
        mCompletePending = false;
        mThumbContainer.setVisibility(VISIBLE);
    }

    /** Milliseconds played: none, as the stand-in plays no frames. */
    public int getCurrentPositionWhenPlaying() {
        return 0;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Goes fullscreen on landscape and back on portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        boolean full = getCurrentPlayer() != this;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!full) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (full) {
            mFullPlayer.quitWindowFullscreen();
        }
    }

    /**
     * Shows a fullscreen copy of this player over the activity's content.
     *
     * @param actionBar hide the action bar while fullscreen
     * @param statusBar hide the status bar while fullscreen
     * @return the fullscreen player, or null when context belongs to no activity
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        if (activity == null) {
            return null;
        }
        if (getCurrentPlayer() != this) {
            return mFullPlayer;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            full = new StandardGSYVideoPlayer(activity, Boolean.TRUE);
        }
        full.setUp(mUrl, mCacheWithPlay, mTitle);
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mLockClickListener = mLockClickListener;
        full.mRotateWithSystem = mRotateWithSystem;
        full.mState = mState;
        full.mPaused = mPaused;
        full.mThumbContainer.setVisibility(mThumbContainer.getVisibility());
        full.mSmallPlayer = this;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.mHidActionBar = true;
            }
        }
        mFullPlayer = full;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Takes this fullscreen player away and reports onQuitFullscreen with the inline player. */
    public void quitWindowFullscreen() {
        if (!mIfCurrentIsFullscreen || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        Activity activity = activityOf(getContext());
        if (activity != null) {
            if (mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (mHidActionBar && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.show();
                }
            }
        }
        StandardGSYVideoPlayer small = mSmallPlayer;
        if (small != null) {
            small.mFullPlayer = null;
            small.mPaused = mPaused;
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small != null ? small : this);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
