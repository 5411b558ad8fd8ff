/*
 * A holder with getters and setters for a list of BenefitsDetailsObjectList entries, a gif URL, a
 * urls string and a routing path. It has no logic of its own; each setter stores the reference it
 * is given.
 */
package com.vise.bledemo.activity.myrecommend.integral.data;

import java.util.List;

public class  BenefitsDetailsObjectListData {

    private List<BenefitsDetailsObjectList> benefitsDetailsObjectList;
    private String gifUrl;
    /**
     * The urls value is a single String, not a list.
     */
    private String urls;

    private String routingPath;// 跳转路由

    public String getRoutingPath() {
        return routingPath;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }

    public void setBenefitsDetailsObjectList(List<BenefitsDetailsObjectList> benefitsDetailsObjectList){
        this.benefitsDetailsObjectList = benefitsDetailsObjectList;
    }
    public List<BenefitsDetailsObjectList> getBenefitsDetailsObjectList(){
        return this.benefitsDetailsObjectList;
    }
    public void setGifUrl(String gifUrl){
        this.gifUrl = gifUrl;
    }
    public String getGifUrl(){
        return this.gifUrl;
    }
    public void setUrls(String urls){
        this.urls = urls;
    }
    public String getUrls(){
        return this.urls;
    }

}
