/*
 * Holds one article as read-only data: each field is private and has a getter but no setter, so
 * the class itself gives no way to change a row once it is filled.
 */
package com.vise.bledemo.bean;

/**
 * One article row of the legacy article list (ArticleAdapter).
 */
public class ArticleBean {
    private int id;
    private String title;
    private String describle;
    private String pic_url;
    private String url;
    private String author_name;
    private String author_icon;
    private int view_count;
    /**
     * likes and comments_counts are kept as strings while view_count is an int, so a caller that
     * needs them as numbers must parse them and handle null or non-numeric text.
     */
    private String likes;
    private String comments_counts;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescrible() {
        return describle;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_icon() {
        return author_icon;
    }

    public int getView_count() {
        return view_count;
    }

    public String getLikes() {
        return likes;
    }

    public String getComments_counts() {
        return comments_counts;
    }
}
