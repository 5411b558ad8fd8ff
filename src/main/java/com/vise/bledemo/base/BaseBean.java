package com.vise.bledemo.base;

import java.io.Serializable;

/**
 * The envelope of the OkHttp JSON replies: {flag, code, message, insertTime}. The beans that carry
 * data extend it and add their own data field; callers check isFlag() and show getMessage() when
 * it is false.
 */
public class BaseBean implements Serializable {

    private boolean flag;
    private String code;
    private String message;
    private String insertTime;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "flag=" + flag +
                ", code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", insertTime='" + insertTime + '\'' +
                '}';
    }
}
