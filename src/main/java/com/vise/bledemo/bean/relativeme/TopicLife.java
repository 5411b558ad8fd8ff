/*
 * Groups a TopicContent, a TopicLifeContent and a User reference, laid out like QuestionAnswer but
 * with topic-specific types; all three are plain references with no null checks.
 */
package com.vise.bledemo.bean.relativeme;

public class TopicLife {

    private TopicContent topicContent;
    private TopicLifeContent topicLifeContent;
    private User user;

    public void setTopicContent(TopicContent topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicLifeContent(TopicLifeContent topicLifeContent) {
        this.topicLifeContent = topicLifeContent;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public TopicContent getTopicContent() {
        return topicContent;
    }

    public TopicLifeContent getTopicLifeContent() {
        return topicLifeContent;
    }

    public User getUser() {
        return user;
    }
}
