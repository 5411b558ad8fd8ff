package com.vise.bledemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the detectors found by a scan, with the last data each one notified. One row a device:
 * its name and address, and the notified data in hex when there is some.
 */
public class BluetoothDeviceAdapter extends BaseAdapter {

    private final Context context;
    private final List<BluetoothLeDevice> list = new ArrayList<>();
    private BluetoothLeDevice notifyDevice;
    private byte[] notifyData;

    public BluetoothDeviceAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with the devices given; null empties the list. */
    public void setListAll(List<BluetoothLeDevice> devices) {
        list.clear();
        if (devices != null) {
            list.addAll(devices);
        }
        notifyDataSetChanged();
    }

    /** Keeps the data a device notified, shown on its row. */
    public void setNotifyData(BluetoothLeDevice bluetoothLeDevice, byte[] data) {
        notifyDevice = bluetoothLeDevice;
        notifyData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BluetoothLeDevice getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        BluetoothLeDevice device = getItem(position);
        String text = device.getName() + "\n" + device.getAddress();
        if (notifyDevice != null && notifyData != null && notifyDevice.getAddress() != null
                && notifyDevice.getAddress().equals(device.getAddress())) {
            text = text + "\n" + HexUtil.encodeHexStr(notifyData);
        }
        row.setText(text);
        return row;
    }
}
