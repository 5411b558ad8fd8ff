/*
 * Gson target for the whole response body of the collection list request. Of its fields, the
 * fragment reads only data.
 */
package com.vise.bledemo.fragment.community.CollectionGoodlistFragment.bean;

import java.util.List;

public class CollectionGoodlistBaseBean {

    private int code;
    /**
     * On page 1, a null or empty list makes the fragment show the empty state. On later pages it
     * is appended as is.
     */
    private List<CollectionGoodlist> data;
    private boolean flag;
    private String insertTime;
    private String message;

    /**
     * Printed by the fragment's log line after parsing.
     */
    @Override
    public String toString() {
        return "CollectionGoodlistBaseBean{" +
                "code=" + code +
                ", data=" + data +
                ", flag=" + flag +
                ", insertTime='" + insertTime + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setData(List<CollectionGoodlist> data) {
        this.data = data;
    }

    public List<CollectionGoodlist> getData() {
        return data;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
