/*
 * Draws four line charts of a user's face-analysis scores (total, pore, wrinkle and smoothness),
 * averaged per day, week or month from a local DBFlow table. onCreateView loads user_id from
 * shared preferences, runs search_data_from_db to fill twelve result lists (four scores times
 * three groupings), draws the day view and then wires the radio groups. Each view change clears
 * the x and y lists, resets the four LineViews, refills them from the stored results and
 * invalidates the charts. getDateFromServlet fetches the user's records over HTTP on a worker
 * thread, saves each as an AllFaceInfo row, and then reruns the queries and the redraw on the main
 * thread. The extra SQL condition given to the constructor is kept in the fragment arguments, so a
 * recreated fragment uses it too.
 */
package com.vise.bledemo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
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

import okio.Buffer;
import okio.BufferedSource;

/**
 * Shows the total, pore, wrinkle and smoothness scores as line charts,
 * grouped by day, week or month.
 */
public class TrendFragment extends Fragment {
    /**
     * Bundle keys read in onCreate alongside the condition; conditionArguments writes neither, so
     * both fields stay null for a fragment built by the condition constructor.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Extra filter ANDed into every branch of all twelve queries in search_data_from_db. The
     * constructor sets it, and onCreate replaces it with an operator rebuilt from the arguments,
     * so fresh and recreated fragments query through the same path.
     */
    private SQLOperator sqlcondition;
    /**
     * Total-score chart; chartView2, chartView3 and chartView4 show pore, wrinkle and smoothness,
     * in the order that setDay, setWeek and setMonth fill them.
     */
    LineView chartView;
    /**
     * One radio group per chart. In each group the _1 button means day, _2 week and _3 month, as
     * rg1's listener shows, and the listeners keep all four groups on the same choice.
     */
    RadioGroup rg1;
    RadioGroup rg2;
    RadioGroup rg3;
    RadioGroup rg4;
    RadioButton rb1_1;
    RadioButton rb1_2;
    RadioButton rb1_3;
    RadioButton rb2_1;
    RadioButton rb2_2;
    RadioButton rb2_3;
    RadioButton rb3_1;
    RadioButton rb3_2;
    RadioButton rb3_3;
    RadioButton rb4_1;
    RadioButton rb4_2;
    RadioButton rb4_3;
    LineView chartView2;
    LineView chartView3;
    LineView chartView4;
    /**
     * Current month and year, set in onCreateView; year is the fallback that weekYear uses when a
     * row's stored year cannot be read.
     */
    private int month;
    private int year;
    private AllFaceInfo allFaceInfo;
    /**
     * Label and value lists for the total chart; the _pore, _wrinkle and _smoothness pairs feed
     * charts two to four. Index i of an x list always labels index i of its y list, because each
     * setter adds both in the same loop step.
     */
    List<String> xValues = new ArrayList<>();
    List<Float> yValues = new ArrayList<>();
    List<String> xValues_pore = new ArrayList<>();
    List<String> xValues_wrinkle = new ArrayList<>();
    List<String> xValues_smoothness = new ArrayList<>();
    List<Float> yValues_pore = new ArrayList<>();
    List<Float> yValues_wrinkle = new ArrayList<>();
    List<Float> yValues_smoothness = new ArrayList<>();
    List<Float> yValues_percent = new ArrayList<>();
    private List<FaceInfoBean> dataList = new ArrayList<>();
    /**
     * Results of search_data_from_db, one list per score and grouping. Each row holds only the
     * selected columns: the grouping column (timeStamp, month, or week and year) and the average,
     * whose alias matches the score column so the average lands in that field.
     */
    private List<AllFaceInfo> userModels_totalScore;
    private List<AllFaceInfo> userModels_totalScore_month;
    /**
     * Placeholder until onCreateView reads the id from shared preferences; every query and the
     * network request filter on it.
     */
    private String user_id = "-1";
    private List<AllFaceInfo> userModels_poreScore;
    private List<AllFaceInfo> userModels_poreScore_month;
    private List<AllFaceInfo> userModels_wrinkleScore;
    private List<AllFaceInfo> userModels_wrinkleScore_month;
    private List<AllFaceInfo> userModels_SmoothnessScore;
    private List<AllFaceInfo> userModels_SmoothnessScore_month;
    private List<AllFaceInfo> userModels_poreScore_week;
    private List<AllFaceInfo> userModels_wrinkleScore_week;
    private List<AllFaceInfo> userModels_SmoothnessScore_week;
    private List<AllFaceInfo> userModels_totalScore_week;

    /**
     * Used when the system recreates the fragment; the condition is then rebuilt from the
     * arguments in onCreate.
     */
    public TrendFragment() {
    }

    /**
     * The condition's SQL and bound values are kept in the arguments too, so a fragment the
     * system recreates through the no-arg constructor runs the same queries.
     */
    public TrendFragment(SQLOperator condition) {
        sqlcondition = condition;
        setArguments(conditionArguments(condition));
    }

    /** A Bundle holding the condition's SQL and bound values, which conditionFrom reads back. */
    public static Bundle conditionArguments(SQLOperator condition) {
        // appendConditionToQuery writes the condition's SQL into query and its bound values into
        // values. The text and the list are stored separately so that conditionFrom can replay
        // both. When the Bundle is parcelled, each value must itself be Serializable, or writing
        // it fails.
        QueryBuilder query = new QueryBuilder();
        ArrayList<Object> values = new ArrayList<>();
        condition.appendConditionToQuery(query, values);
        Bundle args = new Bundle();
        args.putString("condition", query.getQuery());
        args.putSerializable("conditionValues", values);
        return args;
    }

    /** The condition whose SQL and bound values conditionArguments kept in args. */
    public static SQLOperator conditionFrom(Bundle args) {
        final String condition = args.getString("condition");
        // The cast is unchecked and expects the list that conditionArguments stored. If args lacks
        // these keys, both locals are null.
        final ArrayList<Object> values = (ArrayList<Object>) args.getSerializable("conditionValues");
        return new SQLOperator() {
            @Override
            public void appendConditionToQuery(QueryBuilder queryBuilder, List<Object> args) {
                queryBuilder.append(condition);
                // Every call appends the same stored values to the caller's list, in the order
                // they were captured, so the placeholders in the SQL text line up with them again.
                // With a null list, addAll throws NullPointerException.
                args.addAll(values);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present for fragments built with the condition constructor and for any the
        // system recreates from them. In both cases sqlcondition becomes the replaying operator,
        // which replaces the one the constructor set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            sqlcondition = conditionFrom(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trend, container, false);
        user_id = SharePrefrencesUtil.getString(getContext(), "user_id");
        chartView = (LineView) view.findViewById(R.id.customView1);
        // Each chart is given its own color through setcolor_backqin before any data is set.
        chartView.setcolor_backqin(Color.parseColor("#e4f9fa"));
        chartView2 = (LineView) view.findViewById(R.id.customView2);
        chartView2.setcolor_backqin(Color.parseColor("#fff4de"));
        chartView3 = (LineView) view.findViewById(R.id.customView3);
        chartView3.setcolor_backqin(Color.parseColor("#faeae5"));
        chartView4 = (LineView) view.findViewById(R.id.customView4);
        chartView4.setcolor_backqin(Color.parseColor("#e5effa"));

        // All four charts get the same 50 dp value from CornerUtil.
        CornerUtil.clipViewCornerByDp(chartView,50);
        CornerUtil.clipViewCornerByDp(chartView2,50);
        CornerUtil.clipViewCornerByDp(chartView3,50);
        CornerUtil.clipViewCornerByDp(chartView4,50);

        Calendar calendar=Calendar.getInstance();
        // Calendar.MONTH counts from 0, so month index 0 gives 1 here. The year value is the one
        // the week charts fall back to for their labels.
        month=calendar.get(Calendar.MONTH)+1;
        year=calendar.get(Calendar.YEAR);
        // Order matters here. search_data_from_db fills the result lists that setDay reads, and
        // calling setDay first would call size() on null lists. initrb comes last, so its
        // listeners are registered after the first day view is drawn.
        search_data_from_db();
        setDay(view);
        initrb(view);
        return view;
    }

    /**
     * Fetches the user's records from the server, caches them in the local table and then redraws.
     * The work runs on a new thread because doPost blocks on the network call.
     */
    void getDateFromServlet(final View view){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // doPost returns an empty string on any failure. That, or any body that is not a
                // JSON array, ends in the outer catch, and no row is saved.
                final String json = getData(user_id);
                MyLog.d("kent","json:"+json);
                Gson gson=new Gson();
                try {
                    JsonParser parser=new JsonParser();
                    JsonArray user_data_array=parser.parse(json).getAsJsonArray();
                    for (JsonElement user_data:user_data_array){
                        // Each element is converted inside its own try, so one bad element is
                        // logged and skipped while the rest are still saved.
                        try {
                        FaceInfoBean bean=gson.fromJson(user_data,FaceInfoBean.class);
                        // allFaceInfo is a field that is overwritten for every element; each
                        // save() writes the object built in that step.
                        allFaceInfo=new AllFaceInfo();
                        allFaceInfo.setForeheadScore(bean.getForeheadScore());
                        allFaceInfo.setForehead_name_1(bean.getForehead_name_1());
                        allFaceInfo.setForehead_name_2(bean.getForehead_name_2());
                        allFaceInfo.setNoseScore(bean.getNoseScore());
                        allFaceInfo.setNose_name_1(bean.getNose_name_1());
                        allFaceInfo.setNose_name_2(bean.getNose_name_2());
                        allFaceInfo.setCheekScore(bean.getCheekScore());
                        allFaceInfo.setCheek_name_1(bean.getCheek_name_1());
                        allFaceInfo.setCheek_name_2(bean.getCheek_name_2());
                        allFaceInfo.setJawScore(bean.getJawScore());
                        allFaceInfo.setJaw_name_1(bean.getJaw_name_1());
                        allFaceInfo.setJaw_name_2(bean.getJaw_name_2());
                        allFaceInfo.setGlabellumScore(bean.getGlabellumScore());
                        allFaceInfo.setGlabellum_name_1(bean.getGlabellum_name_1());
                        allFaceInfo.setGlabellum_name_2(bean.getGlabellum_name_2());
                        allFaceInfo.setLowerEyelidScore(bean.getLowerEyelidScore());
                        allFaceInfo.setLowerEyelid_name_1(bean.getLowerEyelid_name_1());
                        allFaceInfo.setLowerEyelid_name_2(bean.getLowerEyelid_name_2());
                        allFaceInfo.setCanthusScore(bean.getCanthusScore());
                        allFaceInfo.setCanthus_name_1(bean.getCanthus_name_1());
                        allFaceInfo.setCanthus_name_2(bean.getCanthus_name_2());
                        allFaceInfo.setWrinkleScore(bean.getWrinkleScore());
                        allFaceInfo.setPoreScore(bean.getPoreScore());
                        allFaceInfo.setSmoothnessScore(bean.getSmoothnessScore());
                        allFaceInfo.setTotalScore(bean.getTotalScore());
                        allFaceInfo.setSkinAge(bean.getSkinAge());
                        allFaceInfo.setPercentile(bean.getPercentile());
                        allFaceInfo.setTimeStamp(bean.getTimeStamp());
                        allFaceInfo.setAge(bean.getAge());
                        // An empty gender is turned into "0" so Integer.valueOf can parse it. A
                        // null or non-numeric gender throws NumberFormatException. That exception
                        // skips only this row in the catch below, and the other rows are still
                        // saved.
                        if (bean.getGender()!=null&&bean.getGender().equals("")) {
                            bean.setGender("0");
                        }
                        allFaceInfo.setGender(Integer.valueOf(bean.getGender()));
                        // Date, month, year and week are copied from the bean unchanged. The month
                        // and week queries group on these stored values, not on timeStamp.
                        allFaceInfo.setDate(bean.getDate());
                        allFaceInfo.setMonth(bean.getMonth());
                        allFaceInfo.setReport_id(bean.getReport_id());
                        // Rows built from server data are saved with IdUpload set to true, and
                        // with the record's master_id as User_id.
                        allFaceInfo.setIdUpload(true);
                        allFaceInfo.setYear(bean.getYear());
                        allFaceInfo.setWeek(bean.getWeek());
                        allFaceInfo.setUser_id(bean.getMaster_id());
                        allFaceInfo.save();
                        } catch (Exception e) {
                            MyLog.d("kent","excerption "+e.toString());
                        }
                    }
                } catch (Exception e) {
                    MyLog.d("kent","excerption "+e.toString());
                }
                // The redraw is posted to the main looper because views may only be changed on the
                // main thread. It runs even after errors, so the charts show whatever the table
                // holds. initrb runs again here, which registers fresh listeners and posts its
                // delayed checks a second time.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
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

    // Each query takes the user's rows whose visible is unset or 0 and whose skinstatus is 0 or 1.
    void search_data_from_db() {
        // The WHERE clause is four OR'ed branches: visible null or 0, combined with skinstatus 0
        // or 1. Each branch repeats the user_id test and sqlcondition because AND binds tighter
        // than OR, and a branch without them would match rows of every user. timeStamp is a bare
        // column in a grouped query, so SQLite takes it from one row of each date group. Ordering
        // by timeStamp ascending with limit 100 keeps at most the 100 earliest days.
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        MyLog.d("dolfa", "userModels_totalScore" + userModels_totalScore.size());

        // Same filter and day grouping as the total query, but averaging poreScore. The wrinkle
        // and smoothness queries below differ only in the averaged column.
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp,Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Day averages of wrinkleScore for chartView3.
        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp,Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Day averages of smoothnessScore for chartView4.
        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp,Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();

        // Month queries group by the month column alone, so rows that share a month number in
        // different years fall into one point. The label comes from the grouped month value, and
        // the ordering uses a bare timeStamp taken from each group.
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Same as the monthly total, but averaging poreScore.
        userModels_poreScore_month = SQLite.select(AllFaceInfo_Table.month,Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Monthly wrinkleScore averages for chartView3.
        userModels_wrinkleScore_month = SQLite.select(AllFaceInfo_Table.month,Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Monthly smoothnessScore averages for chartView4.
        userModels_SmoothnessScore_month = SQLite.select(AllFaceInfo_Table.month,Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Week queries group by week and year, so the same week number in two years gives two
        // points. The week setters label each with its own stored year.
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Same week-and-year grouping as the total query, but averaging poreScore. year is
        // selected so that weekYear can read it back from each row.
        userModels_poreScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Weekly wrinkleScore averages, with the same filter and grouping as the other week
        // queries.
        userModels_wrinkleScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year,Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();
        // Weekly smoothnessScore averages for chartView4.
        userModels_SmoothnessScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year,Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore"))
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition)
                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(100).queryList();

        MyLog.d("dolfa", "userModels_SmoothnessScore_week" + userModels_SmoothnessScore_week.size());
    }

    /**
     * Thin wrapper around doPost. It blocks until the response is read, so it must run off the
     * main thread, where Android rejects network calls.
     */
    String getData(final String user_id) {
        return doPost(user_id);
    }

    /**
     * Posts user_id as a form field, reads the whole response body and returns it as text. Any
     * exception, from connecting through decoding, is logged and turned into an empty string, so
     * callers never get null.
     */
    String doPost(String user_id) {
        String json;
        Response execute;
        BufferedSource source;
        try {
            // A new client is built for every call and limited to HTTP/1.1.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            MediaType mediaType = MediaType.parse("application/json,text/plain");
            FormBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://server.example/service/getUserAllFaceInfo")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            // Default charset, kept unless the response names another.
            Charset utf8 = Charset.forName("UTF-8");

            // execute() is synchronous and blocks this thread until the response headers arrive.
            execute = client.newCall(request).execute();
            source = execute.body().source();
            try {
                // This pulls the whole body into the buffer. An IOException here is passed on, so
                // a partial body is never read below.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
                // The response is closed before rethrowing so its connection is released; the
                // outer catch then returns the empty string.
                execute.close();
                throw e;
            }

            // After request(Long.MAX_VALUE) succeeds, this buffer holds the complete body.
            Buffer buffer = source.buffer();
            MediaType contentType = execute.body().contentType();

            // A charset named in the response's Content-Type is used; without one, the UTF-8
            // default stays.
            if (contentType != null) {
                try {
                    utf8 = contentType.charset(utf8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from a clone leaves the source buffer untouched. The response is closed only
            // after the text has been read out.
            json = buffer.clone().readString(utf8);
            execute.close();
            GetFormParamUtils.getFormBodyParams(formBody, json, request.url().toString());
            return json;
        } catch (Exception e) {
            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Looks up the radio buttons and wires the four groups so that choosing day, week or month in
     * any group selects it in all four. Only rg1's listener redraws; the other listeners reach it
     * by checking an rg1 button.
     */
    private void initrb(final View view) {
        rg1 = (RadioGroup) view.findViewById(R.id.rg_1);
        rg2 = (RadioGroup) view.findViewById(R.id.rg_2);
        rg3 = (RadioGroup) view.findViewById(R.id.rg_3);
        rg4 = (RadioGroup) view.findViewById(R.id.rg_4);
        rb1_1 = (RadioButton) view.findViewById(R.id.rb_1_1);
        rb1_2 = (RadioButton) view.findViewById(R.id.rb_1_2);
        rb1_3 = (RadioButton) view.findViewById(R.id.rb_1_3);
        rb2_1 = (RadioButton) view.findViewById(R.id.rb_2_1);
        rb2_2 = (RadioButton) view.findViewById(R.id.rb_2_2);
        // After 200 ms rb2_1 is checked. rg2's listener then checks rb1_1, which fires rg1's
        // listener and redraws the day charts, provided rb1_1 was not already checked.
        new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                rb2_1.setChecked(true);
            }
        },200);
        rb2_3 = (RadioButton) view.findViewById(R.id.rb_2_3);
        rb3_1 = (RadioButton) view.findViewById(R.id.rb_3_1);
        rb3_2 = (RadioButton) view.findViewById(R.id.rb_3_2);
        rb3_3 = (RadioButton) view.findViewById(R.id.rb_3_3);
        rb3_1 = (RadioButton) view.findViewById(R.id.rb_3_1);
        rb4_1 = (RadioButton) view.findViewById(R.id.rb_4_1);
        rb4_2 = (RadioButton) view.findViewById(R.id.rb_4_2);
        rb4_3 = (RadioButton) view.findViewById(R.id.rb_4_3);
        // only the first group reloads the charts; the others keep all four groups in sync
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MyLog.d("kent","rg1");
                // The charts are rebuilt before the other groups are synced. Each setChecked on
                // another group's button fires that group's listener, which checks buttons again.
                // The chain stops because setChecked(true) on a button that is already checked
                // changes nothing and fires no callback.
                if (checkedId == R.id.rb_1_1) {
                    setDay(view);
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                } else if (checkedId == R.id.rb_1_2) {
                    setWeek(view);
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);

                } else if (checkedId == R.id.rb_1_3) {
                    setMonth(view);
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                }
            }
        });
        rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This listener only syncs the groups. Checking the rb1 button here is what
                // triggers rg1's listener and the chart reload.
                if (checkedId == R.id.rb_2_1) {
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                } else if (checkedId == R.id.rb_2_2) {
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);

                } else if (checkedId == R.id.rb_2_3) {
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                }
            }});
        rg3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same syncing as rg2, for the wrinkle chart's group.
                if (checkedId == R.id.rb_3_1) {
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                } else if (checkedId == R.id.rb_3_2) {
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);

                } else if (checkedId == R.id.rb_3_3) {
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                }
            }});
        rg4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same syncing as rg2, for the smoothness chart's group.
                if (checkedId == R.id.rb_4_1) {
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                } else if (checkedId == R.id.rb_4_2) {
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);

                } else if (checkedId == R.id.rb_4_3) {
                    rb1_3.setChecked(true);
                    rb2_3.setChecked(true);
                    rb3_3.setChecked(true);
                    rb4_3.setChecked(true);
                }
            }});
        // A second check of rb1_1 after one second. It reaches rg1's listener only if rb1_1 is
        // still unchecked then. This Handler uses the calling thread's looper, which is the main
        // thread on both paths that call initrb.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rb1_1.setChecked(true);
            }
        },1000);
    }

    /**
     * Each list is replaced by a new one rather than cleared, so lists already handed to a chart
     * are not changed. The setters then pass the new lists to the charts.
     */
    private void cleanData() {
        xValues = new ArrayList<>();
        yValues = new ArrayList<>();
        xValues_pore = new ArrayList<>();
        xValues_wrinkle = new ArrayList<>();
        xValues_smoothness = new ArrayList<>();
        yValues_pore = new ArrayList<>();
        yValues_wrinkle = new ArrayList<>();
        yValues_smoothness = new ArrayList<>();
    }

    /**
     * Every view change runs the same steps: fresh lists, charts found again and reset, fill,
     * invalidate. The four setters each write a different chart and list pair, so their order
     * among themselves does not matter.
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
     * Day view. It is also the first view that onCreateView draws, and the one drawn after a
     * server refresh.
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
     * Month view. Its labels are the grouped month numbers as text.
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

    // Stored year of a week row, or the current year if it cannot be read
    private int weekYear(AllFaceInfo info) {
        // Concatenating with "" turns any value, null included, into text first. Text that is not
        // a whole number, such as "null" or "", makes parseInt throw, and the field year is used
        // instead.
        try {
            return Integer.parseInt(("" + info.getYear()).trim());
        } catch (NumberFormatException e) {
            return year;
        }
    }

    // Monday of the given week of the given year
    public  Date weekgetDay(int year, int week) {
        // Calendar.getInstance uses the device locale, so the week numbering (first day of the
        // week, minimal days in week one) follows that locale, and week 1 can resolve to a Monday
        // in the previous December. The fields are resolved on getTime from the most recently set
        // WEEK_OF_YEAR and DAY_OF_WEEK, and the result keeps the current time of day.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.WEEK_OF_YEAR, week);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return cal.getTime();
    }

    /**
     * invalidate only schedules a redraw and must run on the main thread, which holds for every
     * caller in this class.
     */
    public void refresh() {
        chartView.invalidate();
        chartView2.invalidate();
        chartView3.invalidate();
        chartView4.invalidate();
    }
    /**
     * Finds the charts again in the given view and resets each, so the setters that follow start
     * from empty charts. The view must be the root that holds all four chart ids.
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
     * Labels come from the row's timeStamp, read as epoch milliseconds and formatted as two-digit
     * month, dot, two-digit day in the device time zone. Values are the day averages cast to
     * float. An empty result leaves both lists empty, and the chart gets empty lists.
     */
    public void setDayScore_total() {
        MyLog.d("dolfa", "!!userModels_totalScore.size()" + userModels_totalScore.size());
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_totalScore.size(); i++) {
            xValues.add(format_xValue.format(new Date(new Long(userModels_totalScore.get(i).getTimeStamp()))));
            yValues.add((float) userModels_totalScore.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);

    }

    /**
     * Same day labelling as the total chart, with the pore averages on chartView2.
     */
    public void setDayScore_pore() {
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_poreScore.size(); i++) {
            xValues_pore.add(format_xValue.format(new Date(new Long(userModels_poreScore.get(i).getTimeStamp()))));
            yValues_pore.add((float) userModels_poreScore.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);

    }

    /**
     * Same day labelling, with the wrinkle averages on chartView3.
     */
    public void setDayScore_wrinkle() {
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_wrinkleScore.size(); i++) {
            xValues_wrinkle.add(format_xValue.format(new Date(new Long(userModels_wrinkleScore.get(i).getTimeStamp()))));
            yValues_wrinkle.add((float) userModels_wrinkleScore.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);

    }

    /**
     * Same day labelling, with the smoothness averages on chartView4.
     */
    public void setDayScore_smoothness() {
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_SmoothnessScore.size(); i++) {
            xValues_smoothness.add(format_xValue.format(new Date(new Long(userModels_SmoothnessScore.get(i).getTimeStamp()))));
            yValues_smoothness.add((float) userModels_SmoothnessScore.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);

    }

    public void setMonthScore_total() {
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_totalScore_month.size(); i++) {
            // The label is the month number as text, so a row with month 3 gives "3".
            xValues.add((userModels_totalScore_month.get(i).getMonth())+"");
            yValues.add((float) userModels_totalScore_month.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);
    }
    /**
     * Monthly pore averages on chartView2, labelled by month number.
     */
    public void setMonthScore_pore() {
        for (int i = 0; i < userModels_poreScore_month.size(); i++) {
            xValues_pore.add((userModels_poreScore_month.get(i).getMonth())+"");
            yValues_pore.add((float) userModels_poreScore_month.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }


    /**
     * Monthly wrinkle averages on chartView3, labelled by month number.
     */
    public void setMonthScore_wrinkle() {
        for (int i = 0; i < userModels_wrinkleScore_month.size(); i++) {
            xValues_wrinkle.add((userModels_wrinkleScore_month.get(i).getMonth())+"");
            yValues_wrinkle.add((float) userModels_wrinkleScore_month.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);
    }

    /**
     * Monthly smoothness averages on chartView4, labelled by month number.
     */
    public void setMonthScore_smoothness() {
        for (int i = 0; i < userModels_SmoothnessScore_month.size(); i++) {
            xValues_smoothness.add((userModels_SmoothnessScore_month.get(i).getMonth())+"");
            yValues_smoothness.add((float) userModels_SmoothnessScore_month.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);
    }

    /**
     * The x label is the Monday of each stored week in its stored year, formatted "MM/dd", and y
     * is that week's average total.
     */
    public void setweekScore() {
        long aa=1577808000000L;
        long bb=1000*60*60*24*7;
        long cc=1578412800000L;
        System.out.println("aa:"+aa+",bb:"+bb+",cc:"+cc);
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_totalScore_week.size(); i++) {
            // The log prints the field year, but the label below uses each row's own year through
            // weekYear.
            MyLog.d("kent", "year:"+year+",,,,"+userModels_totalScore_week.get(i).getWeek());

            // Trace for one row: its stored week w and year y go to weekgetDay(y, w), which
            // returns the Monday of that week. The Monday is then formatted as two-digit month,
            // slash, two-digit day.
            Date date=weekgetDay(weekYear(userModels_totalScore_week.get(i)),userModels_totalScore_week.get(i).getWeek());
            xValues.add(format_xValue.format(date));
            yValues.add((float) userModels_totalScore_week.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);
    }

    /**
     * Same Monday labelling as setweekScore, with the weekly pore averages on chartView2.
     */
    public void setweekScore_pore() {
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_poreScore_week.size(); i++) {
            Date date=weekgetDay(weekYear(userModels_poreScore_week.get(i)),userModels_poreScore_week.get(i).getWeek());
            xValues_pore.add(format_xValue.format(date));
            yValues_pore.add((float) userModels_poreScore_week.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }


    /**
     * Same Monday labelling, with the weekly wrinkle averages on chartView3.
     */
    public void setweekDayScore_wrinkle() {
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_wrinkleScore_week.size(); i++) {
            Date date=weekgetDay(weekYear(userModels_wrinkleScore_week.get(i)),userModels_wrinkleScore_week.get(i).getWeek());
            xValues_wrinkle.add(format_xValue.format(date));
            yValues_wrinkle.add((float) userModels_wrinkleScore_week.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);
    }


    /**
     * Same Monday labelling, with the weekly smoothness averages on chartView4.
     */
    public void setweekDayScore_smoothness() {
        SimpleDateFormat format_xValue = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_SmoothnessScore_week.size(); i++) {
            Date date=weekgetDay(weekYear(userModels_SmoothnessScore_week.get(i)),userModels_SmoothnessScore_week.get(i).getWeek());
            xValues_smoothness.add(format_xValue.format(date));
            yValues_smoothness.add((float) userModels_SmoothnessScore_week.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);
    }

}
