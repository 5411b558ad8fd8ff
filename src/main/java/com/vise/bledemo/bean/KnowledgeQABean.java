/*
 * Maps the question-list response, where data is a list of GetAllQuestionBean elements; the nested
 * DataBean carries the five fields of the documented element: answer count, question id, title,
 * thumbnail path and weight.
 */
package com.vise.bledemo.bean;

import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.qamodule.GetAllQuestionBean;

import java.util.List;

public class KnowledgeQABean extends BaseBean {
    /**
     * errcode : 0
     * msg : String
     * data : [{"answerNum":0,"questionId":0,"questionTitle":"String","thumbnailPath":"String","weight":0}]
     */



    private List<GetAllQuestionBean> data;

    /**
     * Returns the parsed list as stored: null if the response has no data key, empty if it sends
     * an empty array.
     */
    public List<GetAllQuestionBean> getData() {
        return data;
    }

    public void setData(List<GetAllQuestionBean> data) {
        this.data = data;
    }

    /**
     * Plain holder with no logic; counters default to 0 and strings to null for missing keys, and
     * nothing here orders entries by weight.
     */
    public static class DataBean {
        /**
         * answerNum : 0
         * questionId : 0
         * questionTitle : String
         * thumbnailPath : String
         * weight : 0
         */

        private int answerNum;
        private int questionId;
        private String questionTitle;
        private String thumbnailPath;
        private int weight;

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
