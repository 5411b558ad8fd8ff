/*
 * Process-wide slot for one BLE device; it stays null until some code assigns it.
 */
package cn.prilalix.util;

import com.vise.baseble.model.BluetoothLeDevice;

public class DeviceUtil {
    public static BluetoothLeDevice mDevice = null;
}
