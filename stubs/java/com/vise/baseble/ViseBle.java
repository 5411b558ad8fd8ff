/*
 * Replaces com.vise.baseble.ViseBle (ViseBle BLE library, not served by any registry).
 * Plain stand-in with one simulated skin detector in range: its advertised name is the system
 * property detector.name (default "Aydo_M2_0001", an M2 model that every name check of the
 * scan screens accepts), its address is derived from that name. startScan reports it once per
 * scan; connect accepts it and makes its DeviceMirror (see DeviceMirror for what it sends);
 * any other address does not answer. Callbacks come on the main thread.
 */
package com.vise.baseble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.BleConfig;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.core.DeviceMirrorPool;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;

public class ViseBle {
    /** Signal strength of the simulated detector, in dBm. */
    private static final int DETECTOR_RSSI = -60;
    private static final BleConfig bleConfig = new BleConfig();
    private static volatile ViseBle instance;

    private final DeviceMirrorPool deviceMirrorPool = new DeviceMirrorPool();
    private final Set<ScanCallback> scanning = Collections.newSetFromMap(new IdentityHashMap<ScanCallback, Boolean>());
    private Context context;

    public static BleConfig config() {
        return bleConfig;
    }

    public static ViseBle getInstance() {
        if (instance == null) {
            synchronized (ViseBle.class) {
                if (instance == null) {
                    instance = new ViseBle();
                }
            }
        }
        return instance;
    }

    /**
     * This stub only keeps the application context; the library's init also fetches the system
     * Bluetooth manager and adapter, so here a phone with Bluetooth off or missing is never
     * noticed.
     */
    public void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public DeviceMirrorPool getDeviceMirrorPool() {
        return deviceMirrorPool;
    }

    public void startScan(final ScanCallback scanCallback) {
        if (scanCallback == null) {
            return;
        }
        synchronized (scanning) {
            scanning.add(scanCallback);
        }
        scanCallback.onScanStart();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isScanning(scanCallback)) {
                    scanCallback.onDeviceFound(detector());
                }
            }
        });
        if (bleConfig.getScanTimeout() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean wasScanning;
                    synchronized (scanning) {
                        wasScanning = scanning.remove(scanCallback);
                    }
                    if (wasScanning) {
                        scanCallback.onScanTimeout();
                    }
                }
            }, bleConfig.getScanTimeout());
        }
    }

    public void stopScan(final ScanCallback scanCallback) {
        boolean wasScanning;
        synchronized (scanning) {
            wasScanning = scanCallback != null && scanning.remove(scanCallback);
        }
        if (wasScanning) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    scanCallback.onScanFinish();
                }
            });
        }
    }

    public void connect(final BluetoothLeDevice bluetoothLeDevice, final IConnectCallback connectCallback) {
        if (connectCallback == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Unlike a real attempt, which fails only when the stack reports it or the connect timeout
        // runs out, this one fails on the next main-loop turn and ignores the timeout and retry
        // settings in BleConfig.
        if (bluetoothLeDevice == null || !detectorAddress().equals(bluetoothLeDevice.getAddress())) {
            final String address = bluetoothLeDevice == null ? null : bluetoothLeDevice.getAddress();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    connectCallback.onConnectFailure(new BleException("no device answers at " + address));
                }
            });
            return;
        }
        DeviceMirror mirror = deviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
        if (mirror == null) {
            mirror = new DeviceMirror(bluetoothLeDevice, connectCallback);
            deviceMirrorPool.addDeviceMirror(mirror);
        }
        final DeviceMirror connected = mirror;
        handler.post(new Runnable() {
            @Override
            public void run() {
                connectCallback.onConnectSuccess(connected);
            }
        });
    }

    public void disconnect(BluetoothLeDevice bluetoothLeDevice) {
        DeviceMirror mirror = deviceMirrorPool.removeDeviceMirror(bluetoothLeDevice);
        if (mirror != null) {
            mirror.disconnect();
        }
    }

    public boolean isConnect(BluetoothLeDevice bluetoothLeDevice) {
        return deviceMirrorPool.getDeviceMirror(bluetoothLeDevice) != null;
    }

    private boolean isScanning(ScanCallback scanCallback) {
        synchronized (scanning) {
            return scanning.contains(scanCallback);
        }
    }

    private static String detectorName() {
        return System.getProperty("detector.name", "Aydo_M2_0001");
    }

    /** A locally administered address made from the name's hash, so each name keeps its own. */
    private static String detectorAddress() {
        int hash = detectorName().hashCode();
        return String.format(Locale.US, "02:4D:%02X:%02X:%02X:%02X",
                (hash >> 24) & 0xff, (hash >> 16) & 0xff, (hash >> 8) & 0xff, hash & 0xff);
    }

    /** One sighting of the detector. */
    private static BluetoothLeDevice detector() {
        return new BluetoothLeDevice(BluetoothLeDevice.remoteDevice(detectorAddress(), detectorName()), DETECTOR_RSSI);
    }
}
