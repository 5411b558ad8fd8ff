package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 *
 * 请求路径
 */
public class RequestApi {
    /**
     * 上传日志信息
     */
    public String uploadDailyLogInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/uploadDailyLogInfo";

    /**
     * 关注
     */
    public String addFollow = AddressUtil.getHostAddress() + "/community" +
            "/addFollow";

    /**
     * 取消关注人接口
     */
    public String modifyFollow =  AddressUtil.getHostAddress() + "/community" +
            "/modifyFollow";

    /**
     * 新增评论
     */
    public String addComment = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addComment";

    /**
     * 点赞
     */
    public String addGiveLike = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addGiveLike";

    /**
     * 取消点赞
     */
    public String cancelGiveLike = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/cancelGiveLike";

    /**
     * 提交记录
     */
    public String addRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addRecord";


    /**
     * 屏蔽设置
     */
    public String addShield = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addShield";


    /**
     * 举报接口
     */
    public String addAccusing = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addAccusing";


    /**
     * im聊天记录接口
     */
    public String uploadImChatRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/uploadImChatRecord";

}
