/*
 * Holds one knowledge entry inside a category as parsed by Gson, which fills the fields by
 * matching JSON key names.
 */
package com.vise.bledemo.activity.community.knowledge.knowledage2.bean;

public class KnowledgeBaseList {

    /**
     * The id is passed to the detail screen when the entry is tapped.
     */
    private int knowledgeId;
    private String knowledgeImg;
    private String knowledgeName;

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeImg(String knowledgeImg) {
        this.knowledgeImg = knowledgeImg;
    }

    public String getKnowledgeImg() {
        return knowledgeImg;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }
}
