/*
 * Describes one top-level comment: its ids, text and long timestamp, the sending and receiving
 * users, like and reply counts, a delete flag, a weight and the list of its replies as
 * ChildCommentBean objects. It implements Serializable, and ChildCommentBean does too, so an
 * instance with its replies can be serialized as long as the list object assigned to it is itself
 * serializable. The getters return stored values unchanged, except getFromIconUrl, which maps null
 * to an empty string.
 */
package com.vise.bledemo.bean.comment;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    private int id;
    private String commentId;
    private String content;
    /**
     * A long here, while each reply's timestamp in ChildCommentBean is a String.
     */
    private long timestamp;
    private String fromUserId;
    private String fromIconUrl;
    private String fromNickName;
    private int giveLikeNum;
    private int isMineGiveLike;
    private int commentNum;
    private int deleteFlag;
    /**
     * Holds the very list reference passed to setChildComment, not a copy, so later changes made
     * through that list show up in this bean and in toString.
     */
    private List<ChildCommentBean> childCommentBean;
    /**
     * A String here, unlike the int parentId of ChildCommentBean and AddChildCommentReturnBean, so
     * comparing a comment with its replies needs a conversion.
     */
    private String parentId;
    private int weight;
    private String toUserId;
    private String toIconUrl;
    private String toNickName;

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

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

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromIconUrl(String fromIconUrl) {
        this.fromIconUrl = fromIconUrl;
    }
    /**
     * Falls back to "" for a missing icon, but getToIconUrl does not, so the receiver icon can
     * still come back null.
     */
    public String getFromIconUrl() {
        if(fromIconUrl == null) return "";
        else return fromIconUrl;
    }

    public void setFromNickName(String fromNickName) {
        this.fromNickName = fromNickName;
    }
    public String getFromNickName() {
        return fromNickName;
    }

    public void setGiveLikeNum(int giveLikeNum) {
        this.giveLikeNum = giveLikeNum;
    }
    public int getGiveLikeNum() {
        return giveLikeNum;
    }

    public void setIsMineGiveLike(int isMineGiveLike) {
        this.isMineGiveLike = isMineGiveLike;
    }
    public int getIsMineGiveLike() {
        return isMineGiveLike;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
    public int getCommentNum() {
        return commentNum;
    }

    /**
     * The accessor pair is named setChildComment and getChildComment although the field is
     * childCommentBean. A null list is stored and returned as it is.
     */
    public void setChildComment(List<ChildCommentBean> childCommentBean) {
        this.childCommentBean = childCommentBean;
    }
    public List<ChildCommentBean> getChildComment() {
        return childCommentBean;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public String getParentId() {
        return parentId;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
    public int getWeight() {
        return weight;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
    public String getToUserId() {
        return toUserId;
    }

    public void setToIconUrl(String toIconUrl) {
        this.toIconUrl = toIconUrl;
    }
    public String getToIconUrl() {
        return toIconUrl;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }
    public String getToNickName() {
        return toNickName;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "id=" + id +
                ", commentId='" + commentId + '\'' +
                ", content='" + content + '\'' +
                ", timestamp=" + timestamp +
                ", fromUserId='" + fromUserId + '\'' +
                ", fromIconUrl='" + fromIconUrl + '\'' +
                ", fromNickName='" + fromNickName + '\'' +
                ", giveLikeNum=" + giveLikeNum +
                ", isMineGiveLike=" + isMineGiveLike +
                ", commentNum=" + commentNum +
                ", childCommentBean=" + childCommentBean +
                ", parentId='" + parentId + '\'' +
                ", weight=" + weight +
                ", toUserId='" + toUserId + '\'' +
                ", toIconUrl='" + toIconUrl + '\'' +
                ", toNickName='" + toNickName + '\'' +
                '}';
    }
}
