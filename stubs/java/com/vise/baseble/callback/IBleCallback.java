/*
 * Replaces com.vise.baseble.callback.IBleCallback (ViseBle BLE library, not served by any
 * registry). Plain stand-in: the answer to a read, write, notify registration or notification.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

public interface IBleCallback {
    void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice);

    void onFailure(BleException exception);
}
