/*
 * Gathers URLs for the unread notice count, the notice list, marking all messages read, and the
 * personal-centre question and topic lists, all built the same way from AddressUtil's host and
 * module strings.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * No method rebuilds these strings, so an instance that is reused keeps the prefix it saw at
 * construction.
 */
public class CommunityRequestApi {

    /**
     * 获取我的未读消息数量
     */
    public String getUnReadNoticeNum = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getUnReadNoticeNum";

    /**
     * 消息列表
     */
    public String getNoticeList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getNoticeList";

    /**
     * 所有消息置为已读
     */
    public String changeAllMsgStatus = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/changeAllMsgStatus";

    /**
     * 获取个人中心我发布的提问
     */
    public String searchMineCreationQuestion = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchMineCreationQuestion";

    /**
     * 获取个人中心我发布的话题
     */
    public String searchMineCreationTopic = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchMineCreationTopic";
}
