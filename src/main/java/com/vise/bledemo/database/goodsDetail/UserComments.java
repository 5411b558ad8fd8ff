/*
 * Holds one user comment: ids, counts, a timestamp, text, author and reply-target fields, and a
 * grade. getCommentGrade is the only accessor that changes a value, replacing a null or empty
 * grade with "0.0"; every other getter returns its field as stored. toString builds a one-line
 * dump of all thirteen fields from the raw values, so its output can differ from what the getters
 * report.
 */
package com.vise.bledemo.database.goodsDetail;

public class UserComments {
    private String commentGrade;
    private int commentId;
    private int commentLikes;
    private int commentNum;
    /**
     * A long, so it can hold values wider than an int; its unit and epoch are not defined here.
     */
    private long commentTime;
    private String content;
    private String iconUrl;
    private int myLikes;
    private String nickName;
    private String toNickName;
    /**
     * toUserId and toNickName are strings that stay null until set.
     */
    private String toUserId;

    /**
     * Reads the fields directly rather than through the getters, so an unset grade prints as
     * commentGrade='null' even though getCommentGrade returns "0.0".
     */
    @Override
    public String toString() {
        return "UserComments{" +
                "commentGrade='" + commentGrade + '\'' +
                ", commentId=" + commentId +
                ", commentLikes=" + commentLikes +
                ", commentNum=" + commentNum +
                ", commentTime=" + commentTime +
                ", content='" + content + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", myLikes=" + myLikes +
                ", nickName='" + nickName + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", userId='" + userId + '\'' +
                ", userSkinType='" + userSkinType + '\'' +
                '}';
    }

    /**
     * userId and userSkinType are declared after toString, but toString still includes them.
     */
    private String userId;
    private String userSkinType;

    public void setCommentGrade(String commentGrade) {
        this.commentGrade = commentGrade;
    }

    /**
     * Substitutes "0.0" when the grade is null or exactly "", so callers always get a non-null
     * string; a whitespace-only grade is returned as is.
     */
    public String getCommentGrade() {
        if(commentGrade!=null && !commentGrade.equals(""))
        return commentGrade;
        else return "0.0";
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
     * Stores the value as given, with no range check.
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
