/*
 * Event pairing a water value with a type code; both stay mutable through setters.
 */
package com.vise.bledemo.event;

public class WaterValueEvent {

    int waterValue;
    int type;

    /**
     * Takes type first and then waterValue, the reverse of the field order.
     */
    public WaterValueEvent(int type, int waterValue) {
        this.waterValue = waterValue;
        this.type = type;

    }

    public int getWaterValue() {
        return waterValue;
    }

    public void setWaterValue(int waterValue) {
        this.waterValue = waterValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
