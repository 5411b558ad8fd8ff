/*
 * Bundles a comment count, a list of CommentTypes from the goodsDetail package and a list of
 * GoodsSingleMonment entries. The list setters keep the caller's references rather than copying,
 * so later changes to those lists show through the getters.
 */
package com.vise.bledemo.database.goodsComment;

import com.vise.bledemo.database.goodsDetail.CommentTypes;

import java.util.List;

public class GoodsMonmentData {
    /**
     * Set on its own and never derived from lists.size(), so the two can disagree.
     */
    private int commentNum;
    private List<CommentTypes> commentTypes;
    private List<GoodsSingleMonment> lists;

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentTypes(List<CommentTypes> commentTypes) {
        this.commentTypes = commentTypes;
    }

    public List<CommentTypes> getCommentTypes() {
        return commentTypes;
    }

    public void setLists(List<GoodsSingleMonment> lists) {
        this.lists = lists;
    }

    public List<GoodsSingleMonment> getLists() {
        return lists;
    }
}
