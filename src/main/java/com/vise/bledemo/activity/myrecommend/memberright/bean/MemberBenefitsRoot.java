/*
 * The top-level envelope of the member benefits response. It holds a numeric code, a boolean flag,
 * a message, an insertTime string and the MemberBenefitsData payload. The accessors only store and
 * return values. toString nests the data's toString, so a single call prints the whole tree down
 * to each benefit entry.
 */
package com.vise.bledemo.activity.myrecommend.memberright.bean;

public class MemberBenefitsRoot {


    /**
     * Code and flag are stored independently; this class does not derive one from the other or
     * check that they agree.
     */
    private int code;
    private MemberBenefitsData data;
    private boolean flag;
    private String insertTime;
    private String message;

    @Override
    public String toString() {
        return "MemberBenefitsRoot{" +
                "code=" + code +
                ", data=" + data +
                ", flag=" + flag +
                ", insertTime='" + insertTime + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public void setCode(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }
    public void setData(MemberBenefitsData data){
        this.data = data;
    }
    public MemberBenefitsData getData(){
        return this.data;
    }
    public void setFlag(boolean flag){
        this.flag = flag;
    }
    public boolean getFlag(){
        return this.flag;
    }
    public void setInsertTime(String insertTime){
        this.insertTime = insertTime;
    }
    public String getInsertTime(){
        return this.insertTime;
    }
    public void setMessage(String message){
        this.message = message;
    }
    public String getMessage(){
        return this.message;
    }

}
