/*
 * Shows one skin detection report held in an AllFaceInfo record and fills it with scores, rank
 * letters, advice text, product cards and a share flow. The record comes from the fragment
 * arguments and is then replaced by the host activity's "DoFaceInfo" extra if that extra is
 * present. loadData binds and fills every view in a fixed order: header, tags and water/oil card
 * first, then region labels, score rings, radar chart, the per-metric texts, the summary, and last
 * the knowledge-keyword search that scans those texts. Several server calls update parts of the
 * screen from their callbacks: popup and badge data through DataPresent, the daily count banner,
 * knowledge links, and the product cards, which reload on every onResume. Sharing expands all
 * collapsible texts, waits for the score ring to finish animating, saves a JPEG snapshot of cr2_rl
 * and opens a Umeng share panel. refrehSkinStatu swaps in a new record and runs loadData again.
 */
package com.vise.bledemo.fragment.detection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vise.bledemo.R;
import com.vise.bledemo.bean.SingleReportProductBean;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.popUpAndSubscript.SubscriptObjectList;
import com.vise.bledemo.fragment.detection.mvp.DataContract;
import com.vise.bledemo.fragment.detection.mvp.DataPresent;
import com.vise.bledemo.minterface.Checkresult2CallBack;
import com.vise.bledemo.minterface.Fragment1CallBack;
import com.vise.bledemo.minterface.ResultCallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CProgressDialogUtils;
import com.vise.bledemo.utils.CollapsibleTextView;
import com.vise.bledemo.utils.Water2OilUtils;
import com.vise.bledemo.utils.WordWrapView;
import com.vise.bledemo.view.CircleProgressView;
import com.vise.bledemo.view.MyScrollView;
import com.vise.bledemo.view.cardviewpager.CardPagerAdapter;
import com.vise.bledemo.view.cardviewpager.ShadowTransformer;
import com.youth.banner.Banner;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.os.Handler;
import android.text.Html;
import androidx.appcompat.app.ActionBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vise.bledemo.AppContent;
import com.vise.bledemo.activity.dialog.DialogActivity;
import com.vise.bledemo.activity.dialog.DialogActivity_showhint;
import com.vise.bledemo.activity.other.FeedbackActivity;
import com.vise.bledemo.activity.other.WaterOilValueActivity;
import com.vise.bledemo.common.SharePrefrencesUtil;
import com.vise.bledemo.utils.CustomClickListener;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.GetWordUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.SkinRankUtils;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.VersionUtil;
import com.vise.bledemo.words.AllfaceInfoWords;
import android.content.Context;
import com.google.gson.Gson;
import com.vise.bledemo.activity.community.knowledge.KnowLedgeDetailActivity;
import com.vise.bledemo.bean.KnowledgeKeyWordsBean;
import com.vise.bledemo.bean.UserLevelInfoBean;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.request.KnowledgeRequestService;
import com.vise.bledemo.utils.GlideUtils;
import com.vise.bledemo.utils.ToastUtil;
import org.json.JSONException;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.activity.WebViewActivity;
import com.vise.bledemo.activity.report.ModifySingleReportActivity;
import com.vise.bledemo.database.AllFaceInfo_Table;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.TypedValue;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;
import cn.prilalix.update.Callback;
import cn.prilalix.update.MAlertDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.vise.bledemo.activity.detection.ShareReportActivity;
import com.vise.bledemo.request.SettingRequestService;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.FilePathUtil;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.widget.Toast;
import com.vise.bledemo.activity.myrecommend.skin.bean.SkinQualityBean;
import com.vise.bledemo.request.SkinRequestService;
import android.net.Uri;
import cn.prilalix.util.AddressUtil;
import com.alibaba.fastjson.JSONArray;
import com.vise.bledemo.activity.goodsranklist.gooddetail.GoodDetailActivity;
import com.vise.bledemo.activity.myrecommend.ranking.RankingListActivity;
import com.vise.bledemo.activity.setting.AnswerSheetForSkinTypeActivity;
import com.vise.bledemo.bean.detection.TodayAccompanyDetectionNumBean;
import com.vise.bledemo.bean.detection.WaterArmyListBean;
import com.vise.bledemo.bean.questionnaire.QuestionNaire;
import com.vise.bledemo.database.Skin_test_1_Bean;
import com.vise.bledemo.database.Skin_test_1_Bean_Table;
import com.vise.bledemo.database.popUpAndSubscript.PopUpAndSubscript;
import com.vise.bledemo.fragment.adapter.CheckSkinBannerAdapter;
import com.vise.bledemo.fragment.detection.adapter.BannerWithCancelAdapter;
import com.vise.bledemo.utils.CommonDialogActivity;
import com.vise.bledemo.utils.OkHttpUtils;
import com.vise.bledemo.utils.ThreadManager;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import java.util.HashMap;
import org.json.JSONObject;

// Face-scan result screen: binds the report views, attaches click and scroll
// listeners, and fills in the scores, ranks and advice text.
/**
 * 全脸检测结果
 * Fragment built around an AllFaceInfo. It is both a ToFragmentListener and the view side of
 * DataContract.
 */
public class CheckresultScanFullfaceFragment extends Fragment implements ToFragmentListener,DataContract.IView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Widgets for the three product recommendation slots. Each slot has two product cards: the
     * single-digit fields here and the doubled-digit fields declared below. seeSkinType fills them
     * through setProductBean, and setErrorLayout and the product callbacks switch each slot
     * between its refresh label, its skin-test entry and its product panel.
     */
    private ImageView ivGoumai1, ivGoumai2, ivGoumai3;
    private ImageView iv, iv_wrinkle;
    private RelativeLayout rlGoSkin1, rlGoSkin2, rlGoSkin3;
    private TextView tvGoSkin1, tvGoSkin2, tvGoSkin3;
    private ImageView ivPic1, ivPic2, ivPic3;
    private TextView tvName1, tvName2, tvName3;
    private TextView tvShop1, tvShop2, tvShop3;
    private LinearLayout llShop1, llShop2, llShop3;
    TextView tvTianmao1, tvTianmao2, tvTianmao3;
    /**
     * linl0 to linl4 and linr0 to linr4 are the left and right region labels around the face
     * picture. loadData decides which of them are visible from faceInfo.getType(), and clicking
     * one opens DialogActivity with the image file names for that region.
     */
    private LinearLayout linr0, linr1, linr2, linr3, linl0, linl1, linl2, linl3, lin1, lin2, lin3;

    private ImageView ivPic11, ivPic22, ivPic33;
    private TextView tvName11, tvName22, tvName33;
    private TextView tvShop11, tvShop22, tvShop33;
    private TextView tvTianmao11, tvTianmao22, tvTianmao33;
    private ImageView ivGoumai11, ivGoumai22, ivGoumai33;
    private LinearLayout linl4, linr4;
    /**
     * Retry labels, one per product slot. setErrorLayout and the failure paths of the product
     * requests make them visible, and clicking any of them runs getSingleReportProduct again.
     */
    private TextView tvRefresh1, tvRefresh2, tvRefresh3;


    private RelativeLayout cr2_rl;
    /**
     * cpv animates the total score and cpv2 the same-age percentile. doSharePic2 checks whether
     * cpv is still animating before it takes the screenshot, so the snapshot shows the final
     * value.
     */
    private CircleProgressView cpv,cpv2;
    String TAG = "CheckresultScanFull";
    /**
     * Root view inflated in onCreateView. loadData, initView and the seeSkinType callback all look
     * up child views through it, so it must be assigned before loadData runs.
     */
    private View view;
    private ResultCallBack resultCallBack;
    private Fragment1CallBack fragment1CallBack;
    Checkresult2CallBack checkresult2CallBack;
    private ToFragmentListener mFragmentListener, mFragmentListener2;
    private RelativeLayout cf2_rl_tab; //fragment2 tablayout parent
    RelativeLayout mTabViewLayout;
    private int mPointDis;
    private LinearLayout mTopView,mTopTabViewLayout;
    private MyScrollView mScrollView; // scrollview
    private NestedScrollView singleReportNestedScrollView;
    private TabLayout tabLayout;
    private int tabIndex;
    private boolean tablayout_show = true;
    private ViewPager viewpager, viewPager;
    private Banner bannerpic;
    private ImageView crk_sum;
    private LinearLayout crk_sum_lin;
    private TextView textnum;
    private LinearLayout full;
    private ViewPager mViewPager;
    private int cardview_position = 1;
    private boolean isTaiqi=false;
    private boolean isrelaese = false;
    private boolean isFirst;

    private boolean scrollviewFlag;

    private ImageView main_bg;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private ImageView cr_head,im_head_icon, ivRedPoint;
    int fragment_height=0;
    private ProgressDialog progressDialog;//进度对话框

    private TextView et_mark, tag21, tag22, tag23,tag24;
    private TextView tag1, tag2, tag3, tag4;
    private Checkresult2Fragment crFragment;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private ImageView im_write, im_feedabck;
    private Button btn_join_14_skincare_sheet, btn_share;
    private ArrayList<Map<String, Object>> list_list;
    private RelativeLayout rl_right;
    private int rank_face = 0;
    /**
     * rank is scratch space: loadData writes each metric's letter into it and then copies it into
     * the matching named field. The summary text and getRankword read those named fields later, so
     * all four must be set before the summary is built.
     */
    private String rank, fourtype_rank, pore_rank, smoothness_rank, wrinkle_rank,wateril_word, percent_rank;
    private String mParam1, mParam2;
    ProgressBar progesss1, progesss2, progesss3,progesss4;
    private ProgressBar progesss5;
    TextView progesssValue1, progesssValue2, progesssValue3, progesssValue4;
    private TextView progesss_value5;
    private HorizontalScrollView hsv1, hsv3, hsv4, hsv5;
    private ImageView iv_back,iv_water_oil,iv_pore,iv_smooth,iv_young;
    private ImageView iv_btn_1, iv_date;
    ImageView iv_hint1, iv_hint2, iv_hint3, iv_hint4, iv_hint5;
    private TextView tv_water_oil,tv_pore,tv_smooth,tv_wrinkle,tv_water_oil_solution;
    private TextView tv_username,tv_linl1,tv_linl2,tv_linl3,tv_linl4,tv_linr1,tv_linr2,tv_linr3,tv_linr4;
    LinearLayout llContainer;
    private LinearLayout lin4, lin5, lin_main, lin_rank, lin_skinstatu, lin_wateroil_solution, linearLayout, cardview_wateroil;
    private LinearLayout ll_left, ll_left2, ll_share, ll_skin_lin3, ll_skin_lin4, ll_skin_lin5, ll_skin_total, ll_total;
    private TextView tv_total_score,tv_pore_score,tv_smoothness_score,tv_wrinkle_score,tv_title_water_oil,tv_sum_word_tag,tv_over_sameage,tv_sum_score;
    private CollapsibleTextView tv_percent_title, tv_sum_word,tv_sum_word2,tv_pore_word,tv_wrinkle_word,tv_wrinkle_word2,tv_pore_word2
            ,tv_smoothness,tv_smoothness2;
    private RelativeLayout rl_sum_word_tag;
    /**
     * Five ARGB colors handed to both circle progress views as their progress gradient. The first
     * and last entries hold the same value.
     */
    private int[] mShaderColorss = new int[]{0xffa1a5ff, 0xffa8a5ff, 0xffb5a5fe, 0xffc0a8fb, 0xffa1a5ff};
    private TextView tv_title,tv_rank,tv_type,tv_report_type_name,tv_type_sub;
    private TextView tvWaterOilValue,skin_status,tv_date,tv_date_up,tv_times_month;
    private Button exit;
    private AAChartView aaChartView2;

    private AppBarLayout appbar;
    private CollapsingToolbarLayout collapsing_toolbar;
    private Toolbar toolbar;
    private int mOffset = 0;
    private ImageView toolbar_avatar;
    boolean isblack=false;
    boolean iswhite=true;
    private ButtonBarLayout buttonBarLayout;

    private Banner banner;

int CHOOSESTATUSCODE=7;

    /**
     * The report on screen. onCreate sets it from the arguments, and onCreateView, initView (under
     * the "do" intent flag), doSharePic and refrehSkinStatu may replace it. loadData calls
     * faceInfo.getReport_id() before any null check, so it has to be non-null by the time loadData
     * runs.
     */
    AllFaceInfo faceInfo;
    private DataPresent dataPresent;

    /**
     * Stores the record and the isSkin flag in the arguments bundle under "faceInfo" and "isSkin",
     * the two keys onCreate reads back. putSerializable needs AllFaceInfo to be Serializable.
     * Arguments survive fragment re-creation, unlike constructor parameters.
     */
    public static CheckresultScanFullfaceFragment newInstance(AllFaceInfo faceInfo,boolean isSkin) {
        Bundle args = new Bundle();
        CheckresultScanFullfaceFragment fragment = new CheckresultScanFullfaceFragment();
        args.putSerializable("faceInfo",faceInfo);
        args.putBoolean("isSkin",isSkin);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Boxed flag read from the arguments. loadData unboxes it in an if test, so it must be
     * non-null by then, which holds when the fragment is built through newInstance.
     */
    private Boolean isSkin;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, faceInfo and isSkin keep their default null values.
        if (getArguments() != null) {
            faceInfo=(AllFaceInfo)getArguments().getSerializable("faceInfo");
            isSkin=getArguments().getBoolean("isSkin");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Passing true here would add the view to container twice.
        view = inflater.inflate(R.layout.fragment_fullface_checkresult, container, false);

        // This replaces the faceInfo read from the arguments in onCreate with the host activity's
        // "DoFaceInfo" extra, and it does so every time the view is created. If the intent has no
        // such extra, the faceInfo supplied through newInstance is kept.
        Intent intent = getActivity().getIntent();
        AllFaceInfo intentFaceInfo = (AllFaceInfo) intent.getSerializableExtra("DoFaceInfo");
        if (intentFaceInfo != null) {
            faceInfo = intentFaceInfo;
        }

        // true lets initView start the modify-report screen when the intent asks for it.
        // refrehSkinStatu passes false, so refreshing the report never opens that screen again.
        loadData(true);
        return view;
    }

    /**
     * Product list from the last successful getSingleReportProduct response. setProductBean reads
     * it without a null check. That is safe only because seeSkinType, its sole caller, is started
     * from the same callback, after productBean has been assigned.
     */
    private SingleReportProductBean productBean;
    private String user_type;


    private WordWrapView wordwrap;

    private ArrayList<SubscriptObjectList> mList;
    private ProgressDialog mProgressDialog;


    private Water2OilUtils mWater2OilUtils;

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中，请稍后...");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(getContext(), "成功了");
            CProgressDialogUtils.cancelProgressDialog();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AfacerToastUtil.showTextToas(getContext(), "失败");
            Log.e("ktag", "t:" + t);
            CProgressDialogUtils.cancelProgressDialog();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(getContext(), "取消了");
            CProgressDialogUtils.cancelProgressDialog();
        }
    };



    /**
     * Builds the whole report from faceInfo, and does so again on every refresh. initViewSP8 runs
     * before the type switch below because that switch writes to tv_report_type_name, which
     * initViewSP8 looks up. searchKnowledgeKeyWords comes last because it scans the text of the
     * summary, pore, wrinkle and smoothness views, which are filled further down. Click listeners
     * and tags are attached again on each call.
     */
    public void loadData(boolean isVisibleToUser) {
        DisplayUtil.disabledDisplayDpiChange(getResources());
        Log.d(TAG, "onCreateView: 22");
        // A new presenter is created on each call, so a refresh also sends a new popup and badge
        // request. Its answer arrives in getDataSuc or getDataFail.
        dataPresent = new DataPresent(this);
        dataPresent.getData(1, 1, new UserInfo(getContext()).getUser_id(), VersionUtil.getVersionCode(getContext()), faceInfo.getReport_id());

        initViewSP8(getContext(), view);
        initView(getContext(), view, isVisibleToUser);

        im_feedabck = view.findViewById(R.id.im_feedabck);
        im_feedabck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
            }
        });
        ll_total = view.findViewById(R.id.ll_total);
        ll_skin_total = view.findViewById(R.id.ll_skin_total);
        ll_skin_lin4 = view.findViewById(R.id.ll_skin_lin4);
        ll_skin_lin3 = view.findViewById(R.id.ll_skin_lin3);
        ll_skin_lin3 = view.findViewById(R.id.ll_skin_lin3);
        ll_skin_lin5 = view.findViewById(R.id.ll_skin_lin5);
        tv_title = view.findViewById(R.id.tv_title);
        tv_sum_score = view.findViewById(R.id.tv_sum_score);

        hsv1 = view.findViewById(R.id.hsv1);
        hsv3 = view.findViewById(R.id.hsv3);
        hsv4 = view.findViewById(R.id.hsv4);
        hsv5 = view.findViewById(R.id.hsv5);

        tvWaterOilValue = view.findViewById(R.id.tv_water_oil_value);

        bannerpic = view.findViewById(R.id.bannerpic);
        bannerpic.setVisibility(View.GONE);


        // While the AppContent.isCheckSkinScroll flag is unset, scrolling any of the four
        // horizontal strips stores it as true. Once it is set, later loads hide the strips'
        // scrollbars instead of attaching listeners. View.setOnScrollChangeListener requires API
        // level 23.
        if (!SharePrefrencesUtil.getBool(getContext(), AppContent.isCheckSkinScroll)) {
            hsv1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Any exception from storing the flag is swallowed, so a scroll event can
                    // never crash the screen.
                    try {
                        SharePrefrencesUtil.putBool(getContext(), AppContent.isCheckSkinScroll, true);
                    } catch (Exception e) {

                    }
                }
            });

            hsv3.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    try {
                        SharePrefrencesUtil.putBool(getContext(), AppContent.isCheckSkinScroll, true);
                    } catch (Exception e) {

                    }
                }
            });


            hsv4.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    try {
                        SharePrefrencesUtil.putBool(getContext(), AppContent.isCheckSkinScroll, true);
                    } catch (Exception e) {

                    }
                }
            });

            hsv5.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    try {
                        SharePrefrencesUtil.putBool(getContext(), AppContent.isCheckSkinScroll, true);
                    } catch (Exception e) {

                    }
                }
            });

        } else {
            hsv1.setHorizontalScrollBarEnabled(false);
            hsv3.setHorizontalScrollBarEnabled(false);
            hsv4.setHorizontalScrollBarEnabled(false);
            hsv5.setHorizontalScrollBarEnabled(false);
        }


        banner = (Banner) view.findViewById(R.id.banner);
        // For skin reports the banner starts hidden and becomes visible only when the daily count
        // request succeeds. In every other case it is hidden right away.
        if (isSkin) {
            getTodayAccompanyDetectionNum();
        } else {
            banner.setVisibility(View.GONE);
        }
        // Types 0, 1 and 2 set the title and the type label. Any other type leaves whatever text
        // the layout defines.
        if (faceInfo != null) {
            if (faceInfo.getType() == 0) {
                tv_title.setText("全脸检测报告");
                tv_report_type_name.setText("全脸检测");
            } else if (faceInfo.getType() == 1) {
                tv_title.setText("眼部检测报告");
                tv_report_type_name.setText("眼部检测");
            } else if (faceInfo.getType() == 2) {
                tv_title.setText("脸颊检测报告");
                tv_report_type_name.setText("脸颊检测");

            }

        }
        lin_main = view.findViewById(R.id.lin_main);
        ll_share = view.findViewById(R.id.ll_share);
        tv_sum_word = view.findViewById(R.id.tv_sum_word);
        tv_sum_word2 = view.findViewById(R.id.tv_sum_word2);
        initview_shujutu(view);
        cpv = (CircleProgressView) view.findViewById(R.id.cpv);
        iv_wrinkle = view.findViewById(R.id.iv_wrinkle);
        iv_pore = view.findViewById(R.id.iv_pore);
        iv_smooth = view.findViewById(R.id.iv_smooth);
        iv_young = view.findViewById(R.id.iv_young);
        crk_sum = view.findViewById(R.id.crk_sum);
        // The same type value chooses the face illustration. Its measured height sizes crk_sum_lin
        // below.
        if (faceInfo.getType() == 0) {
            crk_sum.setImageResource(R.mipmap.fullface_quanlian);
        } else if (faceInfo.getType() == 1) {
            crk_sum.setImageResource(R.mipmap.fullface_yanbu);
        } else if (faceInfo.getType() == 2) {
            crk_sum.setImageResource(R.mipmap.fullface_lianjia);
        }


        // UNSPECIFIED specs with size 0 let the image report its natural size before any layout
        // pass has run. crk_sum_lin's height is then set to that measured height, so the label
        // container matches the picture.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        crk_sum.measure(w, h);
        int height = crk_sum.getMeasuredHeight();
        int width = crk_sum.getMeasuredWidth();
        Log.d("ktag", "onCreateView: crk_sum.getMeasuredHeight()" + crk_sum.getMeasuredHeight());
        crk_sum_lin = (LinearLayout) view.findViewById(R.id.crk_sum_lin);
        ViewGroup.LayoutParams layoutParams = crk_sum_lin.getLayoutParams();
        layoutParams.height = crk_sum.getMeasuredHeight();
        crk_sum_lin.setLayoutParams(layoutParams);

        // linl0 and linr0 are made INVISIBLE for every type in the visibility block below.
        linl0 = (LinearLayout) view.findViewById(R.id.linl0);
        linr0 = (LinearLayout) view.findViewById(R.id.linr0);

        linl1 = (LinearLayout) view.findViewById(R.id.linl1);
        tv_linl1 = (TextView) view.findViewById(R.id.tv_linl1);
        // Each branch passes DialogActivity the region's image names as "filenames", a label as
        // "filetype" and "array_length". In every branch of these region handlers, "array_length"
        // equals filenames.length. The two-image type 0 branch sends no "types" extra. The eye
        // branch sends 4 and the cheek branch sends 5.
        linl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] filenames;
                Intent intent = null;
                if (faceInfo.getType() == 0) {
                    filenames = new String[2];
                    intent = new Intent(getActivity(), DialogActivity.class);

                    MyLog.d("dolfa", "faceInfo.getCanthus_name_1():" + faceInfo.getCanthus_name_1());
                    MyLog.d("dolfa", "faceInfo.getCanthus_name_2():" + faceInfo.getCanthus_name_2());

                    filenames[0] = faceInfo.getForehead_name_1();
                    filenames[1] = faceInfo.getForehead_name_2();
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "额头");
                    intent.putExtra("array_length", 2);

                    startActivity(intent);
                } else if (faceInfo.getType() == 1) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getForehead_name_1();
                    filenames[1] = faceInfo.getForehead_name_2();
                    filenames[2] = faceInfo.getCanthus_name_1();
                    filenames[3] = faceInfo.getCanthus_name_2();
                    intent.putExtra("types", 4);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "眼部");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                } else if (faceInfo.getType() == 2) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getCheek_name_1();
                    filenames[1] = faceInfo.getCheek_name_2();
                    filenames[2] = faceInfo.getForehead_name_1();
                    filenames[3] = faceInfo.getForehead_name_2();
                    intent.putExtra("types", 5);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "左");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                }
            }
        });

        linl2 = (LinearLayout) view.findViewById(R.id.linl2);
        tv_linl2 = (TextView) view.findViewById(R.id.tv_linl2);
        // linl2 handles only types 1 and 2, the two types for which the block below makes it
        // visible. Its intents match the type 1 and type 2 branches of linl1.
        linl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] filenames;
                Intent intent = null;
                if (faceInfo.getType() == 1) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getForehead_name_1();
                    filenames[1] = faceInfo.getForehead_name_2();
                    filenames[2] = faceInfo.getCanthus_name_1();
                    filenames[3] = faceInfo.getCanthus_name_2();
                    intent.putExtra("types", 4);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "眼部");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                } else if (faceInfo.getType() == 2) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getCheek_name_1();
                    filenames[1] = faceInfo.getCheek_name_2();
                    filenames[2] = faceInfo.getForehead_name_1();
                    filenames[3] = faceInfo.getForehead_name_2();
                    intent.putExtra("types", 5);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "左");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                }
            }
        });


        linl3 = (LinearLayout) view.findViewById(R.id.linl3);
        tv_linl3 = (TextView) view.findViewById(R.id.tv_linl3);
        // Only type 0 reacts. It opens a single nose image, so "array_length" is 1 and no "types"
        // extra is sent.
        linl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] filenames;
                Intent intent = null;
                if (faceInfo.getType() == 0) {
                    filenames = new String[1];
                    intent = new Intent(getActivity(), DialogActivity.class);

                    MyLog.d("dolfa", "faceInfo.getNose_name_1():" + faceInfo.getNose_name_1());
                    filenames[0] = faceInfo.getNose_name_1();
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "鼻头");
                    intent.putExtra("array_length", 1);

                    startActivity(intent);
                }
            }
        });
        linl4 = (LinearLayout) view.findViewById(R.id.linl4);
        tv_linl4 = (TextView) view.findViewById(R.id.tv_linl4);
        linl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AfacerToastUtil.showTextToas(getContext(), "4");
            }
        });

        linr1 = (LinearLayout) view.findViewById(R.id.linr1);
        tv_linr1 = (TextView) view.findViewById(R.id.tv_linr1);
        // For type 0, this opens the two canthus images. Types 1 and 2 open four images with
        // "types" 4 and 5, built the same way as the left-side handlers.
        linr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] filenames;
                Intent intent = null;
                if (faceInfo.getType() == 0) {
                    filenames = new String[2];
                    intent = new Intent(getActivity(), DialogActivity.class);

                    filenames[0] = faceInfo.getCanthus_name_1();
                    filenames[1] = faceInfo.getCanthus_name_2();
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "眼角");
                    intent.putExtra("array_length", 2);

                    startActivity(intent);
                } else if (faceInfo.getType() == 1) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getCheek_name_1();
                    filenames[1] = faceInfo.getCheek_name_2();
                    filenames[2] = faceInfo.getCheek_name_1();
                    filenames[3] = faceInfo.getCheek_name_2();
                    intent.putExtra("types", 4);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "下眼皮");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                } else if (faceInfo.getType() == 2) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getGlabellum_name_1();
                    filenames[1] = faceInfo.getGlabellum_name_2();
                    filenames[2] = faceInfo.getJaw_name_1();
                    filenames[3] = faceInfo.getJaw_name_2();
                    intent.putExtra("types", 5);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "右");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                }
            }
        });

        linr2 = (LinearLayout) view.findViewById(R.id.linr2);
        tv_linr2 = (TextView) view.findViewById(R.id.tv_linr2);
        linr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] filenames;
                Intent intent = null;
                if (faceInfo.getType() == 1) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getLowerEyelid_name_1();
                    filenames[1] = faceInfo.getLowerEyelid_name_2();
                    filenames[2] = faceInfo.getCheek_name_1();
                    filenames[3] = faceInfo.getCheek_name_2();
                    intent.putExtra("types", 4);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "下眼皮");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                } else if (faceInfo.getType() == 2) {
                    filenames = new String[4];
                    intent = new Intent(getActivity(), DialogActivity.class);
                    filenames[0] = faceInfo.getGlabellum_name_1();
                    filenames[1] = faceInfo.getGlabellum_name_2();
                    filenames[2] = faceInfo.getJaw_name_1();
                    filenames[3] = faceInfo.getJaw_name_2();
                    intent.putExtra("types", 5);
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "右");
                    intent.putExtra("array_length", 4);

                    startActivity(intent);
                }
            }
        });


        linr3 = (LinearLayout) view.findViewById(R.id.linr3);
        tv_linr3 = (TextView) view.findViewById(R.id.tv_linr3);
        // For type 0, this sends four images when the first middle-face path is non-null and
        // non-empty: the cheek pair followed by the middle-face pair. Otherwise it sends only the
        // cheek pair. For example, when getMiddleface_path_1() returns "", the else branch runs
        // and "array_length" is 2. "types" is 6 in both cases.
        linr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] filenames;
                Intent intent = null;
                if (faceInfo.getType() == 0) {
                    intent = new Intent(getActivity(), DialogActivity.class);

                    if (faceInfo.getMiddleface_path_1() != null && !faceInfo.getMiddleface_path_1().equals("")) {
                        filenames = new String[4];
                        intent.putExtra("array_length", 4);
                        filenames[0] = faceInfo.getCheek_name_1();
                        filenames[1] = faceInfo.getCheek_name_2();

                        filenames[2] = faceInfo.getMiddleface_path_1();
                        filenames[3] = faceInfo.getMiddleface_path_2();
                    } else {
                        intent.putExtra("array_length", 2);
                        filenames = new String[2];
                        filenames[0] = faceInfo.getCheek_name_1();
                        filenames[1] = faceInfo.getCheek_name_2();
                    }
                    MyLog.d("dolfa", "faceInfo.getCheek_name_1():" + faceInfo.getCheek_name_1());
                    MyLog.d("dolfa", "faceInfo.getCheek_name_2():" + faceInfo.getCheek_name_2());

                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "面颊");
                    intent.putExtra("types", 6);

                    startActivity(intent);
                }
            }
        });
        linr4 = (LinearLayout) view.findViewById(R.id.linr4);
        tv_linr4 = (TextView) view.findViewById(R.id.tv_linr4);
        // The braces form a plain block with no type check, so every click opens the single nose
        // image, whatever the report type.
        linr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] filenames;
                Intent intent = null;
                {
                    filenames = new String[1];
                    intent = new Intent(getActivity(), DialogActivity.class);

                    filenames[0] = faceInfo.getNose_name_1();
                    intent.putExtra("filenames", filenames);
                    intent.putExtra("filetype", "鼻尖");
                    intent.putExtra("array_length", 1);

                    startActivity(intent);
                }
            }
        });
        // The value line is shown only when all three water/oil scores are positive. A zero or
        // negative value in any one of them hides it.
        if (faceInfo.getWaterOilScore() <= 0 || faceInfo.getWater_oil_score_1() <= 0 || faceInfo.getWater_oil_score_2() <= 0) {
            tvWaterOilValue.setVisibility(View.GONE);
        } else {
            tvWaterOilValue.setVisibility(View.VISIBLE);

            mWater2OilUtils = new Water2OilUtils("" + faceInfo.getTimeStamp());
            // The blend weights the main score by one half and the two side scores by one quarter
            // each, then truncates to an int. For example, 20, 16 and 12 give 10 + 7 = 17.0, which
            // becomes 17. Water2OilUtils, built from the timestamp string, turns that blend into
            // the water and oil percentages.
            int waterOilValue = (int) (faceInfo.getWaterOilScore() * 0.5 + (faceInfo.getWater_oil_score_1() + faceInfo.getWater_oil_score_2()) * 0.25);
            int waterValue = mWater2OilUtils.getWaterValue(waterOilValue);
            int oilValue = mWater2OilUtils.getOilValue(waterOilValue);
            tvWaterOilValue.setText("水值:" + waterValue + "% 油值:" + oilValue + "%");
            tvWaterOilValue.setOnClickListener(new CustomClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    // The detail screen receives the three raw scores and the timestamp, not the
                    // blended value computed above.
                    WaterOilValueActivity.start(getContext(), "" + faceInfo.getTimeStamp(), faceInfo.getWaterOilScore(), faceInfo.getWater_oil_score_1(), faceInfo.getWater_oil_score_2());
                }
            });
        }

        // INVISIBLE keeps each hidden label's space, so the visible labels stay in place around
        // the picture. Type 0 shows forehead and nose on the left and canthus and cheek on the
        // right. Type 1 shows only linl2 and linr2, and linr2 takes getForeheadScore. Type 2 also
        // shows only linl2 and linr2, with the cheek score on the left and getForeheadScore on the
        // right.
        if (faceInfo.getType() == 0) {

            linl0.setVisibility(View.INVISIBLE);
            tv_linl1.setText("额头 " + faceInfo.getForeheadScore());
            linl1.setVisibility(View.VISIBLE);
            tv_linl2.setText("");
            linl2.setVisibility(View.INVISIBLE);
            tv_linl3.setText("鼻头 " + faceInfo.getNoseScore());
            linl3.setVisibility(View.VISIBLE);
            tv_linl4.setText("");
            linl4.setVisibility(View.INVISIBLE);

            linr0.setVisibility(View.INVISIBLE);
            tv_linr1.setText("眼角 " + faceInfo.getCanthusScore());
            linr1.setVisibility(View.VISIBLE);
            linr2.setVisibility(View.INVISIBLE);
            linr3.setVisibility(View.VISIBLE);
            tv_linr3.setText("脸颊 " + faceInfo.getCheekScore());
            linr4.setVisibility(View.INVISIBLE);


        } else if (faceInfo.getType() == 1) {
            linl0.setVisibility(View.INVISIBLE);
            linl1.setVisibility(View.INVISIBLE);


            tv_linl2.setText(" 眼角 " + faceInfo.getCanthusScore() + " ");
            linl2.setVisibility(View.VISIBLE);


            linl3.setVisibility(View.INVISIBLE);
            linl4.setVisibility(View.INVISIBLE);


            linr0.setVisibility(View.INVISIBLE);
            linr1.setVisibility(View.INVISIBLE);


            tv_linr2.setText("下眼皮 " + faceInfo.getForeheadScore());
            linr2.setVisibility(View.VISIBLE);
            linr3.setVisibility(View.INVISIBLE);
            linr4.setVisibility(View.INVISIBLE);
        } else if (faceInfo.getType() == 2) {
            linl0.setVisibility(View.INVISIBLE);
            linl1.setVisibility(View.INVISIBLE);

            tv_linl2.setText("左脸颊 " + faceInfo.getCheekScore());
            linl2.setVisibility(View.VISIBLE);
            linl3.setVisibility(View.INVISIBLE);
            linl4.setVisibility(View.INVISIBLE);


            linr0.setVisibility(View.INVISIBLE);
            linr1.setVisibility(View.INVISIBLE);


            tv_linr2.setText("右脸颊 " + faceInfo.getForeheadScore());
            linr2.setVisibility(View.VISIBLE);
            linr3.setVisibility(View.INVISIBLE);
            linr4.setVisibility(View.INVISIBLE);
        }


        // Each hint icon opens DialogActivity_showhint, passing a fixed HTML text as the "content"
        // extra. Hints 2 to 4 also place an age-dependent definition from AllfaceInfoWords before
        // or inside their fixed text, so their content changes with faceInfo.getAge().
        iv_hint1 = (ImageView) view.findViewById(R.id.iv_hint1);
        iv_hint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                intent.putExtra("content", "<strong>\u4e3a\u4ec0\u4e48\u8981\u6d4b\u6bdb\u5b54\u3001\u7ec6\u7eb9\u3001\u5149\u6ed1\u5ea6\uff08\u808c\u7406\uff09\uff1a</strong>\n<br>\u4eba\u4f53\u76ae\u80a4\u8868\u9762\u4e3b\u8981\u7ed3\u6784\u53ef\u5206\u4e3a\u76ae\u80a4\u7eb9\u7406(\u808c\u7406)\uff0c\u76b1\u7eb9\uff0c\u6bdb\u5b54\uff0c\u6c57\u5b54\u3002\n<br>\u5176\u4e2d\u76ae\u80a4\u7eb9\u7406\u662f\u4eba\u76ae\u80a4\u8868\u9762\u5fae\u5c0f\u7684-\u5448\u591a\u89d2\u5f62\u7684\u76ae\u4e18\u76ae\u6c9f\uff0c\u81ea\u51fa\u751f\u65f6\u5c31\u5b58\u5728\u4e8e\u76ae\u80a4\u8868\u9762\uff0c\u4f7f\u76ae\u8102\u817a\u3001\u6c57\u817a\u4e2d\u7684\u5206\u6ccc\u7269\u80fd\u6cbf\u5176\u7eb9\u8def\u6269\u5c55\u5230\u6574\u4e2a\u76ae\u80a4\u8868\u9762\u3002\n<br>\u76ae\u80a4\u76b1\u7eb9\u5728\u8870\u8001\u6216\u8fc7\u5ea6\u66b4\u9732\u592a\u9633\u5149\u7b49\u5916\u754c\u56e0\u7d20\u4f5c\u7528\u4e0b\u5f62\u6210\u7684\u76ae\u80a4\u8870\u8001\u6807\u5fd7\u4e4b\u4e00\u3002\n<br>\u6bdb\u5b54\u6307\u7684\u662f\u8089\u773c\u53ef\u89c1\u7684\u6bdb\u56ca\u76ae\u8102\u817a\u5f00\u53e3\uff0c\u5982\u679c\u6bdb\u5b54\u7c97\u5927\uff0c\u9762\u90e8\u6bdb\u5b54\u660e\u663e\u53ef\u89c1\uff0c\u5f71\u54cd\u76ae\u80a4\u7684\u7f8e\u89c2\u6027\u3002\n<br>\u76ae\u80a4\u5065\u5eb7\u7a0b\u5ea6\u7684\u57fa\u672c\u6307\u6807\u5728\u4e8e\u8fd9\u4e2a\u4e09\u4e2a\u6570\u636e\u3002\u6211\u4eec\u7684\u4ea7\u54c1\u4ea6\u4e3b\u8981\u9488\u5bf9\u76ae\u80a4\u7684\u76b1\u7eb9\uff0c\u6bdb\u5b54\uff0c\u5149\u6ed1\u5ea6\u8fdb\u884c\u6d4b\u91cf\u53ca\u8bc4\u4f30\u3002 ");
                startActivity(intent);
            }
        });
        iv_hint2 = (ImageView) view.findViewById(R.id.iv_hint2);
        iv_hint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                intent.putExtra("content", "<strong>\u7ec6\u7eb9\u5206\u7c7b</strong><br>" + new AllfaceInfoWords().getwrinkle_define(faceInfo.getAge())
                        + "<br><strong>\u4ec0\u4e48\u662f\u76b1\u7eb9?</strong><br>\n\u76b1\u7eb9\u662f\u6307\u76ae\u80a4\u53d7\u5230\u5916\u754c\u73af\u5883\u5f71\u54cd\uff0c\u5f62\u6210\u6e38\u79bb\u81ea\u7531\u57fa\uff0c\u81ea\u7531\u57fa\u7834\u574f\u6b63\u5e38\u7ec6\u80de\u819c\u7ec4\u7ec7\u5185\u7684\u80f6\u539f\u86cb\u767d\u3001\u6d3b\u6027\u7269\u8d28\uff0c\u6c27\u5316\u7ec6\u80de\u800c\u5f62\u6210\u7684\u5c0f\u7ec6\u7eb9\u3001\u76b1\u7eb9\u3002\n<br><br><strong>\u5206\u7c7b</strong><br><br>\u4e00\u3001\u4f53\u4f4d\u6027\u76b1\u7eb9<br>\n\u5982\u9888\u90e8\u7684\u76b1\u7eb9\uff0c\u4e3a\u4e86\u9888\u90e8\u80fd\u81ea\u7531\u6d3b\u52a8\uff0c\u6b64\u5904\u7684\u76ae\u80a4\u4f1a\u8f83\u4e3a\u5145\u88d5\u3001\u81ea\u7136\u5f62\u6210\u4e00\u4e9b\u76b1\u7eb9\uff0c\u751a\u81f3\u521a\u51fa\u751f\u5c31\u6709\u3002\u65e9\u671f\u7684\u4f53\u4f4d\u6027\u76b1\u7eb9\u4e0d\u8868\u793a\u8001\u5316\uff0c\u53ea\u6709\u9010\u6e10\u52a0\u6df1\u3001\u52a0\u91cd\u7684\u76b1\u7eb9\u624d\u662f\u76ae\u80a4\u8001\u5316\u7684\u8c61\u5f81\u3002\n<br>\u4e8c\u3001\u52a8\u529b\u6027\u76b1\u7eb9<br>\n\u52a8\u529b\u6027\u76b1\u7eb9\u662f\u8868\u60c5\u808c\u957f\u671f\u6536\u7f29\u7684\u7ed3\u679c\uff0c\u4e3b\u8981\u8868\u73b0\u5728\u989d\u808c\u7684\u62ac\u7709\u7eb9\u3001\u76b1\u7709\u808c\u7684\u7709\u95f4\u7eb9\u3001\u773c\u8f6e\u531d\u808c\u7684\u9c7c\u5c3e\u7eb9\u3001\u53e3\u8f6e\u531d\u808c\u7684\u53e3\u89d2\u7eb9\u548c\u5507\u90e8\u7ad6\u7eb9\u3001\u98a7\u5927\u808c\u548c\u4e0a\u5507\u65b9\u808c\u7684\u988a\u90e8\u659c\u7eb9\u7b49\u3002\n<br>\u4e09\u3001\u91cd\u529b\u6027\u76b1\u7eb9<br>\n40\u5c81\u4ee5\u540e\uff0c\u7531\u4e8e\u76ae\u80a4\u3001\u808c\u8089\u7684\u677e\u5f1b\uff0c\u5728\u91cd\u529b\u4f5c\u7528\u4e0b\uff0c\u4f1a\u9010\u6e10\u4e0b\u5782\u3001\u5c40\u90e8\u6298\u53e0\uff0c\u5f62\u6210\u91cd\u529b\u6027\u76b1\u7eb9\u3002\u5e38\u89c1\u7684\u5982\u773c\u888b\u3001\u8001\u5e74(\u8001\u5e74\u98df\u54c1)\u6027\u4e0a\u7751\u76ae\u80a4\u677e\u5782\u3001\u53cc\u4e0b\u988c\u7b49\u3002 \n<br>1\uff09\u773c\u7751\u90e8\u4f4d\uff1a\u591a\u89c1\u4e8e\u4e0a\u7751\u59161/3\u5904\u3002\u7531\u4e8e\u91cd\u529b\u5173\u7cfb\uff0c\u5728\u4e0a\u7751\u53ef\u968f\u7740\u773c\u76ae\u548c\u76ae\u80a4\u8f6e\u531d\u808c\u7684\u9010\u6e10\u677e\u5f1b\u800c\u53d1\u751f\u76ae\u80a4\u4e0b\u5782\uff0c\u4e0b\u7751\u6709\u65f6\u4ea6\u4f1a\u9010\u6e10\u4e0b\u5782\uff0c\u540c\u65f6\u8fd8\u4f1a\u7531\u4e8e\u7736\u9694\u8102\u80aa\u4ece\u9694\u819c\u759d\u51fa\u800c\u5f62\u6210\u201c\u773c\u6ce1\u201d\u3002\n<br>2\uff09\u9762\u90e8\uff1a\u6b64\u7c7b\u76b1\u7eb9\u591a\u53d1\u751f\u4e8e\u9762\u4e0b\u90e8\uff0c\u7531\u4e8e\u7751\u4e0b\u8102\u80aa\u57ab\u7684\u8102\u80aa\u51cf\u5c11\uff0c\u7751\u988a\u90e8\u76ae\u80a4\u53d8\u5f97\u677e\u5f1b\uff0c\u4ece\u800c\u51fa\u73b0\u76b1\u7eb9\u3002\n<br>3\uff09\u988c\u90e8\uff1a\u6b64\u7c7b\u76b1\u7eb9\u591a\u53d1\u751f\u4e8e\u988c\u4e0b\u90e8\uff0c\u7531\u4e8e\u76ae\u4e0b\u8102\u80aa\u51cf\u5c11\uff0c\u4e0b\u988c\u76ae\u80a4\u677e\u5f1b\u5f62\u6210\u201c\u5782\u4e0b\u988c\u201d\u3002\n<br>4\uff09\u9888\u90e8\uff1a\u9888\u90e8\u7684\u4f53\u4f4d\u6027\u76b1\u7eb9\u53d1\u751f\u5728\u4e2d\u5e74\u4ee5\u540e\uff0c\u7531\u4e8e\u76ae\u4e0b\u7ec4\u7ec7\u9010\u6e10\u840e\u7f29\u51cf\u5c11\uff0c\u76ae\u80a4\u677e\u5f1b\uff0c\u52a0\u4e0a\u91cd\u529b\u4f5c\u7528\u800c\u52a0\u591a\u52a0\u6df1\uff0c\u7279\u522b\u5728\u9888\u524d\u90e8\uff0c\u5e38\u4f1a\u5728\u4e24\u4fa7\u9888\u9614\u808c\u7684\u9888\u4e2d\u7f18\u5f62\u6210\u4e24\u6761\u4e0b\u5782\u7684\u76ae\u80a4\u76b1\u7eb9\u3002");
                startActivity(intent);
            }
        });
        iv_hint3 = (ImageView) view.findViewById(R.id.iv_hint3);
        iv_hint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                intent.putExtra("content", new AllfaceInfoWords().getpore_define(faceInfo.getAge())
                        + "<br>\n<strong>\u4ec0\u4e48\u662f\u6bdb\u5b54?</strong><br>\n\u6bdb\u5b54\u662f\u6307\u8131\u9664\u6bdb\u6839\u540e\u76ae\u6216\u9769\u7684\u7c92\u9762\u4e0a\u9732\u51fa\u6765\u7684\u5b54\u72b6\u7ed3\u6784\u3002\u4e0d\u540c\u7684\u52a8\u7269\u76ae\u5177\u6709\u4e0d\u540c\u7684\u6bdb\u5b54\u5927\u5c0f\u548c\u7279\u6b8a\u7684\u6392\u5217\uff0c\u5f62\u6210\u4e0d\u540c\u7684\u7c92\u9762\u7eb9\u8def\u3002\u6bdb\u5b54\u6307\u7684\u6bdb\u56ca\u53e3\uff0c\u5b83\u662f\u6bdb\u56ca\u548c\u76ae\u8102\u817a\u7684\u5171\u540c\u5f00\u53e3\uff0c\u5177\u6709\u7279\u5b9a\u7684\u751f\u7406\u529f\u80fd\u3002\u6bdb\u5b54\u9664\u4e86\u662f\u4e00\u822c\u4eba\u6700\u719f\u77e5\u201c\u957f\u51fa\u6bdb\u53d1\u7684\u5b54\u201d\uff0c\u5b83\u8fd8\u6709\u8bb8\u591a\u91cd\u8981\u529f\u80fd\uff0c\u5176\u4e2d\u5927\u5bb6\u611f\u53d7\u6700\u6df1\u7684\u5c31\u662f\u80fd\u6392\u6cc4\u76ae\u8102\u817a\u7684\u5206\u6ccc\u7269\u3002\n<br><strong>\u6bdb\u5b54\u7c97\u5927\u4e09\u5927\u6210\u56e0\uff1a</strong><br>\n\n\u76ee\u524d\u7814\u7a76\u8ba4\u4e3a\uff0c\u9020\u6210\u6bdb\u5b54\u7c97\u5927\u7684\u4e3b\u8981\u539f\u56e0\u662f\uff1a\u76ae\u8102\u817a\u5206\u6ccc\u65fa\u76db\u3001\u6bdb\u5b54\u5468\u56f4\u7ec4\u7ec7\u7ed3\u6784\u5f39\u6027\u677e\u5f1b\u3001\u6bdb\u56ca\u80a5\u5927\u3002\u800c\u8fd9\u4e09\u70b9\uff0c\u4e5f\u5173\u7cfb\u7740\u6bdb\u5b54\u662f\u5426\u53ef\u9006\u3002\n\n\n<br>1.\u76ae\u8102\u817a\u5206\u6ccc\u65fa\u76db\uff1a<br>\n\n\n\u8868\u73b0\u4e3a\u76ae\u80a4\u6cb9\u817b\uff0c\u6613\u51fa\u6cb9\uff0c\u4e25\u91cd\u8005\u6bdb\u5b54\u53ef\u89c1\u89d2\u6813\u3002\n\n\u81f4\u6bdb\u5b54\u7c97\u5927\u539f\u56e0\uff1a\u76ae\u8102\u5206\u6ccc\u8d8a\u65fa\u76db\uff0c\u81f4\u4f7f\u6bdb\u5b54\u5185\u7684\u5806\u79ef\u7684\u76ae\u8102\u589e\u591a\uff0c\u957f\u671f\u5806\u79ef\u800c\u6491\u5927\u6bdb\u5b54\u3002\n\n<br>2.\u6bdb\u5b54\u5468\u56f4\u7ec4\u7ec7\u7ed3\u6784\u5f39\u6027\u677e\u5f1b\uff1a<br>\n\n\u81f4\u6bdb\u5b54\u7c97\u5927\u539f\u56e0\uff1a\u5f53\u76ae\u80a4\u5f00\u59cb\u8001\u5316\u65f6\uff0c\u5f39\u529b\u7ea4\u7ef4\u548c\u80f6\u539f\u7ea4\u7ef4\u7684\u51cf\u5c11\uff0c\u8fd9\u4e5f\u4ee3\u8868\u7740\u6bdb\u5b54\u5468\u56f4\u76ae\u80a4\u5931\u53bb\u652f\u6491\uff0c\u5f00\u59cb\u8868\u73b0\u677e\u5f1b\u584c\u9677\uff0c\u800c\u8089\u773c\u770b\u8d77\u6765\u5219\u662f\u8868\u73b0\u6bdb\u5b54\u7c97\u5927\u3002\n\n<br>3.\u6bdb\u56ca\u80a5\u5927<br>\n\n\u81f4\u6bdb\u5b54\u7c97\u5927\u539f\u56e0\uff1a\u6bdb\u56ca\u80a5\u5927\u7684\u540c\u65f6\uff0c\u4e5f\u5728\u6491\u5927\u6bdb\u5b54\u5185\u90e8\u3002\u53e6\u5916\uff0c\u4e4b\u524d\u82e5\u6709\u4e25\u91cd\u75e4\u75ae\u53ef\u80fd\u5bfc\u81f4\u6bdb\u56ca\u7fd8\u7684\u5fae\u5c0f\u7622\u75d5\u5f62\u6210\uff0c\u800c\u5728\u96c4\u6fc0\u7d20\u523a\u6fc0\u4e0b\u53c8\u53ef\u80fd\u53d1\u751f\u6bdb\u56ca\u7fd8\u963b\u585e\uff0c\u5bfc\u81f4\u6bdb\u56ca\u4f53\u79ef\u589e\u5927\u3001\u6bdb\u5b54\u589e\u7c97\u5927[1]\u3002\n\n\u8fd9\u4e09\u70b9\u662f\u76ee\u524d\u7814\u7a76\u8ba4\u4e3a\u8ba9\u6bdb\u5b54\u589e\u5927\u7684\u4e3b\u8981\u6210\u56e0\uff0c\u800c\u9488\u5bf9\u4e0d\u540c\u539f\u56e0\u5bfc\u81f4\u6bdb\u5b54\u7684\u7c97\u5927\uff0c\u89e3\u51b3\u65b9\u5f0f\u4e5f\u6839\u672c\u4e0d\u540c\uff01\n\n\u4f46\u53ea\u8981\u627e\u5bf9\u6210\u56e0\uff0c\u9488\u5bf9\u6027\u89e3\u51b3\uff0c\u90fd\u53ef\u4ee5\u8fbe\u5230\u8089\u773c\u53ef\u89c1\u7684\u6bdb\u5b54\u7f29\u5c0f\u6548\u679c\u3002");
                startActivity(intent);


            }
        });

        iv_hint4 = (ImageView) view.findViewById(R.id.iv_hint4);
        iv_hint4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                intent.putExtra("content", "<strong>\u808c\u7406\u7684\u5b9a\u4e49</strong>" + new AllfaceInfoWords().getsmoothness_define(faceInfo.getAge())
                        + "<br><strong>\u76ae\u80a4\u7684\u808c\u7406\u548c\u6784\u9020</strong>\n<br>\u76ae\u80a4\u5171\u5206\u53ef\u5206\u4e3a\u4e09\u5c42\uff1a\u8868\u76ae\u3001\u771f\u76ae\u3001\u76ae\u4e0b\u7ec4\u7ec7\u3002\n<br>\u25cf\u6700\u539a\u7684\u4e3a\u624b\u638c\u548c\u811a\u638c\u3002\n<br>\u25cf\u6700\u8584\u7684\u662f\u773c\u76ae\u3002\n<br>\u25a1\u8868\u76ae\u4e0e\u771f\u76ae\u7684\u529f\u80fd\n<br>\u25cf\u8868\u76ae\u5c42\u6709\u81ea\u6211\u4fee\u590d\u7684\u529f\u80fd\u3002\n<br>\u25cf\u4e00\u65e6\u4f24\u53ca\u771f\u76ae\uff0c\u5c31\u4f1a\u96be\u4ee5\u6108\u5408\uff0c\u843d\u4e0b\u75a4\u75d5\u3002\n<br><strong>1.\u8868\u76ae</strong>\n<br>\u8868\u76ae\u4e3a\u6700\u8584\u4e4b\u76ae\u5c42\uff0c\u9762\u90e8\u8868\u76ae\u7531\u56db\u79cd\u5c42\u9762\u7ec4\u6210\uff0c\u7531\u5916\u81f3\u5185\u5206\u522b\u4e3a\uff1a\n<br>\u25cf\u89d2\u8d28\u5c42\n<br>\u25cf\u9897\u7c92\u5c42\n<br>\u25cf\u6709\u68d8\u5c42\n<br>\u25cf\u57fa\u5e95\u5c42\n<br>\uff081\uff09\u8868\u76ae\u4e4b\u57fa\u5e95\u5c42\n\u57fa\u5e95\u5c42\uff1a\u7531\u57fa\u5e95\u7ec6\u80de\u3001\u9ed1\u8272\u7d20\u7ec6\u80de\u7ec4\u6210\uff0c\u4ec5\u4e3a1\u5c42\u3002\u80fd\u4ea7\u751f\u9ed1\u8272\u7d20\uff0c\u80fd\u4fdd\u62a4\u76ae\u80a4\u4e0d\u53d7\u7d2b\u5916\u7ebf\u4f24\u5bb3\u3002\u800c\u7ec6\u80de\u6709\u80fd\u5206\u88c2\u589e\u6b96\u7684\u80fd\u529b\u3002\n<br>\uff082\uff09\u8868\u76ae\u4e4b\u6709\u68d8\u5c42\n\u6709\u68d8\u5c42\uff1a\u7531\u6709\u68d8\u7ec6\u80de\u7ec4\u6210\uff0c\u5360\u8868\u76ae\u5927\u90e8\u5206\uff0c\u4e3b\u8981\u7684\u529f\u80fd\u662f\u8f93\u9001\u517b\u5206\u3002\n<br>\uff083\uff09\u8868\u76ae\u5c42\u4e4b\u9897\u7c92\u5c42\n\u9897\u7c92\u5c42\uff1a\u7531\u9897\u7c92\u7ec6\u80de\u7ec4\u6210\uff0c\u4e3a\u808c\u80a4\u7684\u8868\u5c42\u9632\u5fa1\u5e26\u3002\u8fd9\u65f6\uff0c\u7ec6\u80de\u5df2\u7ecf\u5f00\u59cb\u9010\u6b65\u8001\u5316\u3002\n<br>\uff084\uff09\u8868\u76ae\u4e4b\u89d2\u8d28\u5c42\n<br>\u89d2\u8d28\u5c42\uff1a\u75315\uff0d10\u5c42\u5df2\u7ecf\u6b7b\u4ea1\u3001\u65e0\u6838\u7684\u89d2\u8d28\u7ec6\u80de\u7ec4\u6210\uff0c\u5448\u9c7c\u9cde\u677f\u72b6\u7ed3\u6784\uff0c\u5438\u6c34\u6027\u5f3a\u3002\u6709\u65b0\u9648\u4ee3\u8c22\u4f5c\u7528\u3002\u80fd\u9632\u6b62\u6c34\u5206\u6563\u5931\u548c\u56de\u6e17\u3002\u6297\u78e8\u64e6\u529b\u5f3a\uff0c\u80fd\u6297\u8f7b\u5fae\u523a\u6fc0\uff0c\u4f1a\u81ea\u884c\u8131\u843d\u3002\n<br>\u25cf\u6c34\u7075\u7075\u7684\u8138\u86cb\n<br>\u89d2\u8d28\u5c42\u4e2d\u542b\u6c34\u91cf\u3001\u542b\u6cb9\u8102\u91cf\u8ddf\u8138\u90e8\u6f02\u4eae\u6709\u5173\u3002\n<br>\u25cb\u542b\u6c34\u91cf\u536010\uff0d20%\n<br>\u25cb\u542b\u6cb9\u8102\u91cf\u53605\uff0d7%\n<br>\u5f53\u8138\u90e8\u6c34\u5206\u542b\u91cf\u5c0f\u4e8e\u542b\u6c34\u91cf\u65f6\uff0c\u51fa\u73b0\u7ec6\u7eb9\uff0c\u4f46\u901a\u8fc7\u8865\u6c34\u3001\u4fdd\u6e7f\uff0c\u53ef\u4ee5\u6d88\u9664\u3002\n<br><strong>2.\u771f\u76ae</strong>\n<br>\u771f\u76ae\u662f\u8868\u76ae\u768415~40\u500d\uff0c\u7531\u80f6\u539f\u7ea4\u7ef4\u548c\u5f39\u529b\u7ea4\u7ef4\u7b49\u7ec4\u6210\uff0c\u771f\u76ae\u5c42\u5185\u542b\u6709\u6bdb\u56ca\u3001\u7acb\u6bdb\u808c\u3001\u76ae\u8102\u817a\u3001\u6c57\u7ba1\u7b49\u9644\u5c5e\u5668\u5b98\u3002\n<br>\u25cf\u771f\u76ae\u7684\u7ea4\u7ef4\u7ec4\u7ec7\n<br>\uff081\uff09\u80f6\u539f\u7ea4\u7ef4\u2014\u2014\u662f\u771f\u76ae\u7ec4\u7ec7\u7684\u4e3b\u8981\u6210\u4efd\uff0c\u7ea4\u7ef4\u8f83\u7c97\uff0c\u7531\u80f6\u539f\u86cb\u767d\u7ec4\u6210\uff0c\u5448\u675f\u72b6\u6c34\u5e73\u65b9\u5411\u6392\u5217\u3002\u97e7\u6027\u5927\uff0c\u6297\u62c9\u529b\u5f3a\uff0c\u4f46\u7f3a\u4e4f\u5f39\u6027\u3002\n<br>\uff082\uff09\u5f39\u529b\u7ea4\u7ef4\u2014\u2014\u662f\u771f\u76ae\u7ec4\u7ec7\u7684\u7ec4\u6210\u90e8\u4efd\uff0c\u7ea4\u7ef4\u8f83\u7ec6\uff0c\u7531\u5f39\u529b\u86cb\u767d\u7ec4\u6210\uff0c\u5448\u6ce2\u6d6a\u72b6\u7f20\u7ed5\u5728\u80f6\u539f\u7ea4\u7ef4\u4e4b\u95f4\u3002\u5f39\u529b\u7ea4\u7ef4\u4f7f\u76ae\u80a4\u5177\u6709\u5f39\u6027\uff0c\u62c9\u5ef6\u957f\u540e\u53ef\u6062\u590d\u539f\u72b6\u3002\n<br><strong>3.\u76ae\u4e0b\u7ec4\u7ec7</strong>\n<br>\u771f\u76ae\u4e0b\u65b9\u4e3a\u76ae\u4e0b\u7ec4\u7ec7\uff0c\u53c8\u79f0\u76ae\u4e0b\u8102\u80aa\u5c42\uff0c\u542b\u6709\u6c57\u817a\u3001\u6bdb\u7403\u3001\u795e\u7ecf\u3001\u8840\u7ba1\u7b49\u9644\u5c5e\u5668\u5b98\u3002\n\u8102\u80aa\u53ef\u4ee5\u4fdd\u62a4\u8eab\u4f53\uff0c\u6709\u9694\u70ed\u548c\u907f\u70ed\u7684\u4f5c\u7528\uff0c\u8102\u80aa\u542b\u91cf\u7684\u591a\u5c11\u6ce8\u5b9a\u4eba\u8eab\u6750\u7684\u82d7\u6761\u548c\u4e30\u6ee1\u3002\n\u7537\u6027\u8eab\u4f53\u5185\u8102\u80aa\u542b\u91cf\u5360\u91cd\u91cf\u768415\u201420%\uff0c\u800c\u5973\u6027\u7ea6\u536020\u201425%\uff0c\u6545\u5973\u4eba\u6bd4\u7537\u4eba\u66f4\u8010\u5bd2\u3002");
                startActivity(intent);
            }
        });

        iv_hint5 = (ImageView) view.findViewById(R.id.iv_hint5);
        iv_hint5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                intent.putExtra("content", "  <strong>\u5e74\u8f7b\u5ea6\u5b9a\u4e49</strong>\n<br>\u901a\u8fc7\u6bdb\u5b54\u3001\u7ec6\u7eb9\u3001\u5149\u6ed1\u5ea6\uff08\u808c\u7406\uff09\u8fdb\u884c\u5206\u6790\uff0c\u5f97\u51fa\u6570\u636e\u4e0e\u540c\u9f84\u4eba\u4f5c\u6bd4\u8f83\uff0c\u7136\u540e\u8fd4\u56de\u60a8\u5728\u540c\u9f84\u4efb\u91cd\u7684\u6c34\u5e73\u3002\n<br><strong>\u25a120\u5c81\u4ee5\u540e\u7684\u76ae\u80a4\u8001\u5316\u5468\u671f\u548c\u7279\u5f81</strong>\n<br>\uff081\uff0920-25\u5c81\uff1a\u773c\u89d2\u5f00\u59cb\u6709\u7b11\u7eb9\uff0c\u5e72\u6027\u76ae\u80a4\u989d\u5934\u548c\u773c\u89d2\u6709\u7ec6\u7eb9\uff1b\n<br>\uff082\uff0925-35\u5c81\uff1a\u5507\u5468\u5f00\u59cb\u6709\u76b1\u7eb9\uff0c\u773c\u89d2\u51fa\u73b0\u9c7c\u5c3e\u7eb9\uff1b\n<br>\uff083\uff0935-45\u5c81\uff1a\u4e0b\u989a\u76ae\u80a4\u677e\u5f1b\u3001\u6709\u8272\u6591\u3001\u76b1\u7eb9\u660e\u663e\uff1b\n<br>\uff084\uff0945-55\u5c81\uff1a\u76ae\u80a4\u76f8\u5f53\u5e72\u71e5\uff0c\u76b1\u7eb9\u660e\u663e\u589e\u591a\uff0c\u8272\u6591\u4e5f\u589e\u591a\uff0c\u51fa\u73b0\u8001\u5e74\u6591\uff1b\n<br>\uff085\uff0955\u5c81\u4ee5\u540e\uff1a\u76ae\u80a4\u7c97\u7cd9\u3001\u5e72\u71e5\u3001\u677e\u5f1b\u3001\u773c\u89d2\u4e0b\u5760\u3001\u76b1\u7eb9\u6df1\u8272\u6591\u591a\uff0c\u8001\u5e74\u4eba\u7279\u5f81\u660e\u663e\u3002\n<br>\u25cf\u6b63\u786e\u7684\u4fdd\u517b\u548c\u5168\u9762\u8c03\u7406\uff0c\u53ef\u4f7f\u9762\u90e8\u76ae\u80a4\u5e74\u9f84\u6bd4\u5b9e\u9645\u5e74\u9f84\u5c0f5-10\u5c81\u3002");
                startActivity(intent);
            }
        });


        // The ring is configured immediately, but its colors, unit and animation are applied 200
        // ms later through a Handler bound to the current thread's Looper. That is the main thread
        // here, since this runs from onCreateView. The animation then runs for 2000 ms up to the
        // total score.
        cpv.setShowTick(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cpv.setProgressColor(mShaderColorss);
                cpv.setFlagname("分");

                cpv.showAnimation(faceInfo.getTotalScore(), 2000);

            }
        }, 200);

        // Set up like cpv, but it animates faceInfo.getPercentile() and uses a percent unit.
        cpv2 = (CircleProgressView) view.findViewById(R.id.cpv2);
        cpv2.setShowTick(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cpv2.setProgressColor(mShaderColorss);
                cpv2.setFlagname("%");
                if (faceInfo.getGender() == 0) {
                    new SkinRankUtils().getFeMaleFaceRank(faceInfo.getTotalScore());
                } else {
                    new SkinRankUtils().getMaleFaceRank(faceInfo.getTotalScore());
                }

                cpv2.showAnimation(faceInfo.getPercentile(), 2000);

            }
        }, 200);

        aaChartView2 = (AAChartView) view.findViewById(R.id.AAChartView2);

        // The model is built from faceInfo at this moment, so a later refresh draws the chart
        // again from the new record.
        aaChartView2.aa_drawChartWithChartModel(configureHexagonRadarChart2());//将设置好的属性对象传入 AAChartView 以绘制图形

        // A water/oil score of exactly 0 hides the full4 and full5 blocks. Negative scores keep
        // them visible.
        if (faceInfo.getWaterOilScore() == 0) {

            view.findViewById(R.id.full4).setVisibility(View.GONE);
            view.findViewById(R.id.full5).setVisibility(View.GONE);
        }


        // Argument order matches progesss1 to progesss4: pore, wrinkle, smoothness, then the raw
        // water/oil score. initview_shujutu must already have found those bars, which it did a few
        // lines above.
        setScore(faceInfo.getPoreScore(), faceInfo.getWrinkleScore(), faceInfo.getSmoothnessScore(), faceInfo.getWaterOilScore());


        // Gender 0 takes the female rank tables and any other value the male ones. The rank is
        // computed from the wrinkle score alone.
        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMalewrinklesRank(faceInfo.getWrinkleScore());
        } else {
            rank = new SkinRankUtils().getMalewrinklesRank(faceInfo.getWrinkleScore());
        }

        wrinkle_rank = rank;

        String total = "";
        String wenzi = "";
        String wenzi2 = "";

        {
            // A switch on a String throws NullPointerException when the value is null, so
            // SkinRankUtils must return a non-null letter. Any letter other than A, B or C falls
            // to default, which shows the D image.
            switch (rank) {
                case "A":
                    // The wrinkle images skip both Glide caches and are decoded fresh on every
                    // load. The pore and smoothness images below keep Glide's default caching.
                    Glide.with(getContext()).load(R.mipmap.wrinkle_rank_a).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_wrinkle);
                    // Ranks A and B share one pair of care and caution texts. C and the default
                    // case share a second pair.
                    wenzi = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u968f\u5e74\u9f84\u589e\u957f\uff0c\u8bf7\u7559\u610f\u76ae\u80a4\u8001\u5316\u53ca\u80f6\u539f\u635f\u4f24\u95ee\u9898\uff0c\u4f7f\u7528\u6297\u8870\u8001\u3001\u6297\u76b1\u4ea7\u54c1\uff0c\u5982\u542b\u89c6\u9ec4\u9187\uff08Retinol)\u7b49\u6210\u5206\uff0c\u6539\u5584\u76b1\u7eb9\u72b6\u6001\u3002\u53ef\u8f7b\u8f7b\u5411\u4e0a\u6d82\u62b9\uff0c\u907f\u514d\u7528\u529b\u63c9\u6413\u3002\u989d\u5934\u76ae\u80a4\u4e3a\u5e72\u6027\u76ae\u80a4\uff0c\u53ef\u4f7f\u7528\u6ecb\u6da6\u578b\u7684\u971c\u7c7b\u6216\u4e73\u6db2\uff0c\u51cf\u7f13\u56e0\u5e72\u71e5\u5f15\u8d77\u7684\u76b1\u7eb9 <br>&nbsp;&nbsp;2.\u6ce8\u91cd\u91c7\u53d6\u9632\u6652\u63aa\u65bd\uff0c\u63d0\u9ad8\u9632\u6652\u62a4\u80a4\u610f\u8bc6\u3002\u5916\u51fa\u65f6\u53ef\u4f7f\u7528\u906e\u9633\u4f1e\u3001\u906e\u9633\u5e3d\u7b49\u907f\u514d\u9633\u5149\u76f4\u5c04\uff0c\u9009\u62e9\u9002\u5f53\u7684\u9632\u6652\u4ea7\u54c1";
                    wenzi2 = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u4fdd\u6301\u826f\u597d\u7684\u4f5c\u606f\u4e60\u60ef\uff0c\u5c3d\u91cf\u7f13\u89e3\u538b\u529b\uff0c\u4e0d\u8981\u9891\u7e41\u5730\u505a\u76b1\u7709\u3001\u6311\u7709\u7b49\u8868\u60c5\u52a8\u4f5c\u3002<br>&nbsp;&nbsp;2.\u517b\u6210\u826f\u597d\u996e\u98df\u4e60\u60ef\u4ee5\u4fdd\u969c\u8425\u517b\u7684\u5747\u8861\uff0c\u66f4\u6709\u52a9\u4e8e\u7ef4\u6301\u5065\u5eb7\u7684\u76ae\u80a4\u72b6\u6001\u3002";
                    break;
                case "B":
                    Glide.with(getContext()).load(R.mipmap.wrinkle_rank_b).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_wrinkle);

                    wenzi = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u968f\u5e74\u9f84\u589e\u957f\uff0c\u8bf7\u7559\u610f\u76ae\u80a4\u8001\u5316\u53ca\u80f6\u539f\u635f\u4f24\u95ee\u9898\uff0c\u4f7f\u7528\u6297\u8870\u8001\u3001\u6297\u76b1\u4ea7\u54c1\uff0c\u5982\u542b\u89c6\u9ec4\u9187\uff08Retinol)\u7b49\u6210\u5206\uff0c\u6539\u5584\u76b1\u7eb9\u72b6\u6001\u3002\u53ef\u8f7b\u8f7b\u5411\u4e0a\u6d82\u62b9\uff0c\u907f\u514d\u7528\u529b\u63c9\u6413\u3002\u989d\u5934\u76ae\u80a4\u4e3a\u5e72\u6027\u76ae\u80a4\uff0c\u53ef\u4f7f\u7528\u6ecb\u6da6\u578b\u7684\u971c\u7c7b\u6216\u4e73\u6db2\uff0c\u51cf\u7f13\u56e0\u5e72\u71e5\u5f15\u8d77\u7684\u76b1\u7eb9 <br>&nbsp;&nbsp;2.\u6ce8\u91cd\u91c7\u53d6\u9632\u6652\u63aa\u65bd\uff0c\u63d0\u9ad8\u9632\u6652\u62a4\u80a4\u610f\u8bc6\u3002\u5916\u51fa\u65f6\u53ef\u4f7f\u7528\u906e\u9633\u4f1e\u3001\u906e\u9633\u5e3d\u7b49\u907f\u514d\u9633\u5149\u76f4\u5c04\uff0c\u9009\u62e9\u9002\u5f53\u7684\u9632\u6652\u4ea7\u54c1";
                    wenzi2 = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u4fdd\u6301\u826f\u597d\u7684\u4f5c\u606f\u4e60\u60ef\uff0c\u5c3d\u91cf\u7f13\u89e3\u538b\u529b\uff0c\u4e0d\u8981\u9891\u7e41\u5730\u505a\u76b1\u7709\u3001\u6311\u7709\u7b49\u8868\u60c5\u52a8\u4f5c\u3002<br>&nbsp;&nbsp;2.\u517b\u6210\u826f\u597d\u996e\u98df\u4e60\u60ef\u4ee5\u4fdd\u969c\u8425\u517b\u7684\u5747\u8861\uff0c\u66f4\u6709\u52a9\u4e8e\u7ef4\u6301\u5065\u5eb7\u7684\u76ae\u80a4\u72b6\u6001\u3002";
                    break;
                case "C":
                    Glide.with(getContext()).load(R.mipmap.wrinkle_rank_c).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_wrinkle);
                    wenzi = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u73b0\u9636\u6bb5\u60a8\u7684\u9762\u90e8\u5b58\u5728\u4e0d\u540c\u7a0b\u5ea6\u7684\u76b1\u7eb9\u73b0\u8c61\uff0c\u4ee5\u7ec6\u5c0f\u76b1\u7eb9\u5c45\u591a\uff0c\u9009\u7528\u6e05\u723d\u3001\u6e29\u548c\u6297\u76b1\u4ea7\u54c1\uff0c\u6ce8\u610f\u9632\u6652\u3002 <br>&nbsp;&nbsp;2.\u53ef\u4f7f\u7528\u6297\u8870\u8001\u3001\u6297\u76b1\u4ea7\u54c1\uff0c\u5982\u542b\u4f4e\u5206\u5b50\u80f6\u539f\u86cb\u767d\u80bd\uff08HydrolyzedCollagen\uff09\u7b49\u6210\u5206\u3002\u53ef\u8f7b\u8f7b\u5411\u4e0a\u6d82\u62b9\uff0c\u907f\u514d\u7528\u529b\u63c9\u6413\u3002";
                    wenzi2 = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u9700\u7ef4\u6301\u6c34\u6cb9\u5e73\u8861\u9002\u5ea6\u6e05\u6d01\uff0c\u9009\u62e9\u6e05\u723d\u578b\u4ea7\u54c1\u3002<br>&nbsp;&nbsp;2.\u4e00\u5b9a\u8981\u6ce8\u610f\u9632\u6652\uff01";
                    break;
                default:
                    Glide.with(getContext()).load(R.mipmap.wrinkle_rank_d).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_wrinkle);
                    wenzi = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u73b0\u9636\u6bb5\u60a8\u7684\u9762\u90e8\u5b58\u5728\u4e0d\u540c\u7a0b\u5ea6\u7684\u76b1\u7eb9\u73b0\u8c61\uff0c\u4ee5\u7ec6\u5c0f\u76b1\u7eb9\u5c45\u591a\uff0c\u9009\u7528\u6e05\u723d\u3001\u6e29\u548c\u6297\u76b1\u4ea7\u54c1\uff0c\u6ce8\u610f\u9632\u6652\u3002 <br>&nbsp;&nbsp;2.\u53ef\u4f7f\u7528\u6297\u8870\u8001\u3001\u6297\u76b1\u4ea7\u54c1\uff0c\u5982\u542b\u4f4e\u5206\u5b50\u80f6\u539f\u86cb\u767d\u80bd\uff08HydrolyzedCollagen\uff09\u7b49\u6210\u5206\u3002\u53ef\u8f7b\u8f7b\u5411\u4e0a\u6d82\u62b9\uff0c\u907f\u514d\u7528\u529b\u63c9\u6413\u3002";
                    wenzi2 = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u9700\u7ef4\u6301\u6c34\u6cb9\u5e73\u8861\u9002\u5ea6\u6e05\u6d01\uff0c\u9009\u62e9\u6e05\u723d\u578b\u4ea7\u54c1\u3002<br>&nbsp;&nbsp;2.\u4e00\u5b9a\u8981\u6ce8\u610f\u9632\u6652\uff01";
                    break;

            }


        }


        // Local fallback text: the score, the rank letter, the getRankword HTML, an age-dependent
        // detail from AllfaceInfoWords, then the two advice blocks. It is used only when no server
        // text is referenced below.
        total = "<br><strong>· 总结：</strong><br>细纹总体得分为：" + faceInfo.getWrinkleScore() + "分,等级为：" + wrinkle_rank + "," + getRankword(wrinkle_rank) + "<br><strong>· 详细：</strong><br>" + new AllfaceInfoWords().getwrinkle_rank(faceInfo.getAge(), wrinkle_rank) + wenzi + wenzi2;


        String desc = "";
        // When the record carries a wrinkle solution id, the text is the word looked up for the
        // wrinkle word id followed by the word for the solution id. The presence test is on the
        // solution id here, while the pore block tests the word id.
        if (faceInfo.getWrinkleSolutionId() != null && !faceInfo.getWrinkleSolutionId().equals("")) {
            desc = new GetWordUtil().getWord(faceInfo.getWrinkleWordId()) + new GetWordUtil().getWord(faceInfo.getWrinkleSolutionId());
        } else {
            desc = total;
        }


        tv_wrinkle_word = view.findViewById(R.id.tv_wrinkle_word);
        tv_wrinkle_word2 = view.findViewById(R.id.tv_wrinkle_word2);

        // The text is split at the solution heading marker. With exactly two parts, the first
        // loses its detail heading marker and goes to the first view, and the second goes to the
        // second view. Java's split drops trailing empty strings, so "A" + marker yields one part
        // and the second view is hidden. With the marker twice there are three parts, and only the
        // first is shown.
        String[] ss = desc.split("<strong><h3>解决方案</h3></strong>");
        if (ss.length == 2) {
            ss[0] = ss[0].replace("<strong><h3>详情</h3></strong>", "");
            Html.fromHtml(ss[0]);
            Html.fromHtml(ss[1]);
        } else {
            Html.fromHtml(ss[0]);
            tv_wrinkle_word2.setVisibility(View.GONE);

        }


        tv_wrinkle_word.setDesc(Html.fromHtml(ss[0]), TextView.BufferType.NORMAL);
        tv_wrinkle_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_wrinkle_word.dorequestLayout();
            }
        });
        // Visibility is set here from the split count. That makes a second view hidden on an
        // earlier load visible again when a refreshed text has a solution part.
        tv_wrinkle_word2.setDesc(Html.fromHtml(ss.length > 1 ? ss[1] : ""), TextView.BufferType.NORMAL);
        if (ss.length <= 1) {
            tv_wrinkle_word2.setVisibility(View.GONE);
        } else {
            tv_wrinkle_word2.setVisibility(View.VISIBLE);
        }

        tv_wrinkle_word2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                MyLog.d("ktag", "===log=展开与收起==");

                tv_wrinkle_word2.dorequestLayout();
            }
        });
        // fourtype_rank comes from the total score and feeds the locally built summary further
        // down.
        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMalePoreRank(faceInfo.getPoreScore());
            fourtype_rank = new SkinRankUtils().getFeMaleFaceRank_fourtype(faceInfo.getTotalScore());
        } else {
            rank = new SkinRankUtils().getMalePoreRank(faceInfo.getPoreScore());
            fourtype_rank = new SkinRankUtils().getMaleFaceRank_fourtype(faceInfo.getTotalScore());

        }


        pore_rank = rank;
        String wenzi_p = "";
        String wenzi2_p = "";

        switch (rank) {
            case "A":
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_a).into(iv_pore);
                wenzi_p = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u53ef\u4ee5\u5728T\u533a\u9002\u5ea6\u4f7f\u7528\u542b\u4f4e\u6d53\u5ea6\u6c34\u6768\u9178\u3001 \u679c\u9178\u7c7b\u6210\u5206\u7684\u4ea7\u54c1\u6765\u758f\u901a\u6bdb\u5b54\uff0c \u51cf\u8f7b\u9ed1\u5934\u95ee\u9898\u540c\u65f6\u9884\u9632\u9ed1\u5934\u4ea7\u751f\u3002<br>&nbsp;&nbsp;2.\u5efa\u8bae\u4f7f\u7528\u6e29\u548c\u7684\u6c28\u57fa\u9178\u6d01\u9762\uff0c \u6d17\u8138\u7684\u65f6\u5019\uff0c \u53ef\u4ee5\u52a0\u5f3a\u9ed1\u5934\u90e8\u4f4d\u7684\u6e05\u6d01\uff0c \u5728T\u533a\u91cd\u70b9\u6253\u5708\u6309\u6469\uff0c \u4f46\u4e5f\u8981\u6ce8\u610f\u4e0d\u8981\u8fc7\u5ea6\u6e05\u6d01\u54e6\u3002\u53ef\u4ee5\u5b9a\u671f\u4f7f\u7528\u6e05\u6d01\u9762\u819c\u3001 \u6d01\u9762\u4eea\u7b49\u4ea7\u54c1\u505aT\u533a\u7684\u6df1\u5c42\u6e05\u6d01\uff08 \u4e00\u54681\u4e002\u6b21\uff09";
                wenzi2_p = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u6e05\u6d01\u540e\u53ca\u65f6\u6536\u7f29\u6bdb\u5b54\u548c\u8212\u7f13\u5904\u7406\uff0c\u53ef\u9009\u62e9\u6e05\u723d\u7684\u62a4\u80a4\u6c34\uff0c\u6216\u6e7f\u6577\u8212\u7f13\u62a4\u80a4\u6c34\u3002<br>&nbsp;&nbsp;2.\u9632\u6652\u5de5\u4f5c\u8981\u91cd\u89c6\uff0c\u907f\u514d\u9633\u5149\u76f4\u5c04\u3002\u65e5\u6652\u4f1a\u9020\u6210\u4e0d\u53ef\u9006\u7684\u76ae\u80a4\u80f6\u539f\u86cb\u767d\u6c27\u5316\uff0c\u52a0\u91cd\u6bdb\u5b54\u7c97\u5927\u95ee\u9898\u3002";
                break;
            case "B":
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_b).into(iv_pore);
                wenzi_p = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u53ef\u4ee5\u5728T\u533a\u9002\u5ea6\u4f7f\u7528\u542b\u4f4e\u6d53\u5ea6\u6c34\u6768\u9178\u3001 \u679c\u9178\u7c7b\u6210\u5206\u7684\u4ea7\u54c1\u6765\u758f\u901a\u6bdb\u5b54\uff0c \u51cf\u8f7b\u9ed1\u5934\u95ee\u9898\u540c\u65f6\u9884\u9632\u9ed1\u5934\u4ea7\u751f\u3002<br>&nbsp;&nbsp;2.\u5efa\u8bae\u4f7f\u7528\u6e29\u548c\u7684\u6c28\u57fa\u9178\u6d01\u9762\uff0c \u6d17\u8138\u7684\u65f6\u5019\uff0c \u53ef\u4ee5\u52a0\u5f3a\u9ed1\u5934\u90e8\u4f4d\u7684\u6e05\u6d01\uff0c \u5728T\u533a\u91cd\u70b9\u6253\u5708\u6309\u6469\uff0c \u4f46\u4e5f\u8981\u6ce8\u610f\u4e0d\u8981\u8fc7\u5ea6\u6e05\u6d01\u54e6\u3002\u53ef\u4ee5\u5b9a\u671f\u4f7f\u7528\u6e05\u6d01\u9762\u819c\u3001 \u6d01\u9762\u4eea\u7b49\u4ea7\u54c1\u505aT\u533a\u7684\u6df1\u5c42\u6e05\u6d01\uff08 \u4e00\u54681\u4e002\u6b21\uff09";
                wenzi2_p = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u6e05\u6d01\u540e\u53ca\u65f6\u6536\u7f29\u6bdb\u5b54\u548c\u8212\u7f13\u5904\u7406\uff0c\u53ef\u9009\u62e9\u6e05\u723d\u7684\u62a4\u80a4\u6c34\uff0c\u6216\u6e7f\u6577\u8212\u7f13\u62a4\u80a4\u6c34\u3002<br>&nbsp;&nbsp;2.\u9632\u6652\u5de5\u4f5c\u8981\u91cd\u89c6\uff0c\u907f\u514d\u9633\u5149\u76f4\u5c04\u3002\u65e5\u6652\u4f1a\u9020\u6210\u4e0d\u53ef\u9006\u7684\u76ae\u80a4\u80f6\u539f\u86cb\u767d\u6c27\u5316\uff0c\u52a0\u91cd\u6bdb\u5b54\u7c97\u5927\u95ee\u9898\u3002";
                break;
            case "C":
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_c).into(iv_pore);
                wenzi_p = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u6d01\u9762\u5c3d\u91cf\u4e0d\u9009\u7528\u78b1\u6027\u8fc7\u5f3a\u7684\u7682\u57fa\u4ea7\u54c1\uff0c\u8f7b\u8f7b\u63c9\u6d17\u9ed1\u5934\u660e\u663e\u533a\u57df\uff0c\u907f\u514d\u575a\u786c\u9897\u7c92\u7269\u8d28\u6469\u64e6\u3002\u5b9a\u671f\u795b\u89d2\u8d28\uff0c\u53ef\u9009\u7528\u542b\u6c34\u6768\u9178(Salicylicacid),\u679c\u9178(AlphaHydroxyAcids)\u7b49\u6210\u5206\u7684\u62a4\u80a4\u54c1\u3002";
                wenzi2_p = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u6e05\u6d01\u540e\u53ca\u65f6\u6536\u7f29\u6bdb\u5b54\u548c\u8212\u7f13\u5904\u7406\uff0c\u53ef\u9009\u62e9\u6e05\u723d\u7684\u62a4\u80a4\u6c34\uff0c\u6216\u6e7f\u6577\u8212\u7f13\u62a4\u80a4\u6c34\u3002<br>&nbsp;&nbsp;2.\u5bf9\u4e8e\u5df2\u7ecf\u4ea7\u751f\u7684\u9ed1\u5934\uff0c \u53ef\u4ee5\u5728\u4e25\u683c\u6d88\u6bd2\u7684\u60c5\u51b5\u4e0b\u4f7f\u7528\u7c89\u523a\u9488\u53bb\u9664\uff0c \u5efa\u8bae\u53bb\u6b63\u89c4\u533b\u9662\u7684\u533b\u5b66\u7f8e\u5bb9\u79d1\u8bf7\u4e13\u4e1a\u4eba\u58eb\u64cd\u4f5c\u3002 \u4e0d\u5efa\u8bae\u81ea\u884c\u7528\u624b\u6324\u538b\u9ed1\u5934\uff0c \u5bb9\u6613\u5bfc\u81f4\u6bdb\u5b54\u7c97\u5927\u3002";
                break;
            default:
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_d).into(iv_pore);
                wenzi_p = "<br><strong>\u00b7 \u62a4\u7406\u8981\u70b9\uff1a</strong><br>&nbsp;&nbsp;1.\u6d01\u9762\u5c3d\u91cf\u4e0d\u9009\u7528\u78b1\u6027\u8fc7\u5f3a\u7684\u7682\u57fa\u4ea7\u54c1\uff0c\u8f7b\u8f7b\u63c9\u6d17\u9ed1\u5934\u660e\u663e\u533a\u57df\uff0c\u907f\u514d\u575a\u786c\u9897\u7c92\u7269\u8d28\u6469\u64e6\u3002\u5b9a\u671f\u795b\u89d2\u8d28\uff0c\u53ef\u9009\u7528\u542b\u6c34\u6768\u9178(Salicylicacid),\u679c\u9178(AlphaHydroxyAcids)\u7b49\u6210\u5206\u7684\u62a4\u80a4\u54c1\u3002";
                wenzi2_p = "<br><strong>\u00b7 \u6ce8\u610f\u4e8b\u9879\uff1a</strong><br>&nbsp;&nbsp;1.\u6e05\u6d01\u540e\u53ca\u65f6\u6536\u7f29\u6bdb\u5b54\u548c\u8212\u7f13\u5904\u7406\uff0c\u53ef\u9009\u62e9\u6e05\u723d\u7684\u62a4\u80a4\u6c34\uff0c\u6216\u6e7f\u6577\u8212\u7f13\u62a4\u80a4\u6c34\u3002<br>&nbsp;&nbsp;2.\u5bf9\u4e8e\u5df2\u7ecf\u4ea7\u751f\u7684\u9ed1\u5934\uff0c \u53ef\u4ee5\u5728\u4e25\u683c\u6d88\u6bd2\u7684\u60c5\u51b5\u4e0b\u4f7f\u7528\u7c89\u523a\u9488\u53bb\u9664\uff0c \u5efa\u8bae\u53bb\u6b63\u89c4\u533b\u9662\u7684\u533b\u5b66\u7f8e\u5bb9\u79d1\u8bf7\u4e13\u4e1a\u4eba\u58eb\u64cd\u4f5c\u3002 \u4e0d\u5efa\u8bae\u81ea\u884c\u7528\u624b\u6324\u538b\u9ed1\u5934\uff0c \u5bb9\u6613\u5bfc\u81f4\u6bdb\u5b54\u7c97\u5927\u3002";
                break;


        }
        // getRankword(pore_rank) appears twice: once in the summary line and once after the
        // age-dependent detail.
        String total_p = "<br><strong>· 总结：</strong><br>毛孔：您的毛孔总体得分为：" + faceInfo.getPoreScore() + "分,等级为：" + pore_rank + "," + getRankword(pore_rank) + "。<br><strong>· 详细：</strong><br>" + new AllfaceInfoWords().getpore_rank(faceInfo.getAge(), pore_rank) + getRankword(pore_rank) + "。" + wenzi_p + wenzi2_p;
        String poreSolutionId = "";
        // Here the presence test is on the pore word id. The solution text is appended after the
        // word text, so a server text holding the solution marker splits into two parts below.
        if (faceInfo.getPoreWordId() != null && !faceInfo.getPoreWordId().equals("")) {
            poreSolutionId = new GetWordUtil().getWord(faceInfo.getPoreWordId()) + new GetWordUtil().getWord(faceInfo.getPoreSolutionId());
        } else {
            poreSolutionId = total_p;
        }
        tv_pore_word = view.findViewById(R.id.tv_pore);
        tv_pore_word2 = view.findViewById(R.id.tv_pore2);


        ss = poreSolutionId.split("<strong><h3>解决方案</h3></strong>");
        if (ss.length == 2) {
            ss[0] = ss[0].replace("<strong><h3>详情</h3></strong>", "");
            Html.fromHtml(ss[0]);
            Html.fromHtml(ss[1]);
        } else {
            Html.fromHtml(ss[0]);
            tv_pore_word2.setVisibility(View.GONE);
        }


        tv_pore_word.setDesc(Html.fromHtml(ss[0]), TextView.BufferType.NORMAL);
        tv_pore_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pore_word.dorequestLayout();
            }
        });
        tv_pore_word2.setDesc(Html.fromHtml(ss.length > 1 ? ss[1] : ""), TextView.BufferType.NORMAL);
        tv_pore_word2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pore_word2.dorequestLayout();
            }
        });

        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMaleSmoothnessRank(faceInfo.getSmoothnessScore());
        } else {
            rank = new SkinRankUtils().getMaleSmoothnessRank(faceInfo.getSmoothnessScore());
        }

        smoothness_rank = rank;
        // The smoothness switch only picks the image. The locally built text below adds no care
        // advice and no solution marker of its own.
        switch (rank) {
            case "A":
                Glide.with(getContext()).load(R.mipmap.smooth_rank_a).into(iv_smooth);
                break;
            case "B":
                Glide.with(getContext()).load(R.mipmap.smooth_rank_b).into(iv_smooth);
                break;
            case "C":
                Glide.with(getContext()).load(R.mipmap.smooth_rank_c).into(iv_smooth);
                break;
            default:
                Glide.with(getContext()).load(R.mipmap.smooth_rank_d).into(iv_smooth);
                break;

        }

        total = "<br><strong>· 总结：</strong><br>您的皮肤光滑度得分为" + faceInfo.getSmoothnessScore() + "分,等级为：" + smoothness_rank + "," + getRankword(smoothness_rank) + "。<br><strong>· 详细：</strong><br>" +
                "" + new AllfaceInfoWords().getsmoothness_rank(faceInfo.getAge(), smoothness_rank) + getRankword(smoothness_rank) + "。";
        desc = "";
        if (faceInfo.getSmoothnessSolutionId() != null && !faceInfo.getSmoothnessSolutionId().equals("")) {
            desc = new GetWordUtil().getWord(faceInfo.getSmoothnessWordId()) + new GetWordUtil().getWord(faceInfo.getSmoothnessSolutionId());
        } else {
            desc = total;
        }

        tv_smoothness = view.findViewById(R.id.tv_smoothness);
        // This first setDesc is overwritten after the split below. The later call decides what
        // tv_smoothness finally shows.
        tv_smoothness.setDesc(Html.fromHtml(desc), TextView.BufferType.NORMAL);
        tv_smoothness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_smoothness.dorequestLayout();
            }
        });

        tv_smoothness = view.findViewById(R.id.tv_smoothness);
        tv_smoothness2 = view.findViewById(R.id.tv_smoothness2);

        // The split uses the same rules as the wrinkle block. With no marker in desc, ss has one
        // element and tv_smoothness2 is hidden.
        ss = desc.split("<strong><h3>解决方案</h3></strong>");
        if (ss.length == 2) {
            ss[0] = ss[0].replace("<strong><h3>详情</h3></strong>", "");
            Html.fromHtml(ss[0]);
            Html.fromHtml(ss[1]);
        } else {
            Html.fromHtml(ss[0]);
            tv_smoothness2.setVisibility(View.GONE);

        }


        tv_smoothness.setDesc(Html.fromHtml(ss[0]), TextView.BufferType.NORMAL);
        tv_smoothness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_smoothness.dorequestLayout();
            }
        });
        tv_smoothness2.setDesc(Html.fromHtml(ss.length > 1 ? ss[1] : ""), TextView.BufferType.NORMAL);
        tv_smoothness2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_smoothness2.dorequestLayout();
            }
        });


        // The percentile is banded with strict comparisons: above 75 is A, above 50 is B, above 40
        // is C, and everything else is D. For example, 75 gives B, 45 gives C, and 0 or a negative
        // value gives D. Only A and B replace the default closing phrase.
        String word = "，皮肤质量比您实际年龄更成熟";
        if (faceInfo.getPercentile() > 75) {
            rank = "A";
            word = "，皮肤质量比您实际年龄更年轻";
        } else if (faceInfo.getPercentile() > 50) {
            rank = "B";
            word = "，皮肤质量和您实际年龄接近";
        } else if (faceInfo.getPercentile() > 40) {
            rank = "C";
        } else if (faceInfo.getPercentile() > 0) {
            rank = "D";
        } else {
            rank = "D";
        }

        percent_rank = rank;
        desc = "<br><strong>· 总结：</strong><br>您的年轻度超过" + faceInfo.getPercentile() + "%的同龄人。等级为：" + rank + "," + getRankword(percent_rank) + word + "。";

        tv_percent_title = view.findViewById(R.id.tv_percent_title);
        tv_percent_title.setDesc(Html.fromHtml(desc), TextView.BufferType.NORMAL);
        tv_percent_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_percent_title.dorequestLayout();
            }
        });


        tabLayout = view.findViewById(R.id.tabLayout);
        cf2_rl_tab = view.findViewById(R.id.cf2_rl_tab);
        // bringToFront moves the tab container to the end of its parent's child order, so it is
        // drawn over its siblings.
        cf2_rl_tab.bringToFront();
        lin1 = view.findViewById(R.id.lin1);
        lin2 = view.findViewById(R.id.lin2);
        lin3 = view.findViewById(R.id.lin3);
        lin4 = view.findViewById(R.id.lin4);
        lin5 = view.findViewById(R.id.lin5);

        // An int rank from the total score, shown only in the locally built summary.
        if (faceInfo.getGender() == 0) {
            rank_face = new SkinRankUtils().getFeMaleFaceRank(faceInfo.getTotalScore());

        } else {
            rank_face = new SkinRankUtils().getMaleFaceRank(faceInfo.getTotalScore());

        }


        String sum = "";

        // With a summary word id present, the text is the word for the summary solution id alone.
        // The word id itself is shown separately as the tag in initView.
        if (faceInfo.getSummaryWordId() != null && !faceInfo.getSummaryWordId().equals("")) {
            sum = new GetWordUtil().getWord(faceInfo.getSummarySolutionId());
        } else {
            // The local summary uses rank_face, fourtype_rank and all four rank letters, so it
            // must be built after each of those has been computed above.
            sum = "· <strong>总结</strong>：<br>" +
                    "<u>总体等级为" + rank_face + "级（满分10级）</u><br>";

            sum += "<font color='#A1A5FF'>" + new AllfaceInfoWords().getSumRank(faceInfo.getAge(), fourtype_rank) + "<br>";

            sum += "<u>你的总体得分为：" + faceInfo.getTotalScore() + "</u>。<br>" +


                    "· <strong>注意事项</strong>：" + new AllfaceInfoWords().getSum(faceInfo.getAge()) + "<br>" +
                    new AllfaceInfoWords().getskm(faceInfo.getAge(), fourtype_rank) +
                    new AllfaceInfoWords().getSum_skm(faceInfo.getAge()) + "<br>" +
                    "<strong>· 各项数据</strong>：<br>" +

                    "· 毛孔：" + getRankword(pore_rank) + "，等级为：" + pore_rank + "级<br>" +
                    "· 细纹：" + getRankword(wrinkle_rank) + "，等级为：" + wrinkle_rank + "级<br>" +
                    "· 光滑度：" + getRankword(smoothness_rank) + "，等级为：" + smoothness_rank + "级<br>" +
                    "· 年轻度：" + getRankword(percent_rank) + "，等级为：" + percent_rank + "级。" + "超过" + faceInfo.getPercentile() + "%同龄人" + "<br>"

            ;
        }

        // This split strips the overview heading marker rather than the detail heading marker used
        // by the metric texts.
        ss = sum.split("<strong><h3>解决方案</h3></strong>");
        if (ss.length == 2) {
            ss[0] = ss[0].replace("<strong><h3>总论述</h3></strong>", "");
            Html.fromHtml(ss[0]);
            Html.fromHtml(ss[1]);
        } else {
            Html.fromHtml(ss[0]);
            tv_sum_word2.setVisibility(View.GONE);


        }
        tv_sum_word.setDesc(Html.fromHtml(ss[0]), TextView.BufferType.NORMAL);
        tv_sum_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");

                tv_sum_word.dorequestLayout();
            }
        });
        tv_sum_word2.setDesc(Html.fromHtml(ss.length > 1 ? ss[1] : ""), TextView.BufferType.NORMAL);
        tv_sum_word2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");

                tv_sum_word2.dorequestLayout();
            }
        });

        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView textView = new TextView(getContext());

        Button button = new Button(getContext());
        button.setText("这是用Java代码创建的按钮");
        button.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        linearLayout.addView(textView);
        linearLayout.addView(button);


        // The product slot views are looked up here. onCreateView, which calls loadData, runs
        // before onResume, so the views exist before the first product request's callbacks use
        // them.
        tvRefresh1 = view.findViewById(R.id.tv_refresh1);
        tvRefresh2 = view.findViewById(R.id.tv_refresh2);
        tvRefresh3 = view.findViewById(R.id.tv_refresh3);

        rlGoSkin1 = view.findViewById(R.id.rl_go_skin1);
        rlGoSkin2 = view.findViewById(R.id.rl_go_skin2);
        rlGoSkin3 = view.findViewById(R.id.rl_go_skin3);

        tvGoSkin1 = view.findViewById(R.id.tv_go_skin1);
        tvGoSkin2 = view.findViewById(R.id.tv_go_skin2);
        tvGoSkin3 = view.findViewById(R.id.tv_go_skin3);

        llShop1 = view.findViewById(R.id.ll_shop1);
        tvName1 = view.findViewById(R.id.tv_name1);

        llShop2 = view.findViewById(R.id.ll_shop2);
        tvName2 = view.findViewById(R.id.tv_name2);

        llShop3 = view.findViewById(R.id.ll_shop3);
        tvName3 = view.findViewById(R.id.tv_name3);

        ivPic1 = view.findViewById(R.id.iv_pic1);
        ivPic2 = view.findViewById(R.id.iv_pic2);
        ivPic3 = view.findViewById(R.id.iv_pic3);

        tvTianmao1 = view.findViewById(R.id.tv_tianmao1);
        tvTianmao2 = view.findViewById(R.id.tv_tianmao2);
        tvTianmao3 = view.findViewById(R.id.tv_tianmao3);

        tvShop1 = view.findViewById(R.id.tv_shop1);
        tvShop2 = view.findViewById(R.id.tv_shop2);
        tvShop3 = view.findViewById(R.id.tv_shop3);

        ivGoumai1 = view.findViewById(R.id.iv_goumai1);
        ivGoumai2 = view.findViewById(R.id.iv_goumai2);
        ivGoumai3 = view.findViewById(R.id.iv_goumai3);


        tvName11 = view.findViewById(R.id.tv_name11);
        tvName22 = view.findViewById(R.id.tv_name22);
        tvName33 = view.findViewById(R.id.tv_name33);

        ivPic11 = view.findViewById(R.id.iv_pic11);
        ivPic22 = view.findViewById(R.id.iv_pic22);
        ivPic33 = view.findViewById(R.id.iv_pic33);

        tvTianmao11 = view.findViewById(R.id.tv_tianmao11);
        tvTianmao22 = view.findViewById(R.id.tv_tianmao22);
        tvTianmao33 = view.findViewById(R.id.tv_tianmao33);

        tvShop11 = view.findViewById(R.id.tv_shop11);
        tvShop22 = view.findViewById(R.id.tv_shop22);
        tvShop33 = view.findViewById(R.id.tv_shop33);

        ivGoumai11 = view.findViewById(R.id.iv_goumai11);
        ivGoumai22 = view.findViewById(R.id.iv_goumai22);
        ivGoumai33 = view.findViewById(R.id.iv_goumai33);
        // All three retry labels reload the whole product list, not only their own slot.
        tvRefresh1.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getSingleReportProduct();
            }
        });
        tvRefresh2.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {

                getSingleReportProduct();
            }
        });
        tvRefresh3.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getSingleReportProduct();
            }
        });


        // Each skin-test link downloads the questionnaire and opens the answer sheet. Results
        // return with request code 3.
        tvGoSkin1.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getUserIdQuestionnaireContent();
            }
        });
        tvGoSkin2.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getUserIdQuestionnaireContent();
            }
        });

        tvGoSkin3.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View v) {
                getUserIdQuestionnaireContent();
            }
        });
        // The last step, because the matching reads text set by every block above.
        searchKnowledgeKeyWords();
    }



    /**
     * Fills the header. The level badge starts hidden and is shown only when a cached level JSON
     * exists and its grade is above 0. tv_report_type_name is looked up here for loadData to fill
     * afterwards.
     */
    private void initViewSP8(Context context, View view) {
        cr2_rl = view.findViewById(R.id.cr2_rl);

        UserInfo userInfo = new UserInfo(context);

        im_head_icon = view.findViewById(R.id.im_head_icon);

        lin_rank = view.findViewById(R.id.lin_rank);

        tv_rank = view.findViewById(R.id.tv_rank);
        tv_username = view.findViewById(R.id.tv_username);
        tv_report_type_name = view.findViewById(R.id.tv_report_type_name);
        tv_total_score = view.findViewById(R.id.tv_total_score);


        progesss5 = view.findViewById(R.id.progesss5);
        progesss_value5 = view.findViewById(R.id.progesss_value5);

        tv_pore_score = view.findViewById(R.id.tv_pore_score);
        tv_wrinkle_score = view.findViewById(R.id.tv_wrinkle_score);
        tv_smoothness_score = view.findViewById(R.id.tv_smoothness_score);

        GlideUtils.loadImage(context, new UserInfo(context).getIcon_url(), im_head_icon);

        lin_rank.setVisibility(View.GONE);
        // The level comes from a JSON string cached in shared preferences, not from a network
        // call. An empty string leaves the badge hidden.
        String userLevelInfoJson = SharePrefrencesUtil.getString(getContext(), new AppContent().getUserLevelInfo);
        if (!userLevelInfoJson.isEmpty()) {
            UserLevelInfoBean userLevelInfoBean = new Gson().fromJson(userLevelInfoJson, UserLevelInfoBean.class);
            int gradeNum = userLevelInfoBean.getData().getGradeNum();
            tv_rank.setText("Lv" + gradeNum);
            if (gradeNum == 0) {
                lin_rank.setVisibility(View.GONE);
            } else {
                lin_rank.setVisibility(View.VISIBLE);
            }
        }

        tv_username.setText(userInfo.getNickname());

        tv_sum_score = view.findViewById(R.id.tv_sum_score);

        tv_sum_score.setText(faceInfo.getTotalScore()+"");
        tv_total_score.setText(faceInfo.getTotalScore()+"");
        tv_pore_score.setText(faceInfo.getPoreScore() + "分");
        tv_wrinkle_score.setText(faceInfo.getWrinkleScore() + "分");
        tv_smoothness_score.setText(faceInfo.getSmoothnessScore() + "分");

    }



    /**
     * Only a response with a true flag changes anything. Items added by an earlier run are removed
     * from their parents first, so repeated loads do not stack. Then, for every entry and every
     * keyword, an item is added to each section whose text contains that keyword. An entry whose
     * keywords "x" and "y" both occur in the summary therefore adds two items there.
     */
    private void searchKnowledgeKeyWords() {
        KnowledgeRequestService knowledgeRequestService = new KnowledgeRequestService(getActivity());
        knowledgeRequestService.searchKnowledgeKeyWords(new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                try {
                    KnowledgeKeyWordsBean bean = new Gson().fromJson(data, KnowledgeKeyWordsBean.class);
                    if (bean.isFlag()) {
                        for (View item : knowledgeItemViews) {
                            if (item.getParent() != null) {
                                ((ViewGroup) item.getParent()).removeView(item);
                            }
                        }
                        knowledgeItemViews.clear();
                        for (KnowledgeKeyWordsBean.DataBean dataBean : bean.getData()) {
                            for (int i = 0; i < dataBean.getKeyWords().size(); i++) {

                                if (tv_sum_word.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    llSetTextView(dataBean, ll_skin_total);
                                }
                                if (tv_pore_word.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    llSetTextView(dataBean, ll_skin_lin4);
                                }

                                if (tv_wrinkle_word.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    llSetTextView(dataBean, ll_skin_lin3);
                                }
                                if (tv_smoothness.getDesc().toString().contains(dataBean.getKeyWords().get(i))) {
                                    llSetTextView(dataBean, ll_skin_lin5);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    // Parsing or matching errors go to error, whose body is empty. The screen
                    // keeps whatever items were added before the exception.
                    error(e.toString());
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });

    }


    /**
     * Knowledge items added by llSetTextView. They are kept across loads so the next successful
     * response can detach them.
     */
    private final List<View> knowledgeItemViews = new ArrayList<>();

    private void llSetTextView(KnowledgeKeyWordsBean.DataBean data, LinearLayout llSkin) {
        // Inflating with a null parent ignores the item root's XML layout params, so
        // llSkin.addView gives it the LinearLayout's default params. Each item opens the knowledge
        // detail for its own entry id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_check_skin, null);

        ImageView iv_pic = view.findViewById(R.id.iv_pic);
        TextView tv_name = view.findViewById(R.id.tv_name);
        GlideUtils.loadImage(getContext(), data.getKnowledgeImg(), iv_pic);
        tv_name.setText(data.getKnowledgeName());
        llSkin.addView(view);
        knowledgeItemViews.add(view);

        view.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                KnowLedgeDetailActivity.start(getContext(),data.getKnowledgeId());
            }
        });
    }



    /**
     * Product data reloads on every resume, for example after coming back from the skin
     * questionnaire, so a newly answered skin type changes which products are shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        getSingleReportProduct();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Binds the share button, date, summary tag, skin-status tags and note. It may also open the
     * modify screen and check score fluctuation. Last, it fills the water/oil card. openDo is true
     * only for the first load from onCreateView.
     */
    private void initView(Context mContext,View rootView,boolean openDo) {

        btn_share=rootView.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSharePic2();
            }
        });

        et_mark=rootView.findViewById(R.id.et_mark);
        wordwrap=rootView.findViewById(R.id.wordwrap);

        im_write=rootView.findViewById(R.id.im_write);

        lin_skinstatu=rootView.findViewById(R.id.lin_skinstatu);
        lin_skinstatu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modify_report(faceInfo);
            }
        });
        tv_date_up=rootView.findViewById(R.id.tv_date);
        // timeStamp2Date hands the value to new Date, which treats it as milliseconds since the
        // epoch.
        tv_date_up.setText(timeStamp2Date(faceInfo.getTimeStamp()+"","MM/dd HH:mm"));
        rl_sum_word_tag=rootView.findViewById(R.id.rl_sum_word_tag);
        tv_sum_word_tag=rootView.findViewById(R.id.tv_sum_word_tag);
        tv_sum_word_tag.setText(new GetWordUtil().getWord(faceInfo.getSummaryWordId()));
        // An empty looked-up word hides the tag. GetWordUtil must return a non-null String for
        // this equals call.
        if(new GetWordUtil().getWord(faceInfo.getSummaryWordId()).equals("")){
            tv_sum_word_tag.setVisibility(View.GONE);

        }
        else {
            tv_sum_word_tag.setVisibility(View.VISIBLE);

            tv_sum_word_tag.setText(new GetWordUtil().getWord(faceInfo.getSummaryWordId()));

        }
        tv_over_sameage=rootView.findViewById(R.id.tv_over_sameage);
        tv_over_sameage.setText(faceInfo.getPercentile()+"%");

        TextView tv_tag=new TextView(mContext);
        tv_tag.setTextColor(mContext.getColor(R.color.blue_));
        tv_tag.setBackground(mContext.getDrawable(R.drawable.bg_ckr_yuanjiao));
        // Status 0 and 1 share one label, and 2, 3 and 4 each have their own. Any other status
        // still adds a tag, but with no text.
        if(faceInfo.getSkinstatus()==0||faceInfo.getSkinstatus()==1){
            tv_tag.setText("洗脸后");
        }else if(faceInfo.getSkinstatus()==2){
            tv_tag.setText("皮肤管理");
        }else if(faceInfo.getSkinstatus()==3){
            tv_tag.setText("医美恢复");
        }else if(faceInfo.getSkinstatus()==4){
            tv_tag.setText("其它");
        }
        wordwrap.addView(tv_tag);
        // User tags are joined with '&'. Empty pieces are skipped, so "a&&b" yields two tags.
        if(faceInfo.getUsertagschecked()!=null&&!faceInfo.getUsertagschecked().equals("")){
            String[] tag=faceInfo.getUsertagschecked().split("&");
            for(int i=0;i<tag.length;i++){
                if(!tag[i].equals("")){
                    TextView tv_tag2=new TextView(mContext);
                    tv_tag2.setTextColor(mContext.getColor(R.color.blue_));
                    tv_tag2.setBackground(mContext.getDrawable(R.drawable.bg_ckr_yuanjiao));
                    tv_tag2.setText(tag[i]);
                    wordwrap.addView(tv_tag2);
                }
            }
        }

        Log.d(TAG, "initView: "+faceInfo.getMarks());
        // The literal string "null" counts as no note, just like null and the empty string.
        if(faceInfo.getMarks()==null||faceInfo.getMarks().equals("")||faceInfo.getMarks().equals("null")){
            et_mark.setVisibility(View.GONE);
            im_write.setVisibility(View.GONE);
        }
        else {
            et_mark.setVisibility(View.VISIBLE);
            im_write.setVisibility(View.VISIBLE);
            et_mark.setText(faceInfo.getMarks());
        }

        user_type="";
        if(getActivity().getIntent().getStringExtra("user_type")==null||getActivity().getIntent().getStringExtra("user_type").equals("null"))
            user_type="";
        else  user_type=getActivity().getIntent().getStringExtra("user_type");

        // Runs only on the first load and only when the intent's "chooseskinstatus" equals "do".
        // faceInfo is replaced with the intent's record, which is sent to
        // ModifySingleReportActivity under request code 0. The score fluctuation check follows.
        if(getActivity().getIntent().getStringExtra("chooseskinstatus")!=null
        &&getActivity().getIntent().getStringExtra("chooseskinstatus").equals("do")&&openDo){
            Intent intent=new Intent(getActivity(), ModifySingleReportActivity.class);
            faceInfo = (AllFaceInfo) getActivity().getIntent().getSerializableExtra("DoFaceInfo");
            intent.putExtra("DoFaceInfo",faceInfo);

            startActivityForResult(intent,0);

            // Fluctuation is the absolute difference between the current total and the average of
            // up to 30 of the user's newest totals of the same type. The sum is an int divided by
            // an int, so totals 80 and 81 average to 80, not 80.5. With no rows, the average stays
            // 0 and the fluctuation equals the current score.
            float sum_total_score_avg=0;
            int score_avg_sum=0;
            List<AllFaceInfo> scores=null;
            String user_id=new UserInfo(getActivity()).getUser_id();
            if(faceInfo.getType()==0){
                scores = SQLite.select(AllFaceInfo_Table.totalScore)
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(user_id))
                        .and(AllFaceInfo_Table.type.eq(0)).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.visible.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(0))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(user_id)))
                        .and(AllFaceInfo_Table.visible.eq(0))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .limit(30)
                        .queryList();       //取最近30个打分
                if(scores!=null&&!scores.isEmpty()){
                    // The loop variable shadows the field. Inside the loop, faceInfo is each
                    // queried row. After the loop it is the field again, which the fluctuation
                    // line reads.
                    for(AllFaceInfo faceInfo:scores)
                        score_avg_sum+=faceInfo.getTotalScore();
                    sum_total_score_avg=score_avg_sum/scores.size();
                }
                float fluctuation=abs(faceInfo.getTotalScore()-sum_total_score_avg);
                Log.d(TAG, "initView:sum_total_score_avg: "+faceInfo.getTotalScore());
                Log.d(TAG, "initView:sum_total_score_avg: "+sum_total_score_avg);
                // A fluctuation strictly above 4 opens the dialog. For example, an average of 80
                // with a current score of 85 gives 5.0, so the dialog shows.
                if(fluctuation>4){
                    showBodong("您的皮肤波动值为:"+fluctuation+",皮肤质量越好波动值越小哟~");
                }
            }else if(faceInfo.getType()==1){
                // Same query and check as the type 0 branch, filtered on type 1.
                scores = SQLite.select(AllFaceInfo_Table.totalScore)
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(user_id))
                        .and(AllFaceInfo_Table.type.eq(1)).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.visible.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(1))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(user_id)))
                        .and(AllFaceInfo_Table.visible.eq(0))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .limit(30)
                        .queryList();       //取最近30个打分
                if(scores!=null&&!scores.isEmpty()){
                    for(AllFaceInfo faceInfo:scores)
                        score_avg_sum+=faceInfo.getTotalScore();
                    sum_total_score_avg=score_avg_sum/scores.size();
                }
                float fluctuation=abs(faceInfo.getTotalScore()-sum_total_score_avg);
                Log.d(TAG, "initView:sum_total_score_avg: "+faceInfo.getTotalScore());
                Log.d(TAG, "initView:sum_total_score_avg: "+sum_total_score_avg);
                if(fluctuation>4){
                    showBodong("您的皮肤波动值为:"+fluctuation+",皮肤质量越好波动值越小哟~");
                }
            }else if(faceInfo.getType()==2){
                // Same query and check again, filtered on type 2.
                scores = SQLite.select(AllFaceInfo_Table.totalScore)
                        .from(AllFaceInfo.class)
                        .where(AllFaceInfo_Table.User_id.eq(user_id))
                        .and(AllFaceInfo_Table.type.eq(2)).and(AllFaceInfo_Table.visible.isNull()).and(AllFaceInfo_Table.visible.eq(0))
                        .or(OperatorGroup.clause()
                                .and(AllFaceInfo_Table.type.eq(2))
                                .and(AllFaceInfo_Table.visible.is(0))
                                .and(AllFaceInfo_Table.User_id.eq(user_id)))
                        .and(AllFaceInfo_Table.visible.eq(0))
                        .orderBy(AllFaceInfo_Table.timeStamp,false)
                        .limit(30)
                        .queryList();       //取最近30个打分
                if(scores!=null&&!scores.isEmpty()){
                    for(AllFaceInfo faceInfo:scores)
                        score_avg_sum+=faceInfo.getTotalScore();
                    sum_total_score_avg=score_avg_sum/scores.size();
                }
                float fluctuation=abs(faceInfo.getTotalScore()-sum_total_score_avg);
                Log.d(TAG, "initView:sum_total_score_avg: "+faceInfo.getTotalScore());
                Log.d(TAG, "initView:sum_total_score_avg: "+sum_total_score_avg);
                if(fluctuation>4){
                    showBodong("您的皮肤波动值为:"+fluctuation+",皮肤质量越好波动值越小哟~");
                }
            }


        }


        //油水平衡
        cardview_wateroil=rootView.findViewById(R.id.cardview_wateroil);
        iv_water_oil=rootView.findViewById(R.id.iv_water_oil);
        tv_water_oil=rootView.findViewById(R.id.tv_water_oil);
        tv_water_oil_solution=rootView.findViewById(R.id.tv_water_oil_solution);
        tv_title_water_oil=rootView.findViewById(R.id.tv_title_water_oil);
        lin_wateroil_solution=rootView.findViewById(R.id.lin_wateroil_solution);


        ImageView iv_ganxing,iv_youxing,iv_hunhexing,
                iv_pzjk_gan,iv_pzss_gan;
        iv_ganxing=rootView.findViewById(R.id.iv_ganxing);
        iv_youxing=rootView.findViewById(R.id.iv_youxing);
        iv_hunhexing=rootView.findViewById(R.id.iv_hunhexing);
        iv_pzjk_gan=rootView.findViewById(R.id.iv_pzjk_gan);
        iv_pzss_gan=rootView.findViewById(R.id.iv_pzss_gan);

        LinearLayout lin_wateroil_solution;
        lin_wateroil_solution=rootView.findViewById(R.id.lin_wateroil_solution);
        LinearLayout lin_wateroil_pzss_gan;
        lin_wateroil_pzss_gan=rootView.findViewById(R.id.lin_wateroil_pzss_gan);

        // Both solution panels are hidden unless the solution id exists and its looked-up text
        // contains "http". After that, an id containing "50100" or "4050" shows the pzss panel,
        // and any other id shows the main solution panel.
        String waterOilSoulution=new GetWordUtil().getWord(faceInfo.getWaterOilSolutionId());
        Log.d(TAG, "initView:waterOilSoulution: "+waterOilSoulution);
        if(faceInfo.getWaterOilSolutionId()==null
                || waterOilSoulution==null
                || !waterOilSoulution.contains("http")){
            Log.d(TAG, "initView:waterOilSoulution: 3");
            lin_wateroil_solution.setVisibility(View.GONE);
            lin_wateroil_pzss_gan.setVisibility(View.GONE);
        }
        else{
            if(faceInfo.getWaterOilSolutionId().contains("50100")
                    ||faceInfo.getWaterOilSolutionId().contains("4050")) {
                Log.d(TAG, "initView:waterOilSoulution: 1");
                lin_wateroil_solution.setVisibility(View.GONE);
                lin_wateroil_pzss_gan.setVisibility(View.VISIBLE);
            }else {
                Log.d(TAG, "initView:waterOilSoulution: 2");
                lin_wateroil_solution.setVisibility(View.VISIBLE);
                lin_wateroil_pzss_gan.setVisibility(View.GONE);
            }
        }


        // The links are separated by a literal '$'. It is escaped because String.split takes a
        // regular expression. For "u0$u1$u2", iv_ganxing opens u0, iv_hunhexing opens u1 and
        // iv_youxing opens u2. The two pzjk and pzss icons react only when there are exactly two
        // parts, opening part 0 and part 1.
        final String[] solution_arr=waterOilSoulution.split("\\$"); //解决方案链接
        iv_youxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(solution_arr.length==3){
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url",solution_arr[2]);
                    startActivity(intent);
                }
            }
        });
        iv_hunhexing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(solution_arr.length==3){
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url",solution_arr[1]);
                    startActivity(intent);
                }
            }
        });
        iv_ganxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(solution_arr.length==3){
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url",solution_arr[0]);
                    startActivity(intent);
                }
            }
        });
        iv_pzjk_gan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(solution_arr.length==2){
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url",solution_arr[0]);
                    startActivity(intent);
                }
            }
        });
        iv_pzss_gan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(solution_arr.length==2){
                    Intent intent=new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url",solution_arr[1]);
                    startActivity(intent);
                }
            }
        });
        // The card and the lin_margin spacer are shown in turn: the card for a nonzero score, the
        // spacer for a score of 0.
        if(faceInfo.getWaterOilScore()!=0){
            cardview_wateroil.setVisibility(View.VISIBLE);
            LinearLayout lin_margin=rootView.findViewById(R.id.lin_margin);
            lin_margin.setVisibility(View.GONE);
        }
        else{
            cardview_wateroil.setVisibility(View.GONE);
            LinearLayout lin_margin=rootView.findViewById(R.id.lin_margin);
            lin_margin.setVisibility(View.VISIBLE);
        }
        String mlevel="C";
        Log.d(TAG, "initView: wateril_word!!!!!!!!");
        // The water/oil word is kept in a field and rendered as HTML. The solution heading below
        // is a fixed HTML string.
        wateril_word=new GetWordUtil().getWord(faceInfo.getWaterOilWordId());//水油平衡
        tv_water_oil.setText(Html.fromHtml(wateril_word), TextView.BufferType.SPANNABLE);
        tv_water_oil_solution.setText(Html.fromHtml("<strong><h3>解决方案</h3></strong>"), TextView.BufferType.SPANNABLE);
        // Below 10 is C and shows the solution heading. 10 to 19 is B and 20 or more is A, and both
        // hide the heading.
        if(faceInfo.getWaterOilScore()<10){
            mlevel="C";
            tv_water_oil_solution.setVisibility(View.VISIBLE);
        }
        else  if(faceInfo.getWaterOilScore()<20&&faceInfo.getWaterOilScore()>=10){
            mlevel="B";
            tv_water_oil_solution.setVisibility(View.GONE);
        }

        else  if(faceInfo.getWaterOilScore()>=20){
            mlevel="A";
            tv_water_oil_solution.setVisibility(View.GONE);
        }
        Log.d(TAG, "initView: wateril_word!!!!!!!!"+mlevel);
        // The if chain above sends every possible score to exactly one of A, B or C, so one of
        // these three cases always loads an image. Like the wrinkle images, these skip both Glide
        // caches.
        switch (mlevel){
            case "A":
                Glide.with(getContext()).load(R.mipmap.shuiyou_rank_a).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_water_oil);
                break;
            case "B":
                Glide.with(getContext()).load(R.mipmap.shuiyou_rank_b).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_water_oil);
                break;
            case "C":
                Glide.with(getContext()).load(R.mipmap.shuiyou_rank_c).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_water_oil);
                break;
        }
        Log.d(TAG, "initView: wateril_word!!!!!22222!!!"+mlevel);



    }


    /**
     * Finds the bars and value labels that setScore writes to. loadData calls it before setScore.
     */
    private void initview_shujutu(View inflate) {
        progesss1 = inflate.findViewById(R.id.progesss1);
        progesssValue1 = inflate.findViewById(R.id.progesss_value1);
        progesss2 = inflate.findViewById(R.id.progesss2);
        progesssValue2 = inflate.findViewById(R.id.progesss_value2);
        progesss3 = inflate.findViewById(R.id.progesss3);
        progesssValue3 = inflate.findViewById(R.id.progesss_value3);
        progesss4 = inflate.findViewById(R.id.progesss4);
        progesssValue4 = inflate.findViewById(R.id.progesss_value4);
        full = inflate.findViewById(R.id.full);
        rl_right = inflate.findViewById(R.id.rl_right);
        ll_left = inflate.findViewById(R.id.ll_left);
        ll_left2 = inflate.findViewById(R.id.ll_left2);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * 保存Bitmap到本地，JPEG质量100（不压缩）
     */
    public static void saveImage(String path, Bitmap bitmap) {
        // The bitmap is written as a JPEG at quality 100. Exceptions are only printed, so callers
        // cannot tell whether the file was written.
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes the saved share image, encodes it again with the given format and quality, and
     * writes the bytes back over the same file. The encoding is done in memory first, so the file
     * is opened for writing only after encoding has finished.
     */
    public static void compressFileQuality(Bitmap.CompressFormat
                                                   format, int quality) {

        Bitmap bitmap = BitmapFactory.decodeFile(FilePathUtil.getSkinPic() + "/share_single.jpg");
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        try {
            FileOutputStream fos = new FileOutputStream(new File(
                    FilePathUtil.getSkinPic() + "/share_single.jpg"));
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * view转换成Bitmap
     */
    public Bitmap viewConversionBitmap(View view) {
        // Bitmap.createBitmap throws IllegalArgumentException for a width or height of 0. The view
        // must therefore have been laid out with a nonzero size before this is called.
        int w = view.getWidth();
        int h = view.getHeight();
        Log.d("ktag", "viewheight:" + view.getWidth() + "," + view.getHeight());
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newBitmap);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        view.layout(0, 0, w, h);
        view.draw(c);
        return newBitmap;
    }


    void doShare() {
        // Reports task "7" as finished. Both callbacks ignore the outcome, so sharing goes ahead
        // whether or not that request succeeds.
        TaskRequestService trs = new TaskRequestService(getActivity());
        trs.finishTask("7", new ResponseCallBack() {
            @Override
            public void success(String data) throws
                    JSONException {

            }

            @Override
            public void error(String data) {

            }
        });
        // 分享
        Bitmap bitmap;
        // Reads the JPEG that screenshot saved. The panel lists only the two targets passed to
        // setDisplayList, and shareListener handles the dialog and the toasts.
        bitmap = BitmapFactory.decodeFile(FilePathUtil.getSkinPic() + File.separator + "share_single.jpg");
        UMImage umImage = new UMImage(getContext(), bitmap);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        new ShareAction(getActivity())
                .withText("")
                .withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }


    public void doSharePic() {
        // Replaces faceInfo with the intent's "DoFaceInfo" record before passing it on to
        // ShareReportActivity.
        faceInfo = (AllFaceInfo) getActivity().getIntent().getSerializableExtra("DoFaceInfo");
        Intent intent = new Intent(getContext(), ShareReportActivity.class);
        intent.putExtra("DoFaceInfo", faceInfo);
        startActivity(intent);
    }


    public void doSharePic2() {
        Log.d("ktag", "==log==:分享");
        // Every collapsible text is expanded first, so the snapshot contains the full advice
        // rather than the collapsed preview.
        tv_sum_word.expand();
        tv_sum_word2.expand();
        tv_wrinkle_word.expand();
        tv_wrinkle_word2.expand();
        tv_pore_word.expand();
        tv_pore_word2.expand();
        tv_smoothness.expand();
        tv_smoothness2.expand();
        tv_percent_title.expand();

        /**
         * 加入进度框
         */
        CProgressDialogUtils.showProgressDialog(getActivity(), "数据加载中，请稍后...");

        // If the score ring is still animating, the screenshot waits until the listener reports
        // that the animation has stopped. Otherwise it is taken at once.
        if (cpv.isAnimationRunning()) {
            cpv.setAnimationRunningListener(new CircleProgressView.AnimationRunningListener() {
                @Override
                public void isAnimationRunning(Boolean isRunning) {
                    if (!(isRunning)) {
                            /**
                             * 背景颜色
                             * 移除控件
                             * 取消进度框
                             */
                        screenshot();
                    }
                }
            });
        } else {
            screenshot();
        }

    }


    /**
     * Two independent delays start at the same moment. The snapshot is saved after
     * AppContent.COMMENT_DELAY_SECOND ms. After 1000 ms the background is cleared, the share row
     * is hidden, the dialog is closed and sharing starts. doShare reads the saved file, so which
     * of the two runs first depends on that constant.
     */
    final void screenshot() {
        //截图前设置背景色
        lin_main.setBackgroundColor(ColorUtils.getColor(R.color.color_deddff));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String name = "share_single.jpg";
                String path = FilePathUtil.getSkinPic() + File.separator + name;
                saveImage(path, viewConversionBitmap(cr2_rl));
            }
        }, AppContent.COMMENT_DELAY_SECOND);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lin_main.setBackground(null);
                ll_share.setVisibility(View.GONE);
                CProgressDialogUtils.cancelProgressDialog();
                doShare();
            }
        }, 1000);
    }



    public void modify_report(AllFaceInfo faceInfob) {
        // Request code 0, the same code the "do" flow in initView uses. The extra "modify" set to
        // "do" goes with the record.
        Intent intent = new Intent(getActivity(), ModifySingleReportActivity.class);
        intent.putExtra("DoFaceInfo", faceInfob);
        intent.putExtra("modify", "do");
        startActivityForResult(intent, 0);
    }


    public void showBodong(final String toast) {
        // Shown only while the "showBodong" preference is false. Index 1 opens an explanation web
        // page, index 0 does nothing, and any other index stores the preference, so the dialog is
        // not shown again. The analytics event is sent once when the dialog is shown and again if
        // it is cancelled.
        if (!SharePrefrencesUtil.getBool(getActivity(), "showBodong")) {
            MAlertDialog m = new MAlertDialog(getActivity(), new Callback() {
                @Override
                public void callback(int index) {
                    if (index == 1) {
                        Intent i = new Intent(getActivity(), WebViewActivity.class);
                        i.putExtra("url", "https://static.example/html_source_0514/%E5%A4%9A%E6%AC%A1%E6%B5%8B%E8%82%A4%E5%88%86%E6%95%B0%E6%B3%A2%E5%8A%A8%E5%A4%A7.html");
                        startActivity(i);
                    } else if (index != 0) {
                        SharePrefrencesUtil.putBool(getActivity(), "showBodong", true);
                    }
                }
            }, "什么是波动值", "我知道了", "不再提示");
            m.setContent("<br><center><strong>波动值过大</strong></center><br>");
            m.setCancelable(false);
            m.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    SettingRequestService.addBuriedPoint(CheckresultScanFullfaceFragment.this.getContext(), 2, 0, 10140);
                }
            });
            m.show();
            SettingRequestService.addBuriedPoint(getContext(), 2, 1, 10140);
        }
    }


    public void showBodongzhiDetail() {
        // An information-only dialog. Its callback ignores which button was pressed.
        MAlertDialog m = new MAlertDialog(getActivity(), new Callback() {
            @Override
            public void callback(int index) {
            }
        }, "我知道了", "", "");
        m.setContent("<br><center><strong>什么波动值</strong></center><br>您当前测肤分数与近期测肤平均分相比，两者相差便是波动值，一般来说质量越好的皮肤越稳定，波动就越小，波动值也是衡量皮肤质量的标准之一。<br>另外，检测手法也很重要，要使设备采集区域贴合皮肤，力量要适当，亦不可太用力从未使皮肤形变，可选择“任意检测”模式，在同一点检测来找到手感。");
        m.setCancelable(false);
        m.show();
    }


    public static void setMargins(View v, int l, int t, int r, int b) {
        // Does nothing unless the view's layout params are MarginLayoutParams. requestLayout makes
        // the new margins take effect on the next layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    public static String timeStamp2Date(String seconds, String format) {
        // Returns "" for null, empty or the literal "null". A non-numeric string makes
        // Long.valueOf throw NumberFormatException. A null or empty format falls back to
        // "yyyy-MM-dd". SimpleDateFormat uses the device's default locale and time zone.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds)));
    }



    /**
     * The four categories and the four data values are in the same order: wrinkle, pore,
     * smoothness, percentile. yAxisMax of 100 puts all four on one 0 to 100 scale around the polar
     * area chart.
     */
    AAChartModel configureHexagonRadarChart2() {
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("area")//Can be any of the chart types listed under `AAChartType`.
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(new Map[]{AAGradientColor.oceanBlueColor()})
                .yAxisMax(100f)
                .yAxisGridLineWidth(0f)
                .xAxisVisible(false)
                .markerRadius(0f)
                .categories(new String[]{"\u222c 细纹：" + faceInfo.getWrinkleScore(), "◎ 毛孔：" + faceInfo.getPoreScore(), "░ 光滑度：" + faceInfo.getSmoothnessScore(), "△ 超过" + faceInfo.getPercentile() + "%同龄人"})
                .xAxisVisible(true)
                .yAxisVisible(true)//设置 Y 轴是否可见
                .legendEnabled(false)
                .polar(true)
                .dataLabelsEnabled(false)
                .polar(true)//是否极化图形
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .data(new Object[]{faceInfo.getWrinkleScore(), faceInfo.getPoreScore(), faceInfo.getSmoothnessScore(), faceInfo.getPercentile()})
                });
        return aaChartModel;

    }


    /**
     * The first three labels read the value back with getProgress, and ProgressBar.setProgress
     * clamps to the bar's range. With a max of 100, a score of 120 is shown as 100. The water and
     * oil bars use Water2OilUtils' progress and percent conversions of the raw water/oil score.
     */
    public void setScore(int i1, int i2, int i3, int i4) {
        mWater2OilUtils = new Water2OilUtils(faceInfo.getTimeStamp() + "");

        progesss1.setProgress(i1);
        progesssValue1.setText(progesss1.getProgress() + "分");
        progesss2.setProgress(i2);
        progesssValue2.setText(progesss2.getProgress() + "分");
        progesss3.setProgress(i3);
        progesssValue3.setText(progesss3.getProgress() + "分");
        progesss4.setProgress(mWater2OilUtils.getWaterValueForProgress(i4));
        progesssValue4.setText(mWater2OilUtils.getWaterValue(i4) + "%");

        progesss5.setProgress(mWater2OilUtils.getOilValueForProgress(i4));
        progesss_value5.setText(mWater2OilUtils.getOilValue(i4) + "%");

        setPosWay1();
        progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
    }


    /**
     * Places the value label along a 210 dp track. fillPosition uses int arithmetic. Example at 3x
     * density: w = 630 px, progress 50 and label width 100 give 315. That does not reach the right
     * clamp (315 + 30 < 630) and is not below 70, so leftMargin is 315 − 70 = 245.
     */
    public void setPos(ProgressBar p, TextView v) {

        int w = dp2px(210, getContext());
        MyLog.e("w=====", w + "");
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

        int prg = p.getProgress();
        int pw = v.getWidth();
        double fillPosition = prg * w / 100;
        if (fillPosition + pw * 0.3 > w) {
            lp.leftMargin = (int) (w - pw * 1.1);
        } else if (fillPosition < pw * 0.7) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = (int) (fillPosition - (pw * 0.7));
        }
        v.setLayoutParams(lp);
    }


    /**
     * The cast truncates. For example, 210 dp at density 2.75 is 577.5 px, which becomes 577.
     */
    public static int dp2px(int dp, Context ctx) {
        //返回结果去掉.5
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics()));
    }


    /**
     * A and any unknown letter, including "", give the same text. C and D are wrapped in underline
     * tags. word starts empty, so the trailing + word adds nothing. A null rank throws
     * NullPointerException in the switch.
     */
    public String getRankword(String rank){
        String word="";
        switch (rank){
            case "A":
                word+="\u611f\u89c9\u5df2\u7ecf\u5230\u8fbe\u4e86\u5dc5\u5cf0"+word;
                break;
            case "B":
                word+="\u6c34\u5e73\u4e2d\u4e0a"+word;
                break;
            case "C":
                word+="<u>"+"\u5e73\u5747\u6c34\u5e73"+"</u>";
                break;
            case "D":
                word+="<u>"+"\u9700\u8981\u6539\u5584"+"</u>";
                break;
            default:
                word+="\u611f\u89c9\u5df2\u7ecf\u5230\u8fbe\u4e86\u5dc5\u5cf0"+word;
                break;

        }
        return word;
    }


    /**
     * Replaces the record and runs loadData(false), which appends new status and user tags to
     * wordwrap through initView. That is why wordwrap is cleared afterwards and rebuilt once. Any
     * exception is only logged, and the screen keeps whatever was updated up to that point.
     */
    public void refrehSkinStatu(AllFaceInfo faceInfo){
        try {
            this.faceInfo=faceInfo;
            loadData(false);
            if (faceInfo.getMarks()!=null&&!faceInfo.getMarks().equals("")&&!faceInfo.getMarks().equals("null")){
                et_mark.setVisibility(View.VISIBLE);
                im_write.setVisibility(View.VISIBLE);
                et_mark.setText(faceInfo.getMarks());
            }else{
                et_mark.setVisibility(View.GONE);
                im_write.setVisibility(View.GONE);
            }
            wordwrap.removeAllViews();
            MyLog.d("ktag","!!!!!!!!wordwrap.getChildCount:"+wordwrap.getChildCount());

            // First tag shows the skin status of this scan
            TextView tView=new TextView(getContext());
            tView.setTextColor(getContext().getColor(R.color.blue_));
            tView.setBackground(getContext().getDrawable(R.drawable.bg_ckr_yuanjiao));
            if (faceInfo.getSkinstatus()==0||faceInfo.getSkinstatus()==1){
                tView.setText("\u6d17\u8138\u540e");
            }else if (faceInfo.getSkinstatus()==2){
                tView.setText("\u76ae\u80a4\u7ba1\u7406");
            }else if (faceInfo.getSkinstatus()==3){
                tView.setText("\u533b\u7f8e\u6062\u590d");
            }else if (faceInfo.getSkinstatus()==4){
                tView.setText("\u5176\u5b83");
            }
            wordwrap.addView(tView);
            String[] usertagchecked=faceInfo.getUsertagschecked().split("&");

            MyLog.d("ktag","wordwrap.getChildCount:usertagchecked"+usertagchecked.length);
            for(String str:usertagchecked){

                if (!str.equals("")) {
                    TextView textView=new TextView(getContext());
                    textView.setTextColor(getContext().getColor(R.color.blue_));
                    textView.setBackground(getContext().getDrawable(R.drawable.bg_ckr_yuanjiao));
                    textView.setText(str);
                    wordwrap.addView(textView);
                }
            }
        }catch (Exception e){
            Log.d("Checkresult","refrehSkinStatu: "+e.toString());
        }


    }


    private void seeSkinType() {
        // Reads the user id from the static UserInfo.user_id, not from a UserInfo instance. On a
        // true flag, all three slots switch to their product panels before the skin levels are
        // checked.
        SkinRequestService skinRequestService=new SkinRequestService(getActivity());
        skinRequestService.doGetAllAnswerBeanInfoData(UserInfo.user_id, new ResponseCallBack() {
            @Override
            public void success(String resultXml) throws JSONException {
                try {
                    Log.d(TAG,"success: SingleReportProductBean 200 33"+resultXml);
                    Gson gson = new Gson();

                    SkinQualityBean skinQualityBean = gson.fromJson(resultXml, SkinQualityBean.class);
                    Log.d(TAG, "setProductBean success: " + skinQualityBean);
                    if (skinQualityBean.isFlagX()) {
                        tvRefresh1.setVisibility(View.GONE);
                        rlGoSkin1.setVisibility(View.GONE);
                        llShop1.setVisibility(View.VISIBLE);

                        tvRefresh2.setVisibility(View.GONE);
                        rlGoSkin2.setVisibility(View.GONE);
                        llShop2.setVisibility(View.VISIBLE);

                        tvRefresh3.setVisibility(View.GONE);
                        rlGoSkin3.setVisibility(View.GONE);
                        llShop3.setVisibility(View.VISIBLE);

                        SkinQualityBean.DataBean dataBean = skinQualityBean.getData();
                        // A level of 0 shows the skin test entry instead of the products
                        if (dataBean.getSensitiveToleranceLevel()==0||dataBean.getDryOilLevel()==0){
                            tvRefresh1.setVisibility(View.GONE);
                            rlGoSkin1.setVisibility(View.VISIBLE);
                            llShop1.setVisibility(View.GONE);

                            tvRefresh2.setVisibility(View.GONE);
                            rlGoSkin2.setVisibility(View.VISIBLE);
                            llShop2.setVisibility(View.GONE);

                            tvRefresh3.setVisibility(View.GONE);
                            rlGoSkin3.setVisibility(View.VISIBLE);
                            llShop3.setVisibility(View.GONE);

                            return;
                        }
                        // Product ids depend on the skin type
                        if ("S".equals(dataBean.getSensitiveTolerance())){
                            setProductBean( "5",tvName1, ivPic1, tvTianmao1, tvShop1, ivGoumai1,view.findViewById(R.id.rl_product_1));
                            setProductBean( "6",tvName11, ivPic11, tvTianmao11, tvShop11, ivGoumai11,view.findViewById(R.id.rl_product_11));

                            setProductBean( "11",tvName2, ivPic2, tvTianmao2, tvShop2, ivGoumai2,view.findViewById(R.id.rl_product_2));
                            setProductBean( "12",tvName22, ivPic22, tvTianmao22, tvShop22, ivGoumai22,view.findViewById(R.id.rl_product_22));

                            setProductBean( "17",tvName3, ivPic3, tvTianmao3, tvShop3, ivGoumai3,view.findViewById(R.id.rl_product_3));
                            setProductBean( "18",tvName33, ivPic33, tvTianmao33, tvShop33, ivGoumai33,view.findViewById(R.id.rl_product_33));

                        }else {
                            if ("O".equals(dataBean.getDryOil())){
                                setProductBean( "3",tvName1, ivPic1, tvTianmao1, tvShop1,ivGoumai1,view.findViewById(R.id.rl_product_1));
                                setProductBean( "4",tvName11, ivPic11, tvTianmao11, tvShop11,ivGoumai11,view.findViewById(R.id.rl_product_11));
                                setProductBean( "9",tvName2, ivPic2, tvTianmao2, tvShop2, ivGoumai2,view.findViewById(R.id.rl_product_2));
                                setProductBean( "10",tvName22, ivPic22, tvTianmao22, tvShop22, ivGoumai22,view.findViewById(R.id.rl_product_22));

                                setProductBean( "15",tvName3, ivPic3, tvTianmao3, tvShop3, ivGoumai3,view.findViewById(R.id.rl_product_3));
                                setProductBean( "16",tvName33, ivPic33, tvTianmao33, tvShop33, ivGoumai33,view.findViewById(R.id.rl_product_33));
                            }else if ("D".equals(dataBean.getDryOil())){
                                setProductBean( "1",tvName1, ivPic1, tvTianmao1, tvShop1, ivGoumai1,view.findViewById(R.id.rl_product_1));
                                setProductBean( "2",tvName11, ivPic11, tvTianmao11, tvShop11, ivGoumai11,view.findViewById(R.id.rl_product_11));
                                setProductBean( "7",tvName2, ivPic2, tvTianmao2, tvShop2, ivGoumai2,view.findViewById(R.id.rl_product_2));
                                setProductBean( "8",tvName22, ivPic22, tvTianmao22, tvShop22, ivGoumai22,view.findViewById(R.id.rl_product_22));

                                setProductBean( "13",tvName3, ivPic3, tvTianmao3, tvShop3, ivGoumai3,view.findViewById(R.id.rl_product_3));
                                setProductBean( "14",tvName33, ivPic33, tvTianmao33, tvShop33, ivGoumai33,view.findViewById(R.id.rl_product_33));

                            }

                        }

                } else {

                    // A false flag shows the server message and switches all three slots to retry.
                    Toast.makeText(getContext(), skinQualityBean.getMessageX(), Toast.LENGTH_SHORT).show();

                    setErrorLayout();
                }
                } catch (Exception e) {

                    Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();

                    setErrorLayout();
                }

            }

            @Override
            public void error(String str) {
                setErrorLayout();

            }
        });
    }


    /**
     * Shows the retry label in all three slots and hides both the skin-test entry and the product
     * panel.
     */
    private void setErrorLayout() {
        tvRefresh1.setVisibility(View.VISIBLE);
        rlGoSkin1.setVisibility(View.GONE);
        llShop1.setVisibility(View.GONE);
        tvRefresh2.setVisibility(View.VISIBLE);
        rlGoSkin2.setVisibility(View.GONE);
        llShop2.setVisibility(View.GONE);
        tvRefresh3.setVisibility(View.VISIBLE);
        rlGoSkin3.setVisibility(View.GONE);
        llShop3.setVisibility(View.GONE);
    }


    public static void openTaobaoSimple(Context context, String uri) {
        // First tries the view intent restricted to the named package. If that start throws, the
        // package is cleared and the plain view intent is started. An exception from that second
        // start is not caught.
        Intent detailIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        detailIntent.setPackage("com.taobao.taobao");
        try {
            context.startActivity(detailIntent);
        } catch (Exception e) {
            // Taobao app not installed: let any app handle the link
            detailIntent.setPackage(null);
            context.startActivity(detailIntent);
        }
    }


    /**
     * Takes the first product whose id matches. When nothing matches, the views keep their
     * previous content. The second price line is filled only for a positive price. The card click
     * is set only when the channel link contains the substring tested below. The lambda can
     * capture data because that local is never reassigned.
     */
    private void setProductBean(String productId, TextView tvName, ImageView iv, TextView tvTianmao,
                                TextView tvPrice, ImageView ivIcon, View llShop) {
        Log.d(TAG, "setProductBean: " + productBean);
        for (int i = 0; i < productBean.getData().size(); i++) {
            if (productId.equals(productBean.getData().get(i).getProductId())) {
                Log.d(TAG, "setProductBean: " + productBean);
                SingleReportProductBean.DataBean data = productBean.getData().get(i);
                tvName.setText(data.getProductName());
                GlideUtils.loadImage(getContext(), data.getProductPicUrl(), iv);
                tvTianmao.setText(data.getOtherMallName() + ":￥" + data.getTmallPrice());
                if (data.getAydoMallPrice() > 0) {
                    tvPrice.setText("示例店铺：￥" + data.getAydoMallPrice());
                } else {
                    tvPrice.setText("");
                }
                String channelLink = data.getChannelLink();
                if (channelLink != null) {
                    if (channelLink.contains("taobao.com")) {
                        llShop.setOnClickListener(new CustomClickListener() {
                            @Override
                            protected void onSingleClick(View v) {
                                GoodDetailActivity.start(getContext(), data.getUid(), 0);
                            }
                        });
                    }
                }
                ivIcon.setOnClickListener(new CustomClickListener() {
                    @Override
                    protected void onSingleClick(View v) {
                    }
                });
                break;
            }
        }
    }


    // 获取肤质问卷并打开答题页
    public void getUserIdQuestionnaireContent() {
        // Fetches the questionnaire. When the flag is "true", it deletes the local question rows
        // of the first questionnaire's id, saves every question again and opens the answer sheet
        // with request code 3. An empty data array makes get(0) throw, which the catch turns into
        // a failure toast. A flag other than "true" only closes the progress dialog.
        try {
            CProgressDialogUtils.showProgressDialog(getActivity());
            OkHttpUtils.getAsync(AddressUtil.getHostAddress() + "/afacer/getUserIdQuestionnaireContent?userId=" + new UserInfo(getContext()).getUser_id(), new ResponseCallBack() {
                @Override
                public void success(String message) throws JSONException {
                    Log.d("响应数据", message);
                    try {
                        CProgressDialogUtils.cancelProgressDialog();
                        if (new JSONObject(message).get("flag").toString().equals("true")) {
                            JSONArray jsonArray = com.alibaba.fastjson.JSONObject.parseObject(message).getJSONArray("data");

                            Log.d("ktag", "jsonArray_skin_test_1:" + jsonArray.size());
                            List<QuestionNaire> questionNaires = com.alibaba.fastjson.JSONObject.parseArray(jsonArray.toJSONString(), QuestionNaire.class);
                            Skin_test_1_Bean skin_test_1_bean;
                            String parent_id = "" + questionNaires.get(0).getQuestionnaireId();
                            SQLite.delete(Skin_test_1_Bean.class).where(Skin_test_1_Bean_Table.parent_id.is(parent_id)).execute();

                            for (QuestionNaire qn : questionNaires) {
                                skin_test_1_bean = new Skin_test_1_Bean();
                                skin_test_1_bean.id = qn.getQuestionId();
                                skin_test_1_bean.content = qn.getContent();
                                skin_test_1_bean.option_count = "" + qn.getOptionCount();
                                skin_test_1_bean.parent_id = "" + qn.getQuestionnaireId();
                                skin_test_1_bean.option = qn.getOptionContent();
                                skin_test_1_bean.isMulti = "" + qn.getIsMultiple();
                                skin_test_1_bean.save();
                            }

                            Intent intent = new Intent(getContext(), AnswerSheetForSkinTypeActivity.class);
                            intent.putExtra("parent_id", parent_id);
                            startActivityForResult(intent, 3);
                        }
                    } catch (Exception e) {
                        CProgressDialogUtils.cancelProgressDialog();
                        AfacerToastUtil.showTextToas(getContext(), "获取问卷失败");
                        Log.d("响应数据err222", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(String message) {
                    CProgressDialogUtils.cancelProgressDialog();
                    Log.d("响应数据err233", message);
                    AfacerToastUtil.showTextToas(getContext(), "获取问卷失败");
                }
            });
        } catch (Exception e) {
            CProgressDialogUtils.cancelProgressDialog();
            e.printStackTrace();
            AfacerToastUtil.showTextToas(getContext(), "数据异常");
        }
    }

    /**
     * Posts {"userId": id}. Code 200 shows slot 1's price labels and 202 hides them, and both go
     * on to seeSkinType. 201 hides every view in slot 1. Other codes change nothing. Exceptions
     * and request errors switch only slot 1 to retry.
     */
    private void getSingleReportProduct() {
        //调用post
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", new UserInfo(getContext()).getUser_id());
        JSONObject jsonObject = new JSONObject(mapParams);
        String postJson = jsonObject.toString();
        OkHttpUtils.postAsyncJson(AddressUtil.getHostAddress() + "/afacer/goods/singleReportProduct", postJson, new ResponseCallBack() {
            @Override
            public void success(String message) throws JSONException {
                try {
                    Log.d(TAG, "success: SingleReportProductBean" + message);
                    Gson gson = new Gson();
                    productBean = gson.fromJson(message, SingleReportProductBean.class);
                    Log.d(TAG, "success: SingleReportProductBean：productBean" + productBean);
                    switch (productBean.getCode()) {
                        case 200:
                            Log.d(TAG, "success: SingleReportProductBean 200" + message);
                            tvTianmao1.setVisibility(View.VISIBLE);
                            tvTianmao11.setVisibility(View.VISIBLE);
                            seeSkinType();
                            break;
                        case 201:
                            tvRefresh1.setVisibility(View.GONE);
                            rlGoSkin1.setVisibility(View.GONE);
                            llShop1.setVisibility(View.GONE);
                            break;
                        case 202:
                            tvTianmao1.setVisibility(View.GONE);
                            tvTianmao11.setVisibility(View.GONE);
                            seeSkinType();
                            break;
                    }
                } catch (Exception e) {
                    tvRefresh1.setVisibility(View.VISIBLE);
                    rlGoSkin1.setVisibility(View.GONE);
                    llShop1.setVisibility(View.GONE);
                }
                Log.d("响应数据", message);
            }

            @Override
            public void error(String message) {
                Log.d("响应数据err", message);
                tvRefresh1.setVisibility(View.VISIBLE);
                rlGoSkin1.setVisibility(View.GONE);
                llShop1.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Appends the full list until the size is a multiple of three. The list is changed in place,
     * so ignoring the recursive call's return value loses nothing. For example, 4 names become 8
     * and then 12, and 12 is returned.
     */
    public List<WaterArmyListBean> getList(List<WaterArmyListBean> nameList, List<WaterArmyListBean> allNameList) {
        if (nameList.size() % 3 != 0) {
            nameList.addAll(allNameList);
            getList(nameList, allNameList);
        }
        return nameList;
    }

    /**
     * The banner is shown as soon as any success arrives. A false flag, a parse error or a request
     * error hides it again.
     */
    private void getTodayAccompanyDetectionNum() {
        SkinRequestService service = new SkinRequestService(getActivity());
        service.getTodayAccompanyDetectionNum(new ResponseCallBack() {
            @Override
            public void success(String data) throws JSONException {
                banner.setVisibility(View.VISIBLE);
                try {
                    TodayAccompanyDetectionNumBean bean = new Gson().fromJson(data, TodayAccompanyDetectionNumBean.class);
                    if (bean.isFlag()) {
                        ThreadManager.getShortPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                List<WaterArmyListBean> nameList = new ArrayList<>();
                                List<WaterArmyListBean> allNameList = bean.getData().getWaterArmyList();
                                nameList.addAll(bean.getData().getWaterArmyList());
                                //在结尾拼接一个倍数
                                nameList = getList(nameList, allNameList);
                                WaterArmyListBean waterArmyListBean = new WaterArmyListBean();
                                waterArmyListBean.setNickname(bean.getData().getPeopleNum() + "人测肤");
                                waterArmyListBean.setUserId("-1");

                                // Walking from the end inserts the count item before every group
                                // of three without shifting positions still to be visited. 12
                                // names get inserts at 9, 6, 3 and 0, giving 16 items.
                                for (int i = nameList.size() - 3; i >= 0; i -= 3) {
                                    nameList.add(i, waterArmyListBean);
                                }
                                //名字列表
                                List<WaterArmyListBean> finalNameList = nameList;
                                ThreadManager.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        banner.setOrientation(Banner.VERTICAL);
                                        banner.addBannerLifecycleObserver(getActivity())
                                                .setAdapter(new CheckSkinBannerAdapter(finalNameList, getContext()));
                                        banner.setOnBannerListener(new OnBannerListener() {
                                            @Override
                                            public void OnBannerClick(Object data, int position) {
                                                startActivity(new Intent(getContext(), RankingListActivity.class));
                                            }
                                        });
                                    }
                                });

                            }
                        });
                    } else {
                        ToastUtil.showMessage(bean.getMessage());
                        error(bean.getMessage());
                    }
                } catch (Exception e) {
                    error(e.toString());
                }

            }

            @Override
            public void error(String message) {
                banner.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getDataFail() {

    }


    @Override
    public void getDataSuc(PopUpAndSubscript json) {
        if (json.getPopUpObject() != null) {
            CommonDialogActivity.startActivity(getActivity(), json.getPopUpObject());
        }
        //角标
        if (json.getSubscriptObjectList() != null) {
            bannerpic.setVisibility(View.VISIBLE);
            initBanner(json.getSubscriptObjectList());
        } else {
            bannerpic.setVisibility(View.GONE);
        }
    }


    @Override
    public void fragmentselected() {

    }


    @Override
    public void fragment2selected() {

    }



    /**
     * 设置轮播图
     */
    public void initBanner(List<SubscriptObjectList> banner_urls) {
        // The lifecycle observer ties the banner's auto-play to this fragment's lifecycle. Each
        // call installs a new adapter built from the list it is given.
        Log.d(TAG, "initBanner: ");
        mList = new ArrayList<>();

        bannerpic.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(new BannerWithCancelAdapter(banner_urls))
                .setIndicator(new CircleIndicator(getContext()));
    }


    // 把数字映射为一个小的偏移量
    private int getIntRandom(int value) {
        // 2 and 3 map to 1, 4 and 5 to 2, 6 and 7 to −1, and 8 and 9 to −2. Every other value,
        // including 0, 1, 10 and negatives, maps to 0.
        switch (value) {
            case 2:
            case 3:
                return 1;
            case 4:
            case 5:
                return 2;
            case 6:
            case 7:
                return -1;
            case 8:
            case 9:
                return -2;
            default:
                return 0;
        }
    }


    private void setPosWay1() {
    }


    /**
     * Used for the fluctuation value. -0.0f is returned unchanged because it is not less than 0,
     * and NaN is returned as NaN.
     */
    public float abs(float a) {
        return a < 0 ? -a : a;
    }
}
