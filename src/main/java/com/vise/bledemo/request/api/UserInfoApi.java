/*
 * Holds the user info, Sock list and IM info URLs built from AddressUtil's host address.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * getUserInfo hard-codes the "/Afacer" segment instead of calling getModuleName(), so it stays the
 * same whatever the module name is.
 */
public class UserInfoApi {

    /**
     * 获取用户信息
     */
    public String getUserInfo = AddressUtil.getHostAddress() + "/Afacer" +
            "/getUserInfo";



    /**
     * 查询Sock列表
     */
    public String searchSockList = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchSockList";


    /**
     * 获取IM信息
     */
    public String getImInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getImInfo";

    /**
     * 上传IM信息
     */
    public String uploadImInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/uploadImInfo";



}
