/*
 * Holds a splash picture's settings as five String properties, each set and read without parsing
 * or validation.
 */
package com.vise.bledemo.bean.splash;

public class Festival {
    private String pic_url;
    private String picurl_link;
    /**
     * The delay and date are Strings, so nothing here converts or checks them as numbers or dates.
     */
    private String pic_delay;
    private String pic_date;
    /**
     * Every field is null until its setter runs; no default picture or link is filled in.
     */
    private String privillage;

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

    public String getPic_date() {
        return pic_date;
    }

    public void setPic_date(String pic_date) {
        this.pic_date = pic_date;
    }

    public void setPrivillage(String privillage) {
        this.privillage = privillage;
    }

    public String getPrivillage() {
        return privillage;
    }
}
