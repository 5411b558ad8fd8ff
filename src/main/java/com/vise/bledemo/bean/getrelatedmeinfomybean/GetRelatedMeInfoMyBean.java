/*
 * Holds one entry of a merged feed in which each entry can carry four payloads: a like on an
 * answer, a like on a comment, a response to an answer and a response to a comment. It also holds
 * a date and an int dataType tag. Entries order newest first through compareTo, so a list of them
 * can be sorted directly.
 */
package com.vise.bledemo.bean.getrelatedmeinfomybean;

import com.vise.bledemo.bean.getrelatedmeInfo.GiveLikeMyAnswerList;
import com.vise.bledemo.bean.getrelatedmeInfo.GiveLikeMyCommentList;
import com.vise.bledemo.bean.getrelatedmeInfo.RespondMyAnswerList;
import com.vise.bledemo.bean.getrelatedmeInfo.RespondMyCommentList;

import java.util.Date;

public class GetRelatedMeInfoMyBean implements Comparable<GetRelatedMeInfoMyBean> {

    private GiveLikeMyAnswerList giveLikeMyAnswerList; //我的回答获赞
    private GiveLikeMyCommentList giveLikeMyCommentList;//我的评论获赞
    /**
     * Like the two fields above, this stays null unless its setter is called.
     */
    private RespondMyAnswerList respondMyAnswerList;
    private RespondMyCommentList respondMyCommentList;

    /**
     * Must be set before sorting, because compareTo reads getTime() on both dates and throws
     * NullPointerException on a null date.
     */
    private Date date;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Package-private and defaults to 0 until setDataType is called.
     */
    int dataType = 0;


    // newest first
    @Override
    public int compareTo(GetRelatedMeInfoMyBean o) {
        // Arguments are reversed to get descending order: this at 1000 ms and o at 2000 ms gives
        // Long.compare(2000, 1000) = 1, so this entry sorts after the newer one.
        return Long.compare(o.date.getTime(), date.getTime());
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }



    public void setGiveLikeMyAnswerList(GiveLikeMyAnswerList giveLikeMyAnswerList) {
        this.giveLikeMyAnswerList = giveLikeMyAnswerList;
    }

    public GiveLikeMyAnswerList getGiveLikeMyAnswerList() {
        return giveLikeMyAnswerList;
    }

    public void setGiveLikeMyCommentList(GiveLikeMyCommentList giveLikeMyCommentList) {
        this.giveLikeMyCommentList = giveLikeMyCommentList;
    }

    public GiveLikeMyCommentList getGiveLikeMyCommentList() {
        return giveLikeMyCommentList;
    }

    public void setRespondMyAnswerList(RespondMyAnswerList respondMyAnswerList) {
        this.respondMyAnswerList = respondMyAnswerList;
    }

    public RespondMyAnswerList getRespondMyAnswerList() {
        return respondMyAnswerList;
    }

    public void setRespondMyCommentList(RespondMyCommentList respondMyCommentList) {
        this.respondMyCommentList = respondMyCommentList;
    }

    public RespondMyCommentList getRespondMyCommentList() {
        return respondMyCommentList;
    }

}
