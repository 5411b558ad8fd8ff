/*
 * Wraps an integer type with two parts, a GiveLikeComment and a GiveLikeContent; the class never
 * requires exactly one of them to be set, so either, both or neither may be null.
 */
package com.vise.bledemo.bean.relativeme;

public class GiveLike {

    private int composeType;
    private GiveLikeComment giveLikeComment;
    private GiveLikeContent giveLikeContent;

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public void setGiveLikeComment(GiveLikeComment giveLikeComment) {
        this.giveLikeComment = giveLikeComment;
    }

    public void setGiveLikeContent(GiveLikeContent giveLikeContent) {
        this.giveLikeContent = giveLikeContent;
    }

    public int getComposeType() {
        return composeType;
    }

    public GiveLikeComment getGiveLikeComment() {
        return giveLikeComment;
    }

    public GiveLikeContent getGiveLikeContent() {
        return giveLikeContent;
    }
}
