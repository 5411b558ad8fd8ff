/*
 * Working replacement for the transfer states of the Tencent Cloud COS SDK (com.tencent.cos.xml).
 */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
