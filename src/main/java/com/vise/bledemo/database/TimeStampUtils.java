/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text and millisecond timestamps, and formats timestamps
 * as month-day or hour-minute strings. Each method builds its own SimpleDateFormat, so calls share
 * no formatter state.
 */
package com.vise.bledemo.database;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeStampUtils {
    public TimeStampUtils(){}

    /**
     * 输入为格式化后日期，输出为毫秒级时间戳
     */
    public static String dateToStamp(String time) throws ParseException {
        String res;
        // HH is the 24-hour field, and the formatter uses the device's default time zone, so one
        // text can give different timestamps on different devices.
        SimpleDateFormat simpleDateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws ParseException when the start of the text does not fit the pattern. Text after a
        // matching prefix is ignored.
        Date date = simpleDateFormate.parse(time);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    /**
     * 输入为毫秒级时间戳，输出为格式化后的日期
     */
    public static String stampToDate(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    /**
     * 输入为毫秒级时间戳，输出为格式化后的日期
     */
    public static String stampToDateD(long time){
        // Keeps only month and day, so timestamps a year apart give the same string.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(new Date(time));
    }
    /**
     * 输入为毫秒级时间戳，输出为格式化后的日期
     */
    public static String stampToDateH(long time){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 返回日期的毫秒级时间戳，日期为空时返回 0
     * @param date
     * @return 毫秒
     */
    public static long getSecondTimestamp(Date date){
        // A null date gives 0. Despite the method's name, a non-null date returns getTime(), which
        // is in milliseconds, as the doc above states.
        if (null == date) {
            return 0;
        }
        return date.getTime();
    }
}
