/*
 * Working replacement for the transfer-state callback of the Tencent Cloud COS SDK
 * (com.tencent.cos.xml).
 */
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
