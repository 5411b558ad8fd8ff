package com.vise.bledemo.event;

import com.vise.xsnow.event.IEvent;

/**
 * 扫描事件
 */
public class ScanEvent implements IEvent {
}
