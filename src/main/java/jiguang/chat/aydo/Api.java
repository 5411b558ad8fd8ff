package jiguang.chat.aydo;

import cn.prilalix.util.AddressUtil;

/**
 * Urls of the endpoints the IM user pages call, on the app's host like the other Api classes.
 */
public class Api {

    /**
     * 获取用户皮肤报告简表
     */
    public String getUserSimpleSkinReport = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getUserSimpleSkinReport";
    /**
     * 获取用户皮肤分析列表
     */
    public String getSkinQualityByUserId = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getSkinQualityByUserId";
    /**
     * 获取勋章详情
     */
    public String getMedalInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getMedalInfo";
    /**
     * 获取全部勋章
     */
    public String searchAllMedal = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchAllMedal";
    /**
     * 获取用户行为信息
     */
    public String getBehaviorInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getBehaviorInfo";
    /**
     * 推送消息
     */
    public String pushMsg = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/pushMsg";
    /**
     * 上传聊天记录
     */
    public String uploadImChatRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/uploadImChatRecord";
}
