package com.vise.bledemo.fragment.main;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import cn.prilalix.dalrivan.activity.MainActivity;
import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.othershe.calendarview.utils.LunarUtil;
import com.othershe.calendarview.weiget.WeekView_custom_modify;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.WebViewActivity;
import com.vise.bledemo.activity.report.DetectionRecordCalendarActivity;
import com.vise.bledemo.bean.CopyWritingBean;
import com.vise.bledemo.bean.MonthReportBean;
import com.vise.bledemo.bean.ToDayBean;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.ReportRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.UserInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;

public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {


    private List<Button> btn_list;
    private TextView tv_clock;
    private LinearLayout lin_clock;
    private WeekView_custom_modify weekView_custom2;
    private List<AllFaceInfo> listAllFaceInfo_clockdate;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private ImageView im_question;

    Button btn_1, btn_2, btn_3, btn_4, btn_5, btn_6, btn_7;

    private LinearLayout lin_btn;
    private String content = "";
    private ProgressDialog mProgressDialog;
    int[] i = {0};

    /**
     * Chooses a score-change line from the L copy set. It runs only when skinCount is above 2;
     * otherwise the empty string is returned. Each bucket list must be non-empty, because
     * getRandom throws on a size of 0.
     */
    private String getScoreChange(CopyWritingBean copyWritingBean) {
        String str = "";
        if (skinCount > 2) {

            long date = System.currentTimeMillis();
            long sum = date / 1000;//秒

            // The 8-hour shift moves the day boundary to UTC+8 midnight. m is the number of
            // seconds since that local midnight.
            long today = sum + (8 * 60 * 60);//秒
            long m = today % (24 * 60 * 60);
            // Subtracting m gives today's local midnight in epoch seconds. For example, at 10:30
            // UTC+8, m is 37,800 and hourday is exactly 00:00 UTC+8 of the same day.
            long hourday = sum - m;
            long time_yes = (hourday * 1000);//转毫秒

            // Both queries keep only the first row of the timeStamp ordering and select only
            // totalScore. Only type 0 records of the current user count.
            AllFaceInfo first = SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0))
                    .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();


            // This query differs from the one above only in requiring a timestamp before today's
            // local midnight.
            AllFaceInfo yes = SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                            and(AllFaceInfo_Table.timeStamp.lessThan(time_yes))
                    .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();


            // If either record is missing, the difference stays 0 and an "unchanged" line is
            // chosen.
            int d_value = 0;

            if (yes != null && first != null) {
                d_value = first.getTotalScore() - yes.getTotalScore();
            }

            // The buckets are 0..3 unchanged, 4..7 good and 8 or more much_better.
            if (d_value >= 0) {
                switch (d_value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        str = copyWritingBean.getL().getUnchanged().get(getRandom(copyWritingBean.getL().getUnchanged().size()));
                        break;

                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        str = copyWritingBean.getL().getGood().get(getRandom(copyWritingBean.getL().getGood().size()));
                        break;

                    default:
                        str = copyWritingBean.getL().getMuch_better().get(getRandom(copyWritingBean.getL().getMuch_better().size()));
                        break;
                }
            } else if (d_value < 0) {
                switch (d_value) {
                    case -3:
                    case -2:
                    case -1:
                    case 0:
                        str = copyWritingBean.getL().getUnchanged().get(getRandom(copyWritingBean.getL().getUnchanged().size()));
                        break;
                    case -7:
                    case -6:
                    case -5:
                    case -4:
                        str = copyWritingBean.getL().getAll_but().get(getRandom(copyWritingBean.getL().getAll_but().size()));
                        break;
                    default:
                        str = copyWritingBean.getL().getMuch_worse().get(getRandom(copyWritingBean.getL().getMuch_worse().size()));
                        break;
                }
            }
        }
        return str;
    }

    /**
     * Same day boundary, queries and buckets as getScoreChange, but the lines come from the P copy
     * set.
     */
    private String getScoreChangeP(CopyWritingBean copyWritingBean) {
        String str = "";
        if (skinCount > 2) {

            long date = System.currentTimeMillis();
            long sum = date / 1000;//秒

            long today = sum + (8 * 60 * 60);//秒
            long m = today % (24 * 60 * 60);
            long hourday = sum - m;
            long time_yes = (hourday * 1000);//转毫秒

            AllFaceInfo first = SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0))
                    .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();


            AllFaceInfo yes = SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                            and(AllFaceInfo_Table.timeStamp.lessThan(time_yes))
                    .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();


            int d_value = 0;

            if (yes != null && first != null) {
                d_value = first.getTotalScore() - yes.getTotalScore();
            }

            if (d_value >= 0) {
                switch (d_value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        str = copyWritingBean.getP().getUnchanged().get(getRandom(copyWritingBean.getP().getUnchanged().size()));
                        break;

                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        str = copyWritingBean.getP().getGood().get(getRandom(copyWritingBean.getP().getGood().size()));
                        break;

                    default:
                        str = copyWritingBean.getP().getMuch_better().get(getRandom(copyWritingBean.getP().getMuch_better().size()));
                        break;
                }
            } else if (d_value < 0) {
                switch (d_value) {
                    case -3:
                    case -2:
                    case -1:
                    case 0:
                        str = copyWritingBean.getP().getUnchanged().get(getRandom(copyWritingBean.getP().getUnchanged().size()));
                        break;
                    case -7:
                    case -6:
                    case -5:
                    case -4:
                        str = copyWritingBean.getP().getAll_but().get(getRandom(copyWritingBean.getP().getAll_but().size()));
                        break;
                    default:
                        str = copyWritingBean.getP().getMuch_worse().get(getRandom(copyWritingBean.getP().getMuch_worse().size()));
                        break;
                }
            }
        }
        return str;
    }

    /**
     * Maps an hour from 0 to 23 to one of the time-of-day lists. Any other hour matches no case
     * and returns the empty string. The chosen list must be non-empty.
     */
    private String getMonDaySkin(ToDayBean toDayBean, int hour) {
        String toDayStr = "";
        switch (hour) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                toDayStr = (toDayBean.get_$05().get(getRandom(toDayBean.get_$05().size())));
                break;
            case 5:
            case 6:
                toDayStr = (toDayBean.get_$57().get(getRandom(toDayBean.get_$57().size())));
                break;

            case 7:
                toDayStr = (toDayBean.get_$78().get(getRandom(toDayBean.get_$78().size())));
                break;

            case 8:
                toDayStr = (toDayBean.get_$89().get(getRandom(toDayBean.get_$89().size())));
                break;
            case 9:
            case 10:
            case 11:
                toDayStr = (toDayBean.get_$912().get(getRandom(toDayBean.get_$912().size())));
                break;


            case 12:
            case 13:
                toDayStr = (toDayBean.get_$1214().get(getRandom(toDayBean.get_$1214().size())));
                break;


            case 14:
            case 15:
            case 16:
            case 17:
                toDayStr = (toDayBean.get_$1418().get(getRandom(toDayBean.get_$1418().size())));
                break;


            case 18:
            case 19:
                toDayStr = (toDayBean.get_$1820().get(getRandom(toDayBean.get_$1820().size())));
                break;


            case 20:
            case 21:
                toDayStr = (toDayBean.get_$2022().get(getRandom(toDayBean.get_$2022().size())));
                break;


            case 22:
            case 23:
                toDayStr = (toDayBean.get_$2224().get(getRandom(toDayBean.get_$2224().size())));
                break;


        }
        return toDayStr;
    }

    /**
     * Returns an index in [0, s). Random.nextInt throws IllegalArgumentException when s is 0 or
     * negative, so callers must not pass an empty list.
     */
    private int getRandom(int s) {
        Random random = new Random();
        return random.nextInt(s);
    }

    /**
     * Shows a C copy line when the newest monthly report is for last month. Every other outcome,
     * including a failed flag, a parse error or a network error, falls back to the weekly report.
     */
    private void searchMonthlyReport(CopyWritingBean copyWritingBean, int mode) {
        ReportRequestService reportRequestService = new ReportRequestService(getActivity());
        reportRequestService.searchMonthlyReport(1, 1, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try {
                    Gson gson = new Gson();
                    MonthReportBean monthlyReportBean = gson.fromJson(json, MonthReportBean.class);
                    if (monthlyReportBean.isFlag()) {
                        if (monthlyReportBean.getData().size() > 0) {
                            // The "MM" format gives 1..12. The report title must parse as a plain
                            // month number, or the exception is routed to error() and the weekly
                            // fallback runs.
                            int month = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "MM"));
                            int month2 = Integer.parseInt(monthlyReportBean.getData().get(0).getMonthlyReportTitle());

                            // a report for the previous month exists
                            if (month != 1 && month - 1 == month2) {
                                String str = copyWritingBean.getC().get(getRandom(copyWritingBean.getC().size()));
                                setTopContent(str, mode);
                            } else if (month == 1 && month2 == 12) {
                                String str = copyWritingBean.getC().get(getRandom(copyWritingBean.getC().size()));
                                setTopContent(str, mode);
                            } else {
                                doGetWeeklyReport(copyWritingBean, mode);
                            }
                        } else {
                            doGetWeeklyReport(copyWritingBean, mode);
                        }
                    } else {
                        error(monthlyReportBean.getMessage());
                    }
                } catch (Exception ex) {
                    error(ex.toString());
                }
            }

            @Override
            public void error(String error) {
                doGetWeeklyReport(copyWritingBean, mode);
            }
        });
    }

    /**
     * weeks must have no more entries than btn_list, which holds 7 buttons. Its entries are
     * overwritten in place with day labels before being passed to the week view.
     */
    private void initClockDate(String startDate, String endDate, boolean bool, String[] weeks, String day) throws Exception {
        if (System.currentTimeMillis() >= dateToStamp(startDate)) {
            long endDays = dateToStamp(endDate);
            if (System.currentTimeMillis() < endDays) {
            } else if (System.currentTimeMillis() == endDays) {
            } else {
            }
        }
        String today = sdf.format(new Date());
        String date_;
        for (int i = 0; i < weeks.length; i++) {
            // Day i is startDate plus i whole days. The int product 86,400,000 * i fits for the
            // indices btn_list allows.
            date_ = stampToTime((dateToStamp(startDate) + (i * 1000 * 60 * 60 * 24)) + "");
            String lunar = "";
            btn_list.get(i).setText(stampToDay((dateToStamp(startDate) + (i * 1000 * 60 * 60 * 24)) + ""));
            MyLog.d("ktag", "today:" + today + "-----date_:" + date_);
            // Today is labelled "今天". Other days use the third element from solarToLunar, or the
            // second element when the third is empty.
            if (today.equals(date_)) {
                lunar = "今天";
            } else {
                String arr[] = LunarUtil.solarToLunar(Integer.valueOf(stampToYear((dateToStamp(date_)) + "")),
                        Integer.valueOf(stampToMonth((dateToStamp(date_)) + "")),
                        Integer.valueOf(stampToDay((dateToStamp(date_)) + "")));
                if (!arr[2].equals("")) {
                    lunar = arr[2];
                } else {
                    lunar = arr[1];
                }
            }

            weeks[i] = lunar;
        }
        weekView_custom2.init(weeks);

        // This call must come before the summary text, because it fills listAllFaceInfo_clockdate,
        // whose size is the completed-day count.
        getCLockClander(startDate, endDate);
        tv_clock.setText(day + "共" + weeks.length + "天" + "您已完成" + listAllFaceInfo_clockdate.size() + "天");
        // Highlights each day whose stored date string equals that day's formatted date.
        for (AllFaceInfo allFaceInfo : listAllFaceInfo_clockdate) {
            for (int i = 0; i < weeks.length; i++) {
                if (allFaceInfo.getDate().equals(stampToTime((dateToStamp(startDate) + (i * 1000 * 60 * 60 * 24)) + ""))) {
                    btn_list.get(i).setBackgroundDrawable(getResources().getDrawable(R.mipmap.lamp));
                    btn_list.get(i).setTextColor(getActivity().getColor(R.color.white));

                }
            }
        }
    }


    /**
     * Returns one row per distinct date inside the period, with an averaged timestamp, in
     * ascending order. It also stores the result in listAllFaceInfo_clockdate.
     */
    public List<AllFaceInfo> getCLockClander(String startData, String endData) throws Exception {
        String user_id = new UserInfo(getActivity()).getUser_id();
        // AND binds tighter than OR, so the WHERE clause reads as two full alternatives: visible
        // IS NULL, or visible = 0, each with the same user and time range.
        listAllFaceInfo_clockdate = SQLite.select(AllFaceInfo_Table.date, Method.avg(AllFaceInfo_Table.timeStamp).as("timeStamp")).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(user_id)).
                and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.timeStamp.greaterThan(dateToStamp(startData)))
                .and(AllFaceInfo_Table.timeStamp.lessThan(dateToStamp(endData) + 1000 * 60 * 60 * 24))
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(AllFaceInfo_Table.visible.is(0))).
                        and(AllFaceInfo_Table.timeStamp.greaterThan(dateToStamp(startData)))
                .and(AllFaceInfo_Table.timeStamp.lessThan(dateToStamp(endData) + 1000 * 60 * 60 * 24))
                .groupBy(AllFaceInfo_Table.date).orderBy(AllFaceInfo_Table.timeStamp, true).queryList();
        return listAllFaceInfo_clockdate;
    }


    public void initClockView(View view) {

        lin_clock = (LinearLayout) view.findViewById(R.id.lin_clock);
        tv_clock = (TextView) view.findViewById(R.id.tv_clock);
        lin_btn = (LinearLayout) view.findViewById(R.id.lin_btn);
        lin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getActivity(), DetectionRecordCalendarActivity.class);
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e("ktag", "e:" + ex.toString());
                    AfacerToastUtil.showTextToas(getContext(), "服务器在开小差");
                }
            }
        });
        // The day buttons are display-only; clicks are handled by lin_btn, which opens the
        // calendar.
        btn_1 = (Button) view.findViewById(R.id.btn_1);
        btn_1.setClickable(false);
        btn_2 = (Button) view.findViewById(R.id.btn_2);
        btn_2.setClickable(false);
        btn_3 = (Button) view.findViewById(R.id.btn_3);
        btn_3.setClickable(false);
        btn_4 = (Button) view.findViewById(R.id.btn_4);
        btn_4.setClickable(false);
        btn_5 = (Button) view.findViewById(R.id.btn_5);
        btn_5.setClickable(false);
        btn_6 = (Button) view.findViewById(R.id.btn_6);
        btn_6.setClickable(false);
        btn_7 = (Button) view.findViewById(R.id.btn_7);
        btn_7.setClickable(false);
        im_question = (ImageView) view.findViewById(R.id.im_question);
        // The help dialog shows whatever is in content at click time, and its callback does
        // nothing.
        im_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MAlertDialog mAlertDialog = new MAlertDialog(getActivity(), new Callback() {
                    @Override
                    public void callback(int where) {
                    }
                }, "我知道啦", "", "");
                mAlertDialog.setContent(content);
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();
            }
        });
        // The list order fixes the day offset: index 0 is btn_1, the start date, through index 6,
        // btn_7.
        btn_list = new ArrayList<>();
        btn_list.add(btn_1);
        btn_list.add(btn_2);
        btn_list.add(btn_3);
        btn_list.add(btn_4);
        btn_list.add(btn_5);
        btn_list.add(btn_6);
        btn_list.add(btn_7);
        weekView_custom2 = (WeekView_custom_modify) view.findViewById(R.id.weekView_custom2);
    }

    private long skinCount;

    /**
     * A true flag opens the skin report URL in a WebView. Any other flag prompts for the base
     * questionnaire first.
     */
    private void getUserSkinReport_after14_9() {
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
                "/getSkinTypeReport?userId=" + new UserInfo(getContext()).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                // An empty body is ignored silently, with no toast or dialog.
                if (json.equals("")) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.get("flag").toString().equals("true")) {
                    String responseData = jsonObject.get("data").toString();
                    Log.d("First_weibo_Fragment", "refreshAllAnswerBean: " + responseData);
                    // A JSON null in "data" stringifies to "null", so that text is treated as
                    // absent as well.
                    if (responseData == null || responseData.equals("") || responseData.equals("null")) {
                        AfacerToastUtil.showTextToas(getContext(), "服务器开小差中...");
                        return;
                    }
                    JSONObject jsonObject2 = new JSONObject(jsonObject.get("data").toString());
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", "" + jsonObject2.get("skinReport").toString());
                    startActivity(intent);
                    // The report screen is already started here; a failure while dismissing the
                    // dialog is only logged.
                    try {
                        mProgressDialog.dismiss();
                    } catch (Exception ex) {
                        Log.d("First_weibo_Fragment", "success: " + ex.toString());
                    }

                } else {
                    MAlertDialog mAlertDialog = new MAlertDialog(getContext(), new Callback() {
                        @Override
                        public void callback(int where) {
                            // Confirming the dialog loads the questionnaire, which is required
                            // before the report exists.
                            getQuestionNaire();
                        }
                    }, "确定", "", "");
                    mAlertDialog.setContent("<br><center><strong>获取双周报</strong></center><br>你已经完成了14天内测皮肤9天的任务，填好肤质基础题之后就能获得独属于你的皮肤检测报告！");
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.show();
                }
            }

            @Override
            public void error(String msg) {
                Log.d("响应数据err16", msg);
                AfacerToastUtil.showTextToas(getContext(), "服务器在开小差");
            }
        });
    }

    /**
     * Skips the request when this user's preference key already holds "true". Otherwise it fetches
     * questionnaire 1, stores its questions locally and opens the answering screen.
     */
    public void getQuestionNaire() {
        try {
            String answer_one = SharePrefrencesUtil.getString(getContext(), new UserInfo(getContext()).getUser_id() + "answer_question_nare1");
            if (answer_one != null && answer_one.equals("true")) {
                AfacerToastUtil.showTextToas(getContext(), "你已经打完问卷，接下来完成14天内满9天的测服就好了");
            } else {

                Map<String, String> mapText = new HashMap<>();
                mapText.put("userId", "" + new UserInfo(getContext()).getUser_id());
                // This id and the parent_id extra passed below are both "1" and must stay in step.
                mapText.put("questionnaireId", "1");
                JSONObject jsonObject = new JSONObject(mapText);
                String jsonString = jsonObject.toString();
                OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/getQuestionnaireContent", jsonString, new ResponseCallBack() {
                    @Override
                    public void success(String json) throws JSONException {
                        Log.d("响应数据", json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.get("flag").toString().equals("true")) {
                                // Old questions are cleared before the new set is saved, so no
                                // stale ones remain. Only rows with id -1 survive. If parsing
                                // fails after this point, the table stays empty.
                                SQLite.delete(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.id.isNot(-1)).execute();
                                String jsonResult = json;
                                com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(jsonResult);
                                JSONArray jsonArray = obj.getJSONArray("data");
                                Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray.size());
                                // The same body is parsed a second time with fastjson to map
                                // "data" straight into QuestionNaire objects.
                                List<QuestionNaire> listQ = com.alibaba.fastjson.JSONObject.parseArray(jsonArray.toJSONString(), QuestionNaire.class);
                                for (QuestionNaire questionNaire : listQ) {
                                    Skin_test_1_Bean skin_test_1_bean = new Skin_test_1_Bean();
                                    skin_test_1_bean.id = questionNaire.getQuestionId();
                                    skin_test_1_bean.content = questionNaire.getContent();
                                    // Counts and ids are stored as strings on Skin_test_1_Bean.
                                    skin_test_1_bean.option_count = questionNaire.getOptionCount() + "";
                                    skin_test_1_bean.parent_id = questionNaire.getQuestionnaireId() + "";
                                    skin_test_1_bean.option = questionNaire.getOptionContent();
                                    skin_test_1_bean.isMulti = questionNaire.getIsMultiple() + "";
                                    skin_test_1_bean.save();
                                }

                                // The answering screen opens only after every question has been
                                // saved.
                                Intent intent = new Intent(getContext(), MainActivity.class);
                                intent.putExtra("parent_id", "1");
                                startActivity(intent);
                            }
                        } catch (Exception ex) {
                            AfacerToastUtil.showTextToas(getContext(), "获取问卷失败");
                            Log.d("响应数据err222", ex.toString());
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String msg) {
                        Log.d("响应数据err233", msg);
                        AfacerToastUtil.showTextToas(getContext(), "获取问卷失败");
                    }
                });

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AfacerToastUtil.showTextToas(getContext(), "数据异常");
        }
    }


}
