/*
 * Groups a FirstCommentContent with a CommentObject; both start null and are stored by reference
 * without checks, so a caller must test each one before reading through it.
 */
package com.vise.bledemo.bean.relativeme;

public class FirstComment {

    private FirstCommentContent firstCommentContent;
    private CommentObject commentObject;

    public void setFirstCommentContent(FirstCommentContent firstCommentContent) {
        this.firstCommentContent = firstCommentContent;
    }

    public void setCommentObject(CommentObject commentObject) {
        this.commentObject = commentObject;
    }

    public FirstCommentContent getFirstCommentContent() {
        return firstCommentContent;
    }

    public CommentObject getCommentObject() {
        return commentObject;
    }
}
