package com.vise.bledemo.bean;

import java.util.List;

/**
 * A comment of the legacy article comments with the replies under it; deleteFlag 1 marks a
 * deleted comment.
 */
public class CommentContentReplyBean extends CommentContentBean {

    int deleteFlag;
    List<CommentContentBean> replyCommentContentBeanList;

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
