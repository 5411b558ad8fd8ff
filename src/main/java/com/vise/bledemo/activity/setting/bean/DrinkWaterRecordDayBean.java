/*
 * One day's drinking summary: the total amount, the number of drinks and a date text.
 * DrinkWaterRecordDayAdapter reads these and compares the total with 1500.
 */
package com.vise.bledemo.activity.setting.bean;

public class DrinkWaterRecordDayBean {
    //喝水总量
    private int drinkWaterTotal;
    //时间
    private String time;

    //喝水次数
    private int drinkWaterNumber;

    public int getDrinkWaterTotal() {
        return drinkWaterTotal;
    }

    public void setDrinkWaterTotal(int drinkWaterTotal) {
        this.drinkWaterTotal = drinkWaterTotal;
    }

    /**
     * The adapter shows only the text after the first hyphen, so this value is expected to contain
     * one.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getDrinkWaterNumber() {
        return drinkWaterNumber;
    }

    public void setDrinkWaterNumber(int drinkWaterNumber) {
        this.drinkWaterNumber = drinkWaterNumber;
    }
}
