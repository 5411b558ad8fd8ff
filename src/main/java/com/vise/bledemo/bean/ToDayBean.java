/*
 * Holds ten string lists keyed by the same ranges as SundayBean, 0-5 through 22-24, which join
 * without gaps to span 0 to 24. The SerializedName annotations let Gson bind those hyphenated
 * keys, which cannot be Java identifiers, to the hoursXToY fields. No logic runs here; getters and
 * setters pass references through unchanged.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToDayBean {

    /**
     * Declaration order follows the key strings, so 12-14 comes before 5-7, while the accessors
     * run in numeric order. Gson binds by name, so a key such as 20-22 lands in hours20To22
     * regardless of where it is declared.
     */
    @SerializedName("0-5")
    private List<String> hours0To5;
    @SerializedName("12-14")
    private List<String> hours12To14;
    @SerializedName("14-18")
    private List<String> hours14To18;
    @SerializedName("18-20")
    private List<String> hours18To20;
    @SerializedName("20-22")
    private List<String> hours20To22;
    @SerializedName("22-24")
    private List<String> hours22To24;
    @SerializedName("5-7")
    private List<String> hours5To7;
    @SerializedName("7-8")
    private List<String> hours7To8;
    @SerializedName("8-9")
    private List<String> hours8To9;
    @SerializedName("9-12")
    private List<String> hours9To12;

    /**
     * 获取 0-5点 的数据
     *
     * @return
     */
    public List<String> getHours0To5() {
        return hours0To5;
    }

    public void setHours0To5(List<String> hours0To5) {
        this.hours0To5 = hours0To5;
    }

    public List<String> getHours5To7() {
        return hours5To7;
    }

    public void setHours5To7(List<String> hours5To7) {
        this.hours5To7 = hours5To7;
    }

    public List<String> getHours7To8() {
        return hours7To8;
    }

    public void setHours7To8(List<String> hours7To8) {
        this.hours7To8 = hours7To8;
    }

    public List<String> getHours8To9() {
        return hours8To9;
    }

    public void setHours8To9(List<String> hours8To9) {
        this.hours8To9 = hours8To9;
    }

    public List<String> getHours9To12() {
        return hours9To12;
    }

    public void setHours9To12(List<String> hours9To12) {
        this.hours9To12 = hours9To12;
    }

    public List<String> getHours12To14() {
        return hours12To14;
    }

    public void setHours12To14(List<String> hours12To14) {
        this.hours12To14 = hours12To14;
    }

    public List<String> getHours14To18() {
        return hours14To18;
    }

    public void setHours14To18(List<String> hours14To18) {
        this.hours14To18 = hours14To18;
    }

    public List<String> getHours18To20() {
        return hours18To20;
    }

    public void setHours18To20(List<String> hours18To20) {
        this.hours18To20 = hours18To20;
    }

    public List<String> getHours20To22() {
        return hours20To22;
    }

    public void setHours20To22(List<String> hours20To22) {
        this.hours20To22 = hours20To22;
    }

    /**
     * A key absent from the input leaves its list null rather than empty, so check each range
     * before looping over it.
     */
    public List<String> getHours22To24() {
        return hours22To24;
    }

    public void setHours22To24(List<String> hours22To24) {
        this.hours22To24 = hours22To24;
    }
}
