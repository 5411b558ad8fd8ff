/*
 * Extends BaseBean with a list of MonmentTopicBean entries; getData returns the stored list, which
 * is null until setData runs.
 */
package com.vise.bledemo.bean.monment;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

public class SearchAllTopicBean extends BaseBean {

    public List<MonmentTopicBean> getData() {
        return data;
    }

    public void setData(List<MonmentTopicBean> data) {
        this.data = data;
    }

    private List<MonmentTopicBean> data;
}
