/*
 * Shows the current user's detection history for one detection type in a ListView, with a
 * RadioGroup choosing which skinstatus values are listed. doswitch does all the loading. It
 * queries AllFaceInfo rows newest first through DBFlow, queries per-month aggregates, stamps the
 * newest row of each month with a summary text and monthend "1", saves the rows and installs a
 * fresh HistoryAdapter. onResume and every radio change call doswitch. A tap opens
 * DoResultActivity for the row, and a long press asks for confirmation and then calls
 * deleteDateFromServlet, which asks the server to delete the report and on success marks the local
 * rows visible = -1 so later queries skip them. doPost and getDateFromServlet form a second delete
 * path: a blocking request on a worker thread that reports back through a main-looper Handler.
 */
package com.vise.bledemo.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.report.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.HistoryAdapter;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the loaded rows, the current adapter and the saved scroll position as fields, so the click
 * handlers, the delete callbacks and onResume all act on whatever doswitch built last; nothing
 * here is guarded for threads, so every field is meant to be touched from the main thread.
 */
public class ListviewFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Replaced by every doswitch call; the click and long-click listeners read rows through
     * adapter.getData(), so their positions refer to the list that doswitch built most recently.
     */
    private HistoryAdapter adapter;
    private ListView list;
    private Button btn_toggle;
    /**
     * Used when the system recreates the fragment; then type comes only from the arguments bundle
     * and the row lists stay null until doswitch queries them.
     */
    public ListviewFragment() {
        // Required empty public constructor
    }

    /**
     * The list and type arrive through this constructor; type is kept in the arguments too, so a
     * fragment the system recreates through the empty constructor reads it back in onCreate. The
     * passed list is replaced on the first doswitch in either case.
     */
    public ListviewFragment(List<AllFaceInfo> userModel_allfaceinfo,int type) {
        this.userModel_allfaceinfo=userModel_allfaceinfo;
        this.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Restores type from the bundle the two-argument constructor stored; getInt returns 0 when the
     * key is missing, which matches the field's own default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    /**
     * Root view inflated in onCreateView; onResume and the radio listener pass it to doswitch,
     * where the rb1 case looks up btn_toggle in it.
     */
    View view;
    private RadioButton rb1;
    private RadioGroup radioGroup;
    private List<AllFaceInfo> userModel_allfaceinfo_avg_month_totalscore;
    /**
     * Per-month aggregate rows: the month string plus avg(totalScore) aliased back into totalScore
     * and, outside rb1, count(totalScore) aliased into usertimes_month; list rows are matched to
     * them by equal month strings.
     */
    List<AllFaceInfo> userModel_allfaceinfo_month_avg_suyan;
    /**
     * Filled only in the rb1 case: a per-month count over every skinstatus value, used for the
     * count part of rb1's summary text.
     */
    private List<AllFaceInfo> userModel_allfaceinfo_month_count;
    /**
     * Raw result of the current case's row query, ordered by timeStamp descending; the rb1 adapter
     * is built on this list itself.
     */
    private List<AllFaceInfo> userModel_allfaceinfo;
    /**
     * Ordered copy of the queried rows; rb2 to rb5 hand it to the adapter, and delete removes from
     * it by report_id.
     */
    List<AllFaceInfo> userModel_allfaceinfo2;
    /**
     * Every query in doswitch filters on type equal to this value, so one fragment instance shows
     * a single detection type.
     */
    private int type=0;//检测类型

    /**
     * The list listeners and the radio group listener are wired before rb1 is checked, so checking
     * rb1 can already reach doswitch; onResume later reloads with whichever button is checked at
     * that moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_listview, container, false);
        list = (ListView) view.findViewById(R.id.list);
        // The tapped row goes to DoResultActivity under the extra DoFaceInfo; the cast to
        // Serializable means AllFaceInfo has to implement it, and position indexes
        // adapter.getData(), the ordered list doswitch built.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getContext(),DoResultActivity.class);
                intent.putExtra("DoFaceInfo", (Serializable) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        // Long press deletes a record. pos indexes the adapter's own data, the rows as shown.
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                // Only callback code 1 leads to the delete. The report_id is read from the adapter
                // when the dialog answers, not at the moment of the press, so it comes from
                // whatever adapter is current then.
                MAlertDialog maldialog=new MAlertDialog(getContext(), new Callback() {
                    @Override
                    public void callback(int code) {
                        if(code==1){
                            //删除
                            deleteDateFromServlet(adapter.getData().get(pos).getReport_id(),pos);
                        }
                    }
                },"删除","取消","");
                maldialog.setContent("<br><center><strong>是否删除？</strong></center><br>");
                maldialog.setCancelable(false);
                maldialog.show();
                // Returning true consumes the long press, so the item click listener does not also
                // open the report.
                return true;
            }
        });
        // Only the scroll-state callback records anything: on each state change (start of a drag,
        // a fling, coming to rest) it stores the first visible position, which the rb1 case
        // selects again after rebuilding its adapter. onScroll is left empty.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                scrolledPosition = list.getFirstVisiblePosition();
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        radioGroup=view.findViewById(R.id.rg);
        // Every checked change reloads from the database. Inside the listener, view is the
        // fragment's root view field, because the callback's own parameters are only the group and
        // the id.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                doswitch(checkedId,view);
            }
        });
        rb1=view.findViewById(R.id.rb1);
        // Checking rb1 fires the group listener above when rb1 was not checked yet, giving the
        // full list as the starting filter.
        rb1.setChecked(true);
        return view;
    }

    /**
     * Rebuilds the list for the checked filter. rb1 lists every skinstatus, rb2 skinstatus 0 or 1,
     * rb3 2, rb4 3 and rb5 4, all limited to the current user, this fragment's type and visible
     * either NULL or 0. Each case runs the same steps: query the rows newest first, query the
     * month aggregates, walk the rows to write month summaries, then install a new HistoryAdapter.
     * An id that matches no case, such as the -1 getCheckedRadioButtonId returns when nothing is
     * checked, leaves the list as it was.
     */
    private void doswitch(int checkedId, View view) {
        switch (checkedId) {
            case R.id.rb1:
                Log.d("ktag", "rb1");
                // DBFlow chains the where, and and or conditions into one flat WHERE clause, and
                // SQL binds AND before OR. So this reads (user AND type AND visible IS NULL) OR
                // (type AND visible = 0 AND user), and rows set to visible -1 by a delete are left
                // out. orderBy with false sorts timeStamp descending, newest first. A new
                // UserInfo(getContext()) is built for every condition that needs the user id.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))//这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                // With AND binding before OR this matches four groups: visible NULL with
                // skinstatus 0, visible NULL with skinstatus 1, visible 0 with skinstatus 0 and
                // visible 0 with skinstatus 1. So the rb1 average covers only skinstatus 0 and 1
                // rows, while the count query below covers every skinstatus. groupBy month yields
                // one row per distinct month string.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
                )
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.isNull())
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(1)))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(1))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                // One row per month over every skinstatus with visible NULL or 0. Only
                // usertimes_month is read from it below; the average shown in rb1's text comes
                // from the query above. count(totalScore), as in SQL generally, skips rows whose
                // totalScore is NULL.
                userModel_allfaceinfo_month_count = SQLite.select(AllFaceInfo_Table.month,
                        Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
                )
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))          //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                // Rebuilt on every reload; it receives every queried row in query order, which
                // gives the delete callbacks a list to remove from by report_id.
                userModel_allfaceinfo2 = new ArrayList<>();
                // A null or empty result skips the walk entirely, so the adapter receives an empty
                // list and no row is saved.
                if (userModel_allfaceinfo != null&&userModel_allfaceinfo.size()!=0) {
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        // monthend is reset to 0 and saved before the boundary check, so a row
                        // that is no longer the newest of its month loses a 1 saved by an earlier
                        // pass.
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();
                        // Three branches share the summary logic. With more than one row, a row is
                        // a month boundary when it is row 0 or when its month differs from the row
                        // before it; with a single row, that row is the boundary. Example: months
                        // A, A, B in list order mark rows 0 and 2, and row 1 keeps monthend 0.
                        if (userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()>1) {
                            if(i>0){//不是第一条记录
                                //判断是否是月底
                                if (!userModel_allfaceinfo.get(i).getMonth().equals(  //and 即当前的月份字符串不等于下一个
                                        userModel_allfaceinfo.get(i - 1).getMonth()//(i - 1)对应的是下一个
                                )) {
                                    Log.d("ktag", userModel_allfaceinfo.get(i).getMonth() + "!=" +
                                            userModel_allfaceinfo.get(i - 1).getMonth());
                                    //结合month avr表，实时设置月平均总分。
                                    if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                        for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                            if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                                Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                                // The average-only text is written first and
                                                // replaced when the count query has the same month,
                                                // giving count and average together. For example, a
                                                // month with 3 counted rows and an average of 80
                                                // yields the text carrying 3 and 80. Without a count
                                                // row, the average-only text stays.
                                                userModel_allfaceinfo.get(i).setMonth_avr_marks("洗脸后平均分:" + a.getTotalScore() + "分");
                                                userModel_allfaceinfo.get(i).setMonthend("1");
                                                // groupBy month gives one aggregate row per distinct
                                                // month, so at most one count row matches and the
                                                // text is rewritten at most once here.
                                                for (AllFaceInfo b : userModel_allfaceinfo_month_count) {
                                                    if (b.getMonth().equals(userModel_allfaceinfo.get(i).getMonth()))//两边月份相同
                                                    {
                                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("共检测" + b.getUsertimes_month() + "次，洗脸后平均分:" + a.getTotalScore() + "分");
                                                    }
                                                }
                                                // save() writes the summary fields back to the
                                                // database row, so they persist until a later reload
                                                // overwrites them.
                                                userModel_allfaceinfo.get(i).save();
                                            }
                                        }
                                    }
                                }
                            }else{//是第一条记录
                                //结合month avr表，实时设置月平均总分。
                                Log.d("ktag", "设置为月首2:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                                // Row 0 has no earlier row to compare with, so it is treated as
                                // its month's boundary and gets the same summary as the
                                // month-change branch.
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                        Log.d("ktag", "月平均：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth());
                                        if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                            Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均bbbb：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("洗脸后平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            for (AllFaceInfo b : userModel_allfaceinfo_month_count) {
                                                if (b.getMonth().equals(userModel_allfaceinfo.get(i).getMonth()))//两边月份相同
                                                {
                                                    userModel_allfaceinfo.get(i).setMonth_avr_marks("共检测" + b.getUsertimes_month() + "次，洗脸后平均分:" + a.getTotalScore() + "分");
                                                }
                                            }
                                            userModel_allfaceinfo.get(i).save();
                                        }
                                    }
                                }
                            }
                        }else if(userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()==1){
                            Log.d("ktag", "设置为月首3:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                            // A single-row list gets the same treatment as the first row of a
                            // longer list, so a lone record still shows its month summary.
                            if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                    Log.d("ktag", "月平均--："  + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth());
                                    if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                        Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("洗脸后平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        for (AllFaceInfo b : userModel_allfaceinfo_month_count) {
                                            if (b.getMonth().equals(userModel_allfaceinfo.get(i).getMonth()))//两边月份相同
                                            {
                                                userModel_allfaceinfo.get(i).setMonth_avr_marks("共检测" + b.getUsertimes_month() + "次，洗脸后平均分:" + a.getTotalScore() + "分");
                                            }
                                        }
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }
                            }
                        }
                        // Every row is added whether or not it was marked, so
                        // userModel_allfaceinfo2 holds the same row objects in the same order as
                        // the query result.
                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));
                    }
                }
                // rb1 hands the adapter the query list rather than the copy; both lists hold the
                // same row objects in the same order, so positions in either one refer to the same
                // record.
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo);
                //按钮设置月平均初始化
                btn_toggle=view.findViewById(R.id.btn_toggle);

                // Only rb1 sets up the toggle. It is hidden here, and its click handler passes the
                // button to the adapter's set_All_Year_month.
                btn_toggle.setVisibility(View.GONE);
                btn_toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.set_All_Year_month(btn_toggle);
                    }
                });
                // After the new adapter is installed, the position last recorded by the scroll
                // listener is selected, so a reload on resume keeps the user near where they were.
                // Only this case restores the position; the other cases do not call setSelection.
                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                Log.d("ktag", "radiobutton scrolledPosition:" + scrolledPosition);
                list.setSelection(scrolledPosition);
                break;

            case R.id.rb2:
                Log.d("ktag", "rb2");
                // Four OR'ed groups cover visible NULL or 0 crossed with skinstatus 0 or 1, each
                // repeating the user and type checks, so this filter lists the same skinstatus
                // values that rb1's average uses.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(1)))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.isNull())
                                .and(AllFaceInfo_Table.skinstatus.eq(1)))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(0)))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                // The same four groups as rb1's average query, with count(totalScore) selected as
                // well, so each aggregate row carries both the month's count and average and no
                // second query is needed.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,
                        Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
                )
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.isNull())
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(1)))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(1))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                userModel_allfaceinfo2 = new ArrayList<>();
                // The boundary walk matches rb1's; only the summary text differs, built from the
                // count and average of a single aggregate row.
                if (userModel_allfaceinfo != null&&userModel_allfaceinfo.size()!=0) {
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();
                        if (userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()>1) {
                            if(i>0){//不是第一条记录
                                //判断是否是月底
                                if (!userModel_allfaceinfo.get(i).getMonth().equals(  //and 即当前的月份字符串不等于下一个
                                        userModel_allfaceinfo.get(i - 1).getMonth()//(i - 1)对应的是下一个
                                )) {
                                    Log.d("ktag", userModel_allfaceinfo.get(i).getMonth() + "!=" +
                                            userModel_allfaceinfo.get(i - 1).getMonth());
                                    //结合month avr表，实时设置月平均总分。
                                    if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                        for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                            if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                                Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                                // The count in this text covers only the skinstatus
                                                // 0 and 1 rows of the month, the same rows this
                                                // filter lists; for example, 4 such rows averaging
                                                // 75 give a text with 4 and 75.
                                                userModel_allfaceinfo.get(i).setMonth_avr_marks("洗脸后" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                                userModel_allfaceinfo.get(i).setMonthend("1");
                                                userModel_allfaceinfo.get(i).save();
                                            }
                                        }
                                    }
                                }
                            }else{//是第一条记录
                                //结合month avr表，实时设置月平均总分。
                                Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                        if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                            Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("洗脸后" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();
                                        }
                                    }
                                }
                            }
                        }else if(userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()==1){
                            //结合month avr表，实时设置月平均总分。
                            Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                    if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                        Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("洗脸后" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }
                            }
                        }
                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));
                    }
                }
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);
                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            // rb3, rb4 and rb5 share one shape with a single skinstatus value (2, 3 and 4): rows
            // with that value and visible NULL or 0, month aggregates built from the same
            // condition, and the same boundary walk; only the label in the summary text changes.
            case R.id.rb3:
                Log.d("ktag", "rb3");
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(2))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))//这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(2)))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                // Binding AND before OR gives (visible NULL AND skinstatus 2) OR (visible 0 AND
                // skinstatus 2), both for this user and type; the trailing skinstatus check
                // attaches to the second group because of that precedence.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,
                        Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
                )
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(2))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(2))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                userModel_allfaceinfo2 = new ArrayList<>();
                if (userModel_allfaceinfo != null&&userModel_allfaceinfo.size()!=0) {
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();
                        if (userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()>1) {
                            if(i>0){//不是第一条记录
                                //判断是否是月底
                                if (!userModel_allfaceinfo.get(i).getMonth().equals(  //and 即当前的月份字符串不等于下一个
                                        userModel_allfaceinfo.get(i - 1).getMonth()//(i - 1)对应的是下一个
                                )) {
                                    Log.d("ktag", userModel_allfaceinfo.get(i).getMonth() + "!=" +
                                            userModel_allfaceinfo.get(i - 1).getMonth());
                                    //结合month avr表，实时设置月平均总分。
                                    if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                        for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                            if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                                Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                                // rb3's summary text uses the count and average of
                                                // the month's skinstatus 2 rows.
                                                userModel_allfaceinfo.get(i).setMonth_avr_marks("皮肤管理" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                                userModel_allfaceinfo.get(i).setMonthend("1");
                                                userModel_allfaceinfo.get(i).save();
                                            }
                                        }
                                    }
                                }
                            }else{//是第一条记录
                                //结合month avr表，实时设置月平均总分。
                                Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                        if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                            Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("皮肤管理" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();
                                        }
                                    }
                                }
                            }
                        }else if(userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()==1){
                            Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                    if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                        Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("皮肤管理" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }
                            }
                        }
                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));
                    }
                }
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);
                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case R.id.rb4:
                Log.d("ktag", "rb4");
                // Same as rb3 with skinstatus 3.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(3))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.skinstatus.eq(3)))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                Log.d("ktag", "userModel_allfaceinfo:"+userModel_allfaceinfo.size());
                // This loop only logs the list size once per row.
                for (AllFaceInfo a : userModel_allfaceinfo) {
                    Log.d("ktag", "userModel_allfaceinfo:"+userModel_allfaceinfo.size());
                }
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,
                        Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
                )
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(3))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(3))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                userModel_allfaceinfo2 = new ArrayList<>();
                if (userModel_allfaceinfo != null&&userModel_allfaceinfo.size()!=0) {
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();
                        if (userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()>1) {
                            if(i>0){//不是第一条记录
                                //判断是否是月底
                                if (!userModel_allfaceinfo.get(i).getMonth().equals(  //and 即当前的月份字符串不等于下一个
                                        userModel_allfaceinfo.get(i - 1).getMonth()//(i - 1)对应的是下一个
                                )) {
                                    Log.d("ktag", userModel_allfaceinfo.get(i).getMonth() + "!=" +
                                            userModel_allfaceinfo.get(i - 1).getMonth());
                                    //结合month avr表，实时设置月平均总分。
                                    if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                        for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                            if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                                Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                                // rb4's summary text is built from the month's
                                                // skinstatus 3 aggregates.
                                                userModel_allfaceinfo.get(i).setMonth_avr_marks("医美恢复" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                                userModel_allfaceinfo.get(i).setMonthend("1");
                                                userModel_allfaceinfo.get(i).save();
                                            }
                                        }
                                    }
                                }
                            }else{//是第一条记录
                                //结合month avr表，实时设置月平均总分。
                                Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                        Log.d("ktag", "月平均：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth());
                                        if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                            Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("医美恢复" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();
                                        }
                                    }
                                }
                            }
                        }else if(userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()==1){
                            Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                    if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                        Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("医美恢复" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }
                            }
                        }
                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));
                    }
                }
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);
                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case R.id.rb5:
                Log.d("ktag", "rb5");
                // Same as rb3 with skinstatus 4.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(4))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(4)))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                Log.d("ktag", "userModel_allfaceinfo.size:"+userModel_allfaceinfo.size());
                userModel_allfaceinfo2 = new ArrayList<>();
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,
                        Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),
                        Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")
                )
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(4))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0))            //这条指查出0的
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(4))
                        .groupBy(AllFaceInfo_Table.month)
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .queryList();
                userModel_allfaceinfo2 = new ArrayList<>();
                if (userModel_allfaceinfo != null&&userModel_allfaceinfo.size()!=0) {
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();
                        if (userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()>1) {
                            if(i>0){//不是第一条记录
                                //判断是否是月底
                                if (!userModel_allfaceinfo.get(i).getMonth().equals(  //and 即当前的月份字符串不等于下一个
                                        userModel_allfaceinfo.get(i - 1).getMonth()//(i - 1)对应的是下一个
                                )) {
                                    Log.d("ktag", userModel_allfaceinfo.get(i).getMonth() + "!=" +
                                            userModel_allfaceinfo.get(i - 1).getMonth());
                                    //结合month avr表，实时设置月平均总分。
                                    if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                        for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                            if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                                Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                                // rb5's summary text uses the month's skinstatus 4
                                                // aggregates.
                                                userModel_allfaceinfo.get(i).setMonth_avr_marks("其它" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                                userModel_allfaceinfo.get(i).setMonthend("1");
                                                userModel_allfaceinfo.get(i).save();
                                            }
                                        }
                                    }
                                }
                            }else{//是第一条记录
                                //结合month avr表，实时设置月平均总分。
                                Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                        if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                            Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("其它" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();
                                        }
                                    }
                                }
                            }
                        }else if(userModel_allfaceinfo!= null&&userModel_allfaceinfo.size()==1){
                            Log.d("ktag", "设置为月首:" + userModel_allfaceinfo.get(i).getMonth() + userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                for (AllFaceInfo a : userModel_allfaceinfo_month_avg_suyan) {
                                    if (a.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {//两边月份相同
                                        Log.d("ktag", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + a.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "洗脸后平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("其它" + a.getUsertimes_month() + "次平均分:" + a.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }
                            }
                        }

                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));
                    }
                }
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);
                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Blocking POST of report_id as a form field to setFaceInfoInVisibleServlet on
     * AddressUtil.hostAddress_original_version. execute() runs the call on the calling thread,
     * which is why getDateFromServlet calls this from a worker thread. It returns the response
     * body as text, or an empty string when anything throws; the caller's JSONObject parse then
     * rejects that empty string.
     */
    String doPost(String report_id) {
        String json = "";
        try {
            OkHttpClient mOkHttpClient;
            // A new client is built for every call and limited to HTTP/1.1.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1));
            mOkHttpClient = builder.build();
            String hostAddress= AddressUtil.hostAddress_original_version + "/Afacer/setFaceInfoInVisibleServlet";
            MediaType JSON = MediaType.parse("application/json,text/plain");
            FormBody requestBody = new FormBody.Builder()
                    .add("report_id", report_id)
                    .build();


            Request request = new Request.Builder()
                    .url(hostAddress)
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            final Charset UTF8 = Charset.forName("UTF-8");
            Response response = mOkHttpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            // Asking the source for Long.MAX_VALUE bytes reads until the end of the stream and
            // buffers the whole body. An IOException here is only printed, and whatever was
            // buffered is still decoded below.
            BufferedSource source = response.body().source();
            try {
                source.request(Long.MAX_VALUE); // Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            // The charset comes from the response Content-Type when it names one. It falls back to
            // UTF-8 when the header is absent and stays UTF-8 when the named charset is
            // unsupported.
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the source's own buffer unconsumed. The request body,
            // the response text and the URL are then handed to
            // GetFormParamUtils.getFormBodyParams.
            json = buffer.clone().readString(charset);
            GetFormParamUtils.getFormBodyParams(requestBody, json, request.url().toString());
        } catch (Exception e) {
            // Any failure, including a network error thrown by execute(), is logged through MyLog
            // and becomes the empty-string result.
            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
            return "";
        }
        return json;
    }
    /**
     * A delete path that runs doPost on a new thread, reads state and code from the reply, and
     * posts the outcome to the main looper, where the toast, the database update and the adapter
     * change run. A reply counts as success when state is success, or otherwise when code is 0. A
     * missing key, an empty reply or any other exception ends in the failure toast.
     */
    void getDateFromServlet(String report_id, int position) {
        // 开启一个新线程来访问网络
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = doPost(report_id);
                    MyLog.d("ktag", "json:" +json);
                    JSONObject datajson = new JSONObject(json);
                    // JSONObject.get throws when state or code is missing, which sends control to
                    // the catch at the end.
                    String state = datajson.get("state").toString();
                    final String msg = datajson.get("code").toString();
                    if (state != null && state.equals("success")) {
                        // 告诉主线程执行任务
                        new Handler(Looper.getMainLooper())
                                .post(new Runnable() {

                                    @Override
                                    public void run() {
                                        Log.d("ktag", "删除成功");
                                        ToastUtil.show(getContext(), "删除成功");
                                        // Setting visible to -1 keeps the row in the database but
                                        // outside every doswitch query, so it stays gone after the
                                        // next reload.
                                        SQLite.update(AllFaceInfo.class)
                                                .set(AllFaceInfo_Table.visible.eq(-1))
                                                .where(AllFaceInfo_Table.report_id.eq(report_id))
                                                .execute();
                                        // Removal here is by index into userModel_allfaceinfo2, so
                                        // position must still index that list when this runs; the
                                        // adapter is then told to redraw.
                                        userModel_allfaceinfo2.remove(position);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    } else {
                        Log.d("ktag", "删除失败");
                        // 告诉主线程执行任务
                        new Handler(Looper.getMainLooper())
                                .post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A code of 0 is handled like a success even though state
                                        // was not success: same toast, same local hide, same
                                        // removal.
                                        if (msg.equals("0")) {
                                            Log.d("ktag", "删除成功");
                                            ToastUtil.show(getContext(), "删除成功");
                                            SQLite.update(AllFaceInfo.class)
                                                    .set(AllFaceInfo_Table.visible.eq(-1))
                                                    .where(AllFaceInfo_Table.report_id.eq(report_id))
                                                    .execute();
                                            userModel_allfaceinfo2.remove(position);
                                            adapter.notifyDataSetChanged();
                                        }else{
                                            ToastUtil.show(getContext(), "删除失败,服务器开小差中，请稍后重新尝试");
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    Log.d("ktag", "删除失败 e：" + e.toString());
                    // 告诉主线程执行任务
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(getContext(), "删除失败，服务器开小差中，请稍后重新尝试。");
                        }
                    });
                }
            }
        }).start();
    }
    /**
     * The delete path used by the long press. It sends reportId as JSON to the deleteDetection
     * endpoint on AddressUtil.getHostAddress() through OkHttpUtils.postAsyncJson and handles the
     * reply in the ResponseCallBack; rows are located by report_id, not by position.
     */
    void deleteDateFromServlet(final String report_id, final int position)   {

        Map map=new HashMap();
        map.put("reportId",report_id);

        // A HashMap wrapped in JSONObject serializes to a one-key object; for example, a report_id
        // of r1 becomes {"reportId":"r1"}.
        String json=(new JSONObject(map)).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/deleteDetection",json,  new ResponseCallBack(){

            @Override
            public void success(String str) throws JSONException {
                Log.d("响应数据",str);
                try {
                    JSONObject jsonObject =new JSONObject(str);
                    // A missing flag key throws inside the try and is only logged, so the user
                    // sees no toast then. Any flag value other than the string true shows the
                    // failure toast and leaves the list unchanged.
                    String flag= jsonObject.get("flag").toString();

                    if(flag.equals("true")){
                        // Same local hide as the other delete path: only the visible column
                        // changes, so the record stays stored but no doswitch query lists it any
                        // more.
                        SQLite.update(AllFaceInfo.class)
                                .set(AllFaceInfo_Table.visible.eq(-1))
                                .where(AllFaceInfo_Table.report_id.eq(report_id))
                                .execute();
                        // The rows with this report_id are removed from userModel_allfaceinfo2 and
                        // from the adapter's data (the same list outside rb1) before the refresh;
                        // the long-press position may be stale once the list was reloaded.
                        userModel_allfaceinfo2.removeIf(info -> report_id.equals(info.getReport_id()));
                        adapter.getData().removeIf(info -> report_id.equals(info.getReport_id()));
                        adapter.notifyDataSetChanged();
                    }else{
                        AfacerToastUtil.showTextToas(getActivity(), "删除数据失败");
                    }

                } catch (Exception e) {
                    Log.d("响应数据err222", e.toString());
                    e.printStackTrace();
                }

            }

            // A failed request is only logged: the list and the database stay as they were and no
            // message is shown.
            @Override
            public void error(String str) {
                Log.d("响应数据err233", str);
                Log.d("ktag", "获取评论失败2");
            }
        });
    }

    /**
     * Reloads on every resume with the currently checked button, so the month summaries are
     * recomputed and rows hidden while away drop out. On the first resume this loads the list
     * again after the rb1 check in onCreateView has already loaded it.
     */
    @Override
    public void onResume() {
        super.onResume();
        doswitch(radioGroup.getCheckedRadioButtonId(),view);
    }

    /**
     * Only logs and does not forward to the superclass; loading is left to onResume and the radio
     * listener.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("ktag", "setUserVisibleHint");
    }
    /**
     * First visible list position, 0 until the user scrolls; written by the scroll listener and
     * read only by the rb1 case.
     */
    private int scrolledPosition;
    private int scrolledY;
    private int scrolledX;
}
