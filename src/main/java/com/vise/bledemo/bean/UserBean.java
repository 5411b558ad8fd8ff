/*
 * Holds one user's profile as flat fields named with underscores, each paired with a getter and
 * setter whose names repeat the field names exactly, as getScore_ does. toString shows three of
 * the sixteen fields.
 */
package com.vise.bledemo.bean;

/**
 * One user's profile as /Afacer/getUserInfo and /Afacer/DoUserServlet carry it.
 */
public class UserBean {
    /**
     * A String id; null when never assigned.
     */
    private String user_id;
    private String nickname;
    private String user_phone;
    private String wx_openid;
    /**
     * An int count; it is 0 when never assigned.
     */
    private int con_use_days;
    /**
     * The trailing underscore is part of the name and carries into getScore_ and setScore_.
     */
    private int score_;
    /**
     * A plain int; nothing here limits its range.
     */
    private int level;
    /**
     * Stored as an int; this code gives no meaning to its values.
     */
    private int gender;
    /**
     * An int year; 0 when never assigned.
     */
    private int born_year;
    /**
     * A URL kept as a plain String, with no checks.
     */
    private String icon_url;
    private String country;
    private String province;
    private String city;
    private String usertag;
    private String tribe;
    /**
     * A String, not a boolean or int, so callers compare it as text.
     */
    private String labelFlag;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public void setWx_openid(String wx_openid) {
        this.wx_openid = wx_openid;
    }

    public int getCon_use_days() {
        return con_use_days;
    }

    public void setCon_use_days(int con_use_days) {
        this.con_use_days = con_use_days;
    }

    public int getScore_() {
        return score_;
    }

    public void setScore_(int score_) {
        this.score_ = score_;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getBorn_year() {
        return born_year;
    }

    public void setBorn_year(int born_year) {
        this.born_year = born_year;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getUsertag() {
        return usertag;
    }

    public void setUsertag(String usertag) {
        this.usertag = usertag;
    }

    public String getTribe() {
        return tribe;
    }

    public void setTribe(String tribe) {
        this.tribe = tribe;
    }

    public String getLabelFlag() {
        return labelFlag;
    }

    public void setLabelFlag(String labelFlag) {
        this.labelFlag = labelFlag;
    }

    /**
     * Shows only user_id, nickname and user_phone; the other thirteen fields are left out. A null
     * field prints as "null" through string concatenation, for example "UserBean{user_id=null,
     * ...}".
     */
    @Override
    public String toString() {
        return "UserBean{user_id=" + user_id + ", nickname=" + nickname + ", user_phone=" + user_phone + "}";
    }
}
