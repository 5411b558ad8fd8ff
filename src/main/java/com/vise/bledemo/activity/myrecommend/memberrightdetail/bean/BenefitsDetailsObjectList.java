/*
 * Same fields as the integral BenefitsDetailsObjectList, but a separate type in this package:
 * plain getters and setters for title, details and routing path, and Serializable for passing in a
 * Bundle.
 */
package com.vise.bledemo.activity.myrecommend.memberrightdetail.bean;

import java.io.Serializable;

/**
 * 一条会员权益：标题、详情和跳转路由
 */
public class BenefitsDetailsObjectList implements Serializable {

    private String title;
    private String details;
    private String routingPath;// 跳转路由

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getRoutingPath() {
        return routingPath;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }
}
