/*
 * Pairs a drinking-plan list with one disturb-settings object. Both stay null until set, and the
 * getters return the stored references.
 */
package com.vise.bledemo.activity.setting.bean;

import java.util.List;

public class DataBean {
    private List<DrinkingPlanListBean> drinkingPlanList;
    private UserDisturbSettingBean userDisturbSetting;

    public List<DrinkingPlanListBean> getDrinkingPlanList() {
        return drinkingPlanList;
    }

    public void setDrinkingPlanList(List<DrinkingPlanListBean> drinkingPlanList) {
        this.drinkingPlanList = drinkingPlanList;
    }

    public UserDisturbSettingBean getUserDisturbSetting() {
        return userDisturbSetting;
    }

    public void setUserDisturbSetting(UserDisturbSettingBean userDisturbSetting) {
        this.userDisturbSetting = userDisturbSetting;
    }
}
