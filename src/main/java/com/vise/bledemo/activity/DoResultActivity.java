/*
 * Shows one skin-detection report, passed in the launching intent as an AllFaceInfo under
 * "DoFaceInfo". The screen has a tab pager of result fragments chosen by the report's type, and a
 * header with avatar, nickname, date, skin-status tags and a monthly detection count. onCreate
 * fixes the call order: initView binds views and reads the report, initViewPager builds the tabs
 * from views and user_type set there, and getusertimesofmonth writes the monthly count into a
 * TextView that initView bound. When launched with "chooseskinstatus" set to "do", it opens a
 * status chooser, and the answer comes back through onActivityResult, which saves it in the local
 * DBFlow database and redraws the tags. A 14-day check-in plan is kept both in the local
 * ClockBeanDatabase table and on a server, reached by two blocking OkHttp form posts that run on
 * worker threads and post their UI work back to the main looper.
 */
package com.vise.bledemo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.GettingStartedApp;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.dialog.ShowGuideConBleActivity;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.bean.ClockBean;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter;
import com.vise.bledemo.view.cardviewpager.ShadowTransformer;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.ClockBeanDatabase;
import com.vise.bledemo.database.ClockBeanDatabase_Table;
import com.vise.bledemo.database.TimeStampUtils;
import com.vise.bledemo.fragment.Checkresult2Fragment;
import com.vise.bledemo.fragment.detection.CheckresultFragment;
import com.vise.bledemo.fragment.Checkresult_scancheekFragment;
import com.vise.bledemo.fragment.Checkresult_scaneyeFragment;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView;
import com.vise.bledemo.view.MyScrollView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

import org.json.JSONObject;

import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;

import cn.prilalix.weibodemo.Adapter_Page;
import cn.prilalix.weibodemo.Fragment_One;
import cn.prilalix.weibodemo.Fragment_Three;
import cn.prilalix.weibodemo.Fragment_Two;

public class DoResultActivity extends AppCompatActivity implements MyScrollView.OnScrollListener {
    private int mOffset = 0;

    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Report being shown. initViewPager replaces it with the intent's extra again, and
     * onActivityResult replaces it with the reloaded database row when one exists.
     */
    private AllFaceInfo faceInfo;
    private WordWrapView wordwrap;

    private AppBarLayout appbar;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsing_toolbar;
    private TabLayout tabLayout;
    private ProgressDialog mProgressDialog;
    private TextView tv_type;
    private TextView tv_type_sub;
    private TextView tv_times_month;


    private String user_type;
    private ImageView main_bg;
    private LinearLayout mTopView;
    private LinearLayout mTopTabViewLayout;
    LinearLayout llContainer;
    private TextView et_mark;
    private RelativeLayout rl_times_month;
    private ViewPager viewPager;
    private ImageView cr_head;
    private MyScrollView mScrollView;
    /**
     * Summary fragment of the pager. It is assigned only when the report type is 0, 1 or 2, and
     * share() calls through it.
     */
    private  Checkresult2Fragment crFragment;
    private TextView tv_username,tv_date;
    private ViewPager viewpager;
    private ButtonBarLayout  buttonBarLayout;
    RelativeLayout mTabViewLayout;
    private ImageView iv_back,iv_date,iv_btn_1,toolbar_avatar;

    private Fragment_One fragment_One;
    private Fragment_Two fragment_Two;
    private Fragment_Three fragment_Three;

    private ToFragmentListener mFragmentListener,mFragmentListener2;
    private Fragment1CallBack fragment1CallBack;
    private boolean isFirst;

    boolean isblack=false,iswhite=true;

    /**
     * Position handed to ShowGuideConBleActivity when the guide is opened. Nothing in this class
     * changes it from 1, which is the full-face guide.
     */
    private int cardview_position=1;
    private ArrayList<Map<String,Object>> list_list;

    private Button btn_join_14_skincare_sheet;
    private int mPointDis;
    private ImageView ivRedPoint;
    private TextView tag1, tag2, tag3, tag4,tag21,tag22,tag23,tag24;
    private TextView skin_status;

    List<Fragment> fragments=new ArrayList<>();
    List<String> titles=new ArrayList<>();

    /**
     * Result code that ShowChoosestatusActivity must return for onActivityResult to apply its
     * answer. Every other result code is ignored.
     */
    int CHOOSESTATUSCODE=7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GettingStartedApp.getInstence().addActivity(this);
        //禁止调整字体大小
        DisplayUtil.disabledDisplayDpiChange(getResources());
        // Must run before initView, because every findViewById lookup there needs this layout
        // inflated.
        setContentView(R.layout.activity_test_one);
        setwhiteStatusBar();
        // initView must run before initViewPager, because it assigns user_type and tabLayout,
        // which initViewPager reads.
        initView();
        initViewPager();
        initListener();
        // Runs last because it writes into tv_times_month, which initView binds, and may replace
        // the count that initView displayed.
        getusertimesofmonth();

    }

    /**
     * 读取本地打卡数据，提示打卡进度；超过14天或打卡满9天时结束打卡
     * @param mark 打卡id
     */
    private void getClockData(int mark) {
        // A plan that has already been marked finished is never re-evaluated. The flag is stored
        // per plan id under "clockDataOver_id" plus the id.
        if(new UserInfo(getApplicationContext()).getClockDataOver("clockDataOver_id"+mark).equals("true")){
            return;
        }
        // Looks up the local join record for this plan and the current user. A null result means
        // the record has never been downloaded.
        ClockBeanDatabase clockBeans = SQLite.select().from(ClockBeanDatabase.class)
                .where(ClockBeanDatabase_Table.clock_id.is(mark))
                .and(ClockBeanDatabase_Table.user_id.is(new UserInfo(getApplicationContext()).getUser_id()))
                .querySingle();
        if(clockBeans !=null){
            long timestamp = clockBeans.getTimestamp();
            // Grouping by date yields one row per distinct date, so the list size counts the days
            // with any detection after the join time, not the number of detections.
            List<AllFaceInfo> ad = SQLite.select(Method.avg(AllFaceInfo_Table.totalScore))
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.timeStamp.greaterThan(timestamp))
                    .groupBy(AllFaceInfo_Table.date)
                    .queryList();
            int size = ad.size();
            // 1000*60*60*24*14 is 1,209,600,000 ms. For example, joining 15 days ago exceeds it
            // and ends the plan whatever the day count is.
            boolean isover=System.currentTimeMillis()-timestamp > 1000L*60*60*24*14;//2周时间后结束打卡
            if(isover){
                AfacerToastUtil.showTextToas(getApplicationContext(),"14天打卡已经结束",1);
                new UserInfo(getApplicationContext()).setClockDataOver("clockDataOver_id"+mark,"true");
                return;
            }else{
                // Reaching 9 distinct days before the two weeks are up also finishes the plan. For
                // example, with records on 9 dates within 10 days the plan ends here and the day
                // toast is skipped.
                if(size>=9){
                    AfacerToastUtil.showTextToas(getApplicationContext(),"14天内超过9天打卡,完美结束！",1);
                    new UserInfo(getApplicationContext()).setClockDataOver("clockDataOver_id"+mark,"true");
                    return;
                }
            }
            // Only reached while the plan is still running. Records on 6 distinct dates give the
            // message for day 6.
            AfacerToastUtil.showTextToas(getApplicationContext(),"14天打卡的第"+size+"天",1);

        }else{
            //获取打卡表失败,重新下载打卡表到数据库
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs on a worker thread because doPost_getUserClockData blocks on network
                    // I/O, which Android does not allow on the main thread.
                    String doPost = "";
                    try {
                        doPost = doPost_getUserClockData();
                        //发送http，获取打卡信息列表
                        Log.d("kent", "doPost:" + doPost);
                        Gson gson = new Gson();
                        // Expects the server to return a JSON array of clock entries. An empty
                        // string from a failed request, or a JSON object, throws here and is only
                        // logged.
                        JsonArray asJsonArray = new JsonParser().parse(doPost).getAsJsonArray();
                        for (JsonElement element1 : asJsonArray) {
                            ClockBean cb = gson.fromJson(element1, ClockBean.class);
                            // Only the entry for the requested plan id is stored locally.
                            if(cb.getClock_id()==mark){
                                try {
                                    ClockBeanDatabase clockBeanDatabase = new ClockBeanDatabase();
                                    clockBeanDatabase.setClock_id(cb.getClock_id());
                                    clockBeanDatabase.setId(cb.getId());
                                    clockBeanDatabase.setIsopen(cb.getIsopen());
                                    clockBeanDatabase.setTimestamp(cb.getTimestamp());
                                    clockBeanDatabase.setUser_id(cb.getUser_id());
                                    // Once the row is saved, the recursive call can find it and
                                    // take the evaluation branch above, from this worker thread.
                                    clockBeanDatabase.save();
                                    //保存后重新读取打卡数据
                                    getClockData(mark);
                                } catch (Exception e) {
                                    Log.e("kent", "e:" + e.toString());
                                }
                            }
                        }


                    } catch (Exception e) {
                        Log.d("kent", "e:" + e.toString());
                    }
                }
            }).start();

        }

    }

    /**
     * Replaces every system UI flag on the decor view with just the light-status-bar flag, so the
     * status bar icons are drawn dark on the white background.
     */
    public void setwhiteStatusBar() { // 白色状态栏，深色图标
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));// 通知栏所需颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void getusertimesofmonth(){
        // -1 means the monthly count has not been computed for this report yet. Any other value
        // was computed before and is kept as is.
        if(faceInfo.getUsertimes_month()!=-1){
            MyLog.d("kent","faceInfo.getUsertimes_month()"+faceInfo.getUsertimes_month());
            return;
        }
        // The timestamp is formatted as "yyyy-MM" to match the month column of AllFaceInfo rows.
        Long l = TimeStampUtils.getSecondTimestamp(new Date());
        //时间戳转年月
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
        String start = sdf2.format(l);
        String user_id = SharePrefrencesUtil.getString(getApplicationContext(), "user_id");

        //查找这个月有记录的天数
        List<AllFaceInfo> ad = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.month.eq(start))
                .groupBy(AllFaceInfo_Table.date)
                .queryList();
        //查找本次报告当天的记录
        List<AllFaceInfo> ad2 = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.date.eq(faceInfo.getDate()))
                .queryList();

        // The grouped query counts the distinct days with records this month. If the report's own
        // date has no stored rows yet, that day is added. For example, 5 recorded days plus a new
        // date gives 6.
        int usertimes_month=0;
        //如果数据库中没有这天的数据，那么总天数+1
        usertimes_month = ad2.size() > 0 ? ad.size() : ad.size() + 1;
        // The count is set on the in-memory report, shown, and then written to every row sharing
        // its report_id, so the next visit hits the early return.
        faceInfo.setUsertimes_month(usertimes_month);
        tv_times_month.setText(""+usertimes_month);
        SQLite.update(AllFaceInfo.class)
                .set(AllFaceInfo_Table.usertimes_month.eq(faceInfo.getUsertimes_month()))
                .where(AllFaceInfo_Table.report_id.eq(faceInfo.getReport_id()))
                .execute();
    }

    protected void setStatusBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default status bar.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    public static float dpToPixels(int dp, Context context) {
        // Multiplies by the display density. For example, 10 dp at density 3.0 gives 30 pixels.
        float pixels = dp * (context.getResources().getDisplayMetrics().density);
        return pixels;
    }

    //初始化view
    private void initView() {
        // The report extra is required. Every later step in this method dereferences it without a
        // null check.
        faceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");



        btn_join_14_skincare_sheet = findViewById(R.id.join_14_skincare_sheet);
        // The join button posts the join request off the main thread, then switches back to the
        // main looper for every toast and view change.
        btn_join_14_skincare_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // doPost_addclock returns an empty string on any failure. The JSONObject
                        // constructor then throws, which leads to the failure toast below.
                        String return_string = doPost_addclock();
                        Log.d("kent", "return_string:" + return_string);
                        try {
                            JSONObject returnObj = new JSONObject(return_string);
                            String state = returnObj.get("state").toString();
                            // Only the state "success" counts. Any other state value shows no
                            // toast and leaves the button as it is.
                            if (state.equals("success")) {

                                new Handler(getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(getApplicationContext(), "加入计划成功");
                                        //将打卡信息插入数据库
                                        try {
                                            ClockBeanDatabase clockBeanDatabase = new ClockBeanDatabase();
                                            // The local row mirrors what doPost_addclock sent:
                                            // plan id 1, open, and the current time as the plan
                                            // start. Its id is the user id followed by "1".
                                            clockBeanDatabase.setClock_id(1);
                                            clockBeanDatabase.setId(
                                                    new UserInfo(getApplicationContext()).getUser_id()+
                                                    ""+1
                                            );
                                            clockBeanDatabase.setIsopen(1);
                                            clockBeanDatabase.setTimestamp(System.currentTimeMillis());
                                            clockBeanDatabase.setUser_id(new UserInfo(getApplicationContext()).getUser_id());
                                            clockBeanDatabase.save();

                                        } catch (Exception e) {
                                            Log.e("kent", "e:" + e.toString());
                                        }
                                        // Sets the join flag that doclockMain checks, so later
                                        // visits skip the server query.
                                        new UserInfo(getApplicationContext()).setClock("join_clock_1", "true");
                                        btn_join_14_skincare_sheet.setVisibility(View.GONE);
                                        // Opens the questionnaire right after joining, unless it
                                        // was already submitted.
                                        doClock();
                                    }
                                });

                            }
                        } catch (Exception e) {
                            Log.d("kent", "e:" + e.toString());
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AfacerToastUtil.showTextToas(getApplicationContext(), "加入计划失败");

                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        // Hidden by default. Only doclockMain shows it, when the server reports that the user has
        // not joined the plan.
        btn_join_14_skincare_sheet.setVisibility(View.GONE);
        et_mark=(TextView) findViewById(R.id.et_mark);
        rl_times_month=(RelativeLayout) findViewById(R.id.rl_times_month);
        cr_head=(ImageView) findViewById(R.id.cr_head);
        wordwrap=(WordWrapView) findViewById(R.id.wordwrap);
        TextView tv = new TextView(getApplicationContext());
        tv.setTextColor(getColor(R.color.blue_));
        tv.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
        // Status 0 and 1 share the first label. Any value outside 0 to 4 adds a tag with empty
        // text.
        if (faceInfo.getSkinstatus() == 0 || faceInfo.getSkinstatus() == 1) {
            tv.setText("纯素颜");
        } else if (faceInfo.getSkinstatus() == 2) {
            tv.setText("刚护肤");
        } else if (faceInfo.getSkinstatus() == 3) {
            tv.setText("化妆后");
        } else if (faceInfo.getSkinstatus() == 4) {
            tv.setText("特殊时期");
        }
        wordwrap.addView(tv);

        // Extra tags are stored as one string joined with "&". For example, "a&&b" splits into
        // "a", "" and "b", and only the two non-empty parts become tags.
        if(faceInfo.getUsertagschecked()!=null&&!faceInfo.getUsertagschecked().equals("")){
            String usertagschecked = faceInfo.getUsertagschecked();
            String[] split = usertagschecked.split("&");
            for(String s:split){
                if(!s.equals("")){
                    TextView tv2 = new TextView(getApplicationContext());
                    tv2.setTextColor(getColor(R.color.blue_));
                    tv2.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
                    tv2.setText(s);
                    wordwrap.addView(tv2);
                }
            }
        }
        et_mark.setText(faceInfo.getMarks());
        // Corner radius of 30 pixels for the avatar image.
        RequestOptions error = new RequestOptions().error(null);

        RequestOptions transform = RequestOptions.bitmapTransform(new RoundedCorners(30));

        String user_id = SharePrefrencesUtil.getString(getApplicationContext(), "user_id");
        // Both the avatar URL and the nickname are stored per user, under the user id followed by
        // a fixed suffix.
        String icon_url = SharePrefrencesUtil.getString(getApplicationContext(), user_id+"icon_url");
        if(icon_url!=null&&!icon_url.equals("")){
            Glide.with(this).load(icon_url).apply(transform)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        }else{
            Glide.with(this).load(R.drawable.heads).apply(transform)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        }


        user_type="";
        // The literal string "null" is treated like a missing extra. When a real user_type is
        // present, the monthly count is hidden and the default avatar is loaded.
        if(getIntent().getStringExtra("user_type")!=null&&!getIntent().getStringExtra("user_type").equals("null")){
            user_type=getIntent().getStringExtra("user_type");
            rl_times_month.setVisibility(View.GONE);
            // Glide cancels an earlier request on the same ImageView, so this default image
            // replaces the user's own avatar requested above.
            Glide.with(this).load(R.drawable.heads).apply(transform)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        }

        // Only this launch mode opens the status chooser. Its answer returns through
        // onActivityResult with request code 0.
        if(getIntent().getStringExtra("chooseskinstatus")!=null&&getIntent().getStringExtra("chooseskinstatus").equals("do")){
            Intent intent = new Intent(this, ShowChoosestatusActivity.class);
            faceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
            intent.putExtra("DoFaceInfo", faceInfo);
            startActivityForResult(intent, 0);
            //检查波动值
            String user_id2 = new UserInfo(getApplicationContext()).getUser_id();
            // The three branches differ only in the type value used to filter the history.
            if(faceInfo.getType()==0){
                // The 30 most recent matching records are loaded and their totalScore is averaged
                // here. AND binds tighter than OR, so the filter is (user, type, visible null) OR
                // (type, visible 0, user).
                List<AllFaceInfo> ad = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(user_id2))
                        .and (AllFaceInfo_Table.type.eq(0))
                        .and (AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(0))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(user_id2))
                        )
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .limit(30)
                        .queryList();
                // Fluctuation is the absolute gap between this score and the truncated average of
                // the fetched history. For example, 80 against an average of 74 gives 6, which
                // shows the dialog, while 77 gives 3, which does not.
                int asnInt = faceInfo.getTotalScore();
                // An empty history averages to 0, so the gap equals this report's score, and any
                // score above 4 shows the dialog.
                int asnInt2 = avgTotalScore(ad);
                int abs = abs(asnInt - asnInt2);
                if (abs > 4) {
                    showBodong("您的皮肤波动值为:"+abs+",皮肤质量越好波动值越小哟~");
                }
            }else if(faceInfo.getType()==1){
                // Same fluctuation check for type 1 reports.
                List<AllFaceInfo> ad = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(user_id2))
                        .and (AllFaceInfo_Table.type.eq(1))
                        .and (AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(1))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(user_id2))
                        )
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .limit(30)
                        .queryList();
                int asnInt = faceInfo.getTotalScore();
                int asnInt2 = avgTotalScore(ad);
                int abs = abs(asnInt - asnInt2);
                if (abs > 4) {
                    showBodong("您的皮肤波动值为:"+abs+",皮肤质量越好波动值越小哟~");
                }
            }else if(faceInfo.getType()==2){
                // Same fluctuation check for type 2 reports.
                List<AllFaceInfo> ad = SQLite.select()
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(user_id2))
                        .and (AllFaceInfo_Table.type.eq(2))
                        .and (AllFaceInfo_Table.visible.isNull())
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(2))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(user_id2))
                        )
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .limit(30)
                        .queryList();
                int asnInt = faceInfo.getTotalScore();
                int asnInt2 = avgTotalScore(ad);
                int abs = abs(asnInt - asnInt2);
                if (abs > 4) {
                    showBodong("您的皮肤波动值为:"+abs+",皮肤质量越好波动值越小哟~");
                }
            }


        }
        main_bg=(ImageView) findViewById(R.id.main_bg);
        Glide.with(getApplicationContext()).load(R.mipmap.main_bg2).into(main_bg);

        appbar = (AppBarLayout) findViewById(R.id.appbar);


        viewpager = (ViewPager)findViewById(R.id.view_pager);
        buttonBarLayout = (ButtonBarLayout) findViewById(R.id.buttonBarLayout);
        collapsing_toolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        toolbar = (Toolbar)findViewById(R.id.toolbar);

        iv_back =(ImageView) findViewById(R.id.iv_back);



        iv_date = (ImageView)findViewById(R.id.iv_date);
        toolbar_avatar = (ImageView)findViewById(R.id.toolbar_avatar);
        iv_btn_1 = (ImageView) findViewById(R.id.iv_btn_1);
        Glide.with(getApplicationContext()).load(R.mipmap.title_final6).into(iv_btn_1);
        // the card's position is the guide's: 0 eye, 1 full face, 2 cheek
        fragment1CallBack = new Fragment1CallBack() {
            @Override
            public void buttonClick1(int index) {
                Intent intent = new Intent(DoResultActivity.this, ShowGuideConBleActivity.class);
                intent.putExtra("position", String.valueOf(index));
                startActivity(intent);
            }

            @Override
            public void buttonClick2() {
            }

            @Override
            public void buttonClick3() {
            }
        };
        iv_btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guide opens only when CLicktimesUtils.isFastClick returns true. Otherwise
                // the click is dropped.
                if (!CLicktimesUtils.isFastClick()) {
                    return;
                }
                // Hands the current guide position to the callback defined above, which opens the
                // guide screen.
                fragment1CallBack.buttonClick1(cardview_position);
            }
        });

        RequestOptions requestOptions = new RequestOptions();
        Glide.with(this).load(R.mipmap.head_120)
                .apply(requestOptions.circleCrop()).into(toolbar_avatar);
        Log.d("kent","faceInfo.getUsertimes_month:"+faceInfo.getUsertimes_month());
        tv_times_month=(TextView)findViewById(R.id.times_month);

        // Shows the stored count. When it is still -1, getusertimesofmonth, called later in
        // onCreate, replaces it.
        tv_times_month.setText(""+faceInfo.getUsertimes_month());
        user_id = SharePrefrencesUtil.getString(getApplicationContext(), "user_id");
        String nickname = SharePrefrencesUtil.getString(getApplicationContext(), user_id+"nickname");
        tv_username = (TextView)findViewById(R.id.tv_username);
        // With no user_type, the trailing space after the nickname stays, because user_type is ""
        // rather than null.
        tv_username.setText(nickname+" "+ user_type);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The report's timeStamp is formatted as milliseconds since the epoch.
        String format1 = format.format(faceInfo.getTimeStamp());
        tv_date=(TextView)findViewById(R.id.tv_date) ;
        tv_date.setText(format1);

        findViewById(R.id.get_tredency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), TrendActivity.class));
            }
        });
        findViewById(R.id.get_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is created on every tap, and the field keeps only the newest one
                // for onResume to dismiss.
                mProgressDialog = null;
                // The dialog covers the launch of the history screen. onResume dismisses it when
                // this screen returns.
                mProgressDialog = new ProgressDialog(getContext());
                mProgressDialog.setMessage("加载数据中");
                mProgressDialog.show();
                startActivity(new Intent(getContext(), AllFaceInfoHistoryActivity.class));
            }
        });


    }

    /**
     * 处理打卡逻辑
     */
    private void doclockMain() {
        //从 本地数据库获取打卡状态
        getClockData(1);
        // getClockData reads only the local table. The join flag below decides whether the server
        // is asked at all.
        String join_clock = new UserInfo(getApplicationContext()).getClock("join_clock_1");
        // A stored "true" means the user joined earlier on this device, so the button stays hidden
        // and the questionnaire check runs at once.
        if(join_clock.equals("true")){
            //已经加入计划
            btn_join_14_skincare_sheet.setVisibility(View.GONE);
            doClock();
        }else{
            // Asks the server whether the user has joined, off the main thread, since the call
            // blocks.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String doPost ="";
                    try {
                         doPost = doPost_getUserClockData();
                        //发送http，获取打卡信息列表
                        Log.d("kent", "doPost:" + doPost);
                        Gson gson = new Gson();
                        // A JSON array means the server returned clock entries. Anything else
                        // throws into the catch block, which reads it as a status object.
                        JsonArray asJsonArray = new JsonParser().parse(doPost).getAsJsonArray();
                        for (JsonElement element1 : asJsonArray) {
                            ClockBean cb = gson.fromJson(element1, ClockBean.class);
                            // The first entry for plan 1 is stored, marks the user as joined, and
                            // ends the thread with the button still hidden.
                            if(cb.getClock_id()==1){
                                try {
                                    ClockBeanDatabase clockBeanDatabase = new ClockBeanDatabase();
                                    clockBeanDatabase.setClock_id(cb.getClock_id());
                                    clockBeanDatabase.setId(cb.getId());
                                    clockBeanDatabase.setIsopen(cb.getIsopen());
                                    clockBeanDatabase.setTimestamp(cb.getTimestamp());
                                    clockBeanDatabase.setUser_id(cb.getUser_id());
                                    clockBeanDatabase.save();
                                } catch (Exception e) {
                                    Log.e("kent", "e:" + e.toString());
                                }
                                new UserInfo(getApplicationContext()).setClock("join_clock_1", "true");
                                return;
                            }

                        }
                        // Reached only when the array has no entry for plan 1, so the join button
                        // is offered.
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                               btn_join_14_skincare_sheet.setVisibility(View.VISIBLE);
                            }
                        });

                    } catch (Exception e) {
                        String code = "";
                        try {
                            // Reparses the same reply as an object with a "code" field. An empty
                            // reply from a failed request throws again and leads to the
                            // network-error toast.
                            JSONObject returnObj2 = new JSONObject(doPost);
                            code = returnObj2.get("code").toString();
                            // Code "-5" offers the join button. "-2", "-1", "0" and any other code
                            // change nothing on screen.
                            switch (code) {
                                case "-5":
                                    //提示加入计划
                                    new Handler(getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            btn_join_14_skincare_sheet.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    break;
                                case "-2":
                                case "-1":
                                case "0":
                                    break;
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // Runs when the reply is neither an array nor an object with a "code"
                            // field, including when the request failed and returned "".
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    AfacerToastUtil.showTextToas(getApplicationContext(),"网络异常");
                                }
                            });
                        }
                    }
                }
            }).start();


        }

    }

    /**
     * 打卡开启，进入打卡选择题
     */
    private void doClock() {
        // The questionnaire opens unless the submit_sheet_1 flag is stored as "true".
        boolean showsheet = new UserInfo(this).getsubmit_sheet_1("submit_sheet_1").equals("true") ? true : false;
        if (!showsheet) {
            //进入开始
            Intent intent = new Intent(this, cn.prilalix.dalrivan.activity.MainActivity.class);
            // The questionnaire screen receives the plan id 1 as the string extra "parent_id".
            intent.putExtra("parent_id", "1");
            startActivity(intent);
        }
    }

    String doPost_getUserClockData() {
        try {
            // Each call builds a new client limited to HTTP/1.1 and blocks the calling thread
            // until the reply arrives, so it must not run on the main thread.
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            MediaType mediaTypeJson = MediaType.parse("application/json,text/plain");
            //post表单参数处理

            FormBody formBody = new FormBody.Builder()
                    .add("type", "get")
                    .add("user_id", new UserInfo(getApplicationContext()).getUser_id())
                    .build();
            // Posts the "get" action with the user id to the clock service, as form fields.
            Request request = new Request.Builder()
                    .url("https://api.example/service/ClockServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            //获取返回数据

            Charset UTF8 = Charset.forName("UTF-8");
            // A thrown IOException skips to the outer catch, which makes the method return "".
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                // Asks okio to buffer the whole body. Reaching the end first is normal, so the
                // buffer then holds the complete reply.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            // Uses the charset named in the reply's Content-Type, and UTF-8 when none is named or
            // the named one is unsupported.
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reads from a clone, so the bytes in the source's own buffer are not consumed.
            String string = buffer.clone().readString(charset);
            // Closing releases the connection. The body string has already been copied out.
            response.close();
            GetFormParamUtils.getFormBodyParams(formBody, string, request.url().toString());

            return string;
        } catch (Exception e) {
            MyLog.e("dolfa","e:"+e.toString());
            e.printStackTrace();
        }
        // Callers treat this empty string as a failed request, because it fails both JSON parses
        // in their catch blocks.
        return "";
    }

    /**
     * Registers the user for plan 1 on the server, starting now, with the same blocking request
     * and body-reading steps as doPost_getUserClockData. It returns the raw reply, or "" on any
     * exception.
     */
    String doPost_addclock() {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();

            MediaType mediaTypeJson = MediaType.parse("application/json,text/plain");
            //post表单参数处理

            FormBody formBody = new FormBody.Builder()
                    .add("type", "add")
                    .add("timestamp", ""+System.currentTimeMillis())
                    .add("user_id", new UserInfo(getApplicationContext()).getUser_id())
                    .add("clock_id", ""+1)
                    .add("isopen", ""+1)
                    .build();
            // The form carries the current time in milliseconds as the plan start. The local copy
            // saved after a "success" state stamps its own, slightly later time.
            Request request = new Request.Builder()
                    .url("https://api.example/service/ClockServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();
            //获取返回数据

            Charset UTF8 = Charset.forName("UTF-8");
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
            try {
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            String string = buffer.clone().readString(charset);
            response.close();
            GetFormParamUtils.getFormBodyParams(formBody, string, request.url().toString());

            return string;
        } catch (Exception e) {
            MyLog.e("dolfa","e:"+e.toString());
            e.printStackTrace();
        }
        return "";
    }

    public void showBodong(String content) {
        // Nothing is shown once the user has chosen the opt-out, stored as the boolean preference
        // "showBodong".
        if(!SharePrefrencesUtil.getBool(getApplicationContext(),"showBodong")){
            MAlertDialog dialog = new MAlertDialog(this, new Callback() {
                @Override
                public void callback(int index) {
                    // Index 0 opens the explanation dialog and index 1 only closes. Every other
                    // index stores the permanent opt-out.
                    switch (index) {
                        case 0:
                            showBodongzhiDetail();
                            break;
                        case 1:
                            break;
                        default:
                            SharePrefrencesUtil.putBool(getApplicationContext(),"showBodong",true);

                            break;
                    }
                }
            }, "我知道了", "什么是波动值", "不再提示");
            // The dialog body is a fixed markup heading, so the fluctuation value passed in does
            // not appear in it.
            dialog.setContent("<br><center><strong>波动值过大</strong></center><br>");
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    public void showBodongzhiDetail() {
        // Single-choice explanation dialog. Its callback ignores every index, so any button only
        // closes it.
        MAlertDialog zhinengdialog = new MAlertDialog(this, new Callback() {
            @Override
            public void callback(int index) {
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        }, "我知道了", "", "");
        // Explains that the fluctuation value is the gap between the current score and the recent
        // average, and gives advice on how to hold the device during detection.
        String content = "<br><center><strong>什么波动值</strong></center><br>您当前测肤分数与近期测肤平均分相比，两者相差便是波动值，一般来说质量越好的皮肤越稳定，波动就越小，波动值也是衡量皮肤质量的标准之一。" +"<br>"+ "另外，检测手法也很重要，要使设备采集区域贴合皮肤，力量要适当，亦不可太用力从未使皮肤形变，可选择“任意检测”模式，在同一点检测来找到手感。";

        zhinengdialog.setContent(content);
        zhinengdialog.setCancelable(false);
        zhinengdialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // On the first resume the field is still null. The exception this raises is caught and
            // ignored, like a failure to dismiss.
            mProgressDialog.dismiss();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("kent","onActivityResult resultCode:"+resultCode);
        Log.d("kent","usertagschecked:"+(data != null ? data.getStringExtra("usertagschecked") : null));
        // Both the chooser launched from initView and modify_report use request code 0, so only
        // the result code tells an applied choice from a cancelled one.
        if(resultCode==CHOOSESTATUSCODE){
            // Assumes the chooser returned data. A status extra that is missing defaults to 0,
            // which shows the first label.
            int skinstatus = data.getIntExtra("skinstatus", 0);

            // Reloads the report row by id, so the update below changes the stored values and not
            // only the copy taken from the intent.
            AllFaceInfo info2 = SQLite.select()
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.id.eq(faceInfo.getId()))
                    .querySingle();
            // When the row exists, its updated copy becomes faceInfo. When it does not, only the
            // in-memory report changes and nothing is persisted.
            if(info2!=null){
                info2.skinstatus=skinstatus;
                info2.marks=data.getStringExtra("marks");
                info2.usertagschecked=data.getStringExtra("usertagschecked");
                info2.update();
                this.faceInfo=info2;
            }else{
                faceInfo.skinstatus=skinstatus;
                faceInfo.marks=data.getStringExtra("marks");
                faceInfo.usertagschecked=data.getStringExtra("usertagschecked");
            }

            et_mark.setText(data.getStringExtra("marks"));

            // Tags are rebuilt from scratch with the same rules as initView, so earlier tags are
            // not duplicated.
            wordwrap.removeAllViews();
            Log.d("kent","wordwrap.getChildCount:"+wordwrap.getChildCount());
            TextView tv = new TextView(getApplicationContext());
            tv.setTextColor(getColor(R.color.blue_));
            tv.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
            if (faceInfo.getSkinstatus() == 0 || faceInfo.getSkinstatus() == 1) {
                tv.setText("纯素颜");
            } else if (faceInfo.getSkinstatus() == 2) {
                tv.setText("刚护肤");
            } else if (faceInfo.getSkinstatus() == 3) {
                tv.setText("化妆后");
            } else if (faceInfo.getSkinstatus() == 4) {
                tv.setText("特殊时期");
            }
            wordwrap.addView(tv);

            String usertagschecked = faceInfo.getUsertagschecked();
            // Same "&" splitting as initView, with empty parts skipped.
            String[] split = usertagschecked.split("&");
            for(String s:split){
                if(!s.equals("")){
                    TextView tv2 = new TextView(getApplicationContext());
                    tv2.setTextColor(getColor(R.color.blue_));
                    tv2.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
                    tv2.setText(s);
                    wordwrap.addView(tv2);
                }
            }
        }


    }

    private void initViewPager() {
        viewpager = (ViewPager)findViewById(R.id.view_pager);
        // Reads the report extra again, so faceInfo holds the intent's report by the time
        // getusertimesofmonth runs.
        faceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
        Log.d("kent","faceInfo.getType():"+faceInfo.getType());
        Log.d("kent","faceInfo.getTotalScore():"+faceInfo.getTotalScore());


        Adapter_Page adapter_page = new Adapter_Page(getSupportFragmentManager());
        tv_type=(TextView)findViewById(R.id.tv_type);
        tv_type_sub=(TextView)findViewById(R.id.tv_type_sub);
        String user_id2 = new UserInfo(this).getUser_id();

        // Types 0, 1 and 2 each get a summary tab followed by a type-specific problem tab. Any
        // other type leaves the pager empty and crFragment null.
        if(faceInfo.getType()==0){
            tv_type.setText("全脸检测 "+ user_type);
            tv_type_sub.setText("全脸数据综合分析报告");
            // The same summary fragment class serves all three types, and is kept in crFragment
            // for sharing.
            crFragment=new Checkresult2Fragment(faceInfo);
            CheckresultFragment mCheck=new CheckresultFragment(faceInfo);
            adapter_page.addFragment(crFragment,"综合");
            adapter_page.addFragment(mCheck,"问题");
        }
        else if(faceInfo.getType()==1){
            tv_type.setText("眼部检测 "+ user_type);
            tv_type_sub.setText("眼角及下眼皮综合分析报告");
            crFragment=new Checkresult2Fragment(faceInfo);
            Checkresult_scaneyeFragment mCheck=new Checkresult_scaneyeFragment(faceInfo);
            adapter_page.addFragment(crFragment,"综合");
            adapter_page.addFragment(mCheck,"问题");
        }
        else if(faceInfo.getType()==2){
            tv_type.setText("脸颊检测 "+user_type);
            tv_type_sub.setText("脸颊数据综合分析报告");
            crFragment=new Checkresult2Fragment(faceInfo);
            Checkresult_scancheekFragment mCheck=new Checkresult_scancheekFragment(faceInfo);
            adapter_page.addFragment(crFragment,"综合");
            adapter_page.addFragment(mCheck,"问题");
        }

        viewpager.setAdapter(adapter_page);
        // Builds one tab per adapter page, using the titles passed to addFragment.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        // Opens on the summary tab.
        viewpager.setCurrentItem(0);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public void stopLoadMore() {
        AfacerToastUtil.showTextToas(getApplicationContext(),"加载成功");
    }

    public void dosth() {
        // Opens the guide for the current card position, through the same callback as the header
        // button.
        fragment1CallBack.buttonClick1(cardview_position);
    }

    @Override
    public void onScroll(int scrollY) {
        // Once the scroll passes the top of the tab area, the top view moves into the pinned
        // container. Scrolling back above it moves the view home. A scrollY of 0 always puts it
        // home.
        int mBuyLayout2ParentTop = mTabViewLayout.getTop();
        //滚动到标签栏位置时，将顶部视图移入悬浮栏，否则移回原位
        if (scrollY > 0 && scrollY >= mBuyLayout2ParentTop) {
            // The parent checks stop the view being re-added to the container it already sits in.
            // A view that still has a parent cannot be added elsewhere.
            if (mTopView.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(mTopView);
                mTopTabViewLayout.addView(mTopView);
            }
        } else if (mTopView.getParent() != mTabViewLayout) {
            // Removes the view from the pinned container before putting it back, because a view
            // can have only one parent.
            mTopTabViewLayout.removeView(mTopView);
            mTabViewLayout.addView(mTopView);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Opens the status chooser in modify mode. The answer is applied by onActivityResult, exactly
     * like the first choice.
     */
    public void modify_report(View view) {
        Intent intent = new Intent(this, ShowChoosestatusActivity.class);
        intent.putExtra("DoFaceInfo", faceInfo);
        intent.putExtra("modify", "do");
        startActivityForResult(intent,0);
    }

    public void share(View view) {
        // Delegates sharing to the summary fragment, which exists only for report types 0 to 2.
        crFragment.doSharePic();
    }


    private Context getContext() {
        return this;
    }

    private void initListener() {

    }

    public int abs(int a) {
        // Integer.MIN_VALUE has no positive counterpart, so it is returned unchanged as a negative
        // number.
        return (a < 0) ? -a : a;
    }

    private int avgTotalScore(List<AllFaceInfo> list) {
        // An empty list gives 0, so callers never divide by zero.
        if (list.isEmpty()) {
            return 0;
        }
        // Sums into a long so that adding many scores cannot overflow an int.
        long sum = 0;
        for (AllFaceInfo info : list) {
            sum += info.getTotalScore();
        }
        // Integer division truncates. For example, scores 80 and 81 sum to 161 and average to 80.
        return (int) (sum / list.size());
    }

    public void save_mark(View view) {

    }
}
