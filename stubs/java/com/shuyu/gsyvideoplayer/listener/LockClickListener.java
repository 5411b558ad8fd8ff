/*
 * Plain stand-in for the lock-button callback of GSYVideoPlayer (com.shuyu.gsyvideoplayer). The
 * stand-in player has no lock button, so nothing calls it.
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {

    void onClick(View view, boolean lock);
}
