package jiguang.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtil {

    /**
     * The time stamp in ms as text of the pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToStringDate(long stamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(stamp));
    }
}
