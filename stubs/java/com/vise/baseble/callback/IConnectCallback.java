/*
 * Replaces com.vise.baseble.callback.IConnectCallback (ViseBle BLE library, not served by any
 * registry). Plain stand-in: connection results.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;

public interface IConnectCallback {
    void onConnectSuccess(DeviceMirror deviceMirror);

    void onConnectFailure(BleException exception);

    /** isActive is true when the app itself disconnected. */
    void onDisconnect(boolean isActive);
}
