/*
 * Replaces com.vise.baseble.callback.scan.ScanCallback (ViseBle BLE library, not served by any
 * registry). Plain stand-in: ViseBle reports each sighting here; it keeps the devices seen during
 * the current scan and passes everything on to the app's IScanCallback.
 */
package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

public class ScanCallback {
    private final IScanCallback scanCallback;
    private BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /** Called by ViseBle when a scan starts: the devices of an earlier scan are forgotten. */
    public void onScanStart() {
        bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
    }

    public void onDeviceFound(BluetoothLeDevice bluetoothLeDevice) {
        bluetoothLeDeviceStore.addDevice(bluetoothLeDevice);
        if (scanCallback != null) {
            scanCallback.onDeviceFound(bluetoothLeDevice);
        }
    }

    public void onScanFinish() {
        if (scanCallback != null) {
            scanCallback.onScanFinish(bluetoothLeDeviceStore);
        }
    }

    public void onScanTimeout() {
        if (scanCallback != null) {
            scanCallback.onScanTimeout();
        }
    }
}
