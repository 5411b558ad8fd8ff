package com.vise.bledemo.activity.detection;

class ScanEyeActivity$28 implements Runnable {
    final  com.vise.bledemo.activity.detection.ScanEyeActivity this$0;
    
    ScanEyeActivity$28( com.vise.bledemo.activity.detection.ScanEyeActivity scaneyeactivity) {
        this.this$0 = scaneyeactivity;
    }
    
    /**
     * Reads the progress fields at run time, so the values current then are drawn.
     */
    public void run() {
        this$0.setPos(this$0.progesss4, this$0.progesssValue4);
    }
}
