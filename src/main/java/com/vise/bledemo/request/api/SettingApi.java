/*
 * Groups URLs for labels, video and QR code images, rankings, device, tracking and login records,
 * goods exposure, knowledge summaries and AI chat. Most paths equal the field name, but
 * exposureGoodsMessage sits under "/home" and both AI fields sit under "/ai". knowledgeSimpleList
 * and andoAi also differ from their path segments, so look up the literal path rather than the
 * field name.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * Every URL still begins with getHostAddress() then getModuleName(). For exposureGoodsMessage, the
 * result is that prefix followed by "/home/exposureGoodsMessage".
 */
public class SettingApi {

    /**
     * 获取标签列表
     */
    public String getLabelList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getLabelList";

    /**
     * 新增标签统计使用次数接口
     */
    public String addLabelRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addLabelRecord";

    /**
     * 获取视频和二维码图片列表接口
     */
    public String getVideoAndQrCode = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getVideoAndQrCode";

    /**
     * 排行榜列表
     */
    public String searchRankingList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchRankingList";

    /**
     * 新增设备信息
     */
    public String addDeviceInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addDeviceInfo";

    /**
     * 新增埋点信息
     */
    public String addBuriedPoint = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addBuriedPoint";

    /**
     * 新增用户登录信息
     */
    public String addUserLoginInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addUserLoginInfo";


    /**
     * 商品曝光
     */
    public String exposureGoodsMessage = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/home/exposureGoodsMessage";


    /**
     * 获取知识简表
     */
    public String knowledgeSimpleList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getKnowledgeSimpleList";


    /**
     * AI聊天
     */
    public String andoAi = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/ai/aydoAi";

    /**
     * ai聊天记录同步
     */
    public String synchronousMessage = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/ai/synchronousMessage";
}
