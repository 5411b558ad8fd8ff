/*
 * Supplies the two collection-list endpoint URLs, each the AddressUtil host plus module name plus
 * a fixed path.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * The fields are per instance, so AddressUtil is read on each construction.
 */
public class CollectionApi {

    /**
     * 获取我的视频收藏列表
     */
    public String searchMineCollectionVideo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchMineCollectionVideo";

    /**
     * 获取我的课程收藏列表
     */
    public String searchMineCollectionCourse = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchMineCollectionCourse";
}
