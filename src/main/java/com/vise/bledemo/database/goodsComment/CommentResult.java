/*
 * Holds one comment's data as thirteen private fields, each with a setter that stores the argument
 * as given and a getter that returns it unchanged, with no checks, so nulls and any int values
 * pass through. GoodsSingleMonment in this same package names CommentResult without an import, so
 * its nested comment list uses this class and not the goodsDetail class of the same name.
 */
package com.vise.bledemo.database.goodsComment;

/**
 * No toString override, so printing an instance, or a list holding it, gives Object's
 * class-name-and-hash form rather than the field values.
 */
public class CommentResult {
    private String commentGrade;
    private int commentId;
    private int commentLikes;
    private int commentNum;
    private long commentTime;
    private String content;
    /**
     * Stored exactly as set; nothing here checks or builds the string.
     */
    private String iconUrl;
    private int myLikes;
    private String nickName;
    private String toNickName;
    private String toUserId;
    private String userId;
    private String userSkinType;

    public void setCommentGrade(String commentGrade) {
        this.commentGrade = commentGrade;
    }

    public String getCommentGrade() {
        return commentGrade;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentLikes(int commentLikes) {
        this.commentLikes = commentLikes;
    }

    public int getCommentLikes() {
        return commentLikes;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Unlike the goodsDetail CommentResult, which keeps commentTime as a String, this class takes
     * and returns a long, so values cannot be passed between the two without converting.
     */
    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Plain int with no range check, so any value, including negatives, is kept as given.
     */
    public void setMyLikes(int myLikes) {
        this.myLikes = myLikes;
    }

    public int getMyLikes() {
        return myLikes;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserSkinType(String userSkinType) {
        this.userSkinType = userSkinType;
    }

    public String getUserSkinType() {
        return userSkinType;
    }
}
