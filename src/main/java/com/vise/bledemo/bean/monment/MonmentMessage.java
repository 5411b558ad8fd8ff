/*
 * Wraps a MonmentBean in a final public field; getInstance builds a fresh wrapper each time and
 * shares the given bean.
 */
package com.vise.bledemo.bean.monment;

public class MonmentMessage {
    public final MonmentBean monmentBean;
    public static MonmentMessage getInstance(MonmentBean monmentBean) {
        return new MonmentMessage(monmentBean);
    }
    private MonmentMessage(MonmentBean monmentBean) {
        this.monmentBean = monmentBean;
    }
}
