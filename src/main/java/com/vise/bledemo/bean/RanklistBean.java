/*
 * One row of a rank list, with an int item id, a user name, an icon URL and a score, each with a
 * getter and setter. Unlike the reply beans here, it extends nothing.
 */
package com.vise.bledemo.bean;

/**
 * One row of the RanklistServlet array: a user's name, head picture and score.
 */
public class RanklistBean {
    private int itemId;
    private String user_name;
    private String user_icon_url;
    /**
     * A String, so sorting rows by it compares text: "9" sorts after "10" unless both are parsed
     * to numbers first.
     */
    private String score;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_icon_url() {
        return user_icon_url;
    }

    public void setUser_icon_url(String user_icon_url) {
        this.user_icon_url = user_icon_url;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
