/*
 * Provides community endpoint URLs for questions, topics and dynamics; each field joins
 * AddressUtil.getHostAddress(), AddressUtil.getModuleName() and a path starting with a slash.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * Non-static initializers run in declaration order whenever an instance is created, so callers
 * must construct the class to read a URL, and each instance keeps what AddressUtil returned at
 * that moment.
 */
public class CommunityApi {

    /**
     * 新增提问
     */
    public String addQuestion = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addQuestion";

    /**
     * 新增话题
     */
    public String addTopic = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addTopic";

    /**
     * 获取社区所有话题列表
     */
    public String searchAllTopic = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchAllTopic";

    /**
     * 获取所有动态数据
     */
    public String searchAllDynamic = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchAllDynamic";

    /**
     * 获取所有提问
     */
    public String getAllQuestion = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getAllQuestion";

    /**
     * 获取话题详情信息
     */
    public String getTopicInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getTopicInfo";

}
