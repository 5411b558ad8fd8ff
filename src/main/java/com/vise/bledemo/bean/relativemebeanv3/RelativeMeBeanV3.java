/*
 * Groups four lists of related-activity records, each with its own element type, in a mutable
 * container with a setter and getter per list. Setters keep the caller's list reference and
 * getters return that same reference, so changes made through either side are shared. A list that
 * was never set reads back as null rather than empty.
 */
package com.vise.bledemo.bean.relativemebeanv3;

import java.util.List;

public class RelativeMeBeanV3 {
    /**
     * The four element types are distinct classes, so callers must handle each list separately.
     */
    private List<CommentGiveLikeList> commentGiveLikeList;
    private List<CommentRespondList> commentRespondList;
    private List<ContentCommentList> contentCommentList;
    private List<ContentGiveLikeList> contentGiveLikeList;

    public void setCommentGiveLikeList(List<CommentGiveLikeList> commentGiveLikeList) {
        this.commentGiveLikeList = commentGiveLikeList;
    }

    public List<CommentGiveLikeList> getCommentGiveLikeList() {
        return commentGiveLikeList;
    }

    public void setCommentRespondList(List<CommentRespondList> commentRespondList) {
        this.commentRespondList = commentRespondList;
    }

    public List<CommentRespondList> getCommentRespondList() {
        return commentRespondList;
    }

    public void setContentCommentList(List<ContentCommentList> contentCommentList) {
        this.contentCommentList = contentCommentList;
    }

    public List<ContentCommentList> getContentCommentList() {
        return contentCommentList;
    }

    public void setContentGiveLikeList(List<ContentGiveLikeList> contentGiveLikeList) {
        this.contentGiveLikeList = contentGiveLikeList;
    }

    public List<ContentGiveLikeList> getContentGiveLikeList() {
        return contentGiveLikeList;
    }

}
