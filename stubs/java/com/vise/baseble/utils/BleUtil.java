/*
 * Replaces com.vise.baseble.utils.BleUtil (ViseBle BLE library, not served by any registry).
 * Working replacement: asks the phone's Bluetooth adapter and package manager.
 */
package com.vise.baseble.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class BleUtil {

    /** Opens the system dialog that turns Bluetooth on; the answer comes to onActivityResult. */
    public static void enableBluetooth(Activity activity, int requestCode) {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isSupportBle(Context context) {
        if (context == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null;
    }

    public static boolean isBleEnable(Context context) {
        if (context == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }
}
