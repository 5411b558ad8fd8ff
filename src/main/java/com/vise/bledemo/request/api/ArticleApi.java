/*
 * Holds the article-type search URL, joined from AddressUtil's host and module strings.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

public class ArticleApi {

    public String searchByArticleType = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchByArticleType";

}
