/*
 * One entry of an IM more-function list, holding an id, a highlight flag, a routing path and a
 * title.
 */
package com.vise.bledemo.bean.im.morefunction;

public class Data {


    /**
     * id : 6
     * isHighlight : 0
     * routingPath : /points/gameCenter
     * title : 宝丽地图
     */

    private int id;
    /**
     * An int flag, not a boolean. The sample value is 0.
     */
    private int isHighlight;
    /**
     * A path-style string, such as /points/gameCenter in the sample, stored without validation.
     */
    private String routingPath;
    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    public int getIsHighlight() {
        return isHighlight;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }

    public String getRoutingPath() {
        return routingPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
