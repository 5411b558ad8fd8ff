/*
 * Gson reply shape whose data is a plain count; a missing data field reads as 0.
 */
package com.vise.bledemo.activity.community.bean;

import com.vise.bledemo.base.BaseBean;

/**
 * 未读官方通知数 /getUnReadNoticeNum 的返回：data 为未读条数。
 */
public class UnReadNoticeNumBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
