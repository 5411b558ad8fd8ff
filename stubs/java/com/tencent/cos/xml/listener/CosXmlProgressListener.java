/*
 * Working replacement for the progress callback of the Tencent Cloud COS SDK (com.tencent.cos.xml).
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    /** complete bytes of target sent so far. */
    void onProgress(long complete, long target);
}
