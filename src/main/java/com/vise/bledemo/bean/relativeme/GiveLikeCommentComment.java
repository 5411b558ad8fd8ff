/*
 * Holds a text with two integer identifiers, a time string and two user references, User and
 * ToUser, each kept as its own field behind a getter and a setter.
 */
package com.vise.bledemo.bean.relativeme;

public class GiveLikeCommentComment {

    private String content;
    private int contentId;
    private String insertTime;
    /**
     * Plain int with no link enforced to contentId or to any other object; an unset value reads 0.
     */
    private int parentId;
    private ToUser toUser;
    private User user;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setToUser(ToUser toUser) {
        this.toUser = toUser;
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

    public ToUser getToUser() {
        return toUser;
    }

    public User getUser() {
        return user;
    }
}
