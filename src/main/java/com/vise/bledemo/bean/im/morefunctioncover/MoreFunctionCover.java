/*
 * Holds one entry's title and routing path as plain mutable state, and its getters and setters
 * read and write the two fields without checks.
 */
package com.vise.bledemo.bean.im.morefunctioncover;

public class MoreFunctionCover {

    /**
     * title
     */
    private String title;
    private String routingPath;



    public String getRoutingPath() {
        return routingPath;
    }

    public void setRoutingPath(String routingPath) {
        this.routingPath = routingPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
