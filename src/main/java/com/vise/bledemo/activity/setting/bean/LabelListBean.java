/*
 * Holds the label-list reply: BaseBean supplies flag, code, message and insertTime, and data adds
 * the labels.
 */
package com.vise.bledemo.activity.setting.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 兴趣标签列表：getLabelList 的返回，data 中每条带 recordType（1 内容方向，2 兴趣标签）
 */
public class LabelListBean extends BaseBean {

    private List<LabelBean> data;

    public List<LabelBean> getData() {
        return data;
    }

    public void setData(List<LabelBean> data) {
        this.data = data;
    }
}
