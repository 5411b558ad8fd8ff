/*
 * Holds one comment's data like the goodsComment CommentResult, but implements Serializable and
 * keeps commentTime as a String rather than a long. Each of the thirteen fields has a setter that
 * stores the argument unchanged and a getter that returns it, with no checks. toString prints all
 * thirteen fields, so logs show a comment's full contents.
 */
package com.vise.bledemo.database.goodsDetail;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding,
 * removing or retyping a field changes it and breaks reading data serialized with the old shape.
 */
public class CommentResult implements Serializable {

    private String commentGrade;
    private int commentId;
    private int commentLikes;
    private int commentNum;
    /**
     * A String here, so whatever text is set is stored and returned as is, with no parsing or
     * format check; assigning the goodsComment class's long value needs an explicit conversion.
     */
    private String commentTime;
    private String content;
    private String iconUrl;
    private int myLikes;
    private String nickName;
    private String toNickName;
    private String toUserId;
    private String userId;
    private String userSkinType;

    @Override
    public String toString() {
        // Null String fields print as the text null inside the quotes, for example
        // nickName='null', because string concatenation turns null into "null".
        return "CommentResult{" +
                "commentGrade='" + commentGrade + '\'' +
                ", commentId=" + commentId +
                ", commentLikes=" + commentLikes +
                ", commentNum=" + commentNum +
                ", commentTime='" + commentTime + '\'' +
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
     * Takes any String, including null or empty, without checks.
     */
    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentTime() {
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
     * Any int is kept, including negatives; nothing ties it to commentLikes.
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
