/*
 * Collects the pieces of one entry: two integer codes, a nested GiveLikeCommentComment and
 * GiveLikeCommentContent, a User reference and a time string. Every field is set and read
 * directly, with references shared rather than copied, and any nested part left unset returns
 * null.
 */
package com.vise.bledemo.bean.relativeme;

public class GiveLikeComment {

    private int composeId;
    /**
     * Separate from the composeType inside GiveLikeCommentContent; each setter updates only its
     * own field, so the two values can differ.
     */
    private int composeType;
    private GiveLikeCommentComment giveLikeCommentComment;
    private GiveLikeCommentContent giveLikeCommentContent;
    private String insertTime;
    private User user;

    public void setComposeId(int composeId) {
        this.composeId = composeId;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setGiveLikeCommentComment(GiveLikeCommentComment giveLikeCommentComment) {
        this.giveLikeCommentComment = giveLikeCommentComment;
    }

    public void setGiveLikeCommentContent(GiveLikeCommentContent giveLikeCommentContent) {
        this.giveLikeCommentContent = giveLikeCommentContent;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getComposeId() {
        return composeId;
    }

    public int getComposeType() {
        return composeType;
    }

    public GiveLikeCommentComment getGiveLikeCommentComment() {
        return giveLikeCommentComment;
    }

    public GiveLikeCommentContent getGiveLikeCommentContent() {
        return giveLikeCommentContent;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public User getUser() {
        return user;
    }
}
