/*
 * Holds two parts, a QuestionAnswer and a TopicLife, each set on its own; nothing stops both or
 * neither from being present.
 */
package com.vise.bledemo.bean.relativeme;

public class TopicNotify {

    private QuestionAnswer questionAnswer;
    private TopicLife topicLife;

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public void setTopicLife(TopicLife topicLife) {
        this.topicLife = topicLife;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public TopicLife getTopicLife() {
        return topicLife;
    }
}
