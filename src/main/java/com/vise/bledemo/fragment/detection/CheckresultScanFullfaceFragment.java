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
import cn.prilalix.weibodemo.Fragment_Three;
import cn.prilalix.weibodemo.Fragment_Two;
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

/**
 * Fragment built around an AllFaceInfo. It is both a ToFragmentListener and the view side of
 * DataContract.
 */
public class CheckresultScanFullfaceFragment extends Fragment implements ToFragmentListener,DataContract.IView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageView ivGoumai1, ivGoumai2, ivGoumai3;
    private ImageView iv, iv_wrinkle;
    private RelativeLayout rlGoSkin1, rlGoSkin2, rlGoSkin3;
    private TextView tvGoSkin1, tvGoSkin2, tvGoSkin3;
    private ImageView ivPic1, ivPic2, ivPic3;
    private TextView tvName1, tvName2, tvName3;
    private TextView tvShop1, tvShop2, tvShop3;
    private LinearLayout llShop1, llShop2, llShop3;
    TextView tvTianmao1, tvTianmao2, tvTianmao3;
    private LinearLayout linr0, linr1, linr2, linr3, linl0, linl1, linl2, linl3, lin1, lin2, lin3;

    private ImageView ivPic11, ivPic22, ivPic33;
    private TextView tvName11, tvName22, tvName33;
    private TextView tvShop11, tvShop22, tvShop33;
    private TextView tvTianmao11, tvTianmao22, tvTianmao33;
    private ImageView ivGoumai11, ivGoumai22, ivGoumai33;
    private LinearLayout linl4, linr4;
    private TextView tvRefresh1, tvRefresh2, tvRefresh3;


    private RelativeLayout cr2_rl;
    private CircleProgressView cpv,cpv2;
    String TAG = "CheckresultScanFull";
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
    private Fragment_Two fragment_Two;
    private Fragment_Three fragment_Three;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    private ImageView im_write, im_feedabck;
    private Button btn_join_14_skincare_sheet, btn_share;
    private ArrayList<Map<String, Object>> list_list;
    private RelativeLayout rl_right;
    private int rank_face = 0;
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

    AllFaceInfo faceInfo;
    private DataPresent dataPresent;

    /**
     * The argument keys "faceInfo" and "isSkin" must match the ones read in onCreate. faceInfo is
     * stored through putSerializable, so AllFaceInfo has to stay Serializable for the arguments to
     * survive being saved and restored.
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
     * This is a boxed Boolean, so it stays null when the fragment has no arguments. Unboxing it in
     * that case throws a NullPointerException.
     */
    private Boolean isSkin;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is constructed directly instead of through
        // newInstance. Both fields then keep their defaults.
        if (getArguments() != null) {
            faceInfo=(AllFaceInfo)getArguments().getSerializable("faceInfo");
            isSkin=getArguments().getBoolean("isSkin");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here as well would add it twice.
        view = inflater.inflate(R.layout.fragment_fullface_checkresult, container, false);

        // This replaces the faceInfo read from the arguments in onCreate with the host activity's
        // "DoFaceInfo" extra, and it does so every time the view is created. If the intent has no
        // such extra, faceInfo becomes null even when newInstance supplied one.
        Intent intent = getActivity().getIntent();
        faceInfo = (AllFaceInfo) intent.getSerializableExtra("DoFaceInfo");

        // This runs only after the inflated layout is stored in view, so anything reached from
        // here that looks up views through that field finds them.
        loadData(true);
        return view;
    }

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
            // The progress dialog opened here is closed in onResult, onError and onCancel. Any
            // other way the share flow can end must also cancel it, or the dialog stays on screen.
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
            // The throwable is only logged. The user sees just the generic failure toast.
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
}
