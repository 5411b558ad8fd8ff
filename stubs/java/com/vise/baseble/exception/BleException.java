/*
 * Replaces com.vise.baseble.exception.BleException (ViseBle BLE library, not served by any
 * registry). Plain stand-in: the failure the simulated detector reports, with its description.
 */
package com.vise.baseble.exception;

public class BleException {
    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException{description='" + description + "'}";
    }
}
