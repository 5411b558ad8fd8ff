// Replaces CalendarView's CalendarUtil (not served). Working replacement: today's date and the
// size conversions the tree's WeekView files use.
package com.othershe.calendarview.utils;

import android.content.Context;
import android.util.TypedValue;

import java.util.Calendar;

public class CalendarUtil {

    /** {year, month (1-12), day} of today. */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** A text size in sp, in pixels. */
    public static int getTextSize1(Context context, int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics());
    }

    /** A size in dp, in pixels. */
    public static int getPxSize(Context context, int size) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                context.getResources().getDisplayMetrics());
    }
}
