/*
 * Builds a plain-text skin report for the current user from stored AllFaceInfo records and shows
 * it in a single TextView. onCreate binds the view, then runs the weekly section and then the
 * monthly section. Each section runs DBFlow queries synchronously, reads the first row of each
 * result and appends report lines through Trylog, which redraws the whole text on every call. The
 * two search helpers write into shared list fields that the caller must read right after each
 * call, because the next call replaces them. Periods come from week numbers computed by getWeek
 * and from "yyyy-MM" strings built by getLastMonth and getLastMonthbefore. Every query is
 * restricted to the user id from UserInfo and to records whose visible column is null or 0.
 */
package com.vise.bledemo.activity.report;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.TimeStampUtils;
import com.vise.bledemo.utils.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps all report state in instance fields: per-type scores for two consecutive periods, query
 * results reused across steps, and the report text as it grows. Nothing here is saved across
 * recreation, so the whole report is queried and rebuilt each time onCreate runs.
 */
public class WeekMonthReport extends AppCompatActivity {
    /**
     * The only output view. Trylog writes into it, so intiView must bind it before any report step
     * runs.
     */
    private TextView tv_sum;
    /**
     * Accumulated report text, starting with a heading line. Each Trylog call appends a newline
     * and one line, so lines appear in call order.
     */
    private String string_sum="报告数据";


    /**
     * Averaged scores of type 0 records for the previous week, and, with the _pre suffix, for the
     * week before that. They stay 0 when the matching query returns no row. A total of 0 is what
     * the report prints as not measured.
     */
    private int allface_totalScore_thisweek;
    private int allface_poreScore_thisweek;
    private int allface_wrinklenessScore_thisweek;
    private int allface_smoothnessScore_thisweek;
    private int allface_totalScore_thisweek_pre;
    private int allface_poreScore_thisweek_pre;
    private int allface_wrinklenessScore_thisweek_pre;
    private int allface_smoothnessScore_thisweek_pre;

    /**
     * The same four scores for type 0, over the previous calendar month and, with the _pre suffix,
     * the month before. Only initView_month fills them.
     */
    private int allface_totalScore_thismonth;
    private int allface_poreScore_thismonth;
    private int allface_wrinklenessScore_thismonth;
    private int allface_smoothnessScore_thismonth;
    private int allface_totalScore_thismonth_pre;
    private int allface_poreScore_thismonth_pre;
    private int allface_wrinklenessScore_thismonth_pre;
    private int allface_smoothnessScore_thismonth_pre;


    /**
     * Type 1 counterparts of the type 0 week scores. Their pore, wrinkle and smoothness values
     * enter the weighted sums with a weight of 2 out of 10.
     */
    private int eye_totalScore_thisweek;
    private int eye_poreScore_thisweek;
    private int eye_wrinklenessScore_thisweek;
    private int eye_smoothnessScore_thisweek;
    private int eye_totalScore_thisweek_pre;
    private int eye_poreScore_thisweek_pre;
    private int eye_wrinklenessScore_thisweek_pre;
    private int eye_smoothnessScore_thisweek_pre;

    /**
     * Type 1 month scores. They are filled from the second search_data_from_db_month call and used
     * the same way as the week scores.
     */
    private int eye_totalScore_thismonth;
    private int eye_poreScore_thismonth;
    private int eye_wrinklenessScore_thismonth;
    private int eye_smoothnessScore_thismonth;
    private int eye_totalScore_thismonth_pre;
    private int eye_poreScore_thismonth_pre;
    private int eye_wrinklenessScore_thismonth_pre;
    private int eye_smoothnessScore_thismonth_pre;




    /**
     * Type 2 week scores. In the weighted sums they carry a weight of 4, the same as type 0.
     */
    private int cheek_totalScore_thisweek;
    private int cheek_poreScore_thisweek;
    private int cheek_wrinklenessScore_thisweek;
    private int cheek_smoothnessScore_thisweek;
    private int cheek_totalScore_thisweek_pre;
    private int cheek_poreScore_thisweek_pre;
    private int cheek_wrinklenessScore_thisweek_pre;
    private int cheek_smoothnessScore_thisweek_pre;

    /**
     * Type 2 month scores, read right after the third search_data_from_db_month call.
     */
    private int cheek_totalScore_thismonth;
    private int cheek_poreScore_thismonth;
    private int cheek_wrinklenessScore_thismonth;
    private int cheek_smoothnessScore_thismonth;
    private int cheek_totalScore_thismonth_pre;
    private int cheek_poreScore_thismonth_pre;
    private int cheek_wrinklenessScore_thismonth_pre;
    private int cheek_smoothnessScore_thismonth_pre;


    private List<AllFaceInfo> userModels_totalScore;
    private List<AllFaceInfo> userModels_poreScore;
    private List<AllFaceInfo> userModels_wrinkleScore;
    private List<AllFaceInfo> userModels_SmoothnessScore;

    /**
     * Result of search_data_from_db_month for the previous month. The query groups by month under
     * a single month filter, so the list holds at most one row, and it is empty when no record
     * matches.
     */
    private List<AllFaceInfo> userModels_totalScore_month;
    private List<AllFaceInfo> userModels_poreScore_month;
    private List<AllFaceInfo> userModels_wrinkleScore_month;
    private List<AllFaceInfo> userModels_SmoothnessScore_month;

    /**
     * Result of search_data_from_db_week for the previous week: at most one grouped row, and empty
     * when nothing matched. Each call overwrites it, so initView_week reads it immediately after
     * calling.
     */
    private List<AllFaceInfo> userModels_totalScore_week;
    private List<AllFaceInfo> userModels_poreScore_week;
    private List<AllFaceInfo> userModels_wrinkleScore_week;
    private List<AllFaceInfo> userModels_SmoothnessScore_week;

    /**
     * Scratch list reused by several successive queries in initView_week. In turn it holds the
     * count-and-max aggregate, the records carrying the highest part score, each single-part
     * minimum, and the records carrying the lowest score. Each assignment replaces the previous
     * result.
     */
    private List<AllFaceInfo> userModels_totalScore_thisweek;
    /**
     * Month counterpart of the weekly scratch list, reused the same way in initView_month.
     */
    private List<AllFaceInfo> userModels_totalScore_thismonth;
    /**
     * Last week's records loaded with only the usertagschecked column, one row per record. They
     * are used to count tags.
     */
    private List<AllFaceInfo> userModels_totalScore_column_thisweek;


    /**
     * Result for the month before last. It is filled by the second query in
     * search_data_from_db_month.
     */
    private List<AllFaceInfo> userModels_totalScore_month_pre;
    private List<AllFaceInfo> userModels_poreScore_month_pre;
    private List<AllFaceInfo> userModels_wrinkleScore_month_pre;
    private List<AllFaceInfo> userModels_SmoothnessScore_month_pre;

    /**
     * Result for the week two before the current one (week number minus two). It is filled by the
     * second query in search_data_from_db_week.
     */
    private List<AllFaceInfo> userModels_totalScore_week_pre;
    private List<AllFaceInfo> userModels_poreScore_week_pre;
    private List<AllFaceInfo> userModels_wrinkleScore_week_pre;
    private List<AllFaceInfo> userModels_SmoothnessScore_week_pre;


    /**
     * Order matters here. The view is bound first because both report sections write into it. The
     * week section runs before the month section, so the week lines come first in the text. All
     * database work happens here, synchronously, on the thread that calls onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week__month__report);
        intiView();
        initView_week();
        initView_month();

    }

    /**
     * Binds tv_sum. If this has not run, the first Trylog call fails on a null view.
     */
    private void intiView() {
        tv_sum=findViewById(R.id.tv_sum);

    }

    /**
     * Finds the most frequent tag and returns a two-element list: the count as a decimal string at
     * index 0 and the tag at index 1. It joins the list into one string with toString. For each
     * tag it then counts matches of the literally quoted tag in that string. An element equal to
     * the one just before it is skipped. A later tag replaces the leader only with a strictly
     * higher count, so ties keep the earlier tag. On an empty list the loop never runs, and the
     * result is "0" with an empty tag, which callers test for.
     */
    public  List<String> getMaxNameFromList(List<String> list) {
        String maxName = "";
        String tempName = "";
        int maxLength = 0;
        int tempLength = 0;
        // 把整个列表转成一个字符串，用于统计每个标签出现的次数
        String names = list.toString();
        // 循环遍历实现查找list中的出现的最多的字符
        for (String s : list) {
            // 如果老的字符和新字符相同，则跳过
            if (tempName.equals(s)) {
                // Only consecutive repeats are skipped. A repeat further away is counted again,
                // which gives the same count and, because the comparison is strict, never changes
                // the leader.
                continue;
            }
            // 用新获取的字符组成一个正则表达式
            Pattern pattern = Pattern.compile(Pattern.quote(s));
            // Pattern.quote makes characters such as '.', '(' or '*' in a tag match literally
            // instead of acting as regex syntax.
            Matcher m = pattern.matcher(names);
            // find resumes after each match, so matches are counted without overlap.
            while (m.find()) {
                tempLength += 1;
            }
            // 将最新重复次数最多的字符与老的字符进行比较，并保存最新的出现重复次数最多的字符和长度。
            if (tempLength > maxLength) {
                // The strict comparison above means the first tag to reach a given count keeps the
                // lead.
                maxName = s;
                maxLength = tempLength;
            }
            // Remembers this tag for the consecutive-repeat check and resets the counter. Without
            // the reset, counts would add up across tags.
            tempName=s;
            tempLength = 0;
        }
        // Example: for [dry, oily, dry] the joined text is "[dry, oily, dry]". dry counts 2 and
        // leads; oily counts 1. The second dry follows oily, so it is counted again, scores 2,
        // does not beat 2, and the result is ["2", "dry"].
        List<String> stringList = new ArrayList<String>();
        // The count goes first, as a string, so callers compare it with "0" to detect that no tag
        // was found.
        stringList.add(maxLength+"");
        stringList.add(maxName);

        return stringList;
    }

    /**
     * Writes the weekly section. It first runs search_data_from_db_week for record types 0, 1 and
     * 2, copying each averaged row into that type's fields right after the call. It then logs the
     * totals for last week and the week before, last week's most frequent tag, and weighted part
     * averages for both weeks. It also logs last week's record count and highest total. Finally it
     * names the part with the highest maximum and the part with the lowest minimum above 1, using
     * the record type of a record that holds that score.
     */
    private void initView_week() {
        // Type 0 runs first. The shared result lists are replaced by the type 1 call, so they must
        // be read before it.
        search_data_from_db_week(AllFaceInfo_Table.type.eq(0));
        // An empty list means no matching record for that week. The fields then keep their earlier
        // values, which are 0 in a newly created activity.
        if (userModels_totalScore_week.size()!=0){
            allface_totalScore_thisweek=userModels_totalScore_week.get(0).getTotalScore();
            allface_poreScore_thisweek=userModels_totalScore_week.get(0).getPoreScore();
            allface_smoothnessScore_thisweek=userModels_totalScore_week.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thisweek=userModels_totalScore_week.get(0).getWrinkleScore();
        }

        // The week before is checked on its own, so one week can have data while the other prints
        // as not measured.
        if (userModels_totalScore_week_pre.size()!=0){
            allface_totalScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getTotalScore();
            allface_poreScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getPoreScore();
            allface_smoothnessScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getWrinkleScore();
        }
        // A total of exactly 0 prints as not measured, so a real average of 0 looks the same as
        // missing data.
        if (allface_totalScore_thisweek != 0) {
            Trylog("ktag","上周全脸检测分数："+allface_totalScore_thisweek);
        } else Trylog("ktag","上周全脸检测分数未检测");
        if (allface_totalScore_thisweek_pre != 0) {
            Trylog("ktag","上上周全脸检测分数："+allface_totalScore_thisweek_pre);
        } else Trylog("ktag","上上周全脸检测未检测");

        // Same steps for type 1. The week and week-before lists now hold type 1 rows.
        search_data_from_db_week(AllFaceInfo_Table.type.eq(1));
        if (userModels_totalScore_week.size()!=0){
            eye_totalScore_thisweek=userModels_totalScore_week.get(0).getTotalScore();
            eye_poreScore_thisweek=userModels_totalScore_week.get(0).getPoreScore();
            eye_smoothnessScore_thisweek=userModels_totalScore_week.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thisweek=userModels_totalScore_week.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_week_pre.size()!=0){
            eye_totalScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getTotalScore();
            eye_poreScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getPoreScore();
            eye_smoothnessScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getWrinkleScore();
        }
        if (eye_totalScore_thisweek != 0) {
            Trylog("ktag","上周眼部检测分数："+eye_totalScore_thisweek);
        } else Trylog("ktag","上周眼部检测分数未检测");

        if (eye_totalScore_thisweek_pre != 0) {
            Trylog("ktag","上上周眼部检测分数："+eye_totalScore_thisweek_pre);
        } else Trylog("ktag","上上周眼部检测未检测");


        // Type 2 pass, the last one that uses the shared week lists.
        search_data_from_db_week(AllFaceInfo_Table.type.eq(2));
        if (userModels_totalScore_week.size()!=0){
            cheek_totalScore_thisweek=userModels_totalScore_week.get(0).getTotalScore();
            cheek_poreScore_thisweek=userModels_totalScore_week.get(0).getPoreScore();
            cheek_smoothnessScore_thisweek=userModels_totalScore_week.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thisweek=userModels_totalScore_week.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_week_pre.size()!=0){
            cheek_totalScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getTotalScore();
            cheek_poreScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getPoreScore();
            cheek_smoothnessScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thisweek_pre=userModels_totalScore_week_pre.get(0).getWrinkleScore();
        }
        if (cheek_totalScore_thisweek != 0) {
            Trylog("ktag","上周脸颊检测分数："+cheek_totalScore_thisweek);
        } else Trylog("ktag","上周脸颊检测分数未检测");

        if (cheek_totalScore_thisweek_pre != 0) {
            Trylog("ktag","上上周脸颊检测分数："+cheek_totalScore_thisweek_pre);
        } else Trylog("ktag","上上周脸颊检测未检测");
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);//月份
        int year  = calendar.get(Calendar.YEAR);
        Long week = TimeStampUtils.getSecondTimestamp(new Date());
        // User id that limits every weekly query below to the current user's records.
        String fileChoice =new UserInfo(getApplicationContext()).getUser_id();
        // Previous week's number: one less than what getWeek returns for the timestamp from
        // TimeStampUtils. When getWeek returns 1, this becomes 0.
        int last_week=getWeek(week)-1;

        // Returns one aggregate row over last week's records of this user, across all types. The
        // row holds the record count aliased as id, plus the maximum total and the maximum of each
        // of the seven part scores. Each maximum is aliased to the model's own column name so it
        // loads into the matching field. Without GROUP BY, SQLite returns one row even when
        // nothing matches, so get(0) below has a row. AND binds tighter than OR, so the filter
        // reads as (user, visible null, week) or (user, visible 0, week).
        userModels_totalScore_thisweek= SQLite.select(
                Method.count().as("id"),
                AllFaceInfo_Table.report_id,
                Method.max(AllFaceInfo_Table.totalScore).as("totalScore"),
                Method.max(AllFaceInfo_Table.foreheadScore).as("foreheadScore"),
                Method.max(AllFaceInfo_Table.noseScore).as("noseScore"),
                Method.max(AllFaceInfo_Table.cheekScore).as("cheekScore"),
                Method.max(AllFaceInfo_Table.jawScore).as("jawScore"),
                Method.max(AllFaceInfo_Table.glabellumScore).as("glabellumScore"),
                Method.max(AllFaceInfo_Table.lowerEyelidScore).as("lowerEyelidScore"),
                Method.max(AllFaceInfo_Table.canthusScore).as("canthusScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week)))
                .queryList();



        // Same filter as the aggregate, but it loads only the tag column of each matching record.
        userModels_totalScore_column_thisweek= SQLite.select(AllFaceInfo_Table.usertagschecked)
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week)))
                .queryList();
        // Flattens the tag fields. Each is split on '&' and empty pieces are dropped, so
        // "dry&&oily" yields dry and oily.
        List <String> usertags_List=new ArrayList<String>();
        for (AllFaceInfo allFaceInfo :userModels_totalScore_column_thisweek){
            String usertag=allFaceInfo.getUsertagschecked();
            String[] usertag_string=usertag.split("&");
            for (String usertag_string_each: usertag_string){
                if(!usertag_string_each.equals("")){
                    usertags_List.add(usertag_string_each);
                }
            }
        }
        // Index 0 is the count as text; "0" means the flattened list was empty.
        List<String> usertags_List_result=getMaxNameFromList(usertags_List);
        if (usertags_List_result.get(0).equals("0")){
            Trylog("ktag","上周检测中，您没有设置标签");
        }else{
            Trylog("ktag","标签【"+usertags_List_result.get(1)+"】"+"出现了"+usertags_List_result.get(0)+"次");
        }

        // Weighted part averages for last week. Types 0 and 2 weigh 4 each and type 1 weighs 2;
        // the sum is divided by 10 with integer division. Example with pore scores 71, 60 and 80:
        // 284 + 120 + 320 = 724, and 724 / 10 gives 72. A type with no data contributes 0 but the
        // divisor stays 10.
        Trylog("ktag","上周毛孔分数："+((allface_poreScore_thisweek)*4+(eye_poreScore_thisweek)*2+(cheek_poreScore_thisweek)*4)/10);
        Trylog("ktag","上周细纹分数："+((allface_wrinklenessScore_thisweek)*4+(eye_wrinklenessScore_thisweek)*2+(cheek_wrinklenessScore_thisweek)*4)/10);
        Trylog("ktag","上周光滑度分数："+((allface_smoothnessScore_thisweek)*4+(eye_smoothnessScore_thisweek)*2+(cheek_smoothnessScore_thisweek)*4)/10);

        // Same weighting for the week before, using the _pre fields.
        Trylog("ktag","上上周毛孔分数："+((allface_poreScore_thisweek_pre)*4+(eye_poreScore_thisweek_pre)*2+(cheek_poreScore_thisweek_pre)*4)/10);
        Trylog("ktag","上上周细纹分数："+((allface_wrinklenessScore_thisweek_pre)*4+(eye_wrinklenessScore_thisweek_pre)*2+(cheek_wrinklenessScore_thisweek_pre)*4)/10);
        Trylog("ktag","上上周光滑度分数："+((allface_smoothnessScore_thisweek_pre)*4+(eye_smoothnessScore_thisweek_pre)*2+(cheek_smoothnessScore_thisweek_pre)*4)/10);


        // getId returns the record count here, because the count was aliased to id in the
        // aggregate query.
        Trylog("ktag","上周一检测了多少次："+userModels_totalScore_thisweek.get(0).getId()+"，总分最高分："+userModels_totalScore_thisweek.get(0).getTotalScore());
        int id_thisweek=userModels_totalScore_thisweek.get(0).getId();
        int totalScoreMax=userModels_totalScore_thisweek.get(0).getTotalScore();


        // The seven part maxima in a fixed order: forehead, nose, cheek, jaw, glabellum, lower
        // eyelid, canthus. The index k found below picks both the column to search and the label,
        // so this order must match both switches.
        int[] Score_array={userModels_totalScore_thisweek.get(0).getForeheadScore(),
                userModels_totalScore_thisweek.get(0).getNoseScore(),
                userModels_totalScore_thisweek.get(0).getCheekScore(),
                userModels_totalScore_thisweek.get(0).getJawScore(),
                userModels_totalScore_thisweek.get(0).getGlabellumScore(),
                userModels_totalScore_thisweek.get(0).getLowerEyelidScore(),
                userModels_totalScore_thisweek.get(0).getCanthusScore()};
        // Finds the first strictly largest value. With ties the lower index wins. If all values
        // are 0, scoreMax stays 0 and k stays 0.
        int scoreMax=0;
        int k=0;
        for (int i=0;i<7;i++){
            if (Score_array[i]>scoreMax){
                scoreMax=Score_array[i];
                k=i;
            }
        }
        // Builds the condition "part column equals the maximum" for index k. The forehead
        // condition set first is the same as case 0.
        Operator operator_thisweek;
        operator_thisweek=AllFaceInfo_Table.foreheadScore.is(scoreMax);
        switch (k){
            case 0:
                operator_thisweek=AllFaceInfo_Table.foreheadScore.is(scoreMax);
                break;
            case 1:
                operator_thisweek=AllFaceInfo_Table.noseScore.is(scoreMax);
                break;
            case 2:
                operator_thisweek=AllFaceInfo_Table.cheekScore.is(scoreMax);
                break;
            case 3:
                operator_thisweek=AllFaceInfo_Table.jawScore.is(scoreMax);
                break;
            case 4:
                operator_thisweek=AllFaceInfo_Table.glabellumScore.is(scoreMax);
                break;
            case 5:
                operator_thisweek=AllFaceInfo_Table.lowerEyelidScore.is(scoreMax);
                break;
            case 6:
                operator_thisweek=AllFaceInfo_Table.canthusScore.is(scoreMax);
                break;
        }
        // Stays empty unless a matching record of type 0, 1 or 2 is found below.
        String part_name="";
        // Loads full records of last week in which the chosen part has that maximum, to learn
        // which record type the score came from. The part condition is repeated inside the OR
        // group because AND binds tighter than OR in the generated SQL, so each branch needs its
        // own copy.
        userModels_totalScore_thisweek= SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                .and(operator_thisweek)
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(operator_thisweek)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week)))
                .queryList();

        // The label depends on both the record type of the first matching row and the index k.
        // With no matching row, or a type other than 0, 1 or 2, the name stays empty.
        if(userModels_totalScore_thisweek.size()!=0) {
                int type = userModels_totalScore_thisweek.get(0).getType();
                // Type 0 labels index 0 as forehead and gives indexes 2 and 3 the same cheek
                // label. Type 1 labels index 0 as under-eye. Type 2 labels index 0 as right cheek
                // and index 2 as left cheek. Indexes 1, 3, 4, 5 and 6 get the same labels for all
                // three types.
                switch (type) {
                    //全脸
                    case 0:
                        switch (k) {
                            case 0:
                                part_name = "额头";
                                break;
                            case 1:
                                part_name = "鼻头";
                                break;
                            case 2:
                                part_name = "脸颊";
                                break;
                            case 3:
                                part_name = "脸颊";
                                break;
                            case 4:
                                part_name = "眉间";
                                break;
                            case 5:
                                part_name = "下眼皮";
                                break;
                            case 6:
                                part_name = "眼角";
                                break;
                        }
                        break;
                    //眼部
                    case 1:
                        switch (k) {
                            case 0:
                                part_name = "眼下";
                                break;
                            case 1:
                                part_name = "鼻头";
                                break;
                            case 2:
                                part_name = "脸颊";
                                break;
                            case 3:
                                part_name = "脸颊";
                                break;
                            case 4:
                                part_name = "眉间";
                                break;
                            case 5:
                                part_name = "下眼皮";
                                break;
                            case 6:
                                part_name = "眼角";
                                break;
                        }
                        break;
                    //脸颊
                    case 2:
                        switch (k) {
                            case 0:
                                part_name = "右脸颊";
                                break;
                            case 1:
                                part_name = "鼻头";
                                break;
                            case 2:
                                part_name = "左脸颊";
                                break;
                            case 3:
                                part_name = "脸颊";
                                break;
                            case 4:
                                part_name = "眉间";
                                break;
                            case 5:
                                part_name = "下眼皮";
                                break;
                            case 6:
                                part_name = "眼角";
                                break;
                        }
                        break;

                }
            }


        // Logged even when no record matched, in which case it shows 0 and an empty part name.
        Trylog("ktag","上周部位最高分是："+ scoreMax+"，上周最高分数的部位是:"+part_name);



        // First of seven single-column aggregates, one per part. Each takes the smallest value
        // greater than 1 among last week's records, so scores of 0 and 1 are left out. The
        // greaterThan condition is repeated in the OR group for the same precedence reason as
        // above. Each query still returns exactly one row, even when no record qualifies.
        userModels_totalScore_thisweek= SQLite.select(Method.min(AllFaceInfo_Table.foreheadScore).as("foreheadScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .and(AllFaceInfo_Table.foreheadScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week))
                        .and(AllFaceInfo_Table.foreheadScore.greaterThan(1)))
                .queryList();

        // Only foreheadScore is selected in this query, so only that getter carries a query
        // result.
        int min_foerhead=userModels_totalScore_thisweek.get(0).getForeheadScore();
        totalScoreMax=userModels_totalScore_thisweek.get(0).getTotalScore();

        // Nose minimum, filtered the same way as the forehead query.
        userModels_totalScore_thisweek= SQLite.select(Method.min(AllFaceInfo_Table.noseScore).as("noseScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .and(AllFaceInfo_Table.noseScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week))
                        .and(AllFaceInfo_Table.noseScore.greaterThan(1)))
                .queryList();

        int min_nose=userModels_totalScore_thisweek.get(0).getNoseScore();


        // Cheek minimum, filtered the same way.
        userModels_totalScore_thisweek= SQLite.select(Method.min(AllFaceInfo_Table.cheekScore).as("cheekScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .and(AllFaceInfo_Table.cheekScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week))
                        .and(AllFaceInfo_Table.cheekScore.greaterThan(1)))
                .queryList();

        int min_cheek=userModels_totalScore_thisweek.get(0).getCheekScore();


        // Jaw minimum, filtered the same way.
        userModels_totalScore_thisweek= SQLite.select(Method.min(AllFaceInfo_Table.jawScore).as("jawScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .and(AllFaceInfo_Table.jawScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week))
                        .and(AllFaceInfo_Table.jawScore.greaterThan(1)))
                .queryList();
        int min_jaw=userModels_totalScore_thisweek.get(0).getJawScore();

        // Glabellum minimum, filtered the same way.
        userModels_totalScore_thisweek= SQLite.select(Method.min(AllFaceInfo_Table.glabellumScore).as("glabellumScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .and(AllFaceInfo_Table.glabellumScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week))
                        .and(AllFaceInfo_Table.glabellumScore.greaterThan(1)))
                .queryList();
        int min_glabellum=userModels_totalScore_thisweek.get(0).getGlabellumScore();


        // Lower-eyelid minimum, filtered the same way.
        userModels_totalScore_thisweek= SQLite.select(Method.min(AllFaceInfo_Table.lowerEyelidScore).as("lowerEyelidScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week))
                        .and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1)))
                .queryList();
        int min_lowerEyelid=userModels_totalScore_thisweek.get(0).getLowerEyelidScore();

        // Canthus minimum, the last of the seven.
        userModels_totalScore_thisweek= SQLite.select(Method.min(AllFaceInfo_Table.canthusScore).as("canthusScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(last_week))
                .and(AllFaceInfo_Table.canthusScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week))
                        .and(AllFaceInfo_Table.canthusScore.greaterThan(1)))
                .queryList();
        int min_canthus=userModels_totalScore_thisweek.get(0).getCanthusScore();

        // Part minima in the same order as Score_array, so k_min picks the matching column and
        // label.
        int[] Score_array_min={min_foerhead,min_nose,min_cheek,min_jaw,min_glabellum,min_lowerEyelid,min_canthus};
        // Starts at 100, and any 0 entry is raised to 100, so parts without a qualifying score
        // cannot win. Because the comparison is strict, a minimum of exactly 100 never wins
        // either. Example: {0, 45, 60, 0, 45, 70, 80} becomes {100, 45, 60, 100, 45, 70, 80},
        // giving scoreMin 45 at k_min 1, the first of the tied values.
        int scoreMin=100;
        int k_min=0;
        for (int i=0;i<7;i++){
            if(Score_array_min[i]==0){
                Score_array_min[i]=100;
            }
            if (Score_array_min[i]<scoreMin){
                scoreMin=Score_array_min[i];
                k_min=i;
            }

        }
        // If scoreMin is still 100, no part had a usable minimum, and a single error line replaces
        // the lowest-part lines.
        if(scoreMin==100){
            Trylog("ktag","皮肤数据异常");
        }else {
            // Same column selection as for the maximum, now using the minimum value.
            Operator operator_thisweek_min;
            operator_thisweek_min=AllFaceInfo_Table.foreheadScore.is(scoreMin);
            switch (k_min){
                case 0:
                    operator_thisweek_min=AllFaceInfo_Table.foreheadScore.is(scoreMin);
                    break;
                case 1:
                    operator_thisweek_min=AllFaceInfo_Table.noseScore.is(scoreMin);
                    break;
                case 2:
                    operator_thisweek_min=AllFaceInfo_Table.cheekScore.is(scoreMin);
                    break;
                case 3:
                    operator_thisweek_min=AllFaceInfo_Table.jawScore.is(scoreMin);
                    break;
                case 4:
                    operator_thisweek_min=AllFaceInfo_Table.glabellumScore.is(scoreMin);
                    break;
                case 5:
                    operator_thisweek_min=AllFaceInfo_Table.lowerEyelidScore.is(scoreMin);
                    break;
                case 6:
                    operator_thisweek_min=AllFaceInfo_Table.canthusScore.is(scoreMin);
                    break;
            }
            String part_name_min="";
            // Finds last week's records whose chosen part equals the minimum, to read the record
            // type for the label.
            userModels_totalScore_thisweek= SQLite.select()
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                    .and(operator_thisweek_min)
                    .and(AllFaceInfo_Table.visible.isNull())
                    .and(AllFaceInfo_Table.week.is(last_week))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(operator_thisweek_min)
                            .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(last_week)))
                    .queryList();

            // Same type-and-index labelling as for the highest part. An empty name is logged when
            // no row matched.
            if(userModels_totalScore_thisweek.size()!=0) {
                int type = userModels_totalScore_thisweek.get(0).getType();
                switch (type) {
                    //全脸
                    case 0:
                        switch (k_min) {
                            case 0:
                                part_name_min = "额头";
                                break;
                            case 1:
                                part_name_min = "鼻头";
                                break;
                            case 2:
                                part_name_min = "脸颊";
                                break;
                            case 3:
                                part_name_min = "脸颊";
                                break;
                            case 4:
                                part_name_min = "眉间";
                                break;
                            case 5:
                                part_name_min = "下眼皮";
                                break;
                            case 6:
                                part_name_min = "眼角";
                                break;
                        }
                        break;
                    //眼部
                    case 1:
                        switch (k_min) {
                            case 0:
                                part_name_min = "眼下";
                                break;
                            case 1:
                                part_name_min = "鼻头";
                                break;
                            case 2:
                                part_name_min = "脸颊";
                                break;
                            case 3:
                                part_name_min = "脸颊";
                                break;
                            case 4:
                                part_name_min = "眉间";
                                break;
                            case 5:
                                part_name_min = "下眼皮";
                                break;
                            case 6:
                                part_name_min = "眼角";
                                break;
                        }
                        break;
                    //脸颊
                    case 2:
                        switch (k_min) {
                            case 0:
                                part_name_min = "右脸颊";
                                break;
                            case 1:
                                part_name_min = "鼻头";
                                break;
                            case 2:
                                part_name_min = "左脸颊";
                                break;
                            case 3:
                                part_name_min = "脸颊";
                                break;
                            case 4:
                                part_name_min = "眉间";
                                break;
                            case 5:
                                part_name_min = "下眼皮";
                                break;
                            case 6:
                                part_name_min = "眼角";
                                break;
                        }
                        break;

                }
            }


            // Logged only when a usable minimum was found.
            Trylog("ktag","上周部位最低分是："+ scoreMin+"，上周最低分数的部位是:"+part_name_min);
        }
    }

    /**
     * Month version of the weekly section, with the same steps in the same order. It gets per-type
     * averages through search_data_from_db_month, then logs weighted part averages, the most
     * frequent tag, the count and highest total, and the parts with the highest and lowest scores.
     * Periods are the "yyyy-MM" strings from getLastMonth and getLastMonthbefore instead of week
     * numbers. Results go to the month fields and to userModels_totalScore_thismonth.
     */
    private void initView_month() {
        // Type 0 first. As in the weekly section, the shared month lists must be read before the
        // next call replaces them.
        search_data_from_db_month(AllFaceInfo_Table.type.eq(0));
        if (userModels_totalScore_month.size()!=0){
            allface_totalScore_thismonth=userModels_totalScore_month.get(0).getTotalScore();
            allface_poreScore_thismonth=userModels_totalScore_month.get(0).getPoreScore();
            allface_smoothnessScore_thismonth=userModels_totalScore_month.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thismonth=userModels_totalScore_month.get(0).getWrinkleScore();
        }

        if (userModels_totalScore_month_pre.size()!=0){
            allface_totalScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getTotalScore();
            allface_poreScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getPoreScore();
            allface_smoothnessScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getWrinkleScore();
        }
        // Adds an empty line between the weekly and monthly sections of the text.
        Trylog("ktag","\n");
        if (allface_totalScore_thismonth != 0) {
            Trylog("ktag","上月全脸检测分数："+allface_totalScore_thismonth);
        } else Trylog("ktag","上月全脸检测分数未检测");
        if (allface_totalScore_thismonth_pre != 0) {
            Trylog("ktag","上上月全脸检测分数："+allface_totalScore_thismonth_pre);
        } else Trylog("ktag","上上月全脸检测未检测");

        // Type 1 pass; the month lists now hold type 1 rows.
        search_data_from_db_month(AllFaceInfo_Table.type.eq(1));
        if (userModels_totalScore_month.size()!=0){
            eye_totalScore_thismonth=userModels_totalScore_month.get(0).getTotalScore();
            eye_poreScore_thismonth=userModels_totalScore_month.get(0).getPoreScore();
            eye_smoothnessScore_thismonth=userModels_totalScore_month.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thismonth=userModels_totalScore_month.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_month_pre.size()!=0){
            eye_totalScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getTotalScore();
            eye_poreScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getPoreScore();
            eye_smoothnessScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getWrinkleScore();
        }
        if (eye_totalScore_thismonth != 0) {
            Trylog("ktag","上月眼部检测分数："+eye_totalScore_thismonth);
        } else Trylog("ktag","上月眼部检测分数未检测");

        if (eye_totalScore_thismonth_pre != 0) {
            Trylog("ktag","上上月眼部检测分数："+eye_totalScore_thismonth_pre);
        } else Trylog("ktag","上上月眼部检测未检测");

        // Type 2 pass, the last call to search_data_from_db_month.
        search_data_from_db_month(AllFaceInfo_Table.type.eq(2));
        if (userModels_totalScore_month.size()!=0){
            cheek_totalScore_thismonth=userModels_totalScore_month.get(0).getTotalScore();
            cheek_poreScore_thismonth=userModels_totalScore_month.get(0).getPoreScore();
            cheek_smoothnessScore_thismonth=userModels_totalScore_month.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thismonth=userModels_totalScore_month.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_month_pre.size()!=0){
            cheek_totalScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getTotalScore();
            cheek_poreScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getPoreScore();
            cheek_smoothnessScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thismonth_pre=userModels_totalScore_month_pre.get(0).getWrinkleScore();
        }
        if (cheek_totalScore_thismonth != 0) {
            Trylog("ktag","上月脸颊检测分数："+cheek_totalScore_thismonth);
        } else Trylog("ktag","上月脸颊检测分数未检测");

        if (cheek_totalScore_thismonth_pre != 0) {
            Trylog("ktag","上上月脸颊检测分数："+cheek_totalScore_thismonth_pre);
        } else Trylog("ktag","上上月脸颊检测未检测");

        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);//月份
        int year  = calendar.get(Calendar.YEAR);
        Long week = TimeStampUtils.getSecondTimestamp(new Date());
        // User id for the monthly queries, read again from UserInfo.
        String fileChoice =new UserInfo(getApplicationContext()).getUser_id();

        // Like the weekly aggregate, it returns one row holding the record count as id and the
        // per-part maxima. Here the filter is records whose month column equals getLastMonth().
        // getLastMonth is called again for each comparison.
        userModels_totalScore_thismonth= SQLite.select(
                Method.count().as("id"),
                AllFaceInfo_Table.report_id,
                Method.max(AllFaceInfo_Table.totalScore).as("totalScore"),
                Method.max(AllFaceInfo_Table.foreheadScore).as("foreheadScore"),
                Method.max(AllFaceInfo_Table.noseScore).as("noseScore"),
                Method.max(AllFaceInfo_Table.cheekScore).as("cheekScore"),
                Method.max(AllFaceInfo_Table.jawScore).as("jawScore"),
                Method.max(AllFaceInfo_Table.glabellumScore).as("glabellumScore"),
                Method.max(AllFaceInfo_Table.lowerEyelidScore).as("lowerEyelidScore"),
                Method.max(AllFaceInfo_Table.canthusScore).as("canthusScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                .queryList();


        // Tag column of last month's records. This list is local, while the weekly one is kept in
        // a field.
        List<AllFaceInfo> userModels_totalScore_column_thismonth= SQLite.select(AllFaceInfo_Table.usertagschecked)
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                .queryList();
        // Same flattening as the weekly tags: split on '&' and drop empty pieces.
        List <String> usertags_List=new ArrayList<String>();
        for (AllFaceInfo allFaceInfo :userModels_totalScore_column_thismonth){
            String usertag=allFaceInfo.getUsertagschecked();
            String[] usertag_string=usertag.split("&");
            for (String usertag_string_each: usertag_string){
                if(!usertag_string_each.equals("")){
                    usertags_List.add(usertag_string_each);
                }
            }
        }

        // Same reading of the result as the weekly one: "0" at index 0 means no tags.
        List<String> usertags_List_result=getMaxNameFromList(usertags_List);
        if (usertags_List_result.get(0).equals("0")){
            Trylog("ktag","上月检测中，您没有设置标签");
        }else{
            Trylog("ktag","标签【"+usertags_List_result.get(1)+"】"+"出现了"+usertags_List_result.get(0)+"次");
        }

        // Same 4, 2, 4 weighting and integer division by 10 as the weekly lines, applied to the
        // month averages.
        Trylog("ktag","上月毛孔分数："+((allface_poreScore_thismonth)*4+(eye_poreScore_thismonth)*2+(cheek_poreScore_thismonth)*4)/10);
        Trylog("ktag","上月细纹分数："+((allface_wrinklenessScore_thismonth)*4+(eye_wrinklenessScore_thismonth)*2+(cheek_wrinklenessScore_thismonth)*4)/10);
        Trylog("ktag","上月光滑度分数："+((allface_smoothnessScore_thismonth)*4+(eye_smoothnessScore_thismonth)*2+(cheek_smoothnessScore_thismonth)*4)/10);

        Trylog("ktag","上上月毛孔分数："+((allface_poreScore_thismonth_pre)*4+(eye_poreScore_thismonth_pre)*2+(cheek_poreScore_thismonth_pre)*4)/10);
        Trylog("ktag","上上月细纹分数："+((allface_wrinklenessScore_thismonth_pre)*4+(eye_wrinklenessScore_thismonth_pre)*2+(cheek_wrinklenessScore_thismonth_pre)*4)/10);
        Trylog("ktag","上上月光滑度分数："+((allface_smoothnessScore_thismonth_pre)*4+(eye_smoothnessScore_thismonth_pre)*2+(cheek_smoothnessScore_thismonth_pre)*4)/10);

        // getId is the monthly record count, aliased to id in the aggregate above.
        Trylog("ktag","上月一检测了多少次："+userModels_totalScore_thismonth.get(0).getId()+"，总分最高分："+userModels_totalScore_thismonth.get(0).getTotalScore());
        int id=userModels_totalScore_thismonth.get(0).getId();
        int totalScoreMax=userModels_totalScore_thismonth.get(0).getTotalScore();


        // Same part order as the weekly array; k below depends on it.
        int[] Score_array={userModels_totalScore_thismonth.get(0).getForeheadScore(),
                userModels_totalScore_thismonth.get(0).getNoseScore(),
                userModels_totalScore_thismonth.get(0).getCheekScore(),
                userModels_totalScore_thismonth.get(0).getJawScore(),
                userModels_totalScore_thismonth.get(0).getGlabellumScore(),
                userModels_totalScore_thismonth.get(0).getLowerEyelidScore(),
                userModels_totalScore_thismonth.get(0).getCanthusScore()};
        // First strictly largest maximum wins. With all values 0, the result is 0 at index 0.
        int scoreMax=0;
        int k=0;
        for (int i=0;i<7;i++){
            if (Score_array[i]>scoreMax){
                scoreMax=Score_array[i];
                k=i;
            }
        }
        // Picks the column whose value equals the maximum, as in the weekly section.
        Operator operator_thismonth;
        operator_thismonth=AllFaceInfo_Table.foreheadScore.is(scoreMax);
        switch (k){
            case 0:
                operator_thismonth=AllFaceInfo_Table.foreheadScore.is(scoreMax);
                break;
            case 1:
                operator_thismonth=AllFaceInfo_Table.noseScore.is(scoreMax);
                break;
            case 2:
                operator_thismonth=AllFaceInfo_Table.cheekScore.is(scoreMax);
                break;
            case 3:
                operator_thismonth=AllFaceInfo_Table.jawScore.is(scoreMax);
                break;
            case 4:
                operator_thismonth=AllFaceInfo_Table.glabellumScore.is(scoreMax);
                break;
            case 5:
                operator_thismonth=AllFaceInfo_Table.lowerEyelidScore.is(scoreMax);
                break;
            case 6:
                operator_thismonth=AllFaceInfo_Table.canthusScore.is(scoreMax);
                break;
        }
        String part_name="";
        // Loads last month's records holding that maximum. The part condition is repeated inside
        // the OR group because AND binds tighter than OR.
        userModels_totalScore_thismonth= SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                .and(operator_thismonth)
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(operator_thismonth)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                .queryList();

        // Labels come from the first matching row's type together with k, using the same mapping
        // as the weekly section.
        if(userModels_totalScore_thismonth.size()!=0) {
            int type = userModels_totalScore_thismonth.get(0).getType();
            switch (type) {
                //全脸
                case 0:
                    switch (k) {
                        case 0:
                            part_name = "额头";
                            break;
                        case 1:
                            part_name = "鼻头";
                            break;
                        case 2:
                            part_name = "脸颊";
                            break;
                        case 3:
                            part_name = "脸颊";
                            break;
                        case 4:
                            part_name = "眉间";
                            break;
                        case 5:
                            part_name = "下眼皮";
                            break;
                        case 6:
                            part_name = "眼角";
                            break;
                    }
                    break;
                //眼部
                case 1:
                    switch (k) {
                        case 0:
                            part_name = "眼下";
                            break;
                        case 1:
                            part_name = "鼻头";
                            break;
                        case 2:
                            part_name = "脸颊";
                            break;
                        case 3:
                            part_name = "脸颊";
                            break;
                        case 4:
                            part_name = "眉间";
                            break;
                        case 5:
                            part_name = "下眼皮";
                            break;
                        case 6:
                            part_name = "眼角";
                            break;
                    }
                    break;
                //脸颊
                case 2:
                    switch (k) {
                        case 0:
                            part_name = "右脸颊";
                            break;
                        case 1:
                            part_name = "鼻头";
                            break;
                        case 2:
                            part_name = "左脸颊";
                            break;
                        case 3:
                            part_name = "脸颊";
                            break;
                        case 4:
                            part_name = "眉间";
                            break;
                        case 5:
                            part_name = "下眼皮";
                            break;
                        case 6:
                            part_name = "眼角";
                            break;
                    }
                    break;

            }
        }


        // Logged even when no row matched, in which case it shows 0 and an empty name.
        Trylog("ktag","上月部位最高分是："+ scoreMax+"，上月最高分数的部位是:"+part_name);



        // First of seven monthly minimum queries. Each keeps only values above 1 and always
        // returns exactly one row.
        userModels_totalScore_thismonth= SQLite.select(Method.min(AllFaceInfo_Table.foreheadScore).as("foreheadScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.foreheadScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .and(AllFaceInfo_Table.foreheadScore.greaterThan(1)))
                .queryList();

        // Only the forehead column is selected in this query.
        int min_foerhead=userModels_totalScore_thismonth.get(0).getForeheadScore();
        totalScoreMax=userModels_totalScore_thismonth.get(0).getTotalScore();

        userModels_totalScore_thismonth= SQLite.select(Method.min(AllFaceInfo_Table.noseScore).as("noseScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.noseScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .and(AllFaceInfo_Table.noseScore.greaterThan(1)))
                .queryList();

        int min_nose=userModels_totalScore_thismonth.get(0).getNoseScore();


        userModels_totalScore_thismonth= SQLite.select(Method.min(AllFaceInfo_Table.cheekScore).as("cheekScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.cheekScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .and(AllFaceInfo_Table.cheekScore.greaterThan(1)))
                .queryList();

        int min_cheek=userModels_totalScore_thismonth.get(0).getCheekScore();


        userModels_totalScore_thismonth= SQLite.select(Method.min(AllFaceInfo_Table.jawScore).as("jawScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.jawScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .and(AllFaceInfo_Table.jawScore.greaterThan(1)))
                .queryList();
        int min_jaw=userModels_totalScore_thismonth.get(0).getJawScore();

        userModels_totalScore_thismonth= SQLite.select(Method.min(AllFaceInfo_Table.glabellumScore).as("glabellumScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.glabellumScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .and(AllFaceInfo_Table.glabellumScore.greaterThan(1)))
                .queryList();
        int min_glabellum=userModels_totalScore_thismonth.get(0).getGlabellumScore();


        userModels_totalScore_thismonth= SQLite.select(Method.min(AllFaceInfo_Table.lowerEyelidScore).as("lowerEyelidScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1)))
                .queryList();
        int min_lowerEyelid=userModels_totalScore_thismonth.get(0).getLowerEyelidScore();

        userModels_totalScore_thismonth= SQLite.select(Method.min(AllFaceInfo_Table.canthusScore).as("canthusScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.canthusScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .and(AllFaceInfo_Table.canthusScore.greaterThan(1)))
                .queryList();
        int min_canthus=userModels_totalScore_thismonth.get(0).getCanthusScore();

        // Same order as the maxima array, so k_min lines up with the columns and labels.
        int[] Score_array_min={min_foerhead,min_nose,min_cheek,min_jaw,min_glabellum,min_lowerEyelid,min_canthus};
        // A 0 entry becomes 100 and only values strictly below 100 can win. The worked example in
        // the weekly section applies here too.
        int scoreMin=100;
        int k_min=0;
        for (int i=0;i<7;i++){
            if(Score_array_min[i]==0){
                Score_array_min[i]=100;
            }
            if (Score_array_min[i]<scoreMin){
                scoreMin=Score_array_min[i];
                k_min=i;
            }

        }
        // No usable monthly minimum, so one error line is logged instead of the lowest part.
        if(scoreMin==100){
            Trylog("ktag","皮肤数据异常");
        }else {
            Operator operator_thismonth_min;
            operator_thismonth_min=AllFaceInfo_Table.foreheadScore.is(scoreMin);
            switch (k_min){
                case 0:
                    operator_thismonth_min=AllFaceInfo_Table.foreheadScore.is(scoreMin);
                    break;
                case 1:
                    operator_thismonth_min=AllFaceInfo_Table.noseScore.is(scoreMin);
                    break;
                case 2:
                    operator_thismonth_min=AllFaceInfo_Table.cheekScore.is(scoreMin);
                    break;
                case 3:
                    operator_thismonth_min=AllFaceInfo_Table.jawScore.is(scoreMin);
                    break;
                case 4:
                    operator_thismonth_min=AllFaceInfo_Table.glabellumScore.is(scoreMin);
                    break;
                case 5:
                    operator_thismonth_min=AllFaceInfo_Table.lowerEyelidScore.is(scoreMin);
                    break;
                case 6:
                    operator_thismonth_min=AllFaceInfo_Table.canthusScore.is(scoreMin);
                    break;
            }
            String part_name_min="";
            // Loads last month's records whose chosen part equals the minimum, to read their type.
            userModels_totalScore_thismonth= SQLite.select()
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                    .and(operator_thismonth_min)
                    .and(AllFaceInfo_Table.visible.isNull())
                    .and(AllFaceInfo_Table.month.is(getLastMonth()))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(operator_thismonth_min)
                            .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                    .queryList();

            // Same labelling as the other three lookups; the name stays empty with no match.
            if(userModels_totalScore_thismonth.size()!=0) {
                int type = userModels_totalScore_thismonth.get(0).getType();
                switch (type) {
                    //全脸
                    case 0:
                        switch (k_min) {
                            case 0:
                                part_name_min = "额头";
                                break;
                            case 1:
                                part_name_min = "鼻头";
                                break;
                            case 2:
                                part_name_min = "脸颊";
                                break;
                            case 3:
                                part_name_min = "脸颊";
                                break;
                            case 4:
                                part_name_min = "眉间";
                                break;
                            case 5:
                                part_name_min = "下眼皮";
                                break;
                            case 6:
                                part_name_min = "眼角";
                                break;
                        }
                        break;
                    //眼部
                    case 1:
                        switch (k_min) {
                            case 0:
                                part_name_min = "眼下";
                                break;
                            case 1:
                                part_name_min = "鼻头";
                                break;
                            case 2:
                                part_name_min = "脸颊";
                                break;
                            case 3:
                                part_name_min = "脸颊";
                                break;
                            case 4:
                                part_name_min = "眉间";
                                break;
                            case 5:
                                part_name_min = "下眼皮";
                                break;
                            case 6:
                                part_name_min = "眼角";
                                break;
                        }
                        break;
                    //脸颊
                    case 2:
                        switch (k_min) {
                            case 0:
                                part_name_min = "右脸颊";
                                break;
                            case 1:
                                part_name_min = "鼻头";
                                break;
                            case 2:
                                part_name_min = "左脸颊";
                                break;
                            case 3:
                                part_name_min = "脸颊";
                                break;
                            case 4:
                                part_name_min = "眉间";
                                break;
                            case 5:
                                part_name_min = "下眼皮";
                                break;
                            case 6:
                                part_name_min = "眼角";
                                break;
                        }
                        break;

                }
            }


            // Logged only when a usable monthly minimum exists.
            Trylog("ktag","上月部位最低分是："+ scoreMin+"，上月最低分数的部位是:"+part_name_min);
        }
    }
    /**
     * Appends one line to string_sum and then sets the whole text on tv_sum again. Output goes
     * only to the view, and each call sets the full text anew.
     */
    private void Trylog(String ktag,String inf){
        string_sum=string_sum+"\n"+inf;
        tv_sum.setText(string_sum);
    }

    /**
     * Returns the week-of-year for a time given in milliseconds. Monday as the first day and at
     * least four days in the first week are set before the time is read, which gives ISO-8601
     * style numbering. For example, if a year starts on a Friday, its first three days count as
     * week 52 or 53 of the previous year. The printed year is read before setTimeInMillis, so it
     * is the year of the current time, not of the argument.
     */
    public static int getWeek(long timestampString) {

        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        int currentYear = calendar.get(Calendar.YEAR);
        // The argument is taken as milliseconds since the epoch.
        calendar.setTimeInMillis(timestampString);

        // Computed with the first-day and minimal-days rules set above, not the locale defaults.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);

        System.out.println("第几年：" + currentYear);
        System.out.println("第几周：" + currentWeek);

        return currentWeek;
    }

    /**
     * 获取前两个月的年月
     *
     */
    public static String getLastMonthbefore() {
        // Moves back two months with Calendar.add, which carries into the year, so in January or
        // February the result falls in the previous year. The result is formatted as a four-digit
        // year, a dash and a two-digit month, the same form the month column is compared with.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH, -2);
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH);//获取月份
        int day = cal.get(Calendar.DATE);//获取日
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String dateNowChinese = sdf.format(date);
        return dateNowChinese;
    }
    /**
     * Same as getLastMonthbefore but one month back; in January it yields December of the previous
     * year. The day-of-month adjustment that add may make does not matter, because only the year
     * and month are formatted.
     */
    public static String getLastMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MONTH, -1);
        int year = cal.get(Calendar.YEAR);//获取年份
        int month = cal.get(Calendar.MONTH);//获取月份
        int day = cal.get(Calendar.DATE);//获取日
        Date date = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        String dateNowChinese = sdf.format(date);
        return dateNowChinese;
    }

    /**
     * Fills userModels_totalScore_week with the averaged total, pore, wrinkle and smoothness
     * scores of the user's records of the given type in the previous week. It fills
     * userModels_totalScore_week_pre with the same values for the week before. The operator
     * argument selects the type and is repeated inside every OR branch. Each query also requires
     * the year column to equal the current year as text.
     */
    void search_data_from_db_week(SQLOperator operator) {

        //获取周
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);//月份
        int year  = calendar.get(Calendar.YEAR);
        Long week = TimeStampUtils.getSecondTimestamp(new Date());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM");
        String fileChoice =new UserInfo(getApplicationContext()).getUser_id();
        int this_week=getWeek(week);
        // Same previous-week number as in initView_week: one less than getWeek's value.
        int last_week=getWeek(week)-1;
        // Four OR branches cover visible null or 0 combined with skinstatus 0 or 1. Each branch
        // repeats the user, year, type and week conditions, because AND binds tighter than OR and
        // a branch without them would match other records. The averages are aliased to the model's
        // column names so they load into its fields. Grouping by week under a single week filter
        // gives at most one row, and none when nothing matches, so callers check the size before
        // get(0).
        userModels_totalScore_week= SQLite.select(
                AllFaceInfo_Table.week,
                Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                .and(AllFaceInfo_Table.year.eq(""+year))
                .and(operator)
                .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .and(AllFaceInfo_Table.week.is(last_week))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                        .and(operator).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(last_week)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                        .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.week.is(last_week)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                        .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(last_week)))
                .groupBy(AllFaceInfo_Table.week)
                .orderBy(AllFaceInfo_Table.timeStamp,false)
                .limit(3)
                .queryList();



        // Same query for last_week - 1, the week before the previous one.
        userModels_totalScore_week_pre= SQLite.select(
                AllFaceInfo_Table.week,
                Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                .and(AllFaceInfo_Table.year.eq(""+year))
                .and(operator)
                .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .and(AllFaceInfo_Table.week.is(last_week-1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                        .and(operator).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(last_week-1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                        .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.week.is(last_week-1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                        .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(last_week-1)))
                .groupBy(AllFaceInfo_Table.week)
                .orderBy(AllFaceInfo_Table.timeStamp,false)
                .limit(3)
                .queryList();


    }



    /**
     * Month counterpart of search_data_from_db_week. It fills userModels_totalScore_month for
     * getLastMonth() and userModels_totalScore_month_pre for getLastMonthbefore(), per record
     * type, with the same four visible/skinstatus branches and the same current-year text filter.
     */
    void search_data_from_db_month(SQLOperator operator) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);//月份
        int year  = calendar.get(Calendar.YEAR);
        Long week = TimeStampUtils.getSecondTimestamp(new Date());
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM");
        String fileChoice =new UserInfo(getApplicationContext()).getUser_id();
        int this_week=getWeek(week);
        int last_week=getWeek(week)-1;


            // Grouped by month under one month filter, so the result has at most one row and is
            // empty when nothing matches.
            userModels_totalScore_month = SQLite.select(
                    AllFaceInfo_Table.month,
                    Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                    Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                    Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                    Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                    .and(AllFaceInfo_Table.year.eq(""+year))
                    .and(operator)
                    .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                    .and(AllFaceInfo_Table.month.is(getLastMonth()))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                            .and(operator).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                            .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq(""+year))
                            .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                    .groupBy(AllFaceInfo_Table.month)
                    .orderBy(AllFaceInfo_Table.timeStamp, false)
                    .limit(3)
                    .queryList();


            // Same query for the month string from getLastMonthbefore(), which is evaluated again
            // in each branch.
            userModels_totalScore_month_pre = SQLite.select(
                    AllFaceInfo_Table.month,
                    Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                    Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                    Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                    Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(fileChoice))
                    .and(AllFaceInfo_Table.year.eq("" + year))
                    .and(operator)
                    .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                    .and(AllFaceInfo_Table.month.is(getLastMonthbefore()))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq("" + year))
                            .and(operator).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonthbefore())))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq("" + year))
                            .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.month.is(getLastMonthbefore())))
                    .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(fileChoice)).and(AllFaceInfo_Table.year.eq("" + year))
                            .and(operator).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonthbefore())))
                    .groupBy(AllFaceInfo_Table.month)
                    .orderBy(AllFaceInfo_Table.timeStamp, false)
                    .limit(3)
                    .queryList();




    }
}
