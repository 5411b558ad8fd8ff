package com.vise.bledemo.database;

/**
 * The envelope of the server's Retrofit answers: {flag, code, message, data}.
 * flag is true when the call succeeded; code is the server's status code ("200", "401", ...);
 * data is the payload of type T.
 */
public class BaseBean<T> {
    private Boolean flag;
    private String code;
    private String message;
    private T data;

    public Boolean getFlag() {
        return flag;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
