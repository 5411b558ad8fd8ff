/*
 * Builds a skin-test result screen from one AllFaceInfo record: a total-score ring, a percentile
 * ring, four score bars, a four-axis radar chart, HTML write-ups for wrinkles, pores, smoothness
 * and youthfulness, and a closing summary. onCreate restores the record from the arguments, and
 * onCreateView ranks each score through SkinRankUtils, choosing a gender-specific threshold set,
 * then picks a rank image and advice text for each rank. A single rank field is reused for each
 * metric and copied into wrinkle_rank, pore_rank, smoothness_rank and percent_rank, and the
 * summary reads all four, so it must be built last. doSharePic captures lin_main to share.jpg
 * twice, the second time with a watermark, and then doShare opens the Umeng share panel on that
 * file.
 */
package com.vise.bledemo.fragment.detection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.dialog.DialogActivity_showhint;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.minterface.Checkresult2CallBack;
import com.vise.bledemo.minterface.ResponseCallBack;
import com.vise.bledemo.minterface.ResultCallBack;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.request.TaskRequestService;
import com.vise.bledemo.utils.AfacerToastUtil;
import com.vise.bledemo.utils.CollapsibleTextView;
import com.vise.bledemo.utils.DisplayUtil;
import com.vise.bledemo.utils.FilePathUtil;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.SkinRankUtils;
import com.vise.bledemo.view.CircleProgressView;
import com.vise.bledemo.words.AllfaceInfoWords;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Checkresult2Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Checkresult2Fragment extends Fragment implements ToFragmentListener {

    /**
     * Info icons beside each section. Each one opens DialogActivity_showhint with its own HTML
     * text.
     */
    ImageView iv_hint1;
    ImageView iv_hint2;
    ImageView iv_hint3;
    ImageView iv_hint4;
    ImageView iv_hint5;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Holds the scores, age and gender shown on this screen. It is set by the one-argument
     * constructor or restored in onCreate.
     */
    AllFaceInfo faceInfo;
    /**
     * Total-score ring. cpv2 below is the percentile ring; both use the same gradient colours.
     */
    private CircleProgressView cpv;
    private CircleProgressView cpv2;
    private ImageView iv_wrinkle;
    private ImageView iv_pore;
    private ImageView iv_young;
    private ImageView iv_smooth;
    /**
     * Scratch rank letter, reused for each metric in turn. Only the per-metric copies below still
     * hold their values when the summary is built.
     */
    private String rank;
    /**
     * Coarser total-score rank from the *_fourtype helpers. It is set in the pore block and read
     * only by the summary text.
     */
    private String fourtype_rank;
    private String wrinkle_rank;
    private String smoothness_rank;
    private String percent_rank;
    private String pore_rank;
    /**
     * Radar chart. Its model is built once in onCreateView from configureHexagonRadarChart2.
     */
    private AAChartView aaChartView2;

    /**
     * Collapsible write-ups, one per section plus the summary. Each is filled with HTML passed
     * through Html.fromHtml.
     */
    private CollapsibleTextView tv_wrinkle_word;
    private CollapsibleTextView tv_pore_word;
    private CollapsibleTextView tv_percent_title;
    private CollapsibleTextView tv_smoothness;
    private CollapsibleTextView tv_sum_word;

    private TabLayout tabLayout;
    private RelativeLayout cf2_rl_tab;
    private LinearLayout lin_main;
    private LinearLayout lin1, lin2, lin3, lin4, lin5;
    private Button exit;

    private ResultCallBack resultCallBack;
    private TextView textnum;
    private LinearLayout full;
    private RelativeLayout rl_right;
    private LinearLayout ll_left;
    private LinearLayout ll_left2;
    private boolean scrollviewFlag;
    private int tabIndex;
    private boolean tablayout_show = true;
    private boolean isrelaese = false;
    private boolean isTaiqi = false;
    int fragment_height = 0;
    //色调
    private int[] mShaderColorss = new int[]{0XFFA1A5FF, 0XFFA1A5FF, 0XFFC0A8FC, 0XFFC0A8FC};
    private LinearLayout linearLayout;

    /**
     * The framework needs this no-argument constructor to re-create the fragment. In that case
     * faceInfo comes back from the arguments in onCreate.
     */
    public Checkresult2Fragment() {
        // Required empty public constructor
    }

    /**
     * Sets the field right away and also copies the record into the arguments, so a re-created
     * instance gets it back through onCreate.
     */
    public Checkresult2Fragment(AllFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
        Bundle args = new Bundle();
        args.putSerializable("faceInfo", faceInfo);
        setArguments(args);
    }


    /**
     * Fills only the arguments. faceInfo stays null until onCreate reads it back, and
     * putSerializable requires AllFaceInfo to be Serializable.
     */
    public static Checkresult2Fragment newInstance(AllFaceInfo faceInfo) {
        Checkresult2Fragment fragment = new Checkresult2Fragment();
        Bundle args = new Bundle();
        args.putSerializable("faceInfo", faceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    Checkresult2CallBack checkresult2CallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // faceInfo is read back from the arguments. Every builder in onCreateView dereferences it.
        // newInstance and the one-argument constructor both store it in the arguments.
        if (getArguments() != null) {
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");
        }

    }

    /**
     * Watermark view. It is added to lin_main before the second share capture and removed right
     * after it.
     */
    private ImageView iv;
    /**
     * Non-null while a share capture is pending. The null check in doSharePic keeps repeated calls
     * from stacking dialogs.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DisplayUtil.disabledDisplayDpiChange(getResources());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_checkresult2, container, false);
        lin_main = view.findViewById(R.id.lin_main);
        // Must run before setScore below, because setScore uses the progress bars and value labels
        // that this method assigns.
        initview_shujutu(view);
        cpv = (CircleProgressView) view.findViewById(R.id.cpv);
        iv_wrinkle = (ImageView) view.findViewById(R.id.iv_wrinkle);
        iv_pore = (ImageView) view.findViewById(R.id.iv_pore);
        iv_smooth = (ImageView) view.findViewById(R.id.iv_smooth);
        iv_young = (ImageView) view.findViewById(R.id.iv_young);

        iv_hint1 = (ImageView) view.findViewById(R.id.iv_hint1);
        iv_hint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint body is HTML and travels in the content extra. The dialog activity
                // reads it from there.
                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                String hint = "<strong>为什么要测毛孔、细纹、光滑度（肌理）：</strong>\n" +
                        "<br>人体皮肤表面主要结构可分为皮肤纹理(肌理)，皱纹，毛孔，汗孔。\n" +
                        "<br>其中皮肤纹理是人皮肤表面微小的-呈多角形的皮丘皮沟，自出生时就存在于皮肤表面，使皮脂腺、汗腺中的分泌物能沿其纹路扩展到整个皮肤表面。\n" +
                        "<br>皮肤皱纹在衰老或过度暴露太阳光等外界因素作用下形成的皮肤衰老标志之一。\n" +
                        "<br>毛孔指的是肉眼可见的毛囊皮脂腺开口，如果毛孔粗大，面部毛孔明显可见，影响皮肤的美观性。\n" +
                        "<br>皮肤健康程度的基本指标在于这个三个数据。我们的产品亦主要针对皮肤的皱纹，毛孔，光滑度进行测量及评估。 ";
                intent.putExtra("content", hint);
                startActivity(intent);
            }
        });

        iv_hint2 = (ImageView) view.findViewById(R.id.iv_hint2);
        iv_hint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                // Puts an age-dependent wrinkle definition from AllfaceInfoWords ahead of the
                // fixed text. faceInfo.getAge() is read each time the icon is tapped.
                String hint = "<strong>细纹分类</strong>" +
                        "<br>" + new AllfaceInfoWords().getwrinkle_define(faceInfo.getAge()) +
                        "<br>" +
                        "<strong>什么是皱纹?</strong><br>\n" +
                        "皱纹是指皮肤受到外界环境影响，形成游离自由基，自由基破坏正常细胞膜组织内的胶原蛋白、活性物质，氧化细胞而形成的小细纹、皱纹。\n" +
                        "<br><br>" +
                        "<strong>分类</strong>" +
                        "<br><br>" +
                        "一、体位性皱纹<br>\n" +
                        "如颈部的皱纹，为了颈部能自由活动，此处的皮肤会较为充裕、自然形成一些皱纹，甚至刚出生就有。早期的体位性皱纹不表示老化，只有逐渐加深、加重的皱纹才是皮肤老化的象征。\n" +
                        "<br>二、动力性皱纹<br>\n" +
                        "动力性皱纹是表情肌长期收缩的结果，主要表现在额肌的抬眉纹、皱眉肌的眉间纹、眼轮匝肌的鱼尾纹、口轮匝肌的口角纹和唇部竖纹、颧大肌和上唇方肌的颊部斜纹等。\n" +
                        "<br>三、重力性皱纹<br>\n" +
                        "40岁以后，由于皮肤、肌肉的松弛，在重力作用下，会逐渐下垂、局部折叠，形成重力性皱纹。常见的如眼袋、老年(老年食品)性上睑皮肤松垂、双下颌等。 \n" +
                        "<br>1）眼睑部位：多见于上睑外1/3处。由于重力关系，在上睑可随着眼皮和皮肤轮匝肌的逐渐松弛而发生皮肤下垂，下睑有时亦会逐渐下垂，同时还会由于眶隔脂肪从隔膜疝出而形成“眼泡”。\n" +
                        "<br>2）面部：此类皱纹多发生于面下部，由于睑下脂肪垫的脂肪减少，睑颊部皮肤变得松弛，从而出现皱纹。\n" +
                        "<br>3）颌部：此类皱纹多发生于颌下部，由于皮下脂肪减少，下颌皮肤松弛形成“垂下颌”。\n" +
                        "<br>4）颈部：颈部的体位性皱纹发生在中年以后，由于皮下组织逐渐萎缩减少，皮肤松弛，加上重力作用而加多加深，特别在颈前部，常会在两侧颈阔肌的颈中缘形成两条下垂的皮肤皱纹。";

                intent.putExtra("content", hint);
                startActivity(intent);
            }
        });

        iv_hint3 = (ImageView) view.findViewById(R.id.iv_hint3);
        iv_hint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                // Starts with an age-dependent pore definition, followed by the fixed explanation.
                String hint = new AllfaceInfoWords().getpore_define(faceInfo.getAge()) +
                        "<br>\n" +
                        "<strong>什么是毛孔?</strong><br>\n" +
                        "毛孔是指脱除毛根后皮或革的粒面上露出来的孔状结构。不同的动物皮具有不同的毛孔大小和特殊的排列，形成不同的粒面纹路。毛孔指的毛囊口，它是毛囊和皮脂腺的共同开口，具有特定的生理功能。毛孔除了是一般人最熟知“长出毛发的孔”，它还有许多重要功能，其中大家感受最深的就是能排泄皮脂腺的分泌物。\n" +
                        "<br><strong>毛孔粗大三大成因：</strong><br>\n\n" +
                        "目前研究认为，造成毛孔粗大的主要原因是：皮脂腺分泌旺盛、毛孔周围组织结构弹性松弛、毛囊肥大。而这三点，也关系着毛孔是否可逆。\n\n\n" +
                        "<br>1.皮脂腺分泌旺盛：<br>\n\n\n" +
                        "表现为皮肤油腻，易出油，严重者毛孔可见角栓。\n\n" +
                        "致毛孔粗大原因：皮脂分泌越旺盛，致使毛孔内的堆积的皮脂增多，长期堆积而撑大毛孔。\n\n" +
                        "<br>2.毛孔周围组织结构弹性松弛：<br>\n\n" +
                        "致毛孔粗大原因：当皮肤开始老化时，弹力纤维和胶原纤维的减少，这也代表着毛孔周围皮肤失去支撑，开始表现松弛塌陷，而肉眼看起来则是表现毛孔粗大。\n\n" +
                        "<br>3.毛囊肥大<br>\n\n" +
                        "致毛孔粗大原因：毛囊肥大的同时，也在撑大毛孔内部。另外，之前若有严重痤疮可能导致毛囊翘的微小瘢痕形成，而在雄激素刺激下又可能发生毛囊翘阻塞，导致毛囊体积增大、毛孔增粗大[1]。\n\n" +
                        "这三点是目前研究认为让毛孔增大的主要成因，而针对不同原因导致毛孔的粗大，解决方式也根本不同！\n\n" +
                        "但只要找对成因，针对性解决，都可以达到肉眼可见的毛孔缩小效果。";
                intent.putExtra("content", hint);
                startActivity(intent);
            }
        });

        iv_hint4 = (ImageView) view.findViewById(R.id.iv_hint4);
        iv_hint4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                // Inserts an age-dependent smoothness definition right after the heading.
                String hint = "<strong>肌理的定义</strong>" +
                        new AllfaceInfoWords().getsmoothness_define(faceInfo.getAge()) +
                        "<br><strong>皮肤的肌理和构造</strong>\n" +
                        "<br>皮肤共分可分为三层：表皮、真皮、皮下组织。\n" +
                        "<br>●最厚的为手掌和脚掌。\n" +
                        "<br>●最薄的是眼皮。\n" +
                        "<br>□表皮与真皮的功能\n" +
                        "<br>●表皮层有自我修复的功能。\n" +
                        "<br>●一旦伤及真皮，就会难以愈合，落下疤痕。\n" +
                        "<br><strong>1.表皮</strong>\n" +
                        "<br>表皮为最薄之皮层，面部表皮由四种层面组成，由外至内分别为：\n" +
                        "<br>●角质层\n" +
                        "<br>●颗粒层\n" +
                        "<br>●有棘层\n" +
                        "<br>●基底层\n" +
                        "<br>（1）表皮之基底层\n" +
                        "基底层：由基底细胞、黑色素细胞组成，仅为1层。能产生黑色素，能保护皮肤不受紫外线伤害。而细胞有能分裂增殖的能力。\n" +
                        "<br>（2）表皮之有棘层\n" +
                        "有棘层：由有棘细胞组成，占表皮大部分，主要的功能是输送养分。\n" +
                        "<br>（3）表皮层之颗粒层\n" +
                        "颗粒层：由颗粒细胞组成，为肌肤的表层防御带。这时，细胞已经开始逐步老化。\n" +
                        "<br>（4）表皮之角质层\n" +
                        "<br>角质层：由5－10层已经死亡、无核的角质细胞组成，呈鱼鳞板状结构，吸水性强。有新陈代谢作用。能防止水分散失和回渗。抗磨擦力强，能抗轻微刺激，会自行脱落。\n" +
                        "<br>●水灵灵的脸蛋\n" +
                        "<br>角质层中含水量、含油脂量跟脸部漂亮有关。\n" +
                        "<br>○含水量占10－20%\n" +
                        "<br>○含油脂量占5－7%\n" +
                        "<br>当脸部水分含量小于含水量时，出现细纹，但通过补水、保湿，可以消除。\n" +
                        "<br><strong>2.真皮</strong>\n" +
                        "<br>真皮是表皮的15~40倍，由胶原纤维和弹力纤维等组成，真皮层内含有毛囊、立毛肌、皮脂腺、汗管等附属器官。\n" +
                        "<br>●真皮的纤维组织\n" +
                        "<br>（1）胶原纤维——是真皮组织的主要成份，纤维较粗，由胶原蛋白组成，呈束状水平方向排列。韧性大，抗拉力强，但缺乏弹性。\n" +
                        "<br>（2）弹力纤维——是真皮组织的组成部份，纤维较细，由弹力蛋白组成，呈波浪状缠绕在胶原纤维之间。弹力纤维使皮肤具有弹性，拉延长后可恢复原状。\n" +
                        "<br><strong>3.皮下组织</strong>\n" +
                        "<br>真皮下方为皮下组织，又称皮下脂肪层，含有汗腺、毛球、神经、血管等附属器官。\n" +
                        "脂肪可以保护身体，有隔热和避热的作用，脂肪含量的多少注定人身材的苗条和丰满。\n" +
                        "男性身体内脂肪含量占重量的15—20%，而女性约占20—25%，故女人比男人更耐寒。";
                intent.putExtra("content", hint);
                startActivity(intent);
            }
        });

        iv_hint5 = (ImageView) view.findViewById(R.id.iv_hint5);
        iv_hint5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DialogActivity_showhint.class);
                // Fixed text only; unlike hints 2 to 4, there is no age lookup.
                String hint = "  <strong>年轻度定义</strong>\n" +
                        "<br>通过毛孔、细纹、光滑度（肌理）进行分析，得出数据与同龄人作比较，然后返回您在同龄任重的水平。\n" +
                        "<br><strong>□20岁以后的皮肤老化周期和特征</strong>\n" +
                        "<br>（1）20-25岁：眼角开始有笑纹，干性皮肤额头和眼角有细纹；\n" +
                        "<br>（2）25-35岁：唇周开始有皱纹，眼角出现鱼尾纹；\n" +
                        "<br>（3）35-45岁：下颚皮肤松弛、有色斑、皱纹明显；\n" +
                        "<br>（4）45-55岁：皮肤相当干燥，皱纹明显增多，色斑也增多，出现老年斑；\n" +
                        "<br>（5）55岁以后：皮肤粗糙、干燥、松弛、眼角下坠、皱纹深色斑多，老年人特征明显。\n" +
                        "<br>●正确的保养和全面调理，可使面部皮肤年龄比实际年龄小5-10岁。";
                intent.putExtra("content", hint);
                startActivity(intent);
            }
        });
        // Both rings begin animating 200 ms after onCreateView runs, each over 2000 ms, on the
        // main thread's Handler.
        cpv.setShowTick(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cpv.setProgressColor(mShaderColorss);
                cpv.setFlagname("分");
                // The ring animates up to the total score; the flag name is the unit text shown
                // with it.
                cpv.showAnimation(faceInfo.getTotalScore(), 2000);
            }
        }, 200);
        cpv2 = (CircleProgressView) view.findViewById(R.id.cpv2);
        cpv2.setShowTick(false);
        // The percentile ring animates to getPercentile, not to the total score.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cpv2.setProgressColor(mShaderColorss);
                cpv2.setFlagname("分");
                if (faceInfo.getGender() == 0) {
                    //女
                    new SkinRankUtils().getFeMaleFaceRank(faceInfo.getTotalScore());
                } else {
                    new SkinRankUtils().getMaleFaceRank(faceInfo.getTotalScore());
                }
                cpv2.showAnimation(faceInfo.getPercentile(), 2000);
            }
        }, 200);

        aaChartView2 = (AAChartView) view.findViewById(R.id.AAChartView2);
        // The chart draws the four scores on a fixed 0–100 polar scale.
        aaChartView2.aa_drawChartWithChartModel(configureHexagonRadarChart2());

        // Values go to the bars in this order: pore, wrinkle, smoothness, percentile, matching
        // progesss1 to progesss4.
        setScore(faceInfo.getPoreScore(), faceInfo.getWrinkleScore(), faceInfo.getSmoothnessScore(), faceInfo.getPercentile());

        // The wrinkle rank uses female thresholds for gender 0 and male thresholds for any other
        // value.
        if (faceInfo.getGender() == 0) {
            //女
            rank = new SkinRankUtils().getFEMalewrinklesRank(faceInfo.getWrinkleScore());
        } else {
            rank = new SkinRankUtils().getMalewrinklesRank(faceInfo.getWrinkleScore());
        }
        // Copied now because the pore block overwrites rank next.
        wrinkle_rank = rank;
        // Default advice texts. Ranks C and D keep them as they are; A and B swap in a different
        // pair.
        String extra2 = "<br><strong>· 注意事项：</strong><br>" +
                "&nbsp;&nbsp;1.需维持水油平衡适度清洁，选择清爽型产品。<br>" +
                "&nbsp;&nbsp;2.一定要注意防晒！";
        String extra = "<br><strong>· 护理要点：</strong><br>" +
                "&nbsp;&nbsp;1.现阶段您的面部存在不同程度的皱纹现象，以细小皱纹居多，选用清爽、温和抗皱产品，注意防晒。 <br>" +
                "&nbsp;&nbsp;2.可使用抗衰老、抗皱产品，如含低分子胶原蛋白肽（HydrolyzedCollagen）等成分。可轻轻向上涂抹，避免用力揉搓。";
        // A null rank would throw NullPointerException in this String switch, so SkinRankUtils
        // must return a letter. Any letter other than A, B or C gets the D image.
        switch (rank) {
            case "A":
                // Wrinkle images load with both disk and memory caching off, so each load decodes
                // the resource again. The pore and smoothness images below use Glide's default
                // caching.
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_a).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_wrinkle);
                extra2 = "<br><strong>· 注意事项：</strong><br>" +
                        "&nbsp;&nbsp;1.保持良好的作息习惯，尽量缓解压力，不要频繁地做皱眉、挑眉等表情动作。<br>" +
                        "&nbsp;&nbsp;2.养成良好饮食习惯以保障营养的均衡，更有助于维持健康的皮肤状态。";
                extra = "<br><strong>· 护理要点：</strong><br>" +
                        "&nbsp;&nbsp;1.随年龄增长，请留意皮肤老化及胶原损伤问题，使用抗衰老、抗皱产品，如含视黄醇（Retinol)等成分，改善皱纹状态。可轻轻向上涂抹，避免用力揉搓。额头皮肤为干性皮肤，可使用滋润型的霜类或乳液，减缓因干燥引起的皱纹 <br>" +
                        "&nbsp;&nbsp;2.注重采取防晒措施，提高防晒护肤意识。外出时可使用遮阳伞、遮阳帽等避免阳光直射，选择适当的防晒产品";
                break;
            case "B":
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_b).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_wrinkle);
                extra2 = "<br><strong>· 注意事项：</strong><br>" +
                        "&nbsp;&nbsp;1.保持良好的作息习惯，尽量缓解压力，不要频繁地做皱眉、挑眉等表情动作。<br>" +
                        "&nbsp;&nbsp;2.养成良好饮食习惯以保障营养的均衡，更有助于维持健康的皮肤状态。";
                extra = "<br><strong>· 护理要点：</strong><br>" +
                        "&nbsp;&nbsp;1.随年龄增长，请留意皮肤老化及胶原损伤问题，使用抗衰老、抗皱产品，如含视黄醇（Retinol)等成分，改善皱纹状态。可轻轻向上涂抹，避免用力揉搓。额头皮肤为干性皮肤，可使用滋润型的霜类或乳液，减缓因干燥引起的皱纹 <br>" +
                        "&nbsp;&nbsp;2.注重采取防晒措施，提高防晒护肤意识。外出时可使用遮阳伞、遮阳帽等避免阳光直射，选择适当的防晒产品";
                break;
            case "C":
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_c).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_wrinkle);
                break;
            case "D":
            default:
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_d).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(iv_wrinkle);
                break;
        }
        // Order of the text: score and rank letter with its phrase, then age-specific detail for
        // that rank, then care points and cautions.
        String content = "<br><strong>· 总结：</strong><br>" +
                "细纹总体得分为：" + faceInfo.getWrinkleScore() + "分," +
                "等级为：" + wrinkle_rank + ","
                + getRankword(wrinkle_rank)
                + "<br><strong>· 详细：</strong><br>" +
                new AllfaceInfoWords().getwrinkle_rank(faceInfo.getAge(), wrinkle_rank) +
                extra + extra2;

        tv_wrinkle_word = (CollapsibleTextView) view.findViewById(R.id.tv_wrinkle_word);
        tv_wrinkle_word.setDesc(Html.fromHtml(content), TextView.BufferType.SPANNABLE);
        // Tapping a section calls dorequestLayout on that same view. The pore, smoothness,
        // percentile and summary sections repeat this pattern.
        tv_wrinkle_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_wrinkle_word.dorequestLayout();
            }
        });


        // Both the pore rank and the four-level total rank are chosen by gender here.
        // fourtype_rank is read only by the summary further down.
        if (faceInfo.getGender() == 0) {
            //女
            rank = new SkinRankUtils().getFEMalePoreRank(faceInfo.getPoreScore());
            fourtype_rank = new SkinRankUtils().getFeMaleFaceRank_fourtype(faceInfo.getTotalScore());
        } else {
            rank = new SkinRankUtils().getMalePoreRank(faceInfo.getPoreScore());
            fourtype_rank = new SkinRankUtils().getMaleFaceRank_fourtype(faceInfo.getTotalScore());
        }
        pore_rank = rank;

        // Pore defaults: ranks A and B replace the care points, and C and D replace the cautions,
        // so every rank keeps one of the two defaults.
        extra = "<br><strong>· 护理要点：</strong><br>" +
                "&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品。";
        extra2 = "<br><strong>· 注意事项：</strong><br>" +
                "&nbsp;&nbsp;1.清洁后及时收缩毛孔和舒缓处理，可选择清爽的护肤水，或湿敷舒缓护肤水。<br>" +
                "&nbsp;&nbsp;2.防晒工作要重视，避免阳光直射。日晒会造成不可逆的皮肤胶原蛋白氧化，加重毛孔粗大问题。";
        switch (rank) {
            case "A":
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_a).into(iv_pore);
                extra = "<br><strong>· 护理要点：</strong><br>" +
                        "&nbsp;&nbsp;1.可以在T区适度使用含低浓度水杨酸、 果酸类成分的产品来疏通毛孔， 减轻黑头问题同时预防黑头产生。<br>" +
                        "&nbsp;&nbsp;2.建议使用温和的氨基酸洁面， 洗脸的时候， 可以加强黑头部位的清洁， 在T区重点打圈按摩， 但也要注意不要过度清洁哦。可以定期使用清洁面膜、 洁面仪等产品做T区的深层清洁（ 一周1一2次）";
                break;
            case "B":
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_b).into(iv_pore);
                extra = "<br><strong>· 护理要点：</strong><br>" +
                        "&nbsp;&nbsp;1.可以在T区适度使用含低浓度水杨酸、 果酸类成分的产品来疏通毛孔， 减轻黑头问题同时预防黑头产生。<br>" +
                        "&nbsp;&nbsp;2.建议使用温和的氨基酸洁面， 洗脸的时候， 可以加强黑头部位的清洁， 在T区重点打圈按摩， 但也要注意不要过度清洁哦。可以定期使用清洁面膜、 洁面仪等产品做T区的深层清洁（ 一周1一2次）";
                break;
            case "C":
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_c).into(iv_pore);
                extra2 = "<br><strong>· 注意事项：</strong><br>" +
                        "&nbsp;&nbsp;1.清洁后及时收缩毛孔和舒缓处理，可选择清爽的护肤水，或湿敷舒缓护肤水。<br>" +
                        "&nbsp;&nbsp;2.对于已经产生的黑头， 可以在严格消毒的情况下使用粉刺针去除， 建议去正规医院的医学美容科请专业人士操作。 不建议自行用手挤压黑头， 容易导致毛孔粗大。";
                break;
            case "D":
            default:
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_d).into(iv_pore);
                extra2 = "<br><strong>· 注意事项：</strong><br>" +
                        "&nbsp;&nbsp;1.清洁后及时收缩毛孔和舒缓处理，可选择清爽的护肤水，或湿敷舒缓护肤水。<br>" +
                        "&nbsp;&nbsp;2.对于已经产生的黑头， 可以在严格消毒的情况下使用粉刺针去除， 建议去正规医院的医学美容科请专业人士操作。 不建议自行用手挤压黑头， 容易导致毛孔粗大。";
                break;
        }
        // The rank phrase appears twice: once after the rank letter and again after the
        // age-specific detail.
        content = "<br><strong>· 总结：</strong><br>" +
                "毛孔：您的毛孔总体得分为：" + faceInfo.getPoreScore() + "分," +
                "等级为：" + pore_rank + "," + getRankword(pore_rank) + "。" +
                "<br><strong>· 详细：</strong><br>" +
                new AllfaceInfoWords().getpore_rank(faceInfo.getAge(), pore_rank) +
                getRankword(pore_rank) + "。" +
                extra + extra2;
        tv_pore_word = (CollapsibleTextView) view.findViewById(R.id.tv_pore);
        tv_pore_word.setDesc(Html.fromHtml(content), TextView.BufferType.NORMAL);
        tv_pore_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pore_word.dorequestLayout();
            }
        });
        if (faceInfo.getGender() == 0) {
            //女
            rank = new SkinRankUtils().getFEMaleSmoothnessRank(faceInfo.getSmoothnessScore());
        } else {
            rank = new SkinRankUtils().getMaleSmoothnessRank(faceInfo.getSmoothnessScore());
        }
        smoothness_rank = rank;

        // Smoothness only changes the image. Its text has no rank-specific care points or
        // cautions.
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
            case "D":
            default:
                Glide.with(getContext()).load(R.mipmap.smooth_rank_d).into(iv_smooth);
                break;
        }
        content = "<br><strong>· 总结：</strong><br>" +
                "您的皮肤光滑度得分为" + faceInfo.getSmoothnessScore() + "分," +
                "等级为：" + smoothness_rank + ","
                + getRankword(smoothness_rank) + "。" +
                "<br><strong>· 详细：</strong><br>" +
                new AllfaceInfoWords().getsmoothness_rank(faceInfo.getAge(), smoothness_rank)
                + getRankword(smoothness_rank) + "。";

        tv_smoothness = (CollapsibleTextView) view.findViewById(R.id.tv_smoothness);
        tv_smoothness.setDesc(Html.fromHtml(content), TextView.BufferType.NORMAL);
        tv_smoothness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_smoothness.dorequestLayout();
            }
        });

        // The percentile rank uses fixed cut-offs for both genders: above 75 is A, above 50 is B,
        // above 40 is C, and anything else, including 0 and negatives, is D. For example, 80 gives
        // A with the younger-than-age phrase, 60 gives B with the close-to-age phrase, and 45
        // gives C with the default more-mature phrase.
        int percentile = faceInfo.getPercentile();
        // Default ending, kept for ranks C and D.
        String ext = "，皮肤质量比您实际年龄更成熟";
        if (percentile > 75) {
            rank = "A";
            ext = "，皮肤质量比您实际年龄更年轻";
        } else if (faceInfo.getPercentile() > 50) {
            rank = "B";
            ext = "，皮肤质量和您实际年龄接近";
        } else if (faceInfo.getPercentile() > 40) {
            rank = "C";
        } else if (faceInfo.getPercentile() > 0) {
            rank = "D";
        } else {
            rank = "D";
        }
        // The percentile rank is stored for the summary, just as the other three ranks are.
        percent_rank = rank;
        content = "<br><strong>· 总结：</strong><br>" +
                "您的年轻度超过" + faceInfo.getPercentile() + "%的同龄人。" +
                "等级为：" + rank + ","
                + getRankword(percent_rank) + ext + "。";
        tv_percent_title = (CollapsibleTextView) view.findViewById(R.id.tv_percent_title);
        tv_percent_title.setDesc(Html.fromHtml(content), TextView.BufferType.NORMAL);
        tv_percent_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_percent_title.dorequestLayout();
            }
        });
        //=====================================================================================================
        tabLayout = view.findViewById(R.id.tabLayout);
        cf2_rl_tab = view.findViewById(R.id.cf2_rl_tab);
        // Raises the tab container above its siblings in the parent, so it draws on top of them.
        cf2_rl_tab.bringToFront();
        lin1 = view.findViewById(R.id.lin1);
        lin2 = view.findViewById(R.id.lin2);
        lin3 = view.findViewById(R.id.lin3);
        lin4 = view.findViewById(R.id.lin4);
        lin5 = view.findViewById(R.id.lin5);
        if (faceInfo.getGender() == 0) {
            // rank_face is the total-score level that the summary states out of 10 levels.
            rank_face = new SkinRankUtils().getFeMaleFaceRank(faceInfo.getTotalScore());
        } else {
            rank_face = new SkinRankUtils().getMaleFaceRank(faceInfo.getTotalScore());
        }
        // The summary combines the overall level, the age-specific text for fourtype_rank, the
        // general notes, and one line per metric with its phrase and letter.
        content =
                "· <strong>总结</strong>：<br>" +
                        "<u>总体等级为" + rank_face + "级（满分10级）</u><br>" +
                        "<font color='#A1A5FF'>" +
                        new AllfaceInfoWords().getSumRank(faceInfo.getAge(), fourtype_rank) +
                        "<br><u>你的总体得分为：" + faceInfo.getTotalScore() + "</u>。<br>" +
                        "· <strong>注意事项</strong>：" +
                        new AllfaceInfoWords().getSum(faceInfo.getAge()) +
                        "<br>" +
                        new AllfaceInfoWords().getskm(faceInfo.getAge(), fourtype_rank) +
                        new AllfaceInfoWords().getSum_skm(faceInfo.getAge()) +
                        "<br><strong>· 各项数据</strong>：<br>"
                        + "· 毛孔：" + getRankword(pore_rank) + "，等级为：" + pore_rank + "级<br>"
                        + "· 细纹：" + getRankword(wrinkle_rank) + "，等级为：" + wrinkle_rank + "级<br>"
                        + "· 光滑度：" + getRankword(smoothness_rank) + "，等级为：" + smoothness_rank + "级<br>"
                        + "· 年轻度：" + getRankword(percent_rank) + "，等级为：" + percent_rank + "级。"
                        + "超过" + faceInfo.getPercentile() + "%同龄人<br>";

        Html.fromHtml(content);
        tv_sum_word = (CollapsibleTextView) view.findViewById(R.id.tv_sum_word);
        tv_sum_word.setDesc(Html.fromHtml(content), TextView.BufferType.NORMAL);
        tv_sum_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sum_word.dorequestLayout();
            }
        });

        linearLayout = new LinearLayout(getContext());

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(getContext());
        Button btn = new Button(getContext());
        btn.setText("这是用Java代码创建的按钮");
        btn.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

        linearLayout.addView(textView);
        linearLayout.addView(btn);

        // The rings' delayed animations and the posted label placements run later, against this
        // returned view.
        return view;
    }

    /**
     * Stays 0 until onCreateView computes it from the total score and gender.
     */
    private int rank_face = 0;

    /**
     * Posts two delayed tasks on the main thread. At 100 ms it saves lin_main without the
     * watermark and adds the watermark view. At 1100 ms it saves again to the same share.jpg,
     * overwriting the first file, then removes the watermark and starts sharing. The second
     * capture must come after the addView, or the shared image has no watermark.
     */
    public void doSharePic() {

        // Creates and shows a dialog only when none is pending. The 1100 ms task dismisses it and
        // clears the field.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("数据加载中，请稍后...");
            progressDialog.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String path = FilePathUtil.getSkinPic() + File.separator + "share.jpg";
                saveImage(path, viewConversionBitmap(lin_main));
                // A new ImageView on each call, kept in iv so the later task removes this same
                // view.
                iv = new ImageView(getContext());
                Glide.with(getContext()).load(R.mipmap.shuiyin).into(iv);
                lin_main.addView(iv);

            }
        }, 100);

        // Save again with the watermark attached, then remove it and share
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String path = FilePathUtil.getSkinPic() + File.separator + "share.jpg";
                // lin_main must have a non-zero size here, because Bitmap.createBitmap throws on a
                // zero width or height.
                saveImage(path, viewConversionBitmap(lin_main));
                lin_main.removeView(iv);
                // Clearing the field lets the next doSharePic call show a new dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                doShare();

            }
        }, 1100);

    }

    /**
     * Reports task "7" through TaskRequestService and ignores both callback outcomes, then opens
     * the share panel on the saved share.jpg.
     */
    void doShare() {
        new TaskRequestService(getActivity()).finishTask("7",  new ResponseCallBack() {
            @Override
            public void error(String str) {

            }

            @Override
            public void success(String str) throws JSONException {

            }
        });
        String path = FilePathUtil.getSkinPic() + File.separator + "share.jpg";
        // BitmapFactory.decodeFile returns null if share.jpg is missing or cannot be read, for
        // example after saveImage failed.
        UMImage image = new UMImage(getContext(), BitmapFactory.decodeFile(path));

        // The panel offers only the two WEIXIN targets, and the results come back to
        // shareListener.
        new ShareAction(getActivity()).withText("").withMedia(image)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

    /**
     * Shows a short toast on success, failure and cancel; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(getContext(),"成功了");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            AfacerToastUtil.showTextToas(getContext(),"失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            AfacerToastUtil.showTextToas(getContext(),"取消了");
        }


    };

    /**
     * Draws v into a new ARGB_8888 bitmap of its current size. The size comes from the last
     * layout, so a view not yet laid out gives 0, and Bitmap.createBitmap then throws
     * IllegalArgumentException.
     */
    public Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        //解决生成为透明底的问题
        c.drawColor(0xffffffff);
        // Lays v out again at the origin with its own size, so drawing starts at the bitmap's
        // top-left corner.
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * Writes bmp as JPEG at quality 80, replacing any file already at path. Failures are only
     * printed and the caller gets no signal. A missing parent directory ends up in the
     * FileNotFoundException branch.
     */
    public static void saveImage(String path, Bitmap bmp) {

        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 雷达图
     */
    AAChartModel configureHexagonRadarChart2() {
        // An area series with polar turned on becomes a radar chart. Four categories give four
        // axes, and yAxisMax 100 fixes the scale. The labels embed each score, and the data array
        // keeps the same order: wrinkle, pore, smoothness, percentile. xAxisVisible is set twice,
        // and the later true wins.
        AAChartModel aaChartModel = new AAChartModel()
                .chartType("area")
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .colorsTheme(new Map[]{AAGradientColor.oceanBlueColor()})//渐变色
                .yAxisMax(100f)
                .yAxisGridLineWidth(0f)
                .xAxisVisible(false)
                .markerRadius(0f)
                .categories(new String[]{"∬ 细纹：" + faceInfo.getWrinkleScore(),
                        "◎ 毛孔：" + faceInfo.getPoreScore(),
                        "░ 光滑度：" + faceInfo.getSmoothnessScore(),
                        "△ 超过" + faceInfo.getPercentile() + "%同龄人"})
                .xAxisVisible(true)
                .yAxisVisible(true)
                .legendEnabled(false)// 不显示图例(series 的名字)
                .polar(true)//这句是关键代码,意思是将普通版的报表转换成极地图,也就是雷达图
                .dataLabelsEnabled(false)
                .polar(true)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .data(new Object[]{faceInfo.getWrinkleScore(), faceInfo.getPoreScore(),
                                        faceInfo.getSmoothnessScore(), faceInfo.getPercentile()}),
                });
        return aaChartModel;
    }

    /**
     * Each bar shows its value as text and turns yellow below 60: for example, 59 gets
     * myprogressbar_yellow and 60 gets myprogressbar. The labels show getProgress(), and
     * ProgressBar clamps that to the range from 0 to its max.
     */
    public void setScore(int poreScore, int wrinkleScore, int smoothnessScore, int percentile) {
        progesss1.setProgress(poreScore);
        progesssValue1.setText(progesss1.getProgress() + "");
        progesss2.setProgress(wrinkleScore);
        progesssValue2.setText(progesss2.getProgress() + "");
        progesss3.setProgress(smoothnessScore);
        progesssValue3.setText(progesss3.getProgress() + "");
        progesss4.setProgress(percentile);
        progesssValue4.setText(progesss4.getProgress() + "");
        // Label placement needs the labels' widths, so setPosWay1 posts it to run after layout.
        setPosWay1();
        if (progesss1.getProgress() < 60)
            progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        else
            progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        if (progesss2.getProgress() < 60)
            progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        else
            progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        if (progesss3.getProgress() < 60)
            progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        else
            progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        if (progesss4.getProgress() < 60)
            progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        else
            progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));

    }


    /**
     * 设置百分比显示位置
     */
    private void setPosWay1() {
        // Posting waits until the labels are laid out, because setPos reads tv.getWidth(), which
        // is 0 before layout.
        progesssValue1.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss1, progesssValue1);
            }
        });
        progesssValue2.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss2, progesssValue2);
            }
        });
        progesssValue3.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss3, progesssValue3);
            }
        });
        progesssValue4.post(new Runnable() {
            @Override
            public void run() {
                setPos(progesss4, progesssValue4);
            }
        });

    }

    /**
     * Sets tv's left margin so the label follows the end of the bar's fill. It uses a fixed track
     * width of 250 dp, not the bar's measured width. Example at density 2 with progress 50 and a
     * 40 px label: w = 500, width1 = 250; 250 + 12 is not over 500 and 250 is not under 28, so
     * leftMargin = 250 − 28 = 222.
     */
    public void setPos(ProgressBar progesss, TextView tv) {
        int w = dp2px(250, getContext());
        MyLog.e("w=====", w + "");
        // 2.获取tv的布局参数对象
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
        // 3.获取pg当前进度

        int progress = progesss.getProgress();
        // 4.获取tv的宽度
        int width2 = tv.getWidth();

        // 5.pg当前进度占的宽度值
        double width1 = w * progress / 100;

        // Near the right end the label is pinned at w minus 1.1 times its width. With w 500,
        // progress 100 and a 40 px label, 500 + 12 > 500, so the margin is 456. Near the left end
        // the margin is 0; progress 5 gives width1 25, which is under 28.
        if ((width1 + width2 * 0.3) > w) {
            params.leftMargin = (int) (w - width2 * 1.1);
        } else if (width1 < width2 * 0.7) {
            params.leftMargin = 0;
        } else {
            // In the middle range, 70 percent of the label sits left of the fill end.
            params.leftMargin = (int) (width1 - width2 * 0.7);
        }

        tv.setLayoutParams(params);

    }

    /**
     * Converts dp to pixels using the display density and truncates the result; for example, 250
     * dp at density 3.0 gives 750.
     */
    public static int dp2px(int dipValue, Context context) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dipValue, context
                        .getResources().getDisplayMetrics());
    }

    private ProgressBar progesss1;
    private TextView progesssValue1;
    private ProgressBar progesss2;
    private TextView progesssValue2;
    private ProgressBar progesss3;
    private TextView progesssValue3;
    private ProgressBar progesss4;
    private TextView progesssValue4;

    /**
     * Binds the four bar and label pairs, then sizes the left columns from the right panel before
     * the first layout pass.
     */
    private void initview_shujutu(View view) {
        progesss1 = (ProgressBar) view.findViewById(R.id.progesss1);
        progesssValue1 = (TextView) view.findViewById(R.id.progesss_value1);
        progesss2 = (ProgressBar) view.findViewById(R.id.progesss2);
        progesssValue2 = (TextView) view.findViewById(R.id.progesss_value2);
        progesss3 = (ProgressBar) view.findViewById(R.id.progesss3);
        progesssValue3 = (TextView) view.findViewById(R.id.progesss_value3);
        progesss4 = (ProgressBar) view.findViewById(R.id.progesss4);
        progesssValue4 = (TextView) view.findViewById(R.id.progesss_value4);

        full = view.findViewById(R.id.full);
        rl_right = view.findViewById(R.id.rl_right);
        ll_left = view.findViewById(R.id.ll_left);
        ll_left2 = view.findViewById(R.id.ll_left2);


        // Match the left column's height to the right panel, then the second left column's width to the first
        rl_right.measure(0, 0);
        ViewGroup.LayoutParams layoutParams0 = ll_left.getLayoutParams();
        layoutParams0.height = rl_right.getMeasuredHeight();
        ll_left.setLayoutParams(layoutParams0);
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so these calls give each view's wanted size
        // rather than its final laid-out size. ll_left is measured only after its new height is
        // set, and its measured width is then copied to ll_left2.
        ll_left.measure(0, 0);
        ViewGroup.LayoutParams layoutParams = ll_left2.getLayoutParams();
        layoutParams.width = ll_left.getMeasuredWidth();
        ll_left2.setLayoutParams(layoutParams);

    }


    /**
     * Selection callbacks from ToFragmentListener; this fragment does nothing on them.
     */
    @Override
    public void fragmentselected() {
    }

    @Override
    public void fragment2selected() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    /**
     * Maps a rank letter to its phrase. C and D come wrapped in u tags, so they show underlined
     * after Html.fromHtml. Any other letter gets the A phrase, and a null argument throws
     * NullPointerException from the String switch.
     */
    public String getRankword(String str) {
        String extra = "";

        switch (str) {
            case "A":
                extra = extra + "感觉已经到达了巅峰";
                break;
            case "B":
                extra = extra + "水平中上";
                break;
            case "C":
                extra += "<u>平均水平</u>";
                break;
            case "D":
                extra += "<u>需要改善</u>";
                break;
            default:
                extra = extra + "感觉已经到达了巅峰";
                break;
        }
        return extra;
    }

}
