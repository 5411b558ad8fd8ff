/*
 * Pairs one PopUpObject with a list of SubscriptObjectList entries through plain setters and
 * getters. It implements Serializable, so for an instance to be written through Java
 * serialization, the objects it holds must be serializable as well.
 */
package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;
import java.util.List;

public class PopUpAndSubscript implements Serializable {

    private PopUpObject popUpObject;
    private List<SubscriptObjectList> subscriptObjectList;

    public void setPopUpObject(PopUpObject popUpObject){
        this.popUpObject = popUpObject;
    }
    public PopUpObject getPopUpObject(){
        return this.popUpObject;
    }
    public void setSubscriptObjectList(List<SubscriptObjectList> subscriptObjectList){
        this.subscriptObjectList = subscriptObjectList;
    }
    public List<SubscriptObjectList> getSubscriptObjectList(){
        return this.subscriptObjectList;
    }
}
