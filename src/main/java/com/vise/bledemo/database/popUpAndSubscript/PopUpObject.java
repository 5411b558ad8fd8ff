/*
 * Describes one pop-up through an int id, an int type, three nested objects for the background,
 * cancel and confirm parts, and a routing path string, each with a plain setter and getter. It
 * implements Serializable, so the three nested types must be serializable too. The class declares
 * no serialVersionUID, so one is computed from the class structure and changes when fields change.
 */
package com.vise.bledemo.database.popUpAndSubscript;

import java.io.Serializable;

public class PopUpObject implements Serializable {

    private int id;
    private int type;
    private PopUpBackground popUpBackground;
    private PopUpCancel popUpCancel;
    private PopUpConfirm popUpConfirm;
    private String routingPath;


    public int getId() {

        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPopUpBackground(PopUpBackground popUpBackground){
        this.popUpBackground = popUpBackground;
    }
    public PopUpBackground getPopUpBackground(){
        return this.popUpBackground;
    }
    public void setPopUpCancel(PopUpCancel popUpCancel){
        this.popUpCancel = popUpCancel;
    }
    public PopUpCancel getPopUpCancel(){
        return this.popUpCancel;
    }
    public void setPopUpConfirm(PopUpConfirm popUpConfirm){
        this.popUpConfirm = popUpConfirm;
    }
    public PopUpConfirm getPopUpConfirm(){
        return this.popUpConfirm;
    }
    public void setRoutingPath(String routingPath){
        this.routingPath = routingPath;
    }
    public String getRoutingPath(){
        return this.routingPath;
    }
}
