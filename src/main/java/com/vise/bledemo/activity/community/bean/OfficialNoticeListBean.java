/*
 * Gson reply shape for the official notice list. Each row implements MultiItemEntity, so a
 * multi-type BaseQuickAdapter list can pick a layout per row from getItemType.
 */
package com.vise.bledemo.activity.community.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 官方通知列表 /getNoticeList 的返回：data 为一页通知。
 */
public class OfficialNoticeListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条通知。messageType 0 普通通知，1/2 审核通过，-1/-2 审核不通过，3 官方回复；
     * 列表的布局按 messageType 的绝对值选（审核结果共用一个布局）。messageStatus 0 未读。
     */
    public static class DataBean implements MultiItemEntity {
        private int id;
        private String messageTitle;
        private String message;
        private int messageType;
        private int messageStatus;
        /**
         * Held as the server's number, not as a date object.
         */
        private long releaseTime;

        @Override
        public int getItemType() {
            // Example: messageType -2 gives 2, and 3 stays 3. Values such as 5 or -7 fall back to
            // 0, the plain notice layout.
            int type = Math.abs(messageType);
            return type <= 3 ? type : 0;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(long releaseTime) {
            this.releaseTime = releaseTime;
        }
    }
}
