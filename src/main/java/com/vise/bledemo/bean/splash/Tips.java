package com.vise.bledemo.bean.splash;

/**
 * One entry of the splash file's tips array: a code and its content, saved as a TipsBean row.
 */
public class Tips {
    private String code;
    private String content;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
