/*
 * Groups a QuestionContent, a QuestionAnswerContent and a User reference; each starts null and is
 * replaced whole by its setter, so changing a nested object is seen by every holder sharing that
 * reference.
 */
package com.vise.bledemo.bean.relativeme;

public class QuestionAnswer {

    private QuestionAnswerContent questionAnswerContent;
    private QuestionContent questionContent;
    private User user;

    public void setQuestionAnswerContent(QuestionAnswerContent questionAnswerContent) {
        this.questionAnswerContent = questionAnswerContent;
    }

    public void setQuestionContent(QuestionContent questionContent) {
        this.questionContent = questionContent;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public QuestionAnswerContent getQuestionAnswerContent() {
        return questionAnswerContent;
    }

    public QuestionContent getQuestionContent() {
        return questionContent;
    }

    public User getUser() {
        return user;
    }
}
