/*
 * Runnable that, when run, has the given ShareReportActivity move the second score label along its
 * progress bar.
 */
package com.vise.bledemo.activity.detection;

class PosUpdater2 implements Runnable {
    @Override
    public void run() {
        activity.setPos(activity.progesss2,activity.progesssValue2);
    }

    final ShareReportActivity activity;
    PosUpdater2(ShareReportActivity activity){
        this.activity = activity;
    }
}
