/*
 * Holds a reply whose data is a list of knowledge entries, each with an int id, a name, an image
 * and a list of key words. The entry fields have getters only, so outside code can read them but
 * cannot set them.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * /afacer/searchKnowledgeKeyWords: the knowledge entries with the key words that link a report's
 * description texts to them.
 */
public class KnowledgeKeyWordsBean extends BaseBean {

    /**
     * Stays null until something assigns it, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int knowledgeId;
        private String knowledgeName;
        private String knowledgeImg;
        /**
         * A list, so one entry can carry any number of key words; it is null if never assigned.
         */
        private List<String> keyWords;

        public int getKnowledgeId() {
            return knowledgeId;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public String getKnowledgeImg() {
            return knowledgeImg;
        }

        public List<String> getKeyWords() {
            return keyWords;
        }
    }
}
