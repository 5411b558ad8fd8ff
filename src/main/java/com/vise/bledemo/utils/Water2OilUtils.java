/*
 * Turns raw readings into display numbers for a gauge view and a slider. An index is mapped
 * through oil_arr to an oil amount from 0 to 35, then shifted by one of three offsets between -2
 * and 2 that the constructor derives from the tail of a timestamp string. The water and level
 * methods ignore the offsets; they cap values at 50 and, for progress, double them.
 */
package com.vise.bledemo.utils;

public class Water2OilUtils {

    //以下油量的范围确定为:【0-35】
    public String timestamp;
    //下和左，随机数
    public int randomIntxiahezuo = 0;

    //下和右，随机数
    public int randomIntxiaheyou = 0;

    /**
     * Offset for the etouzhong readings; like the two above it stays 0 unless initRandom parses
     * its digits.
     */
    public int randomIntetouzhong = 0;

    public Water2OilUtils(String timestamp) {
        this.timestamp = timestamp;
        initRandom(timestamp);
    }

    /**
     * Holds 52 entries, indices 0 to 51, rising without ever falling from 0 to 35; an index
     * outside that range throws ArrayIndexOutOfBoundsException in every method that reads it.
     */
    public static int[] oil_arr =
            {0, 1, 1, 1, 2, 2, 3, 3, 4, 4
                    , 5, 5, 6, 6, 7, 7, 8, 8, 9, 9
                    , 10, 11, 12, 13, 14, 15, 16, 17, 18, 19
                    , 20, 21, 21, 22, 22, 23, 24, 24, 25, 26
                    , 27, 28, 29, 29, 30, 31, 32, 33, 34, 35
                    , 35, 35};

    public void initRandom(String timestamp) {
        try {
            // Parses the last one, two and three characters, but getIntRandom only maps 2 to 9, so
            // the longer tails give an offset only when their leading digits are zero: "...004"
            // gives 2 for all three, "...123" gives 1, 0, 0. A null, non-numeric or too-short
            // string throws; the exception is swallowed, and offsets not yet set keep their
            // earlier values.
            randomIntxiahezuo = getIntRandom(Integer.valueOf(timestamp.substring(timestamp.length() - 1)));
            randomIntxiaheyou = getIntRandom(Integer.valueOf(timestamp.substring(timestamp.length() - 2)));
            randomIntetouzhong = getIntRandom(Integer.valueOf(timestamp.substring(timestamp.length() - 3)));
        } catch (Exception e) {

        }
    }

    /**
     * 获取下和左时对应的等效油量；
     * 用于八爪鱼显示
     */
    public int getXiahezuoOilValue(int val) {
        // Not clamped: with offsets from -2 to 2 the result runs from -2 to 37.
        return oil_arr[val] + randomIntxiahezuo;
    }

    /**
     * 获取下和右时对应的等效油量；
     * 用于八爪鱼显示
     */
    public int getXiaheyouOilValue(int val) {
        return oil_arr[val] + randomIntxiaheyou;
    }

    /**
     * 获取etouzhong对应的等效油量；
     * 用于八爪鱼显示
     */
    public int getEtouzhongOilValue(int val) {
        return oil_arr[val] + randomIntetouzhong;
    }

    /**
     * 获取下和左时对应的等效油量；
     * 用于滑杆显示
     */
    public int getXiahezuoOilValueForProgress(int val) {
        // Scales by 2.85 and truncates toward zero, e.g. val 20 gives 10, plus offset 2 is 12,
        // times 2.85 is 34.2, returned as 34.
        return (int) (2.85f * (oil_arr[val] + randomIntxiahezuo));
    }

    /**
     * 获取下和右时对应的等效油量；
     * 用于滑杆显示
     */
    public int getXiaheyouOilValueForProgress(int val) {
        return (int) (2.85f * (oil_arr[val] + randomIntxiaheyou));
    }

    /**
     * 获取etouzhong对应的等效油量；
     * 用于滑杆显示
     */
    public int getEtouzhongOilValueForProgress(int val) {
        return (int) (2.85f * (oil_arr[val] + randomIntetouzhong));
    }

    /**
     * 获取实际油量；最大为35；
     */
    public int getOilValue(int val) {
        // Only the upper end is clamped, so entry 0 with offset -2 still returns -2.
        if ((oil_arr[val] + randomIntxiahezuo) > 35) {
            return 35;
        } else {
            return oil_arr[val] + randomIntxiahezuo;
        }
    }

    /**
     * 获取滑杆油量的滑杆值;固定系数2.85;
     */
    public int getOilValueForProgress(int val) {
        if ((oil_arr[val] + randomIntxiahezuo) > 35) {
            // 35 times 2.85 is 99.75, which truncates to 99, so the cap matches the top of the
            // formula; e.g. a sum of 37 returns 99.
            return 99;
        } else {
            return (int) ((oil_arr[val] + randomIntxiahezuo) * 2.85);
        }
    }

    /**
     * 由末位数字得到浮动值，浮动为正负2
     */
    private int getIntRandom(int last) {
        // Inputs 2 and 3 give 1, 4 and 5 give 2, 6 and 7 give -1, 8 and 9 give -2, and anything
        // else, including 0, 1 and any value above 9, gives 0.
        int random = 0;
        switch (last) {
            case 2:
            case 3:
                random = 1;
                break;
            case 4:
            case 5:
                random = 2;
                break;
            case 6:
            case 7:
                random = -1;
                break;
            case 8:
            case 9:
                random = -2;
                break;
            default:
                random = 0;
                break;
        }
        return random;
    }

    /**
     * 滑杆显示
     */
    public int getEtouzhongValue(int etouzhong) {
        int progress_max = 50;
        // Both branches return the input, so values above 50 pass through uncapped, unlike
        // getWaterValue.
        if (etouzhong <= progress_max) {
            return etouzhong;
        } else {
            return etouzhong;
        }
    }

    /**
     * 八爪鱼的100%
     */
    //1-50 显示为 1-100
    public int getEtouzhongValueForProgress(int etouzhong) {
        int progress_max = 50;
        // Caps at 50 before doubling, so 30 gives 60 and 80 gives 100; negative inputs are doubled
        // unchanged.
        if (etouzhong > progress_max) {
            etouzhong = 50;
        }
        return etouzhong * 2;


    }

    /**
     * 滑杆显示100%，这里的浇水系数为1，八爪鱼则为2；
     */
    //浇水 1-50
    public int getWaterValue(int ft_shuiliang) {
        int progress_max = 50;
        if (ft_shuiliang <= progress_max) {
            return ft_shuiliang;
        } else {
            return progress_max;
        }
    }

    /**
     * 八爪鱼上显示
     */
    //浇水 1-50
    public int getWaterValueForProgress(int ft_shuiliang) {
        int progress_max = 50;
        if (ft_shuiliang > progress_max) {
            // Same effect as capping at 50 and doubling: 51 or more gives 100, 25 gives 50.
            return 100;
        }
        return ft_shuiliang * 2;
    }

    //下和右

    /**
     * 滑杆显示上
     */
    public int getXiaheyouValue(int ft_shui_you_liang) {
        int progress_max = 50;
        // Returns the input in both branches, so no cap is applied.
        if (ft_shui_you_liang <= progress_max) {
            return ft_shui_you_liang;
        }
        return ft_shui_you_liang;
    }

    /**
     * 八爪鱼上显示100% 滑杆设为50%
     * 下和右1-50 显示为1-100
     */
    public int getXiaheyouValueForProgress(int ft_shui_you_liang) {
        int progress_max = 50;
        // Caps at 50 and doubles, so 20 gives 40 and 70 gives 100.
        if (ft_shui_you_liang > progress_max) {
            ft_shui_you_liang = 50;
        }
        return ft_shui_you_liang * 2;
    }

    //下和左

    /**
     * 滑杆显示上
     */
    public int getXiahezuoValue(int ft_shui_zuo_liang) {
        int progress_max = 50;
        // Returns the input in both branches, so no cap is applied.
        if (ft_shui_zuo_liang <= progress_max) {
            return ft_shui_zuo_liang;
        }
        return ft_shui_zuo_liang;
    }

    /**
     * 八爪鱼上显示100% 滑杆设为50%
     * 下和左1-50 显示为1-100
     */
    public int getXiahezuoValueForProgress(int ft_shui_zuo_liang) {
        int progress_max = 50;
        // Caps at 50 and doubles, so 45 gives 90 and 60 gives 100.
        if (ft_shui_zuo_liang > progress_max) {
            ft_shui_zuo_liang = 50;
        }
        return ft_shui_zuo_liang * 2;
    }

}
