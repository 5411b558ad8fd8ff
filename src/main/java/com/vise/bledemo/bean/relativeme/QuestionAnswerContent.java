/*
 * Holds an integer identifier with cover, title and time strings; its four fields match
 * TopicLifeContent's, yet it is a distinct type, and it validates none of them.
 */
package com.vise.bledemo.bean.relativeme;

public class QuestionAnswerContent {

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
