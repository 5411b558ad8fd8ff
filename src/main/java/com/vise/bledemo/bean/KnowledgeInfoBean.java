/*
 * Holds the Gson-mapped response for one knowledge entry's detail page. The top-level class
 * carries one data object, and that object carries the entry's scalar fields, a list of
 * navigation-bar items and a list of comments, each element being its own nested class. Nothing
 * here computes anything: values arrive through Gson or the setters and leave unchanged through
 * the getters, so any field the JSON omits keeps its Java default.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * Adds a data payload to whatever BaseBean carries; getData returns null when the response has no
 * data key, so callers must check it before reading nested fields.
 */
public class KnowledgeInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Int fields start at 0 and String and List fields at null, and a missing JSON key leaves them
     * that way, so a count of 0 cannot be told apart from an absent count.
     */
    public static class DataBean {
        private int topicId;
        private String topicName;
        private int articleShow;
        private int commentNum;
        private int contentNum;
        private int courseShow;
        /**
         * Follow state is an int rather than a boolean, so the JSON value must be numeric; a JSON
         * true or false would make Gson fail on the whole response.
         */
        private int isFollow;
        private String knowledgeBackImg;
        private int knowledgeId;
        private String knowledgeImg;
        private String knowledgeIntroduce;
        private String knowledgeName;
        private int knowledgeType;
        private int knowledgeViewNum;
        private int lifeSquareShow;
        private int questionShow;
        private int videoShow;
        /**
         * Both lists are assigned by reference with no copy, so a list passed to a setter or
         * returned by a getter is shared with the caller.
         */
        private List<KnowledgeInfoNavBarsBean> knowledgeInfoNavBars;
        /**
         * Null when the response omits the key, but an empty list for an empty JSON array, so code
         * that shows comments has to handle both cases.
         */
        private List<InfoCommentListsBean> infoCommentLists;

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getArticleShow() {
            return articleShow;
        }

        public void setArticleShow(int articleShow) {
            this.articleShow = articleShow;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public int getContentNum() {
            return contentNum;
        }

        public void setContentNum(int contentNum) {
            this.contentNum = contentNum;
        }

        public int getCourseShow() {
            return courseShow;
        }

        public void setCourseShow(int courseShow) {
            this.courseShow = courseShow;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getKnowledgeBackImg() {
            return knowledgeBackImg;
        }

        public void setKnowledgeBackImg(String knowledgeBackImg) {
            this.knowledgeBackImg = knowledgeBackImg;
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

        public String getKnowledgeIntroduce() {
            return knowledgeIntroduce;
        }

        public void setKnowledgeIntroduce(String knowledgeIntroduce) {
            this.knowledgeIntroduce = knowledgeIntroduce;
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

        public int getLifeSquareShow() {
            return lifeSquareShow;
        }

        public void setLifeSquareShow(int lifeSquareShow) {
            this.lifeSquareShow = lifeSquareShow;
        }

        public int getQuestionShow() {
            return questionShow;
        }

        public void setQuestionShow(int questionShow) {
            this.questionShow = questionShow;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public int getVideoShow() {
            return videoShow;
        }

        public void setVideoShow(int videoShow) {
            this.videoShow = videoShow;
        }

        public List<InfoCommentListsBean> getInfoCommentLists() {
            return infoCommentLists;
        }

        public void setInfoCommentLists(List<InfoCommentListsBean> infoCommentLists) {
            this.infoCommentLists = infoCommentLists;
        }

        public List<KnowledgeInfoNavBarsBean> getKnowledgeInfoNavBars() {
            return knowledgeInfoNavBars;
        }

        public void setKnowledgeInfoNavBars(List<KnowledgeInfoNavBarsBean> knowledgeInfoNavBars) {
            this.knowledgeInfoNavBars = knowledgeInfoNavBars;
        }

        /**
         * One comment in the detail response; fields map to JSON keys by name except the time,
         * whose key differs from the field name.
         */
        public static class InfoCommentListsBean {
            private String commentContent;//评论内容
            private int giveLikeNum;//点赞数量
            private String iconUrl;// 用户头像
            private int id;// 评论Id
            /**
             * Gson reads the JSON key insertTime into this field; without the annotation it would
             * look for insertTimeX and leave the time null. The time stays a raw string with no
             * parsing or format check.
             */
            @SerializedName("insertTime")
            private String insertTimeX;// 评论时间
            private String nickName;// 用户昵称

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Accessors keep the field's X suffix rather than the JSON key, so callers use
             * getInsertTimeX.
             */
            public String getInsertTimeX() {
                return insertTimeX;
            }

            public void setInsertTimeX(String insertTimeX) {
                this.insertTimeX = insertTimeX;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }
        }

        /**
         * One navigation-bar entry pairing a display name with an int type code; no meaning is
         * attached to particular type values here.
         */
        public static class KnowledgeInfoNavBarsBean {
            private String name;
            private int type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }


}
