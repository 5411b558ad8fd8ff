/*
 * Builds lookup ID strings from the user's age, a score and a skin_dz value. Every method reads
 * the birth year through a fresh UserInfo and subtracts it from the current calendar year. It then
 * maps that age to a range code, grades the score to a letter, and concatenates "D", skin_dz, the
 * age code, a two-letter tag, the letter and a fixed 1. Methods come in Word/Solution pairs per
 * measure that differ only in the tag. The water/oil pair alone uses ten-year age ranges and three
 * grades on lower thresholds.
 */
package com.vise.bledemo.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

public class AllWordUtils {
    /**
     * Example: skin_dz 3, age 27 and score 85 give "D3" + "2530" + "RW" + "B" + "1" =
     * "D32530RWB1".
     */
    public static String getSummaryWordId(AppCompatActivity context,int skin_Elastic_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        // Age is the difference of calendar years only, so birth month is ignored and someone
        // whose birthday is still ahead this year is counted one year older.
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        // Ranges are upper-inclusive: 25 maps to "2025", 26 to "2530", anything over 50 to
        // "50100", and any value at or below 20 to "0020", including zero or a negative age when
        // the stored year lies ahead of the current one.
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="RW";
        // Grades by lower bound: 90 and up is A, 80–89 is B, 70–79 is C, and everything below 70,
        // negatives included, is D.
        String score_word=((skin_Elastic_score>=90)?"A":(skin_Elastic_score>=80)?"B":(skin_Elastic_score>=70)?"C":"D");
        int S_id=1;
        // skin_dz is appended in its plain decimal form without padding, so the ID length grows
        // with its digit count, and S_id always contributes a trailing 1.
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }
    /**
     * Same steps as getSummaryWordId; only the tag differs, "RS" instead of "RW", so the same
     * inputs yield "D32530RSB1".
     */
    public static String getSummarySolutionId(AppCompatActivity context,int skin_Elastic_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="RS";
        String score_word=((skin_Elastic_score>=90)?"A":(skin_Elastic_score>=80)?"B":(skin_Elastic_score>=70)?"C":"D");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }

    /**
     * Same scheme as the summary pair with the pore score graded; the tag is "PW" here, while
     * getPoreSolutionId uses "PS".
     */
    public static String getPoreWordId(AppCompatActivity context,int skin_po_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="PW";
        String score_word=((skin_po_score>=90)?"A":(skin_po_score>=80)?"B":(skin_po_score>=70)?"C":"D");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }

    public static String getPoreSolutionId(AppCompatActivity context,int skin_po_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="PS";
        String score_word=((skin_po_score>=90)?"A":(skin_po_score>=80)?"B":(skin_po_score>=70)?"C":"D");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }

    /**
     * The wrinkle pair follows the same scheme with tags "WW" and "WS".
     */
    public static String getWrinkleWordId(AppCompatActivity context,int skin_za_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="WW";
        String score_word=((skin_za_score>=90)?"A":(skin_za_score>=80)?"B":(skin_za_score>=70)?"C":"D");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }

    public static String getWrinkleSolutionId(AppCompatActivity context,int skin_za_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="WS";
        String score_word=((skin_za_score>=90)?"A":(skin_za_score>=80)?"B":(skin_za_score>=70)?"C":"D");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }
    public static String getWaterOilWordId(AppCompatActivity context,int skin_ys_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        // Ten-year ranges here: 20 gives "0020", 21–30 "2030", 31–40 "3040", 41–50 "4050", above
        // 50 "50100"; age 27 therefore yields "2030" rather than the "2530" of the other methods.
        String age_id=((age<=20)?"0020":(age>20&&age<=30)?"2030":(age>30&&age<=40)?"3040":(age>40&&age<=50)?"4050":"50100");
        //0020,2030,3040,4050,50100
        String age_skin="OW";
        // Only three grades on lower thresholds: 20 and above is A, 10–19 is B, below 10 is C;
        // e.g. skin_dz 2, age 45 and score 12 give "D24050OWB1".
        String score_word=((skin_ys_score>=20)?"A":(skin_ys_score>=10)?"B":"C");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }
    public static String getWaterOilSolutionId(AppCompatActivity context,int skin_ys_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=30)?"2030":(age>30&&age<=40)?"3040":(age>40&&age<=50)?"4050":"50100");
        //0020,2030,3040,4050,50100
        String age_skin="OS";
        String score_word=((skin_ys_score>=20)?"A":(skin_ys_score>=10)?"B":"C");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }

    /**
     * The smoothness pair grades its score on the 90/80/70 scale with the five-year ranges; the
     * tag is "SS" here and "SW" in getSmoothnessWordId.
     */
    public static String getSmoothnessSolutionId(AppCompatActivity context,int skin_za_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="SS";
        String score_word=((skin_za_score>=90)?"A":(skin_za_score>=80)?"B":(skin_za_score>=70)?"C":"D");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }
    public static String getSmoothnessWordId(AppCompatActivity context,int skin_za_score,int skin_dz) {
        UserInfo userInfo=new UserInfo(context);
        int age= Calendar.getInstance().get(Calendar.YEAR)-userInfo.getBorn_year();
        String age_id=((age<=20)?"0020":(age>20&&age<=25)?"2025":(age>25&&age<=30)?"2530":(age>30&&age<=35)?"3035":(age>35&&age<=40)?"3540":(age>40&&age<=45)?"4045":(age>45&&age<=50)?"4550":"50100");
        //0020,2025,2530,3035,3540,4045,4550,50100
        String age_skin="SW";
        String score_word=((skin_za_score>=90)?"A":(skin_za_score>=80)?"B":(skin_za_score>=70)?"C":"D");
        int S_id=1;
        String word_id="D"+skin_dz+age_id+age_skin+score_word+S_id;
        return word_id;
    }
}
