/*
 * Gson reply shape for the channels the user created: the BaseBean flag and message, plus data as
 * a list of channel rows, each with an id, a name and a description.
 */
package com.vise.bledemo.activity.community.bean;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 我创建的频道 /searchMineCreationTopic 的返回：data 为一页频道。
 */
public class ConversationBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 我创建的一个频道（话题）。
     */
    public static class DataBean {
        /**
         * After parsing, a missing id reads as 0 and missing text fields read as null.
         */
        private int topicId;
        private String topicName;
        private String topicDescription;

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public String getTopicDescription() {
            return topicDescription;
        }

        public void setTopicDescription(String topicDescription) {
            this.topicDescription = topicDescription;
        }
    }
}
