/*
 * Holds one water and oil reading as strings, plus the date of the reading. A new instance starts
 * with both values empty and the date null.
 */
package com.vise.bledemo.bean;

import java.util.Date;

/**
 * 解析蓝牙检测水油数据
 */

public class WaterOilSingleDetectionBean {

    //水油检测的值
    String water_value = "";
    String oil_value = "";
    //检测水值时的日期
    Date mDate = null;

    /**
     * Restates the field initializers for water_value and mDate; oil_value keeps its ""
     * initializer.
     */
    public WaterOilSingleDetectionBean() {
        this.water_value = "" ;
        this.mDate = null;
    }

    public String getWater_value() {
        return water_value;
    }

    public void setWater_value(String water_value) {
        this.water_value = water_value;
    }

    public String getOil_value() {
        return oil_value;
    }

    public void setOil_value(String oil_value) {
        this.oil_value = oil_value;
    }

    public Date getmDate() {
        return mDate;
    }

    public void setmDate(Date mDate) {
        this.mDate = mDate;
    }

    @Override
    public String toString() {
        return "WaterOilSingleDetectionBean{" +
                "water_value='" + water_value + '\'' +
                ", mDate=" + mDate +
                '}';
    }
}
