package com.vise.bledemo.bean.relativeme;

/**
 * No setter validates. contentId and parentId read 0 until set, and content, insertTime and user
 * read null.
 */
public class CommentObject {

    private String content;
    private int contentId;
    private String insertTime;
    private int parentId;
    private User user;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * insertTime is kept as the raw String given.
     */
    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public int getContentId() {
        return contentId;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public int getParentId() {
        return parentId;
    }

    public User getUser() {
        return user;
    }
}
