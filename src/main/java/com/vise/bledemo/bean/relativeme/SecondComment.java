/*
 * Combines a SecondCommentContent, a CommentObject and a ParentComment; compared with FirstComment
 * it adds the ParentComment reference, and all three are stored as given and start null.
 */
package com.vise.bledemo.bean.relativeme;

public class SecondComment {

    private SecondCommentContent secondCommentContent;
    private CommentObject commentObject;
    /**
     * Set separately from commentObject; nothing links the two objects.
     */
    private ParentComment parentComment;

    public void setSecondCommentContent(SecondCommentContent secondCommentContent) {
        this.secondCommentContent = secondCommentContent;
    }

    public void setCommentObject(CommentObject commentObject) {
        this.commentObject = commentObject;
    }

    public void setParentComment(ParentComment parentComment) {
        this.parentComment = parentComment;
    }

    public SecondCommentContent getSecondCommentContent() {
        return secondCommentContent;
    }

    public CommentObject getCommentObject() {
        return commentObject;
    }

    public ParentComment getParentComment() {
        return parentComment;
    }
}
