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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home page fragment. It builds the search bar, pager, ranking card and water-oil entry in
 * onCreateView, and subscribes to EventBus from onCreate.
 */
public class First_weibo_Fragment extends Fragment implements View.OnClickListener, Serializable {


    private GifImageView iv_user_manuel;


    private AppBarLayout appbar;
    private CollapsingToolbarLayout collapsing_toolbar;


    private LinearLayout lin_group1;
    private LinearLayout lin_group2;

    private CardView cv_new_task;//控制显示或隐藏（底下话题）

    private ImageView im_product_g1_1;
    private ImageView im_product_g1_2;
    private ImageView im_product_g2_1;
    private ImageView im_product_g2_2;

    private RelativeLayout rl_product_g1_1;
    private RelativeLayout rl_product_g1_2;
    private RelativeLayout rl_product_g2_1;
    private RelativeLayout rl_product_g2_2;


    private RelativeLayout rl_g11_tv;
    private RelativeLayout rl_g12_tv;
    private RelativeLayout rl_g21_tv;
    private RelativeLayout rl_g22_tv;

    private ImageView im_bg_g11;
    private ImageView im_bg_g12;
    private ImageView im_bg_g21;
    private ImageView im_bg_g22;


    TextView tv_product_price_after_g1_1;
    TextView tv_product_price_after_g1_2;
    TextView tv_product_price_after_g2_1;
    TextView tv_product_price_after_g2_2;

    TextView tv_product_price_before_g1_1;
    TextView tv_product_price_before_g1_2;

    TextView tv_product_price_title_g2_1;
    TextView tv_product_price_title_g2_2;




    private ImageView iv_btn_1;
    Button btn_1;
    Button btn_2;
    Button btn_3;
    Button btn_4;
    Button btn_5;
    Button btn_6;
    Button btn_7;
    private List<Button> btn_list;
    private Button btn_search;

    private View view;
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
    private TextView tv_clock;
    private LinearLayout lin_clock;
    private LinearLayout llKnowledgeBase;
    private RelativeLayout llProposal;
    private TimerTask task;
    private TimerTask task2;
    private TimerTask task3;
    private TimerTask task4;
    private Timer timer;
    private Timer timer2;
    private Timer timer3;
    private Timer timer4;


    private Fragment_Two fragment_Two;
    private Fragment_Three fragment_Three;
    private WeekView_custom_modify weekView_custom2;

    /**
     * Page numbering here starts at 1, not 0.
     */
    private int cardview_position = 1;//当前的页
    /**
     * SimpleDateFormat is not thread-safe. These shared instances must only be used from one
     * thread at a time.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdf_day = new SimpleDateFormat("dd");
    SimpleDateFormat sdf_year = new SimpleDateFormat("yyyy");
    SimpleDateFormat sdf_month = new SimpleDateFormat("MM");
    SimpleDateFormat sdf_sql = new SimpleDateFormat("yyyy-MM-dd");


    //声明适配器
    private CardPagerAdapter mCardAdapter;
    private CardPagerAdapter_bar mCardAdapter_bar;

    private ShadowTransformer mCardShadowTransformer;
    private ShadowTransformer mCardShadowTransformer_bar;

    private Viewpager_cardview mViewPager;
    private LinearLayout llContainer;//装小圆点的容器


    private Viewpager_cardview viewPager_bar;
    private Viewpager_cardview mViewPager_bar;
    private LinearLayout llContainer_bar;
    private ImageView ivRedPoint;
    private ImageView ivRedPoint_bar;
    private long skinCount;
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
     * "EEEE" formats the full weekday name in the default locale.
     */
    SimpleDateFormat dateFm = new SimpleDateFormat("EEEE"); //设置时间格式
    private TextViewFlipper et_search;

    private String content = "";
    private MHorizontalScrollView listView_video;

    private TextView tvDrinkNumber;
    private ProgressBar pbDrinkWaterBg;
    private RelativeLayout rl_sale;


    private LinearLayout lin_watervalue_calendar;


    private TextView tv_im_num;
    private ImageView im_question;
    private LinearLayout lin_btn;
    private ImageView main_bg;
    private RecyclerView rvNewTask;
    private boolean isShowTask = true;

    String calendarPicPath = "https://pic.example/app/badge/mainpage_calendar_icon.png";
    int pageIndex = 1;

    private boolean isNoFirstLogin = false;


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

    private int product1index1[] = new int[]{0};
    private int product1index2[] = new int[]{0};
    private int product1index3[] = new int[]{0};
    private int product1index4[] = new int[]{0};

    private SettingRequestService settingRequestService;

    private static final String PIC_URL_API_IM = "https://api.example/getFilePathByName?name=icon_hufuzhuanjia_n.png";
    private static final String TAG="First_weibo_Fragment";


    private String mParam1;
    private String mParam2;
    private ArrayList<Map<String, Object>> list_list;
    private ArrayList<ArticleBeanV2> dataList_bararticle;
    private SwipeUpDownViewpager viewpager;

    private DrinkWaterRequestService drinkWaterRequestService;
    private List<AllFaceInfo> listAllFaceInfo_clockdate;
    private ProgressDialog mProgressDialog;

    private Fragment1CallBack fragment1CallBack;
    public static final String UPDATELOCALDRINKINGRECORD = "updateLocalDrinkingRecord";

    final Handler handler = new Handler();
    boolean isShowBg = true;
    int topContentIndex = 0;
    private boolean isStart = false;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private long dayMs = 86400000L;
    long buriedPointTime;
    long buriedPointSecond = 0L;

    /**
     * Arguments go into a Bundle so they survive the fragment being recreated by the system.
     * onCreate reads them back with the same two keys.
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
        // The guard keeps this subscriber from being registered twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments are null when the fragment is built with the plain constructor; then mParam1
        // and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any exception from unregister is swallowed, so view teardown goes on even if this
        // fragment was not registered.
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


        initSearch(view);
        RelativeLayout rl_viewpager = view.findViewById(R.id.rl_viewPager);


        appbar = view.findViewById(R.id.appbar);
        // The water-oil entry is shown only when the tribe string contains this prefix. Its click
        // listener is set below in either case.
        if (new UserInfo(getActivity()).getTribe().contains("安道客-")){
            view.findViewById(R.id.fl_water_oil).setVisibility(View.VISIBLE);
        }else {
            view.findViewById(R.id.fl_water_oil).setVisibility(View.GONE);
        }
        initView(view);
        initViewPager(view);
        initClick(view);
        view.findViewById(R.id.fl_water_oil).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connected device, the pref flag picks between the guide screen and
                // device selection. Both get position "-1" as a string.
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

        isNoFirstLogin = SharePrefrencesUtil.getBool(getContext(), new AppContent().isNoFirstLogin);
        String haveConnectedDevice = SharePrefrencesUtil.getString(getContext(), "haveconnected");
        // The call is made only when the first-login flag is false and the stored "haveconnected"
        // value is not exactly "true1". A missing value or any other string counts as not
        // connected.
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
        // A vertical gradient one text line tall, from y=0 to getLineHeight(). REPEAT restarts it
        // on every further line, so each line gets the same two-color fill.
        LinearGradient linearGradientRankNum = new LinearGradient(0, 0, 0, tvRankNum.getLineHeight(),
                getColor(R.color.color_f8bae6)
                , getColor(R.color.color_eacffb), Shader.TileMode.REPEAT);
        tvRankNum.getPaint().setShader(linearGradientRankNum);
        // One row per date with type 0 for the current user, so size() counts distinct days with a
        // record, not single records.
        List<AllFaceInfo> allFaceInfo = SQLite.select()
                .from(AllFaceInfo.class).where(AllFaceInfo_Table.User_id.eq(UserInfo.user_id))
                .groupBy(AllFaceInfo_Table.date).and(AllFaceInfo_Table.type.eq(0)).queryList();
        // With no records, the ranking card is swapped for rlRank2. Both still open the ranking
        // list, but only the non-empty branch starts the count animation and fills the rank
        // content.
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
            // Worked example of the step: 30 records gives 30/10 = 3, which is under 10, so the
            // step is 30/5 = 6. 250 records gives 25, so the step is 250/10 = 25. The split point
            // is 100 records, and the count always finishes in at most about 10 steps.
            if (allFaceInfo.size() / 10 < 10) {
                animationStep = allFaceInfo.size() / 5;
            } else {
                animationStep = allFaceInfo.size() / 10;
            }
            // Fewer than 5 records makes size/5 equal 0. The step is clamped to 1 so the count
            // still moves, e.g. 3 records count up 1 at a time.
            if (animationStep <= 0) {
                animationStep = 1;
            }
            setIntegralAnimation(tvRankNum, allFaceInfo.size(), 0, animationStep);
            rlRank.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    Intent intent = new Intent(getContext(), RankingListActivity.class);
                    startActivity(intent);
                }
            });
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

        initRecommandProduct(view);
        return view;
    }


}
