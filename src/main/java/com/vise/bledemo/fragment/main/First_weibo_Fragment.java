package com.vise.bledemo.fragment.main;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.prilalix.util.DeviceUtil;
import cn.prilalix.weibodemo.Fragment_Three;
import cn.prilalix.weibodemo.Fragment_Two;
import cn.prilalix.weibodemo.SwipeUpDownViewpager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.othershe.calendarview.weiget.WeekView_custom_modify;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeActivity;
import com.vise.bledemo.activity.connectbluetooth.DeviceSelectActivity2;
import com.vise.bledemo.activity.detection.WaterOilActivity;
import com.vise.bledemo.activity.myrecommend.ranking.RankingListActivity;
import com.vise.bledemo.bean.article.ArticleBeanV2;
import com.vise.bledemo.bean.mainpageflow.BannerList;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.request.DrinkWaterRequestService;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.ShowGuideConBleWaterOilActivity;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.view.HorizonFirstPageOtherListAdapter;
import com.vise.bledemo.view.HorizonListAdapter;
import com.vise.bledemo.view.MHorizontalScrollView;
import com.vise.bledemo.view.Viewpager_cardview;
import com.vise.bledemo.view.banner.MBanner;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter_bar;
import com.vise.bledemo.view.cardviewpager.ShadowTransformer;
import com.vise.bledemo.view.textviewflipperlib.TextViewFlipper;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import pl.droidsonroids.gif.GifImageView;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import com.vise.bledemo.database.productrecommand.Part1;
import com.vise.bledemo.database.productrecommand.Part2;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.api.SettingApi;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.GoToWXAydoMall;
import com.vise.bledemo.utils.OkHttpUtils;
import org.json.JSONException;
import android.graphics.drawable.Drawable;
import android.widget.AdapterView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.prilalix.util.AddressUtil;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.vise.bledemo.activity.community.MyCollectionActivity;
import com.vise.bledemo.activity.other.UserQaUsualActivity2;
import com.vise.bledemo.activity.report.AllFaceInfoHistoryActivity;
import com.vise.bledemo.activity.report.MonthReportActivity;
import com.vise.bledemo.activity.report.WeekReportActivity;
import com.vise.bledemo.activity.search.SearchActivity;
import com.vise.bledemo.bean.MonthReportBean;
import com.vise.bledemo.bean.weeklyreport.WeekReportData;
import com.vise.bledemo.database.productrecommand.ProductRecommandData;
import com.vise.bledemo.database.productrecommand.ProductRecommandRoot;
import com.vise.bledemo.request.ReportRequestService;
import com.vise.bledemo.utils.ThreadManager;
import java.util.HashMap;
import org.json.JSONObject;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.ViewTreeObserver;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import cn.prilalix.weibodemo.Adapter_Page;
import cn.prilalix.weibodemo.Fragment_flow;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.umeng.analytics.MobclickAgent;
import com.vise.bledemo.activity.myrecommend.integral.IntegralActivity;
import com.vise.bledemo.activity.showgoods.ShowGoodsActivity;
import com.vise.bledemo.bean.SearchNewbieTaskBean;
import com.vise.bledemo.bean.TaskInfoBean;
import com.vise.bledemo.database.DrinkRecordModel;
import com.vise.bledemo.database.DrinkRecordModel_Table;
import com.vise.bledemo.event.TaskEvent;
import com.vise.bledemo.fragment.main.adapter.NewTaskAdapter;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.CLicktimesUtils;
import com.vise.bledemo.utils.CustomQuickItemClickListener;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.ToastUtil;
import com.vise.bledemo.view.pop.task.NewTaskSuccessPop;
import com.vise.bledemo.view.pop.task.OneToOnePop;
import com.vise.bledemo.view.pop.task.TaskContentPop;
import com.vise.bledemo.view.pop.task.TaskSuccessPop;
import com.vise.bledemo.view.pop.water.DrinkWaterPop;
import java.util.UUID;
import razerdp.basepopup.BasePopupWindow;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.vise.bledemo.activity.ai.ChatAiActivity;
import com.vise.bledemo.activity.goodsranklist.ranklisttype.RankListTypeActivity;
import com.vise.bledemo.activity.other.NewUserTaskActivity;
import com.vise.bledemo.activity.setting.DrinkWaterDetailActivity;
import com.vise.bledemo.activity.setting.NoInstrumentActivity;
import com.vise.bledemo.bean.CopyWritingBean;
import com.vise.bledemo.utils.GetJsonDataUtil;
import com.vise.bledemo.utils.TiaoZiUtil;
import com.vise.bledemo.view.FadeInTextView;
import java.util.Calendar;
import java.util.Date;
import cn.prilalix.dalrivan.activity.MainActivity;
import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import com.othershe.calendarview.utils.LunarUtil;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.activity.report.DetectionRecordCalendarActivity;
import com.vise.bledemo.bean.ToDayBean;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.utils.AfacerToastUtil;
import java.util.Random;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vise.bledemo.activity.splash.SplashActivity;
import com.vise.bledemo.base.BaseBean;
import com.vise.bledemo.utils.TimeUtil;
import com.vise.bledemo.widget.DrinkWaterWidget;
import java.text.ParseException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.viewpager.widget.ViewPager;
import com.vise.bledemo.activity.setting.bean.DrinkWaterMessage;
import com.vise.bledemo.event.SearchContentEvent;
import com.vise.bledemo.utils.BarUtil;
import com.vise.bledemo.utils.UploadRecordAndResourceUtil;
import com.vise.bledemo.view.cardviewpager.CardItem;
import com.vise.bledemo.view.textviewflipperlib.FlipperAdapter;

/**
 * Home page fragment. It builds the search bar, pager, ranking card and water-oil entry in
 * onCreateView, and subscribes to EventBus from onCreate and again from each new onCreateView.
 */
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {


    /**
     * Found in initListSlideCross next to rl_user_manuel.
     */
    private GifImageView iv_user_manuel;


    /**
     * scrollToTop moves this bar by changing its CoordinatorLayout behavior's offset, so the bar
     * must be found before any drink-water click or getRlUserManuelXY call.
     */
    private AppBarLayout appbar;
    private CollapsingToolbarLayout collapsing_toolbar;


    /**
     * Each group's tag holds its routingPath as a string, set in
     * initRecommandProduct(ProductRecommandData). The click handler opens the tag only when its
     * text contains "http". The background of each group is a picture loaded by Glide from the
     * same response.
     */
    private LinearLayout lin_group1;
    private LinearLayout lin_group2;

    /**
     * Hidden in initView, and hidden again when every newbie task is complete. Its visibility
     * picks the scroll distance in the drink-water click and in getRlUserManuelXY.
     */
    private CardView cv_new_task;//控制显示或隐藏（底下话题）

    /**
     * The four rotating product images. Each one carries a GoodIdPath tag for the product it
     * currently shows, and its click handler reads that tag at click time.
     */
    private ImageView im_product_g1_1;
    private ImageView im_product_g1_2;
    private ImageView im_product_g2_1;
    private ImageView im_product_g2_2;

    /**
     * Passed to setHideAnimation as its view argument. There only its null check matters, because
     * the fades themselves run on the image and on the text block.
     */
    private RelativeLayout rl_product_g1_1;
    private RelativeLayout rl_product_g1_2;
    private RelativeLayout rl_product_g2_1;
    private RelativeLayout rl_product_g2_2;


    /**
     * Text blocks that fade together with the matching product image on each rotation.
     */
    private RelativeLayout rl_g11_tv;
    private RelativeLayout rl_g12_tv;
    private RelativeLayout rl_g21_tv;
    private RelativeLayout rl_g22_tv;

    /**
     * White 5 dp rounded backdrops, drawn once in initRecommandProduct(View) behind each product
     * slot.
     */
    private ImageView im_bg_g11;
    private ImageView im_bg_g12;
    private ImageView im_bg_g21;
    private ImageView im_bg_g22;


    /**
     * setProductItem always writes the discount price into these. During rotation,
     * initShowAnimation fills them by the product's showType instead.
     */
    TextView tv_product_price_after_g1_1;
    TextView tv_product_price_after_g1_2;
    TextView tv_product_price_after_g2_1;
    TextView tv_product_price_after_g2_2;

    /**
     * Drawn with a strike-through in loadRecommandProductData. They hold the full price whenever a
     * group-1 product is shown with showType 0.
     */
    TextView tv_product_price_before_g1_1;
    TextView tv_product_price_before_g1_2;

    /**
     * For group 2, setProductItem writes the goods name into these title views.
     */
    TextView tv_product_price_title_g2_1;
    TextView tv_product_price_title_g2_2;




    /**
     * Its click passes cardview_position to the host through Fragment1CallBack, and only goes
     * ahead when CLicktimesUtils.isFastClick() returns true.
     */
    private ImageView iv_btn_1;
    /**
     * The seven day cells of the weekly check-in row. initClockView finds them and makes them
     * non-clickable.
     */
    Button btn_1;
    Button btn_2;
    Button btn_3;
    Button btn_4;
    Button btn_5;
    Button btn_6;
    Button btn_7;
    /**
     * Index 0 to 6 holds btn_1 to btn_7. getWeekDate and initClockDate write day numbers by this
     * index, so the order must stay Monday to Sunday to match their date lists.
     */
    private List<Button> btn_list;
    private Button btn_search;

    /**
     * Root layout inflated in onCreateView. refresh_clock returns early while it is null, and most
     * later view lookups search inside it.
     */
    private View view;
    /**
     * Shown once the user has at least one type-0 test day, with rlRank2 hidden. Otherwise rlRank2
     * stands in its place, and onResume re-checks only while this card is gone.
     */
    private RelativeLayout rlRank;
    private TextView tvRank;
    private LinearLayout rlRank2;
    private TextView tv_skin_nickName;
    private TextView tvRankNum;
    private TextView tvRecordBranch;
    private ImageView ivRecordBranch;
    private TextView tvYuebao;
    private TextView tvZhouBao;
    private int mOffset = 0;
    boolean isblack = false;
    boolean iswhite = true;
    /**
     * Summary text of the check-in row. setDateToWeekView or initClockDate rewrites it on every
     * refresh_clock.
     */
    private TextView tv_clock;
    private LinearLayout lin_clock;
    private LinearLayout llKnowledgeBase;
    private RelativeLayout llProposal;
    /**
     * One Timer/TimerTask pair per product slot. loadTimerN cancels its own pair before making a
     * new one, so the cached render followed by the server render leaves one rotation per slot.
     * onDestroy cancels all four pairs as well as bannerTimer.
     */
    private TimerTask task;
    private TimerTask task2;
    private TimerTask task3;
    private TimerTask task4;
    private Timer timer;
    private Timer timer2;
    private Timer timer3;
    private Timer timer4;
    /**
     * Advances the banner pager every 5000 ms. initBanner2 cancels and replaces it each time
     * banners are set.
     */
    private Timer bannerTimer;


    private Fragment_Two fragment_Two;
    private Fragment_Three fragment_Three;
    private WeekView_custom_modify weekView_custom2;

    /**
     * Starts at 1 and changes only in MyOnPageChangeListener.onPageSelected. The iv_btn_1 click
     * and dosth hand it to the host.
     */
    private int cardview_position = 1;//当前的页
    /**
     * All of these formatters use the device's default zone and locale. sdf and sdf_sql are both
     * yyyy-MM-dd and are used to compare record timestamps with calendar days as strings.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MM");
    SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");


    //声明适配器
    private CardPagerAdapter mCardAdapter;
    /**
     * Rebuilt from mBannerList on every initBanner2 call.
     */
    private CardPagerAdapter_bar mCardAdapter_bar;

    private ShadowTransformer mCardShadowTransformer;
    private ShadowTransformer mCardShadowTransformer_bar;

    private Viewpager_cardview mViewPager;
    private LinearLayout llContainer;//装小圆点的容器


    private Viewpager_cardview viewPager_bar;
    private Viewpager_cardview mViewPager_bar;
    private LinearLayout llContainer_bar;
    /**
     * The moving indicator dot. MyOnPageChangeListener_bar sets its left margin from
     * mPointDis_bar.
     */
    private ImageView ivRedPoint;
    private ImageView ivRedPoint_bar;
    /**
     * The count of the user's type-0 records. getCopyWriting sets it and isNoDoGetWeeklyReport
     * refreshes it. getScoreChange and getScoreChangeP only produce text when it is above 2, and
     * isToDaySkin branches on it being above 0.
     */
    private long skinCount;
    /**
     * Pixel gap between the first two indicator dots, measured after layout. It stays 0 until
     * then, so the red dot cannot move before the first layout pass.
     */
    private int mPointDis_bar;
    private int mPointDis;
    private TabLayout tabLayout;
    private MHorizontalScrollView listView_cross_slip;//条目的 横向滚动条目

    private TextView tvDrinkWater;


    private HorizonListAdapter mHorizonListAdapter;//横向滑动视频列表的适配器
    private HorizonFirstPageOtherListAdapter mHorizonqaListAdapter;//横向滑动问答列表的适配器


    private RelativeLayout rl_user_manuel;
    private FrameLayout flDrinkWater;

    /**
     * "EEEE" formats the full weekday name, always in Chinese.
     */
    SimpleDateFormat dateFm = new SimpleDateFormat("EEEE", Locale.CHINESE); //设置时间格式
    /**
     * Flipping hint view inside the search bar. onGetMessage(SearchContentEvent) gives it a
     * FlipperAdapter and starts the flipping.
     */
    private TextViewFlipper et_search;

    /**
     * HTML text for the question-mark dialog. setDateToWeekView chooses it by where the current
     * time falls against the challenge window.
     */
    private String content = "";
    private MHorizontalScrollView listView_video;

    /**
     * Today's water total held as plain digits. The popup, the notification path and the EventBus
     * handlers read it back with Integer.parseInt as the start of their animations, so it must
     * only ever hold an integer string. initView sets it to "0".
     */
    private TextView tvDrinkNumber;
    /**
     * Progress bar for the same total. The notification draws its own copy with a maximum of 1500.
     */
    private ProgressBar pbDrinkWaterBg;
    /**
     * The whole product section. It stays hidden until a response has flag true and a non-zero
     * isVisible, and it is hidden again on any parse failure or request error.
     */
    private RelativeLayout rl_sale;


    private LinearLayout lin_watervalue_calendar;


    private TextView tv_im_num;
    private ImageView im_question;
    private LinearLayout lin_btn;
    private ImageView main_bg;
    /**
     * Four-column grid of newbie tasks, filled by searchNewbieTasks.
     */
    private RecyclerView rvNewTask;
    /**
     * Set to false once every newbie task is complete. onResume then hides the task entry without
     * querying again.
     */
    private boolean isShowTask = true;

    /**
     * Picture used as the background of day cells that have a record, loaded by
     * setButtonBackground.
     */
    String calendarPicPath = "https://pic.example/app/badge/mainpage_calendar_icon.png";
    /**
     * Sent as curPage by getActivityBarData.
     */
    int pageIndex = 1;

    private boolean isNoFirstLogin = false;


    /**
     * Holds the last list given to setBanner. initBanner2 builds both the pages and the indicator
     * dots from it.
     */
    private List<BannerList> mBannerList = new ArrayList<>();//顶部banner
    private static final String BUY_M2_PATH = "https://item.taobao.com/item.htm?id=000000000000";


    /**
     * 轮播控件
     */
    private MBanner banner;

    private static final String PIC_URL_API_pic_new_user_guide = "https://api.example/getFilePathByName?name=pic_new_user_guide.png";
    int[] i = new int[]{0};

    private List searchContentList;
    private int searchContentListindex = 0;

    /**
     * Single-element arrays, so the anonymous timer callbacks can advance a shared counter for
     * each slot. Each counter grows by one per rotation and is taken modulo the list size. Nothing
     * resets them, so a new response carries on counting from the old value.
     */
    private int product1index1[] = new int[]{0};
    private int product1index2[] = new int[]{0};
    private int product1index3[] = new int[]{0};
    private int product1index4[] = new int[]{0};

    /**
     * Created lazily by the first addBuriedPoint call.
     */
    private SettingRequestService settingRequestService;

    private static final String PIC_URL_API_IM = "https://api.example/getFilePathByName?name=icon_hufuzhuanjia_n.png";
    private static final String TAG="First_weibo_Fragment";


    private String mParam1;
    private String mParam2;
    /**
     * Rows of the horizontal list: three maps, each holding a name and a drawable id.
     */
    private ArrayList<Map<String, Object>> list_list;
    /**
     * Replaced by a new list on each successful parse in resfresh_viewpager_bar.
     */
    private ArrayList<ArticleBeanV2> dataList_bararticle;
    private SwipeUpDownViewpager viewpager;

    /**
     * Created lazily by the first uploadDrinkingRecord call.
     */
    private DrinkWaterRequestService drinkWaterRequestService;
    /**
     * Per-date rows, each with a date and the average timeStamp, filled by getCLockClander or by
     * getWeekDate. Their callers then read the list back from this field.
     */
    private List<AllFaceInfo> listAllFaceInfo_clockdate;
    private ProgressDialog mProgressDialog;

    /**
     * The host activity, cast in onAttach. The iv_btn_1 click, dosth and the water-oil click in
     * onClick all call it.
     */
    private Fragment1CallBack fragment1CallBack;
    /**
     * Holds the same text that the sticky subscriber uploadLocalDrinkingRecord(String) compares
     * against. That method compares the literal directly, so the two must be kept equal.
     */
    public static final String UPDATELOCALDRINKINGRECORD = "updateLocalDrinkingRecord";

    /**
     * Bound to the Looper of the thread that creates the fragment. The product timers post their
     * view work through it, and the rank toggle is scheduled on it.
     */
    final Handler handler = new Handler();
    /**
     * The most recently scheduled rank toggle. onDestroyView removes only this instance.
     */
    private Runnable rankRunnable;
    boolean isShowBg = true;
    /**
     * The page of the split header copy that is currently shown. showTopContent resets it to 0 and
     * each tap on the text moves it on.
     */
    int topContentIndex = 0;
    /**
     * Keeps getCopyWriting from starting a second typing run. It is cleared when the last page has
     * been typed, or when getCopyWriting fails.
     */
    private boolean isStart = false;
    /**
     * 24 × 3600 × 1000 ms, the length of one day in the day-window queries.
     */
    private long dayMs = 86400000L;
    /**
     * Time of the last resume in ms. The pause report sends the whole seconds elapsed since then.
     */
    long buriedPointTime;
    long buriedPointSecond = 0L;

    /**
     * Stores both strings in the argument Bundle, which survives recreation of the fragment.
     * onCreate reads them back into mParam1 and mParam2.
     */
    public static First_weibo_Fragment newInstance(String param1, String param2) {
        First_weibo_Fragment fragment = new First_weibo_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because onCreateView registers too, and EventBus throws if the same subscriber
        // is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending rank toggle so that it cannot touch the views of a destroyed layout.
        handler.removeCallbacks(rankRunnable);
        // Without a subscription no events are delivered while the view is gone. The next
        // onCreateView registers again.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_blank_for_mainpage2, container, false);
        // Registers again after onDestroyView unsubscribed. uploadLocalDrinkingRecord(String) is
        // sticky, so a stored string event is delivered again at this point.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // Runs first: it offsets the search bar by the status bar height and wires up both search
        // clicks.
        initSearch(view);
        RelativeLayout rl_viewpager = view.findViewById(R.id.rl_viewPager);


        appbar = view.findViewById(R.id.appbar);
        // The water-oil entry is shown only when the user's tribe text contains this fixed marker,
        // and is gone otherwise.
        if (new UserInfo(getActivity()).getTribe().contains("安道客-")){
            view.findViewById(R.id.fl_water_oil).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.fl_water_oil).setVisibility(View.GONE);
        }
        // initView must come before initListener, isClickWaterNotice and initViewPager, which use
        // the drink-water views and tabLayout that it finds.
        initView(view);
        initListener();
        isClickWaterNotice();
        initViewPager(view);
        initClick(view);
        initListSlideCross(view);//用户手册、报告、周报、月报和横向列表
        // Opens the water-oil screen directly only when a device whose name contains "_M2" is
        // connected. With no device, it opens the guide screen when the "WaterOilActivity" flag is
        // set and device selection otherwise. Any other connected device also leads to device
        // selection.
        view.findViewById(R.id.fl_water_oil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtil.mDevice == null) {
                    if (SharePrefrencesUtil.getBool(getContext(), "WaterOilActivity")) {
                        Intent intent = new Intent(getContext(), ShowGuideConBleWaterOilActivity.class);
                        intent.putExtra("position", "-1");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), DeviceSelectActivity2.class);
                        intent.putExtra("position", "-1");
                        startActivity(intent);
                    }
                } else if (DeviceUtil.mDevice.getName() != null && DeviceUtil.mDevice.getName().contains("_M2")) {
                    Intent intent = new Intent(getContext(), WaterOilActivity.class);
                    intent.putExtra("extra_device", DeviceUtil.mDevice);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), DeviceSelectActivity2.class);
                    intent.putExtra("position", "-1");
                    startActivity(intent);
                }
            }
        });

        // banAppBarScroll(false) is called only on a first login when "haveconnected" has not yet
        // been written as "true1" (dosth writes it).
        isNoFirstLogin = SharePrefrencesUtil.getBool(getContext(), new AppContent().isNoFirstLogin);
        String haveConnectedDevice = SharePrefrencesUtil.getString(getContext(), "haveconnected");
        if (!isNoFirstLogin && !"true1".equals(haveConnectedDevice)) {
            banAppBarScroll(false);
        }


        rlRank = view.findViewById(R.id.rl_rank);
        tvRank = view.findViewById(R.id.tv_rank);
        tv_skin_nickName = view.findViewById(R.id.tv_skin_nickName);
        tvRankNum = view.findViewById(R.id.tv_rank_num);
        rlRank2 = view.findViewById(R.id.rl_rank2);
        llKnowledgeBase = view.findViewById(R.id.ll_knowledge_base);
        llProposal = view.findViewById(R.id.ll_proposal);
        // Vertical gradient from y 0 to one line height, repeated, so every line of the count gets
        // the same top-to-bottom fill.
        LinearGradient linearGradientRankNum = new LinearGradient(0, 0, 0, tvRankNum.getLineHeight(),
                getColor(R.color.color_f8bae6)
                , getColor(R.color.color_eacffb), Shader.TileMode.REPEAT);
        tvRankNum.getPaint().setShader(linearGradientRankNum);
        // groupBy(date) makes the list size the number of distinct test days, not the number of
        // tests.
        List<AllFaceInfo> allFaceInfo = SQLite.select()
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                .groupBy(AllFaceInfo_Table.date).and(AllFaceInfo_Table.type.eq(0)).queryList();
        // With no test day, the placeholder card rlRank2 is shown instead, and it also opens the
        // ranking screen.
        if (allFaceInfo.size() == 0) {
            rlRank.setVisibility(View.GONE);
            rlRank2.setVisibility(View.VISIBLE);
            rlRank2.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Intent intent = new Intent(getContext(), RankingListActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            rlRank.setVisibility(View.VISIBLE);
            rlRank2.setVisibility(View.GONE);
            // step of the count-up animation of the record count
            int animationStep;
            // Aims for about 5 to 10 steps. Below 100 days the step is size/5: 23 days gives a
            // step of 4, so the text runs 4, 8, 12, 16, 20, 24 and then settles on 23. At 100 days
            // or more the step is size/10.
            if (allFaceInfo.size() / 10 < 10) {
                animationStep = allFaceInfo.size() / 5;
            } else {
                animationStep = allFaceInfo.size() / 10;
            }
            // Fewer than 5 days would give a step of 0, which never reaches the target, so the
            // step is raised to 1.
            if (animationStep <= 0) {
                animationStep = 1;
            }
            // Counts up from 0 with one step every 20 ms.
            setIntegralAnimation(tvRankNum, allFaceInfo.size(), 0, animationStep);
            rlRank.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Intent intent = new Intent(getContext(), RankingListActivity.class);
                    startActivity(intent);
                }
            });
            // The 3-second toggle between the two count labels starts only when there is data to
            // show.
            setRankContent();
        }
        llKnowledgeBase.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getActivity().startActivity(new Intent(getContext(), KnowLedgeActivity.class));
            }
        });
        llProposal.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });
        tvRecordBranch = view.findViewById(R.id.tv_record_branch);
        ivRecordBranch = view.findViewById(R.id.iv_record_branch);//分支图标
        tvYuebao = view.findViewById(R.id.tv_yuebao);
        tvZhouBao = view.findViewById(R.id.tv_zhoubao);
        // Both requests are asynchronous and only fill tvZhouBao and tvYuebao. Either one hides
        // its label on any failure.
        doGetWeeklyReport();//周报、月报分数
        searchMonthlyReport();

        // Comes last, because it needs rl_sale and the product views, and it draws the cached data
        // at once.
        initRecommandProduct(view);
        return view;
    }


    /**
     * Tag object placed on each product image, so that its click handler knows which product is
     * visible after any number of rotations. Rotations set a new instance each time.
     */
    private class GoodIdPath{
        int goodsId;//商品id
        String goodsRoutingPath;

        public GoodIdPath(int id, String path){
            goodsId=id;
            goodsRoutingPath=path;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsRoutingPath() {
            return goodsRoutingPath;
        }

        public void setGoodsRoutingPath(String goodsRoutingPath) {
            this.goodsRoutingPath = goodsRoutingPath;
        }
    }
    /**
     * Finds the product views, attaches the click handlers and then loads the data. The handlers
     * read the tags only at click time, so they follow whatever product the rotation has put
     * there.
     */
    private void initRecommandProduct(View view){
        rl_product_g1_1=view.findViewById(R.id.rl_product_g1_1);
        im_product_g1_1=view.findViewById(R.id.im_product_g1_1);
        tv_product_price_before_g1_1=view.findViewById(R.id.tv_product_price_before_g1_1);
        tv_product_price_after_g1_1=view.findViewById(R.id.tv_product_price_after_g1_1);

        rl_product_g1_2=view.findViewById(R.id.rl_product_g1_2);
        im_product_g1_2=view.findViewById(R.id.im_product_g1_2);
        tv_product_price_before_g1_2=view.findViewById(R.id.tv_product_price_before_g1_2);
        tv_product_price_after_g1_2=view.findViewById(R.id.tv_product_price_after_g1_2);


        rl_product_g2_1=view.findViewById(R.id.rl_product_g2_1);
        im_product_g2_1=view.findViewById(R.id.im_product_g2_1);
        tv_product_price_after_g2_1=view.findViewById(R.id.tv_product_price_after_g2_1);
        tv_product_price_title_g2_1=view.findViewById(R.id.tv_product_price_title_g2_1);

        rl_product_g2_2=view.findViewById(R.id.rl_product_g2_2);
        im_product_g2_2=view.findViewById(R.id.im_product_g2_2);
        tv_product_price_after_g2_2=view.findViewById(R.id.tv_product_price_after_g2_2);
        tv_product_price_title_g2_2=view.findViewById(R.id.tv_product_price_title_g2_2);

        im_bg_g11=view.findViewById(R.id.im_bg_g11);
        im_bg_g12=view.findViewById(R.id.im_bg_g12);
        im_bg_g21=view.findViewById(R.id.im_bg_g21);
        im_bg_g22=view.findViewById(R.id.im_bg_g22);
        // A white drawable rounded to 5 dp serves as the backdrop of each slot.
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g11,5);
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g12,5);
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g21,5);
        GlideUtils.loadImageCornorDp2Px2(getContext(),new ColorDrawable(Color.WHITE),im_bg_g22,5);

        lin_group1=view.findViewById(R.id.lin_group1);
        lin_group2=view.findViewById(R.id.lin_group2);
        rl_g21_tv=view.findViewById(R.id.rl_g21_tv);
        rl_g22_tv=view.findViewById(R.id.rl_g22_tv);
        rl_g11_tv=view.findViewById(R.id.rl_g11_tv);
        rl_g12_tv=view.findViewById(R.id.rl_g12_tv);
        rl_sale=view.findViewById(R.id.rl_sale);
        // Hidden until initRecommandProduct(ProductRecommandData) sees a non-zero isVisible.
        rl_sale.setVisibility(View.GONE);
        // Group tags are plain strings. A missing routing path becomes the text "null", which
        // contains no "http", so the tap is only reported with an empty detail.
        lin_group1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null && v.getTag().toString().contains("http")){
                    GoToWXAydoMall.jumpToUp(getContext(),v.getTag().toString());
                    // Each clickable area reports its own fixed code to addBuriedPoint. The detail
                    // string is the opened path, or empty when nothing was opened.
                    SettingRequestService.addBuriedPoint(getContext(),3,0,180,v.getTag().toString());//点击商品曝光位置
                }else {
                    SettingRequestService.addBuriedPoint(getContext(),3,0,180,"");//点击商品曝光位置
                }
            }
        });
        lin_group2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag()!=null && v.getTag().toString().contains("http")){
                    GoToWXAydoMall.jumpToUp(getContext(),v.getTag().toString());
                    SettingRequestService.addBuriedPoint(getContext(),3,0,190,v.getTag().toString());//点击商品曝光位置
                }else {
                    SettingRequestService.addBuriedPoint(getContext(),3,0,190,"");//点击商品曝光位置
                }
            }
        });

        // The tag must be a GoodIdPath. The catch covers a tag of another type or a failing jump,
        // and still reports the tap with an empty detail.
        im_product_g1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 181, "");//点击商品曝光位置
                        return;
                    }
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if(goodIdPath!=null){
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 181, goodIdPath.getGoodsId()+"-"+goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 181,"");//点击商品曝光位置
                }
            }
        });

        im_product_g1_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 182, "");//点击商品曝光位置
                        return;
                    }
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if (goodIdPath != null) {
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 182, goodIdPath.getGoodsId() + "-" + goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 182,"");//点击商品曝光位置
                }
            }
        });

        im_product_g2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 191, "");//点击商品曝光位置
                        return;
                    }
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if (goodIdPath != null) {
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 191, goodIdPath.getGoodsId() + "-" + goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 191,"");//点击商品曝光位置
                }
            }
        });

        im_product_g2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v.getTag() == null) {
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 192, "");//点击商品曝光位置
                        return;
                    }
                    GoodIdPath goodIdPath = (GoodIdPath) v.getTag();
                    if (goodIdPath != null) {
                        GoToWXAydoMall.jumpToUp(getContext(), goodIdPath.getGoodsRoutingPath());
                        SettingRequestService.addBuriedPoint(getContext(), 3, 0, 192, goodIdPath.getGoodsId() + "-" + goodIdPath.getGoodsRoutingPath());//点击商品曝光位置
                    }
                }catch (Exception e){
                    Log.e("First_weibo_Fragment", "onClick: "+e.toString() );
                    SettingRequestService.addBuriedPoint(getContext(), 3, 0, 192,"");//点击商品曝光位置
                }
            }
        });

        // A failure while loading is reported as an app-error buried point and printed, rather
        // than being thrown out of onCreateView.
        try {
            loadRecommandProductData();
        }catch (Exception e){
            SettingRequestService.addBuriedPoint(getContext(),4,0,500,"loadRecommandProductData() 报错了"+e.toString());//app内部相关错误
            e.printStackTrace();
        }


    }
    /**
     * Draws the cached response first so the section appears without waiting, then requests fresh
     * data. On success the response replaces the cache and is drawn again. On error the section is
     * hidden and the cache is drawn again.
     */
    private void loadRecommandProductData(){
        // STRIKE_THRU_TEXT_FLAG draws the original price crossed out. setFlags replaces every
        // paint flag, so ANTI_ALIAS_FLAG is set again alongside it.
        tv_product_price_before_g1_1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
        tv_product_price_before_g1_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        initRecommandProductData(SharePrefrencesUtil.getString(getContext(),"loadRecommandProductData"));
        // The query carries the user id and the app's version code.
        OkHttpUtils.getAsync(new SettingApi().exposureGoodsMessage +"?userId="+ UserInfo.user_id+ "&androidVersioncode="+SettingRequestService.getVersionCode(getContext()), new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                Log.e("ktag响应数据",response);
                // The cache is written only on success, so an error keeps the last good response.
                SharePrefrencesUtil.putString(getContext(),"loadRecommandProductData",response);
                initRecommandProductData(response);
            }
            @Override
            public void error(String error) {
                Log.d("响应数据err", error);
                // Hidden first. initRecommandProductData shows it again if the cached response is
                // valid and marked visible.
                rl_sale.setVisibility(View.GONE);
                initRecommandProductData(SharePrefrencesUtil.getString(getContext(),"loadRecommandProductData"));
            }

        });
    }

    /**
     * Schedules one slot's rotation. After delay seconds, and then every 8000 ms, the timer thread
     * posts setHideAnimation to handler. That call fades the slot out, swaps in the next product
     * and fades it back in, taking changeDur ms each way.
     */
    private void loadTimer1(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price,RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        // Cancelling first keeps each slot to a single rotation when data arrives twice, once from
        // the cache and once from the server.
        if(timer!=null)
            timer.cancel();
        if(task!=null)
            task.cancel();

        timer = new Timer();
        task=new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the view work is posted to
                // handler.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price, rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        // The delay is in seconds. The group-1 slots start after 1 s and the group-2 slots after 2
        // s, so the two rows do not change at the same moment.
        timer.schedule(task, delay *1000, 8000);
    }
    /**
     * Same as loadTimer1, for the second group-1 slot, using timer2 and task2.
     */
    private void loadTimer2(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        if(timer2!=null)
            timer2.cancel();
        if(task2!=null)
            task2.cancel();

        timer2 = new Timer();
        task2=new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price,rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer2.schedule(task2, delay *1000, 8000);
    }
    /**
     * Same as loadTimer1, for the first group-2 slot, using timer3 and task3.
     */
    private void loadTimer3(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        if(timer3!=null)
            timer3.cancel();
        if(task3!=null)
            task3.cancel();

        timer3 = new Timer();
        task3=new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price,rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer3.schedule(task3, delay *1000, 8000);
    }
    /**
     * Same as loadTimer1, for the second group-2 slot, using timer4 and task4.
     */
    private void loadTimer4(RelativeLayout rl, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int part, List<Part1> part1lsit, List<Part2> part2lsit, final int[] indexx, int delay, int changeDur){
        if(timer4!=null)
            timer4.cancel();
        if(task4!=null)
            task4.cancel();

        timer4 = new Timer();
        task4=new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            setHideAnimation(null,null,rl,changeDur,im,tv_price,tv_dis_price,rl_tv,part,part1lsit,part2lsit,indexx);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        timer4.schedule(task4, delay *1000, 8000);
    }

    /**
     * Fades the image and its text block from opaque to clear, and when the fade ends
     * initShowAnimation swaps in the next product and fades back in. A list holding exactly one
     * product leaves the slot still. The timers pass null for both animation arguments, so every
     * call builds fresh animations.
     */
    public void setHideAnimation(final AlphaAnimation animation, final AlphaAnimation mShowAnimation, final View view, int duration, final ImageView im, final TextView tv_price, final TextView tv_dis_price, final RelativeLayout rl_tv, final int type, final List<Part1> part1lsit, final List<Part2> part2lsit, final int[] indexx) {
        if (view == null) {
            return;
        }
        if (duration < 0) {
            return;
        }
        // Type 1 reads part1lsit and any other type reads part2lsit. Every call site passes null
        // for the other list, so the type must match the list that is given.
        if(type==1){
            if(part1lsit.size()==1)return;
        }else {
            if(part2lsit.size()==1)return;
        }
        if (animation != null) {
            animation.cancel();
        }
        AlphaAnimation mHideAnimation = new AlphaAnimation(1.0F, 0.0F);
        mHideAnimation.setDuration(duration);
        // setFillAfter keeps both views clear after the fade, until the show animation starts.
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                initShowAnimation(mShowAnimation, view, duration,im,tv_price,tv_dis_price, rl_tv, type,part1lsit,part2lsit,indexx);
            }

            public void onAnimationRepeat(Animation animation) {
            }


        });
        // One animation instance runs on both views, so the image and its text fade together.
        im.startAnimation(mHideAnimation);
        rl_tv.startAnimation(mHideAnimation);

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("First_weibo_Fragment", "onstart: \n" +
                "        Log.d(TAG, \"onCreate: GettingStartedAppgogogo: 101010\");");
    }

    /**
     * Moves the slot's counter on by one, wraps it with modulo and loads that product. With 3
     * products the counter goes 1, 2, 3, 4 and shows items 1, 2, 0, 1. A new tag makes clicks
     * follow the visible product. Errors are only logged, and no fade-in starts after one.
     */
    public void initShowAnimation(AlphaAnimation animation, View view, int duration, ImageView im, TextView tv_price, TextView tv_dis_price, RelativeLayout rl_tv, int type, List<Part1> part1lsit, List<Part2> part2lsit, int[] indexx) {
        try {
            Log.d("First_weibo_Fragment", "onAnimationEnd: "+1);
            if(type==1){
                indexx[0]++;
                Part1 part1 = part1lsit.get(indexx[0] %part1lsit.size());
                GlideUtils.loadImageCornorDp2Px(getContext(), part1.getGoodsPicture(), im, 5);
                im.setTag(new GoodIdPath(part1.getGoodsId(), part1.getGoodsRoutingPath()));
                // showType 0 shows the full price and the discount price. Any other value shows
                // the discount price and the goods name.
                if (part1.getShowType() == 0) {
                    tv_price.setText(part1.getPrice() + "");
                    tv_dis_price.setText(part1.getDiscountPrice() + "");
                } else {
                    tv_dis_price.setText(part1.getGoodsName() + "");
                    tv_price.setText(part1.getDiscountPrice() + "");
                }
            }else {
                indexx[0]++;
                Part2 part2 = part2lsit.get(indexx[0] % part2lsit.size());
                GlideUtils.loadImageCornorDp2Px(getContext(), part2.getGoodsPicture(), im, 5);
                im.setTag(new GoodIdPath(part2.getGoodsId(), part2.getGoodsRoutingPath()));
                if (part2.getShowType() == 0) {
                    tv_price.setText(part2.getPrice() + "");
                    tv_dis_price.setText(part2.getDiscountPrice() + "");
                } else {
                    tv_dis_price.setText(part2.getGoodsName() + "");
                    tv_price.setText(part2.getDiscountPrice() + "");
                }
            }
            Log.d("First_weibo_Fragment", "onAnimationEnd: "+2);
            setShowAnimation(animation, im,rl_tv, duration);
        } catch (Exception e) {
            Log.d("First_weibo_Fragment", "onAnimationEnd: "+e.toString());
        }
    }

    /**
     * Fades the image and its text block back to opaque over the same duration, and marks the
     * image visible both at the start and at the end.
     */
    public void setShowAnimation(AlphaAnimation animation, View view, View view2, int duration) {
        if (view == null) {
            return;
        }
        if (duration < 0) {
            return;
        }

        if (animation != null) {
            animation.cancel();
        }
        AlphaAnimation mShowAnimation2 = new AlphaAnimation(0.0F, 1.0F);
        mShowAnimation2.setDuration(duration);
        mShowAnimation2.setFillAfter(true);
        mShowAnimation2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                Log.d("First_weibo_Fragment", "onAnimationEnd: "+33333);
                view.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
                Log.d("First_weibo_Fragment", "onAnimationStart: "+3333);
            }
        });
        view.startAnimation(mShowAnimation2);
        view2.startAnimation(mShowAnimation2);
    }

    /**
     * Parses a full response with Gson. Null or empty text, which means no cache yet, returns
     * without touching the views. A false flag or any exception hides the section.
     */
    private void initRecommandProductData(String json) {
        try {
            Log.d("First_weibo_Fragment", "initRecommandProductData json: " + json);
            if (json == null || json.equals("")) {
                return;
            }
            Gson gson = new Gson();
            ProductRecommandRoot data = gson.fromJson(json, ProductRecommandRoot.class);
            if (data.getFlag()) {
                initRecommandProduct(data.getData());
            } else {
                rl_sale.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("First_weibo_Fragment", "initRecommandProductData: " + e.toString());
            rl_sale.setVisibility(View.GONE);
        }
    }

    /**
     * Applies one response: group paths as tags, group backgrounds, the first item of each of the
     * four lists, the four rotations, the section's visibility and the banner list. Each list
     * needs at least one item, because setProductItem reads index 0.
     */
    private void initRecommandProduct(ProductRecommandData data) {
        //获取商品货源
        List<Part1> part1 = data.getGroup1().getPart1();
        List<Part2> part2 = data.getGroup1().getPart2();
        List<Part1> part11 = data.getGroup2().getPart1();
        List<Part2> part21 = data.getGroup2().getPart2();

        // Concatenating with "" turns a null path into the text "null", which the group click
        // handler treats as having no link.
        lin_group1.setTag(data.getGroup1().getRoutingPath() + "");
        lin_group2.setTag(data.getGroup2().getRoutingPath() + "");

        //设置背景
        Glide.with(this).load(data.getGroup1().getBackgroundPicture()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lin_group1.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        //设置背景
        Glide.with(this).load(data.getGroup2().getBackgroundPicture()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                lin_group2.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        // Group 1 passes the before and after price views, while group 2 passes the discount and
        // title views, matching the group branches in setProductItem.
        setProductItem(im_product_g1_1, tv_product_price_before_g1_1, tv_product_price_after_g1_1, 1, 1, part1, null);
        setProductItem(im_product_g1_2, tv_product_price_before_g1_2, tv_product_price_after_g1_2, 1, 2, null, part2);
        setProductItem(im_product_g2_1, tv_product_price_after_g2_1, tv_product_price_title_g2_1, 2, 1, part11, null);
        setProductItem(im_product_g2_2, tv_product_price_after_g2_2, tv_product_price_title_g2_2, 2, 2, null, part21);


        // The last two arguments are the start delay in seconds and the fade duration in ms.
        loadTimer1(rl_product_g1_1, im_product_g1_1, tv_product_price_before_g1_1, tv_product_price_after_g1_1, rl_g11_tv, 1, part1, null, product1index1, 1, 400);
        loadTimer2(rl_product_g1_2, im_product_g1_2, tv_product_price_before_g1_2, tv_product_price_after_g1_2, rl_g12_tv, 2, null, part2, product1index2, 1, 400);

        loadTimer3(rl_product_g2_1, im_product_g2_1, tv_product_price_after_g2_1, tv_product_price_title_g2_1, rl_g21_tv, 1, part11, null, product1index3, 2, 400);
        loadTimer4(rl_product_g2_2, im_product_g2_2, tv_product_price_after_g2_2, tv_product_price_title_g2_2, rl_g22_tv, 2, null, part21, product1index4, 2, 400);


        // An isVisible of 0 hides the section even when flag is true.
        if (data.getIsVisible() != 0) {
            rl_sale.setVisibility(View.VISIBLE);
        } else {
            rl_sale.setVisibility(View.GONE);
        }

        //设置广告栏
        setBanner(data.getBannerList());
    }


    /**
     * Fills one slot with item 0 of its list. Part 1 reads part1 and part 2 reads part2, and the
     * other list may be null. Group 1 writes the price and the discount price, while group 2
     * writes the discount price and the goods name. The tag must be a GoodIdPath, because the
     * image's click handler casts it.
     */
    public void setProductItem(ImageView imageView, TextView price_before, TextView price_after, int group, int part, List<Part1> part1, List<Part2> part2) {
        Log.d("First_weibo_Fragment", "setProductItem: ");
        if (part == 1) {
            Part1 item = part1.get(0);
            imageView.setTag(new GoodIdPath(item.getGoodsId(), item.getGoodsRoutingPath()));
            GlideUtils.loadImageCornorDp2Px(this.getContext(), item.getGoodsPicture(), imageView, 5);
            if (group == 1) {
                price_before.setText("" + item.getPrice());
                price_after.setText("" + item.getDiscountPrice());
            } else{
                price_after.setText(""+item.getGoodsName());
                price_before.setText("" + item.getDiscountPrice());
            }
        } else {
            Part2 item = part2.get(0);
            imageView.setTag(new GoodIdPath(item.getGoodsId(), item.getGoodsRoutingPath()));
            GlideUtils.loadImageCornorDp2Px(this.getContext(), item.getGoodsPicture(), imageView, 5);
            if (group == 1) {
                price_before.setText("" + item.getPrice());
                price_after.setText("" + item.getDiscountPrice());
            } else {
                price_after.setText(""+item.getGoodsName());
                price_before.setText("" + item.getDiscountPrice());
            }
        }

    }


    /**
     * Every view here shares this fragment as its listener. onClick(View) tells them apart by id.
     */
    private void initClick(View view) {
        //rank
        view.findViewById(R.id.lin_rank).setOnClickListener(this);
        //record
        view.findViewById(R.id.lin_record).setOnClickListener(this);
        //knowledgebase
        view.findViewById(R.id.lin_knowledgebase).setOnClickListener(this);
        //lin_im
        view.findViewById(R.id.lin_im).setOnClickListener(this);
        //lin_paper_test_skin
        view.findViewById(R.id.lin_paper_test_skin).setOnClickListener(this);

        //lin_new_user_task
        view.findViewById(R.id.rl_new_user_task).setOnClickListener(this);
        //lin_goods_recomand_list
        view.findViewById(R.id.lin_goods_recomand_list).setOnClickListener(this);
        view.findViewById(R.id.iv_im).setOnClickListener(this);
        view.findViewById(R.id.iv_paper_test_skin).setOnClickListener(this);
        GlideUtils.loadImage(getContext(), R.mipmap.gif_im, (ImageView) view.findViewById(R.id.iv_im));

        //推荐商品列表,iv_goods_recomand_list
        view.findViewById(R.id.iv_goods_recomand_list).setOnClickListener(this);

        // When lin_detect_water_oil is missing from the layout, findViewById returns null. The
        // catch keeps that from throwing out of onCreateView.
        try {
            //油干水干检测
            view.findViewById(R.id.lin_detect_water_oil).setOnClickListener(this);
        } catch (Exception e) {

        }
    }

    /**
     * Pushes the search bar below the status bar and wires both the bar and its button to open
     * SearchActivity.
     */
    private void initSearch(View view) {
        // This is -1 when the system status-bar dimension is not found, and the bar then gets a -1
        // px top margin.
        int s = getStatusBarHeight(getContext());
        LinearLayout linearLayout = view.findViewById(R.id.lin_search_bar);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
        marginLayoutParams.setMargins(0, s, 0, 0);   //top
        // requestLayout makes the changed margin take effect.
        linearLayout.requestLayout();

        //先设置listener
        et_search = view.findViewById(R.id.et_search);
        view.findViewById(R.id.rela_search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("First_weibo_Fragment", "onClick: ");
                //跳转到搜索页面
                SearchActivity.start(getContext());
            }
        });

        btn_search = view.findViewById(R.id.btn_search);
        //跳转到搜索页面
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("First_weibo_Fragment", "onClick et_search.mIndex: " + et_search.mIndex);
                Intent mIntent = new Intent(getContext(), SearchActivity.class);
                startActivity(mIntent);
            }
        });

    }

    //每20毫秒按index递增显示数字,直到content
    private void setIntegralAnimation(final TextView textView, final int content, final int time, final int index) {
        // Each call schedules one step 20 ms later and then calls itself with the new value, so
        // the count is a chain of delayed posts rather than a loop. The last step can pass the
        // target (time + index) before the final call writes content exactly.
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (time < content) {
                    int num = time + index;
                    textView.setText(num + "");
                    setIntegralAnimation(textView, content, num, index);
                } else {
                    //无动画直接设置
                    textView.setText(content + "");
                }
            }
        }, 20);
    }

    /**
     * Asks for page 1 of the monthly reports with a page size of 1. It shows the first non-zero of
     * getMfdAvgTotalScore, getMedAvgTotalScore and getMcdAvgTotalScore, in that order. When all
     * three are 0.0 the label is made visible and keeps its old text.
     */
    private void searchMonthlyReport() {
        new ReportRequestService(getActivity()).searchMonthlyReport(1, 1, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    MonthReportBean monthReportBean = gson.fromJson(data, MonthReportBean.class);
                    if (monthReportBean.isFlag()) {
                        if (monthReportBean.getData().size() > 0) {
                            tvYuebao.setVisibility(View.VISIBLE);
                            if (monthReportBean.getData().get(0).getMfdAvgTotalScore() != 0.0) {
                                tvYuebao.setText(monthReportBean.getData().get(0).getMfdAvgTotalScore() + "");
                            } else if (monthReportBean.getData().get(0).getMedAvgTotalScore() != 0.0) {
                                tvYuebao.setText(monthReportBean.getData().get(0).getMedAvgTotalScore() + "");
                            } else if (monthReportBean.getData().get(0).getMcdAvgTotalScore() != 0.0) {
                                tvYuebao.setText(monthReportBean.getData().get(0).getMcdAvgTotalScore() + "");
                            }
                        } else {
                            tvYuebao.setVisibility(View.GONE);
                        }
                    } else {
                        // A false flag goes through error(), which hides the label.
                        error(monthReportBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errCode) {
                tvYuebao.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts userId, pageSize 1 and curPage 1 and reads the first weekly report. The raw response
     * is cached per user under "WeekReportActivity" plus the user id.
     */
    public void doGetWeeklyReport() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("userId", UserInfo.user_id);
        maps.put("pageSize", 1);
        maps.put("curPage", 1);
        final String json = new JSONObject(maps).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/searchMyWeeklyReport", json, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    //获取数据
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.get("flag").toString().equals("true")) {
                        //保存本地
                        SharePrefrencesUtil.putString(getActivity(), "WeekReportActivity" + new UserInfo(getActivity()).getUser_id(), data);
                        List<WeekReportData> lists = JSONArray.parseArray(jsonObject.get("data").toString(), WeekReportData.class);
                        if (lists.size() > 0) {
                            tvZhouBao.setVisibility(View.VISIBLE);
                            // Shows the face report's average, falling back to the eyes report and
                            // then the cheek report, whichever is non-zero first. When all three
                            // are zero the label is visible with its old text.
                            if (lists.get(0).getFaceWeeklyReport().getWfdAvgTotalScore() != 0) {
                                tvZhouBao.setText(lists.get(0).getFaceWeeklyReport().getWfdAvgTotalScore() + "");
                            } else if (lists.get(0).getEyesWeeklyReport().getWedAvgTotalScore() != 0) {
                                tvZhouBao.setText(lists.get(0).getEyesWeeklyReport().getWedAvgTotalScore() + "");
                            } else if (lists.get(0).getCheekWeeklyReport().getWcdAvgTotalScore() != 0.0) {
                                tvZhouBao.setText(lists.get(0).getCheekWeeklyReport().getWcdAvgTotalScore() + "");
                            }
                        } else {
                            // An empty list or a false flag goes through error(), which hides the
                            // label.
                            error("");
                        }
                    } else {
                        error("");
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errCode) {
                tvZhouBao.setVisibility(View.GONE);
            }
        });

    }


    //获取rank
    private void setRankContent() {
        try {
            // Each run flips the label between two fixed texts, counts again from the database,
            // restarts the count-up and schedules the next run. When the label holds the first
            // text it switches to the second and counts all tests. Otherwise it switches to the
            // first and counts distinct days (groupBy date).
            rankRunnable = new Runnable() {
                @Override
                public void run() {
                    if (tv_skin_nickName.getText().toString().equals("\u6d4b\u80a4\u5929\u6570")) {
                        tv_skin_nickName.setText("\u6d4b\u80a4\u6b21\u6570");
                        //获取最新测试次数
                        int result = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
                        if (result != 0) {
                            // The step is result/10 unless that is below 10, in which case it is
                            // result/5. For example, 150 tests give a step of 15 and 40 tests give
                            // a step of 8.
                            int avence = result / 10;
                            if (avence < 10) {
                                avence = result / 5;
                            }
                            if (avence <= 0) {
                                avence = 1;
                            }
                            setIntegralAnimation(tvRankNum, result, 0, avence);
                        }
                    } else {
                        tv_skin_nickName.setText("\u6d4b\u80a4\u5929\u6570");
                        //获取最新测试天数
                        int result = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).groupBy(AllFaceInfo_Table.date).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
                        if (result != 0) {
                            int avence = result / 10;
                            if (avence < 10) {
                                avence = result / 5;
                            }
                            if (avence <= 0) {
                                avence = 1;
                            }
                            setIntegralAnimation(tvRankNum, result, 0, avence);
                        }
                    }
                    // Reschedules itself every 3000 ms, so the label keeps toggling between the
                    // count of tests and the count of days until onDestroyView removes the pending
                    // runnable.
                    setRankContent();
                }
            };
            // The first run comes 3000 ms after this call.
            handler.postDelayed(rankRunnable, 3000);
        } catch (Exception e) {

        }

    }


    /**
     * 获取View的Height
     *
     * @param view
     * @param isHeight true 返回高度, false 返回宽度
     * @return
     */
    public static int getViewHeight(View view, boolean isHeight) {
        if (view == null)
            return 0;
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        if (isHeight) {
            view.measure(w, h);
            return view.getMeasuredHeight();
        } else {
            view.measure(h, w);
            return view.getMeasuredWidth();
        }

    }

    private void initListSlideCross(View view) {
        rl_user_manuel = (RelativeLayout) view.findViewById(R.id.rl_user_manuel);
        iv_user_manuel = (GifImageView) view.findViewById(R.id.iv_user_manuel);
        rl_user_manuel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), UserQaUsualActivity2.class);
                startActivity(intent1);
            }
        });


        //检查报告
        view.findViewById(R.id.rl_detection_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), AllFaceInfoHistoryActivity.class);
                getActivity().startActivity(intent1);
            }
        });

        //周报
        view.findViewById(R.id.rl_week_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), WeekReportActivity.class);
                getActivity().startActivity(intent1);
            }
        });

        //月报
        view.findViewById(R.id.rl_month_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressbar();
                Intent intent1 = new Intent(getContext(), MonthReportActivity.class);
                getActivity().startActivity(intent1);
            }
        });


        listView_cross_slip = (MHorizontalScrollView) view.findViewById(R.id.listView_cross_slip);
        list_list = new ArrayList<Map<String, Object>>();

        // Builds three rows named with a fixed prefix plus 1 to 3, all using the zxs29 drawable.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", "\u62a4\u80a4\u4e13\u5bb6" + (i + 1));
            if (i == 0) {
                map.put("pic", R.drawable.zxs29);
            } else if (i == 1) {
                map.put("pic", R.drawable.zxs29);
            } else if (i == 2) {
                map.put("pic", R.drawable.zxs29);
            } else if (i == 3) {
                map.put("pic", R.drawable.zxs29);
            }
            list_list.add(map);
        }
        mHorizonqaListAdapter = new HorizonFirstPageOtherListAdapter(getContext(), list_list);
        listView_cross_slip.setAdapter(mHorizonqaListAdapter);
        // 解决listview嵌套的问题
        listView_cross_slip.getParent().requestDisallowInterceptTouchEvent(true);
        mHorizonqaListAdapter.notifyDataSetChanged();


        // Every item opens MyCollectionActivity, whatever its position.
        listView_cross_slip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //调转页面
                Intent intent = new Intent(getContext(), MyCollectionActivity.class);
                startActivity(intent);
            }
        });

    }
    /**
     * Multiplies by the display density. For example, 10 dp at density 3.0 gives 30.0 px.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }


    /**
     * Returns the view's current x and y on screen, followed by its width and height measured with
     * UNSPECIFIED specs. The pre-draw listener only logs the position once at the next draw and
     * then removes itself. The array it fills is not the one returned.
     */
    public int[] getLocation(final View view) {
        int[] results = new int[4];
        // X,Y坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        results[0] = location[0];
        results[1] = location[1];
        // 先测量高度
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        results[2] = view.getMeasuredWidth();
        results[3] = view.getMeasuredHeight();
        MyLog.d("ktag", "height :" + results[0] + "," + results[1] + ","
                + results[2] + "," + results[3]);
        // 视图树
        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        MyLog.d("ktag", "view.getHeight():" + view.getHeight());
                        int[] results = new int[4];
                        // X,Y坐标
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);

                        results[0] = location[0];
                        results[1] = location[1];
                        MyLog.d("ktag", "view.x:" + results[0]);
                        MyLog.d("ktag", "view.y:" + results[1]);
                        view.getHeight();
                        int y = results[1];
                        // Returning true lets that draw go ahead.
                        return true;
                    }
                });
        return results;
    }

    /**
     * Refreshes whatever can change while the user is away: the check-in row, the newbie tasks,
     * the latest score trend, the rank card and the background data sync. It also starts timing
     * the page for the buried-point report.
     */
    @Override
    public void onResume() {

        Log.d("First_weibo_Fragment", "onResume: "+"\n" +
                "        Log.d(TAG, \"onCreate: GettingStartedAppgogogo: 101010\");");

        super.onResume();

        // Marks the start of the visible period. onPause reports the seconds elapsed since.
        addBuriedPoint(1,"");
        MobclickAgent.onPageStart("First_weibo_Fragment"); //统计页面


        // Rebuilds the check-in row from the database on every resume.
        refresh_clock();

        // Closes any progress dialog that was left open before navigating away.
        if (mProgressDialog!=null){mProgressDialog.dismiss();}

        if (isShowTask){
            // The key is the user id plus "newTaskCompeleted". searchNewbieTasks stores "true"
            // under it once the completion popup has been shown.
            String taskComplete = SharePrefrencesUtil.getString(getContext(),new UserInfo(getContext()).getUser_id()+"newTaskCompeleted");
            if (taskComplete!=null&&taskComplete.equals("true")){
                view.findViewById(R.id.rl_new_user_task).setVisibility(View.GONE);
                // When the stored completion flag is "true" only the task card is hidden; the
                // score, rank and drink-water sections below are still refreshed.
            }else {
                searchNewbieTasks();
            }
        }else {
            view.findViewById(R.id.rl_new_user_task).setVisibility(View.GONE);
        }
//        日常成绩分支
        try{
            // This takes at most the two newest rows. Element 0 is the one displayed, and
            // element 1 (the one before it) is compared against it.
            List<AllFaceInfo> allOutDoorFaceInfos = SQLite.select().from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                    .and(AllFaceInfo_Table.type.eq(0)).orderBy(AllFaceInfo_Table.timeStamp, false)//最新的两条
                    .limit(2).queryList();
            switch (allOutDoorFaceInfos.size()){
                case 0:
                    tvRecordBranch.setText("--");
                    ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
                    break;

                case 1:
                    AllFaceInfo allFaceInfo = allOutDoorFaceInfos.get(0);
                    tvRecordBranch.setText(allFaceInfo.getTotalScore()+"");
                    ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
                    break;

                case 2:
                    tvRecordBranch.setText(allOutDoorFaceInfos.get(0).getTotalScore()+"");
                    // Equal scores show the stable icon. Element 0 (the latest) higher shows the
                    // increase icon, for example 80 against 75, and lower shows the decrease icon.
                    if (allOutDoorFaceInfos.get(1).getTotalScore() == allOutDoorFaceInfos.get(0).getTotalScore()){
                        ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
                    }else if (allOutDoorFaceInfos.get(0).getTotalScore()>allOutDoorFaceInfos.get(1).getTotalScore()){
                        ivRecordBranch.setBackgroundResource(R.drawable.icon_score_increase);
                    }else {
                        ivRecordBranch.setBackgroundResource(R.drawable.icon_score_decrease);
                    }
                    break;

            }
        }catch (Exception e){
            // Any failure while querying or reading falls back to the neutral display.
            ivRecordBranch.setBackgroundResource(R.drawable.icon_score_stable);
            tvRecordBranch.setText("--");
        }


        // Runs only while the rank card is hidden, that is, when the user had no test day as the
        // view was built. Once data exists the card is shown and its toggle started, and later
        // resumes skip this block.
        if(rlRank.getVisibility()==View.GONE){
//        排名分支
            List<AllFaceInfo> allFaceInfos = SQLite.select().from(AllFaceInfo.class)
                    .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).groupBy(AllFaceInfo_Table.date)
                    .and(AllFaceInfo_Table.type.eq(0)).queryList();
//            allFaceInfos排名
            if (allFaceInfos.size()>0){
                rlRank.setVisibility(View.VISIBLE);
                rlRank2.setVisibility(View.GONE);
//        修改排名动画
                int rankNum = allFaceInfos.size();
                // Same step rule as in setRankContent. For example, 60 days gives 6, which is
                // below 10, so the step becomes 60/5 = 12.
                int size = rankNum/10;
                if(size<10){
                    size = rankNum/5;
                }

                if (size<=0)size = 1;
                setIntegralAnimation(tvRankNum, rankNum, 0, size);
//        结束

                rlRank.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                        startActivity(new Intent(getContext(), RankingListActivity.class));
                    }
                });


                setRankContent();
            }
        }
//        结束

        //喝水动画
        reinitAnimotion();

    }
    public void getUnReadNum(){
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });

        }catch (Exception e){
            Log.e("First_weibo_Fragment", "getUnReadNum: "+e.toString() );
        }
    }

    /**
     * Ends MobclickAgent page tracking and sends the visible duration with isVisible 0.
     */
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("First_weibo_Fragment");
        addBuriedPoint(0,"");
    }
    /**
     * 查询新手任务
     */
    private void searchNewbieTasks() {
        // Counts the tasks whose isComplete is 1. When all are done, the task area is hidden and
        // stays hidden for the session. If an earlier response had found unfinished tasks, the
        // completion popups are shown once and the stored flags are switched so that onResume
        // stops asking.
        new TaskRequestService(getActivity()).searchNewbieTasks(new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try{
                    SearchNewbieTaskBean bean = new Gson().fromJson(json, SearchNewbieTaskBean.class);
                    if (bean.isFlag()){
                        int completedCount = 0;
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getIsComplete() == 1) {
                                completedCount++;
                            }
                        }
                        // An empty task list counts as all complete, since 0 >= 0.
                        if (completedCount >= bean.getData().size()) {
                            //全部完成
                            isShowTask = false;
                            cv_new_task.setVisibility(View.GONE);
                            view.findViewById(R.id.rl_new_user_task).setVisibility(View.GONE);
                            // Both conditions are needed: tasks were seen unfinished earlier and
                            // are complete now. A user whose tasks were already complete on the
                            // first check gets no popup.
                            String notCompele = SharePrefrencesUtil.getString(getContext(),new UserInfo(getContext()).getUser_id()+"TasknotCompelete");
                            if (notCompele!=null&&notCompele.equals("true")){
                                SharePrefrencesUtil.putString(getContext(),new UserInfo(getContext()).getUser_id()+"newTaskCompeleted","true");
                                SharePrefrencesUtil.putString(getContext(),new UserInfo(getContext()).getUser_id()+"TasknotCompelete","false");
                                NewTaskSuccessPop newTaskSuccessPop = new NewTaskSuccessPop(getContext());
                                newTaskSuccessPop.setOutSideDismiss(false);
                                newTaskSuccessPop.showPopupWindow();
                                // The second popup opens when the first is dismissed, and its go
                                // button opens IntegralActivity.
                                newTaskSuccessPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Log.d("First_weibo_Fragment", "onDismiss: tv_cancle!!");
                                        OneToOnePop oneToOnePop = new OneToOnePop(getContext());
                                        oneToOnePop.setOutSideDismiss(false);
                                        oneToOnePop.showPopupWindow();
                                        oneToOnePop.setPopOnClickListener(new OneToOnePop.PopOnClickListener() {
                                            @Override
                                            public void popOnClickListener(View view) {
                                                if (view.getId() == R.id.tv_go) {
                                                    Intent intent = new Intent(getContext(), IntegralActivity.class);
                                                    startActivity(intent);

                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        } else {
                            // Remembers that unfinished tasks were seen, which later enables the
                            // completion popup.
                            SharePrefrencesUtil.putString(getContext(),new UserInfo(getContext()).getUser_id()+"TasknotCompelete","true");
                            isShowTask = true;
                            NewTaskAdapter newTaskAdapter = new NewTaskAdapter(bean.getData());
                            rvNewTask.setAdapter(newTaskAdapter);

                            newTaskAdapter.setOnItemClickListener(new CustomQuickItemClickListener() {
                                @Override
                                public void onSingleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    // An unfinished task fetches its details. A finished one shows
                                    // the success popup with its title.
                                    if (newTaskAdapter.getData().get(position).getIsComplete() != 1) {
                                        getTaskInfo("" + newTaskAdapter.getData().get(position).getTaskId());
                                    } else {
                                        showTaskSuccessPop(newTaskAdapter.getData().get(position).getTaskTitle());
                                    }
                                }
                            });
                        }
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void error(String json) {
            }
        });
    }

    private void showTaskSuccessPop(String taskTitle) {
        TaskSuccessPop taskSuccessPop = new TaskSuccessPop(getContext(), taskTitle);
        taskSuccessPop.showPopupWindow();
    }

    /**
     * 根据任务id获取任务信息
     */
    private void getTaskInfo(String taskId) {
        // Fetches one task by id. A true flag opens the content popup and a false flag toasts the
        // server's message. Parse failures and request errors are silent.
        new TaskRequestService(getActivity()).getTaskInfo(taskId, new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                try{
                    TaskInfoBean bean = new Gson().fromJson(json, TaskInfoBean.class);
                    if (bean.isFlag()) {
                        showTaskContentPop(bean.getData());
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void error(String json) {
            }
        });
    }
    //再新手任务中显示任务弹框
    private void showTaskContentPop(TaskInfoBean.DataBean data) {
        // The popup's go-success button posts a TaskEvent carrying the type and path that the
        // popup reports.
        TaskContentPop taskContentPop = new TaskContentPop(getContext(), data,getActivity());
        taskContentPop.setPopOnClickListener(new TaskContentPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, String type, String path) {
                if (view.getId() == R.id.tv_go_success) {
                    EventBus.getDefault().post(new TaskEvent(type, path));
                }
            }
        });
        taskContentPop.showPopupWindow();
    }


    /**
     * Finds the drink-water, task and header views and sets their fixed click handlers.
     * tvDrinkNumber starts at "0" because later code parses it as an integer.
     */
    private void initView(View view){

        flDrinkWater = view.findViewById(R.id.fl_drink_water);
        pbDrinkWaterBg = view.findViewById(R.id.pb_drink_water_bg);
        tvDrinkNumber = view.findViewById(R.id.tv_drink_number);
        tvDrinkNumber.setText("0");
        tvDrinkWater = view.findViewById(R.id.tv_drink_water);
        lin_watervalue_calendar = view.findViewById(R.id.lin_watervalue_calendar);

        main_bg=view.findViewById(R.id.main_bg);
        tv_im_num=view.findViewById(R.id.tv_im_num);
        collapsing_toolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);

        tabLayout= view.findViewById(R.id.tabs);


        iv_btn_1=view.findViewById(R.id.iv_btn_1);
        iv_btn_1.setOnClickListener(new View.OnClickListener() { @Override
        public void onClick(View v) {
            if (!CLicktimesUtils.isFastClick()) {
                return;
            }
            fragment1CallBack.buttonClick1(cardview_position);

        }});


        cv_new_task = view.findViewById(R.id.cv_new_task);
        cv_new_task.setVisibility(View.GONE);
        rvNewTask = view.findViewById(R.id.rv_new_task);
        // Four tasks per row.
        rvNewTask.setLayoutManager(new GridLayoutManager(getContext(), 4));
        view.findViewById(R.id.lin_show_goods_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowGoodsActivity.startActivity(getContext());
            }
        });
        view.findViewById(R.id.lin_buy_m2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a fixed product link through GoToWXAydoMall.jumpToUp.
                GoToWXAydoMall.jumpToUp(getContext(),"https://item.taobao.com/item.htm?spm=a21dvs.23580594.0.0.3c3a645eMbDFXt&ft=t&id=672387770067");
            }
        });


    }


    /**
     * Puts one child fragment, Fragment_flow, into a pager tied to the tabs. Using the child
     * fragment manager keeps that fragment owned by this one.
     */
    private void initViewPager(View view){

        viewpager = (SwipeUpDownViewpager) view.findViewById(R.id.view_pager);

        FragmentManager childFragmentManager = getChildFragmentManager();
        Adapter_Page adapter_page = new Adapter_Page(childFragmentManager);

        adapter_page.addFragment(new Fragment_flow(),"关注");

        viewpager.setAdapter(adapter_page);

          tabLayout.setupWithViewPager(viewpager);

        // Colors the tab indicator with colorPrimary.
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));

        viewpager.setCurrentItem(0);

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }


    public void getActivityBarData() {

        Log.e("getActivityBarData", "getActivityBarData");
        // Posts userId, articleTypeId 1, curPage pageIndex and pageSize 10 as JSON.
        String address = AddressUtil.getHostAddress() + AddressUtil.getModuleName()+"/searchByArticleType"; //请求地址
        Map<String,Object> parms = new HashMap<String,Object>();
        parms.put("userId",new UserInfo(getActivity()).getUser_id());
        parms.put("articleTypeId","1");
        parms.put("curPage", pageIndex);
        parms.put("pageSize", "10");


        JSONObject jsonObject3 = new JSONObject(parms);
        String jsonString = jsonObject3.toString();
        OkHttpUtils.postAsyncJson(address, jsonString, new ResponseCallBack() {
            /**
             * 请求成功
             * @param json 返回json结果
             */
            @Override
            public void success(String json) throws JSONException {
                Log.e("getActivityBarData", json);
                // A successful response is cached under "getActivityBarData" and then parsed into
                // dataList_bararticle.
                SharePrefrencesUtil.putString(getContext(), "getActivityBarData", json);
                resfresh_viewpager_bar(json);

            }
            /**
             * 请求失败
             * @param json
             */
            @Override
            public void error(String json) {
                Log.e("getActivityBarData", "fail json：" + json);
                Log.d("响应数据err",json);
            }
        });
    }
    /**
     * 获取话题列表
     *
     * @param jsonString2
     */
    private void resfresh_viewpager_bar(String jsonString2) {

        JSONObject jsonObject2;
        try {
            Log.d("First_weibo_Fragment", "resfresh_viewpager_bar: "+jsonString2);
            if(jsonString2==null||jsonString2.equals("")||jsonString2.equals("null")){return;}
            jsonObject2 = new JSONObject(jsonString2);
            String flag = jsonObject2.get("flag").toString();
            if (flag.equals("true")) {
                dataList_bararticle = new ArrayList<ArticleBeanV2>();
                Gson gson = new GsonBuilder().setDateFormat("yyyy/MM/dd HH:mm:ss").create();
                            JsonParser jsonParser = new JsonParser();
                            JsonArray jsonArray = jsonParser.parse(jsonObject2.get("data").toString()).getAsJsonArray();
                            for (JsonElement user : jsonArray) {
                                ArticleBeanV2 result_tmp = gson.fromJson(user, ArticleBeanV2.class);

                                dataList_bararticle.add(result_tmp);

                            }

            } else {
                Log.d("ktag", "获取失败");
            }

        } catch (Exception e) {
            Log.e("getActivityBarData", "initList_pre e:" + e.toString());
        }
    }
    /**
     * Opens the cup picker preset to the last cup size. Confirming adds the amount to the shown
     * total, animates the bar and the number, saves and uploads a record, and updates the
     * notification.
     */
    private void showDrinkWaterPop() {

        DrinkRecordModel drinkRecordModel = new Select().from(DrinkRecordModel.class)
                .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                .orderBy(DrinkRecordModel_Table.timestamp, false)
                .querySingle();
        // Defaults to 80 unless the latest record in timestamp order has a non-zero
        // beverage_content.
        int target = 80;
        if (drinkRecordModel != null && drinkRecordModel.beverage_content != 0){

            target = drinkRecordModel.beverage_content;
        }
        DrinkWaterPop drinkWaterPop = new DrinkWaterPop(getContext(),target);
        drinkWaterPop.setPopOnClickListener(new DrinkWaterPop.PopOnClickListener() {
            @Override
            public void popOnClickListener(View view, int number) {
                if (view.getId() == R.id.tv_success){

                    // The new total is derived from the displayed number rather than queried
                    // again. For example, 300 shown plus a 250 cup gives 550.
                    int nowNumber = Integer.parseInt(tvDrinkNumber.getText().toString()) + number;
                    setAnimation(pbDrinkWaterBg,nowNumber);
                    // Counts up from the old shown value in steps of 20 every 20 ms: 300 to 550
                    // passes 320 ... 560 and then settles on 550.
                    setWaterNumAnimation(tvDrinkNumber,nowNumber,Integer.parseInt(tvDrinkNumber.getText().toString()));

                    long timestamp = System.currentTimeMillis();
                    DrinkRecordModel model = new DrinkRecordModel();
                    model.id = UUID.randomUUID().toString();
                    model.user_id = UserInfo.user_id;
                    model.beverage_id = 1;
                    model.beverage_content = number;
                    model.beverage_water_content = number;
                    // The timestamp is stored in seconds, and the today queries compare against
                    // seconds too. date is the local day as a string.
                    model.timestamp = timestamp/1000;
                    model.delete_flag = 0;
                    model.is_upload = 0;
                    model.date = TimeUtils.millis2String(timestamp, "yyyy-MM-dd");


                    // The record starts with is_upload 0, and uploadDrinkingRecord saves it
                    // whether or not the server accepts it.
                    uploadDrinkingRecord(model);

                    // Skipped inside showNotification when notifications are switched off in the
                    // settings.
                    showNotification(nowNumber);
                    drinkWaterPop.dismiss();

                }
            }
        });
        drinkWaterPop.showPopupWindow();
    }

    /**
     * Animates the bar from its current progress to value over 1000 ms.
     */
    private void setAnimation(ProgressBar progressBar, int value) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(progressBar.getProgress(), value).setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentProgress= (int)animation.getAnimatedValue();
                progressBar.setProgress(currentProgress);

            }
        });
        valueAnimator.start();
    }
    /**
     * The drink button first collapses the app bar by 320 dp when the task card is visible, or by
     * 200 dp otherwise, and then opens the cup picker. The drink area opens the detail screen.
     */
    private void initListener() {


        tvDrinkWater.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                float y=0;
                if (cv_new_task.getVisibility()==View.VISIBLE) {
                     y = SizeUtils.dp2px(320);
                }else {
                    y=SizeUtils.dp2px(200);
                }

                scrollToTop(y);
                showDrinkWaterPop();
            }
        });
        flDrinkWater.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getContext().startActivity(new Intent(getActivity(), DrinkWaterDetailActivity.class));
            }
        });

    }


    public void stopLoadMore() {
        ToastUtil.showToast(getContext(), "加载成功");
    }

    /**
     * The host must implement Fragment1CallBack. Otherwise attaching fails with a
     * ClassCastException that names the host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 确保与 Activity 通信的代码
        try {
            fragment1CallBack = (Fragment1CallBack) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Fragment1CallBack");
        }
    }



    /**
     * The "haveconnected" flag is written once as "true1". Only the first call schedules
     * setAllFaceView, 200 ms later, which is skipped while mCardAdapter is unset. The callback
     * with the current card position fires on every call.
     */
    public void dosth() {
        if (!"true1".equals(SharePrefrencesUtil.getString(getActivity(),"haveconnected"))){
            SharePrefrencesUtil.putString(getContext(),"haveconnected","true1");
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCardAdapter != null) mCardAdapter.setAllFaceView();
                }
            },200);
        }
        fragment1CallBack.buttonClick1(cardview_position);
    }



    /**
     * Scrolls the app bar first, then returns rl_user_manuel's screen position with y moved up by
     * its height. The offset is a quarter of the calendar row's y, plus 120 dp while the task card
     * is visible. A calendar row at y 800 px gives an offset of 200 px.
     */
    public int[] getRlUserManuelXY() {
        //滚动到动态主页面
        float y=0;
        if (cv_new_task.getVisibility()==View.VISIBLE) {
            y = SizeUtils.dp2px(120)+lin_watervalue_calendar.getY() / 4;
        }else {
            y=lin_watervalue_calendar.getY() / 4;
        }

        scrollToTop(y);
        int [] location=new int[2];
        rl_user_manuel.getLocationOnScreen(location);
        location[1]-=rl_user_manuel.getHeight();
        return location;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_paper_test_skin:
            case R.id.lin_paper_test_skin:
                startActivity(new Intent(getActivity() , NoInstrumentActivity.class));
                // This buried point is sent with a null detail.
                SettingRequestService.addBuriedPoint(getActivity(),3,1,300,null);
                break;
            case R.id.rl_new_user_task:
                startActivity(new Intent(getActivity() , NewUserTaskActivity.class));
                break;
            //测肤
            case R.id.lin_detect_water_oil:
                // Water-oil detection is left to the host activity.
                fragment1CallBack.buttonClick2();

                break;
            case R.id.lin_rank:
                startActivity(new Intent(getActivity() , RankingListActivity.class));
                break;
            case R.id.lin_record:
                startActivity(new Intent(getActivity() , AllFaceInfoHistoryActivity.class));
                break;
            case R.id.iv_goods_recomand_list:
                startActivity(new Intent(getActivity() , RankListTypeActivity.class));
                SettingRequestService.addBuriedPoint(getActivity(),3,1,320,null);
                break;
            case R.id.iv_im:
                startActivity(new Intent(getActivity() , ChatAiActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Clears the text view at the given card position and then starts the typed display. Any
     * exception, such as a position outside the adapter's lists, is swallowed.
     */
    private void setTopContent( String topContent, int cardview_position1) {
        Log.d("setTopContent",topContent);
        try {
            ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText("");
            showTopContent( topContent,  cardview_position1);
        }catch (Exception e){
        }
    }

    /**
     * Splits the text with TiaoZiUtil, passing 28, and types the first page at 100 ms per
     * character. Each later page i is posted with a delay of (length of page i-1) × 100 + 500 ms
     * from this call, so after a 28-character page 1, page 2 comes after 3300 ms.
     */
    private void showTopContent(String topContent, int cardview_position1) {
        if (topContent == null||topContent.equals("")){
           // Null or empty text is replaced by a fixed default line.
           topContent="“本宝宝正在睡觉zzz😪";
        }
        topContentIndex=0;
        List<String> list= TiaoZiUtil.getListFromContent(topContent,28);
        Log.d("First_weibo_Fragment","showTopContent2: "+topContent);
        // While several pages are typed, taps are disabled. After the last page, the page at
        // topContentIndex is shown with "...~" and a triangle, the index label is updated, and
        // taps work again.
        if (list.size()>1) {
            ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setEnabled(false);
            TiaoZiUtil.getInstance().setCopyWriting(((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)),list.get(0),100L,topContentIndex,list.size()-1);
            ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText("1/"+list.size());
            for (int i = 1; i < list.size(); i++) {
                int finalI = i;
                String s = list.get(finalI);
                ThreadManager.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        TiaoZiUtil.getInstance().setCopyWriting(((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)), s, 100L,topContentIndex,list.size()-1);
                        ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((finalI +1)+"/"+list.size());
                        if (finalI ==list.size()-1) {
                            ThreadManager.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The ImageSpan covers the final "~", so the triangle is drawn
                                    // in its place.
                                    SpannableString string=new SpannableString(list.get(topContentIndex)+"...~");
                                    Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_triangle);
                                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                    string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),string.length()-1,string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(string);
                                    ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());
                                    ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setEnabled(true);
                                    isStart=false;

                                }
                            }, s.length() * 100+500);
                        }
                    }
                }, list.get(i-1).length() * 100+500);

            }

        }else {
            // A single page is typed, and isStart is cleared after length × 100 ms: 20 characters
            // gives 2000 ms.
            TiaoZiUtil.getInstance().setCopyWriting(((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)),list.get(topContentIndex),100L,topContentIndex,list.size()-1);

            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isStart=false;
                }
            }, list.get(topContentIndex).length()*100);
        }
        ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());

        ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
               if (topContentIndex ==list.size()-1) topContentIndex =0;
               else  topContentIndex++;
               if (topContentIndex ==list.size()-1){
                   ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(list.get(topContentIndex));
                   ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());
               }else if ( topContentIndex ==0){
                   SpannableString string=new SpannableString(list.get(topContentIndex)+"...~");
                   Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_triangle);
                   drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                   string.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),string.length()-1,string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                   ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(string);
                   ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());



               }else {
                   ((FadeInTextView) mCardAdapter.getTvList().get(cardview_position1)).setText(list.get(topContentIndex)+"...");
                   ((TextView) mCardAdapter.getTvIndex().get(cardview_position1)).setText((topContentIndex +1)+"/"+list.size());

               }
            }
        });
    }

    /**
     * Chooses the header copy from copywriting.json in assets. With no test and no check-skin flag
     * it uses list A. With 1 or 2 tests it uses A1 or A2. Otherwise it tries the monthly report
     * once per new month, then the weekly report, then the fallbacks in isNoDoGetWeeklyReport.
     * isStart blocks another run until typing ends or this method fails.
     */
    private void getCopyWriting(int cardview_position1) {

        if (isStart){
            return;
        }
        isStart=true;
        try {
            String copywriting = new GetJsonDataUtil().getJson(getContext(), "copywriting.json");//获取assets目录下的json文件数据
            CopyWritingBean copyWritingBean=new Gson().fromJson(copywriting,CopyWritingBean.class);
            skinCount = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
            Log.e("getCopyWriting",skinCount+"-----"+ System.currentTimeMillis());
            if (SharePrefrencesUtil.getBool(getContext(), AppContent.isCheckSkin) || skinCount != 0) { //正常
                if (skinCount ==1) {
                    setTopContent( copyWritingBean.getA1().get((getRandom(copyWritingBean.getA1().size()))) , cardview_position1);
                }else if (skinCount ==2) {
                    setTopContent( copyWritingBean.getA2().get((getRandom(copyWritingBean.getA2().size()))) , cardview_position1);
                }else {
                    // The stored month number decides whether the monthly path runs, and 0 means
                    // nothing has been stored yet. The new month is written before the async
                    // answer arrives.
                    int lastMonthSaveMonth = SharePrefrencesUtil.getInt(getContext(), AppContent.isFirstMonthReport);
                    int month = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "MM")); //月
                    if (lastMonthSaveMonth ==0){
                        searchMonthlyReport( copyWritingBean, cardview_position1);
                        SharePrefrencesUtil.putInt(getContext(), AppContent.isFirstMonthReport, month);
                    }else {
                        if (lastMonthSaveMonth!=month){ //不等于则月报
                            searchMonthlyReport( copyWritingBean, cardview_position1);
                            SharePrefrencesUtil.putInt(getContext(), AppContent.isFirstMonthReport, month);
                        }else {
                            // The time of the last weekly check, stored in ms as a string.
                            String chatWeVeSql =  SharePrefrencesUtil.getString(getContext(), AppContent.isFirstWeekReport);
                            String lastWeek =""+ System.currentTimeMillis();
                            if (chatWeVeSql ==null || chatWeVeSql.equals("")) {
                                doGetWeeklyReport( copyWritingBean, cardview_position1);
                                SharePrefrencesUtil.putString(getContext(), AppContent.isFirstWeekReport, lastWeek);
                            }else {
                                // True when the stored time falls in the current WEEK_OF_YEAR. The
                                // weekly request runs again only then. Otherwise the code goes
                                // straight to the fallback.
                                boolean q = isThisWeek(Long.parseLong(chatWeVeSql));
                                if (q) {//true为本周内
                                    doGetWeeklyReport( copyWritingBean, cardview_position1);
                                    SharePrefrencesUtil.putString(getContext(), AppContent.isFirstWeekReport, lastWeek);
                                } else {
                                    isNoDoGetWeeklyReport( copyWritingBean, cardview_position1);
                                }
                            }
                        }
                    }

                }
            } else {
                setTopContent( copyWritingBean.getA().get((getRandom(copyWritingBean.getA().size()))) , cardview_position1);
            }
        }catch ( Exception e){
            setTopContent("", cardview_position1);
            Log.e("getCopyWriting",e.toString());
            isStart=false;
        }
    }


    /**
     * Compares the WEEK_OF_YEAR of now with that of time, using the default locale's week rules.
     * The year is not compared.
     */
    public static boolean isThisWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        calendar.setTime(new Date(time));
        int paramWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        return paramWeek == currentWeek;
    }

    /**
     * Whole days from startDate to endDate after setting both to local midnight, negative when
     * endDate is earlier. For example, 23:00 on one day to 01:00 on the next gives 1.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(startDate);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(endDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * Sends the same request as doGetWeeklyReport(). It shows a random B line when the newest
     * report's date is less than 7 days from today. Otherwise, and on any failure, it passes on to
     * isNoDoGetWeeklyReport.
     */
    public void doGetWeeklyReport(CopyWritingBean copyWritingBean, int cardview_position1) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfo.user_id);
        params.put("pageSize", 1);
        params.put("curPage", 1);
        String jsonStr1 = new JSONObject(params).toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress()+ "/afacer/searchMyWeeklyReport", jsonStr1, new ResponseCallBack() {
            @Override
            public void success(String response) throws JSONException {
                try {
                    JSONObject resultObject = new JSONObject(response);
                    if (resultObject.get("flag").toString().equals("true")) {
                        // The raw response is cached per user only once flag is true, so a failing
                        // response leaves the cached page in place.
                        SharePrefrencesUtil.putString(getActivity(), "WeekReportActivity" + new UserInfo(getActivity()).getUser_id(), response );
                        List<WeekReportData> datas = JSONArray.parseArray(resultObject.get("data").toString(), WeekReportData.class);
                        if (datas.size() > 0) {
                            // substring(11) drops the first 11 characters of weeklyDate, and sdf
                            // then parses the rest as yyyy-MM-dd.
                            String weeklyDateTime = datas.get(0).getFaceWeeklyReport().getWeeklyDate().substring(11);
                            // The gap is absolute, so a date 3 days ahead counts the same as one 3
                            // days back, and both show the report text.
                            int dayOfWeek = Math.abs(getGapCount(TimeUtils.millis2Date(System.currentTimeMillis()), sdf.parse(weeklyDateTime)));
                            if (dayOfWeek < 7) { //显示周报
                                setTopContent( copyWritingBean.getB().get((getRandom(copyWritingBean.getB().size()))) , cardview_position1);
                            }else {
                                error("");
                            }
                        }else {
                            error("");
                        }
                    }else {
                        error("");
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String errorMsg) {
                isNoDoGetWeeklyReport(copyWritingBean, cardview_position1);
            }
        });
    }

    /**
     * When tests exist, it counts them again and measures the gap to the first record returned
     * when ordered by timeStamp. With no tests, or when that lookup throws, it uses the
     * day-and-hour text of isToDaySkin.
     */
    private void isNoDoGetWeeklyReport(CopyWritingBean bean, int cardview_position1) {
        if (skinCount >0) {
            skinCount = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).queryList().size();
            List<AllFaceInfo> allFaceInfos = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).limit(1).queryList();
            try {
                isExceedFive(allFaceInfos.get(0).getTimeStamp(), bean, cardview_position1);
            } catch (Exception e) {
                isToDaySkin(bean, cardview_position1);
            }
        }else {
            isToDaySkin(bean, cardview_position1);
        }
    }


    // 距离测肤记录超过5天时拼接随机提示文案
    private void isExceedFive(long timeStamp, CopyWritingBean bean, int cardview_position1) {


        // Absolute whole-day gap between now and the record. A gap of 5 days or fewer goes to
        // isToDaySkin.
        int number = Math.abs(getGapCount(TimeUtils.millis2Date(System.currentTimeMillis()), TimeUtils.millis2Date(timeStamp)));
        if (number > 5){
            String type = "";
            // A prefix from D or E is chosen at random, then one of three suffix styles.
            switch (getRandom(2)) {
                case 0:type = bean.getD().get((getRandom(bean.getD().size())));break;
                case 1:type = bean.getE().get((getRandom(bean.getE().size())));break;
            }
            switch (getRandom(3)) {
                case 0:
                    // Gaps of 8 or 9 days skip the last F entry. Gaps of 6, 7 and exactly 10 days
                    // skip the last two. Over 10 days any entry can be used. XX becomes the gap,
                    // and for gaps over 10 days ZZ becomes number/7 and ZX number/10, so 23 days
                    // gives 23, 3 and 2.
                    if ( number> 7 && number < 10 ) {
                        type +=bean.getF().get((getRandom(bean.getF().size()-1)));
                        if (type.contains("XX")) type=type.replace("XX",number+"");
                    }else if (number > 10){
                        type +=bean.getF().get((getRandom(bean.getF().size())));
                        if (type.contains("XX")) type=type.replace("XX",number+"");
                        if (type.contains("ZZ")) type=type.replace("ZZ",(number/7)+"");
                        if (type.contains("ZX")) type=type.replace("ZX",(number/10)+"");
                    }else {
                        type +=bean.getF().get((getRandom(bean.getF().size()-2)));
                        if (type.contains("XX")) type=type.replace("XX",number+"");
                    }
                    break;
                case 1:
                    // YY becomes the score of the record from the same timeStamp ordering plus a
                    // grade phrase: A from 90, B from 80, C from 70, and D below that with one of
                    // two phrasings.
                    type+=bean.getG().get((getRandom(bean.getG().size())));
                    if (type.contains("YY")) {
                        AllFaceInfo allFaceInfo = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();
                        int totalScore =  allFaceInfo.getTotalScore();
                        if (totalScore>=90) type=type.replace("YY", totalScore+"（等级A），让我瞧瞧今天你还能不能捍卫“护肤学霸”的宝座？");
                        else if (totalScore>=80) type=type.replace("YY", totalScore+"（等级B），看看现在的分数有没有突破呢？");
                        else if (totalScore>=70)type=type.replace("YY", totalScore+"（等级C），看看现在的分数有没有进步呢？");
                        else {
                            switch (getRandom(2)) {
                                case 0:type=type.replace("YY", totalScore+"（等级D），让我瞧瞧今天你能不能甩掉“护肤学渣”的帽子？");break;
                                case 1:type=type.replace("YY", totalScore+"（等级D），看看现在的分数有没有逆袭呢？");break;
                            }
                        }
                    }
                    break;
                case 2:
                    type+=bean.getH().get((getRandom(bean.getH().size())));
                    break;
            }
            // The assembled prefix and suffix become the header copy.
            setTopContent( type , cardview_position1);


        }else {
            isToDaySkin(bean, cardview_position1);
        }

    }

    /**
     * Picks from Q by today's test count: 0 or 1 uses one, 2 uses two, 3 to 9 uses five_up, and 10
     * or more uses ten_up.
     */
    private String getTodayFrequency(CopyWritingBean copyWritingBean, int length) {
        if (length <= 1) {
            return copyWritingBean.getQ().getOne().get(getRandom(copyWritingBean.getQ().getOne().size()));
        } else if (length <= 2) {
            return copyWritingBean.getQ().getTwo().get(getRandom(copyWritingBean.getQ().getTwo().size()));
        } else if (length >= 10) {
            return copyWritingBean.getQ().getTen_up().get(getRandom(copyWritingBean.getQ().getTen_up().size()));
        } else {
            return copyWritingBean.getQ().getFive_up().get(getRandom(copyWritingBean.getQ().getFive_up().size()));
        }
    }

    /**
     * Builds a time-of-day or record-based line, then appends getScoreChange. With no tests, the
     * Monday set is used for the current hour whatever the weekday.
     */
    private void isToDaySkin(CopyWritingBean copyWritingBean, int i) {
        String content3;
        String currentTime = TimeUtils.millis2String(System.currentTimeMillis(), "HH");
        int hour = Integer.parseInt(currentTime);
        if (skinCount > 0) {
            // The isTodayReport flag is used up: it is set to false the first time a
            // today's-record line is chosen.
            boolean isDateTrueFiles = SharePrefrencesUtil.getBool(getContext(), AppContent.isTodayReport);
            AllFaceInfo allFaceInfo = SQLite.select().from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).querySingle();
            // TimeUtils.isToday is checked against the timestamp of the record this query returns.
            boolean isCanToDay = TimeUtils.isToday(allFaceInfo.getTimeStamp());
            if (isCanToDay && isDateTrueFiles) {
                SharePrefrencesUtil.putBool(getContext(), AppContent.isTodayReport, false);
                // One of four equally likely lines: the P score change, today's test count, the
                // number of days tested in the last seven, or the L score change.
                int random = getRandom(4);
                switch (random) {
                    case 0:
                        content3 = getScoreChangeP(copyWritingBean);
                        break;
                    case 1:
                        long l = System.currentTimeMillis() / 1000;
                        // start of today (UTC+8) in milliseconds
                        long todayStart = (l - (l + 28800) % 86400) * 1000;
                        long size = SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                                and(AllFaceInfo_Table.timeStamp.greaterThan(todayStart)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size();

                        content3 = getTodayFrequency(copyWritingBean, (int) size);
                        break;
                    case 2:
                        content3 = getSevenSkin(copyWritingBean);

                        break;
                    case 3:
                        content3 = getScoreChange(copyWritingBean);
                        break;
                    default:
                        content3 = "";
                        break;
                }

            } else {
                // A coin flip between the weekday-and-hour set and the weekday usage-frequency
                // set.
                int sevenSkin = getRandom(2);
                if (sevenSkin == 0) {
                    // A weekday label other than these seven cases gives an empty line.
                    String day = TimeUtils.getChineseWeek(System.currentTimeMillis());
                    switch (day) {
                        case "周一":
                            content3 = getMonDaySkin(copyWritingBean.getI().getMonday(), hour);


                            break;
                        case "周二":
                        case "周三":
                        case "周四":
                            content3 = getMonDaySkin(copyWritingBean.getI().getTuesday_wednesday_thursday(), hour);

                            break;
                        case "周五":

                            content3 = getMonDaySkin(copyWritingBean.getI().getFriday(), hour);

                            break;
                        case "周六":

                            content3 = getMonDaySkin(copyWritingBean.getI().getSaturday(), hour);

                            break;
                        case "周日":

                            content3 = getMonDaySkin(copyWritingBean.getI().getSunday(), hour);

                            break;
                        default:
                            content3 = "";
                            break;
                    }

                } else {
                    String chineseWeek = TimeUtils.getChineseWeek(System.currentTimeMillis());

                    content3 = getUseFrequency(copyWritingBean, chineseWeek);
                }
            }
        } else {
            content3 = getMonDaySkin(copyWritingBean.getI().getMonday(), hour);

        }
        setTopContent(content3 + getScoreChange(copyWritingBean), i);
    }
    private String getSevenSkin(CopyWritingBean copyWriting) {
        String content = "";
        long l = System.currentTimeMillis() / 1000;
        // start of today (UTC+8) in milliseconds
        long tody = (l - (l + 28800) % 86400) * 1000;

        // number of days, of the last seven including today, that have at least one record
        int days = 0;
        // Each query checks one day window, open at both ends, stepping back one day at a time
        // from the start of today. The last query counts anything after today's start.
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 5)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 6)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 4)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 5)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 3)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 4)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs * 2)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 3)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody - dayMs)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs * 2)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }
        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.lessThan(tody)).and(AllFaceInfo_Table.timeStamp.greaterThan(tody - dayMs)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }

        if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id)).and(AllFaceInfo_Table.type.eq(0)).
                and(AllFaceInfo_Table.timeStamp.greaterThan(tody)).orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp)).queryList().size() > 0) {
            days++;
        }

        // 0 days returns empty text. 1 to 7 days pick from the matching R list.
        switch (days) {
            case 0:
                break;
            case 1:
                content = copyWriting.getR().getOne().get(getRandom(copyWriting.getR().getOne().size()));
                break;
            case 2:
                content = copyWriting.getR().getTwo().get(getRandom(copyWriting.getR().getTwo().size()));
                break;
            case 3:
                content = copyWriting.getR().getThree().get(getRandom(copyWriting.getR().getThree().size()));

                break;
            case 4:
                content = copyWriting.getR().getFour().get(getRandom(copyWriting.getR().getFour().size()));

                break;
            case 5:
                content = copyWriting.getR().getFive().get(getRandom(copyWriting.getR().getFive().size()));

                break;
            case 6:
                content = copyWriting.getR().getSix().get(getRandom(copyWriting.getR().getSix().size()));

                break;
            case 7:
                content = copyWriting.getR().getSeven().get(getRandom(copyWriting.getR().getSeven().size()));

                break;
            default:
                content = "";
                break;
        }
        return content;
    }//1天的时间戳单位是毫秒

    /**
     * Counts how many days from Monday up to today have a record and picks from J's list for
     * today's weekday and that count. Monday only checks today, while Sunday checks seven days. On
     * a Wednesday with records on Monday and today the count is 2, which selects
     * getWednesday().getTwo().
     */
    private String getUseFrequency(CopyWritingBean copyWritingBean,String week) {
        //获取秒级时间戳,然后转换为毫秒
        long currentTimeMillis = System.currentTimeMillis() / 1000L;
        // Start of today in UTC+8, in ms, computed as in getSevenSkin.
        long someDayTimeMills=(currentTimeMillis-(currentTimeMillis+8*3600)%86400)*1000;
        long counter0 = SQLite
                .select(AllFaceInfo_Table.totalScore)
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                .and(AllFaceInfo_Table.type.eq(0))
                .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                .queryList().size();
        switch (week){
            case "周一":
                if (counter0==0){
                    return  copyWritingBean.getJ().getMonday().getZero().get(getRandom(copyWritingBean.getJ().getMonday().getZero()
                            .size()));
                }else {
                    return copyWritingBean.getJ().getMonday().getOne().get(getRandom(copyWritingBean.getJ().getMonday().getOne()
                            .size()));
                }
            // Tuesday checks yesterday and today, so the count is 0 to 2, and two_up covers 2.
            case "周二": {
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getTuesday().getZero().get(getRandom(copyWritingBean.getJ().getTuesday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getTuesday().getOne().get(getRandom(copyWritingBean.getJ().getTuesday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getTuesday().getTwo_up().get(getRandom(copyWritingBean.getJ().getTuesday().getTwo_up()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周三": {
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0){
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getWednesday().getZero().get(getRandom(copyWritingBean.getJ().getWednesday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getWednesday().getOne().get(getRandom(copyWritingBean.getJ().getWednesday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getWednesday().getTwo().get(getRandom(copyWritingBean.getJ().getWednesday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getWednesday().getThree().get(getRandom(copyWritingBean.getJ().getWednesday().getThree()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周四": {
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getThursday().getZero().get(getRandom(copyWritingBean.getJ().getThursday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getThursday().getOne().get(getRandom(copyWritingBean.getJ().getThursday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getThursday().getTwo().get(getRandom(copyWritingBean.getJ().getThursday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getThursday().getThree().get(getRandom(copyWritingBean.getJ().getThursday()
                                .getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getThursday().getFour().get(getRandom(copyWritingBean.getJ().getThursday().getFour()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周五": {
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 3))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 4))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getFriday().getZero().get(getRandom(copyWritingBean.getJ().getFriday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getFriday().getOne().get(getRandom(copyWritingBean.getJ().getFriday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getFriday().getTwo().get(getRandom(copyWritingBean.getJ().getFriday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getFriday().getThree().get(getRandom(copyWritingBean.getJ().getFriday().getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getFriday().getFour().get(getRandom(copyWritingBean.getJ().getFriday().getFour()
                                .size()));
                    case 5:
                        return copyWritingBean.getJ().getFriday().getFive().get(getRandom(copyWritingBean.getJ().getFriday().getFive()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周六": {
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 4))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 5))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 3))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 4))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getSaturday().getZero().get(getRandom(copyWritingBean.getJ().getSaturday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getSaturday().getOne().get(getRandom(copyWritingBean.getJ().getSaturday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getSaturday().getTwo().get(getRandom(copyWritingBean.getJ().getSaturday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getSaturday().getThree().get(getRandom(copyWritingBean.getJ().getSaturday().getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getSaturday().getFour().get(getRandom(copyWritingBean.getJ().getSaturday().getFour()
                                .size()));
                    case 5:
                        return copyWritingBean.getJ().getSaturday().getFive().get(getRandom(copyWritingBean.getJ().getSaturday().getFive()
                                .size()));
                    case 6:
                        return copyWritingBean.getJ().getSaturday().getSix().get(getRandom(copyWritingBean.getJ().getSaturday().getSix()
                                .size()));
                    default:
                        return "";
                }
            }
            case "周日": {
                int count=0;
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 5))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 6))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 4))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 5))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 3))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 4))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs * 2))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 3))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills - dayMs))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs * 2))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.lessThan(someDayTimeMills))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills - dayMs))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size() > 0) {
                    count=count+1;
                }
                if (SQLite.select(AllFaceInfo_Table.totalScore).from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                        .and(AllFaceInfo_Table.type.eq(0))
                        .and(AllFaceInfo_Table.timeStamp.greaterThan(someDayTimeMills))
                        .orderBy(OrderBy.fromProperty(AllFaceInfo_Table.timeStamp))
                        .queryList().size()>0){
                    count=count+1;
                }
                switch (count){
                    case 0:
                        return copyWritingBean.getJ().getSunday().getZero().get(getRandom(copyWritingBean.getJ().getSunday().getZero()
                                .size()));
                    case 1:
                        return copyWritingBean.getJ().getSunday().getOne().get(getRandom(copyWritingBean.getJ().getSunday().getOne()
                                .size()));
                    case 2:
                        return copyWritingBean.getJ().getSunday().getTwo().get(getRandom(copyWritingBean.getJ().getSunday().getTwo()
                                .size()));
                    case 3:
                        return copyWritingBean.getJ().getSunday().getThree().get(getRandom(copyWritingBean.getJ().getSunday().getThree()
                                .size()));
                    case 4:
                        return copyWritingBean.getJ().getSunday().getFour().get(getRandom(copyWritingBean.getJ().getSunday().getFour()
                                .size()));
                    case 5:
                        return copyWritingBean.getJ().getSunday().getFive().get(getRandom(copyWritingBean.getJ().getSunday().getFive()
                                .size()));
                    case 6:
                        return copyWritingBean.getJ().getSunday().getSix().get(getRandom(copyWritingBean.getJ().getSunday().getSix()
                                .size()));
                    case 7:
                        return copyWritingBean.getJ().getSunday().getSeven().get(getRandom(copyWritingBean.getJ().getSunday().getSeven()
                                .size()));
                    default:
                        return "";
                }
            }
        }
        return "";
    }

    /**
     * With more than 2 tests, subtracts the score of the record before today's start from that of
     * the record the first query returns, and picks an L list. 0 to 3 and -1 to -3 give unchanged,
     * 4 to 7 give good, 8 and above give much_better, -4 to -7 give all_but, and below -7 gives
     * much_worse. 82 against 75 gives 7, which is good.
     */
    private String getScoreChange(CopyWritingBean copyWritingBean) {
        String str = "";
        if (skinCount > 2) {

            long date = System.currentTimeMillis();
            long sum = date / 1000;//秒

            // sum - (sum + 8 h) % 1 day is the start of today in UTC+8 seconds, and multiplying by
            // 1000 gives ms.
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

            // When either record is missing, the difference stays 0 and the unchanged list is
            // used.
            if (yes != null && first != null) {
                d_value = first.getTotalScore() - yes.getTotalScore();
            }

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
     * Same rule and arithmetic as getScoreChange, but the lines come from the P lists.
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
     * Maps the hour to a band list: 0–4, 5–6, 7, 8, 9–11, 12–13, 14–17, 18–19, 20–21 and 22–23.
     * Any other value returns empty text.
     */
    private String getMonDaySkin(ToDayBean toDayBean, int hour) {
        String toDayStr = "";
        switch (hour) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                toDayStr = (toDayBean.getHours0To5().get(getRandom(toDayBean.getHours0To5().size())));
                break;
            case 5:
            case 6:
                toDayStr = (toDayBean.getHours5To7().get(getRandom(toDayBean.getHours5To7().size())));
                break;

            case 7:
                toDayStr = (toDayBean.getHours7To8().get(getRandom(toDayBean.getHours7To8().size())));
                break;

            case 8:
                toDayStr = (toDayBean.getHours8To9().get(getRandom(toDayBean.getHours8To9().size())));
                break;
            case 9:
            case 10:
            case 11:
                toDayStr = (toDayBean.getHours9To12().get(getRandom(toDayBean.getHours9To12().size())));
                break;


            case 12:
            case 13:
                toDayStr = (toDayBean.getHours12To14().get(getRandom(toDayBean.getHours12To14().size())));
                break;


            case 14:
            case 15:
            case 16:
            case 17:
                toDayStr = (toDayBean.getHours14To18().get(getRandom(toDayBean.getHours14To18().size())));
                break;


            case 18:
            case 19:
                toDayStr = (toDayBean.getHours18To20().get(getRandom(toDayBean.getHours18To20().size())));
                break;


            case 20:
            case 21:
                toDayStr = (toDayBean.getHours20To22().get(getRandom(toDayBean.getHours20To22().size())));
                break;


            case 22:
            case 23:
                toDayStr = (toDayBean.getHours22To24().get(getRandom(toDayBean.getHours22To24().size())));
                break;


        }
        return toDayStr;
    }

    /**
     * Returns a uniform value from 0 to s-1. Random.nextInt throws IllegalArgumentException when s
     * is 0 or less, so every list picked from must be non-empty.
     */
    private int getRandom(int s) {
        Random random = new Random();
        return random.nextInt(s);
    }

    /**
     * Shows a C line when the newest monthly report's title, read as a month number, is the month
     * before the current one, or December when it is January now. Anything else, a false flag or
     * an error passes on to doGetWeeklyReport(bean, mode).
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
                            int month = Integer.parseInt(TimeUtils.millis2String(System.currentTimeMillis(), "MM"));
                            // The title must be a plain number. Other text throws and goes to
                            // error().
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
     * Fills the seven cells with day-of-month numbers starting at startDate, and puts "今天" or a
     * lunar label into weeks, taking element 2 from LunarUtil or element 1 when that is empty. It
     * then inits the week view and marks days that have records with the lamp image and white
     * text.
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
            // Day i is startDate plus i × 86 400 000 ms. That product fits in an int for i up to
            // 24, so the 7-day loop stays in range.
            date_ = stampToTime((dateToStamp(startDate) + (i * 1000 * 60 * 60 * 24)) + "");
            String lunar = "";
            btn_list.get(i).setText(stampToDay((dateToStamp(startDate) + (i * 1000 * 60 * 60 * 24)) + ""));
            MyLog.d("ktag", "today:" + today + "-----date_:" + date_);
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

        getCLockClander(startDate, endDate);
        // The text joins the challenge name, the total number of days and the number of completed
        // days, counted from the rows getCLockClander returned.
        tv_clock.setText(day + "共" + weeks.length + "天" + "您已完成" + listAllFaceInfo_clockdate.size() + "天");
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
     * Selects one row per date, with the average timeStamp, for the user from startData up to the
     * end of endData's day. Records whose visible is null and records whose visible is 0 both
     * count.
     */
    public List<AllFaceInfo> getCLockClander(String startData, String endData) throws Exception {
        String user_id = new UserInfo(getActivity()).getUser_id();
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


    /**
     * Finds the check-in row views and rebuilds btn_list. It is called on every refresh_clock, so
     * the listeners and the list are replaced each time.
     */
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
        im_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MAlertDialog mAlertDialog = new MAlertDialog(getActivity(), new Callback() {
                    @Override
                    public void callback(int where) {
                    }
                }, "我知道啦", "", "");
                // content is read when the dialog opens, so it reflects the last setDateToWeekView
                // call.
                mAlertDialog.setContent(content);
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();
            }
        });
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

    /**
     * Requests the skin report. A true flag with data opens its skinReport URL in WebViewActivity.
     * A false flag shows a dialog whose button starts getQuestionNaire.
     */
    private void getUserSkinReport_after14_9() {
        OkHttpUtils.getAsync(AddressUtil.getHostAddress() + AddressUtil.getModuleName() +
                "/getSkinTypeReport?userId=" + new UserInfo(getContext()).getUser_id(), new ResponseCallBack() {
            @Override
            public void success(String json) throws JSONException {
                if (json.equals("")) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.get("flag").toString().equals("true")) {
                    String responseData = jsonObject.get("data").toString();
                    Log.d("First_weibo_Fragment", "refreshAllAnswerBean: " + responseData);
                    if (responseData == null || responseData.equals("") || responseData.equals("null")) {
                        AfacerToastUtil.showTextToas(getContext(), "服务器开小差中...");
                        return;
                    }
                    JSONObject jsonObject2 = new JSONObject(jsonObject.get("data").toString());
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("url", "" + jsonObject2.get("skinReport").toString());
                    startActivity(intent);
                    try {
                        mProgressDialog.dismiss();
                    } catch (Exception ex) {
                        Log.d("First_weibo_Fragment", "success: " + ex.toString());
                    }

                } else {
                    MAlertDialog mAlertDialog = new MAlertDialog(getContext(), new Callback() {
                        @Override
                        public void callback(int where) {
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
     * If the per-user answer flag is "true", only a toast is shown. Otherwise it fetches
     * questionnaire 1, replaces the stored Skin_test_1_Bean rows with its questions and opens
     * MainActivity with parent_id 1.
     */
    public void getQuestionNaire() {
        try {
            String answer_one = SharePrefrencesUtil.getString(getContext(), new UserInfo(getContext()).getUser_id() + "answer_question_nare1");
            if (answer_one != null && answer_one.equals("true")) {
                AfacerToastUtil.showTextToas(getContext(), "你已经打完问卷，接下来完成14天内满9天的测服就好了");
            } else {

                Map<String, String> mapText = new HashMap<>();
                mapText.put("userId", "" + new UserInfo(getContext()).getUser_id());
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
                                // Deletes every row whose id is not -1 before the new questions
                                // are saved.
                                SQLite.delete(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.id.isNot(-1)).execute();
                                String jsonResult = json;
                                com.alibaba.fastjson.JSONObject obj = com.alibaba.fastjson.JSONObject.parseObject(jsonResult);
                                JSONArray jsonArray = obj.getJSONArray("data");
                                Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray.size());
                                List<QuestionNaire> listQ = com.alibaba.fastjson.JSONObject.parseArray(jsonArray.toJSONString(), QuestionNaire.class);
                                for (QuestionNaire questionNaire : listQ) {
                                    Skin_test_1_Bean skin_test_1_bean = new Skin_test_1_Bean();
                                    skin_test_1_bean.id = questionNaire.getQuestionId();
                                    skin_test_1_bean.content = questionNaire.getContent();
                                    skin_test_1_bean.option_count = questionNaire.getOptionCount() + "";
                                    skin_test_1_bean.parent_id = questionNaire.getQuestionnaireId() + "";
                                    skin_test_1_bean.option = questionNaire.getOptionContent();
                                    skin_test_1_bean.isMulti = questionNaire.getIsMultiple() + "";
                                    skin_test_1_bean.save();
                                }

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

    /**
     * 获取本周每天对应的测肤记录，没有测肤记录时返回null
     *
     * @return HashMap<Date, AllFaceInfo>
     */
    public HashMap<Date, AllFaceInfo> getWeekDate() {

        HashMap<Date, AllFaceInfo> mHashMap = new HashMap<>();

        UserInfo userInfo = new UserInfo(getActivity());
        String user_id = userInfo.getUser_id();
        // Rows from the last 7 × 24 h (604 800 000 ms, which fits in an int), one per date with
        // the average timeStamp. Only those that fall on this calendar week's days end up in the
        // map below.
        listAllFaceInfo_clockdate = SQLite.select(AllFaceInfo_Table.date, Method.avg(AllFaceInfo_Table.timeStamp).as("timeStamp"))
                .from(AllFaceInfo.class)
                .where(AllFaceInfo_Table.User_id.eq(user_id))
                .and(AllFaceInfo_Table.visible.isNull())
                .and(AllFaceInfo_Table.timeStamp.greaterThan(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7))//最近七天的测肤数据
                .or(OperatorGroup.clause().and(AllFaceInfo_Table.User_id.eq(user_id)).and(AllFaceInfo_Table.visible.is(0)))
                .and(AllFaceInfo_Table.timeStamp.greaterThan(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7))//最近七天的测肤数据
                .groupBy(AllFaceInfo_Table.date)
                .orderBy(AllFaceInfo_Table.timeStamp, true)
                .queryList();

        List<Date> dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Sets the calendar to this week's Monday at 00:00:00 and steps through to Sunday. With
        // Monday as the first day, Sunday belongs to the same week.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置每周的第一天是周一
        calendar.set(Calendar.DAY_OF_WEEK, calendar.MONDAY);//设置某天是周几
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        /*周一*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.TUESDAY);//设置某天是周几
        /*周二*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.WEDNESDAY);//设置某天是周几
        /*周三*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.THURSDAY);//设置某天是周几
        /*周四*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.FRIDAY);//设置某天是周几
        /*周五*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SATURDAY);//设置某天是周几
        /*周六*/dateList.add(calendar.getTime());
        calendar.set(Calendar.DAY_OF_WEEK, calendar.SUNDAY);//设置某天是周几
        /*周日*/dateList.add(calendar.getTime());

        String[] week = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        MyLog.d("ktag", "dateFm.format(new Date()):" + dateFm.format(new Date()));
        // dateFm always formats weekday names in Chinese, so they match these labels whatever
        // the device language.
        switch (dateFm.format(new Date())) {
            case "星期一":
                week[0] = "今天";
                break;
            case "星期二":
                week[1] = "今天";
                break;
            case "星期三":
                week[2] = "今天";
                break;
            case "星期四":
                week[3] = "今天";
                break;
            case "星期五":
                week[4] = "今天";
                break;
            case "星期六":
                week[5] = "今天";
                break;
            case "星期日":
                week[6] = "今天";
                break;
        }
        weekView_custom2.init(week);
        int i = 0;
        for (Date date : dateList) {
            // The order of btn_list must match Monday to Sunday in dateList.
            btn_list.get(i++).setText(stampToDay(date));
            for (AllFaceInfo allFaceInfo : listAllFaceInfo_clockdate) {
                MyLog.d("ktag", "本周的日期:" + sdf_sql.format(date) + "sdf_sql.format(allFaceInfo.getTimeStamp():" + allFaceInfo.getTimeStamp() + "******" + sdf_sql.format(allFaceInfo.getTimeStamp()));
                // A record belongs to a day when both format to the same yyyy-MM-dd. format
                // receives the long timestamp and treats it as a date.
                if (sdf_sql.format(allFaceInfo.getTimeStamp()).equals(sdf_sql.format(date))) {
                    mHashMap.put(date, allFaceInfo);
                    MyLog.d("ktag", "allFaceInfo.date" + sdf_sql.format(allFaceInfo.getTimeStamp()));
                }
            }
        }
        // An empty result returns null rather than an empty map, and setDateToWeekView treats null
        // as zero days.
        if (listAllFaceInfo_clockdate == null || listAllFaceInfo_clockdate.size() == 0) {
            return null;
        }
        return mHashMap;
    }

    /**
     * Shows round_blue at once, then replaces it with the picture from picPath. Memory and disk
     * caching are both skipped, so each call loads the picture again.
     */
    private void setButtonBackground(String picPath, Button btnSet) {
        btnSet.setBackground(getResources().getDrawable(R.drawable.round_blue));
        Glide.with(getContext())
                .asBitmap()
                .load(picPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        btnSet.setBackground(ImageUtils.bitmap2Drawable(resource));


                    }
                });
    }

    /**
     * 设置WeekView中的显示的日期以及对应头像，若当前时间小于开始时间，提示开始时间，若大于开始时间小于结束时间，显示调用weekview的日期设置方法
     */
    public void setDateToWeekView(HashMap<Date, AllFaceInfo> mHashMap, String startTime, String endTime, String challengeName) throws Exception {
        // Every cell is reset to gray first, so a day that no longer has a record is cleared.
        for (Button btn_item : btn_list) {
            btn_item.setBackgroundResource(R.drawable.cycle_gray);
        }
        MyLog.d("ktag", "mHashMap:" + mHashMap);

        if (System.currentTimeMillis() <= dateToStamp(startTime)) {
            content = "<br><center><strong>测肤小记录</strong></center><br>显示您一周的测肤了几天，圆圈内的数字是日期，一周测肤3天结果就会比较精准哦。新年打卡送雅诗兰黛要来啦~准备哦，具体活动见下方红色的大图~";
            // Whole days until the start, rounded down, with 1 added when shown: a start 36 hours
            // away gives 1 + 1 = 2.
            int countDay = (int) ((dateToStamp(startTime) - System.currentTimeMillis()) / (1000 * 60 * 60 * 24));
            if (mHashMap == null) {
                tv_clock.setText("本周测肤已完成0天。" + "距离"+challengeName+"还有" + (countDay + 1) + "天");
                return;
            } else {
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天。" + "距离"+challengeName+"还有" + (countDay + 1) + "天");
            }
        } else if (System.currentTimeMillis() >= dateToStamp(startTime) && System.currentTimeMillis()<=dateToStamp(endTime)+1000 * 60 * 60 * 24 -1) {
            initClockDate(startTime, endTime, true,new String[]{"初一","初二","初三","初四","初五","初六","初七"},challengeName);

            content = "<br><center><strong>测肤小记录</strong></center><br>新年快乐~初一到初七测肤5天就有机会赢取价值1340元的雅诗兰黛套装哦~，偷偷告诉你，现在参加的人还很少哦，赶快行动吧，还没参加？点击下方红色大图。";
            return;
        } else {
            content = "<br><center><strong>测肤小记录</strong></center><br>一周测肤3天，数据精准展现。今后会有活动陆续更新哦，比如14天肤质检测、14天体质检测。然后给出最适合你的测肤方案~敬请期待";

            if (mHashMap == null) {
                tv_clock.setText("本周测肤已完成0天。");
                return;
            } else {
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天。");
                tv_clock.setText("本周测肤已完成" + mHashMap.size() + "天");
            }
        }
        // Reached only with a non-null map, either from the before-start branch or from the
        // after-window branch.
        for (Map.Entry<Date, AllFaceInfo> entry : mHashMap.entrySet()) {
            // The weekday name of the key, in Chinese as above, picks its button.
            switch (dateFm.format(entry.getKey())) {
                case "星期一":
                    btn_1.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_1.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_1);
                    break;
                case "星期二":
                    btn_2.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_2.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_2);
                    break;
                case "星期三":
                    btn_3.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_3.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_3);
                    break;
                case "星期四":
                    btn_4.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_4.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_4);
                    break;
                case "星期五":
                    btn_5.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_5.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_5);
                    break;
                case "星期六":
                    btn_6.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_6.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_6);
                    break;
                case "星期日":
                    btn_7.setText("" + stampToDay("" + entry.getValue().getTimeStamp()));
                    btn_7.setTextColor(getColor(R.color.white));

                    setButtonBackground(calendarPicPath, btn_7);
                    break;
            }
        }

    }


    /**
     * 获取颜色
     *
     * @param id
     * @return
     */
    private int getColor(int id) {
        // Needs an attached activity.
        return getActivity().getColor(id);
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToTime(String time_stamp) {
        // Converts a millisecond string to yyyy-MM-dd in the default zone.
        return sdf.format(new Date(Long.parseLong(time_stamp)));
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToDay(String time_stamp) {
        return sdf_day.format(new Date(Long.parseLong(time_stamp)));
    }

    public String stampToDay(Date time_stamp) {
        return sdf_day.format(time_stamp);
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToMonth(String time_stamp) {
        return sdf_month.format(new Date(Long.parseLong(time_stamp)));
    }

    /**
     * 时间戳转换成字符窜
     */
    public String stampToYear(String time_stamp) {
        return sdf_year.format(new Date(Long.parseLong(time_stamp)));
    }

    /**
     * 将字符串转为时间戳
     */
    public long dateToStamp(String dateTimer) {
        // Parses yyyy-MM-dd as local midnight. An unparsable string leaves date null, and getTime
        // then throws NullPointerException.
        MyLog.d("ktag", "dateToStamp:" + dateTimer);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateTimer);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        MyLog.d("ktag", "dateToStamp userModels_totalScore:" + ts);
        return ts;
    }

    /**
     * Rebuilds the row views, then fills them for a fixed challenge window and name. Exceptions
     * are only printed.
     */
    public void refresh_clock() {
        if (view == null) return;
        initClockView(view);
        try {
            setDateToWeekView(getWeekDate(), "2021-02-12", "2021-02-18", "新年测肤");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the AppBarLayout behavior's offset to -newPercent px, collapsing the bar by that many
     * pixels. It has no effect when the behavior is of another type, and both callers pass pixel
     * values from dp2px.
     */
    public void scrollToTop(float newPercent) {

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset((int) -newPercent);
        }
    }

    /**
     * Returns early when the fragment is detached or the WaterDrinkNotice setting is off. The
     * custom view shows number and a bar out of 1500. Its drink button reopens the main activity
     * with the notice-click extra, which isClickWaterNotice reads to log a cup, and the rest of
     * the notification opens SplashActivity.
     */
    private void showNotification(int number) {
        if (getContext() == null) {
            return;
        }
        boolean enableNotification = SharePrefrencesUtil.getBool(getContext(), AppContent.WaterDrinkNotice);
        if (!enableNotification) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.remoteviews_notification_drink);
        remoteViews.setTextViewText(R.id.tv_drink_number, number + "");
        remoteViews.setImageViewResource(R.id.iv_pic, R.drawable.icon_heshui_normal);
        remoteViews.setProgressBar(R.id.pb_drink_water_bg, 1500, number, false);

        Intent drinkIntent = new Intent(getContext(), com.vise.bledemo.activity.main.MainActivity.class);
        drinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        drinkIntent.putExtra(new AppContent().isClickNoticeWaterButton, true);
        // Both PendingIntents use request code 0 but target different activity classes, so they
        // stay distinct. FLAG_UPDATE_CURRENT refreshes their extras when one is reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, drinkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tv_drink_water, pendingIntent);

        Intent mainIntent = new Intent(getContext(), SplashActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent mainPendingIntent = PendingIntent.getActivity(getContext(), 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The same notification as the drink-water settings' switch posts, with the new total.
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating a channel with an existing id again does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("drink_water", getString(R.string.habits_drink), NotificationManager.IMPORTANCE_LOW));
        }
        notificationManager.notify(AppContent.Notification_DrinkWater, new NotificationCompat.Builder(getContext(), "drink_water")
                .setSmallIcon(R.drawable.icon_heshui_normal)
                .setCustomContentView(remoteViews)
                .setContentIntent(mainPendingIntent)
                .build());
        // The home-screen widget gets the same number.
        DrinkWaterWidget.updateAppWidget(getContext(), number);
    }

    public static int getStatusBarHeight(Context context) {
        // -1 when the system dimension is absent.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 上传饮字记录
     *
     * @param drinkRecordModel
     */
    private void uploadDrinkingRecord(DrinkRecordModel drinkRecordModel) {
        // The record is saved locally whatever the outcome. On success it has is_upload 1 and its
        // date is derived again from the seconds timestamp. Otherwise it is saved as given, so
        // uploadLocalDrinkingRecord() can retry rows still at 0.
        if (drinkWaterRequestService == null) {
            drinkWaterRequestService = new DrinkWaterRequestService(getActivity());
        }
        drinkWaterRequestService.uploadDrinkingRecord(drinkRecordModel, new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    Gson gson = new Gson();
                    BaseBean bean = gson.fromJson(data, BaseBean.class);
                    if (bean.isFlag()) {
                        drinkRecordModel.is_upload = 1;
                        drinkRecordModel.date = TimeUtils.millis2String(drinkRecordModel.timestamp * 1000L, "yyyy-MM-dd");
                        drinkRecordModel.save();
                    } else {
                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String error) {
                drinkRecordModel.save();
            }
        });
    }

    /**
     * 上传本地饮水记录
     */
    private void uploadLocalDrinkingRecord() {
        // Runs on the single-thread pool. It reads the user's non-deleted records and uploads each
        // one whose is_upload is 0.
        ThreadManager.getSinglePool().execute(new Runnable() {
            @Override
            public void run() {
                List<DrinkRecordModel> models = new Select()
                        .from(DrinkRecordModel.class)
                        .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                        .and(DrinkRecordModel_Table.delete_flag.eq(0))
                        .queryList();
                for (DrinkRecordModel model : models) {
                    if (model.is_upload == 0) {
                        uploadDrinkingRecord(model);
                    }
                }
            }
        });
    }

    /**
     * 刷新今日饮水总量，随后更新通知和桌面小部件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void uploadLocalDrinkingRecord(String event) {
        // The subscription is sticky, so the last such string posted before registration is
        // delivered as well.
        if ("updateLocalDrinkingRecord".equals(event)) {
            //请求后刷新最新
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvDrinkNumber==null){
                        return;
                    }
                    List<DrinkRecordModel> models = new Select(DrinkRecordModel_Table.beverage_content)
                            .from(DrinkRecordModel.class)
                            .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                            .and(DrinkRecordModel_Table.delete_flag.eq(0))
                            .and(DrinkRecordModel_Table.timestamp.greaterThan(TimeUtil.getZeroClockTimestamp(System.currentTimeMillis()) / 1000))
                            .queryList();
                    int total = 0;

                    if (models.size() > 0) {
                        for (DrinkRecordModel model : models) {
                            total += model.beverage_content;
                        }
                    }
                    setWaterNumAnimation(tvDrinkNumber, total, Integer.parseInt(tvDrinkNumber.getText().toString()));
                    pbDrinkWaterBg.setProgress(total);
                    int finalTotal = total;
                    ThreadManager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNotification(finalTotal);
                        }
                    }, 1000);
                }
            }, 2000);
        }
    }

    /**
     * Adjusts the shown total only for a record dated today. Message 1 subtracts the record's
     * water content without going below 0, message 2 subtracts waterNum, and message 3 adds the
     * record's water content. Other dates or messages change nothing, and exceptions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrinkWaterMessage(DrinkWaterMessage drinkWaterMessage) {
        try {
            switch (drinkWaterMessage.message) {
                case 1:
                    if (drinkWaterMessage.drinkRecordModel.date.equals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                        int waterNum = Integer.parseInt(tvDrinkNumber.getText().toString()) - drinkWaterMessage.drinkRecordModel.beverage_water_content;
                        if (waterNum < 0) {
                            waterNum = 0;
                        }
                        int waterNumAnimation = waterNum;
                        setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));
                        pbDrinkWaterBg.setProgress(waterNum);
                        showNotification(waterNum);
                    }
                    break;
                case 2:
                    if (drinkWaterMessage.drinkRecordModel.date.equals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                        int waterNum = Integer.parseInt(tvDrinkNumber.getText().toString()) - drinkWaterMessage.waterNum;
                        int waterNumAnimation = waterNum;
                        setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));

                        pbDrinkWaterBg.setProgress(waterNum);
                        showNotification(waterNum);
                    }
                    break;
                case 3:
                    if (drinkWaterMessage.drinkRecordModel.date.equals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                        int waterNum = Integer.parseInt(tvDrinkNumber.getText().toString()) + drinkWaterMessage.drinkRecordModel.beverage_water_content;
                        int waterNumAnimation = waterNum;
                        setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));
                        pbDrinkWaterBg.setProgress(waterNum);
                        showNotification(waterNum);
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }


    /**
     * When the activity was opened from the notification's drink button, logs one cup: today's
     * total plus the last cup size, animated after 2000 ms, and saves and uploads a record of that
     * size. 400 today with a last cup of 250 shows 650.
     */
    private void isClickWaterNotice() {
        if (getActivity().getIntent().getBooleanExtra(new AppContent().isClickNoticeWaterButton, false)) {
            // The user's newest record by timestamp. Its beverage_content sets the size of the cup
            // added.
            DrinkRecordModel lastDate = new Select().from(DrinkRecordModel.class)
                    .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                    .orderBy(DrinkRecordModel_Table.timestamp, false)
                    .querySingle();
            List<DrinkRecordModel> list = new Select(DrinkRecordModel_Table.beverage_content)
                    .from(DrinkRecordModel.class)
                    .where(DrinkRecordModel_Table.user_id.is(UserInfo.user_id))
                    .and(DrinkRecordModel_Table.delete_flag.eq(0))
                    .and(DrinkRecordModel_Table.timestamp.greaterThan(TimeUtil.getZeroClockTimestamp(System.currentTimeMillis()) / 1000)
                    )
                    .queryList();
            int total = 0;
            if (list != null && list.size() > 0) {
                for (DrinkRecordModel bean : list) {
                    total += bean.beverage_content;
                }
            }
            int water_content = 80;
            if (lastDate != null) {
                if (lastDate.beverage_content != 0) {
                    water_content = lastDate.beverage_content;
                }
            }
            // The new total is the cup size added to today's stored sum.
            int index = water_content + total;
            ThreadManager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnimation(pbDrinkWaterBg, index);
                    int waterNumAnimation = index;
                    setWaterNumAnimation(tvDrinkNumber, waterNumAnimation, Integer.parseInt(tvDrinkNumber.getText().toString()));

                }
            }, 2000);

            long millis = System.currentTimeMillis();
            DrinkRecordModel drinkRecordModel = new DrinkRecordModel();
            drinkRecordModel.id = UUID.randomUUID().toString();
            drinkRecordModel.user_id = UserInfo.user_id;
            drinkRecordModel.beverage_id = 1;
            drinkRecordModel.beverage_content = water_content;
            drinkRecordModel.beverage_water_content = water_content;
            drinkRecordModel.timestamp = (millis / 1000);
            drinkRecordModel.delete_flag = 0;
            drinkRecordModel.is_upload = 0;
            drinkRecordModel.date = TimeUtils.millis2String(millis, "yyyy-MM-dd");
            uploadDrinkingRecord(drinkRecordModel);
            showNotification(index);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Log.d("First_weibo_Fragment", "onDestroy: first fragment");
            EventBus.getDefault().unregister(this);


            // Cancelling each Timer ends its thread, and the tasks are cancelled as well.
            if (timer != null) {
                timer.cancel();
            }
            if (timer2 != null) {
                timer2.cancel();
            }
            if (timer3 != null) {
                timer3.cancel();
            }

            if (timer4 != null) {
                timer4.cancel();
            }
            if (bannerTimer != null) {
                bannerTimer.cancel();
            }
            if (task != null) {
                task.cancel();
            }
            if (task2 != null) {
                task2.cancel();
            }
            if (task3 != null) {
                task3.cancel();
            }
            if (task4 != null) {
                task4.cancel();
            }

        } catch (Exception e) {
            Log.e("First_weibo_Fragment", "onDestroy: " + e.toString());
        }
    }

    /**
     * Counts up by 20 every 20 ms from start and then writes end. When start is not below end, end
     * is written at once, so decreases jump straight to the new value.
     */
    private synchronized void setWaterNumAnimation(final TextView textView, final int end, final int start) {
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (start < end) {
                    int step = 20;
                    int temp = start;
                    temp = temp + step;
                    textView.setText("" + temp);

                    setWaterNumAnimation(textView, end, temp);

                } else {
                    textView.setText("" + end);
                }
            }
        }, 20);


    }

    /**
     * isVisible 1 starts the clock. isVisible 0 sends the whole seconds since the last 1: a resume
     * at 10 000 ms and a pause at 73 500 ms sends 63. Each report uses a fixed page code.
     */
    private void addBuriedPoint(int isVisible, String classname) {

        if (settingRequestService == null) {
            settingRequestService = new SettingRequestService(getContext());
        }
        if (isVisible == 1) {
            buriedPointSecond = 0;
            buriedPointTime = System.currentTimeMillis();
        } else {
            buriedPointSecond = (System.currentTimeMillis() - buriedPointTime) / 1000;
        }
        settingRequestService.addBuriedPoint(2, isVisible, 10000, classname, buriedPointSecond, new ResponseCallBack() {
            @Override
            public void success(String result) throws JSONException {

                try {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(result, BaseBean.class);
                    if (baseBean.isFlag()) {
                        Log.d("addBuriedPoint:", isVisible + "-1:" + classname);
                        //数据上传成功
                    } else {
                        error(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }
            }

            @Override
            public void error(String result) {
            }


        });
    }


    /**
     * 更新搜索栏的内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(SearchContentEvent mSearchContentEvent) {
        // Acts only on the event whose name is the fixed list marker. It reuses the flipper's
        // adapter when there is one, sets the new list and starts flipping.
        String content = mSearchContentEvent.getTaskName();
        Log.d("First_weibo_Fragment", "onGetMessage: 搜索的内容变化1content" + content);
        if ("搜索的内容变化集合".equals(content)) {
            try {
                Log.d("First_weibo_Fragment", "onGetMessage搜索的内容变化1: mSearchContentEvent.getSearchContentList()" + mSearchContentEvent.getSearchContentList());
                FlipperAdapter adapter = (FlipperAdapter) et_search.getAdapter();
                if (adapter == null) {
                    adapter = new FlipperAdapter(getContext());
                }
                adapter.setData(mSearchContentEvent.getSearchContentList());
                et_search.setFlipperAdapter(adapter);
                et_search.startFlipping();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置banner数据
     *
     * @param bannerList
     */
    public void setBanner(List<BannerList> bannerList) {

        // The old banners are cleared before the new ones are copied. bannerList must not be null,
        // since addAll would throw.
        Log.d("First_weibo_Fragment", "setBanner:mBannerList :" + mBannerList);
        Log.d("First_weibo_Fragment", "setBanner:bannerList :" + bannerList);
        mBannerList.clear();
        mBannerList.addAll(bannerList);
        for (BannerList banner : bannerList) {
            Log.d("First_weibo_Fragment", "setBanner: " + banner.toString());

        }
        try {
            initBanner2();
        } catch (Exception e) {
            Log.e("First_weibo_Fragment", "setBanner: Exception:" + e.toString());
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner2() {
        // Builds one card and one gray dot per banner, measures the dot spacing after layout, and
        // starts the 5-second auto-advance.
        ViewPager mViewPager_bar = view.findViewById(R.id.viewPager_banner);
        mViewPager_bar.setOffscreenPageLimit(2);
        mCardAdapter_bar = new CardPagerAdapter_bar(this);
        for (BannerList banner: mBannerList) {
            CardItem item = new CardItem(R.string.cardview1, banner.getPoster(), Color.parseColor("#a5c1ff"));
            mCardAdapter_bar.addCardItem(item, banner);
        }
        mViewPager_bar.setAdapter(mCardAdapter_bar);
        mCardAdapter_bar.notifyDataSetChanged();
        llContainer_bar = view.findViewById(R.id.ll_container_bar);
        ivRedPoint_bar = view.findViewById(R.id.iv_red_point_bar);
        //计算两个圆点的距离
        //layout方法执行结束的回调
        ivRedPoint_bar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    ivRedPoint_bar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // The spacing comes from the first two dots. With a single banner there is no
                    // second child, and the catch leaves mPointDis_bar as it was.
                    mPointDis_bar = llContainer_bar.getChildAt(1).getLeft() - llContainer_bar.getChildAt(0).getLeft();
                    System.out.println("圆点距离:" + mPointDis_bar);
                } catch (Exception e) {
                    Log.d("First_weibo_Fragment", "onGlobalLayout: ");
                }
            }
        });

        mViewPager_bar.setOnPageChangeListener(new MyOnPageChangeListener_bar());
        // 每个banner一个灰色指示点
        llContainer_bar.removeAllViews();
        for (int position = 0; position < mBannerList.size(); position++) {
            ImageView point = new ImageView(getContext());
            point.setImageResource(R.drawable.shape_point_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (position > 0) {
                // 10 px between dots, since leftMargin is in pixels.
                params.leftMargin = 10;
            }
            point.setLayoutParams(params);
            llContainer_bar.addView(point);
        }
        // 每5秒自动轮播到下一个banner
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerTimer = new Timer();
        int size = mCardAdapter_bar.getCount();
        final int[] bannerIndex = {0};
        // Starts on the first banner. The counter wraps to 0 after the last, so with 3 banners it
        // goes 1, 2, 0, 1.
        mViewPager_bar.setCurrentItem(bannerIndex[0]);
        bannerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (bannerIndex[0] + 1 > size - 1) {
                                bannerIndex[0] = 0;
                            } else {
                                bannerIndex[0]++;
                            }
                            mViewPager_bar.setCurrentItem(bannerIndex[0]);
                        }
                    });
                } catch (Exception e) {
                    Log.d("First_weibo_Fragment", "run: exception:" + e.toString());
                    e.printStackTrace();
                }
            }
        }, 1, 5000);
    }

    public void getPageDataByPageIndex() {
    }


    /**
     * Moves the red dot with the drag: its margin is the spacing × (position + offset). A spacing
     * of 30 px on page 1 at offset 0.5 gives 45 px.
     */
    private class MyOnPageChangeListener_bar implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            System.out.println("当前位置:" + position + ";移动偏移百分比:" + positionOffset);
            int leftMargin = (int) (mPointDis_bar * positionOffset) + position * mPointDis_bar;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint_bar.getLayoutParams();
            params.leftMargin = leftMargin;
            ivRedPoint_bar.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    /**
     * Same dot arithmetic with mPointDis. It stores "haveScrolled" once page 2 is being scrolled
     * and records the selected page in cardview_position.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position == 2) {
                SharePrefrencesUtil.putString(getContext(), "haveScrolled", "true");
            }
            System.out.println("当前位置:" + position + ";移动偏移百分比:" + positionOffset);
            int leftMargin = (int) (mPointDis * positionOffset) + position * mPointDis;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
            params.leftMargin = leftMargin;
            ivRedPoint.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            cardview_position = position;
            mCardAdapter.getmData().get(1).getText();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * true:表示显示了    fallse:表示隐藏了
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes visible, BarUtil makes the screen full-screen and its
        // light-status-bar option is set to false. Errors are ignored.
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (getUserVisibleHint()) {
                //初始化导航栏
                new BarUtil().setFullscreen(true, true, getActivity());
                BarUtil.setAndroidNativeLightStatusBar(getActivity(), false);

            }
        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(TaskEvent mTaskEvent) {
        String type = mTaskEvent.getType();
        if ("关闭社区红点".equals(type)) {
            Log.d("First_weibo_Fragment", "onGetMessage:关闭社区红点1 ");

            Log.d("First_weibo_Fragment", "onGetMessage:关闭社区红点1 ");
        }
    }


    /**
     * Uploads pending local data and re-uploads missed files on every resume. Until a pull count
     * of 10 is stored, it pulls data from the server: success stores 10, so later resumes skip the
     * pull, and an error calls setPullSuccessIncreament instead.
     */
    private void reinitAnimotion() {
        try {
            new UploadRecordAndResourceUtil().doUploadData(getContext());


            //同步可能漏下的本地资源的图片
            new UploadRecordAndResourceUtil().reUploadFiles(getContext());

            //判断是不是已经存在最初的服务器同步数据
            int pull = new UploadRecordAndResourceUtil().getPullSuccessCount(getContext());
            if (pull >= 10) {
                Log.d("First_weibo_Fragment", "onResume: 当前用户初次从服务器同步数据已经更新到本地");
                return;
            }
            Log.d("First_weibo_Fragment", "onResume:getPullSuccessCount " + new UploadRecordAndResourceUtil().getPullSuccessCount(getContext()));

            //从服务器拉取数据
            new UploadRecordAndResourceUtil().getDateFromServletV2(getActivity(), new UploadRecordAndResourceUtil.PullDataCallBack() {
                // Totals reported by the pull, used only for logging.
                int sum = 0;
                int progress = 0;

                @Override
                public void getTotalProgress(int total) {
                    sum = total;
                    Log.d("First_weibo_Fragment", "getTotalProgress: " + sum);
                }

                @Override
                public void getCurrentProgress(int p) {
                    progress = p;
                    Log.d("First_weibo_Fragment", "getCurrentProgress: " + p);
                }

                @Override
                public void onCompleteWithError(String s) {
                    Log.d("First_weibo_Fragment", "onCompleteWithError: " + s);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            new UploadRecordAndResourceUtil().setPullSuccessIncreament(getContext());
                        }
                    });
                }

                @Override
                public void onComplete(String result) {
                    Log.d("First_weibo_Fragment", "onComplete: sum :" + sum);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            new UploadRecordAndResourceUtil().setPullSuccessCount(getContext(), 10);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void banAppBarScroll(boolean setBar) {
    }

    public void setIvUserManuel() {
    }

    public void setUserManuelGround() {
    }


    public void setView() {
    }

    public void showProgressbar() {
    }

    public void hideProgressbar() {
    }
}
