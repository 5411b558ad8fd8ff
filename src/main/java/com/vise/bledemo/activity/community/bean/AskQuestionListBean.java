/*
 * Gson reply shape for the user's own question list: the BaseBean flag and message, plus data as a
 * list of question rows.
 */
package com.vise.bledemo.activity.community.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 我的提问 /searchMineCreationQuestion 的返回：data 为一页问题。
 */
public class AskQuestionListBean extends BaseBean {

    /**
     * Gson fills this from the JSON array; it stays null when the reply has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 我提的一个问题；status 为审核状态，insertTime 为提问时间。
     */
    public static class DataBean {
        /**
         * Ids and counts are plain ints, so a missing field reads as 0 rather than null.
         */
        private int questionId;
        private String questionTitle;
        private int answerNum;
        private int followNum;
        private int status;
        /**
         * Kept as the server's string; it is never parsed into a date here.
         */
        private String insertTime;
        /**
         * Thumbnail path as the server gives it; it is null when the field is absent.
         */
        private String thumbnailPath;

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

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public void setFollowNum(int followNum) {
            this.followNum = followNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }
    }
}
