/*
 * Carries one article with its author, counters and viewer data. It is Serializable, so a whole
 * instance can be written out with Java serialization. Only id, url, pic_url, type, zan_user_id,
 * stars, comments_counts and author_name have setters; the remaining fields can only be read.
 */
package com.vise.bledemo.bean;

import java.io.Serializable;

/**
 * An article of the legacy article store.
 */
public class ArticleStore_userBean_new implements Serializable {
    private int id;
    private String url;
    private String pic_url;
    private String type;
    private String zan_user_id;
    /**
     * stars and comments_counts are ints, so a missing value reads as 0 rather than null. setStars
     * and setComments_counts overwrite them in place on whichever instance callers share.
     */
    private int stars;
    private int comments_counts;
    private String title;
    private String describle;
    private String nickname;
    private String icon_url;
    private int view_count;
    /**
     * visiblemark is a String returned exactly as stored, so a caller comparing it must allow for
     * null.
     */
    private String visiblemark;
    private String author_name;
    private String author_icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZan_user_id() {
        return zan_user_id;
    }

    public void setZan_user_id(String zan_user_id) {
        this.zan_user_id = zan_user_id;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getComments_counts() {
        return comments_counts;
    }

    public void setComments_counts(int comments_counts) {
        this.comments_counts = comments_counts;
    }

    public String getTitle() {
        return title;
    }

    public String getDescrible() {
        return describle;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getView_count() {
        return view_count;
    }

    public String getVisiblemark() {
        return visiblemark;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getAuthor_icon() {
        return author_icon;
    }
}
