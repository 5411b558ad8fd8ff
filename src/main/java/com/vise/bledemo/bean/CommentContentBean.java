/*
 * Holds one comment: its text, the ids of the comment and its parent, the sender's and recipient's
 * nickname, icon URL and user id, a timestamp and a numeric id. Objects are built either empty and
 * filled through setters, or in one go through the eleven-argument constructor. toString prints
 * every field; there is no other behaviour or validation.
 */
package com.vise.bledemo.bean;

public class CommentContentBean {

    /**
     * Package-private like the other fields, so classes in this package can read them directly. It
     * stays 0 unless set.
     */
    int id=0;
    String comment_id;
    String content;
    String nickname_from;
    String icon_url_from;
    String nickname_to;
    String icon_url_to;
    String userid_from;
    String userid_to;
    int timestamp;
    String parent_id;


    /**
     * Leaves all strings null and both timestamp and id at 0.
     */
    public CommentContentBean() {
        super();
    }

    /**
     * Argument order differs from field order: parent_id comes after userid_to and before
     * timestamp and id. So new CommentContentBean(cid, text, fromName, fromIcon, toName, toIcon,
     * fromId, toId, parentId, ts, 5) sets id to 5. Several String arguments sit next to each
     * other, so swapping two of them still compiles.
     */
    public CommentContentBean(String comment_id, String content, String nickname_from, String icon_url_from, String nickname_to, String icon_url_to, String userid_from, String userid_to, String parent_id, int timestamp, int id) {
        this.comment_id = comment_id;
        this.content = content;
        this.nickname_from = nickname_from;
        this.icon_url_from = icon_url_from;
        this.nickname_to = nickname_to;
        this.icon_url_to = icon_url_to;
        this.userid_from = userid_from;
        this.userid_to = userid_to;
        this.parent_id = parent_id;
        this.timestamp = timestamp;
        this.id = id;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes.
        return "CommentContentBean{" +
         "comment_id='" + comment_id + '\'' +
         ", content='" + content + '\'' +
         ", nickname_from='" + nickname_from + '\'' +
         ", icon_url_from='" + icon_url_from + '\'' +
         ", nickname_to='" + nickname_to + '\'' +
         ", icon_url_to='" + icon_url_to + '\'' +
         ", userid_from='" + userid_from + '\'' +
         ", userid_to='" + userid_to + '\'' +
         ", parent_id='" + parent_id + '\'' +
         ", timestamp=" + timestamp +
         ", id=" + id +
         '}';
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname_from() {
        return nickname_from;
    }

    public void setNickname_from(String nickname_from) {
        this.nickname_from = nickname_from;
    }

    public String getIcon_url_from() {
        return icon_url_from;
    }

    public void setIcon_url_from(String icon_url_from) {
        this.icon_url_from = icon_url_from;
    }

    public String getNickname_to() {
        return nickname_to;
    }

    public void setNickname_to(String nickname_to) {
        this.nickname_to = nickname_to;
    }

    public String getIcon_url_to() {
        return icon_url_to;
    }

    public void setIcon_url_to(String icon_url_to) {
        this.icon_url_to = icon_url_to;
    }

    public String getUserid_from() {
        return userid_from;
    }

    public void setUserid_from(String userid_from) {
        this.userid_from = userid_from;
    }

    public String getUserid_to() {
        return userid_to;
    }

    public void setUserid_to(String userid_to) {
        this.userid_to = userid_to;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
