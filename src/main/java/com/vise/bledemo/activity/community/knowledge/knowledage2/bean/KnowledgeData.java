/*
 * Holds one category from the response as parsed by Gson: a type code, a display name and the
 * entries under it. The activity turns it into one header item plus one item per entry.
 */
package com.vise.bledemo.activity.community.knowledge.knowledage2.bean;

import java.util.List;

public class KnowledgeData {

    /**
     * A JSON response without this key leaves it null, and iterating it then throws inside the
     * activity's catch.
     */
    private List<KnowledgeBaseList> knowledgeBaseList;
    private int knowledgeType;
    private String knowledgeTypeName;

    public void setKnowledgeBaseList(List<KnowledgeBaseList> knowledgeBaseList) {
        this.knowledgeBaseList = knowledgeBaseList;
    }

    public List<KnowledgeBaseList> getKnowledgeBaseList() {
        return knowledgeBaseList;
    }

    public void setKnowledgeType(int knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public int getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeTypeName(String knowledgeTypeName) {
        this.knowledgeTypeName = knowledgeTypeName;
    }

    public String getKnowledgeTypeName() {
        return knowledgeTypeName;
    }
}
