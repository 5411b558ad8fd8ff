/*
 * Replaces com.vise.baseble.model.BluetoothLeDeviceStore (ViseBle BLE library, not served by any
 * registry). Plain stand-in: the devices seen, one entry per address, in the order first seen;
 * a new sighting updates the entry's signal strength.
 */
package com.vise.baseble.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> deviceMap = new LinkedHashMap<>();

    public synchronized void addDevice(BluetoothLeDevice device) {
        if (device == null || device.getAddress() == null) {
            return;
        }
        BluetoothLeDevice known = deviceMap.get(device.getAddress());
        if (known != null) {
            known.updateRssi(device.getRssi());
        } else {
            deviceMap.put(device.getAddress(), device);
        }
    }

    public synchronized List<BluetoothLeDevice> getDeviceList() {
        return new ArrayList<>(deviceMap.values());
    }

    @Override
    public synchronized String toString() {
        return "BluetoothLeDeviceStore" + deviceMap.values();
    }
}
