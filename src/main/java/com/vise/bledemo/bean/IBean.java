/*
 * Groups five ToDayBean values by weekday. Monday, Friday, Saturday and Sunday each have their own
 * slot, while Tuesday, Wednesday and Thursday share one, so all three of those days read the same
 * object.
 */
package com.vise.bledemo.bean;

public class IBean {
    /**
     * Each slot starts null, and nothing fills an unset day from another.
     */
    private ToDayBean monday;
    private ToDayBean tuesday_wednesday_thursday;
    private ToDayBean friday;
    private ToDayBean saturday;
    private ToDayBean sunday;

    public ToDayBean getMonday() {
        return monday;
    }

    public void setMonday(ToDayBean monday) {
        this.monday = monday;
    }

    public ToDayBean getTuesday_wednesday_thursday() {
        return tuesday_wednesday_thursday;
    }

    public void setTuesday_wednesday_thursday(ToDayBean tuesday_wednesday_thursday) {
        this.tuesday_wednesday_thursday = tuesday_wednesday_thursday;
    }

    public ToDayBean getFriday() {
        return friday;
    }

    public void setFriday(ToDayBean friday) {
        this.friday = friday;
    }

    public ToDayBean getSaturday() {
        return saturday;
    }

    public void setSaturday(ToDayBean saturday) {
        this.saturday = saturday;
    }

    public ToDayBean getSunday() {
        return sunday;
    }

    public void setSunday(ToDayBean sunday) {
        this.sunday = sunday;
    }
}
