/*
 * Wraps one MonmentBean in a final public field; getInstance is the only way to build one and
 * returns a new wrapper on each call.
 */
package com.vise.bledemo.bean.monment;

public class MonmentDeleteMessage {
    public final MonmentBean monmentBean;
    public static MonmentDeleteMessage getInstance(MonmentBean monmentBean) {
        return new MonmentDeleteMessage(monmentBean);
    }
    private MonmentDeleteMessage(MonmentBean monmentBean) {
        this.monmentBean = monmentBean;
    }
}
