/*
 * Draws a user's skin scores over time as four line charts (total, pore, wrinkle and smoothness),
 * averaged per day, per week or per month. search_data_from_db runs twelve DBFlow queries, one per
 * score and grouping, all filtered by the stored user id and the condition given to the
 * constructor, and keeps the results in fields. setDay, setWeek and setMonth then empty the value
 * lists, reset the charts, turn one grouping's rows into x labels and y values, and redraw.
 * getDateFromServlet fetches the user's records over HTTP on a worker thread, saves each as a
 * local row, and then reruns the queries and the day view on the main thread. Four radio groups
 * mirror one another's period choice, and only the first group's listener redraws the charts, so
 * the queries must run before any of the chart-filling methods.
 */
package com.vise.bledemo.fragment.other;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.prilalix.util.AddressUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.FaceInfoBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.utils.CornerUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.view.LineView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Fragment holding the chart views, the period buttons, one pair of label and value lists per
 * chart, and the cached query results for each score and grouping.
 */
public class TrendFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Chart for the total score; it receives xValues and yValues.
     */
    LineView chartView;
    private LineView chartView5;
    LineView chartView2;
    LineView chartView3;
    LineView chartView4;
    /**
     * Labels and values for the total-score chart. cleanData replaces each list with a new one
     * before every redraw, so a list and its partner always grow together, index for index.
     */
    List<String> xValues = new ArrayList<String>();
    List<Float> yValues = new ArrayList<Float>();
    /**
     * Label lists for the pore, wrinkle and smoothness charts, paired with the value lists below.
     */
    List<String> xValues_pore = new ArrayList<String>();
    List<String> xValues_wrinkle = new ArrayList<String>();
    List<String> xValues_smoothness = new ArrayList<String>();
    List<Float> yValues_pore = new ArrayList<Float>();
    List<Float> yValues_wrinkle = new ArrayList<Float>();
    List<Float> yValues_smoothness = new ArrayList<Float>();
    List<Float> yValues_percent = new ArrayList<Float>();
    private TextView tvTitle;

    private String mParam1;
    private String mParam2;
    private AllFaceInfo allFaceInfo;

    /**
     * Query results cached by search_data_from_db. Names without a suffix hold per-day averages,
     * and the _month and _week lists hold averages grouped by those columns. All of them are null
     * until the first query run.
     */
    private List<AllFaceInfo> userModels_SmoothnessScore;
    private List<AllFaceInfo> userModels_totalScore_month;
    private List<AllFaceInfo> userModels_poreScore_month;
    private List<AllFaceInfo> userModels_wrinkleScore_month;
    private List<AllFaceInfo> userModels_SmoothnessScore_month;
    private List<AllFaceInfo> userModels_totalScore_week;
    private List<AllFaceInfo> userModels_poreScore_week;
    private List<AllFaceInfo> userModels_wrinkleScore_week;
    private List<AllFaceInfo> userModels_SmoothnessScore_week;
    private List<AllFaceInfo> userModels_totalScore;
    private List<AllFaceInfo> userModels_poreScore;
    private List<AllFaceInfo> userModels_wrinkleScore;

    RadioGroup rg1;
    RadioGroup rg2;
    RadioGroup rg3;
    RadioGroup rg4;
    RadioButton rb1_1, rb1_2, rb1_3, rb2_1, rb2_2, rb2_3;
    RadioButton rb3_1, rb3_2, rb3_3;
    RadioButton rb4_1, rb4_2, rb4_3;
    RadioButton rb5_1, rb5_2, rb5_3;
    private List<FaceInfoBean> dataList = new ArrayList<>();
    /**
     * Stays at this default until onCreateView reads the stored user id.
     */
    private String user_id = "-1";
    private int month;
    /**
     * Current calendar year, used when a week row has no readable year.
     */
    private int year;
    /**
     * Extra DBFlow condition joined with AND into every alternative of every trend query.
     */
    private final SQLOperator sqlcondition;

    /**
     * Takes the query condition that narrows which stored records are charted; it cannot be
     * changed afterward.
     */
    public TrendFragment(SQLOperator sqlcondition) {
        this.sqlcondition = sqlcondition;
    }


    /**
     * Reads the two optional string arguments when arguments were supplied; otherwise both stay
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    /**
     * Builds the view, tints the five chart backgrounds, rounds the corners of the first four
     * charts with a 50 dp clip, then loads data from the database and shows the day view before
     * wiring the period buttons.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trend, container, false);
        tvTitle = view.findViewById(R.id.tv_title);
        // Must be read before search_data_from_db, because every query filters on this id.
        user_id = SharePrefrencesUtil.getString(getContext(), "user_id");

        chartView = (LineView) view.findViewById(R.id.customView1);
        chartView.setcolor_backqin(Color.parseColor("#e4f9fa"));
        chartView2 = (LineView) view.findViewById(R.id.customView2);
        chartView2.setcolor_backqin(Color.parseColor("#fff4de"));
        chartView3 = (LineView) view.findViewById(R.id.customView3);
        chartView3.setcolor_backqin(Color.parseColor("#faeae5"));
        chartView4 = (LineView) view.findViewById(R.id.customView4);
        chartView4.setcolor_backqin(Color.parseColor("#e5effa"));
        chartView5 = (LineView) view.findViewById(R.id.customView5);
        chartView5.setcolor_backqin(Color.parseColor("#e5effa"));
        CornerUtil.clipViewCornerByDp(chartView, 50);
        CornerUtil.clipViewCornerByDp(chartView2, 50);
        CornerUtil.clipViewCornerByDp(chartView3, 50);
        CornerUtil.clipViewCornerByDp(chartView4, 50);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 gives 1 to 12; for example, March is 2 + 1 = 3.
        // The year set here is the current calendar year.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        // Order matters here: setDay reads the lists these queries fill, and initrb's listeners
        // call the set* methods, which depend on both.
        search_data_from_db();
        setDay(view);
        initrb(view);
        return view;
    }

    /**
     * Downloads the user's records on a new thread, copies each one into an AllFaceInfo row and
     * saves it, then hands back to the main thread to requery and redraw. The view passed in is
     * the one later searched for charts and buttons.
     */
    void getDateFromServlet(View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply is an empty string if the request fails. Parsing an empty or non-array
                // reply then throws, the catch below logs it, and the main-thread refresh still
                // runs.
                String json1 = getData(user_id);
                MyLog.d("ktag", "json:" + json1);
                // Dates in each element are read with the pattern year/month/day
                // hours:minutes:seconds.
                Gson mGson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                try {
                    JsonArray jsonArray = new JsonParser().parse(json1).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        FaceInfoBean faceinfo = mGson.fromJson(jsonElement, FaceInfoBean.class);
                        // A new row is built for each element; the field only holds the one
                        // currently being filled.
                        allFaceInfo = new AllFaceInfo();
                        allFaceInfo.setForeheadScore(faceinfo.getForeheadScore());
                        allFaceInfo.setForehead_name_1(faceinfo.getForehead_name_1());
                        allFaceInfo.setForehead_name_2(faceinfo.getForehead_name_2());
                        allFaceInfo.setNoseScore(faceinfo.getNoseScore());
                        allFaceInfo.setNose_name_1(faceinfo.getNose_name_1());
                        allFaceInfo.setNose_name_2(faceinfo.getNose_name_2());
                        allFaceInfo.setCheekScore(faceinfo.getCheekScore());
                        allFaceInfo.setCheek_name_1(faceinfo.getCheek_name_1());
                        allFaceInfo.setCheek_name_2(faceinfo.getCheek_name_2());
                        allFaceInfo.setJawScore(faceinfo.getJawScore());
                        allFaceInfo.setJaw_name_1(faceinfo.getJaw_name_1());
                        allFaceInfo.setJaw_name_2(faceinfo.getJaw_name_2());
                        allFaceInfo.setGlabellumScore(faceinfo.getGlabellumScore());
                        allFaceInfo.setGlabellum_name_1(faceinfo.getGlabellum_name_1());
                        allFaceInfo.setGlabellum_name_2(faceinfo.getGlabellum_name_2());
                        allFaceInfo.setLowerEyelidScore(faceinfo.getLowerEyelidScore());
                        allFaceInfo.setLowerEyelid_name_1(faceinfo.getLowerEyelid_name_1());
                        allFaceInfo.setLowerEyelid_name_2(faceinfo.getLowerEyelid_name_2());
                        allFaceInfo.setCanthusScore(faceinfo.getCanthusScore());
                        allFaceInfo.setCanthus_name_1(faceinfo.getCanthus_name_1());
                        allFaceInfo.setCanthus_name_2(faceinfo.getCanthus_name_2());
                        allFaceInfo.setWrinkleScore(faceinfo.getWrinkleScore());
                        allFaceInfo.setPoreScore(faceinfo.getPoreScore());
                        allFaceInfo.setSmoothnessScore(faceinfo.getSmoothnessScore());
                        allFaceInfo.setTotalScore(faceinfo.getTotalScore());
                        allFaceInfo.setSkinAge(faceinfo.getSkinAge());
                        allFaceInfo.setPercentile(faceinfo.getPercentile());
                        allFaceInfo.setTimeStamp(faceinfo.getTimeStamp());
                        allFaceInfo.setAge(faceinfo.getAge());
                        // An empty gender string becomes "0" so that Integer.valueOf below can
                        // parse it into the row's numeric gender.
                        if (faceinfo.getGender() != null && faceinfo.getGender().equals("")) {
                            faceinfo.setGender("0");
                        }
                        allFaceInfo.setGender(Integer.valueOf(faceinfo.getGender()));
                        allFaceInfo.setDate(faceinfo.getDate());
                        allFaceInfo.setMonth(faceinfo.getMonth());
                        allFaceInfo.setReport_id(faceinfo.getReport_id());
                        // Marks the row as already present on the server.
                        allFaceInfo.setIdUpload(true);
                        allFaceInfo.setYear(faceinfo.getYear());
                        allFaceInfo.setWeek(faceinfo.getWeek());
                        // The row's user id is taken from the element's master id.
                        allFaceInfo.setUser_id(faceinfo.getMaster_id());
                        // An exception on any element ends the loop; rows saved before it stay in
                        // the database.
                        allFaceInfo.save();
                    }
                } catch (Exception e) {
                    MyLog.d("ktag", "excerption " + e.toString());
                }
                // Views may only be touched on the main thread, so the requery and redraw are
                // posted to the main looper. Calling initrb again registers the listeners anew and
                // repeats its delayed button checks.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        search_data_from_db();
                        setDay(view);
                        initrb(view);
                        refresh();
                    }
                });
            }
        }).start();
    }

    /**
     * Runs all twelve trend queries synchronously on the caller's thread and stores the results in
     * fields. Each query averages one score, keeps only rows for the current user that match
     * sqlcondition with visible null or 0 and skinstatus 0 or 1 (four OR-ed alternatives), sorts
     * by timestamp ascending and returns at most 5000 rows.
     */
    void search_data_from_db() {
        // Per-day averages grouped on the date column. The alias repeats the column name so the
        // average is loaded into the model's totalScore, and the selected timestamp supplies the
        // day label in setDayScore_total.
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.date).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();

        // Logs how many day groups the total query returned.
        MyLog.d("dolfa", "userModels_totalScore" + userModels_totalScore.size());
        // Same per-day grouping as the total query, averaging poreScore into the model's
        // poreScore.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.date).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-day average of wrinkleScore.
        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.date).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-day average of smoothnessScore.
        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.date).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Groups on the month column. Only month and the average are selected, so these rows carry
        // no timestamp or year, and the month setters label points with the month number alone.
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.month).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-month average of poreScore.
        userModels_poreScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.month).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-month average of wrinkleScore.
        userModels_wrinkleScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.month).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-month average of smoothnessScore.
        userModels_SmoothnessScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.month).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();

        // Groups on week and year together so the same week number in two years gives two points.
        // Year is selected so that weekYear can place each week in its own year.
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-week average of poreScore.
        userModels_poreScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-week average of wrinkleScore.
        userModels_wrinkleScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Per-week average of smoothnessScore.
        userModels_SmoothnessScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")).
                from(AllFaceInfo.class).
                where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0)).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0))).
                or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).
                        and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1))).
                groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).
                orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).
                queryList();
        // Logs the count of the last query, which serves as a check that all twelve completed.
        MyLog.d("dolfa", "userModels_SmoothnessScore_week" + userModels_SmoothnessScore_week.size());

    }

    /**
     * Passes straight through to doPost; the result is the response body, or an empty string on
     * failure.
     */
    String getData(String user_id) {
        return doPost(user_id);
    }

    /**
     * Sends a blocking POST with the user id as a form field and returns the whole response body
     * decoded as text. On Android this must run off the main thread, so it is called only from the
     * worker thread in getDateFromServlet. Any exception is logged and turned into an empty
     * string.
     */
    String doPost(String user_id) {
        try {
            // A fresh client limited to HTTP/1.1 is built for each call.
            OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json,text/plain");
            // The form body holds a single field named user_id.
            FormBody body = new FormBody.Builder()
                    .add("user_id", user_id)
                    .build();
            // The target URL is the host address from AddressUtil plus a fixed path.
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/getUserAllFaceInfo")
                    .post(body)
                    .addHeader("Content-Type", "application/json")
                    .build();

            // Fallback charset when the response names none or names one the platform lacks.
            Charset UTF8 = Charset.forName("UTF-8");

            //同步调用,返回Response,会抛出IO异常
            Response response = mOkHttpClient.newCall(request).execute();
            // Kept so that the content type can be read after the source is drained.
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();

            try {
                // Asks for the entire body so the buffer below holds all of it. If this fails, the
                // error is passed on, so a partial body is never read.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
                response.close();
                throw e;
            }

            // After the full request above, this buffer holds the entire body.
            Buffer buffer = source.buffer();

            // contentType.charset returns the UTF-8 default when the header has no charset
            // parameter; an unknown charset name throws and also leaves UTF-8 in place.
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a copy of the buffer, so the original is not consumed.
            String s_json = buffer.clone().readString(charset);
            // Closing releases the connection now that the text has been copied out.
            response.close();

            //logcat formBody
            GetFormParamUtils.getFormBodyParams(body, s_json, request.url().toString());
            return s_json;
        } catch (Exception e) {
            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Finds the period buttons, schedules two delayed checks that select the day period, and
     * attaches one listener per group. Only rg1's listener changes the charts and title text; the
     * other three check matching buttons in every group, and checking an rg1 button fires rg1's
     * listener.
     */
    private void initrb(View view) {
        rg1 = (RadioGroup) view.findViewById(R.id.rg_1);
        rg2 = (RadioGroup) view.findViewById(R.id.rg_2);
        rg3 = (RadioGroup) view.findViewById(R.id.rg_3);
        rg4 = (RadioGroup) view.findViewById(R.id.rg_4);
        rb1_1 = (RadioButton) view.findViewById(R.id.rb_1_1);
        rb1_2 = (RadioButton) view.findViewById(R.id.rb_1_2);
        rb1_3 = (RadioButton) view.findViewById(R.id.rb_1_3);
        rb2_1 = (RadioButton) view.findViewById(R.id.rb_2_1);
        rb2_2 = (RadioButton) view.findViewById(R.id.rb_2_2);
        // About 200 ms later rb2_1 is checked; rg2's listener then checks rb1_1, and through rg1's
        // listener the day view is drawn. The runnable reads rb2_1 when it runs, so the field is
        // already set.
        new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                rb2_1.setChecked(true);
            }
        }, 200);
        rb2_3 = (RadioButton) view.findViewById(R.id.rb_2_3);
        rb3_1 = (RadioButton) view.findViewById(R.id.rb_3_1);
        rb3_2 = (RadioButton) view.findViewById(R.id.rb_3_2);
        rb3_3 = (RadioButton) view.findViewById(R.id.rb_3_3);
        rb3_1 = (RadioButton) view.findViewById(R.id.rb_3_1);
        rb4_1 = (RadioButton) view.findViewById(R.id.rb_4_1);
        rb4_2 = (RadioButton) view.findViewById(R.id.rb_4_2);
        rb4_3 = (RadioButton) view.findViewById(R.id.rb_4_3);
        rb5_1 = (RadioButton) view.findViewById(R.id.rb_5_1);
        rb5_2 = (RadioButton) view.findViewById(R.id.rb_5_2);
        rb5_3 = (RadioButton) view.findViewById(R.id.rb_5_3);
        // Rebuilds the charts for the chosen period, moves every group to the same period and sets
        // the explanatory text. Checking a button that is already checked raises no event, which
        // ends the chain of mutual checks among the groups.
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MyLog.d("ktag", "rg1");
                if (checkedId == R.id.rb_1_1) {
                    // Charts are rebuilt first; the checks below only synchronize the other
                    // groups.
                    setDay(view);
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                    rb5_1.setChecked(true);
                    // Text stating that the chart shows the day's average score after face
                    // washing.
                    tvTitle.setText("为了保证数据的真实性和准确性，图表中抓取的数据为当日「洗脸后」状态的平均分。");
                } else if (checkedId == R.id.rb_1_2) {
                    // Weekly view; the title below names weekly averages.
                    setWeek(view);
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);
                    rb5_2.setChecked(true);
                    tvTitle.setText("为了保证数据的真实性和准确性，图表中抓取的数据为当周「洗脸后」状态的平均分。");
                } else if (checkedId == R.id.rb_1_3) {
                    // Monthly view; the title below names monthly averages.
                    setMonth(view);
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                    rb5_3.setChecked(true);
                    tvTitle.setText("为了保证数据的真实性和准确性，图表中抓取的数据为当月「洗脸后」状态的平均分。");
                }
            }
        });
        // Moves all groups to the period picked in rg2. Checking the rg1 button fires rg1's
        // listener, which redraws; if it is already checked, nothing is redrawn.
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_2_1) {
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                    rb5_1.setChecked(true);
                } else if (checkedId == R.id.rb_2_2) {
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);
                    rb5_2.setChecked(true);

                } else if (checkedId == R.id.rb_2_3) {
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                    rb5_3.setChecked(true);
                }
            }
        });
        // Same mirroring as rg2's listener, for choices made in rg3.
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_3_1) {
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                    rb5_1.setChecked(true);
                } else if (checkedId == R.id.rb_3_2) {
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);
                    rb5_2.setChecked(true);

                } else if (checkedId == R.id.rb_3_3) {
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                    rb5_3.setChecked(true);
                }
            }
        });

        // Same mirroring as rg2's listener, for choices made in rg4.
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_4_1) {
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                    rb5_1.setChecked(true);
                } else if (checkedId == R.id.rb_4_2) {
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);
                    rb5_2.setChecked(true);

                } else if (checkedId == R.id.rb_4_3) {
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                    rb5_3.setChecked(true);
                }
            }
        });


        // Runs on the looper of the calling thread, which is the main thread for both callers.
        // After one second rb1_1 is checked; if it is not already checked, rg1's listener draws
        // the day view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rb1_1.setChecked(true);
            }
        }, 1000);
    }

    /**
     * Replaces the value lists with new empty ones instead of clearing them, so lists handed to
     * the charts earlier are left untouched. Every set* period method calls this first.
     */
    private void cleanData() {
        xValues = new ArrayList<String>();
        yValues = new ArrayList<Float>();
        xValues_pore = new ArrayList<String>();
        xValues_wrinkle = new ArrayList<String>();
        xValues_smoothness = new ArrayList<String>();

        yValues_pore = new ArrayList<Float>();
        yValues_wrinkle = new ArrayList<Float>();
        yValues_smoothness = new ArrayList<Float>();


    }

    /**
     * Redraws all four charts with weekly averages. Each fill step writes only its own list pair
     * and chart, so their order does not matter.
     */
    private void setWeek(View view) {
        cleanData();
        getchartView(view);
        setweekDayScore_smoothness();
        setweekScore_pore();
        setweekDayScore_wrinkle();
        setweekScore();
        refresh();
    }

    /**
     * Redraws all four charts with daily averages; search_data_from_db must already have filled
     * the day lists.
     */
    private void setDay(View view) {
        cleanData();
        getchartView(view);
        setDayScore_total();
        setDayScore_pore();
        setDayScore_wrinkle();
        setDayScore_smoothness();
        refresh();
    }

    /**
     * Redraws all four charts with monthly averages, labeled by month number.
     */
    private void setMonth(View view) {
        cleanData();
        getchartView(view);
        setMonthScore_pore();
        setMonthScore_smoothness();
        setMonthScore_total();
        setMonthScore_wrinkle();
        refresh();
    }

    /**
     * The year of a week row. A row without a readable year is placed in the current year.
     */
    private int weekYear(AllFaceInfo info) {
        try {
            // Concatenating with an empty string turns the value into text whatever its type; a
            // null year prints as "null", fails to parse and falls back to the current year.
            return Integer.parseInt(("" + info.getYear()).trim());
        } catch (NumberFormatException e) {
            return year;
        }
    }

    /**
     * Returns the Monday of the given week of the given year. Calendar resolves the date from the
     * week and day-of-week fields set last, and 2 is Calendar.MONDAY. Week numbering follows the
     * default locale's first day of week, and the time of day is left at the current time.
     */
    public Date weekgetDay(int year, int week) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        return calendar.getTime();
    }

    /**
     * Asks the four charts to redraw with the values set most recently.
     */
    public void refresh() {
        chartView.invalidate();
        chartView2.invalidate();
        chartView3.invalidate();
        chartView4.invalidate();
    }

    /**
     * Looks up the four charts again from the given view and resets them, so the next setXValues
     * and setYValues calls start from an empty chart.
     */
    public void getchartView(View view) {
        chartView = (LineView) view.findViewById(R.id.customView1);
        chartView2 = (LineView) view.findViewById(R.id.customView2);
        chartView3 = (LineView) view.findViewById(R.id.customView3);
        chartView4 = (LineView) view.findViewById(R.id.customView4);
        chartView.reset();
        chartView2.reset();
        chartView3.reset();
        chartView4.reset();
    }

    /**
     * One point per day group. The row's millisecond timestamp becomes a month.day label in the
     * default time zone; a day in early March gives "03.05", for example, and the value is the
     * average total score.
     */
    public void setDayScore_total() {
        MyLog.d("dolfa", "!!userModels_totalScore.size()" + userModels_totalScore.size());
        SimpleDateFormat time = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_totalScore.size(); i++) {
            xValues.add(time.format(new Date(new Long(userModels_totalScore.get(i).getTimeStamp()))));
            yValues.add((float) userModels_totalScore.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);

    }

    /**
     * Same day labeling as the total chart, plotting average pore scores on the second chart.
     */
    public void setDayScore_pore() {
        SimpleDateFormat time = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_poreScore.size(); i++) {
            xValues_pore.add(time.format(new Date(new Long(userModels_poreScore.get(i).getTimeStamp()))));
            yValues_pore.add((float) userModels_poreScore.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }

    /**
     * Day labels and average wrinkle scores for the third chart.
     */
    public void setDayScore_wrinkle() {
        SimpleDateFormat time = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_wrinkleScore.size(); i++) {
            xValues_wrinkle.add(time.format(new Date(new Long(userModels_wrinkleScore.get(i).getTimeStamp()))));
            yValues_wrinkle.add((float) userModels_wrinkleScore.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);
    }

    /**
     * Day labels and average smoothness scores for the fourth chart.
     */
    public void setDayScore_smoothness() {
        SimpleDateFormat time = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_SmoothnessScore.size(); i++) {
            xValues_smoothness.add(time.format(new Date(new Long(userModels_SmoothnessScore.get(i).getTimeStamp()))));
            yValues_smoothness.add((float) userModels_SmoothnessScore.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);
    }

    /**
     * One point per month group; the label is the bare month number, so March reads "3".
     */
    public void setMonthScore_total() {
        SimpleDateFormat time = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_totalScore_month.size(); i++) {
            xValues.add("" + userModels_totalScore_month.get(i).getMonth());
            yValues.add((float) userModels_totalScore_month.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);

    }

    /**
     * Month labels and average pore scores for the second chart.
     */
    public void setMonthScore_pore() {
        for (int i = 0; i < userModels_poreScore_month.size(); i++) {
            xValues_pore.add("" + userModels_poreScore_month.get(i).getMonth());
            yValues_pore.add((float) userModels_poreScore_month.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }

    /**
     * Month labels and average wrinkle scores for the third chart.
     */
    public void setMonthScore_wrinkle() {
        for (int i = 0; i < userModels_wrinkleScore_month.size(); i++) {
            xValues_wrinkle.add("" + userModels_wrinkleScore_month.get(i).getMonth());
            yValues_wrinkle.add((float) userModels_wrinkleScore_month.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);
    }

    /**
     * Month labels and average smoothness scores for the fourth chart.
     */
    public void setMonthScore_smoothness() {
        for (int i = 0; i < userModels_SmoothnessScore_month.size(); i++) {
            xValues_smoothness.add("" + userModels_SmoothnessScore_month.get(i).getMonth());
            yValues_smoothness.add((float) userModels_SmoothnessScore_month.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);
    }

    /**
     * Fills the total chart with one point per week-and-year group, labeled by the date of that
     * week's Monday as month/day.
     */
    public void setweekScore() {
        long aa = 1577808000000L;
        long bb = 1000L * 600 * 1008;//毫秒
        long cc = bb + aa;
        System.out.println("aa:" + aa + ",bb:" + bb + ",cc:" + cc);
        SimpleDateFormat time = new SimpleDateFormat("MM/dd");
        // Points follow the query's ascending timestamp order.
        for (int i = 0; i < userModels_totalScore_week.size(); i++) {

            MyLog.d("ktag", "year:" + year + ",," + ",," + userModels_totalScore_week.get(i).getWeek());
            // The week number is placed in the year of the row. The label is
            // the Monday of that week, for example "03/02".
            Date date = weekgetDay(weekYear(userModels_totalScore_week.get(i)), userModels_totalScore_week.get(i).getWeek());
            // The label uses a slash, unlike the dotted day labels, so weekly and daily axes can
            // be told apart.
            xValues.add(time.format(date));
            yValues.add((float) userModels_totalScore_week.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);
    }

    /**
     * Week labels and average pore scores for the second chart, with the same Monday placement as
     * setweekScore.
     */
    public void setweekScore_pore() {
        SimpleDateFormat time = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_poreScore_week.size(); i++) {
            Date date = weekgetDay(weekYear(userModels_poreScore_week.get(i)), userModels_poreScore_week.get(i).getWeek());
            xValues_pore.add(time.format(date));
            yValues_pore.add((float) userModels_poreScore_week.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }

    /**
     * Week labels and average wrinkle scores for the third chart.
     */
    public void setweekDayScore_wrinkle() {
        SimpleDateFormat time = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_wrinkleScore_week.size(); i++) {
            Date date = weekgetDay(weekYear(userModels_wrinkleScore_week.get(i)), userModels_wrinkleScore_week.get(i).getWeek());
            xValues_wrinkle.add(time.format(date));
            yValues_wrinkle.add((float) userModels_wrinkleScore_week.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);
    }

    /**
     * Week labels and average smoothness scores for the fourth chart.
     */
    public void setweekDayScore_smoothness() {
        SimpleDateFormat time = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_SmoothnessScore_week.size(); i++) {
            Date date = weekgetDay(weekYear(userModels_SmoothnessScore_week.get(i)), userModels_SmoothnessScore_week.get(i).getWeek());
            xValues_smoothness.add(time.format(date));
            yValues_smoothness.add((float) userModels_SmoothnessScore_week.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);
    }

}
