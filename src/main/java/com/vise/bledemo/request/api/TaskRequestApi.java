/*
 * Supplies URLs for listing all tasks, task details, finishing a task and newbie tasks, each the
 * host, the module name and a path matching the field name.
 */
package com.vise.bledemo.request.api;

import cn.prilalix.util.AddressUtil;

/**
 * The strings are set when an instance is created.
 */
public class TaskRequestApi {

    /**
     * 获取所有的任务
     */
    public String searchAllTasks = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchAllTasks";

    /**
     * 获取任务详情
     */
    public String getTaskInfo = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/getTaskInfo";

    /**
     *完成任务接口
     */
    public String finishTask = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/finishTask";

    /**
     * 获取新手任务
     */
    public String searchNewbieTasks = AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
            "/searchNewbieTasks";
}
