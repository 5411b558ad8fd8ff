/*
 * Holds a list of points records, each with a type name, a signed amount kept as text and an
 * insert time. The insert time comes from the JSON key "insertTime" into insertTimeX through
 * Gson's SerializedName.
 */
package com.vise.bledemo.bean;

import com.google.gson.annotations.SerializedName;
import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 积分明细
 */
public class SearchPointsRecordBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A label string; null when never assigned.
         */
        private String typeName;
        /**
         * 获得为正数，消耗为负数（带 "-"）
         */
        private String integral;
        /**
         * Gson maps the key "insertTime" to this field. Without the annotation Gson would look for
         * "insertTimeX" and leave the field null.
         */
        @SerializedName("insertTime")
        private String insertTimeX;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * Kept as a String, so a sign test must read the text. For example, "-20" starts with '-',
         * and Integer.parseInt("-20") gives -20.
         */
        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getInsertTimeX() {
            return insertTimeX;
        }

        public void setInsertTimeX(String insertTimeX) {
            this.insertTimeX = insertTimeX;
        }
    }
}
