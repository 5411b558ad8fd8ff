/*
 * Runnable that, when run, has the given ShareReportActivity move the third score label along its
 * progress bar.
 */
package com.vise.bledemo.activity.detection;

class PosUpdater3 implements Runnable {
    @Override
    public void run() {
        activity.setPos(activity.progesss3,activity.progesssValue3);
    }

    final ShareReportActivity activity;
    PosUpdater3(ShareReportActivity activity){
        this.activity = activity;
    }
}
