/*
 * Replaces com.vise.baseble.common.PropertyType (ViseBle BLE library, not served by any registry).
 * Plain stand-in: what a bound channel is used for.
 */
package com.vise.baseble.common;

public enum PropertyType {
    PROPERTY_READ,
    PROPERTY_WRITE,
    PROPERTY_NOTIFY,
    PROPERTY_INDICATE
}
