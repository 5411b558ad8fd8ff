// Replaces CalendarView's OnSingleChooseListener (not served). Working replacement: told the day
// chosen on CalendarView.
package com.othershe.calendarview.listener;

import android.view.View;

import com.othershe.calendarview.bean.DateBean;

public interface OnSingleChooseListener {
    void onSingleChoose(View view, DateBean date);
}
