/*
 * Holds the category-list reply: BaseBean supplies flag, code, message and insertTime, and data
 * adds a list of DataBean entries pairing a category id with its name.
 */
package com.vise.bledemo.base;

import java.io.Serializable;
import java.util.List;

/**
 * 课程分类列表
 */
public class CategoryListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable like BaseBean, so an entry can be put in an Intent extra or Bundle.
     */
    public static class DataBean implements Serializable {
        private int categoryId;
        private String categoryName;

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
