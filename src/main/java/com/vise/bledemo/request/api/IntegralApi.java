/*
 * Provides URLs for the points mall: gift lists and views, gift details, the user's gifts and
 * coupons, coupon exchange, level info, points balance and the points log.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * Each field joins the host, the module name and a path matching the field name, so getUserScore
 * ends in "/getUserScore". The strings are computed per instance, not shared statically.
 */
public class IntegralApi {
    /**
     * 获取礼品列表
     */
    public String searchGiftList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchGiftList";

    /**
     * 查询礼品展示信息
     */
    public String searchGiftView = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchGiftView";

    /**
     * 我的礼品与优惠券
     */
    public String getMineGifts = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getMineGifts";


    /**
     * 兑换优惠券
     */
    public String exchangeCoupon = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/exchangeCoupon";

    /**
     * 获取用户等级信息
     */
    public String getUserLevelInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getUserLevelInfo";


    /**
     * 获取用户积分
     */
    public String getUserScore = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getUserScore";


    /**
     * 获取积分商城商品详情
     */
    public String getGiftInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getGiftInfo";


    /**
     * 获取积分日志
     */
    public String searchPointsRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchPointsRecord";

}
