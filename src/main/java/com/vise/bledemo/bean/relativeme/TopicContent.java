/*
 * Pairs a text field with an integer identifier through plain accessors; the int reads 0 and the
 * String null until set.
 */
package com.vise.bledemo.bean.relativeme;

public class TopicContent {

    private String topicContent;
    private int topicId;

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public int getTopicId() {
        return topicId;
    }
}
