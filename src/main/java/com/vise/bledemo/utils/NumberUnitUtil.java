/*
 * Formats a numeric string with Chinese units, dividing by 10^8 or 10^4 and truncating to one
 * decimal place.
 */
package com.vise.bledemo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字转单位: 9999 stays as it is, 12345 becomes "1.2w", 123456789 becomes "1.2亿". Text that is
 * no number is returned unchanged.
 */
public class NumberUnitUtil {

    public static String numberToUnit(String number) {
        BigDecimal value;
        try {
            // A null or non-numeric string throws here; the catch returns the input, so null gives
            // null.
            value = new BigDecimal(number.trim());
        } catch (Exception e) {
            return number;
        }
        BigDecimal tenThousand = new BigDecimal(10000);
        BigDecimal hundredMillion = new BigDecimal(100000000);
        // Negative values are below both limits and fall through to plain text, so -12345 stays
        // "-12345".
        if (value.compareTo(hundredMillion) >= 0) {
            return strip(value.divide(hundredMillion, 1, RoundingMode.DOWN)) + "亿";
        }
        if (value.compareTo(tenThousand) >= 0) {
            // 12345 / 10000 = 1.2345, cut DOWN to 1.2, giving "1.2w"; 20000 gives 2.0, which strip
            // turns into "2w".
            return strip(value.divide(tenThousand, 1, RoundingMode.DOWN)) + "w";
        }
        return value.toPlainString();
    }

    private static String strip(BigDecimal value) {
        // toPlainString after stripping keeps 10.0 as "10" rather than 1E+1.
        return value.stripTrailingZeros().toPlainString();
    }
}
