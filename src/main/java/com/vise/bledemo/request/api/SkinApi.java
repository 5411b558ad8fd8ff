/*
 * Supplies skin-analysis endpoint URLs and a set of test paper ids. The URLs are per-instance
 * strings from AddressUtil's host and module plus a path. The paper ids are static plain strings,
 * read through the class without an instance and not built from any address.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * The five paper ids are distinct strings, and because they are static, every caller sees the same
 * values whichever SkinApi instance exists.
 */
public class SkinApi {

    /**
     * 获取用户皮肤分析列表
     */
    public String getSkinQualityByUserId = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getSkinQualityByUserId";
    /**
     * 修改皮肤类型
     */
    public String modifySkinQuality = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/modifySkinQuality";
    /**
     * 回答皮肤测试题
     */
    public String answerQuestion = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/answerQuestion";
    /**
     * 获取当日陪检次数接口
     */
    public String getTodayAccompanyDetectionNum = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getTodayAccompanyDetectionNum";
    /**
     * 获取用户皮肤报告简表
     */
    public String getUserSimpleSkinReport = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getUserSimpleSkinReport";

    /**
     * 无设备试卷id
     */
    public static String NoEquipmentPaper = "6";

    /**
     * 油性试卷id
     */
    public static String OilyTestPaper = "2";

    /**
     * 色素沉着试卷id
     */
    public static String PigmentTestPaper = "4";

    /**
     * 敏感皮试卷id
     */
    public static String SensitiveTestPaper = "3";

    /**
     * 皱纹皮试卷id
     */
    public static String WrinkleTestPaper = "5";
}
