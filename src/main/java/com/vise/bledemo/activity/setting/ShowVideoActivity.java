/*
 * Plays one video, whose path arrives as the "videoPath" intent extra, in a GSYVideoPlayer view
 * with rotation and fullscreen support. OrientationUtils handles rotation but stays disabled until
 * the player reports it is prepared. After that, the lock button, the fullscreen button and
 * onConfigurationChanged steer it. The lifecycle methods pause, resume and release the player, and
 * back first leaves fullscreen before closing the screen.
 */
package com.vise.bledemo.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.curriculum.LandLayoutVideo;
import com.vise.bledemo.base.BaseActivity;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.GlideUtils;

public class ShowVideoActivity extends BaseActivity {
    private LandLayoutVideo gsyVideoPlayer;
    private OrientationUtils orientationUtils;
    /**
     * Set once playback is prepared; it gates releasing the player in onDestroy and fullscreen
     * switching on rotation.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, so a rotation while paused leaves the player untouched.
     */
    private boolean isPause;
    private ImageView ivClose;
    private String videoPath;
    int targetX = 500;
    int targetY = 500;

    /**
     * Entry point for callers; it stores the path under the "videoPath" key that initData reads
     * back.
     */
    public static void startActivity(Context mContext,String videoPath){
        Intent mIntent = new Intent(mContext, ShowVideoActivity.class);
        mIntent.putExtra("videoPath", videoPath);
        mContext.startActivity(mIntent);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        gsyVideoPlayer = findViewById(R.id.gsy_video_player);

        ivClose = findViewById(R.id.iv_close);
    }

    @Override
    protected void initData() {
         videoPath = getIntent().getStringExtra("videoPath");
         // With no path the player is never set up, so orientationUtils stays null and isPlay
         // stays false; the null checks in onBackPressed and onDestroy cover this case.
         if(videoPath!=null){
             initVideoPlayer(videoPath, "", "");
         }

    }

    @Override
    protected void initClick() {

        ivClose.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * imgUrl and courseName are optional. initData passes empty strings, so no thumbnail view is
     * built and the title is empty.
     */
    private void initVideoPlayer(String videoPath, String imgUrl, String courseName) {
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, gsyVideoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        ImageView imageView = null;
        // Only a non-empty URL gets a cover image, loaded through Glide.
        if (imgUrl != null && !"".equals(imgUrl)) {
            imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(ShowVideoActivity.this, imgUrl, imageView);
            gsyVideoOption.setThumbImageView(imageView);
        }


        // Turns on touch gestures, turns off automatic rotation and lets fullscreen be locked. The
        // callback and lock listener below switch rotation on and off as playback and lock state
        // change.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoPath)
                .setCacheWithPlay(false)
                .setVideoTitle(courseName)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the screen to portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // Locking the screen disables rotation, and unlocking enables it again.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(gsyVideoPlayer);

        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                gsyVideoPlayer.startWindowFullscreen(ShowVideoActivity.this, true, true);
            }
        });

        // The player does not follow the system rotation setting; OrientationUtils drives rotation
        // instead.
        gsyVideoPlayer.setRotateWithSystem(false);
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // backFromWindowFull returns true when it closed a fullscreen window. In that case the
        // back press is used up and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer targets whichever player is active, including a fullscreen one, so
        // pausing works in either mode.
        gsyVideoPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes that same active player; isPause is cleared afterwards so that rotation is
        // handled again.
        gsyVideoPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player that never reached onPrepared is not released.
        if (isPlay) {
            gsyVideoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Only while playing and not paused does a rotation switch the player in or out of
            // fullscreen, with the same two true flags as the fullscreen button.
            gsyVideoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_show_video;
    }

}
