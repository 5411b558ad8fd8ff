/*
 * Shows the face-check records of the user id that UserInfo gives, for one type, as a list. A
 * radio group filters the list by skinstatus, and the user can open or delete a record.
 * onCreateView wires the list and the radio group; each change of the checked button, and each
 * onResume, calls doswitch. doswitch queries the local DBFlow table, flags the first row of each
 * month run with monthend "1" and a month summary label, saves those rows and hands the list to a
 * new HistoryAdapter. A tap opens DoResultActivity with the row; a confirmed long press runs
 * getDateFromServlet, which posts the report_id through doPost on a worker thread and, on success,
 * sets visible to -1 locally and removes the row from the shown list.
 */
package com.vise.bledemo.fragment;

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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.DoResultActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.HistoryAdapter;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.Collections;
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

import org.json.JSONObject;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

/**
 * Keeps three kinds of lists: userModel_allfaceinfo as queried, userModel_allfaceinfo2 as shown by
 * the adapter, and the per-month aggregate rows. Each doswitch call replaces them all, and every
 * change to them runs on the main thread: from listeners, from onResume, or from runnables posted
 * to the main looper.
 */
public class ListviewFragment extends Fragment {

    /**
     * Set in onCreateView, so doswitch, which gives it a new adapter on every call, can only run
     * after that.
     */
    private ListView list;
    /**
     * Replaced on every doswitch call. The tap handler reads rows through getData, and the delete
     * path calls notifyDataSetChanged on whichever adapter is current when the server answers.
     */
    private  HistoryAdapter adapter;

    /**
     * Root of the inflated layout. It is kept so the radio listener and onResume can pass it to
     * doswitch, which looks up tv_zk in it for the rb1 filter.
     */
    View view;
    /**
     * Rows from the list query of the current filter, newest timeStamp first. A list given to the
     * constructor only lasts until the first doswitch call overwrites it.
     */
    private List<AllFaceInfo>userModel_allfaceinfo;
    /**
     * Its checked id selects the case in doswitch. onResume reads it again so the filter on screen
     * is the one reloaded.
     */
    private RadioGroup radioGroup;
    /**
     * Checked in onCreateView to pick the default filter.
     */
    private RadioButton rb1;
    /**
     * Value of AllFaceInfo.type used by every query in doswitch. The constructor keeps it in the
     * arguments too, and onCreate reads it back.
     */
    private int type=0;



    /**
     * When Android recreates a fragment it calls this constructor; onCreate reads type back from
     * the arguments, and the record list is null until doswitch runs.
     */
    public ListviewFragment() {
        // Required empty public constructor
    }

    /**
     * Only type goes into the arguments, because doswitch queries its own rows. After the system
     * recreates the fragment through the empty constructor, onCreate restores type from those
     * arguments while the list starts out null.
     */
    public ListviewFragment(List<AllFaceInfo> userModel_allfaceinfo, int type) {

        this.userModel_allfaceinfo = userModel_allfaceinfo;
        this.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the empty constructor was used without setArguments; type then
        // keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }


    // Loads the records for the selected filter and marks the first record of each month with that month's average
    private void doswitch(int checkedId,View view) {

        // checkedId is -1 when RadioGroup reports that nothing is checked; no case matches and the
        // current adapter stays. Every case follows the same steps: a list query, one or two
        // per-month aggregate queries, a pass that flags month starts and saves the rows, then a
        // new adapter.
        switch (checkedId){
            case R.id.rb1:
                Log.d("kent","rb1");

                // Lists every row of this user and type whose visible is null or 0, newest first,
                // with no row cap. Because SQL binds AND tighter than OR, the condition reads as
                // (user and type and visible null) or (type and visible 0 and user). Rows a delete
                // has set to visible -1 fall outside both groups.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .orderBy(AllFaceInfo_Table.timeStamp, false).queryList();


                // Per-month average totalScore over the same user, type and visible rule, limited
                // to skinstatus 0 or 1. Each of the four OR branches repeats type and user, so no
                // branch admits other users' rows. The alias totalScore lets the average load into
                // that field of the result rows, which carry only month and the average.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.skinstatus.eq(1)))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(1))
                        .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).queryList();


                // Per-month count and average over every skinstatus, with the count aliased as
                // usertimes_month. Only the count is used below. The average for rb1's label comes
                // from the skinstatus 0 or 1 query above.
                Where<AllFaceInfo> usertimes =SQLite.select(AllFaceInfo_Table.month, Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())));
                                 // groupBy and orderBy are called on the Where that was built
                                 // first, and the same Where is then queried. Grouping by month
                                 // gives one aggregate row per month value.
                                 usertimes.groupBy( AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false);
                                 userModel_allfaceinfo_month_count=usertimes.queryList();




    // A fresh list is built on every call. The adapter shows this list, so it must hold the rows
    // in the order they are shown; a delete removes its rows by report_id.
    userModel_allfaceinfo2 = new ArrayList<>();
                // On an empty result the pass is skipped and userModel_allfaceinfo2 stays empty,
                // so the new adapter shows no rows.
                if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()!=0){

                    // Walks the rows newest first. A row starts a month when it has no predecessor
                    // or its month differs from the row before it. Example with months M2, M2, M1:
                    // index 0 is flagged with M2's summary, index 1 matches its predecessor and
                    // stays "0", and index 2 differs and is flagged with M1's summary.
                    for (int i = 0; i<userModel_allfaceinfo.size(); i++){
                        // The flag is cleared and written back before the decision. A row that
                        // stopped being the first of its month, for example after a newer row of
                        // that month was added, then loses its old flag in the database as well.
                        // Its old label text is not cleared.
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();


                        // The size>1 branch compares each row after the first with its
                        // predecessor. Its else branch, reached for index 0, flags the newest row
                        // without a comparison.
                        if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()>1){
                            if (i>0){
                            // Months are compared as text with equals, so two rows belong to one
                            // month only when their month strings are identical.
                            if (!userModel_allfaceinfo.get(i).getMonth().equals(userModel_allfaceinfo.get(i-1).getMonth())){
                                Log.d("kent",userModel_allfaceinfo.get(i).getMonth()+"!="+userModel_allfaceinfo.get(i-1).getMonth());
                                // A month start gets a label and monthend "1" only when the
                                // aggregate query returned a row for its month. For rb1, a month
                                // whose rows all have a skinstatus other than 0 or 1 has no
                                // average row, so its first row keeps monthend "0".
                                if (userModel_allfaceinfo_month_avg_suyan.size()!=0){

                                    for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                        if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())  ){

                                            Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                            // First label form: only the month's average. It is
                                            // replaced just below when the count query also has
                                            // this month.
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            // When the count query has the same month, the label
                                            // is rebuilt with the count in front. The count covers
                                            // every status of the month, while the average covers
                                            // only 0 and 1. Example: rows scoring 80 and 90 at
                                            // skinstatus 0 plus one row scoring 50 at skinstatus 2
                                            // give a count of 3 and an average of 85.
                                            for (AllFaceInfo usertimes_month:userModel_allfaceinfo_month_count){
                                                if (usertimes_month.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                                    userModel_allfaceinfo.get(i).setMonth_avr_marks("共检测"+usertimes_month.getUsertimes_month()+"次，纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                                }

                                            }


                                            // Writes monthend "1" and the label back to the
                                            // database row as well as keeping them on the object
                                            // that the adapter will show.
                                            userModel_allfaceinfo.get(i).save();


                                        }


                                    }
                                }


                            }}else {
                                Log.d("kent","设置为月首2:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());

                                // Same month lookup and label building as for a month change,
                                // applied to the newest row.
                                if (userModel_allfaceinfo_month_avg_suyan.size()!=0){

                                    for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                        Log.d("kent","月平均："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth());
                                        if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth()) ){
                                            Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均bbbb："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            for (AllFaceInfo usertimes_month:userModel_allfaceinfo_month_count){
                                                if (usertimes_month.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                                    userModel_allfaceinfo.get(i).setMonth_avr_marks("共检测"+usertimes_month.getUsertimes_month()+"次，纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                                }

                                            }

                                            userModel_allfaceinfo.get(i).save();

                                        }

                                    }
                                }


                            }

                        }else if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()==1) {

                            // A single row is always the first row of its month, so it goes
                            // through the same labelling without any comparison.
                            Log.d("kent","设置为月首3:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size()!=0){
                                for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                    Log.d("kent","月平均--："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth());
                                    if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth()))  {

                                        Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        for (AllFaceInfo usertimes_month:userModel_allfaceinfo_month_count){
                                            if (usertimes_month.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                                userModel_allfaceinfo.get(i).setMonth_avr_marks("共检测"+usertimes_month.getUsertimes_month()+"次，纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                            }

                                        }



                                        userModel_allfaceinfo.get(i).save();


                                    }

                                }
                            }



                        }





                        // Every row goes into the shown list, flagged or not, in the query's
                        // order. After the pass userModel_allfaceinfo2 holds the same rows as
                        // userModel_allfaceinfo, and adapter positions index both alike.
                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));



                    }
                }




                // Only this filter passes the tv_zk view from the layout into the adapter; the
                // other four use the two-argument constructor.
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2,view.findViewById(R.id.tv_zk));

                // Setting a new adapter redraws the list from its first row, which is why the
                // saved scroll position is applied after it.
                list.setAdapter(adapter);

                adapter.notifyDataSetChanged();

                Log.d("kent","radiobutton scrolledPosition:"+scrolledPosition);
                // scrolledPosition is the first visible row recorded by the scroll listener at its
                // last scroll-state change, under whichever filter was shown then. Only this
                // filter restores it; the others open at the top.
                list.setSelection(scrolledPosition);
                break;
            case R.id.rb2:
                Log.d("kent","rb2");

                // Rows with skinstatus 0 or 1 and visible null or 0, written as four AND groups
                // joined by OR, one for each pairing of visibility and status. There is no row
                // cap.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(1)))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.isNull())
                                .and(AllFaceInfo_Table.skinstatus.eq(1)))
                                .or(OperatorGroup.clause()
                                        .and(AllFaceInfo_Table.type.eq(type))
                                        .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                        .and(AllFaceInfo_Table.skinstatus.eq(0)))
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .queryList();

                // Same conditions as rb1's average query, plus the per-month count aliased as
                // usertimes_month. One aggregate row therefore supplies both numbers of this
                // filter's label.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.skinstatus.eq(1)))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(1))
                        .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).queryList();
                // Rebuilt on each call so rows from the previously shown filter are dropped.
                userModel_allfaceinfo2 = new ArrayList<>();
                if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()!=0) {
                    // Same month-start pass as rb1. The label puts the count from the matched
                    // aggregate row between the prefix and the average: a month with 4 matching
                    // rows averaging 78 gives a label holding 4 and then 78.
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();

                        // The size check repeats for every index; the list does not change during
                        // the loop, so the same branch, either comparison or single row, is taken
                        // each time.
                        if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()>1){
                        if (i>0) {

                            if (!userModel_allfaceinfo.get(i).getMonth().equals(userModel_allfaceinfo.get(i - 1).getMonth())) {
                                Log.d("kent", userModel_allfaceinfo.get(i).getMonth() + "!=" + userModel_allfaceinfo.get(i - 1).getMonth());
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo monthinfo : userModel_allfaceinfo_month_avg_suyan) {
                                        if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {

                                            Log.d("kent", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + monthinfo.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "纯素颜平均分:" + monthinfo.getTotalScore() + "分");

                                            // Prefix, count and average all come from one
                                            // aggregate row, so there is no second loop over a
                                            // count list as with rb1.
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("纯素颜" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();


                                        }


                                    }
                                }


                            }
                        }else {
                                Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());
                                if (userModel_allfaceinfo_month_avg_suyan.size()!=0){
                                    for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                        if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                            Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("纯素颜" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();
                                        }
                                    }

                                }
                            }
                        }else  if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()==1){

                            Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size()!=0){
                                for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                    if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                        Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("纯素颜" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }

                            }

                        }



                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));


                    }
                }
                // Two-argument adapter: no tv_zk view is passed, and the scroll position is not
                // restored.
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);

                list.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                break;
            case R.id.rb3:
                Log.d("kent","rb3");

                // Only skinstatus 2 rows with visible null or 0, newest first, capped at 500 rows.
                // The aggregate below has no cap, so for a month cut off by the cap the label
                // still reports that month's full count and average.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(2))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                                .and(AllFaceInfo_Table.skinstatus.eq(2)))
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .limit(500)
                        .queryList();
                // Per-month count and average for skinstatus 2. In the second branch the group
                // closes before the status check, which is then ANDed to that group, so both
                // branches require skinstatus 2.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(2))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(2))
                        .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).queryList();

                userModel_allfaceinfo2 = new ArrayList<>();
                if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()!=0){
                // Same month-start pass as the other filters; only the label prefix differs.
                for (int i = 0; i<userModel_allfaceinfo.size(); i++){
                    userModel_allfaceinfo.get(i).setMonthend("0");
                    userModel_allfaceinfo.get(i).save();

                    if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()>1){
                    if (i>0) {

                        if (!userModel_allfaceinfo.get(i).getMonth().equals(userModel_allfaceinfo.get(i - 1).getMonth())) {
                            Log.d("kent", userModel_allfaceinfo.get(i).getMonth() + "!=" + userModel_allfaceinfo.get(i - 1).getMonth());
                            if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                for (AllFaceInfo monthinfo : userModel_allfaceinfo_month_avg_suyan) {
                                    if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {

                                        Log.d("kent", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + monthinfo.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "纯素颜平均分:" + monthinfo.getTotalScore() + "分");

                                        // Label with this filter's prefix, then the month's count
                                        // and average taken from the matched aggregate row.
                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("刚护肤" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();

                                    }


                                }
                            }
                        }
                    }else {  Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());
                        if (userModel_allfaceinfo_month_avg_suyan.size()!=0){
                            for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                    Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                    userModel_allfaceinfo.get(i).setMonth_avr_marks("刚护肤" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                    userModel_allfaceinfo.get(i).setMonthend("1");
                                    userModel_allfaceinfo.get(i).save();
                                }
                            }

                        }
                    }}else if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()==1){

                        Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());
                        if (userModel_allfaceinfo_month_avg_suyan.size()!=0){
                            for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                    Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                    userModel_allfaceinfo.get(i).setMonth_avr_marks("刚护肤" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                    userModel_allfaceinfo.get(i).setMonthend("1");
                                    userModel_allfaceinfo.get(i).save();
                                }
                            }

                        }



                    }


                    // Adds every row, keeping the query order, so adapter positions match
                    // userModel_allfaceinfo.
                    userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));


                }
                }
                // Two-argument adapter, with no scroll restore.
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);

                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case R.id.rb4:
                Log.d("kent","rb4");
                // Only skinstatus 3 rows with visible null or 0, newest first, capped at 500 rows;
                // the monthly aggregate is not capped.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(3))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.eq(3)))
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .limit(500)
                        .queryList();
                Log.d("kent","userModel_allfaceinfo:"+userModel_allfaceinfo.size());

                for (AllFaceInfo userAllFaceInfo : userModel_allfaceinfo) {
                    Log.d("kent","userModel_allfaceinfo:"+userModel_allfaceinfo.size());

                }
                // Per-month count and average for skinstatus 3, with both OR branches ending in
                // the status check.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())) .and(AllFaceInfo_Table.skinstatus.eq(3))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(3))
                        .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).queryList();

                userModel_allfaceinfo2 = new ArrayList<>();
                if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()!=0) {
                    // Same month-start pass; for a month cut by the row cap, the label still
                    // counts all of that month's rows in the table.
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();

                        if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()>1){
                        if (i > 0) {

                            if (!userModel_allfaceinfo.get(i).getMonth().equals(userModel_allfaceinfo.get(i - 1).getMonth())) {
                                Log.d("kent", userModel_allfaceinfo.get(i).getMonth() + "!=" + userModel_allfaceinfo.get(i - 1).getMonth());
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo monthinfo : userModel_allfaceinfo_month_avg_suyan) {
                                        if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {

                                            Log.d("kent", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + monthinfo.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "纯素颜平均分:" + monthinfo.getTotalScore() + "分");

                                            // Label with this filter's prefix, then the month's
                                            // count and average.
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("化妆后" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();


                                        }


                                    }
                                }

                            }
                        }else {
                            Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size()!=0){
                                for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                    Log.d("kent","月平均："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth());
                                    if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                        Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("化妆后"+monthinfo.getUsertimes_month()+"次平均分:"+monthinfo.getTotalScore()+"分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }

                            }


                        }}else if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()==1){

                            Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());
                            if (userModel_allfaceinfo_month_avg_suyan.size()!=0){
                                for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){
                                    if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){
                                        Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("化妆后"+monthinfo.getUsertimes_month()+"次平均分:"+monthinfo.getTotalScore()+"分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }

                            }


                        }


                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));


                    }
                }
                // Two-argument adapter, as for rb2 and rb3.
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);

                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case R.id.rb5:
                Log.d("kent","rb5");

                // Only skinstatus 4 rows with visible null or 0, newest first, capped at 500 rows.
                userModel_allfaceinfo = SQLite.select()
                        .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.type.eq(type))
                        .and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.skinstatus.eq(4))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())).and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.skinstatus.eq(4)))
                        .orderBy(AllFaceInfo_Table.timeStamp, false)
                        .limit(500)
                        .queryList();

                Log.d("kent","userModel_allfaceinfo.size:"+userModel_allfaceinfo.size());

                userModel_allfaceinfo2 = new ArrayList<>();
                // Per-month count and average for skinstatus 4, matched to rows by month text in
                // the pass below.
                userModel_allfaceinfo_month_avg_suyan = SQLite.select(AllFaceInfo_Table.month,Method.count(AllFaceInfo_Table.totalScore).as("usertimes_month"),Method.avg(AllFaceInfo_Table.totalScore).as("totalScore")).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.type.eq(type)).and(AllFaceInfo_Table.visible.isNull())
                        .and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id()))
                        .and(AllFaceInfo_Table.skinstatus.eq(4))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(type))
                                .and(AllFaceInfo_Table.visible.is(0)).and(AllFaceInfo_Table.User_id.eq(new UserInfo(getContext()).getUser_id())))
                        .and(AllFaceInfo_Table.skinstatus.eq(4))
                        .groupBy(AllFaceInfo_Table.month).orderBy(AllFaceInfo_Table.timeStamp, false).queryList();
                userModel_allfaceinfo2 = new ArrayList<>();
                if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()!=0) {
                    // Same month-start pass as the other filters, with this filter's label prefix.
                    for (int i = 0; i < userModel_allfaceinfo.size(); i++) {
                        userModel_allfaceinfo.get(i).setMonthend("0");
                        userModel_allfaceinfo.get(i).save();
                        if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()>1 ){

                        if (i > 0 ){

                            if (!userModel_allfaceinfo.get(i).getMonth().equals(userModel_allfaceinfo.get(i - 1).getMonth())) {
                                Log.d("kent", userModel_allfaceinfo.get(i).getMonth() + "!=" + userModel_allfaceinfo.get(i - 1).getMonth());
                                if (userModel_allfaceinfo_month_avg_suyan.size() != 0) {
                                    for (AllFaceInfo monthinfo : userModel_allfaceinfo_month_avg_suyan) {
                                        if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())) {

                                            Log.d("kent", userModel_allfaceinfo.get(i).getDate() + "i:" + i + "   type" + type + "月平均aaaaa：" + monthinfo.getMonth() + "," + userModel_allfaceinfo.get(i).getMonth() + "纯素颜平均分:" + monthinfo.getTotalScore() + "分");

                                            // Label with this filter's prefix, then the count and
                                            // average from the matched aggregate row.
                                            userModel_allfaceinfo.get(i).setMonth_avr_marks("特殊时期" + monthinfo.getUsertimes_month() + "次平均分:" + monthinfo.getTotalScore() + "分");
                                            userModel_allfaceinfo.get(i).setMonthend("1");
                                            userModel_allfaceinfo.get(i).save();


                                        }


                                    }
                                }


                            }
                        }else {
                            Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());

                            if (userModel_allfaceinfo_month_avg_suyan.size()!=0){

                                for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){

                                    if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){

                                        Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("特殊时期"+monthinfo.getUsertimes_month()+"次平均分:"+monthinfo.getTotalScore()+"分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }

                            }
                        }
                    }else  if (userModel_allfaceinfo!=null &&userModel_allfaceinfo.size()==1){

                            Log.d("kent","设置为月首:"+userModel_allfaceinfo.get(i).getMonth()+userModel_allfaceinfo.get(i).getDate());

                            if (userModel_allfaceinfo_month_avg_suyan.size()!=0){

                                for (AllFaceInfo monthinfo:userModel_allfaceinfo_month_avg_suyan){

                                    if (monthinfo.getMonth().equals(userModel_allfaceinfo.get(i).getMonth())){

                                        Log.d("kent",userModel_allfaceinfo.get(i).getDate() + "i:" + i +"   type"+type+ "月平均aaaaa："+monthinfo.getMonth()+","+userModel_allfaceinfo.get(i).getMonth()+"纯素颜平均分:"+monthinfo.getTotalScore()+"分");

                                        userModel_allfaceinfo.get(i).setMonth_avr_marks("特殊时期"+monthinfo.getUsertimes_month()+"次平均分:"+monthinfo.getTotalScore()+"分");
                                        userModel_allfaceinfo.get(i).setMonthend("1");
                                        userModel_allfaceinfo.get(i).save();
                                    }
                                }

                            }
                        }



                        // Adds every row in query order, so a position in the list indexes both
                        // lists the same way.
                        userModel_allfaceinfo2.add(userModel_allfaceinfo.get(i));


                    }
                }

                // Two-argument adapter, with no scroll restore.
                adapter = new HistoryAdapter(getContext(), userModel_allfaceinfo2);

                list.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                break;


        }
    }



    private int scrolledX;

    private int scrolledY;
    List<AllFaceInfo>userModel_allfaceinfo2;
    private List<AllFaceInfo> userModel_allfaceinfo_avg_month_totalscore;
    List<AllFaceInfo>userModel_allfaceinfo_month_avg_suyan;
    private List<AllFaceInfo> userModel_allfaceinfo_month_count;
    private int scrolledPosition;

    /**
     * Inflates the layout and sets up tap, long-press, scroll and radio listeners, then checks
     * rb1. The radio listener is set first, so checking rb1, when it was not already checked, runs
     * doswitch for the default filter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view=  inflater.inflate(R.layout.fragment_listview, container, false);


        list = view.findViewById(R.id.list);


        // The position indexes the current adapter's data, which is userModel_allfaceinfo2 from
        // the last doswitch call.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(getContext(), DoResultActivity.class);
                // The cast requires AllFaceInfo to be Serializable; otherwise the tap throws
                // ClassCastException before the activity starts.
                intent.putExtra("DoFaceInfo", (Serializable) adapter.getData().get(position));
                startActivity(intent);




            }



        });
        // Asks for confirmation before deleting. The row is looked up by position only after the
        // user confirms.
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {

                // Any value of so other than 1 leaves the row untouched.
                MAlertDialog mAlertDialog = new MAlertDialog(getContext(), new Callback() {
                    @Override
                    public void callback(int so) {
                        if (so == 1) {//点击了确定按钮

                            // pos is the position in userModel_allfaceinfo2 at the moment of the
                            // long press. The row is later removed by its report_id, since the list
                            // may have been reloaded or shortened before the server responds.
                            getDateFromServlet(userModel_allfaceinfo2.get(pos).getReport_id(),pos);
                        }

                    }
                }, "删除","取消","");
                mAlertDialog.setContent("<br><center><strong>是否删除？</strong></center><br>");
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();

                // Returning true consumes the long press, so the tap listener does not also open
                // the record.
                return true;
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // Runs on every scroll-state change, including when scrolling stops, so the stored
                // index is where the list came to rest. rb1 uses it after its next reload.
                scrolledPosition = list.getFirstVisiblePosition();

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {



            }
        });

        radioGroup=(RadioGroup) view.findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // view here is the fragment's root field, because onCheckedChanged has no view
                // parameter. Each change of the checked button reloads from the database on the
                // main thread.
                doswitch(checkedId,view);

            }
        });

        rb1= (RadioButton) view.findViewById(R.id.rb1);
        // Selects the default filter that the first load uses.
        rb1.setChecked(true);




        return  view;
    }
    /**
     * Posts report_id as a form field to the delete endpoint and returns the response body as
     * text. execute blocks the calling thread, so this runs off the main thread, as in
     * getDateFromServlet. Any exception, from the network or from reading the body, yields an
     * empty string, which the caller's JSON parsing then rejects.
     */
    String doPost(String id) {
        String result = "";

        try {
            // A new client is built on every call, limited to HTTP/1.1.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            MediaType JSON = MediaType.parse("application/json,text/plain");
            // The body carries a single field, report_id, form-encoded.
            FormBody requestBody2 = new FormBody.Builder()
                    .add("report_id", id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://server.example/api/setFaceInfoInVisibleServlet")
                    .post(requestBody2)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Charset UTF8 = Charset.forName("UTF-8");
            // execute returns once the response headers arrive. An HTTP error status raises no
            // exception here; its body is read like any other and judged by the caller's JSON
            // checks.
            Response response = okClient.newCall(request).execute();
            ResponseBody responseBody = response.body();


            BufferedSource source = response.body().source();
            try {
                // Asking for Long.MAX_VALUE bytes makes okio load the whole body into its buffer;
                // request returns false at end of stream rather than throwing. An IOException
                // while reading is printed, and whatever was buffered is still used.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            // The charset comes from the Content-Type header when it names one, otherwise UTF-8.
            // An unsupported name also leaves UTF-8.
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading a clone leaves the bytes in the source's buffer in place.
            result = buffer.clone().readString(charset);

            GetFormParamUtils.getFormBodyParams(requestBody2, result, request.url().toString());

        } catch (Exception e) {
            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
            // An empty result marks failure to the caller.
            result = "";
        }


        return result;
    }
    /**
     * Starts a new thread for the network call and posts every toast, database update and list
     * change to the main looper through a Handler. The row is hidden locally when state is
     * "success", or otherwise when code is "0". Any other answer, or any exception, only shows a
     * failure toast.
     */
    void getDateFromServlet(String report_id,int position) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    String json = doPost(report_id);
                    MyLog.d("kent", "json:" + json);
                    // An empty string from a failed doPost makes the JSONObject constructor throw,
                    // and get throws when a key is missing. Because code is read before state is
                    // checked, a reply without code fails even when state is success. Every such
                    // case ends in the catch block.
                    JSONObject jsonObject = new JSONObject(json);
                    String state = jsonObject.get("state").toString();
                    final String code = jsonObject.get("code").toString();
                    if (state != null && state.equals("success")) {

                        // Posted to the main looper because the shown list and its adapter are
                        // changed only on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {

                                Log.d("kent","删除成功");
                                ToastUtil.show(getContext(),"删除成功");
                                // visible -1 keeps the row out of every query in doswitch, since
                                // those select only visible null or 0. Every local row with this
                                // report_id is updated, so the row stays hidden after later
                                // reloads.
                                SQLite.update(AllFaceInfo.class).set(AllFaceInfo_Table.visible.eq(-1)).where(AllFaceInfo_Table.report_id.eq(report_id)).execute();

                                // Removes the rows with this report_id from the list shown now, as
                                // the local update above does; the long-press position may be stale.
                                userModel_allfaceinfo2.removeIf(info -> report_id.equals(info.getReport_id()));
                                // Redraws the current adapter after the row is removed from its
                                // list.
                                adapter.notifyDataSetChanged();


                            }
                        });




                    } else {

                        Log.d("kent","删除失败");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                                @Override
                                public void run() {
                                    // code "0" counts as a successful delete even when state is
                                    // not "success", with the same local update and removal.
                                    if (code.equals("0")){

                                        Log.d("kent","删除成功");
                                        ToastUtil.show(getContext(),"删除成功");
                                        SQLite.update(AllFaceInfo.class).set(AllFaceInfo_Table.visible.eq(-1)).where(AllFaceInfo_Table.report_id.eq(report_id)).execute();

                                        userModel_allfaceinfo2.removeIf(info -> report_id.equals(info.getReport_id()));
                                        adapter.notifyDataSetChanged();

                                    }else{


                                        // On any other code nothing changes locally, and the row
                                        // stays in the database and in the list.
                                        ToastUtil.show(getContext(),"删除失败,服务器开小差中，请稍后重新尝试");
                                    }


                                }
                            });



                    }
                } catch (Exception e) {

                    Log.d("kent","删除失败 e："+e.toString());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public void run() {

                            // Shown on the main thread for network, parsing and missing-key
                            // failures alike.
                            ToastUtil.show(getContext(),"删除失败，服务器开小差中，请稍后重新尝试。");

                        }
                    });
                }
            }
        }).start();
    }










    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the checked filter, so rows changed while the fragment was hidden, for example
        // after returning from DoResultActivity, show up. On first display this follows the load
        // that checking rb1 in onCreateView may already have run.
        doswitch(radioGroup.getCheckedRadioButtonId(),view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs the hint; loading is driven by onResume and the radio group.
        Log.d("kent","setUserVisibleHint");

     }
}
