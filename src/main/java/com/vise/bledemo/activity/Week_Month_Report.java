/*
 * Builds a plain-text skin report for the logged-in user from stored face-scan records
 * (AllFaceInfo) and shows it in one TextView. onCreate finds the view, then runs the weekly pass
 * and then the monthly pass. Each pass first runs a helper query once per scan type (0, 1, 2), and
 * the helper leaves its results in shared list fields that the pass reads right after. It then
 * runs aggregate DBFlow queries for scan count, highest and lowest region scores and most frequent
 * tag. Every finding is appended through Trylog, which builds the displayed text in string_sum, so
 * the order of calls sets the order of lines.
 */
package com.vise.bledemo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.GettingStartedApp;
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
 * Works out each report line in onCreate and keeps no state beyond the score fields, the query
 * result lists and the text built so far.
 */
public class Week_Month_Report extends AppCompatActivity {
    private TextView tv_sum;//报告文本
    /**
     * Holds the whole report text. It starts with a heading, and each Trylog call adds a newline
     * and one line, then pushes the full string to tv_sum again.
     */
    private String string_sum = "报告数据";

    /**
     * Last-week averages per scan type, copied from the first row the week helper returns. A field
     * left at 0 when no row matched is logged as "not detected" and adds 0 to the weighted pore,
     * wrinkle and smoothness sums.
     */
    private int allface_totalScore_thisweek, allface_poreScore_thisweek, allface_smoothnessScore_thisweek, allface_wrinklenessScore_thisweek;
    private int eye_totalScore_thisweek, eye_poreScore_thisweek, eye_smoothnessScore_thisweek, eye_wrinklenessScore_thisweek;
    private int cheek_totalScore_thisweek, cheek_poreScore_thisweek, cheek_smoothnessScore_thisweek, cheek_wrinklenessScore_thisweek;
    /**
     * The same values for the week before last, filled from userModels_totalScore_week_pre.
     */
    private int allface_totalScore_thisweek_pre, allface_poreScore_thisweek_pre, allface_smoothnessScore_thisweek_pre, allface_wrinklenessScore_thisweek_pre;
    private int eye_totalScore_thisweek_pre, eye_poreScore_thisweek_pre, eye_smoothnessScore_thisweek_pre, eye_wrinklenessScore_thisweek_pre;
    private int cheek_totalScore_thisweek_pre, cheek_poreScore_thisweek_pre, cheek_smoothnessScore_thisweek_pre, cheek_wrinklenessScore_thisweek_pre;
    /**
     * Month counterparts. The _thismonth fields hold the previous calendar month and the
     * _thismonth_pre fields the month before it, both filled from the month helper's lists.
     */
    private int allface_totalScore_thismonth, allface_poreScore_thismonth, allface_smoothnessScore_thismonth, allface_wrinklenessScore_thismonth;
    private int eye_totalScore_thismonth, eye_poreScore_thismonth, eye_smoothnessScore_thismonth, eye_wrinklenessScore_thismonth;
    private int cheek_totalScore_thismonth, cheek_poreScore_thismonth, cheek_smoothnessScore_thismonth, cheek_wrinklenessScore_thismonth;
    private int allface_totalScore_thismonth_pre, allface_poreScore_thismonth_pre, allface_smoothnessScore_thismonth_pre, allface_wrinklenessScore_thismonth_pre;
    private int eye_totalScore_thismonth_pre, eye_poreScore_thismonth_pre, eye_smoothnessScore_thismonth_pre, eye_wrinklenessScore_thismonth_pre;
    private int cheek_totalScore_thismonth_pre, cheek_poreScore_thismonth_pre, cheek_smoothnessScore_thismonth_pre, cheek_wrinklenessScore_thismonth_pre;

    /**
     * userModels_totalScore_thisweek is reused for each aggregate, lookup and MIN query in
     * initView_week, so every assignment replaces the rows the earlier step read.
     */
    private List<AllFaceInfo> userModels_totalScore_thisweek, userModels_totalScore_column_thisweek;
    /**
     * Reused the same way inside initView_month for each of its queries in turn.
     */
    private List<AllFaceInfo> userModels_totalScore_thismonth;
    private List<AllFaceInfo> userModels_totalScore, userModels_poreScore, userModels_wrinkleScore, userModels_SmoothnessScore;
    private List<AllFaceInfo> userModels_poreScore_week, userModels_wrinkleScore_week, userModels_SmoothnessScore_week;
    private List<AllFaceInfo> userModels_poreScore_week_pre, userModels_wrinkleScore_week_pre, userModels_SmoothnessScore_week_pre;
    private List<AllFaceInfo> userModels_poreScore_month, userModels_wrinkleScore_month, userModels_SmoothnessScore_month;
    private List<AllFaceInfo> userModels_poreScore_month_pre, userModels_wrinkleScore_month_pre, userModels_SmoothnessScore_month_pre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call has to come first so the activity is set up before the layout is
        // set.
        super.onCreate(savedInstanceState);
        // Hands this activity to the application object's addActivity before anything else is done
        // with it.
        GettingStartedApp.getInstence().addActivity(this);
        // The layout must be set before intiView, because findViewById only finds tv_sum after
        // setContentView.
        setContentView(R.layout.activity_week__month__report);
        // intiView runs before both report passes because Trylog writes to tv_sum and would fail
        // on a null view. The week pass runs before the month pass, so week lines come first in
        // the text.
        intiView();
        initView_week();
        initView_month();
    }

    /**
     * Caches the report TextView that Trylog writes to each time.
     */
    private void intiView() {
        tv_sum = findViewById(R.id.tv_sum);
    }

    /**
     * @param data 标签列表
     * @desc 求list中出现次数最多的元素及出现次数
     */
    public List<String> getMaxNameFromList(List<String> data) {
        // Starts at 0, so an empty list, or one where no tag matches, returns "0" as the count
        // with an empty name. Callers test for "0" to print the no-tag message.
        int maxIndex = 0;// 记录最多的出现次数
        String maxNumber = "";// 记录出现次数最多的元素
        int tempCount = 0;// 临时计数器
        // Counts are taken against the list's toString text, with elements separated by ", "
        // inside brackets. Each tag is compiled as a regular expression and matched anywhere in
        // that text, so a tag that is part of a longer tag is also counted inside it.
        String str = data.toString();
        // Only skips an element equal to the one just before it. The same tag seen again after a
        // different tag is counted again and gives the same result, so the outcome does not
        // change.
        String lastString = "";//用来排除重复放入参数的！！
        for (String i : data) {
            if (lastString.equals(i)) {
                continue;
            }
            // A new Pattern is compiled for each tag, so the tag text is read as regex syntax, not
            // as a literal string.
            Pattern pattern = Pattern.compile(i);
            Matcher matcher = pattern.matcher(str);
            tempCount = 0;// 每次重新累计1次
            // Each find() moves past the previous match. Example: for data [dry, oily, dry], the
            // text is "[dry, oily, dry]" and "dry" matches twice.
            while (matcher.find()) {
                tempCount++;
            }
            lastString = i;
            // Strict greater-than keeps the first tag to reach the top count when tags tie. With
            // [dry, oily, dry], dry gets 2 and oily 1, so the result is ["2", "dry"].
            if (tempCount > maxIndex) {
                maxIndex = tempCount;// 最大频率(出现次数)
                maxNumber = i;// 出现次数最多的数
            }
        }
        // Returns a two-element list with the count as a string at index 0 and the tag at index 1.
        // Callers read both by position.
        List<String> msgList = new ArrayList<>();
        msgList.add(maxIndex + "");
        msgList.add(maxNumber);
        return msgList;
    }

    /**
     * @desc 上周数据统计
     */
    private void initView_week() {
        // Scan type 0 is queried first. The helper replaces both week lists, so the copy below has
        // to happen before the next helper call overwrites them.
        search_data_from_db_week(AllFaceInfo_Table.type.eq(0));
        // The helper's query filters on one week and groups by week, so it returns at most one
        // row. An empty list leaves the fields at 0, and the log below reports that as not
        // detected.
        if (userModels_totalScore_week.size() != 0) {
            allface_totalScore_thisweek = userModels_totalScore_week.get(0).getTotalScore();
            allface_poreScore_thisweek = userModels_totalScore_week.get(0).getPoreScore();
            allface_smoothnessScore_thisweek = userModels_totalScore_week.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thisweek = userModels_totalScore_week.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_week_pre.size() != 0) {
            allface_totalScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getTotalScore();
            allface_poreScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getPoreScore();
            allface_smoothnessScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getWrinkleScore();
        }
        // A zero total means either that no row matched or that the average really came out as 0.
        // Both cases print the not-detected line.
        if (allface_totalScore_thisweek != 0) {
            Trylog("kent", "上周全脸检测分数：" + allface_totalScore_thisweek);
        } else {
            Trylog("kent", "上周全脸检测分数未检测");
        }
        if (allface_totalScore_thisweek_pre != 0) {
            Trylog("kent", "上上周全脸检测分数：" + allface_totalScore_thisweek_pre);
        } else {
            Trylog("kent", "上上周全脸检测未检测");
        }

        // Same steps for scan type 1. userModels_totalScore_week and
        // userModels_totalScore_week_pre now hold only type-1 rows.
        search_data_from_db_week(AllFaceInfo_Table.type.eq(1));
        if (userModels_totalScore_week.size() != 0) {
            eye_totalScore_thisweek = userModels_totalScore_week.get(0).getTotalScore();
            eye_poreScore_thisweek = userModels_totalScore_week.get(0).getPoreScore();
            eye_smoothnessScore_thisweek = userModels_totalScore_week.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thisweek = userModels_totalScore_week.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_week_pre.size() != 0) {
            eye_totalScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getTotalScore();
            eye_poreScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getPoreScore();
            eye_smoothnessScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getWrinkleScore();
        }
        if (eye_totalScore_thisweek != 0) {
            Trylog("kent", "上周眼部检测分数：" + eye_totalScore_thisweek);
        } else {
            Trylog("kent", "上周眼部检测分数未检测");
        }
        if (eye_totalScore_thisweek_pre != 0) {
            Trylog("kent", "上上周眼部检测分数：" + eye_totalScore_thisweek_pre);
        } else {
            Trylog("kent", "上上周眼部检测未检测");
        }

        // Last pass for scan type 2. After this the helper's lists hold type-2 results until the
        // month pass.
        search_data_from_db_week(AllFaceInfo_Table.type.eq(2));
        if (userModels_totalScore_week.size() != 0) {
            cheek_totalScore_thisweek = userModels_totalScore_week.get(0).getTotalScore();
            cheek_poreScore_thisweek = userModels_totalScore_week.get(0).getPoreScore();
            cheek_smoothnessScore_thisweek = userModels_totalScore_week.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thisweek = userModels_totalScore_week.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_week_pre.size() != 0) {
            cheek_totalScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getTotalScore();
            cheek_poreScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getPoreScore();
            cheek_smoothnessScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thisweek_pre = userModels_totalScore_week_pre.get(0).getWrinkleScore();
        }
        if (cheek_totalScore_thisweek != 0) {
            Trylog("kent", "上周脸颊检测分数：" + cheek_totalScore_thisweek);
        } else {
            Trylog("kent", "上周脸颊检测分数未检测");
        }
        if (cheek_totalScore_thisweek_pre != 0) {
            Trylog("kent", "上上周脸颊检测分数：" + cheek_totalScore_thisweek_pre);
        } else {
            Trylog("kent", "上上周脸颊检测未检测");
        }

        //统计单次总数分数
        Calendar a = Calendar.getInstance();
        int mouth = a.get(Calendar.MONTH);
        int year = a.get(Calendar.YEAR);
        // The user id is read again here and filters every query below, so only this user's
        // records count.
        UserInfo userInfo = new UserInfo(getApplicationContext());
        String userid = userInfo.getUser_id();
        // Last week's number under the same Monday-first, four-day-minimum rule getWeek uses. If
        // today is in week 10, date_ is 9. In week 1 it is 0.
        int date_ = getWeek(TimeStampUtils.getSecondTimestamp(new Date())) - 1;
        // One aggregate row without GROUP BY. Count goes into the id field and each MAX is aliased
        // onto the matching score field, so the model's getters read the aggregates. The
        // where(...).and(...).or(clause) chain becomes "A AND B AND C OR (D AND E AND F)". SQL
        // ranks AND above OR, so a row matches when its visible column is NULL or 0. Week and year
        // are not combined, so the same week number from any year is included.
        userModels_totalScore_thisweek =
                SQLite.select(Method.count().as("id"),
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
                        .where(AllFaceInfo_Table.User_id.eq(userid))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.week.is(date_))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_))).queryList();


        // Selects only the tag column for the same visible-NULL-or-0 rows of last week. Each row
        // yields one stored tag string to split below.
        userModels_totalScore_column_thisweek = SQLite.select(AllFaceInfo_Table.usertagschecked)
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_))).queryList();

        // Flattens every record's tag string into one list. Repeats are kept so getMaxNameFromList
        // can count them.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < userModels_totalScore_column_thisweek.size(); i++) {
            // Tags are stored joined by "&". Empty pieces, such as those from a leading or doubled
            // "&", are dropped below so they are not counted as a tag.
            String[] split = userModels_totalScore_column_thisweek.get(i).getUsertagschecked().split("&");
            for (String s : split) {
                if (!s.equals("")) {
                    data.add(s);
                }
            }
        }
        // A count of "0" means the flattened list was empty or matched nothing. In that case the
        // message says no tags were set, not which tag appeared most.
        List<String> str_maxnumber = getMaxNameFromList(data);
        if (str_maxnumber.get(0).equals("0")) {
            Trylog("kent", "上周检测中，您没有设置标签");
        } else {
            Trylog("kent", "标签【" + str_maxnumber.get(1) + "】出现了" + str_maxnumber.get(0) + "次");
        }
        // Weighted mix of the three scan types, 4:2:4 out of 10, with integer division. Example:
        // full-face 80, eye 70, cheek 60 give (320 + 140 + 240) / 10 = 70. A type not measured
        // that week adds 0 and pulls the result down.
        Trylog("kent", "上周毛孔分数：" + (allface_poreScore_thisweek * 4 + eye_poreScore_thisweek * 2 + cheek_poreScore_thisweek * 4) / 10);
        Trylog("kent", "上周细纹分数：" + (allface_wrinklenessScore_thisweek * 4 + eye_wrinklenessScore_thisweek * 2 + cheek_wrinklenessScore_thisweek * 4) / 10);
        Trylog("kent", "上周光滑度分数：" + (allface_smoothnessScore_thisweek * 4 + eye_smoothnessScore_thisweek * 2 + cheek_smoothnessScore_thisweek * 4) / 10);
        Trylog("kent", "上上周毛孔分数：" + (allface_poreScore_thisweek_pre * 4 + eye_poreScore_thisweek_pre * 2 + cheek_poreScore_thisweek_pre * 4) / 10);
        Trylog("kent", "上上周细纹分数：" + (allface_wrinklenessScore_thisweek_pre * 4 + eye_wrinklenessScore_thisweek_pre * 2 + cheek_wrinklenessScore_thisweek_pre * 4) / 10);
        Trylog("kent", "上上周光滑度分数：" + (allface_smoothnessScore_thisweek_pre * 4 + eye_smoothnessScore_thisweek_pre * 2 + cheek_smoothnessScore_thisweek_pre * 4) / 10);

        // get(0) relies on the aggregate query above returning a row. With no GROUP BY, SQLite
        // returns one row even when nothing matches, with a count of 0.
        Trylog("kent", "上周一检测了多少次：" + userModels_totalScore_thisweek.get(0).getId() + "，总分最高分：" + userModels_totalScore_thisweek.get(0).getTotalScore());
        int a1 = userModels_totalScore_thisweek.get(0).getId();
        int totalscore = userModels_totalScore_thisweek.get(0).getTotalScore();
        int foeheadScore = userModels_totalScore_thisweek.get(0).getForeheadScore();
        int noseScore = userModels_totalScore_thisweek.get(0).getNoseScore();
        int cheek_right_Score = userModels_totalScore_thisweek.get(0).getCheekScore();
        int cheek_left_Score = userModels_totalScore_thisweek.get(0).getJawScore();
        int eyeglabel_Score = userModels_totalScore_thisweek.get(0).getGlabellumScore();
        int eye_underScore = userModels_totalScore_thisweek.get(0).getLowerEyelidScore();
        int yanjiao_Score = userModels_totalScore_thisweek.get(0).getCanthusScore();

        //统计部位最高分
        int a2 = 0;
        // The index of each array slot is the code used below. 0 is forehead, 1 nose, 2
        // cheekScore, 3 jawScore, 4 glabellum, 5 lowerEyelid and 6 canthus. The two switches that
        // follow depend on this order.
        int[] data1 = {foeheadScore, noseScore, cheek_right_Score, cheek_left_Score, eyeglabel_Score, eye_underScore, yanjiao_Score};
        int work_max = 0;
        // Strict greater-than keeps the first region when scores tie. If every maximum is 0,
        // work_max stays 0 and a2 stays 0, so the forehead column is used.
        for (int i = 0; i < 7; i++) {
            if (data1[i] > work_max) {
                work_max = data1[i];
                a2 = i;
            }
        }
        // Starts as the forehead condition. a2 is always between 0 and 6, so the switch always
        // replaces it with the condition on the column that holds the highest score.
        Operator<Integer> worksql = AllFaceInfo_Table.foreheadScore.is(work_max);
        switch (a2) {
            case 0:
                worksql = AllFaceInfo_Table.foreheadScore.is(work_max);
                break;
            case 1:
                worksql = AllFaceInfo_Table.noseScore.is(work_max);
                break;
            case 2:
                worksql = AllFaceInfo_Table.cheekScore.is(work_max);
                break;
            case 3:
                worksql = AllFaceInfo_Table.jawScore.is(work_max);
                break;
            case 4:
                worksql = AllFaceInfo_Table.glabellumScore.is(work_max);
                break;
            case 5:
                worksql = AllFaceInfo_Table.lowerEyelidScore.is(work_max);
                break;
            case 6:
                worksql = AllFaceInfo_Table.canthusScore.is(work_max);
                break;
        }
        // Fetches full rows from last week whose chosen region column equals the maximum. The type
        // of the first match decides which region label is printed, since the same column is named
        // differently per scan type.
        userModels_totalScore_thisweek = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(worksql)
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(worksql).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_))).queryList();
        String type = "";
        // With no matching row, the label stays empty and the line below prints the score with no
        // region name.
        if (userModels_totalScore_thisweek.size() != 0) {
            // Outer switch on the record's scan type and inner switch on the column index. For
            // types 0 and 1, indexes 2 and 3 give the same label. For type 2, indexes 0 and 2 are
            // relabelled as the right and left sides, and index 3 keeps the general label.
            switch (userModels_totalScore_thisweek.get(0).getType()) {
                case 0:
                    switch (a2) {
                        case 0:
                            type = "额头";
                            break;
                        case 1:
                            type = "鼻头";
                            break;
                        case 2:
                            type = "脸颊";
                            break;
                        case 3:
                            type = "脸颊";
                            break;
                        case 4:
                            type = "眉间";
                            break;
                        case 5:
                            type = "下眼皮";
                            break;
                        case 6:
                            type = "眼角";
                            break;
                    }
                    break;
                case 1:
                    switch (a2) {
                        case 0:
                            type = "眼下";
                            break;
                        case 1:
                            type = "鼻头";
                            break;
                        case 2:
                            type = "脸颊";
                            break;
                        case 3:
                            type = "脸颊";
                            break;
                        case 4:
                            type = "眉间";
                            break;
                        case 5:
                            type = "下眼皮";
                            break;
                        case 6:
                            type = "眼角";
                            break;
                    }
                    break;
                case 2:
                    switch (a2) {
                        case 0:
                            type = "右脸颊";
                            break;
                        case 1:
                            type = "鼻头";
                            break;
                        case 2:
                            type = "左脸颊";
                            break;
                        case 3:
                            type = "脸颊";
                            break;
                        case 4:
                            type = "眉间";
                            break;
                        case 5:
                            type = "下眼皮";
                            break;
                        case 6:
                            type = "眼角";
                            break;
                    }
                    break;
            }
        }
        // Reports the value found by the loop above and the label chosen from the first matching
        // record.
        Trylog("kent", "上周部位最高分是：" + work_max + "，上周最高分数的部位是:" + type);

        //统计部位最低分
        userModels_totalScore_thisweek = SQLite.select(Method.min(AllFaceInfo_Table.foreheadScore).as("foreheadScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .and(AllFaceInfo_Table.foreheadScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_)).and(AllFaceInfo_Table.foreheadScore.greaterThan(1))).queryList();
        // The query above takes the MIN of one region over last week, with scores of 0 and 1 left
        // out by greaterThan(1). An empty set comes back as one row with no value, which the array
        // step below treats as 0. The six queries that follow repeat this for the other six region
        // columns, each reusing the same list field.
        int foeheadScore_min = userModels_totalScore_thisweek.get(0).getForeheadScore();
        int totalScore1 = userModels_totalScore_thisweek.get(0).getTotalScore();
        // Same MIN query for the nose column. Its result is read straight away because the next
        // assignment replaces the list.
        userModels_totalScore_thisweek = SQLite.select(Method.min(AllFaceInfo_Table.noseScore).as("noseScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .and(AllFaceInfo_Table.noseScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_)).and(AllFaceInfo_Table.noseScore.greaterThan(1))).queryList();
        int noseScore_min = userModels_totalScore_thisweek.get(0).getNoseScore();

        // MIN of cheekScore, stored as slot 2 of the array built below.
        userModels_totalScore_thisweek = SQLite.select(Method.min(AllFaceInfo_Table.cheekScore).as("cheekScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .and(AllFaceInfo_Table.cheekScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_)).and(AllFaceInfo_Table.cheekScore.greaterThan(1))).queryList();
        int cheek_right_min = userModels_totalScore_thisweek.get(0).getCheekScore();

        // MIN of jawScore, stored as slot 3 of the array, matching index 3 in the max pass.
        userModels_totalScore_thisweek = SQLite.select(Method.min(AllFaceInfo_Table.jawScore).as("jawScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .and(AllFaceInfo_Table.jawScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_)).and(AllFaceInfo_Table.jawScore.greaterThan(1))).queryList();
        int cheek_left_min = userModels_totalScore_thisweek.get(0).getJawScore();
        // MIN of glabellumScore for slot 4.
        userModels_totalScore_thisweek = SQLite.select(Method.min(AllFaceInfo_Table.glabellumScore).as("glabellumScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .and(AllFaceInfo_Table.glabellumScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_)).and(AllFaceInfo_Table.glabellumScore.greaterThan(1))).queryList();
        int eyeglabel_min = userModels_totalScore_thisweek.get(0).getGlabellumScore();

        // MIN of lowerEyelidScore for slot 5.
        userModels_totalScore_thisweek = SQLite.select(Method.min(AllFaceInfo_Table.lowerEyelidScore).as("lowerEyelidScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_)).and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1))).queryList();
        int eye_under_min = userModels_totalScore_thisweek.get(0).getLowerEyelidScore();

        // MIN of canthusScore for slot 6, the last of the seven region minima.
        userModels_totalScore_thisweek = SQLite.select(Method.min(AllFaceInfo_Table.canthusScore).as("canthusScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .and(AllFaceInfo_Table.canthusScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_)).and(AllFaceInfo_Table.canthusScore.greaterThan(1))).queryList();
        int yanjiao_min = userModels_totalScore_thisweek.get(0).getCanthusScore();

        //统计部位最低分，未检测的部位记为100
        int a4 = 0;
        // Uses the same slot order as data1, so a4 indexes the same columns as a2 did.
        int[] data2 = {foeheadScore_min, noseScore_min, cheek_right_min, cheek_left_min, eyeglabel_min, eye_under_min, yanjiao_min};
        // Starts at the replacement value. A region only wins if its minimum is strictly below
        // 100.
        int work_min = 100;
        for (int i = 0; i < 7; i++) {
            // The array is changed in place before the comparison. Example: minima {0, 72, 65, 0,
            // 80, 0, 70} become {100, 72, 65, 100, 80, 100, 70}, and work_min ends as 65 with a4 =
            // 2.
            if (data2[i] == 0) {
                data2[i] = 100;
            }
            // Strict less-than keeps the first region when minima tie.
            if (data2[i] < work_min) {
                work_min = data2[i];
                a4 = i;
            }
        }
        // All seven slots were 0 or at least 100, so there is no lowest region to report.
        // Returning here skips only the rest of the week pass. initView_month still runs because
        // onCreate calls it next.
        if (work_min == 100) {
            Trylog("kent", "皮肤数据异常");
            return;
        }
        // Picks the column condition for the lowest region in the same way as worksql, so the
        // lookup below finds a record with that minimum value.
        Operator<Integer> worksql1 = AllFaceInfo_Table.foreheadScore.is(work_min);
        switch (a4) {
            case 0:
                worksql1 = AllFaceInfo_Table.foreheadScore.is(work_min);
                break;
            case 1:
                worksql1 = AllFaceInfo_Table.noseScore.is(work_min);
                break;
            case 2:
                worksql1 = AllFaceInfo_Table.cheekScore.is(work_min);
                break;
            case 3:
                worksql1 = AllFaceInfo_Table.jawScore.is(work_min);
                break;
            case 4:
                worksql1 = AllFaceInfo_Table.glabellumScore.is(work_min);
                break;
            case 5:
                worksql1 = AllFaceInfo_Table.lowerEyelidScore.is(work_min);
                break;
            case 6:
                worksql1 = AllFaceInfo_Table.canthusScore.is(work_min);
                break;
        }
        // Looks up last week's records with the lowest value in the chosen column. The equality
        // test has no greaterThan(1) guard, but work_min is already above 1 here.
        userModels_totalScore_thisweek = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(worksql1)
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.week.is(date_))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(worksql1).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.week.is(date_))).queryList();
        String type1 = "";
        // The labelling mirrors the max pass, using a4 in place of a2. No matching record leaves
        // type1 empty.
        if (userModels_totalScore_thisweek.size() != 0) {
            switch (userModels_totalScore_thisweek.get(0).getType()) {
                case 0:
                    switch (a4) {
                        case 0:
                            type1 = "额头";
                            break;
                        case 1:
                            type1 = "鼻头";
                            break;
                        case 2:
                            type1 = "脸颊";
                            break;
                        case 3:
                            type1 = "脸颊";
                            break;
                        case 4:
                            type1 = "眉间";
                            break;
                        case 5:
                            type1 = "下眼皮";
                            break;
                        case 6:
                            type1 = "眼角";
                            break;
                    }
                    break;
                case 1:
                    switch (a4) {
                        case 0:
                            type1 = "眼下";
                            break;
                        case 1:
                            type1 = "鼻头";
                            break;
                        case 2:
                            type1 = "脸颊";
                            break;
                        case 3:
                            type1 = "脸颊";
                            break;
                        case 4:
                            type1 = "眉间";
                            break;
                        case 5:
                            type1 = "下眼皮";
                            break;
                        case 6:
                            type1 = "眼角";
                            break;
                    }
                    break;
                case 2:
                    switch (a4) {
                        case 0:
                            type1 = "右脸颊";
                            break;
                        case 1:
                            type1 = "鼻头";
                            break;
                        case 2:
                            type1 = "左脸颊";
                            break;
                        case 3:
                            type1 = "脸颊";
                            break;
                        case 4:
                            type1 = "眉间";
                            break;
                        case 5:
                            type1 = "下眼皮";
                            break;
                        case 6:
                            type1 = "眼角";
                            break;
                    }
                    break;
            }
        }
        // This is the last line the week pass adds to the report.
        Trylog("kent", "上周部位最低分是：" + work_min + "，上周最低分数的部位是:" + type1);
    }

    /**
     * @desc 上月数据统计
     */
    private void initView_month() {
        // The month pass follows the same steps, with the month helper giving previous-month and
        // month-before rows for scan type 0 first.
        search_data_from_db_month(AllFaceInfo_Table.type.eq(0));
        if (userModels_totalScore_month.size() != 0) {
            allface_totalScore_thismonth = userModels_totalScore_month.get(0).getTotalScore();
            allface_poreScore_thismonth = userModels_totalScore_month.get(0).getPoreScore();
            allface_smoothnessScore_thismonth = userModels_totalScore_month.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thismonth = userModels_totalScore_month.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_month_pre.size() != 0) {
            allface_totalScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getTotalScore();
            allface_poreScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getPoreScore();
            allface_smoothnessScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getSmoothnessScore();
            allface_wrinklenessScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getWrinkleScore();
        }
        // Adds a blank line to the report text so the month section is set apart from the week
        // lines.
        Trylog("kent", "\n");
        if (allface_totalScore_thismonth != 0) {
            Trylog("kent", "上月全脸检测分数：" + allface_totalScore_thismonth);
        } else {
            Trylog("kent", "上月全脸检测分数未检测");
        }
        if (allface_totalScore_thismonth_pre != 0) {
            Trylog("kent", "上上月全脸检测分数：" + allface_totalScore_thismonth_pre);
        } else {
            Trylog("kent", "上上月全脸检测未检测");
        }
        // Scan type 1 next. The helper replaces both month lists, so the fields must be copied
        // from them before the type-2 call.
        search_data_from_db_month(AllFaceInfo_Table.type.eq(1));
        if (userModels_totalScore_month.size() != 0) {
            eye_totalScore_thismonth = userModels_totalScore_month.get(0).getTotalScore();
            eye_poreScore_thismonth = userModels_totalScore_month.get(0).getPoreScore();
            eye_smoothnessScore_thismonth = userModels_totalScore_month.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thismonth = userModels_totalScore_month.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_month_pre.size() != 0) {
            eye_totalScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getTotalScore();
            eye_poreScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getPoreScore();
            eye_smoothnessScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getSmoothnessScore();
            eye_wrinklenessScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getWrinkleScore();
        }
        if (eye_totalScore_thismonth != 0) {
            Trylog("kent", "上月全脸检测分数：" + eye_totalScore_thismonth);
        } else {
            Trylog("kent", "上月全脸检测分数未检测");
        }
        if (eye_totalScore_thismonth_pre != 0) {
            Trylog("kent", "上上月全脸检测分数：" + eye_totalScore_thismonth_pre);
        } else {
            Trylog("kent", "上上月全脸检测未检测");
        }
        // Scan type 2 last. Its results stay in the month lists after this call.
        search_data_from_db_month(AllFaceInfo_Table.type.eq(2));
        if (userModels_totalScore_month.size() != 0) {
            cheek_totalScore_thismonth = userModels_totalScore_month.get(0).getTotalScore();
            cheek_poreScore_thismonth = userModels_totalScore_month.get(0).getPoreScore();
            cheek_smoothnessScore_thismonth = userModels_totalScore_month.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thismonth = userModels_totalScore_month.get(0).getWrinkleScore();
        }
        if (userModels_totalScore_month_pre.size() != 0) {
            cheek_totalScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getTotalScore();
            cheek_poreScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getPoreScore();
            cheek_smoothnessScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getSmoothnessScore();
            cheek_wrinklenessScore_thismonth_pre = userModels_totalScore_month_pre.get(0).getWrinkleScore();
        }
        if (cheek_totalScore_thismonth != 0) {
            Trylog("kent", "上月脸颊检测分数：" + cheek_totalScore_thismonth);
        } else {
            Trylog("kent", "上月脸颊检测分数未检测");
        }
        if (cheek_totalScore_thismonth_pre != 0) {
            Trylog("kent", "上上月脸颊检测分数：" + cheek_totalScore_thismonth_pre);
        } else {
            Trylog("kent", "上上月脸颊检测未检测");
        }
        //统计单次总数分数
        Calendar a = Calendar.getInstance();
        int mouth = a.get(Calendar.MONTH);
        int year = a.get(Calendar.YEAR);
        UserInfo userInfo = new UserInfo(getApplicationContext());
        String userid = userInfo.getUser_id();
        // Same single-row count and MAX aggregate as the week pass. It matches records whose month
        // column equals getLastMonth()'s year-month string, and the visible condition is again
        // NULL or 0.
        userModels_totalScore_thismonth =
                SQLite.select(Method.count().as("id"),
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
                        .where(AllFaceInfo_Table.User_id.eq(userid))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))).queryList();
        // A local list is used here, not the unused _column field. It holds last month's tag
        // strings for the frequency count.
        List<AllFaceInfo> userModels_totalScore_month_column = SQLite.select(AllFaceInfo_Table.usertagschecked)
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))).queryList();
        // Splits on "&" and drops empty pieces, as the week pass does, before counting tags.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < userModels_totalScore_month_column.size(); i++) {
            String[] split = userModels_totalScore_month_column.get(i).getUsertagschecked().split("&");
            for (String s : split) {
                if (!s.equals("")) {
                    data.add(s);
                }
            }
        }
        // Index 0 is the count string and index 1 is the tag, the same as in the week pass.
        List<String> str_maxnumber = getMaxNameFromList(data);
        if (str_maxnumber.get(0).equals("0")) {
            Trylog("kent", "上月检测中，您没有设置标签");
        } else {
            Trylog("kent", "标签【" + str_maxnumber.get(1) + "】出现了" + str_maxnumber.get(0) + "次");
        }
        // The same 4:2:4 weighted mix over ten, now using the month fields. An unmeasured type
        // adds 0.
        Trylog("kent", "上月毛孔分数：" + (allface_poreScore_thismonth * 4 + eye_poreScore_thismonth * 2 + cheek_poreScore_thismonth * 4) / 10);
        Trylog("kent", "上月细纹分数：" + (allface_wrinklenessScore_thismonth * 4 + eye_wrinklenessScore_thismonth * 2 + cheek_wrinklenessScore_thismonth * 4) / 10);
        Trylog("kent", "上月光滑度分数：" + (allface_smoothnessScore_thismonth * 4 + eye_smoothnessScore_thismonth * 2 + cheek_smoothnessScore_thismonth * 4) / 10);
        Trylog("kent", "上上月毛孔分数：" + (allface_poreScore_thismonth_pre * 4 + eye_poreScore_thismonth_pre * 2 + cheek_poreScore_thismonth_pre * 4) / 10);
        Trylog("kent", "上上月细纹分数：" + (allface_wrinklenessScore_thismonth_pre * 4 + eye_wrinklenessScore_thismonth_pre * 2 + cheek_wrinklenessScore_thismonth_pre * 4) / 10);
        Trylog("kent", "上上月光滑度分数：" + (allface_smoothnessScore_thismonth_pre * 4 + eye_smoothnessScore_thismonth_pre * 2 + cheek_smoothnessScore_thismonth_pre * 4) / 10);
        // Reads the single aggregate row. The count comes back through getId because of the "id"
        // alias.
        Trylog("kent", "上月一检测了多少次：" + userModels_totalScore_thismonth.get(0).getId() + "，总分最高分：" + userModels_totalScore_thismonth.get(0).getTotalScore());
        int a1 = userModels_totalScore_thismonth.get(0).getId();
        int totalscore = userModels_totalScore_thismonth.get(0).getTotalScore();
        int foeheadScore = userModels_totalScore_thismonth.get(0).getForeheadScore();
        int noseScore = userModels_totalScore_thismonth.get(0).getNoseScore();
        int cheek_right_Score = userModels_totalScore_thismonth.get(0).getCheekScore();
        int cheek_left_Score = userModels_totalScore_thismonth.get(0).getJawScore();
        int eyeglabel_Score = userModels_totalScore_thismonth.get(0).getGlabellumScore();
        int eye_underScore = userModels_totalScore_thismonth.get(0).getLowerEyelidScore();
        int yanjiao_Score = userModels_totalScore_thismonth.get(0).getCanthusScore();
        //统计部位最高分
        int a2 = 0;
        // Same slot order as the week pass, 0 to 6. The switches below map each index back to its
        // column.
        int[] data1 = {foeheadScore, noseScore, cheek_right_Score, cheek_left_Score, eyeglabel_Score, eye_underScore, yanjiao_Score};
        int work_max = 0;
        for (int i = 0; i < 7; i++) {
            if (data1[i] > work_max) {
                work_max = data1[i];
                a2 = i;
            }
        }
        // a2 is between 0 and 6, so one of the cases always replaces the forehead default.
        Operator<Integer> worksql = AllFaceInfo_Table.foreheadScore.is(work_max);
        switch (a2) {
            case 0:
                worksql = AllFaceInfo_Table.foreheadScore.is(work_max);
                break;
            case 1:
                worksql = AllFaceInfo_Table.noseScore.is(work_max);
                break;
            case 2:
                worksql = AllFaceInfo_Table.cheekScore.is(work_max);
                break;
            case 3:
                worksql = AllFaceInfo_Table.jawScore.is(work_max);
                break;
            case 4:
                worksql = AllFaceInfo_Table.glabellumScore.is(work_max);
                break;
            case 5:
                worksql = AllFaceInfo_Table.lowerEyelidScore.is(work_max);
                break;
            case 6:
                worksql = AllFaceInfo_Table.canthusScore.is(work_max);
                break;
        }
        // Full rows from last month whose chosen region equals the maximum. The first row's type
        // picks the label table.
        userModels_totalScore_thismonth = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(worksql)
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(worksql).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))).queryList();
        String type = "";
        // The label stays empty when no record matches.
        if (userModels_totalScore_thismonth.size() != 0) {
            switch (userModels_totalScore_thismonth.get(0).getType()) {
                case 0:
                    switch (a2) {
                        case 0:
                            type = "额头";
                            break;
                        case 1:
                            type = "鼻头";
                            break;
                        case 2:
                            type = "脸颊";
                            break;
                        case 3:
                            type = "脸颊";
                            break;
                        case 4:
                            type = "眉间";
                            break;
                        case 5:
                            type = "下眼皮";
                            break;
                        case 6:
                            type = "眼角";
                            break;
                    }
                    break;
                case 1:
                    switch (a2) {
                        case 0:
                            type = "眼下";
                            break;
                        case 1:
                            type = "鼻头";
                            break;
                        case 2:
                            type = "脸颊";
                            break;
                        case 3:
                            type = "脸颊";
                            break;
                        case 4:
                            type = "眉间";
                            break;
                        case 5:
                            type = "下眼皮";
                            break;
                        case 6:
                            type = "眼角";
                            break;
                    }
                    break;
                case 2:
                    switch (a2) {
                        case 0:
                            type = "右脸颊";
                            break;
                        case 1:
                            type = "鼻头";
                            break;
                        case 2:
                            type = "左脸颊";
                            break;
                        case 3:
                            type = "脸颊";
                            break;
                        case 4:
                            type = "眉间";
                            break;
                        case 5:
                            type = "下眼皮";
                            break;
                        case 6:
                            type = "眼角";
                            break;
                    }
                    break;
            }
        }
        Trylog("kent", "上月部位最高分是：" + work_max + "，上月最高分数的部位是:" + type);

        //统计部位最低分
        userModels_totalScore_thismonth = SQLite.select(Method.min(AllFaceInfo_Table.foreheadScore).as("foreheadScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.foreheadScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())).and(AllFaceInfo_Table.foreheadScore.greaterThan(1))).queryList();
        // Seven MIN queries follow the same pattern as in the week pass, each excluding scores of
        // 0 and 1 and limited to getLastMonth()'s month string. Each value is read before the next
        // query replaces the list.
        int foeheadScore_min = userModels_totalScore_thismonth.get(0).getForeheadScore();
        int totalScore1 = userModels_totalScore_thismonth.get(0).getTotalScore();
        userModels_totalScore_thismonth = SQLite.select(Method.min(AllFaceInfo_Table.noseScore).as("noseScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.noseScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())).and(AllFaceInfo_Table.noseScore.greaterThan(1))).queryList();
        int noseScore_min = userModels_totalScore_thismonth.get(0).getNoseScore();
        userModels_totalScore_thismonth = SQLite.select(Method.min(AllFaceInfo_Table.cheekScore).as("cheekScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.cheekScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())).and(AllFaceInfo_Table.cheekScore.greaterThan(1))).queryList();
        int cheek_right_min = userModels_totalScore_thismonth.get(0).getCheekScore();

        userModels_totalScore_thismonth = SQLite.select(Method.min(AllFaceInfo_Table.jawScore).as("jawScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.jawScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())).and(AllFaceInfo_Table.jawScore.greaterThan(1))).queryList();
        int cheek_left_min = userModels_totalScore_thismonth.get(0).getJawScore();

        userModels_totalScore_thismonth = SQLite.select(Method.min(AllFaceInfo_Table.glabellumScore).as("glabellumScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.glabellumScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())).and(AllFaceInfo_Table.glabellumScore.greaterThan(1))).queryList();
        int eyeglabel_min = userModels_totalScore_thismonth.get(0).getGlabellumScore();

        userModels_totalScore_thismonth = SQLite.select(Method.min(AllFaceInfo_Table.lowerEyelidScore).as("lowerEyelidScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())).and(AllFaceInfo_Table.lowerEyelidScore.greaterThan(1))).queryList();
        int eye_under_min = userModels_totalScore_thismonth.get(0).getLowerEyelidScore();
        userModels_totalScore_thismonth = SQLite.select(Method.min(AllFaceInfo_Table.canthusScore).as("canthusScore"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .and(AllFaceInfo_Table.canthusScore.greaterThan(1))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())).and(AllFaceInfo_Table.canthusScore.greaterThan(1))).queryList();
        int yanjiao_min = userModels_totalScore_thismonth.get(0).getCanthusScore();
        //统计部位最低分，未检测的部位记为100
        int a4 = 0;
        // Zeros become 100 here too, so a region with no value above 1 last month never counts as
        // the lowest.
        int[] data2 = {foeheadScore_min, noseScore_min, cheek_right_min, cheek_left_min, eyeglabel_min, eye_under_min, yanjiao_min};
        int work_min = 100;
        for (int i = 0; i < 7; i++) {
            if (data2[i] == 0) {
                data2[i] = 100;
            }
            if (data2[i] < work_min) {
                work_min = data2[i];
                a4 = i;
            }
        }
        // No usable minimum, so the month pass stops after printing the data-error line and the
        // lowest-region line is not written.
        if (work_min == 100) {
            Trylog("kent", "皮肤数据异常");
            return;
        }
        Operator<Integer> worksql1 = AllFaceInfo_Table.foreheadScore.is(work_min);
        switch (a4) {
            case 0:
                worksql1 = AllFaceInfo_Table.foreheadScore.is(work_min);
                break;
            case 1:
                worksql1 = AllFaceInfo_Table.noseScore.is(work_min);
                break;
            case 2:
                worksql1 = AllFaceInfo_Table.cheekScore.is(work_min);
                break;
            case 3:
                worksql1 = AllFaceInfo_Table.jawScore.is(work_min);
                break;
            case 4:
                worksql1 = AllFaceInfo_Table.glabellumScore.is(work_min);
                break;
            case 5:
                worksql1 = AllFaceInfo_Table.lowerEyelidScore.is(work_min);
                break;
            case 6:
                worksql1 = AllFaceInfo_Table.canthusScore.is(work_min);
                break;
        }
        // Finds last month's records that hold the lowest value, to choose which naming table
        // applies.
        userModels_totalScore_thismonth = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(userid))
                .and(worksql1)
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.month.is(getLastMonth()))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(worksql1).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth()))).queryList();
        String type1 = "";
        if (userModels_totalScore_thismonth.size() != 0) {
            switch (userModels_totalScore_thismonth.get(0).getType()) {
                case 0:
                    switch (a4) {
                        case 0:
                            type1 = "额头";
                            break;
                        case 1:
                            type1 = "鼻头";
                            break;
                        case 2:
                            type1 = "脸颊";
                            break;
                        case 3:
                            type1 = "脸颊";
                            break;
                        case 4:
                            type1 = "眉间";
                            break;
                        case 5:
                            type1 = "下眼皮";
                            break;
                        case 6:
                            type1 = "眼角";
                            break;
                    }
                    break;
                case 1:
                    switch (a4) {
                        case 0:
                            type1 = "眼下";
                            break;
                        case 1:
                            type1 = "鼻头";
                            break;
                        case 2:
                            type1 = "脸颊";
                            break;
                        case 3:
                            type1 = "脸颊";
                            break;
                        case 4:
                            type1 = "眉间";
                            break;
                        case 5:
                            type1 = "下眼皮";
                            break;
                        case 6:
                            type1 = "眼角";
                            break;
                    }
                    break;
                case 2:
                    switch (a4) {
                        case 0:
                            type1 = "右脸颊";
                            break;
                        case 1:
                            type1 = "鼻头";
                            break;
                        case 2:
                            type1 = "左脸颊";
                            break;
                        case 3:
                            type1 = "脸颊";
                            break;
                        case 4:
                            type1 = "眉间";
                            break;
                        case 5:
                            type1 = "下眼皮";
                            break;
                        case 6:
                            type1 = "眼角";
                            break;
                    }
                    break;
            }
        }
        // This last line of the month pass ends the report.
        Trylog("kent", "上月部位最低分是：" + work_min + "，上月最低分数的部位是:" + type1);
    }

    /**
     * @param msg
     * @desc 把一行信息追加到报告文本中
     */
    private void Trylog(String key, String msg) {
        // The newline goes before the message, so the first line sits under the starting heading
        // and the text never ends with a blank line.
        string_sum += ("\n");
        string_sum += (msg);
        // Setting the whole accumulated string each time keeps the view equal to string_sum after
        // every call.
        tv_sum.setText(string_sum);
    }

    /**
     * Returns the week-of-year for a timestamp using Monday-first weeks, where week 1 needs at
     * least four days of the new year. The argument goes to setTimeInMillis, so it is read as
     * milliseconds since the epoch.
     */
    public static int getWeek(long timeStamp) {
        // The calendar starts at the current time. Week rules are set before the time, so
        // WEEK_OF_YEAR is computed under them.
        Calendar cal = Calendar.getInstance();
        // 设置周一为一周开始的第一天
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // 第一周至少包含4天
        cal.setMinimalDaysInFirstWeek(4);
        // 获取今年
        int year = cal.get(Calendar.YEAR);
        // 设置时间
        cal.setTimeInMillis(timeStamp);
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        // year was read before setTimeInMillis, so this prints the current year, not the
        // timestamp's year.
        System.out.println("第几年：" + year);
        System.out.println("第几周：" + week);
        return week;
    }

    /**
     * 获取上上个月的年月
     *
     * @return yyyy-MM 格式的年月
     */
    public static String getLastMonthbefore() {
        SimpleDateFormat sdf = null;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add rolls the year when needed. In February, going back two months gives the
        // previous year's December, and the year in the formatted text changes with it.
        c.add(Calendar.MONTH, -2);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Date date = c.getTime();
        // Only year and month are formatted. If adding the months clamps the day, for example from
        // the 31st to a shorter month's last day, the result does not change.
        sdf = new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(date);
        return format;
    }

    /**
     * 获取上个月的年月
     *
     * @return yyyy-MM 格式的年月
     */
    public static String getLastMonth() {
        SimpleDateFormat sdf = null;
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // One month back with the year rolled as needed. In January this gives the previous year's
        // December.
        c.add(Calendar.MONTH, -1);
        int month = c.get(Calendar.MONTH);
        int year = c.get(Calendar.YEAR);
        int day = c.get(Calendar.DAY_OF_MONTH);
        Date date = c.getTime();
        // Produces the same "yyyy-MM" text the month column is compared against in the queries.
        sdf = new SimpleDateFormat("yyyy-MM");
        String format = sdf.format(date);
        return format;
    }

    //筛选出满足条件的数据周
    private List<AllFaceInfo> userModels_totalScore_week;
    /**
     * Written by search_data_from_db_week and read by initView_week right after each call. Each
     * call replaces both lists, so only the latest scan type's results are kept.
     */
    private List<AllFaceInfo> userModels_totalScore_week_pre;

    /**
     * Fills userModels_totalScore_week with last week's averages and
     * userModels_totalScore_week_pre with those of the week before, for this user, the current
     * calendar year and the scan type passed in. The type condition is used in every OR branch, so
     * rows of other types are always excluded.
     */
    void search_data_from_db_week(SQLOperator type) {
        //筛选出满足条件的数据
        Calendar a = Calendar.getInstance();
        int mouth = a.get(Calendar.MONTH);
        int year = a.get(Calendar.YEAR);
        Long Timestamp = TimeStampUtils.getSecondTimestamp(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        UserInfo userInfo = new UserInfo(getApplicationContext());
        String userid = userInfo.getUser_id();
        // Week numbers are taken from the same timestamp. If getWeek returns 10, last week is 9
        // and the week before is 8.
        int date_ = getWeek(Timestamp) - 1;
        int date_pre = getWeek(Timestamp) - 2;
        // The four OR branches together cover visible NULL or 0 with skinstatus 0 or 1. Each
        // branch also repeats the user, year, type and week conditions, so none of them can widen
        // the match. All rows share one week value, so grouping by week gives at most one row of
        // averages, and the ordering and limit of 3 do not change which row comes first.
        userModels_totalScore_week =
                SQLite.select(AllFaceInfo_Table.week,
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                        Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                        Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                        Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(userid))
                        .and(AllFaceInfo_Table.year.eq(year + ""))
                        .and(type)
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.is(0))
                        .and(AllFaceInfo_Table.week.is(date_))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(date_)))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.week.is(date_)))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(date_)))
                        .groupBy(AllFaceInfo_Table.week)
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .limit(3).queryList();
        // Same query for date_pre. An empty result leaves the week-before fields at their earlier
        // values, which start at 0.
        userModels_totalScore_week_pre =
                SQLite.select(AllFaceInfo_Table.week,
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                        Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                        Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                        Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(userid))
                        .and(AllFaceInfo_Table.year.eq(year + ""))
                        .and(type)
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.is(0))
                        .and(AllFaceInfo_Table.week.is(date_pre))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(date_pre)))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.week.is(date_pre)))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.week.is(date_pre)))
                        .groupBy(AllFaceInfo_Table.week)
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .limit(3).queryList();
    }

    //筛选出满足条件的数据月
    private List<AllFaceInfo> userModels_totalScore_month;
    /**
     * Written by search_data_from_db_month and read by initView_month straight after each call.
     * Each call replaces the previous type's rows.
     */
    private List<AllFaceInfo> userModels_totalScore_month_pre;

    /**
     * Fills the month lists with averages for the scan type passed in, one row per matching month
     * string. Matching rows must be from this user, in the current calendar year and have visible
     * NULL or 0 and skinstatus 0 or 1.
     */
    void search_data_from_db_month(SQLOperator type) {
        //筛选出满足条件的数据
        Calendar a = Calendar.getInstance();
        int mouth = a.get(Calendar.MONTH);
        int year = a.get(Calendar.YEAR);
        Long Timestamp = TimeStampUtils.getSecondTimestamp(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        UserInfo userInfo = new UserInfo(getApplicationContext());
        String userid = userInfo.getUser_id();
        int date_ = getWeek(Timestamp);
        int date_pre = getWeek(Timestamp);
        // Matches the month column against getLastMonth()'s "yyyy-MM" text. Grouping by month over
        // one month value gives at most one row of averages.
        userModels_totalScore_month =
                SQLite.select(AllFaceInfo_Table.month,
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                        Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                        Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                        Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(userid))
                        .and(AllFaceInfo_Table.year.eq(year + ""))
                        .and(type)
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.is(0))
                        .and(AllFaceInfo_Table.month.is(getLastMonth()))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonth())))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .limit(3).queryList();
        // Same query for getLastMonthbefore(), the month two back. Its averages fill the
        // _thismonth_pre fields in initView_month.
        userModels_totalScore_month_pre =
                SQLite.select(AllFaceInfo_Table.month,
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"),
                        Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"),
                        Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"),
                        Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(userid))
                        .and(AllFaceInfo_Table.year.eq(year + ""))
                        .and(type)
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.is(0))
                        .and(AllFaceInfo_Table.month.is(getLastMonthbefore()))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonthbefore())))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)).and(AllFaceInfo_Table.month.is(getLastMonthbefore())))
                        .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(userid)).and(AllFaceInfo_Table.year.eq(year + "")).and(type).and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)).and(AllFaceInfo_Table.month.is(getLastMonthbefore())))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .limit(3).queryList();
    }

}
