package com.vise.bledemo.activity.detection;

class ScanCheekActivity$24 implements Runnable {
    final  com.vise.bledemo.activity.detection.ScanCheekActivity this$0;
    
    ScanCheekActivity$24( com.vise.bledemo.activity.detection.ScanCheekActivity scancheekactivity) {
        this.this$0 = scancheekactivity;
    }
    
    /**
     * Reads the progress fields at run time, so the values current then are drawn.
     */
    public void run() {
        this$0.setPos(this$0.progesss2, this$0.progesssValue2);
    }
}
