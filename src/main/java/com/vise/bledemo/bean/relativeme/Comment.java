/*
 * Pairs an integer level with FirstComment and SecondComment parts; nothing in the class ties the
 * level to which part is filled, and any part never set stays null.
 */
package com.vise.bledemo.bean.relativeme;

public class Comment {

    private int commentLevel;
    private FirstComment firstComment;
    private SecondComment secondComment;

    public void setCommentLevel(int commentLevel) {
        this.commentLevel = commentLevel;
    }

    public void setFirstComment(FirstComment firstComment) {
        this.firstComment = firstComment;
    }

    public void setSecondComment(SecondComment secondComment) {
        this.secondComment = secondComment;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public FirstComment getFirstComment() {
        return firstComment;
    }

    public SecondComment getSecondComment() {
        return secondComment;
    }
}
