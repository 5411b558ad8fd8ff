/*
 * A video player view that picks its layout by screen mode, using the landscape layout while
 * fullscreen and the standard video layout otherwise.
 */
package com.vise.bledemo.activity.curriculum;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vise.bledemo.R;

public class LandLayoutVideo extends StandardGSYVideoPlayer {



    public LandLayoutVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The player asks for its layout here, and mIfCurrentIsFullscreen, inherited from the parent
     * player, picks between the two.
     */
    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.sample_video_land;
        }
        return R.layout.video_layout;
    }

}
