/*
 * Replaces com.vise.baseble.model.BluetoothLeDevice (ViseBle BLE library, not served by any
 * registry). Plain stand-in: one sighting of a device (the phone's BluetoothDevice and the signal
 * strength), Parcelable so the screens can hand it on as "extra_device".
 */
package com.vise.baseble.model;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothLeDevice implements Parcelable {
    private final BluetoothDevice device;
    private final int firstRssi;
    private int rssi;

    public BluetoothLeDevice(BluetoothDevice device, int rssi) {
        this.device = device;
        this.firstRssi = rssi;
        this.rssi = rssi;
    }

    protected BluetoothLeDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        String name = in.readString();
        if (device != null && name != null && device.getName() == null) {
            setAdvertisedName(device, name);
        }
        firstRssi = in.readInt();
        rssi = in.readInt();
    }

    /**
     * The phone's BluetoothDevice for an address, showing the given advertised name. The phone
     * learns a name from the advertisement; with no radio here the name is set on the test host's
     * (Robolectric's) record of the device, when there is one.
     */
    public static BluetoothDevice remoteDevice(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        setAdvertisedName(device, name);
        return device;
    }

    private static void setAdvertisedName(BluetoothDevice device, String name) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Not on the test host: the device keeps the name the system knows.
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return device == null ? null : device.getName();
    }

    public String getAddress() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    void updateRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getFirstRssi() {
        return firstRssi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeString(getName());
        dest.writeInt(firstRssi);
        dest.writeInt(rssi);
    }

    public static final Creator<BluetoothLeDevice> CREATOR = new Creator<BluetoothLeDevice>() {
        @Override
        public BluetoothLeDevice createFromParcel(Parcel in) {
            return new BluetoothLeDevice(in);
        }

        @Override
        public BluetoothLeDevice[] newArray(int size) {
            return new BluetoothLeDevice[size];
        }
    };

    @Override
    public String toString() {
        return "BluetoothLeDevice{name=" + getName() + ", address=" + getAddress() + ", rssi=" + rssi + "}";
    }
}
