// Replaces CalendarView's DateBean (com.othershe.calendarview.bean, not served; the tree holds
// only TheAllFaceInfo of this package). Working replacement: one day of the calendar as
// CalendarView reports it: its solar date and whether it lies in the last (0), the shown (1) or
// the next (2) month.
package com.othershe.calendarview.bean;

public class DateBean {
    private int[] solar;
    private int type;

    public DateBean(int[] solar, int type) {
        this.solar = solar;
        this.type = type;
    }

    /** {year, month (1-12), day}. */
    public int[] getSolar() {
        return solar;
    }

    public int getType() {
        return type;
    }
}
