/*
 * Collects the endpoint URLs for courses, videos, training, likes and collections. Every field is
 * the host address, then the module name, then a slash path equal to the field name. Because the
 * strings are instance fields, each new object calls AddressUtil twice per field, which is
 * thirty-four calls for the seventeen fields.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * For example, if the host part is "H" and the module part is "M", getCourseInfo becomes
 * "HM/getCourseInfo". addGiveLike and cancelGiveLike produce the same strings as the RequestApi
 * fields of those names, since both classes build them from identical parts. Editing a path in one
 * class leaves the other unchanged.
 */
public class CurriculumRequestApi {
    /**
     * 获取用户最近练习的课程
     */
    public String getRecentlyPractice = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getRecentlyPractice";

    /**
     * 查询课程列表
     */
    public String searchCourseList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchCourseList";

    /**
     * 获取分类列表
     */
    public String getCategoryList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getCategoryList";


    /**
     *查询猜你喜欢视频列表
     */
    public String getRecommendedVideo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getRecommendedVideo";


    /**
     *查询视频播放日志列表
     */
    public String searchPlaysRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchPlaysRecord";


    /**
     *获取我的练习列表
     */
    public String searchTrainingRecords = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchTrainingRecords";


    /**
     * 获取课程详情
     */
    public String getCourseInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getCourseInfo";

    /**
     * 相关课程 大家
     */
    public String getEveryOnePractice = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getEveryOnePractice";

    /**
     * 快速加入训练
     */
    public String joinTraining = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/joinTraining";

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
     * 新增收藏
     */
    public String addCollection = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addCollection";

    /**
     * 取消收藏
     */
    public String cancelCollection = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/cancelCollection";

    /**
     * 获取视频详情
     */
    public String getVideoInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getVideoInfo";

    /**
     * 大家视频
     */
    public String getEveryOneWatching = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getEveryOneWatching";

    /**
     * 新增训练记录
     */
    public String addTrainingRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addTrainingRecord";

    /**
     * 新增播放记录
     */
    public String addPlaysRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addPlaysRecord";
}
