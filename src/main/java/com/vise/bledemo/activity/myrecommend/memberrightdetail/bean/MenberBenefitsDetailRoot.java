package com.vise.bledemo.activity.myrecommend.memberrightdetail.bean;

/**
 * Response envelope around a MemberBenefitsData payload: a numeric code, a boolean flag, an insert
 * time string and a message. The flag reads false and the code 0 until set. The payload accessors
 * use the property name data, while the backing field is named mMemberBenefitsData, so tools that
 * bind by field name and tools that bind by accessor see different keys.
 */
public class MenberBenefitsDetailRoot {
    private int code;
    private MemberBenefitsData mMemberBenefitsData;
    private boolean flag;
    private String insertTime;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }

    public void setData(MemberBenefitsData mMemberBenefitsData) {
        this.mMemberBenefitsData = mMemberBenefitsData;
    }
    public MemberBenefitsData getData() {
        return mMemberBenefitsData;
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
