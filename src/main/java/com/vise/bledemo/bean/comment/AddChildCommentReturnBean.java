/*
 * Holds the data for one reply comment: its id, text and timestamp, the parent comment's id, and
 * the user id, nickname and icon URL for both the parent and the child side. Each field is set and
 * read through a plain setter/getter pair with no checks, so ints that were never set read as 0
 * and strings read as null.
 */
package com.vise.bledemo.bean.comment;

public class AddChildCommentReturnBean {
    private int id;
    private String content;
    /**
     * This is a long here, but ChildCommentBean stores its timestamp as a String, so copying a
     * value between the two needs a conversion.
     */
    private long timestamp;
    /**
     * An int here, whereas CommentBean keeps its parentId as a String.
     */
    private int parentId;
    private String parentUserId;
    private String parentNickName;
    private String parentIconUrl;
    private String childUserId;
    private String childNickName;
    private String childIconUrl;

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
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

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
    public int getParentId() {
        return parentId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }
    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }
    public String getParentNickName() {
        return parentNickName;
    }

    public void setParentIconUrl(String parentIconUrl) {
        this.parentIconUrl = parentIconUrl;
    }
    public String getParentIconUrl() {
        return parentIconUrl;
    }

    public void setChildUserId(String childUserId) {
        this.childUserId = childUserId;
    }
    public String getChildUserId() {
        return childUserId;
    }

    public void setChildNickName(String childNickName) {
        this.childNickName = childNickName;
    }
    public String getChildNickName() {
        return childNickName;
    }

    public void setChildIconUrl(String childIconUrl) {
        this.childIconUrl = childIconUrl;
    }
    public String getChildIconUrl() {
        return childIconUrl;
    }
}
