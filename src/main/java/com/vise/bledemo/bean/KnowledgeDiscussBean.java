/*
 * Wraps a list of comments under BaseBean. Each DataBean holds the comment text, its like count,
 * whether the user liked it, and the author's icon, nickname and id, all readable and writable.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 知识点讨论 评论列表 (/searchFirstComment, composeType 6)
 */
public class KnowledgeDiscussBean extends BaseBean {

    /**
     * data is null when the key is absent and empty when the page has no comments.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条评论
     */
    public static class DataBean {
        private int id;
        private String commentContent;
        private int giveLikeNum;
        private String iconUrl;
        /**
         * Gson maps the JSON key insertTime onto insertTimeX through SerializedName, so renaming
         * the field leaves parsing intact, but changing the annotation's value breaks it. The time
         * stays a String and is never parsed here.
         */
        @SerializedName("insertTime")
        private String insertTimeX;
        /**
         * isMineGiveLike is an int flag next to the giveLikeNum counter. Toggling one through its
         * setter does not change the other, so a caller updating a like must set both.
         */
        private int isMineGiveLike;
        private String nickName;
        private String userId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getGiveLikeNum() {
            return giveLikeNum;
        }

        public void setGiveLikeNum(int giveLikeNum) {
            this.giveLikeNum = giveLikeNum;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getInsertTimeX() {
            return insertTimeX;
        }

        public void setInsertTimeX(String insertTimeX) {
            this.insertTimeX = insertTimeX;
        }

        public int getIsMineGiveLike() {
            return isMineGiveLike;
        }

        public void setIsMineGiveLike(int isMineGiveLike) {
            this.isMineGiveLike = isMineGiveLike;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
