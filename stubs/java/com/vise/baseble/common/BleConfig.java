/*
 * Replaces com.vise.baseble.common.BleConfig (ViseBle BLE library, not served by any registry).
 * Plain stand-in: keeps the settings BluetoothDeviceManager.init makes; the simulated detector
 * uses the scan timeout.
 */
package com.vise.baseble.common;

public class BleConfig {
    private int scanTimeout = -1;
    /**
     * Nothing in this stub reads these settings, whereas the library applies them to connection
     * and operation timeouts, retries and the connection limit.
     */
    private int connectTimeout;
    private int operateTimeout;
    private int connectRetryCount;
    private int connectRetryInterval;
    private int operateRetryCount;
    private int operateRetryInterval;
    private int maxConnectCount;

    /** Milliseconds; -1 scans until stopScan. */
    public int getScanTimeout() {
        return scanTimeout;
    }

    public BleConfig setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public BleConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public BleConfig setOperateTimeout(int operateTimeout) {
        this.operateTimeout = operateTimeout;
        return this;
    }

    public BleConfig setConnectRetryCount(int connectRetryCount) {
        this.connectRetryCount = connectRetryCount;
        return this;
    }

    public BleConfig setConnectRetryInterval(int connectRetryInterval) {
        this.connectRetryInterval = connectRetryInterval;
        return this;
    }

    public BleConfig setOperateRetryCount(int operateRetryCount) {
        this.operateRetryCount = operateRetryCount;
        return this;
    }

    public BleConfig setOperateRetryInterval(int operateRetryInterval) {
        this.operateRetryInterval = operateRetryInterval;
        return this;
    }

    public BleConfig setMaxConnectCount(int maxConnectCount) {
        this.maxConnectCount = maxConnectCount;
        return this;
    }
}
