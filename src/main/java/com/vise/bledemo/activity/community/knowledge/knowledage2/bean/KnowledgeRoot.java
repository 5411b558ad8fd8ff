/*
 * Gson shape for the knowledge list reply. It declares its own flag instead of extending BaseBean,
 * so it has no message field.
 */
package com.vise.bledemo.activity.community.knowledge.knowledage2.bean;

import java.util.List;

/**
 * Gson bean for the whole /getKnowledgeSimpleList reply: {flag, data:[KnowledgeData]}.
 */
public class KnowledgeRoot {

    private boolean flag;

    private List<KnowledgeData> data;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setData(List<KnowledgeData> data) {
        this.data = data;
    }

    public List<KnowledgeData> getData() {
        return data;
    }
}
