/*
 * Draws a user's face score history as four line charts (total, pore, wrinkle, smoothness) grouped
 * by day, week or month. When the view is created, search_data_from_db runs twelve local DBFlow
 * queries, one per score and grouping, and keeps their rows in fields. setDay, setWeek or setMonth
 * then empties the label and value lists, resets the charts, turns the matching query rows into
 * labels and averages, hands them to the LineViews and redraws. The grouping comes from type in
 * the fragment arguments, and initrb links four radio groups so that picking a grouping moves
 * every row of buttons to the same position. doPost is a separate blocking HTTP call that returns
 * the raw response body for a user id.
 */
package com.vise.bledemo.fragment.other;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.prilalix.util.AddressUtil;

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

public class TrendFragment2 extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AllFaceInfo allFaceInfo;
    /**
     * Chart grouping: 1 is day, 2 is week, 3 is month. Any other value, including 0 when no
     * arguments were set, matches no case in onCreateView, so no chart gets data.
     */
    private int type;
    /**
     * Filled in onCreateView from the current date, so only a created view has them. year is also
     * the fallback in weekYear.
     */
    private int month;
    private int year;
    LineView chartView, chartView2, chartView3, chartView4;
    private LineView chartView5;
    private String mParam1;
    private String mParam2;
    RadioButton rb1_1, rb1_2, rb1_3;
    RadioButton rb2_1, rb2_2, rb2_3;
    RadioButton rb3_1, rb3_2, rb3_3;
    RadioButton rb4_1, rb4_2, rb4_3;
    RadioButton rb5_1, rb5_2, rb5_3;
    RadioGroup rg1, rg2, rg3, rg4;

    /**
     * Label and value lists for chartView (total score). Each setter appends to these, so
     * cleanData must run before a new grouping fills them.
     */
    List<String> xValues = new ArrayList<>();
    List<Float> yValues = new ArrayList<>();
    /**
     * The pore, wrinkle and smoothness pairs feed chartView2, chartView3 and chartView4 in that
     * order. In each pair, index i of the x list labels index i of the y list.
     */
    List<String> xValues_pore = new ArrayList<>();
    List<String> xValues_wrinkle = new ArrayList<>();
    List<String> xValues_smoothness = new ArrayList<>();
    List<Float> yValues_pore = new ArrayList<>();
    List<Float> yValues_wrinkle = new ArrayList<>();
    List<Float> yValues_smoothness = new ArrayList<>();
    List<Float> yValues_percent = new ArrayList<>();
    private List<FaceInfoBean> dataList = new ArrayList<>();
    /**
     * Query results from search_data_from_db, one list per score: per date (no suffix), per week
     * and year, and per month. Each row carries the group key and the averaged score under the
     * score's own field.
     */
    private List<AllFaceInfo> userModels_totalScore, userModels_poreScore, userModels_wrinkleScore, userModels_SmoothnessScore;
    private List<AllFaceInfo> userModels_totalScore_week, userModels_poreScore_week, userModels_wrinkleScore_week, userModels_SmoothnessScore_week;
    private List<AllFaceInfo> userModels_totalScore_month, userModels_poreScore_month, userModels_wrinkleScore_month, userModels_SmoothnessScore_month;
    /**
     * Replaced in onCreateView from shared preferences before the queries run, so every query
     * filters on the stored user.
     */
    private String user_id = "-1";
    /**
     * Extra filter ANDed into every query clause. Set by the two-argument constructor or rebuilt
     * from the arguments in onCreate.
     */
    private SQLOperator sqlcondition;
    private TextView tvTitle;

    public TrendFragment2() {
    }

    /**
     * sqlConditionGroup is ANDed into every clause of every query in search_data_from_db, so it
     * narrows all twelve result lists the same way. Its SQL and bound values and the type are kept
     * in the arguments too, so a fragment the system recreates through the no-arg constructor
     * runs the same queries.
     */
    public TrendFragment2(SQLOperator sqlConditionGroup, int type) {
        this.sqlcondition = sqlConditionGroup;
        this.type = type;
        Bundle args = com.vise.bledemo.fragment.TrendFragment.conditionArguments(sqlConditionGroup);
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Restores type and sqlcondition from the arguments. A fragment the system recreates therefore
     * gets the same grouping and filter as the one built with the two-argument constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            type = getArguments().getInt("type");
            sqlcondition = com.vise.bledemo.fragment.TrendFragment.conditionFrom(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: user_id has to be read before search_data_from_db, and the chart
        // fields have to be set before setDay, setWeek or setMonth fill them.
        View view = inflater.inflate(R.layout.fragment_trend, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        user_id = SharePrefrencesUtil.getString(getContext(), "user_id");
        chartView = (LineView) view.findViewById(R.id.customView1);
        // Each chart gets a white background colour. The first four are also clipped to rounded
        // corners of 50 dp just below.
        chartView.setcolor_backqin(Color.parseColor("#ffffff"));
        chartView2 = (LineView) view.findViewById(R.id.customView2);
        chartView2.setcolor_backqin(Color.parseColor("#ffffff"));
        chartView3 = (LineView) view.findViewById(R.id.customView3);
        chartView3.setcolor_backqin(Color.parseColor("#ffffff"));
        chartView4 = (LineView) view.findViewById(R.id.customView4);
        chartView4.setcolor_backqin(Color.parseColor("#ffffff"));
        chartView5 = (LineView) view.findViewById(R.id.customView5);
        chartView5.setcolor_backqin(Color.parseColor("#ffffff"));

        CornerUtil.clipViewCornerByDp(chartView, 50);
        CornerUtil.clipViewCornerByDp(chartView2, 50);
        CornerUtil.clipViewCornerByDp(chartView3, 50);
        CornerUtil.clipViewCornerByDp(chartView4, 50);

        // Calendar.MONTH is zero-based, so January gives month = 1. year is the current year, and
        // the week labels use it for a row without a readable year.
        Calendar calendar = Calendar.getInstance();

        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        // Runs all queries synchronously on the calling thread, so the lists are filled before the
        // switch builds the charts.
        search_data_from_db();
        switch (type) {
            case 1:
                setDay(view);
                break;
            case 2:
                setWeek(view);
                break;
            case 3:
                setMonth(view);
                break;
        }

        return view;
    }

    /**
     * Each query matches rows of the user that also pass sqlcondition, with visible either NULL or
     * 0 and skinstatus either 0 or 1. These four combinations are written as four clauses joined
     * by OR, and each clause repeats the user and sqlcondition tests. Because SQL AND binds
     * tighter than OR, the first clause built through where/and acts as one group. The averaged
     * column is aliased to the score's own column name so the loaded AllFaceInfo carries the
     * average in that field. Results are sorted by timeStamp ascending and capped at 5000 groups.
     */
    void search_data_from_db() {
        // Day grouping is by date. timeStamp is not aggregated, so SQLite takes it from one row of
        // each date group, and setDay uses it only to print that date.
        userModels_totalScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();
        // Logs the number of day groups for the total score as a quick check on the query.
        MyLog.d("dolfa", "userModels_totalScore" + userModels_totalScore.size());
        userModels_poreScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();
        userModels_wrinkleScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();

        userModels_SmoothnessScore = SQLite.select(AllFaceInfo_Table.timeStamp, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();


        // Month grouping keeps only the month column as the key. Rows from the same month number
        // in different years are averaged together into one point.
        userModels_totalScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();

        userModels_poreScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();


        userModels_wrinkleScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();

        userModels_SmoothnessScore_month = SQLite.select(AllFaceInfo_Table.month, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();



        // Week queries group by week and year together, so the same week number in two years gives
        // two points. Both are selected, and each label takes its year from its row.
        userModels_totalScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();

        userModels_poreScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.poreScore).as("poreScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();

        // Same clauses as the other week queries, so all four week charts cover the same rows.
        userModels_wrinkleScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.wrinkleScore).as("wrinkleScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();

        userModels_SmoothnessScore_week = SQLite.select(AllFaceInfo_Table.week, AllFaceInfo_Table.year, Method.avg(AllFaceInfo_Table.smoothnessScore).as("smoothnessScore")).from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.skinstatus.is(0))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.isNull()).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(0)))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(sqlcondition).and(AllFaceInfo_Table.visible.is(0)).
                        and(AllFaceInfo_Table.skinstatus.is(1)))
                .groupBy(AllFaceInfo_Table.week, AllFaceInfo_Table.year).orderBy(AllFaceInfo_Table.timeStamp, true).limit(5000).queryList();

        // Logs how many week groups were found. The week charts get one point per row.
        MyLog.d("dolfa", "userModels_SmoothnessScore_week" + userModels_SmoothnessScore_week.size());

    }

    /**
     * Returns whatever doPost returns for this user, which is an empty string if anything fails.
     */
    String getData(String user_id) {
        return doPost(user_id);

    }

    /**
     * Sends a blocking POST with user_id as a form field and reads the whole reply as a string.
     * Because execute() blocks, it must run off the Android main thread, where network calls
     * throw. Any exception along the way is logged and turned into an empty string, so callers
     * cannot tell a failure from an empty body.
     */
    String doPost(String user_id) {
        try {
            // The client is built per call and allows only HTTP/1.1.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            final MediaType JSON = MediaType.parse("application/json,text/plain");
            FormBody formBody = new FormBody.Builder().add("user_id", user_id).build();
            Request request = new Request
                    .Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/getUserAllFaceInfo")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");

            // execute() blocks until headers arrive. A non-2xx status is not an exception, so its
            // body is read and returned like any other.
            Response response = httpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();

            try {
                // Buffer the entire body.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
                response.close();
                throw e;
            }
            Buffer buffer = source.buffer();
            // The charset comes from the Content-Type header, for example "text/plain;
            // charset=GBK" gives GBK. Without a header, without a charset parameter, or with an
            // unsupported name, it stays UTF-8.
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading a clone leaves the original buffer untouched, so the body bytes are still
            // intact when the response is closed.
            Buffer clone = buffer.clone();
            // Now read the response
            final String responseString = clone.readString(charset);
            response.close();
            // Passes the sent form, the reply text and the URL to GetFormParamUtils, and only then
            // returns the text.
            GetFormParamUtils.getFormBodyParams(formBody, responseString, request.url().toString());
            return responseString;
        } catch (Exception e) {
            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Wires the four radio groups of grouping buttons. Button rows 1 to 5 each have positions 1
     * (day), 2 (week) and 3 (month). Picking a position in any group checks that same position in
     * all five rows. Only rg1 rebuilds the charts and changes the title text.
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
        // 200 ms after setup, on the main looper, the second row is set to its day position.
        // Through rg2's listener, every row then moves to day.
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
        // rb3_1 is looked up a second time here and gets the same view again.
        rb3_1 = (RadioButton) view.findViewById(R.id.rb_3_1);
        rb4_1 = (RadioButton) view.findViewById(R.id.rb_4_1);
        rb4_2 = (RadioButton) view.findViewById(R.id.rb_4_2);
        rb4_3 = (RadioButton) view.findViewById(R.id.rb_4_3);
        rb5_1 = (RadioButton) view.findViewById(R.id.rb_5_1);
        rb5_2 = (RadioButton) view.findViewById(R.id.rb_5_2);
        rb5_3 = (RadioButton) view.findViewById(R.id.rb_5_3);
        rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                MyLog.d("ktag", "rg1");
                // Checking other rows' buttons from here fires their groups' listeners, which
                // check the same position again. The chain ends because a button that is already
                // checked does not report a change again.
                if (checkedId == R.id.rb_1_1) {
                    setDay(view);
                    rb1_1.setChecked(true);
                    rb2_1.setChecked(true);
                    rb3_1.setChecked(true);
                    rb4_1.setChecked(true);
                    rb5_1.setChecked(true);
                    // Besides the charts, the title line is set to the day, week or month wording,
                    // matching the branch.
                    tvTitle.setText("为了保证数据的真实性和准确性，图表中抓取的数据为当日「洗脸后」状态的平均分。");

                } else if (checkedId == R.id.rb_1_2) {
                    setWeek(view);
                    rb1_2.setChecked(true);
                    rb2_2.setChecked(true);
                    rb3_2.setChecked(true);
                    rb4_2.setChecked(true);
                    rb5_2.setChecked(true);
                    tvTitle.setText("为了保证数据的真实性和准确性，图表中抓取的数据为当周「洗脸后」状态的平均分。");

                } else if (checkedId == R.id.rb_1_3) {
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
        // rg2, rg3 and rg4 only keep the rows in step. Their change reaches rg1 through rb1_x, and
        // rg1's listener then redraws the charts.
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
        // Uses the looper of the calling thread. One second after setup it checks day in row 1,
        // which runs rg1's listener and so setDay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rb1_1.setChecked(true);
            }
        }, 1000);

    }


    /**
     * Each list is replaced with a new one rather than cleared. The lists that earlier
     * setXValues/setYValues calls received are not touched, and the next fill starts from empty.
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
     * The week fills run in a different order from the day ones. Each chart has its own list pair,
     * so the order does not change the result.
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

    private void setDay(View view) {
        cleanData();
        getchartView(view);
        setDayScore_total();
        setDayScore_pore();
        setDayScore_wrinkle();
        setDayScore_smoothness();
        refresh();

    }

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
            return Integer.parseInt(("" + info.getYear()).trim());
        } catch (NumberFormatException e) {
            return year;
        }
    }

    /**
     * Builds a Calendar from the current moment, then sets the year, the week of the year and
     * DAY_OF_WEEK 2 (Calendar.MONDAY). The Monday of that week is resolved with the default
     * locale's week rules, and the time of day is kept from now. Example: (2021, 10) gives the
     * Monday of week 10 of 2021 under those rules.
     */
    public Date weekgetDay(int year, int week) {
        Calendar calendar = Calendar.getInstance();//获取当前日期
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);//设置为某年的某周
        calendar.set(Calendar.DAY_OF_WEEK, 2);//1表示周日         2表示周一

        return calendar.getTime();

    }

    /**
     * Invalidating makes the first four charts redraw with the lists they were just given.
     */
    public void refresh() {
        chartView.invalidate();
        chartView2.invalidate();
        chartView3.invalidate();
        chartView4.invalidate();
    }

    /**
     * Looks up the four charts again from the given root and resets them, so no points from an
     * earlier grouping remain before new values are set.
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
     * One point per date group. The label is the group's timeStamp, taken as epoch milliseconds
     * and formatted as "MM.dd" in the default time zone (5 March gives "03.05"). The value is the
     * day's average cast to float.
     */
    public void setDayScore_total() {
        MyLog.d("dolfa", "!!userModels_totalScore.size()" + userModels_totalScore.size());
        SimpleDateFormat form = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_totalScore.size(); i++) {
            xValues.add(form.format(new Date(new Long(userModels_totalScore.get(i).getTimeStamp()))));
            yValues.add((float) userModels_totalScore.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);

    }

    /**
     * Same shape as the total-score day chart, using the pore rows and chartView2.
     */
    public void setDayScore_pore() {
        SimpleDateFormat form = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_poreScore.size(); i++) {
            xValues_pore.add(form.format(new Date(new Long(userModels_poreScore.get(i).getTimeStamp()))));
            yValues_pore.add((float) userModels_poreScore.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }

    /**
     * Same shape as the total-score day chart, using the wrinkle rows and chartView3.
     */
    public void setDayScore_wrinkle() {
        SimpleDateFormat form = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_wrinkleScore.size(); i++) {
            xValues_wrinkle.add(form.format(new Date(new Long(userModels_wrinkleScore.get(i).getTimeStamp()))));
            yValues_wrinkle.add((float) userModels_wrinkleScore.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);

    }

    /**
     * Same shape as the total-score day chart, using the smoothness rows and chartView4.
     */
    public void setDayScore_smoothness() {
        SimpleDateFormat form = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_SmoothnessScore.size(); i++) {
            xValues_smoothness.add(form.format(new Date(new Long(userModels_SmoothnessScore.get(i).getTimeStamp()))));
            yValues_smoothness.add((float) userModels_SmoothnessScore.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);

    }

    /**
     * Month labels are the month value turned into text, for example 3 gives "3", with no year.
     * Points keep the query's timeStamp order.
     */
    public void setMonthScore_total() {
        SimpleDateFormat form = new SimpleDateFormat("MM.dd");
        for (int i = 0; i < userModels_totalScore_month.size(); i++) {
            xValues.add(userModels_totalScore_month.get(i).getMonth() + "");
            yValues.add((float) userModels_totalScore_month.get(i).getTotalScore());
        }

        chartView.setXValues(xValues);
        chartView.setYValues(yValues);
    }

    /**
     * Same as the month total chart, using pore averages on chartView2.
     */
    public void setMonthScore_pore() {
        for (int i = 0; i < userModels_poreScore_month.size(); i++) {
            xValues_pore.add(userModels_poreScore_month.get(i).getMonth() + "");
            yValues_pore.add((float) userModels_poreScore_month.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }

    /**
     * Same as the month total chart, using wrinkle averages on chartView3.
     */
    public void setMonthScore_wrinkle() {
        for (int i = 0; i < userModels_wrinkleScore_month.size(); i++) {
            xValues_wrinkle.add(userModels_wrinkleScore_month.get(i).getMonth() + "");
            yValues_wrinkle.add((float) userModels_wrinkleScore_month.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);

    }

    /**
     * Same as the month total chart, using smoothness averages on chartView4.
     */
    public void setMonthScore_smoothness() {

        for (int i = 0; i < userModels_SmoothnessScore_month.size(); i++) {
            xValues_smoothness.add(userModels_SmoothnessScore_month.get(i).getMonth() + "");
            yValues_smoothness.add((float) userModels_SmoothnessScore_month.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);

    }

    /**
     * Week labels are "MM/dd" of the Monday found by weekgetDay, in the year of the row's week.
     */
    public void setweekScore() {
        long aa = 1577808000000L;
        long bb = 604800000L;
        long cc = aa + bb;
        System.out.println("aa:" + aa + ",bb:" + bb + ",cc:" + cc);
        SimpleDateFormat form = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_totalScore_week.size(); i++) {
            MyLog.d("ktag", "year:" + year + ",,,," + userModels_totalScore_week.get(i).getWeek());
            // The stored week number is increased by one before the Monday lookup, and the year
            // comes from the row itself. For example, week 9 of 2021 is labelled with
            // weekgetDay(2021, 10).
            Date date = weekgetDay(weekYear(userModels_totalScore_week.get(i)), userModels_totalScore_week.get(i).getWeek() + 1);

            xValues.add(form.format(date));
            yValues.add((float) userModels_totalScore_week.get(i).getTotalScore());
        }
        chartView.setXValues(xValues);
        chartView.setYValues(yValues);
    }

    /**
     * Same week labelling as the total chart, with pore averages on chartView2.
     */
    public void setweekScore_pore() {
        SimpleDateFormat form = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_poreScore_week.size(); i++) {
            Date date = weekgetDay(weekYear(userModels_poreScore_week.get(i)), userModels_poreScore_week.get(i).getWeek() + 1);
            xValues_pore.add(form.format(date));
            yValues_pore.add((float) userModels_poreScore_week.get(i).getPoreScore());
        }
        chartView2.setXValues(xValues_pore);
        chartView2.setYValues(yValues_pore);
    }

    /**
     * Same week labelling as the total chart, with wrinkle averages on chartView3.
     */
    public void setweekDayScore_wrinkle() {
        SimpleDateFormat form = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_wrinkleScore_week.size(); i++) {
            Date date = weekgetDay(weekYear(userModels_wrinkleScore_week.get(i)), userModels_wrinkleScore_week.get(i).getWeek() + 1);
            xValues_wrinkle.add(form.format(date));
            yValues_wrinkle.add((float) userModels_wrinkleScore_week.get(i).getWrinkleScore());
        }
        chartView3.setXValues(xValues_wrinkle);
        chartView3.setYValues(yValues_wrinkle);

    }

    /**
     * Same week labelling as the total chart, with smoothness averages on chartView4. Each row's
     * year comes from weekYear, so weeks of different years stay apart.
     */
    public void setweekDayScore_smoothness() {
        SimpleDateFormat form = new SimpleDateFormat("MM/dd");
        for (int i = 0; i < userModels_SmoothnessScore_week.size(); i++) {
            Date date = weekgetDay(weekYear(userModels_SmoothnessScore_week.get(i)), userModels_SmoothnessScore_week.get(i).getWeek() + 1);
            xValues_smoothness.add(form.format(date));
            yValues_smoothness.add((float) userModels_SmoothnessScore_week.get(i).getSmoothnessScore());
        }
        chartView4.setXValues(xValues_smoothness);
        chartView4.setYValues(yValues_smoothness);

    }

}
