/*
 * Event describing a connection outcome: whether it succeeded, whether the link dropped, and the
 * DeviceMirror for the device. Setters return this for chaining, and both flags start false, so an
 * event built without setters reports neither success nor disconnection.
 */
package com.vise.bledemo.event;

import com.vise.baseble.core.DeviceMirror;
import com.vise.xsnow.event.IEvent;

/**
 * 连接事件: whether the connection succeeded or dropped, and the connected device.
 */
public class ConnectEvent implements IEvent {
    private boolean isSuccess;
    private boolean isDisconnected;
    private DeviceMirror deviceMirror;

    public boolean isSuccess() {
        return isSuccess;
    }

    public ConnectEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public ConnectEvent setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
        return this;
    }

    public DeviceMirror getDeviceMirror() {
        return deviceMirror;
    }

    public ConnectEvent setDeviceMirror(DeviceMirror deviceMirror) {
        this.deviceMirror = deviceMirror;
        return this;
    }
}
