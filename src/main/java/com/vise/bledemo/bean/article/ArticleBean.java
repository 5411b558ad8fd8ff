/*
 * Wraps a list of ArticleBeanV2 entries as data. ArticleBeanV2 sits in the same package, so it
 * needs no import.
 */
package com.vise.bledemo.bean.article;

import com.vise.bledemo.base.BaseBean;

import java.util.List;

/**
 * 文章列表 返回的实体类：{flag, message, data:[ArticleBeanV2]}
 */
public class ArticleBean extends BaseBean {

    private List<ArticleBeanV2> data;

    public List<ArticleBeanV2> getData() {
        return data;
    }

    public void setData(List<ArticleBeanV2> data) {
        this.data = data;
    }
}
