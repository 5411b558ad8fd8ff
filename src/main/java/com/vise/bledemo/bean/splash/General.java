/*
 * Holds a splash picture's settings with the same five String fields as Festival plus a button
 * label and two flags, all stored and returned unchanged.
 */
package com.vise.bledemo.bean.splash;

public class General {
    private String pic_url;
    private String picurl_link;
    private String pic_delay;
    private String pic_date;
    private String privillage;

    /**
     * These three fields are extra to Festival's set; the text is null until set.
     */
    private String button_text;
    /**
     * Both booleans default to false, so isButton_visible and isGlobally_clickable return false
     * until their setters are called.
     */
    private boolean button_visible;
    private boolean globally_clickable;

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    /**
     * Boolean getters use the is prefix, which tools following JavaBeans naming pair with the
     * matching set methods.
     */
    public boolean isButton_visible() {
        return button_visible;
    }

    public void setButton_visible(boolean button_visible) {
        this.button_visible = button_visible;
    }

    public boolean isGlobally_clickable() {
        return globally_clickable;
    }

    public void setGlobally_clickable(boolean globally_clickable) {
        this.globally_clickable = globally_clickable;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPicurl_link(String picurl_link) {
        this.picurl_link = picurl_link;
    }

    public String getPicurl_link() {
        return picurl_link;
    }

    public void setPic_delay(String pic_delay) {
        this.pic_delay = pic_delay;
    }

    public String getPic_delay() {
        return pic_delay;
    }

    public void setPic_date(String pic_date) {
        this.pic_date = pic_date;
    }

    public String getPic_date() {
        return pic_date;
    }

    public void setPrivillage(String privillage) {
        this.privillage = privillage;
    }

    public String getPrivillage() {
        return privillage;
    }

}
