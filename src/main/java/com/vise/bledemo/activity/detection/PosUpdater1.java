/*
 * Runnable that, when run, has the given ShareReportActivity move the first score label along its
 * progress bar.
 */
package com.vise.bledemo.activity.detection;

class PosUpdater1 implements Runnable {
    @Override
    public void run() {
        activity.setPos(activity.progesss1,activity.progesssValue1);
    }

    final ShareReportActivity activity;
    PosUpdater1(ShareReportActivity activity){
        this.activity = activity;
    }
}
