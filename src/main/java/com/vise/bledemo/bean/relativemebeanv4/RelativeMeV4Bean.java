/*
 * Groups six lists of result items with different element types, each behind a plain getter and
 * setter that store and return the list reference as is. Every list is null until set, so callers
 * must handle null as well as empty.
 */
package com.vise.bledemo.bean.relativemebeanv4;

import java.util.List;

/** 接口返回值实体类
 */
public class RelativeMeV4Bean {
    private List<CommentGiveLikeList> commentGiveLikeList;
    private List<CommentRespondList> commentRespondList;
    private List<ContentCommentList> contentCommentList;
    private List<ContentGiveLikeList> contentGiveLikeList;
    /**
     * These two lists hold the same QuestionBeAnswerBean and TopicBeParticipationBean types that
     * GetRelatedMeInfoV4MyBean holds one at a time.
     */
    private List<QuestionBeAnswerBean> questionBeAnswerList;
    private List<TopicBeParticipationBean> topicBeParticipationList;

    public List<QuestionBeAnswerBean> getQuestionBeAnswerList() {
        return questionBeAnswerList;
    }

    public void setQuestionBeAnswerList(List<QuestionBeAnswerBean> questionBeAnswerList) {
        this.questionBeAnswerList = questionBeAnswerList;
    }

    public List<TopicBeParticipationBean> getTopicBeParticipationList() {
        return topicBeParticipationList;
    }

    public void setTopicBeParticipationList(List<TopicBeParticipationBean> topicBeParticipationList) {
        this.topicBeParticipationList = topicBeParticipationList;
    }

    /**
     * The setters keep the caller's list object, not a copy, so later edits to that list change
     * what the getters return.
     */
    public void setCommentGiveLikeList(List<CommentGiveLikeList> commentGiveLikeList){
        this.commentGiveLikeList = commentGiveLikeList;
    }
    public List<CommentGiveLikeList> getCommentGiveLikeList(){
        return commentGiveLikeList;
    }

    public void setCommentRespondList(List<CommentRespondList> commentRespondList){
        this.commentRespondList = commentRespondList;
    }
    public List<CommentRespondList> getCommentRespondList(){
        return commentRespondList;
    }

    public void setContentCommentList(List<ContentCommentList> contentCommentList){
        this.contentCommentList = contentCommentList;
    }
    public List<ContentCommentList> getContentCommentList(){
        return contentCommentList;
    }

    public void setContentGiveLikeList(List<ContentGiveLikeList> contentGiveLikeList){
        this.contentGiveLikeList = contentGiveLikeList;
    }
    public List<ContentGiveLikeList> getContentGiveLikeList(){
        return contentGiveLikeList;
    }
}
