/*
 * Builds Chinese report sentences from an age and a rank. ageBand maps the age to a band label,
 * and rankText joins the band, the item name and the rank into one sentence. Each public rank
 * method fixes the item name, and getSum and getSum_skm return the band alone.
 */
package com.vise.bledemo.words;

/**
 * 全脸报告文案: the report's text for an age and a rank letter (A best to D); each method states
 * the age band and the rank it was asked for.
 */
public class AllfaceInfoWords {

    private static String ageBand(int age) {
        // Each band includes its upper bound: 20 gives the first band, 21 the second, 50 the fifth
        // and 51 the last. Ages of zero or below fall in the first band.
        if (age <= 20) {
            return "20岁及以下";
        } else if (age <= 30) {
            return "21-30岁";
        } else if (age <= 40) {
            return "31-40岁";
        } else if (age <= 50) {
            return "41-50岁";
        }
        return "50岁以上";
    }

    private static String rankText(int age, String item, String rank) {
        return ageBand(age) + "人群中，你的" + item + "等级为" + rank + "。";
    }

    public String getpore_rank(int age, String rank) {
        return rankText(age, "毛孔", rank);
    }

    public String getwrinkle_rank(int age, String rank) {
        return rankText(age, "细纹", rank);
    }

    public String getsmoothness_rank(int age, String rank) {
        return rankText(age, "肌理", rank);
    }

    public String getSumRank(int age, String rank) {
        return rankText(age, "肌肤总体", rank);
    }

    public String getskm(int age, String rank) {
        return rankText(age, "护肤", rank);
    }

    public String getpore_define(int age) {
        return "毛孔（" + ageBand(age) + "）";
    }

    public String getwrinkle_define(int age) {
        return "细纹（" + ageBand(age) + "）";
    }

    public String getsmoothness_define(int age) {
        return "肌理（" + ageBand(age) + "）";
    }

    public String getSum(int age) {
        return ageBand(age);
    }

    public String getSum_skm(int age) {
        return ageBand(age);
    }
}
