/*
 * Turns millisecond timestamps into local-time strings. Today's and yesterday's times get the word
 * for today or yesterday before HH:mm, and other dates get MM-dd HH:mm. Both getDateToString
 * overloads decide this through differentDays, which counts calendar days between two dates in the
 * default time zone.
 */
package com.vise.bledemo.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {
    private static final String TAG = "TimeUtil";

    public static long getZeroClockTimestamp(long timestamp) {
        // Subtracts how far into the local day the timestamp lies, using the raw offset and
        // ignoring daylight saving. Example: with an offset of +8 h (28,800,000 ms) and a
        // timestamp of 86,400,000, the sum 115,200,000 % 86,400,000 = 28,800,000. The result is
        // 57,600,000, which is local midnight.
        return timestamp - ((timestamp + TimeZone.getDefault().getRawOffset()) % (1000 * 3600 * 24));
    }

    /**
     * 日期转换成指定格式的字符串
     */

    public static String getDateToString(long time) {
        String todayOrYesterdayFormat = "";

        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date todayDate = new Date(System.currentTimeMillis());
        // A future time gives a negative difference and falls through to the MM-dd format.
        if (differentDays(d, todayDate) == 0) {
            todayOrYesterdayFormat = "今天";
        } else if (differentDays(d, todayDate) == 1) {
            todayOrYesterdayFormat = "昨天";
        }

        if (TextUtils.isEmpty(todayOrYesterdayFormat)) {
            sf = new SimpleDateFormat("MM-dd HH:mm");
            return sf.format(d);
        } else {
            return todayOrYesterdayFormat + " " + new SimpleDateFormat("HH:mm").format(d);
        }
    }
    public static String getDateToString(String text) {

        Log.d(TAG, "getDateToString: " + text);
        // Null or empty text becomes "0", and unparsable text falls back to Date(0), so both print
        // the epoch in local time instead of throwing.
        if (text == null || text.equals("")) {
            Log.d(TAG, "getDateToString2: " + text);

            text = "0";

        }

        String todayOrYesterdayFormat = "";

        Date d = null;
        try {
            d = new Date(Long.valueOf(text));
        } catch (Exception e) {
            Log.d(TAG, "getDateToString: e" + e.toString());
            d = new Date(0);
        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date todayDate = new Date(System.currentTimeMillis());
        if (differentDays(d, todayDate) == 0) {
            todayOrYesterdayFormat = "今天";
        } else if (differentDays(d, todayDate) == 1) {
            todayOrYesterdayFormat = "昨天";
        }

        if (TextUtils.isEmpty(todayOrYesterdayFormat)) {
            sf = new SimpleDateFormat("MM-dd HH:mm");
            return sf.format(d);
        } else {
            return todayOrYesterdayFormat + " " + new SimpleDateFormat("HH:mm").format(d);
        }
    }
    /**
     * 判断两个日期相差几天
     */
    private static int differentDays(Date date1, Date date2) {
        // Returns date2 minus date1 in calendar days, judged by day of year and year, not by
        // elapsed milliseconds; 23:59 and the next day's 00:01 are 1 apart.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Across years, each whole year from year1 up to year2 adds 365 or 366 days by the
        // Gregorian leap rule. Example: date1 on day 365 of a common year and date2 on day 1 of
        // the next give 365 + (1 - 365) = 1. The loop adds days only when year1 < year2.
        if (year1 != year2) // 不同年
        {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }

            return timeDistance + (day2 - day1);
        } else
        // 同年
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    /**
     * Formats the time as yyyy-MM-dd in the default time zone; unlike the other methods here it
     * needs an instance.
     */
    public String getFormatDate(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(d);

    }


}
