package com.vise.bledemo.activity.detection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.bledemo.common.BluetoothDeviceManager;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.event.ConnectEvent;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.xsnow.event.BusManager;
import com.vise.xsnow.event.Subscribe;

import java.io.File;
import java.util.UUID;

import cn.prilalix.util.DeviceUtil;

/**
 * The scan screens' link to the detector: connects it (when the guide has not), binds its
 * channels, asks it for a picture or a water reading, and hands on what BluetoothDeviceManager
 * broadcasts as "com.example.jie.Broad" (a finished picture, a water value) and the battery level.
 */
public class ScanDeviceUtil {
    private static final String TAG = "ScanDeviceUtil";

    // The detector's data service: notify (pictures, water) and write (commands).
    private static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // Battery service and level
    private static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private static final UUID BATTERY_LEVEL_UUID = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    /** Takes one reading: a picture, and on an M2 the water value with it. */
    private static final byte[] CMD_TAKE_PICTURE = {0x3a, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    public interface OnDeviceDataListener {
        /** A picture has arrived whole, in the file named when it was asked for. */
        void onPicture(String fileName, File file);

        /** The raw water value (0-255) of an M2 reading. */
        void onWater(int waterValue);

        void onBattery(String level);
    }

    private final Context context;
    private final BluetoothLeDevice device;
    private final OnDeviceDataListener listener;
    private boolean bound = false;
    private String pictureName;
    private String waterName;

    private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.andoker.afacer.sendbatterylev".equals(intent.getAction())) {
                listener.onBattery(intent.getStringExtra("data"));
                return;
            }
            if (intent.hasExtra("WaterValue")) {
                listener.onWater(intent.getIntExtra("WaterValue", 0));
            }
            // The manager names the picture file by the "jpg_name" pref, plus ".jpg"
            if ("download_success".equals(intent.getStringExtra("notice")) && pictureName != null) {
                String fileName = pictureName + ".jpg";
                pictureName = null;
                listener.onPicture(fileName, new File(FilePathUtil.getSkinPic() + "/" + fileName));
            } else if ("download_success".equals(intent.getStringExtra("notice")) && waterName != null) {
                // the picture of a water reading is not kept
                new File(FilePathUtil.getSkinPic() + "/" + waterName + ".jpg").delete();
                waterName = null;
            }
        }
    };

    public ScanDeviceUtil(Context context, BluetoothLeDevice device, OnDeviceDataListener listener) {
        this.context = context;
        this.device = device;
        this.listener = listener;
    }

    public BluetoothLeDevice getDevice() {
        return device;
    }

    /** Called in onCreate: the device becomes the app's current one, and is connected if it is not. */
    public void start() {
        BluetoothDeviceManager.getInstance().init(context.getApplicationContext());
        DeviceUtil.mDevice = device;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.jie.Broad");
        filter.addAction("com.andoker.afacer.sendbatterylev");
        context.registerReceiver(dataReceiver, filter);
        BusManager.getBus().register(this);
        if (device == null) {
            return;
        }
        if (BluetoothDeviceManager.getInstance().isConnected(device)) {
            bindChannels();
        } else {
            BluetoothDeviceManager.getInstance().connect(device);
        }
    }

    /** Called in onDestroy; the device stays connected for the next screen. */
    public void stop() {
        BusManager.getBus().unregister(this);
        try {
            context.unregisterReceiver(dataReceiver);
        } catch (Exception e) {
            MyLog.d(TAG, "e:" + e.toString());
        }
    }

    @Subscribe
    public void onConnect(ConnectEvent event) {
        if (event != null && event.isSuccess()) {
            bindChannels();
        } else if (event != null && event.isDisconnected()) {
            bound = false;
        }
    }

    private void bindChannels() {
        if (bound) {
            return;
        }
        bound = true;
        BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance();
        manager.bindChannel(device, PropertyType.PROPERTY_WRITE, SERVICE_UUID, WRITE_UUID, null);
        manager.bindChannel(device, PropertyType.PROPERTY_NOTIFY, SERVICE_UUID, NOTIFY_UUID, CCC_DESCRIPTOR_UUID);
        manager.registerNotify(device, false);
        manager.bindChannel_battery(device, PropertyType.PROPERTY_READ, BATTERY_SERVICE_UUID, BATTERY_LEVEL_UUID, null);
    }

    /** Asks the detector for a picture, written to skinPic/&lt;name&gt;.jpg. */
    public void takePicture(String name) {
        pictureName = name;
        waterName = null;
        SharePrefrencesUtil.putString(context.getApplicationContext(), "jpg_name", name);
        BluetoothDeviceManager.getInstance().write(device, CMD_TAKE_PICTURE);
    }

    /** Asks an M2 for a water reading (it sends a picture with it, which is not kept). */
    public void takeWater() {
        pictureName = null;
        waterName = "water_" + System.currentTimeMillis();
        SharePrefrencesUtil.putString(context.getApplicationContext(), "jpg_name", waterName);
        BluetoothDeviceManager.getInstance().write(device, CMD_TAKE_PICTURE);
    }
}
