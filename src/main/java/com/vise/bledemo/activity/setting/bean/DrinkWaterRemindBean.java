package com.vise.bledemo.activity.setting.bean;

/**
 * Reply of searchUserRemindSetting: the reminder plans and the disturb settings in data. The whole
 * bean is also cached as json under the reminder setting key.
 */
public class DrinkWaterRemindBean {
    private boolean flag;
    private String message;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }
}
