/*
 * Holds the reply's status fields and its data payload through plain getters and setters. The flag
 * getter is getFlag, not isFlag. data is a BenefitsDetailsObjectListData, which carries the
 * benefits themselves.
 */
package com.vise.bledemo.activity.myrecommend.integral.data;

/**
 * Reply of /member/getMemberBenefitListByCode: {flag, code, message, data}.
 */
public class BenefitsDetailsObjectListJsonRootBean {

    /**
     * Defaults to false when the reply gives no flag.
     */
    private boolean flag;
    private String code;
    private String message;
    private BenefitsDetailsObjectListData data;

    public boolean getFlag() {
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

    public BenefitsDetailsObjectListData getData() {
        return data;
    }

    public void setData(BenefitsDetailsObjectListData data) {
        this.data = data;
    }
}
