/*
 * Provides URLs for the achievement list, level progress, achievement progress and medal details,
 * each host plus module name plus a path matching the field name.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * These are instance fields, so construct MedalApi before reading any URL.
 */
public class MedalApi {

    /**
     * 获取成就列表
     */
    public String searchAllMedal = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchAllMedal";

    /**
     * 获取等级进度
     */
    public String getRecentlyLevel = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getRecentlyLevel";

    /**
     * 获取成就进度
     */
    public String getRecentlyMedal = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getRecentlyMedal";

    /**
     * 获取勋章详情
     */
    public String getMedalInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getMedalInfo";
}
