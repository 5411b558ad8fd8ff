/*
 * Lists endpoint URLs for drinking records (upload, delete, search, update), reminder and
 * do-not-disturb settings, and drinking plans (add, update, delete, close all). Each is
 * AddressUtil's host plus module name plus a slash path equal to the field name.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * Every URL here shares the module prefix from getModuleName(). Any host or module change seen by
 * AddressUtil after an instance exists does not reach that instance, because its strings were
 * fixed at construction.
 */
public class DrinkWaterApi {

    /**
     * 上传饮水记录
     */
    public String uploadDrinkingRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/uploadDrinkingRecord";

    /**
     * 删除饮水记录
     */
    public String deleteDrinkingRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/deleteDrinkingRecord";

    /**
     * 获取饮水记录列表
     */
    public String searchDrinkingRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchDrinkingRecord";

    /**
     * 修改饮水记录
     */
    public String updateDrinkingRecord = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/updateDrinkingRecord";


    /**
     * 获取用户提醒设置
     */
    public String searchUserRemindSetting = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchUserRemindSetting";


    /**
     * 更新免打扰设置
     */
    public String updateDisturbSetting = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/updateDisturbSetting";


    /**
     * 更新饮水计划
     */
    public String updateDrinkingPlan = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/updateDrinkingPlan";


    /**
     * 删除饮水计划
     */
    public String deleteDrinkingPlan = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/deleteDrinkingPlan";


    /**
     * 新增饮水计划
     */
    public String addDrinkingPlan = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/addDrinkingPlan";

    /**
     * 关闭所有计划
     */
    public String closeAll = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/closeAll";
}
