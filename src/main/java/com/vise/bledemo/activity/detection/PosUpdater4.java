/*
 * Runnable that, when run, has the given ShareReportActivity move the fourth score label along its
 * progress bar.
 */
package com.vise.bledemo.activity.detection;

class PosUpdater4 implements Runnable {
    @Override
    public void run() {
        activity.setPos(activity.progesss4,activity.progesssValue4);
    }

    final ShareReportActivity activity;
    PosUpdater4(ShareReportActivity activity){
        this.activity = activity;
    }
}
