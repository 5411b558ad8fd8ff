/*
 * Listener given to a CircleProgressView that asks the owning fragment for a screenshot once the
 * view reports that its animation is no longer running.
 */
package com.vise.bledemo.fragment.detection;

import com.vise.bledemo.view.CircleProgressView;

//动画结束后截图
class ScreenshotOnAnimationEnd implements CircleProgressView.AnimationRunningListener {
    final CheckresultScanFullfaceFragment fragment;

    ScreenshotOnAnimationEnd(CheckresultScanFullfaceFragment screenshotFragment) {
        fragment = screenshotFragment;
    }

    /**
     * A true flag, meaning the animation is still running, is ignored. Only false triggers
     * fragment.screenshot().
     */
    public void isAnimationRunning(Boolean flag) {
        if (!flag) {
            fragment.screenshot();
        }
    }
}
