/*
 * Replaces com.vise.xsnow.event.IEvent (XSnow event bus, not served by any registry).
 * Working replacement: a marker for event classes; BusManager posts any object.
 */
package com.vise.xsnow.event;

public interface IEvent {
}
