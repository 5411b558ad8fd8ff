/*
 * Holds one leaderboard entry. Each String getter turns a stored null into an empty string, so
 * callers can compare or display the value without null checks.
 */
package com.vise.bledemo.activity.myrecommend.ranking.bean;

//排行榜
public class LeaderBoardListBean {
    private String iconUrl;
    /**
     * RankingAdapter treats -1 as a rank not to show.
     */
    private int index; //排名
    private int isVisible; //是否可见
    private String nickName;
    /**
     * Kept as a String, and the adapter shows it as text without parsing.
     */
    private String score;
    private String userId;

    public String getIconUrl() {
        return iconUrl == null ? "" : iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
