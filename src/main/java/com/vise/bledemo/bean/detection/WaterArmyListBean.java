package com.vise.bledemo.bean.detection;

/**
 * One user who tested today (/afacer/getTodayAccompanyDetectionNum waterArmyList); userId "-1"
 * marks the count line the report puts before each group of three.
 */
public class WaterArmyListBean {

    private String userId;
    private String nickname;
    private String iconUrl;
    private int detectionTimeToNow;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Minutes since the user's test. */
    public int getDetectionTimeToNow() {
        return detectionTimeToNow;
    }
}
