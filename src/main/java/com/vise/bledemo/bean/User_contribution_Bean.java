/*
 * Serializable holder of an article or answer, with id, title, author id, content, status, tag,
 * type, linked article id, timestamp and cover picture. It is built either empty and filled
 * through setters, or all at once through the ten-argument constructor.
 */
package com.vise.bledemo.bean;

import java.io.Serializable;

/**
 * An article or answer as the legacy UserArticleServlet takes it.
 */
public class User_contribution_Bean implements Serializable {
    /**
     * A String id, while lined_article_id below is an int.
     */
    private String id;
    private String article_title;
    private String article_author_id;
    private String article_content;
    /**
     * A plain int; this code gives no meaning to its values.
     */
    private int status;
    private String tag;
    private String type;
    /**
     * An int id of another article; it is 0 when never assigned.
     */
    private int lined_article_id;
    /**
     * An int holds at most 2147483647. Ten-digit counts such as seconds fit, but thirteen-digit
     * values do not.
     */
    private int timestamp;
    private String cover_pic;

    /**
     * Leaves every String null and every int 0 until setters run.
     */
    public User_contribution_Bean() {
    }

    /**
     * Arguments go to fields in declaration order. Several String parameters sit side by side, so
     * swapping, say, tag and type still compiles but stores each in the other's field.
     */
    public User_contribution_Bean(String id, String article_title, String article_author_id, String article_content, int status, String tag, String type, int lined_article_id, int timestamp, String cover_pic) {
        this.id = id;
        this.article_title = article_title;
        this.article_author_id = article_author_id;
        this.article_content = article_content;
        this.status = status;
        this.tag = tag;
        this.type = type;
        this.lined_article_id = lined_article_id;
        this.timestamp = timestamp;
        this.cover_pic = cover_pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_author_id() {
        return article_author_id;
    }

    public void setArticle_author_id(String article_author_id) {
        this.article_author_id = article_author_id;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLined_article_id() {
        return lined_article_id;
    }

    public void setLined_article_id(int lined_article_id) {
        this.lined_article_id = lined_article_id;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }
}
