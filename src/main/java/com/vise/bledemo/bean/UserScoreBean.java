/*
 * Holds a reply whose data is a bare int score instead of an object or list.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

/**
 * 用户积分：data 为当前积分
 */
public class UserScoreBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
