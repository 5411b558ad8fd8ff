/*
 * Replaces com.vise.baseble.core.DeviceMirror (ViseBle BLE library, not served by any registry).
 * Plain stand-in for the connection to the simulated skin detector. Its answers come from the
 * files in the folder named by the system property detector.dir (default stubs/device):
 * - readData() on a READ channel answers one byte, the battery level ("battery=" in readings.txt);
 * - registerNotify() answers each bound NOTIFY/INDICATE channel with the descriptor value written;
 * - writeData() answers the WRITE channel with the bytes written; the detector then takes a
 *   reading (once for the packets of one command) and notifies the listeners set with
 *   setNotifyListener, in the frames BluetoothDeviceManager reads:
 *     water (M2 models, name containing "_M2"): 3a 19 00 00 00 00 00 WW 00 00, WW the next value
 *       of "water=" in readings.txt;
 *     picture: the size frame 3a 02 00 00 00 00 00 SS SS 00 (SS SS the length, big-endian), then
 *       the bytes of the next *.jpg of the folder (by name, in turn) in notifications of about
 *       180 bytes, each longer than 20 bytes.
 * All answers come on the main thread, in order.
 */
package com.vise.baseble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceMirror {
    private static final String TAG = "DeviceMirror";
    /** Picture bytes per notification, as after an MTU exchange. */
    private static final int CHUNK_SIZE = 180;

    private final BluetoothLeDevice bluetoothLeDevice;
    private final IConnectCallback connectCallback;
    private final Map<String, BluetoothGattChannel> channels = new LinkedHashMap<>();
    private final Map<String, IBleCallback> channelCallbacks = new LinkedHashMap<>();
    private final Map<String, IBleCallback> notifyListeners = new LinkedHashMap<>();
    private boolean connected = true;
    private boolean readingPending;
    /** Turns of the main loop still to wait without a write before the reading is taken. */
    private int quietTurns;
    /** Readings taken so far; picks the next picture and water value. */
    private int readings;

    /** Made by ViseBle when the simulated detector accepts a connection. */
    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback) {
        this.bluetoothLeDevice = bluetoothLeDevice;
        this.connectCallback = connectCallback;
    }

    BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    /** The simulated detector has no GATT client object. */
    public BluetoothGatt getBluetoothGatt() {
        return null;
    }

    public synchronized void bindChannel(IBleCallback bleCallback, BluetoothGattChannel bluetoothGattChannel) {
        if (bleCallback == null || bluetoothGattChannel == null) {
            return;
        }
        channels.put(bluetoothGattChannel.getGattInfoKey(), bluetoothGattChannel);
        channelCallbacks.put(bluetoothGattChannel.getGattInfoKey(), bleCallback);
    }

    public synchronized void setNotifyListener(String key, IBleCallback bleCallback) {
        if (key != null && bleCallback != null) {
            notifyListeners.put(key, bleCallback);
        }
    }

    /** Enables notification (or indication) on every bound NOTIFY and INDICATE channel. */
    public void registerNotify(boolean isIndication) {
        byte[] value = isIndication ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        for (Map.Entry<String, BluetoothGattChannel> entry : channelsOf(PropertyType.PROPERTY_NOTIFY, PropertyType.PROPERTY_INDICATE)) {
            answer(entry.getKey(), value.clone());
        }
    }

    /** Reads every bound READ channel: the detector answers its battery level. */
    public void readData() {
        for (Map.Entry<String, BluetoothGattChannel> entry : channelsOf(PropertyType.PROPERTY_READ)) {
            Integer battery = parseInts(readings().get("battery")).stream().findFirst().orElse(null);
            if (battery == null) {
                fail(entry.getKey(), "no battery reading in " + readingsFile());
            } else {
                answer(entry.getKey(), new byte[]{(byte) Math.max(0, Math.min(100, battery))});
            }
        }
    }

    public void writeData(byte[] data) {
        List<Map.Entry<String, BluetoothGattChannel>> writeChannels = channelsOf(PropertyType.PROPERTY_WRITE);
        if (data == null || writeChannels.isEmpty()) {
            Log.w(TAG, "write " + HexUtil.encodeHexStr(data) + " not sent: no write channel bound");
            return;
        }
        for (Map.Entry<String, BluetoothGattChannel> entry : writeChannels) {
            answer(entry.getKey(), data.clone());
        }
        synchronized (this) {
            // The app sends a command as 20-byte packets, one a turn of the main loop: the
            // reading waits until two turns pass without a packet, so one command gives one.
            quietTurns = 2;
            if (!connected || readingPending) {
                return;
            }
            readingPending = true;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (DeviceMirror.this) {
                    if (quietTurns > 0) {
                        quietTurns--;
                        mainHandler().post(this);
                        return;
                    }
                    readingPending = false;
                }
                sendReading();
            }
        });
    }

    /** Called by ViseBle.disconnect; the app's connect callback hears of it. */
    public void disconnect() {
        synchronized (this) {
            if (!connected) {
                return;
            }
            connected = false;
        }
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (connectCallback != null) {
                    connectCallback.onDisconnect(true);
                }
            }
        });
    }

    private void sendReading() {
        int index;
        synchronized (this) {
            if (!connected) {
                return;
            }
            index = readings++;
        }
        List<byte[]> frames = new ArrayList<>();
        String name = bluetoothLeDevice.getName();
        List<Integer> water = parseInts(readings().get("water"));
        if (name != null && name.contains("_M2") && !water.isEmpty()) {
            byte[] frame = new byte[10];
            frame[0] = 0x3a;
            frame[1] = 0x19;
            frame[7] = (byte) water.get(index % water.size()).intValue();
            frames.add(frame);
        }
        File[] pictures = new File(detectorDir()).listFiles((dir, file) -> file.toLowerCase().endsWith(".jpg"));
        if (pictures != null && pictures.length > 0) {
            Arrays.sort(pictures);
            File picture = pictures[index % pictures.length];
            try {
                byte[] bytes = Files.readAllBytes(picture.toPath());
                if (bytes.length > 0xffff) {
                    Log.w(TAG, picture + " is larger than a size frame can tell");
                } else {
                    byte[] size = new byte[10];
                    size[0] = 0x3a;
                    size[1] = 0x02;
                    size[7] = (byte) (bytes.length >> 8);
                    size[8] = (byte) bytes.length;
                    frames.add(size);
                    frames.addAll(chunks(bytes));
                }
            } catch (IOException e) {
                Log.w(TAG, "cannot read " + picture, e);
            }
        }
        for (final byte[] frame : frames) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(frame);
                }
            });
        }
    }

    /**
     * Cuts a picture into notifications. Each is longer than 20 bytes (the app takes a short
     * frame starting with 0x3a for a command and drops a 12-byte one), so a short tail joins the
     * chunk before it; a chunk holding the water frame's mark 3a190000 is cut inside the mark.
     */
    private static List<byte[]> chunks(byte[] bytes) {
        List<byte[]> chunks = new ArrayList<>();
        int position = 0;
        while (position < bytes.length) {
            int remaining = bytes.length - position;
            int length = remaining - CHUNK_SIZE <= 20 ? remaining : CHUNK_SIZE;
            int mark = HexUtil.encodeHexStr(Arrays.copyOfRange(bytes, position, position + length)).indexOf("3a190000");
            if (mark >= 0 && mark / 2 + 2 > 20 && remaining - (mark / 2 + 2) > 20) {
                length = mark / 2 + 2;
            }
            chunks.add(Arrays.copyOfRange(bytes, position, position + length));
            position += length;
        }
        return chunks;
    }

    private void notifyListeners(byte[] frame) {
        List<Map.Entry<String, IBleCallback>> listeners;
        synchronized (this) {
            if (!connected) {
                return;
            }
            listeners = new ArrayList<>(notifyListeners.entrySet());
        }
        for (Map.Entry<String, IBleCallback> listener : listeners) {
            BluetoothGattChannel channel;
            synchronized (this) {
                channel = channels.get(listener.getKey());
            }
            listener.getValue().onSuccess(frame, channel, bluetoothLeDevice);
        }
    }

    private synchronized List<Map.Entry<String, BluetoothGattChannel>> channelsOf(PropertyType... types) {
        List<Map.Entry<String, BluetoothGattChannel>> found = new ArrayList<>();
        for (Map.Entry<String, BluetoothGattChannel> entry : channels.entrySet()) {
            if (Arrays.asList(types).contains(entry.getValue().getPropertyType())) {
                found.add(entry);
            }
        }
        return found;
    }

    private void answer(final String key, final byte[] data) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                IBleCallback callback;
                BluetoothGattChannel channel;
                boolean isConnected;
                synchronized (DeviceMirror.this) {
                    callback = channelCallbacks.get(key);
                    channel = channels.get(key);
                    isConnected = connected;
                }
                if (callback == null) {
                    return;
                }
                if (isConnected) {
                    callback.onSuccess(data, channel, bluetoothLeDevice);
                } else {
                    callback.onFailure(new BleException("device is not connected"));
                }
            }
        });
    }

    private void fail(final String key, final String description) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                IBleCallback callback;
                synchronized (DeviceMirror.this) {
                    callback = channelCallbacks.get(key);
                }
                if (callback != null) {
                    callback.onFailure(new BleException(description));
                }
            }
        });
    }

    private static String detectorDir() {
        return System.getProperty("detector.dir", "stubs/device");
    }

    private static File readingsFile() {
        return new File(detectorDir(), "readings.txt");
    }

    /** key=value lines of readings.txt; # starts a comment. */
    private static Map<String, String> readings() {
        Map<String, String> values = new LinkedHashMap<>();
        try {
            for (String line : Files.readAllLines(readingsFile().toPath(), StandardCharsets.UTF_8)) {
                int hash = line.indexOf('#');
                if (hash >= 0) {
                    line = line.substring(0, hash);
                }
                int equals = line.indexOf('=');
                if (equals > 0) {
                    values.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read " + readingsFile(), e);
        }
        return values;
    }

    private static List<Integer> parseInts(String value) {
        List<Integer> ints = new ArrayList<>();
        if (value != null) {
            for (String part : value.split("[\\s,]+")) {
                try {
                    ints.add(Integer.parseInt(part));
                } catch (NumberFormatException e) {
                    // not a number: skipped
                }
            }
        }
        return ints;
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
