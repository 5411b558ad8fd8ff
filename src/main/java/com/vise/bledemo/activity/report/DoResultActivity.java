/*
 * Shows one skin-detection report, passed in as the serialized AllFaceInfo extra "DoFaceInfo", and
 * drives an optional 14-day check-in plan whose clock id is 1. The header shows the avatar,
 * nickname, skin-status and tag chips, marks and a monthly detection count; the count is computed
 * from DBFlow queries and written back to the report row. initViewPager then puts a single
 * CheckresultScanFullfaceFragment, chosen by the report type, into the ViewPager. Plan state is
 * kept in three places: SharedPreferences flags through UserInfo, the local ClockBeanDatabase
 * table, and a server ClockServlet. The servlet is reached with blocking OkHttp posts on raw
 * threads, and each UI change is posted back through a main-looper Handler. The shared faceInfo
 * field is replaced from the database after ModifySingleReportActivity returns result code 7, and
 * the chips are rebuilt from it.
 */
package com.vise.bledemo.activity.report;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.prilalix.dalrivan.activity.MainActivity;
import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import cn.prilalix.util.AddressUtil;
import cn.prilalix.weibodemo.Adapter_Page;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.dialog.ShowGuideConBleActivity;
import com.vise.bledemo.bean.ClockBean;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.database.ClockBeanDatabase;
import com.vise.bledemo.database.ClockBeanDatabase_Table;
import com.vise.bledemo.database.TimeStampUtils;
import com.vise.bledemo.fragment.detection.Checkresult2Fragment;
import com.vise.bledemo.fragment.detection.CheckresultScanFullfaceFragment;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GetFormParamUtils;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ThreadManager;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView;
import com.vise.bledemo.view.MyScrollView;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter;
import com.vise.bledemo.view.cardviewpager.ShadowTransformer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

/**
 * Implements MyScrollView.OnScrollListener only so that onScroll can pin mTopView once the page
 * scrolls past the tab row.
 */
public class DoResultActivity extends AppCompatActivity implements MyScrollView.OnScrollListener {
    private static final String TAG = "DoResultActivity";
    /**
     * Intent extra keys for callers; onResume and initViewPager read the same keys as string
     * literals with identical text, so changing a value here alone would not change what is read.
     */
    public static final String isShowShare = "isShowShare";
    public static final String isSkin = "isSkin";
    private Toolbar toolbar;
    private ImageView toolbar_avatar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CardPagerAdapter mCardAdapter;
    private LinearLayout mTopView;
    private ShadowTransformer mCardShadowTransformer;
    private LinearLayout mTopTabViewLayout;
    private int mPointDis;
    private AppBarLayout appbar;
    private ImageView main_bg;
    /**
     * 这个标识符不能定义为final，因该之后会动态更改
     */
    private ViewPager viewpager;
    private ButtonBarLayout buttonBarLayout;
    private CollapsingToolbarLayout collapsing_toolbar;
    private boolean isFirst;
    private ArrayList<Map<String, Object>> list_list;
    /**
     * Result code, not request code, that onActivityResult treats as "skin status and marks were
     * edited"; any other result code is ignored whatever request started the screen.
     */
    int CHOOSESTATUSCODE = 7;

    /**
     * Order matters: faceInfo must be read before initView, because initView builds the chips and
     * the monthly count from it, and the pager and status-bar setup are skipped when the extra is
     * missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayUtil.disabledDisplayDpiChange(getResources());
        setContentView(R.layout.activity_test_one);
        // initView and initViewPager read this same extra again, so all three see the same
        // deserialized report.
        faceInfo= (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
        // The three status-bar calls run in sequence and the last one wins for the colour: it ends
        // up transparent, with the light-icon flag from setwhiteStatusBar kept because
        // makeStatusBarTransparent ORs its flags into the existing ones.
        setwhiteStatusBar();

        initView();
        // With no report, initView has already shown a toast and called onBackPressed, so building
        // the pager here would only run on a null faceInfo.
        if (faceInfo == null) {
            return;
        }
        initViewPager();
        initListener();
        setStatusBar1();
        makeStatusBarTransparent(this);
    }

    /**
     * From API 23 up, paints the status bar white and installs the layout toolbar as the action
     * bar; makeStatusBarTransparent later replaces the colour.
     */
    protected void setStatusBar1() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.getMenu();
        }
    }

    /**
     * Below API 19 nothing is changed. From 21 up the translucent flag is replaced by an explicit
     * transparent colour, which needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. On 19 and 20 only the
     * translucent flag is available.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < 19) {                     //19表示Android4.4
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= 21) {        //21表示Android5.0
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Reading the current visibility first and ORing into it keeps flags set earlier, such
            // as SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, while LAYOUT_FULLSCREEN lets content draw under
            // the now transparent bar.
            int option = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {//19表示Android4.4
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reports check-in progress for one plan as a toast, using the local join row when there is
     * one and fetching it from the server otherwise. Once the plan has ended by time or by count,
     * a per-plan preference flag makes every later call return at once.
     */
    private void getClockData(int clockid) {
        // The flag key is built per plan, for example "clockDataOver_id1" for plan 1; only the
        // exact string "true" counts as finished.
        String local_data = new UserInfo(getApplicationContext()).getClockDataOver("clockDataOver_id" + clockid);
        if (local_data.equals("true")) {
            return;
        }
        // Looks up the join record for this plan and the current user; its timestamp, in
        // milliseconds, marks the start of the 14-day window.
        ClockBeanDatabase clockBeanDatabase_local = SQLite.select()
                .from(ClockBeanDatabase.class)
                .where(ClockBeanDatabase_Table.clock_id.is(clockid))
                .and(ClockBeanDatabase_Table.user_id.is(new UserInfo(getApplicationContext()).getUser_id()))
                .querySingle();
        if (clockBeanDatabase_local != null) {
            long timestamp = clockBeanDatabase_local.getTimestamp();


            // Grouping by date makes the list hold one averaged row per distinct day with a
            // detection after joining, so its size is the number of check-in days, not the number
            // of reports.
            List<AllFaceInfo> allFaceInfos_list_local = SQLite.select(Method.avg(AllFaceInfo_Table.totalScore))
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.timeStamp.greaterThan(timestamp))
                    .groupBy(AllFaceInfo_Table.date)
                    .queryList();

            // 1000*60*60*24*14 = 1,209,600,000 ms, which still fits in an int, so no long literal
            // is needed. Once more than 14 days have passed since joining, the plan is closed
            // whatever the count.
            if (System.currentTimeMillis() - timestamp > 1000 * 60 * 60 * 24 * 14) {
                AfacerToastUtil.showTextToas(getApplicationContext(), "14天打卡已经结束", 1);
                new UserInfo(getApplicationContext()).setClockDataOver("clockDataOver_id" + clockid, "true");
                return;
            } else {

                // Nine distinct days inside the window complete the plan early; the flag then
                // stops further checks.
                if (allFaceInfos_list_local.size() >= 9) {
                    AfacerToastUtil.showTextToas(getApplicationContext(), "14天内超过9天打卡,完美结束！", 1);
                    new UserInfo(getApplicationContext()).setClockDataOver("clockDataOver_id" + clockid, "true");
                    return;
                } else {
                    // For example, joining five days ago and testing on three different dates
                    // since then gives the toast for day 3.
                    int numclock = allFaceInfos_list_local.size();
                    AfacerToastUtil.showTextToas(getApplicationContext(), "14天打卡的第" + numclock + "天", 1);
                }

            }

        } else {

            // With no local row, the join record is fetched on a background thread, because
            // doPost_getUserClockData blocks on the network.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String strJson = doPost_getUserClockData();
                        MyLog.d("ktag", "doPost:" + strJson);
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        // An empty reply from a failed request, or a JSON object instead of an
                        // array, makes getAsJsonArray throw; the outer catch only logs it, so
                        // nothing is shown.
                        JsonArray jsonArray = new JsonParser().parse(strJson).getAsJsonArray();
                        ArrayList<ClockBean> clockBeanList = new ArrayList<>();
                        for (JsonElement jo : jsonArray) {
                            ClockBean userData = gson.fromJson(jo, ClockBean.class);
                            if (userData.getClock_id() == clockid) {
                                //保存到本地
                                try {
                                    ClockBeanDatabase clockBean = new ClockBeanDatabase();
                                    clockBean.setClock_id(userData.getClock_id());
                                    clockBean.setId(userData.getId());
                                    clockBean.setIsopen(userData.getIsopen());
                                    clockBean.setTimestamp(userData.getTimestamp());
                                    clockBean.setUser_id(userData.getUser_id());
                                    clockBean.save();
                                    // After the row is saved, the recursive call takes the local
                                    // branch and reports progress from it; it still runs on this
                                    // background thread.
                                    getClockData(clockid);
                                } catch (Exception e) {
                                    Log.e("ktag", "e:" + e.toString());
                                }
                            }
                        }

                    } catch (Exception e) {
                        MyLog.d("ktag", "e:" + e.toString());
                    }
                }
            }).start();
        }

    }

    /**
     * Replaces the whole system UI visibility with only the light-status-bar flag, so it has to
     * run before any call that ORs in layout flags.
     */
    public void setwhiteStatusBar() {
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Fills in how many distinct days this month the user has tested, counting this report's day,
     * and stores the number on the report row so the work is done only once per report.
     */
    public void getusertimesofmonth() {
        // -1 means "not computed yet"; any other value was stored earlier and is used as is.
        if (faceInfo.getUsertimes_month() != -1) {
            MyLog.d("ktag", "faceInfo.getUsertimes_month()" + faceInfo.getUsertimes_month());
            return;
        }

        Long dateSecondTime = TimeStampUtils.getSecondTimestamp(new Date());
        SimpleDateFormat monthdf = new SimpleDateFormat("yyyy-MM");
        String month = monthdf.format(dateSecondTime);
        String user_id = SharePrefrencesUtil.getString(getApplicationContext(), "user_id");

        // The month string in yyyy-MM form matches the month column, and grouping by date leaves
        // one row per distinct test day in that month for this user.
        List<AllFaceInfo> alllogs = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.month.eq(month))
                .groupBy(AllFaceInfo_Table.date)
                .queryList();

        int num_ = 0;
        List<AllFaceInfo> allfaceinfolist_today = SQLite.select()
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.date.eq(faceInfo.getDate()))
                .queryList();
        // If rows already exist for the report's date, that day is already in alllogs; otherwise
        // it is added. For example, four stored days plus an unstored report date gives 5.
        if (allfaceinfolist_today.size() > 0) {
            num_ = alllogs.size();
        } else {
            num_ = alllogs.size() + 1;
        }
        faceInfo.setUsertimes_month(num_);
        // Writing the count to every row with this report_id makes the early return at the top hit
        // the next time this report is opened.
        SQLite.update(AllFaceInfo.class).set(AllFaceInfo_Table.usertimes_month.eq(faceInfo.getUsertimes_month()))
                .where(AllFaceInfo_Table.report_id.eq(faceInfo.getReport_id()))
                .execute();
    }


    /**
     * Same white status bar with dark icons as setwhiteStatusBar, but only from API 23, where
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * 将dp转换为像素px
     */
    public static float dpToPixels(int dp, Context context) {
        // Multiplies by the display density, so 16 dp on a screen with density 2.0 gives 32.0 px;
        // the result is not rounded.
        Resources r = context.getResources();
        return dp * (r.getDisplayMetrics().density);
    }

    LinearLayout llContainer;
    RelativeLayout mTabViewLayout;
    private MyScrollView mScrollView;
    private TextView tv_type, tv_type_sub, et_mark;
    private WordWrapView wordwrap;
    private RelativeLayout rl_times_month;
    /**
     * Shared report state: set from the intent in onCreate, initView and initViewPager, then
     * replaced by the database row in onActivityResult. modify_report sends whatever it holds at
     * the time.
     */
    private AllFaceInfo faceInfo;
    private ImageView cr_head;

    private Fragment1CallBack fragment1CallBack;
    private ToFragmentListener mFragmentListener;
    private ToFragmentListener mFragmentListener2;
    private Checkresult2Fragment crFragment;
    private CheckresultScanFullfaceFragment cr2Fragment;

    private TextView skin_status;

    /**
     * Builds the header from faceInfo and wires the join, guide, trend and history buttons. It
     * also triggers the monthly-count computation, so it needs a non-null report past the null
     * check below.
     */
    private void initView() {
        faceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
        btn_join_14_skincare_sheet = findViewById(R.id.join_14_skincare_sheet);
        btn_join_14_skincare_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join request blocks on the network, so it runs on its own thread, and every
                // UI change is posted back to the main looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String return_string = doPost_addclock();
                        MyLog.d("ktag", "return_string:" + return_string);
                        try {
                            JSONObject jsonObject = new JSONObject(return_string);
                            String code = jsonObject.get("state").toString();
                            // Only a "state" of "success" records the join. Any other state is
                            // silently ignored; a missing key or an empty reply from
                            // doPost_addclock throws JSONException and leads to the failure toast.
                            if (code.equals("success")) {
                                Handler handler = new Handler(getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AfacerToastUtil.showTextToas(getApplicationContext(), "加入计划成功");
                                        try {
                                            ClockBeanDatabase userData = new ClockBeanDatabase();
                                            userData.setClock_id(1);
                                            // The local row id is the user id followed by the plan
                                            // id "1", and the timestamp is the device time at the
                                            // moment of success, which starts the 14-day window
                                            // used by getClockData.
                                            userData.setId(new UserInfo(getApplicationContext()).getUser_id() + "1");
                                            userData.setIsopen(1);
                                            userData.setTimestamp(System.currentTimeMillis());
                                            userData.setUser_id(new UserInfo(getApplicationContext()).getUser_id());
                                            userData.save();
                                        } catch (Exception e) {
                                            Log.e("ktag", "e:" + e.toString());
                                        }
                                        // This preference lets doclockMain skip the network on
                                        // later visits and go straight to doClock.
                                        new UserInfo(getApplicationContext()).setClock("join_clock_" + 1, "true");
                                        btn_join_14_skincare_sheet.setVisibility(View.GONE);
                                        doClock();
                                    }
                                });
                            }

                        } catch (Exception e) {
                            MyLog.d("ktag", "e:" + e.toString());
                            // Any exception ends up here, including parse errors on a failed
                            // request, and the user sees the join-failure toast on the main
                            // thread.
                            Handler handler = new Handler(getMainLooper());
                            handler.post(new Runnable() {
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

        // Starts hidden; only doclockMain makes it visible, when the server shows no join for plan
        // 1.
        btn_join_14_skincare_sheet.setVisibility(View.GONE);

        et_mark = findViewById(R.id.et_mark);

        rl_times_month = findViewById(R.id.rl_times_month);

        cr_head = findViewById(R.id.cr_head);

        wordwrap = findViewById(R.id.wordwrap);
        TextView tv = new TextView(getApplicationContext());
        tv.setTextColor(getColor(R.color.blue_));
        tv.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
        // A missing report closes the screen right after the toast; the return keeps the rest of
        // initView, which dereferences faceInfo, from running.
        if (faceInfo == null) {
            ToastUtil.show(getActivity(), "服务器再开小差，请稍后重试");
            onBackPressed();
            return;
        } else {
            // Status codes 0 and 1 share the "after washing" label; 2, 3 and 4 map to skin
            // management, medical-aesthetic recovery and other. Any other value still adds a chip,
            // but with no text.
            if (faceInfo.getSkinstatus() == 0 || faceInfo.getSkinstatus() == 1) {
                tv.setText("洗脸后");
            } else if (faceInfo.getSkinstatus() == 2) {
                tv.setText("皮肤管理");
            } else if (faceInfo.getSkinstatus() == 3) {
                tv.setText("医美恢复");
            } else if (faceInfo.getSkinstatus() == 4) {
                tv.setText("其它");
            }
            wordwrap.addView(tv);

            if (faceInfo.getUsertagschecked() != null && !faceInfo.getUsertagschecked().equals("")) {
                // Tags are stored joined by "&"; for example "dry&&oily" splits into "dry", "" and
                // "oily", and the empty piece is skipped, so two chips are added.
                String[] tags = faceInfo.getUsertagschecked().split("&");
                for (String str : tags) {
                    if (!str.equals("")) {
                        TextView tv1 = new TextView(getApplicationContext());
                        tv1.setTextColor(getColor(R.color.blue_));
                        tv1.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
                        tv1.setText(str);
                        wordwrap.addView(tv1);
                    }
                }
            }

            et_mark.setText(faceInfo.getMarks());
        }


        RequestOptions loadOptions = new RequestOptions()
                .error((Drawable) null);
        RequestOptions options1 = RequestOptions
                .bitmapTransform(new RoundedCorners(30));

        // The avatar URL is stored under the user id followed by "icon_url", so each account on
        // the device keeps its own picture.
        String icon_url = SharePrefrencesUtil.getString(getApplicationContext(), SharePrefrencesUtil.getString(getApplicationContext(), "user_id") + "icon_url");

        // With no stored URL, the bundled default head is shown, with 30 px rounded corners like
        // the loaded image.
        if (icon_url == null || icon_url.equals("")) {
            Glide.with(DoResultActivity.this)
                    .load(R.drawable.heads)
                    .apply(options1)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        } else {
            Glide.with(DoResultActivity.this)
                    .load(icon_url)
                    .apply(options1)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        }

        user_type = "";
        // Both null and the literal text "null" count as no user type. With a type present, the
        // monthly count row is hidden and the default head replaces the personal avatar.
        if (getIntent().getStringExtra("user_type") != null && !getIntent().getStringExtra("user_type").equals("null")) {
            user_type = getIntent().getStringExtra("user_type");
            //隐藏月打卡次数
            rl_times_month.setVisibility(View.GONE);
            // A new Glide load into the same ImageView replaces the earlier request, so the
            // default head is what stays visible.
            Glide.with(DoResultActivity.this)
                    .load(R.drawable.heads)
                    .apply(options1)
                    .transition(GenericTransitionOptions.with(android.R.anim.slide_in_left))
                    .into(cr_head);
        }

        main_bg = findViewById(R.id.main_bg);
        appbar = findViewById(R.id.appbar);
        viewpager = findViewById(R.id.view_pager);
        buttonBarLayout = findViewById(R.id.buttonBarLayout);
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar);
        tabLayout = findViewById(R.id.tabs);
        toolbar = findViewById(R.id.toolbar);

        iv_back = findViewById(R.id.iv_back);

        iv_date = findViewById(R.id.iv_date);
        toolbar_avatar = findViewById(R.id.toolbar_avatar);
        iv_btn_1 = findViewById(R.id.iv_btn_1);
        // the card's position is the guide's: 0 eye, 1 full face, 2 cheek
        fragment1CallBack = new Fragment1CallBack() {
            @Override
            public void buttonClick1(int index) {
                // The index travels as a String extra named "position", so ShowGuideConBleActivity
                // must parse it back to a number.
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
            public void onClick(View v) {
                // The handler goes on only when CLicktimesUtils.isFastClick() returns true; when
                // it returns false the click is dropped.
                if (CLicktimesUtils.isFastClick()) {


                } else {
                    return;
                }
                // cardview_position starts at 1, so unless something changes it the full-face
                // guide is opened.
                fragment1CallBack.buttonClick1(cardview_position);
            }
        });
        RequestOptions options = new RequestOptions();
        Glide.with(this)
                .load(R.mipmap.head_120)
                .apply(options.circleCrop())
                .into(toolbar_avatar);

        MyLog.d("ktag", "faceInfo.getUsertimes_month:" + faceInfo.getUsertimes_month());
        tv_times_month = findViewById(R.id.times_month);
        // Must run before the setText below, because a value of -1 is only replaced with the real
        // count inside getusertimesofmonth.
        getusertimesofmonth();
        tv_times_month.setText("" + faceInfo.getUsertimes_month());

        // The nickname key follows the same pattern as the avatar key: the stored user id followed
        // by "nickname".
        String user_nickname = SharePrefrencesUtil.getString(getApplicationContext(), SharePrefrencesUtil.getString(getApplicationContext(), "user_id") + "nickname");
        tv_username = findViewById(R.id.tv_username);
        // user_type was set above and defaults to "", in which case the name is shown with a
        // trailing space.
        tv_username.setText(user_nickname + " " + user_type);
        findViewById(R.id.get_tredency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), DetectioinRecordTrendActivity.class));
            }
        });
        findViewById(R.id.get_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the history screen opens, and onResume hides it when
                // this activity comes back to the front.
                mProgressDialog = null;
                mProgressDialog = new ProgressDialog(getContext());
                mProgressDialog.setMessage("加载数据中");
                mProgressDialog.show();
                startActivity(new Intent(getContext(), AllFaceInfoHistoryActivity.class));
            }
        });
    }

    private ImageView iv_btn_1;
    private ImageView iv_back, iv_date, ivRedPoint;
    private TextView tv_date, tv_times_month, tv_username;
    private TextView tag1, tag2, tag3, tag4, tag21, tag22, tag23, tag24;
    private ViewPager mViewPager;
    private Button btn_join_14_skincare_sheet;


    /**
     * Decides whether to offer the join button for plan 1: it reports progress first, then trusts
     * the local join flag, and otherwise asks the server. Any button change is posted to the main
     * thread.
     */
    private void doclockMain() {
        getClockData(1);
        // Only the exact string "true" counts as joined; anything else falls through to the server
        // check.
        String clock = new UserInfo(getApplicationContext()).getClock("join_clock_1");
        if (clock.equals("true")) {
            btn_join_14_skincare_sheet.setVisibility(View.GONE);
            doClock();
        } else {
            // Runs off the main thread because doPost_getUserClockData waits for the full response
            // body.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String strJson = "";
                    try {
                        strJson = doPost_getUserClockData();
                        MyLog.d("ktag", "doPost:" + strJson);
                        Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                        JsonArray jsonArray = new JsonParser().parse(strJson).getAsJsonArray();
                        ArrayList<ClockBean> clockBeanList = new ArrayList<>();
                        for (JsonElement jo : jsonArray) {
                            ClockBean userData = gson.fromJson(jo, ClockBean.class);
                            // A plan-1 entry on the server means the user has already joined, so
                            // it is copied into the local table and flagged; the early return
                            // leaves the join button hidden.
                            if (userData.getClock_id() == 1) {

                                //保存到本地
                                try {
                                    ClockBeanDatabase clockBean = new ClockBeanDatabase();
                                    clockBean.setClock_id(userData.getClock_id());
                                    clockBean.setId(userData.getId());
                                    clockBean.setIsopen(userData.getIsopen());
                                    clockBean.setTimestamp(userData.getTimestamp());
                                    clockBean.setUser_id(userData.getUser_id());
                                    clockBean.save();
                                } catch (Exception e) {
                                    Log.e("ktag", "e:" + e.toString());
                                }

                                new UserInfo(getApplicationContext()).setClock("join_clock_" + 1, "true");
                                // Leaves the whole runnable, so the code that shows the join
                                // button below never runs for a joined user.
                                return;
                            }
                        }

                        // Reached only when the array had no plan-1 entry, so the user is offered
                        // the join button.
                        Handler handler = new Handler(getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                btn_join_14_skincare_sheet.setVisibility(View.VISIBLE);
                            }
                        });

                    } catch (Exception e) {
                        // A reply that is not a JSON array is read again as an error object
                        // carrying a "code" field; the switch takes no action for any code, and
                        // only "-5" is acted on below.
                        String code = "-1";
                        try {
                            JSONObject jsonObject = new JSONObject(strJson);
                            code = jsonObject.get("code").toString();
                            switch (code) {
                                case "0":
                                    break;
                                case "-1":
                                    break;
                                case "-2":
                                    break;
                                case "-5":
                                    break;
                                default:
                                    break;
                            }
                            // Any code other than "-5" leaves the button hidden and shows nothing.
                            if (code.equals("-5")) {
                                //未加入计划
                                Handler handler = new Handler(getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        btn_join_14_skincare_sheet.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {

                            }
                        } catch (Exception ne) {
                            ne.printStackTrace();
                            // If the reply is not a JSON object either, for example the empty
                            // string returned after a failed request, a network-error toast is
                            // shown.
                            Handler handler = new Handler(getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    AfacerToastUtil.showTextToas(getApplicationContext(), "网络异常");
                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Called once the user is in plan 1; the form-submitted preference decides whether
     * MainActivity is opened with parent_id "1".
     */
    private void doClock() {
        //未提交表单时跳转填写
        String sheetstring = new UserInfo(this).getsubmit_sheet_1("submit_sheet_1");
        if (sheetstring.equals("true")) {

        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("parent_id", "1");
            startActivity(intent);
        }
    }


    /**
     * Posts a form with type "get" and the user id to the ClockServlet and returns the decoded
     * body. It returns "" on any failure, which the callers' JSON parsers then reject. It blocks,
     * so it must be called off the main thread.
     */
    String doPost_getUserClockData() {
        try {
            final OkHttpClient.Builder mcn = new OkHttpClient.Builder();
            List<Protocol> mListProtocol = new ArrayList<>();
            mListProtocol.add(Protocol.HTTP_1_1);
            // The client is limited to HTTP/1.1 only, so HTTP/2 is never negotiated for these
            // calls.
            mcn.protocols(mListProtocol);
            OkHttpClient client = mcn.build();
            MediaType mediaType = MediaType.parse("application/json,text/plain");
            FormBody formBody = new FormBody.Builder()
                    .add("type", "get")
                    .add("user_id", new UserInfo(getApplicationContext()).getUser_id())
                    .build();
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/ClockServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();


            Charset UTF8 = StandardCharsets.UTF_8;

            // execute() is synchronous; on Android, network I/O on the main thread throws
            // NetworkOnMainThreadException, which the catch below would turn into "".
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();

            try {
                // Asking for Long.MAX_VALUE bytes makes okio read until end of stream, so the
                // buffer holds the whole body before it is decoded.
                source.request(Long.MAX_VALUE);// Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            //获取content的支持类型
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            // The charset comes from the response Content-Type and falls back to UTF-8 when there
            // is none or it is not supported.
            if (contentType != null) {
                try {
                    //获取文本字符
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            // Reading from a clone leaves the original buffer untouched, so the string is taken
            // before the body is closed and then handed to GetFormParamUtils with the request form
            // and URL.
            String bodyString_json = buffer.clone().readString(charset);
            responseBody.close();
            GetFormParamUtils.getFormBodyParams(formBody, bodyString_json, request.url().toString());
            return bodyString_json;
        } catch (Exception e) {
            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
            // Callers treat "" like any other unparseable reply: getClockData logs it, doclockMain
            // shows the network-error toast, and the join handler shows the failure toast.
            return "";
        }
    }

    /**
     * Sends the join request for plan 1 and returns the raw reply, or "" on any exception. It has
     * the same blocking and buffering behaviour as doPost_getUserClockData.
     */
    String doPost_addclock() {
        try {
            final OkHttpClient.Builder mcn = new OkHttpClient.Builder();
            List<Protocol> mListProtocol = new ArrayList<>();
            mListProtocol.add(Protocol.HTTP_1_1);
            mcn.protocols(mListProtocol);
            OkHttpClient client = mcn.build();
            MediaType mediaType = MediaType.parse("application/json,text/plain");
            // Besides the fixed plan id 1 and isopen 1, the request carries the device time in
            // milliseconds; the local row saved after success uses its own, slightly later,
            // timestamp.
            FormBody formBody = new FormBody.Builder()
                    .add("type", "add")
                    .add("timestamp", System.currentTimeMillis() + "")
                    .add("user_id", new UserInfo(getApplicationContext()).getUser_id())
                    .add("clock_id", "1")
                    .add("isopen", "1")
                    .build();
            Request request = new Request.Builder()
                    .url(AddressUtil.hostAddress_original_version + "/Afacer/ClockServlet")
                    .post(formBody)
                    .addHeader("Content-Type", "application/json")
                    .build();


            Charset UTF8 = StandardCharsets.UTF_8;

            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();

            try {
                source.request(Long.MAX_VALUE);// Buffer the entire body.
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            //获取content的支持类型
            MediaType contentType = responseBody.contentType();
            Charset charset = UTF8;
            if (contentType != null) {
                try {
                    //获取文本字符
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }

            String bodyString_json = buffer.clone().readString(charset);
            responseBody.close();
            GetFormParamUtils.getFormBodyParams(formBody, bodyString_json, request.url().toString());
            return bodyString_json;

        } catch (Exception e) {
            MyLog.e("dolfa", "e:" + e.toString());
            e.printStackTrace();
        }
        // Also reached after the catch logs a failure, so callers always get a non-null string.
        return "";
    }

    private String user_type;

    //加载fragment
    List<Fragment> fragments = new ArrayList<>();

    List<String> titles = new ArrayList<>();

    /**
     * Shows the fluctuation warning unless the user has chosen never to see it again; the
     * localpercent argument is not used in the text.
     */
    public void showBodong(String localpercent) {
        if (SharePrefrencesUtil.getBool(this.getApplicationContext(), "showBodong") == false) {
            Callback c1 = new Callback() {
                @Override
                public void callback(int type) {
                    // Callback type 1 opens the explanation dialog, 0 just closes, and any other
                    // value stores the "showBodong" preference so the guard above skips the dialog
                    // from then on.
                    if (type == 1) {
                        showBodongzhiDetail();
                    } else if (type == 0) {

                    } else {
                        //不再提醒
                        SharePrefrencesUtil.putBool(getApplicationContext(), "showBodong", true);
                    }
                }
            };
            MAlertDialog mAlertDialog = new MAlertDialog(this, c1, "什么是波动值", "我知道了", "不再提示");
            mAlertDialog.setContent("<br>" + "<center><strong>波动值过大</strong></center>" + "<br>");
            mAlertDialog.setCancelable(false);
            mAlertDialog.show();
        }
    }

    /**
     * Explains the fluctuation value as the gap between the current score and the recent average
     * score. It also advises steady contact and moderate pressure when measuring; its callback
     * does nothing.
     */
    public void showBodongzhiDetail() {
        Callback c1 = new Callback() {
            @Override
            public void callback(int type) {

            }
        };
        MAlertDialog mAlertDialog = new MAlertDialog(this, c1, "我知道了", "", "");
        mAlertDialog.setContent("<br>" + "<center><strong>什么波动值</strong></center>" + "<br>" + "您当前测肤分数与近期测肤平均分相比，两者相差便是波动值，一般来说质量越好的皮肤越稳定，波动就越小，波动值也是衡量皮肤质量的标准之一。<br>"
                + "另外，检测手法也很重要，要使设备采集区域贴合皮肤，力量要适当，亦不可太用力从未使皮肤形变，可选择“任意检测”模式，在同一点检测来找到手感。");
        mAlertDialog.setCancelable(false);
        mAlertDialog.show();
    }

    private ProgressDialog mProgressDialog;

    /**
     * Each resume sends a buried point whose event id depends on whether "chooseskinstatus" was
     * passed; onPause sends the same ids with 0 in place of 1.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getIntent().getStringExtra("chooseskinstatus") != null) {
            SettingRequestService.addBuriedPoint(this, 2, 1, 10150);
        } else {
            SettingRequestService.addBuriedPoint(this, 2, 1, 10250);
        }

        try {
            // With the share extra set, the share image is made 2000 ms after resume through
            // ThreadManager rather than straight away.
            if (getIntent().getBooleanExtra("isShowShare", false)) {
                ThreadManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cr2Fragment.doSharePic();
                    }
                }, 2000);
            }
            // Hides the loading dialog created by the history button; the surrounding try ignores
            // any exception, including when no dialog has been created yet.
            mProgressDialog.hide();
        } catch (Exception e) {

        }
    }

    /**
     * Mirrors onResume, choosing the event id from the same "chooseskinstatus" check.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (getIntent().getStringExtra("chooseskinstatus") != null) {
            SettingRequestService.addBuriedPoint(this, 2, 0, 10150);
        } else {
            SettingRequestService.addBuriedPoint(this, 2, 0, 10250);
        }
    }

    /**
     * Applies edits returned by the report-editing screen: the database row is updated, the
     * fragment is refreshed, and the chips and marks are rebuilt from the stored values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CHOOSESTATUSCODE) {
            // A missing skinstatus extra reads as 0, which the chip mapping below shows the same
            // as 1.
            int skinstatus = data.getIntExtra("skinstatus", 0);
            Log.d("DoResultActivity", "onActivityResult: 1");
            // The row is looked up again by database id so that the update writes to the stored
            // record, not to the deserialized copy from the intent.
            AllFaceInfo resultmodel = SQLite.select()
                    .from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.id.eq(faceInfo.getId()))
                    .querySingle();
            if (resultmodel != null) {
                resultmodel.skinstatus = skinstatus;
                resultmodel.marks = data.getStringExtra("marks");
                resultmodel.usertagschecked = data.getStringExtra("usertagschecked");
                resultmodel.update();
            }
            Log.d("DoResultActivity", "onActivityResult: 2");
            try {
                Log.d("DoResultActivity", "onActivityResult: 3");
                // A failure while refreshing the fragment is logged and does not stop the header
                // from updating below.
                cr2Fragment.refrehSkinStatu(resultmodel);
            } catch (Exception e) {
                Log.d("DoResultActivity", "onActivityResult: 4");
                Log.d("doresult", "onActivityResult: " + e.toString());
                e.printStackTrace();
            }
            Log.d("DoResultActivity", "onActivityResult: 5");
            // From here on the database row, not the intent copy, is the report the screen works
            // with.
            faceInfo = resultmodel;
            et_mark.setText(data.getStringExtra("marks"));
            // Clearing first keeps old chips from piling up next to the new ones, since initView
            // already added a set.
            wordwrap.removeAllViews();
            MyLog.d("ktag", "wordwrap.getChildCount:" + wordwrap.getChildCount());
            TextView tv = new TextView(getApplicationContext());
            tv.setTextColor(getColor(R.color.blue_));
            tv.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
            if (faceInfo.getSkinstatus() == 0 || faceInfo.getSkinstatus() == 1) {
                tv.setText("洗脸后");
            } else if (faceInfo.getSkinstatus() == 2) {
                tv.setText("皮肤管理");
            } else if (faceInfo.getSkinstatus() == 3) {
                tv.setText("医美恢复");
            } else if (faceInfo.getSkinstatus() == 4) {
                tv.setText("其它");
            }
            wordwrap.addView(tv);

            // Unlike initView, no null or empty check comes first; an empty string splits into one
            // empty piece, which is skipped.
            String[] tags = faceInfo.getUsertagschecked().split("&");
            for (String str : tags) {
                if (!str.equals("")) {
                    TextView tv1 = new TextView(getApplicationContext());
                    tv1.setTextColor(getColor(R.color.blue_));
                    tv1.setBackground(getDrawable(R.drawable.bg_ckr_yuanjiao));
                    tv1.setText(str);
                    wordwrap.addView(tv1);
                }
            }


        }
    }

    /**
     * Builds the single-page report pager. Report types 0, 1 and 2 give full-face, eye and cheek
     * titles; any other type leaves the adapter empty, cr2Fragment null and the titles unset.
     */
    private void initViewPager() {
        //加载fragment
        viewpager = findViewById(R.id.view_pager);
        // Reads the report from the intent again rather than using the field, so this method does
        // not depend on initView having run.
        faceInfo = (AllFaceInfo) getIntent().getSerializableExtra("DoFaceInfo");
        MyLog.d("ktag", "faceInfo.getType():" + faceInfo.getType());
        MyLog.d("ktag", "faceInfo.getTotalScore():" + faceInfo.getTotalScore());
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());
        tv_type = findViewById(R.id.tv_type);
        tv_type_sub = findViewById(R.id.tv_type_sub);
        String user_id = new UserInfo(this).getUser_id();
        // Forwarded to the fragment as its second argument; it is false when the caller omitted
        // the "isSkin" extra.
        Boolean permsiossionWite = getIntent().getBooleanExtra("isSkin", false);

        // Each branch builds the same fragment pair from faceInfo; only the header text and the
        // tab title differ, "综合" for full face and "问题" otherwise.
        if (faceInfo.getType() == 0) {
            tv_type.setText("全脸检测 " + user_type);
            tv_type_sub.setText("全脸数据综合分析报告");
            crFragment = Checkresult2Fragment.newInstance(faceInfo);
            cr2Fragment = CheckresultScanFullfaceFragment.newInstance(faceInfo, permsiossionWite);
            adapter.addFragment(cr2Fragment, "综合");
        } else if (faceInfo.getType() == 1) {
            tv_type.setText("眼部检测 " + user_type);
            tv_type_sub.setText("眼角及下眼皮综合分析报告");
            crFragment = Checkresult2Fragment.newInstance(faceInfo);
            cr2Fragment = CheckresultScanFullfaceFragment.newInstance(faceInfo, permsiossionWite);
            adapter.addFragment(cr2Fragment, "问题");
        } else if (faceInfo.getType() == 2) {
            tv_type.setText("脸颊检测 " + user_type);
            tv_type_sub.setText("脸颊数据综合分析报告");
            crFragment = Checkresult2Fragment.newInstance(faceInfo);
            cr2Fragment = CheckresultScanFullfaceFragment.newInstance(faceInfo, permsiossionWite);
            adapter.addFragment(cr2Fragment, "问题");
        }

        viewpager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        viewpager.setCurrentItem(0);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    /**
     * Opens the guide for the current card position directly, without the click check used by
     * iv_btn_1.
     */
    public void dosth() {
        fragment1CallBack.buttonClick1(cardview_position);
    }

    private int mOffset = 0;
    boolean isblack = false;
    boolean iswhite = true;
    /**
     * Position handed to the guide screen, with 0 eye, 1 full face and 2 cheek; it stays at 1
     * unless changed.
     */
    private int cardview_position = 1;

    @Override
    public void onScroll(int scrollY) {
        // getTop is the tab row's offset inside its parent, used as the scroll distance at which
        // mTopView sticks. For example, with a top of 480, scrollY 500 pins it and scrolling back
        // to 300 returns it.
        int tabHeight = mTabViewLayout.getTop();

        //滚动到标签栏位置后，把顶部视图移到置顶容器中，否则放回原位
        if (scrollY > 0 && scrollY >= tabHeight) {
            // The parent checks make repeated scroll events no-ops once the view has moved; adding
            // a view that still has a parent would throw IllegalStateException.
            if (mTopView.getParent() != mTopTabViewLayout) {
                mTabViewLayout.removeView(mTopView);
                mTopTabViewLayout.addView(mTopView);
            }
        } else {
            if (mTopView.getParent() != mTabViewLayout) {
                mTopTabViewLayout.removeView(mTopView);
                mTabViewLayout.addView(mTopView);
            }

        }

    }


    //点击后退按钮
    public void onBack(View view) {
        // Public, void and taking a single View, which is the signature Android requires for click
        // handlers named in a layout's onClick attribute.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the report editor with request code 0 and the current faceInfo; the reply is matched
     * only by result code CHOOSESTATUSCODE in onActivityResult.
     */
    public void modify_report(View view) {
        Intent intent = new Intent(this, ModifySingleReportActivity.class);
        intent.putExtra("DoFaceInfo", faceInfo);
        intent.putExtra("modify", "do");
        startActivityForResult(intent, 0);
    }

    /**
     * Uses cr2Fragment, which initViewPager sets only for report types 0 to 2.
     */
    public void share(View view) {
        cr2Fragment.doSharePic();
    }

    public void save_mark(View view) {
    }

    /**
     * Inside the anonymous listeners, this is the listener object, so these helpers give them the
     * activity as a Context without writing DoResultActivity.this.
     */
    private Context getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }

    private void initListener() {

    }

    /**
     * Negates negative values, so abs(-7) is 7. Integer.MIN_VALUE has no positive int counterpart,
     * so its negation overflows and it comes back unchanged.
     */
    public int abs(int value) {
        if (value < 0) return -value;
        return value;
    }

}
