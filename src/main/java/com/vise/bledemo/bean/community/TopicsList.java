/*
 * Describes one topic entry in a TopicList: an int id, a name, an icon string, a routing path
 * string and an int type. Each field has a plain setter and getter with no checks, so ints that
 * were never set read as 0 and strings read as null.
 */
package com.vise.bledemo.bean.community;

public class TopicsList {
    private int topicId;
    private String topicName;
    private String topicIcon;
    private String routingPath;
    private int topicType;
    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }
    public String getRoutingPath() {
        return routingPath;
    }

    public void setTopicIcon(String topicIcon) {
        this.topicIcon = topicIcon;
    }
    public String getTopicIcon() {
        return topicIcon;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
    public int getTopicId() {
        return topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
    public String getTopicName() {
        return topicName;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
    public int getTopicType() {
        return topicType;
    }
}
