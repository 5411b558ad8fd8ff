/*
 * Stores an integer identifier plus cover, title and time strings; setters accept any value
 * including null, and getters return exactly what was last stored.
 */
package com.vise.bledemo.bean.relativeme;

public class TopicLifeContent {

    private int composeId;
    private String cover;
    private String insertTime;
    private String title;

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getComposeId() {
        return composeId;
    }

    public String getCover() {
        return cover;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public String getTitle() {
        return title;
    }
}
