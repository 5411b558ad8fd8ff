/*
 * Adds one data list of SearchSockBean entries to BaseBean; the setter keeps the caller's list
 * reference and the getter returns it.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 获取袜子的详细数据
 */

public class SearchSockListBean extends BaseBean {
    private List<SearchSockBean> data;


    public List<SearchSockBean> getData() {
        return data;
    }

    public void setData(List<SearchSockBean> data) {
        this.data = data;
    }
}
