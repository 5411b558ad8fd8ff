/*
 * Describes one reply under a comment: its identifiers, text and timestamp, the sending and
 * receiving users' ids, nicknames and icon URLs, a like count, an int like flag and a weight. It
 * implements Serializable and every field is an int or a String, so an instance can be written
 * with Java serialization as it is. CommentBean keeps a list of these. The accessors store and
 * return values unchanged, except the sender icon getter, which turns null into an empty string.
 */
package com.vise.bledemo.bean.comment;

import java.io.Serializable;

public class ChildCommentBean implements Serializable {
    private int id;
    private String commentId;
    private String content;
    /**
     * Stored as a String, unlike the long timestamps in CommentBean and AddChildCommentReturnBean.
     */
    private String timestamp;
    /**
     * An int here, whereas CommentBean.parentId is a String.
     */
    private int parentId;
    private String fromUserId;
    private String fromNickName;
    private String fromIconUrl;
    private String toUserId;
    private String toNickName;
    private String toIconUrl;
    private int isMineGiveLike;
    private int giveLikeNum;
    private int weight;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }

    public String getFromNickName() {
        return fromNickName;
    }

    /**
     * The lowercase "f" in setfromIconUrl and getfromIconUrl differs from the other accessors, and
     * any code calling them must use these exact names.
     */
    public void setfromIconUrl(String fromIconUrl) {
        this.fromIconUrl = fromIconUrl;
    }
    /**
     * Returns "" instead of null when no icon was set, so callers can use the result without a
     * null check. The getter for the "to" icon has no such fallback and can return null.
     */
    public String getfromIconUrl() {
        if(fromIconUrl == null) return "";
        else return fromIconUrl;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
    public String getToUserId() {
        return toUserId;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }
    public String getToNickName() {
        return toNickName;
    }

    public void setToIconUrl(String toIconUrl) {
        this.toIconUrl = toIconUrl;
    }
    public String getToIconUrl() {
        return toIconUrl;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }
    public int getIsMineGiveLike() {
        return isMineGiveLike;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }
    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    public int getWeight() {
        return weight;
    }

    @Override
    public String toString() {
        return "ChildCommentBean{" +
                "id=" + id +
                ", commentId='" + commentId + '\'' +
                ", content='" + content + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", parentId=" + parentId +
                ", fromUserId='" + fromUserId + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                ", fromIconUrl='" + fromIconUrl + '\'' +
                ", toUserId='" + toUserId + '\'' +
                ", toNickName='" + toNickName + '\'' +
                ", toIconUrl='" + toIconUrl + '\'' +
                ", isMineGiveLike=" + isMineGiveLike +
                ", giveLikeNum=" + giveLikeNum +
                ", weight=" + weight +
                '}';
    }
}
