/*
 * Bundles four lists of related-to-me notification kinds with a date and two int type tags, and
 * orders instances newest first by date. Lists are stored and returned by reference and stay null
 * until their setters run.
 */
package com.vise.bledemo.bean.relativemev2;

import java.util.Date;
import java.util.List;

public class RelativemeV2 implements Comparable<RelativemeV2> {
    private List<CommentGiveLikeList> commentGiveLikeList;
    private List<CommentRespondList> commentRespondList;
    private List<ContentCommentList> contentCommentList;
    private List<ContentGiveLikeList> contentGiveLikeList;

    private Date date;
    /**
     * Package-private, default 0, and never interpreted here; classes in this package can change
     * it without the setter.
     */
    int dataType = 0;
    int dataType_classtype = 0;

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

    // Newest date first
    @Override
    public int compareTo(RelativemeV2 relativemeV2) {
        // Same swapped Long.compare as GetRelatedMeInfoV2MyBean: a date of 2000 ms sorts before
        // one of 1000 ms, and a null date on either side throws NullPointerException.
        return Long.compare(relativemeV2.date.getTime(), this.date.getTime());
    }


    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType_classtype() {
        return dataType_classtype;
    }

    public void setDataType_classtype(int dataType_classtype) {
        this.dataType_classtype = dataType_classtype;
    }


    @Override
    public String toString() {
        // String concatenation turns a null list into the text null, and a non-null list prints
        // its elements through their own toString, so the output grows with the list sizes.
        return "RelativemeV2{" +
                "date=" + date +
                ", dataType=" + dataType +
                ", dataType_classtype=" + dataType_classtype +
                ", commentGiveLikeList=" + commentGiveLikeList +
                ", commentRespondList=" + commentRespondList +
                ", contentCommentList=" + contentCommentList +
                ", contentGiveLikeList=" + contentGiveLikeList +
                '}';
    }
}
