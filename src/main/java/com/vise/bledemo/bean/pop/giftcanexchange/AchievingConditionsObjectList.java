/*
 * Holds one condition as an int id and its text, set and read through plain accessors; the
 * giftexchange package has a class of this name with the same fields, but the two are separate
 * types.
 */
package com.vise.bledemo.bean.pop.giftcanexchange;

import java.io.Serializable;

/**
 * 会员等级的一个达成条件：id 为条件 id，achievingConditions 为条件文字
 */
public class AchievingConditionsObjectList implements Serializable {

    private int id;
    private String achievingConditions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAchievingConditions() {
        return achievingConditions;
    }

    public void setAchievingConditions(String achievingConditions) {
        this.achievingConditions = achievingConditions;
    }
}
