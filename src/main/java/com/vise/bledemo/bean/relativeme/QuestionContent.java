/*
 * Pairs a text field with an integer identifier; the text field shares its name with the class but
 * is only a String here.
 */
package com.vise.bledemo.bean.relativeme;

public class QuestionContent {

    private String questionContent;
    private int questionId;

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public int getQuestionId() {
        return questionId;
    }
}
