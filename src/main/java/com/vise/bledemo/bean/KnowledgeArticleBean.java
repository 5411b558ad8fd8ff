/*
 * Holds a response that extends BaseBean and carries a list of ArticleBeanV2 articles in data. The
 * nested InfoArticleBean describes one article summary: author nickname and icon, id, title,
 * cover, insert time, a top flag, like and collection counts, and two further int flags. The outer
 * data field is typed with ArticleBeanV2, so this class's list does not hold InfoArticleBean
 * objects.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;

import java.util.List;

public class KnowledgeArticleBean extends BaseBean {

    /**
     * Null until setData runs. getData returns the stored list itself, so changes made through the
     * returned list are seen by this object.
     */
    private List<ArticleBeanV2> data;

    public List<ArticleBeanV2> getData() {
        return data;
    }

    public void setData(List<ArticleBeanV2> data) {
        this.data = data;
    }


    /**
     * Static nested, so it can be created without an enclosing KnowledgeArticleBean instance.
     */
    public static class InfoArticleBean {
        private String nickName;
        private int articleId;
        private String title;
        /**
         * Gson maps this field to the JSON key insertTime, while the Java field and its accessors
         * use the name insertTimeX.
         */
        @SerializedName("insertTime")
        private String insertTimeX;
        /**
         * isTop, isMineGiveLike and isCollection are int flags rather than booleans, and the like
         * and collection counts are ints. None of them is range-checked.
         */
        private int isTop;
        private String articleCover;
        private String iconUrl;
        private int giveLikeNum;
        private int collectionNum;
        private int isMineGiveLike;
        private int isCollection;

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsMineGiveLike() {
            return isMineGiveLike;
        }

        public void setIsMineGiveLike(int isMineGiveLike) {
            this.isMineGiveLike = isMineGiveLike;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }


        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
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

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
