/*
 * Groups a title with a list of TopicsList entries. Both are stored and returned as given, so the
 * list is null if it was never set.
 */
package com.vise.bledemo.bean.community;

import java.util.List;

public class TopicList {
    private String title;
    private List<TopicsList> topicsList;
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setTopicsList(List<TopicsList> topicsList) {
        this.topicsList = topicsList;
    }
    public List<TopicsList> getTopicsList() {
        return topicsList;
    }
}
