/*
 * Extends BaseBean with a list of GetAllQuestionBean items, stored and returned by reference and
 * null until set.
 */
package com.vise.bledemo.bean.qamodule;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

public class GetAllQuestionListBean extends BaseBean {
    private List<GetAllQuestionBean> data;

    public List<GetAllQuestionBean> getData() {
        return data;
    }

    public void setData(List<GetAllQuestionBean> data) {
        this.data = data;
    }
}
