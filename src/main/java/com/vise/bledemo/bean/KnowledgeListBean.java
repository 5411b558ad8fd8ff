/*
 * Models the knowledge-list response and adapts it to a multi-type list. DataBean holds five
 * section lists of KnowledgeListContentBean, and each content bean picks its view type from
 * whether it has articles. ListBean wraps one such list with a type tag and picks its own view
 * type from the first element's empty marker, padding the list as a side effect. The followed list
 * gets a placeholder with empty set to -1 when it arrives empty. That placeholder exists only
 * after getFollowKnowledgeList has been called, which is when ListBean can see it.
 */
package com.vise.bledemo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.bean.article.ArticleBeanV2;

import java.util.List;

/**
 * Its own content is just the data payload; getData returns null when the response lacks one.
 */
public class KnowledgeListBean extends BaseBean {

    /**
     * errcode : 0
     * msg : String
     * data : {"recommendedKnowledgeList":[{"knowledgeId":0,"knowledgeType":0,
     * "knowledgeName":"String","knowledgeImg":"String","contentNum":0,
     * "knowledgeArticleListList":[{"articleId":0,"title":"String"}]}],"skincareQuestionList":[{"knowledgeId":0,
     * "knowledgeType":0,"knowledgeName":"String","knowledgeImg":"String",
     * "contentNum":0,"knowledgeArticleListList":[{"articleId":0,"title":"String"}]}],"skincareIngredientsList":[{
     * "knowledgeId":0,"knowledgeType":0,"knowledgeName":"String","knowledgeImg":"String",
     * "contentNum":0,"knowledgeArticleListList":[{"articleId":0,"title":"String"}]}]}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups one section's content beans for an adapter that takes MultiItemEntity items; the
     * stored type tag is separate and getItemType never consults it.
     */
    public static class ListBean implements MultiItemEntity {
        private List<DataBean.KnowledgeListContentBean> listContentBeans;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The list is kept by reference, so padding done in getItemType also changes the caller's
         * list.
         */
        public ListBean(List<DataBean.KnowledgeListContentBean> listContentBeans, int type) {
            this.listContentBeans = listContentBeans;
            this.type = type;
        }

        public List<DataBean.KnowledgeListContentBean> getListContentBeans() {
            return listContentBeans;
        }

        public void setListContentBeans(List<DataBean.KnowledgeListContentBean> listContentBeans) {
            this.listContentBeans = listContentBeans;
        }

        @Override
        public int getItemType() {
            // Reads element 0 with no guard, so the list must be non-null and hold at least one
            // element; an empty list makes get throw IndexOutOfBoundsException. Any nonzero
            // marker, such as the -1 placeholder, selects type 1.
            if (listContentBeans.get(0).getEmpty() != 0) {
                // A lone placeholder gets a default bean with empty 0 appended, so [placeholder]
                // becomes [placeholder, default bean] of size 2. Later calls skip the add because
                // the size is no longer 1. The list must support add, which an unmodifiable or
                // fixed-size list does not.
                if (listContentBeans.size() == 1) {
                    listContentBeans.add(new DataBean.KnowledgeListContentBean());
                }
                return 1;
            } else {
                // A real first element, whose empty marker is 0, gives type 0 and leaves the list
                // untouched.
                return 0;
            }
        }
    }

    /**
     * Holds the five section lists; each one is null when its key is absent, and only the followed
     * list gets placeholder handling.
     */
    public static class DataBean {
        /**
         * followKnowledgeList : [{"contentNum":0,"knowledgeArticleListList":[{"articleId":0,"collectionNum":0,"iconUrl":"String","insertTime":"String","isTop":0,"nickName":"String","title":"String","viewNum":0}],"knowledgeId":0,"knowledgeImg":"String","knowledgeName":"String","knowledgeType":0,"knowledgeViewNum":0}]
         * recommendedKnowledgeList : [{"contentNum":0,"knowledgeArticleListList":[{"articleId":0,"collectionNum":0,"iconUrl":"String","insertTime":"String","isTop":0,"nickName":"String","title":"String","viewNum":0}],"knowledgeId":0,"knowledgeImg":"String","knowledgeName":"String","knowledgeType":0,"knowledgeViewNum":0}]
         * skinCareBaseKnowledgeList : [{"contentNum":0,"knowledgeArticleListList":[{"articleId":0,"collectionNum":0,"iconUrl":"String","insertTime":"String","isTop":0,"nickName":"String","title":"String","viewNum":0}],"knowledgeId":0,"knowledgeImg":"String","knowledgeName":"String","knowledgeType":0,"knowledgeViewNum":0}]
         * skincareIngredientsList : [{"contentNum":0,"knowledgeArticleListList":[{"articleId":0,"collectionNum":0,"iconUrl":"String","insertTime":"String","isTop":0,"nickName":"String","title":"String","viewNum":0}],"knowledgeId":0,"knowledgeImg":"String","knowledgeName":"String","knowledgeType":0,"knowledgeViewNum":0}]
         * skincareQuestionList : [{"contentNum":0,"knowledgeArticleListList":[{"articleId":0,"collectionNum":0,"iconUrl":"String","insertTime":"String","isTop":0,"nickName":"String","title":"String","viewNum":0}],"knowledgeId":0,"knowledgeImg":"String","knowledgeName":"String","knowledgeType":0,"knowledgeViewNum":0}]
         */

        private List<KnowledgeListContentBean> followKnowledgeList;
        private List<KnowledgeListContentBean> recommendedKnowledgeList;
        private List<KnowledgeListContentBean> skinCareBaseKnowledgeList;
        private List<KnowledgeListContentBean> skincareIngredientsList;
        private List<KnowledgeListContentBean> skincareQuestionList;

        public List<KnowledgeListContentBean> getFollowKnowledgeList() {
            // This getter changes the field. The first call on an empty list inserts one
            // placeholder, giving size 1, so repeated calls add nothing more. A null list is
            // returned as null without change.
            if (followKnowledgeList != null && followKnowledgeList.size() == 0) {//当前为我的关注，并且数据为空
                followKnowledgeList.add(new KnowledgeListContentBean(-1));//空提示
            }
            return followKnowledgeList;
        }

        public void setFollowKnowledgeList(List<KnowledgeListContentBean> followKnowledgeList) {
            this.followKnowledgeList = followKnowledgeList;
        }

        public List<KnowledgeListContentBean> getRecommendedKnowledgeList() {
            return recommendedKnowledgeList;
        }

        public void setRecommendedKnowledgeList(List<KnowledgeListContentBean> recommendedKnowledgeList) {
            this.recommendedKnowledgeList = recommendedKnowledgeList;
        }

        public List<KnowledgeListContentBean> getSkinCareBaseKnowledgeList() {
            return skinCareBaseKnowledgeList;
        }

        public void setSkinCareBaseKnowledgeList(List<KnowledgeListContentBean> skinCareBaseKnowledgeList) {
            this.skinCareBaseKnowledgeList = skinCareBaseKnowledgeList;
        }

        public List<KnowledgeListContentBean> getSkincareIngredientsList() {
            return skincareIngredientsList;
        }

        public void setSkincareIngredientsList(List<KnowledgeListContentBean> skincareIngredientsList) {
            this.skincareIngredientsList = skincareIngredientsList;
        }

        public List<KnowledgeListContentBean> getSkincareQuestionList() {
            return skincareQuestionList;
        }

        public void setSkincareQuestionList(List<KnowledgeListContentBean> skincareQuestionList) {
            this.skincareQuestionList = skincareQuestionList;
        }

        /**
         * One knowledge entry within a section; built with a nonzero empty marker, it serves as
         * the placeholder row, and getEmpty exposes that marker to ListBean.
         */
        public static class KnowledgeListContentBean implements MultiItemEntity {
            /**
             * There is no setter, so only the one-argument constructor changes this; beans from
             * the no-argument constructor, which Gson can use, keep 0 because the documented
             * fields include no empty key.
             */
            private int empty = 0;

            /**
             * contentNum : 0
             * knowledgeArticleListList : [{"articleId":0,"collectionNum":0,"iconUrl":"String","insertTime":"String","isTop":0,"nickName":"String","title":"String","viewNum":0}]
             * knowledgeId : 0
             * knowledgeImg : String
             * knowledgeName : String
             * knowledgeType : 0
             * knowledgeViewNum : 0
             */
            public KnowledgeListContentBean(int empty) {
                // Any int is accepted; getFollowKnowledgeList passes -1, and ListBean only tests
                // for nonzero, so the sign does not matter.
                this.empty = empty;
            }

            /**
             * Leaves empty at 0 and all content fields at their defaults; ListBean uses this form
             * for its padding element.
             */
            public KnowledgeListContentBean() {
            }

            public int getEmpty() {
                return empty;
            }

            private int contentNum;
            private int knowledgeId;
            private String knowledgeImg;
            private String knowledgeName;
            private int knowledgeType;
            private int knowledgeViewNum;
            /**
             * Elements are ArticleBeanV2 instances; whether this list has entries decides the
             * bean's view type, and it is null when the key is absent.
             */
            private List<ArticleBeanV2> knowledgeArticleListList;

            public int getContentNum() {
                return contentNum;
            }

            public void setContentNum(int contentNum) {
                this.contentNum = contentNum;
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

            public int getKnowledgeType() {
                return knowledgeType;
            }

            public void setKnowledgeType(int knowledgeType) {
                this.knowledgeType = knowledgeType;
            }

            public int getKnowledgeViewNum() {
                return knowledgeViewNum;
            }

            public void setKnowledgeViewNum(int knowledgeViewNum) {
                this.knowledgeViewNum = knowledgeViewNum;
            }

            public List<ArticleBeanV2> getKnowledgeArticleListList() {
                return knowledgeArticleListList;
            }

            public void setKnowledgeArticleListList(List<ArticleBeanV2> knowledgeArticleListList) {
                this.knowledgeArticleListList = knowledgeArticleListList;
            }

            @Override
            public int getItemType() {
                // Type 1 needs a non-null list with at least one article. Three articles give 1; a
                // null list, an empty array or a placeholder bean that never received articles
                // gives 0.
                if (knowledgeArticleListList != null && knowledgeArticleListList.size() > 0) {
                    return 1;
                } else {
                    return 0;
                }
            }

            /**
             * Shape of one article entry with counters, author nickname, icon, title and top flag;
             * the time key is remapped the same way as in the comment bean of KnowledgeInfoBean.
             */
            public static class KnowledgeArticleListListBean {
                /**
                 * articleId : 0
                 * collectionNum : 0
                 * iconUrl : String
                 * insertTime : String
                 * isTop : 0
                 * nickName : String
                 * title : String
                 * viewNum : 0
                 */

                private int articleId;
                private int collectionNum;
                private String iconUrl;
                /**
                 * Without this annotation Gson would expect the key insertTimeX; the value is kept
                 * as an unparsed string.
                 */
                @SerializedName("insertTime")
                private String insertTimeX;
                /**
                 * The top flag is an int, so the JSON has to send a number here rather than true
                 * or false.
                 */
                private int isTop;
                private String nickName;
                private String title;
                private int viewNum;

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

                public int getViewNum() {
                    return viewNum;
                }

                public void setViewNum(int viewNum) {
                    this.viewNum = viewNum;
                }
            }
        }
    }
}
