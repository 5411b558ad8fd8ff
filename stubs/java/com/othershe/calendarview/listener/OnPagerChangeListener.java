// Replaces CalendarView's OnPagerChangeListener (not served). Working replacement: told the
// {year, month} CalendarView now shows.
package com.othershe.calendarview.listener;

public interface OnPagerChangeListener {
    void onPagerChanged(int[] date);
}
