/*
 * Carries the data for adding a comment: the author's user id, the parent user's id, icon URL and
 * nickname, two int compose fields, the text and an int add type. Its fields and accessors match
 * ChildCommentContentBean one for one, and each accessor stores or returns a value with no checks.
 */
package com.vise.bledemo.bean.comment;

public class CommentContentBean {
    private String userId;
    private String parentUserId;
    private String parentIconUrl;
    private String parentNickName;
    /**
     * composeType, composeId and addType are ints, so any that are not set read as 0 rather than
     * as missing.
     */
    private int composeType;
    private int composeId;
    private String content;
    private int addType;

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }
    public String getParentUserId() {
        return parentUserId;
    }

    public void setParentIconUrl(String parentIconUrl) {
        this.parentIconUrl = parentIconUrl;
    }
    public String getParentIconUrl() {
        return parentIconUrl;
    }

    public void setParentNickName(String parentNickName) {
        this.parentNickName = parentNickName;
    }
    public String getParentNickName() {
        return parentNickName;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }
    public int getComposeType() {
        return composeType;
    }

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }
    public int getComposeId() {
        return composeId;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }
    public int getAddType() {
        return addType;
    }
}
