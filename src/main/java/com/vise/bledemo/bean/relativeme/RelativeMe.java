/*
 * Holds references to a Collection, a Comment, a GiveLike and a TopicNotify, alongside an integer
 * mainType and a timestamp string. The class never checks which references are filled or relates
 * them to mainType, so a reader must null-check each part before use.
 */
package com.vise.bledemo.bean.relativeme;

public class RelativeMe {

    private Collection collection;
    private Comment comment;
    private GiveLike giveLike;
    private int mainType;
    /**
     * Kept as a String; no conversion to a number or date happens here.
     */
    private String timestamp;
    private TopicNotify topicNotify;

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public void setGiveLike(GiveLike giveLike) {
        this.giveLike = giveLike;
    }

    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTopicNotify(TopicNotify topicNotify) {
        this.topicNotify = topicNotify;
    }

    public Collection getCollection() {
        return collection;
    }

    public Comment getComment() {
        return comment;
    }

    public GiveLike getGiveLike() {
        return giveLike;
    }

    public int getMainType() {
        return mainType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public TopicNotify getTopicNotify() {
        return topicNotify;
    }
}
