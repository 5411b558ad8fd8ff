package com.vise.bledemo.activity.setting.bean;

/**
 * Reply of addDrinkingPlan: data is the plan as the server stored it, with its plan id.
 */
public class AddDrinkingPlanBean {
    private boolean flag;
    private String message;
    private DrinkingPlanListBean data;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public DrinkingPlanListBean getData() {
        return data;
    }
}
