package com.vise.bledemo.bean;

/**
 * One check-in plan of the user as /Afacer/ClockServlet (type "get") lists it; saved locally as
 * ClockBeanDatabase.
 */
public class ClockBean {

    private String id;
    private int clock_id;
    private String user_id;
    private int isopen;
    private long timestamp; //加入打卡的时间

    public String getId() {
        return id;
    }

    public int getClock_id() {
        return clock_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getIsopen() {
        return isopen;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
