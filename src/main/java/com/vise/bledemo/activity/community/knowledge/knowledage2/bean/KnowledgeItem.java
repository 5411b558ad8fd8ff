/*
 * Describes one row of the flat grid list, either a category header or an entry. The isTitle flag
 * picks which fields are used: tvtitle for headers, and the id, image and name for entries. It
 * also sets the span width the grid gives the row.
 */
package com.vise.bledemo.activity.community.knowledge.knowledage2.bean;

public class KnowledgeItem {
    /**
     * Decides both the adapter's view type and the span size for this row.
     */
    boolean isTitle;
    String tvtitle = "";
    private int knowledgeId;
    private String knowledgeImg;
    private String knowledgeName;

    public KnowledgeItem(boolean isTitle, String tvtitle, int knowledgeId, String knowledgeImg, String knowledgeName) {
        this.isTitle = isTitle;
        this.tvtitle = tvtitle;
        this.knowledgeId = knowledgeId;
        this.knowledgeImg = knowledgeImg;
        this.knowledgeName = knowledgeName;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getTvtitle() {
        return tvtitle;
    }

    public void setTvtitle(String tvtitle) {
        this.tvtitle = tvtitle;
    }

    public int getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeImg() {
        return knowledgeImg;
    }

    public void setKnowledgeImg(String knowledgeImg) {
        this.knowledgeImg = knowledgeImg;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    /**
     * Returns 4 for headers and 1 for entries. These values assume the 4-column GridLayoutManager
     * built by the activity, where a header fills its own row and entries sit four to a row.
     */
    public int getSpanSize() {
        return isTitle ? 4 : 1;
    }


}
