// Replaces CalendarView's LunarUtil (not served). Working replacement: converts a solar date with
// the platform's Chinese calendar (android.icu.util.ChineseCalendar) and names the lunar month and
// day, and the festival of that day where there is one.
package com.othershe.calendarview.utils;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * Turns a solar date into three strings through the platform's ICU Chinese calendar: the lunar
 * month name, with a leap prefix, the lunar day name, and a festival. The festival is picked in
 * order: a lunar festival (never in a leap month), then the last day of the twelfth month, then a
 * solar festival, else an empty string.
 */
public class LunarUtil {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * {lunar month ("正月", "闰四月" ...), lunar day ("初一" ... "三十"), festival or ""} of the
     * solar date year.month.day (month 1-12).
     */
    public static String[] solarToLunar(int year, int month, int day) {
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        String monthName = (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
        String festival = leap ? "" : lunarFestival(lunarMonth, lunarDay);
        if (festival.isEmpty() && lunarMonth == 12 && !leap
                && lunarDay == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
            festival = "除夕";
        }
        if (festival.isEmpty()) {
            festival = solarFestival(month, day);
        }
        return new String[]{monthName, dayName(lunarDay), festival};
    }

    private static String dayName(int day) {
        if (day <= 10) {
            return "初" + DIGITS[day - 1];
        }
        if (day < 20) {
            return "十" + DIGITS[day - 11];
        }
        if (day == 20) {
            return "二十";
        }
        if (day < 30) {
            return "廿" + DIGITS[day - 21];
        }
        return "三十";
    }

    private static String lunarFestival(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "春节";
            case 115: return "元宵节";
            case 505: return "端午节";
            case 707: return "七夕";
            case 815: return "中秋节";
            case 909: return "重阳节";
            case 1208: return "腊八节";
            default: return "";
        }
    }

    private static String solarFestival(int month, int day) {
        switch (month * 100 + day) {
            case 101: return "元旦";
            case 214: return "情人节";
            case 308: return "妇女节";
            case 501: return "劳动节";
            case 601: return "儿童节";
            case 1001: return "国庆节";
            case 1225: return "圣诞节";
            default: return "";
        }
    }
}
