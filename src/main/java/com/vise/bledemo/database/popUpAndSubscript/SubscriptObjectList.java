package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;

/**
 * One corner badge (subscript) of a page: its picture, its kind and where a tap leads.
 */
public class SubscriptObjectList implements Serializable {
    private int id;
    private String icon;
    private int isType;
    private String routingPath;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public int getIsType() {
        return isType;
    }

    public String getRoutingPath() {
        return routingPath;
    }
}
