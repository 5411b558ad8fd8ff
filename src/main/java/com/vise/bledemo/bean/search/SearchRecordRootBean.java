/*
 * Keeps only flag and data of the reply, with plain accessors; the boolean flag reads false when
 * absent.
 */
package com.vise.bledemo.bean.search;

/**
 * /home/searchWord、/home/clearSearchWord 的外层：flag 为 true 时 data 是历史和热门搜索词。
 */
public class SearchRecordRootBean {

    private boolean flag;
    private Data data;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
