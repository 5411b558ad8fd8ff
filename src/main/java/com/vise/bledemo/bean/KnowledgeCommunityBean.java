/*
 * Keeps its own flag, message and data fields instead of extending BaseBean. It is Serializable,
 * so the whole page can be written out only if each MonmentBean in data is serializable too.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.bean.monment.MonmentBean;
import java.io.Serializable;
import java.util.List;

/**
 * The reply of /searchAllDynamic: the moments of a page.
 */
public class KnowledgeCommunityBean implements Serializable {
    private boolean flag;
    private String message;
    private List<MonmentBean> data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MonmentBean> getData() {
        return data;
    }

    public void setData(List<MonmentBean> data) {
        this.data = data;
    }
}
