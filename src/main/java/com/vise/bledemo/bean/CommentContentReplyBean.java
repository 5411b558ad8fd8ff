/*
 * Holds one comment with its author data and its reply list, and every field has both a getter and
 * a setter. Because it is Serializable, writing it out also writes the reply list.
 */
package com.vise.bledemo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A legacy top-level comment with its replies.
 */
public class CommentContentReplyBean implements Serializable {
    private int id;
    private String comment_id;
    private String content;
    private String userid_from;
    private String nickname_from;
    private String icon_url_from;
    /**
     * timestamp is a boxed Integer, unlike the int fields, so it is null when unset. Assigning
     * getTimestamp() to an int then throws NullPointerException.
     */
    private Integer timestamp;
    private int deleteFlag;
    /**
     * Replies are CommentContentBean objects held one level deep, and the list can be null. Java
     * serialization of this bean also serializes each element, so every element's class must be
     * serializable for that to succeed.
     */
    private List<CommentContentBean> replyCommentContentBeanList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserid_from() {
        return userid_from;
    }

    public void setUserid_from(String userid_from) {
        this.userid_from = userid_from;
    }

    public String getNickname_from() {
        return nickname_from;
    }

    public void setNickname_from(String nickname_from) {
        this.nickname_from = nickname_from;
    }

    public String getIcon_url_from() {
        return icon_url_from;
    }

    public void setIcon_url_from(String icon_url_from) {
        this.icon_url_from = icon_url_from;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public List<CommentContentBean> getReplyCommentContentBeanList() {
        return replyCommentContentBeanList;
    }

    public void setReplyCommentContentBeanList(List<CommentContentBean> replyCommentContentBeanList) {
        this.replyCommentContentBeanList = replyCommentContentBeanList;
    }
}
