/*
 * Replaces com.vise.baseble.core.DeviceMirrorPool (ViseBle BLE library, not served by any
 * registry). Plain stand-in: the connected devices, one DeviceMirror per address.
 */
package com.vise.baseble.core;

import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceMirrorPool {
    private final Map<String, DeviceMirror> mirrors = new LinkedHashMap<>();

    public synchronized DeviceMirror getDeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        if (bluetoothLeDevice == null || bluetoothLeDevice.getAddress() == null) {
            return null;
        }
        return mirrors.get(bluetoothLeDevice.getAddress());
    }

    public synchronized List<BluetoothLeDevice> getDeviceList() {
        List<BluetoothLeDevice> devices = new ArrayList<>();
        for (DeviceMirror mirror : mirrors.values()) {
            devices.add(mirror.getBluetoothLeDevice());
        }
        return devices;
    }

    /** Called by ViseBle when a connection succeeds. */
    public synchronized void addDeviceMirror(DeviceMirror deviceMirror) {
        mirrors.put(deviceMirror.getBluetoothLeDevice().getAddress(), deviceMirror);
    }

    /** Called by ViseBle on disconnect; returns the mirror that was connected, or null. */
    public synchronized DeviceMirror removeDeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        if (bluetoothLeDevice == null || bluetoothLeDevice.getAddress() == null) {
            return null;
        }
        return mirrors.remove(bluetoothLeDevice.getAddress());
    }
}
