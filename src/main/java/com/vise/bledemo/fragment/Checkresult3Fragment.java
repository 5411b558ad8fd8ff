/*
 * Shows one skin-analysis result held in an AllFaceInfo. The result appears as two animated
 * circular gauges, a polar area chart, four progress bars with floating value labels, rank images,
 * and collapsible HTML text blocks for wrinkles, pores, smoothness and percentile, plus a summary.
 * All of this is built in onCreateView. That method binds the views, turns each score into a
 * letter rank through SkinRankUtils (choosing the female or male table by gender), picks a Glide
 * image and advice text for each rank, and stores the ranks in fields. The summary is assembled
 * last from those rank fields, so it depends on the per-metric blocks running first. Clicking the
 * summary later measures the cr2_rl container and reports its height through resultCallBack when
 * one is set.
 */
package com.vise.bledemo.fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartModel;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;
import cn.prilalix.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import cn.prilalix.AAChartCoreLib.AATools.AAGradientColor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.dialog.DialogActivity_showhint;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.minterface.Checkresult2CallBack;
import com.vise.bledemo.minterface.ResultCallBack;
import com.vise.bledemo.utils.CollapsibleTextView;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.SkinRankUtils;
import com.vise.bledemo.view.CircleProgressView;
import com.vise.bledemo.words.AllfaceInfoWords;

import headerandviewpager.fragment.ScrollTabHolderFragment;

import java.util.Map;

/**
 * faceInfo must be available before onCreateView, either from the one-argument constructor or
 * restored from arguments, because every section reads it without a null check.
 */
public class Checkresult3Fragment extends ScrollTabHolderFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled in onCreate from the arguments under ARG_PARAM1 and ARG_PARAM2; no other member of
     * this class reads them.
     */
    private String mParam1;
    private String mParam2;

    private CircleProgressView cpv;
    private CircleProgressView cpv2;
    private ProgressBar progesss1;//毛孔
    private TextView progesssValue1;
    private ProgressBar progesss2;//细纹
    private TextView progesssValue2;
    private ProgressBar progesss3;//光滑度
    private TextView progesssValue3;
    private ProgressBar progesss4;//超越百分比
    private TextView progesssValue4;
    /**
     * Four identical ARGB entries, handed to setProgressColor of both gauges.
     */
    private int[] mShaderColorss = new int[]{0xFF6CA3FD, 0xFF6CA3FD, 0xFF6CA3FD, 0xFF6CA3FD};

    private LinearLayout full,lin1,lin2,lin3,lin4,lin5;
    private RelativeLayout rl_right;
    private LinearLayout ll_left,ll_left2;
    private CollapsibleTextView tv_sum_word,tv_wrinkle_word,tv_pore_word,tv_smoothness,tv_percent_title;
    private ImageView iv_wrinkle,iv_pore,iv_smooth,iv_young;
    ImageView iv_hint1,iv_hint2,iv_hint3,iv_hint4,iv_hint5;
    private Button exit;
    private TextView textnum;
    private TabLayout tabLayout;
    private RelativeLayout cf2_rl_tab;
    private View cr2_rl;
    private boolean scrollviewFlag;
    private int tabIndex;
    private boolean tablayout_show=true;
    private boolean isrelaese=false;
    private boolean isTaiqi=false;
    /**
     * Scratch rank reused by each metric in turn: each section copies it into its own field
     * straight away, because the next section overwrites it.
     */
    private String rank;
    /**
     * Single-letter ranks kept so the summary can list every metric again. fourtype_rank comes
     * from the total score and selects the summary texts from AllfaceInfoWords.
     */
    private String wrinkle_rank,pore_rank,smoothness_rank,percent_rank,fourtype_rank;
    /**
     * Receives the measured height of cr2_rl after the summary is clicked; it is called only when
     * non-null.
     */
    private ResultCallBack resultCallBack;
    Checkresult2CallBack checkresult2CallBack;
    private AAChartView aaChartView2;
    /**
     * Last height of cr2_rl measured by the summary's pre-draw listener; 0 until the first such
     * measurement.
     */
    int fragment_height = 0;
    /**
     * Integer overall level from the total score, printed in the summary heading.
     */
    private int rank_face = 0;
    AllFaceInfo faceInfo ;
    /**
     * Stores the result both in the field and in the arguments under "faceInfo", so onCreate can
     * restore it when the framework re-creates the fragment through the no-argument constructor.
     */
    public Checkresult3Fragment(AllFaceInfo faceInfo) {
        this.faceInfo=faceInfo;
        Bundle args = new Bundle();
        args.putSerializable("faceInfo", faceInfo);
        setArguments(args);
    }

    /**
     * Used when the framework re-creates the fragment; faceInfo then comes only from the
     * "faceInfo" argument, and without that argument onCreateView would fail on its first faceInfo
     * call.
     */
    public Checkresult3Fragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor-set faceInfo with the one held in arguments, so both creation
        // paths end with the same source.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates fragment_checkresult2; all view lookups below expect the ids defined in that
        // layout.
        View view = inflater.inflate(R.layout.fragment_checkresult2, container, false);
        // Must run before setScore further down, since setScore uses the progress bars and labels
        // that this call assigns.
        initview_shujutu(view);
        cpv = (CircleProgressView) view.findViewById(R.id.cpv);
        iv_wrinkle=(ImageView)view.findViewById(R.id.iv_wrinkle);
        iv_pore=(ImageView)view.findViewById(R.id.iv_pore);
        iv_smooth=(ImageView) view.findViewById(R.id.iv_smooth);
        iv_young=(ImageView) view.findViewById(R.id.iv_young);
        iv_hint1=(ImageView) view.findViewById(R.id.iv_hint1);
        // Each hint icon opens DialogActivity_showhint, passing an HTML string in the "content"
        // extra; the dialog activity is expected to render that markup.
        iv_hint1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), DialogActivity_showhint.class);
                intent.putExtra("content","<strong>为什么要测毛孔、细纹、光滑度（肌理）：</strong>\n"
                        +"<br>人体皮肤表面主要结构可分为皮肤纹理(肌理)，皱纹，毛孔，汗孔。\n"
                        +"<br>其中皮肤纹理是人皮肤表面微小的-呈多角形的皮丘皮沟，自出生时就存在于皮肤表面，使皮脂腺、汗腺中的分泌物能沿其纹路扩展到整个皮肤表面。\n"
                        +"<br>皮肤皱纹是人类由于衰老或过度暴露于太阳光下等外界因素作用下形成的皮肤衰老标志之一。\n"
                        +"<br>毛孔指的是肉眼可见的毛囊皮脂腺开口，如果毛孔粗大，面部毛孔明显可见，影响皮肤的美观性。\n"
                        +"<br>皮肤健康程度的基本指标在于这个三个数据。我们的产品亦主要针对皮肤的皱纹，毛孔，光滑度进行测量及评估。 ");
                startActivity(intent);
            }
        });
        iv_hint2=(ImageView) view.findViewById(R.id.iv_hint2);
        iv_hint2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), DialogActivity_showhint.class);
                // The age-dependent definition is fetched when the icon is clicked, so it uses
                // whatever faceInfo holds at that moment.
                intent.putExtra("content","<strong>细纹分类</strong><br>"+
                        new AllfaceInfoWords().getwrinkle_define(faceInfo.getAge())
                        +"<br><strong>什么是皱纹?</strong><br>\n"
                        +"皱纹是指皮肤受到外界环境影响，形成游离自由基，自由基破坏正常细胞膜组织内的胶原蛋白、活性物质，氧化细胞而形成的小细纹、皱纹。\n"
                        +"<br><br><strong>分类</strong><br><br>一、体位性皱纹<br>\n"
                        +"如颈部的皱纹，为了颈部能自由活动，此处的皮肤会较为充裕、自然形成一些皱纹，甚至刚出生就有。早期的体位性皱纹不表示老化，只有逐渐加深、加重的皱纹才是皮肤老化的象征。\n"
                        +"<br>二、动力性皱纹<br>\n"
                        +"动力性皱纹是表情肌长期收缩的结果，主要表现在额肌的抬眉纹、皱眉肌的眉间纹、眼轮匝肌的鱼尾纹、口轮匝肌的口角纹和唇部竖纹、颧大肌和上唇方肌的颊部斜纹等。\n"
                        +"<br>三、重力性皱纹<br>\n"
                        +"随着年龄增长，皮肤、肌肉逐渐由饱满趋向松弛。在重力作用下，会逐渐下垂、局部折叠，形成重力性皱纹。常见的如眼袋、老年性上睑皮肤松垂、双下颌等。 \n"
                        +"<br>1）眼睑部位：多见于上睑外1/3处。由于重力关系，在上睑可随着眼皮和皮肤轮匝肌的逐渐松弛而发生皮肤下垂，下睑有时亦会逐渐下垂，同时还会由于眶隔脂肪从隔膜疝出而形成“眼泡”。\n"
                        +"<br>2）面部：此类皱纹多发生于面下部，由于睑下脂肪垫的脂肪减少，睑颊部皮肤变得松弛，从而出现皱纹。\n"
                        +"<br>3）颌部：此类皱纹多发生于颌下部，由于皮下脂肪减少，下颌皮肤松弛形成“垂下颌”。\n"
                        +"<br>4）颈部：颈部的体位性皱纹发生在中年以后，由于皮下组织逐渐萎缩减少，皮肤松弛，加上重力作用而加多加深，特别在颈前部，常会在两侧颈阔肌的颈中缘形成两条下垂的皮肤皱纹。");

                startActivity(intent);
            }
        });
        iv_hint3=(ImageView) view.findViewById(R.id.iv_hint3);
        iv_hint3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), DialogActivity_showhint.class);
                // Pore hint: the age-dependent definition comes first, followed by fixed HTML
                // text.
                intent.putExtra("content",new AllfaceInfoWords().getpore_define(faceInfo.getAge())
                        +"<br>\n<strong>什么是毛孔?</strong><br>\n"
                        +"毛孔是指脱除毛根后皮或革的粒面上露出来的孔状结构。不同的动物表皮有不同的毛孔大小和特殊的排列，形成不同的粒面纹路。毛孔指的毛囊口，它是毛囊和皮脂腺的共同开口，具有特定的生理功能。毛孔除了是一般人最熟知“长出毛发的孔”，它还有许多重要功能，其中大家感受最深的就是能排泄皮脂腺的分泌物。\n"
                        +"<br><strong>毛孔粗大三大成因：</strong><br>\n\n"
                        +"目前研究认为，造成毛孔粗大的主要原因是：皮脂腺分泌旺盛、毛孔周围组织结构弹性松弛、毛囊肥大。而这三点，也关系着毛孔是否可逆。\n\n\n"
                        +"<br>1.皮脂腺分泌旺盛：<br>\n\n\n"
                        +"表现为皮肤油腻，易出油，严重者毛孔可见角栓。\n\n"
                        +"致毛孔粗大原因：皮脂分泌越旺盛，致使毛孔内的堆积的皮脂增多，长期堆积而撑大毛孔。\n\n"
                        +"<br>2.毛孔周围组织结构弹性松弛：<br>\n\n"
                        +"致毛孔粗大原因：当皮肤开始老化时，弹力纤维和胶原纤维的减少，这也代表着毛孔周围皮肤失去支撑，开始表现松弛塌陷，而肉眼看起来则是表现毛孔粗大。\n\n"
                        +"<br>3.毛囊肥大<br>\n\n"
                        +"致毛孔粗大原因：毛囊肥大的同时，也在撑大毛孔内部。另外，之前若有严重痤疮可能导致毛囊翘的微小瘢痕形成，而在雄激素刺激下又可能发生毛囊翘阻塞，导致毛囊体积增大、毛孔增粗大[1]。\n\n"
                        +"这三点是目前研究认为让毛孔增大的主要成因，而针对不同原因导致毛孔的粗大，解决方式也不同！\n\n"
                        +"但只要找对成因，针对性解决，都可以达到肉眼可见的毛孔缩小效果。");
                startActivity(intent);
            }
        });
        iv_hint4=(ImageView) view.findViewById(R.id.iv_hint4);
        iv_hint4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), DialogActivity_showhint.class);
                // Smoothness hint: the age-dependent text sits between the heading and the fixed
                // text.
                intent.putExtra("content","<strong>肌理的定义</strong>"+
                        new AllfaceInfoWords().getsmoothness_define(faceInfo.getAge())
                        +"<br><strong>皮肤的肌理和构造</strong>\n"
                        +"<br>皮肤共分可分为三层：表皮、真皮、皮下组织。\n"
                        +"<br>●最厚的为手掌和脚掌。\n"
                        +"<br>●最薄的是眼皮。\n"
                        +"<br>□表皮与真皮的功能\n"
                        +"<br>●表皮层有自我修复的功能。\n"
                        +"<br>●一旦伤及真皮，就会难以愈合，落下疤痕。\n"
                        +"<br><strong>1.表皮</strong>\n"
                        +"<br>表皮为最薄之皮层，面部表皮由四种层面组成，由外至内分别为：\n"
                        +"<br>●角质层\n"
                        +"<br>●颗粒层\n"
                        +"<br>●有棘层\n"
                        +"<br>●基底层\n"
                        +"<br>（1）表皮之基底层\n"
                        +"基底层：由基底细胞、黑色素细胞组成，仅为1层。能产生黑色素，能保护皮肤不受紫外线伤害。而细胞有能分裂增殖的能力。\n"
                        +"<br>（2）表皮之有棘层\n"
                        +"有棘层：由有棘细胞组成，占表皮大部分，主要的功能是输送养分。\n"
                        +"<br>（3）表皮层之颗粒层\n"
                        +"颗粒层：由颗粒细胞组成，为肌肤的表层防御带。这时，细胞已经开始逐步老化。\n"
                        +"<br>（4）表皮之角质层\n"
                        +"<br>角质层：由5－10层已经死亡、无核的角质细胞组成，呈鱼鳞板状结构，吸水性强。有新陈代谢作用。能防止水分散失和回渗。抗磨擦力强，能抗轻微刺激，会自行脱落。\n"
                        +"<br>●水灵灵的脸蛋\n"
                        +"<br>角质层中含水量、含油脂量跟脸部漂亮有关。\n"
                        +"<br>○含水量占10－20%\n"
                        +"<br>○含油脂量占5－7%\n"
                        +"<br>当脸部水分含量小于含水量时，出现细纹，但通过补水、保湿，可以消除。\n"
                        +"<br><strong>2.真皮</strong>\n"
                        +"<br>真皮是表皮的15~40倍，由胶原纤维和弹力纤维等组成，真皮层内含有毛囊、立毛肌、皮脂腺、汗管等附属器官。\n"
                        +"<br>●真皮的纤维组织\n"
                        +"<br>（1）胶原纤维——是真皮组织的主要成份，纤维较粗，由胶原蛋白组成，呈束状水平方向排列。韧性大，抗拉力强，但缺乏弹性。\n"
                        +"<br>（2）弹力纤维——是真皮组织的组成部份，纤维较细，由弹力蛋白组成，呈波浪状缠绕在胶原纤维之间。弹力纤维使皮肤具有弹性，拉延长后可恢复原状。\n"
                        +"<br><strong>3.皮下组织</strong>\n"
                        +"<br>真皮下方为皮下组织，又称皮下脂肪层，含有汗腺、毛球、神经、血管等附属器官。\n"
                        +"脂肪可以保护身体，有隔热和避热的作用，脂肪含量的多少注定人身材的苗条和丰满。\n"
                        +"男性身体内脂肪含量占重量的15—20%，而女性约占20—25%，故女人比男人更耐寒。");
                startActivity(intent);
            }
        });

        iv_hint5=(ImageView) view.findViewById(R.id.iv_hint5);//年轻度
        iv_hint5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), DialogActivity_showhint.class);
                // The youth hint is fixed text only; it does not read faceInfo.
                intent.putExtra("content","  <strong>年轻度定义</strong>\n"
                        +"<br>通过毛孔、细纹、光滑度（肌理）进行分析，得出数据与同龄人作比较，然后即可获知您在同龄人中的水平。\n"
                        +"<br><strong>□20岁以后的皮肤老化周期和特征</strong>\n"
                        +"<br>（1）20-25岁：眼角开始有笑纹，干性皮肤额头和眼角有细纹；\n"
                        +"<br>（2）25-35岁：唇周开始有皱纹，眼角出现鱼尾纹；\n"
                        +"<br>（3）35-45岁：下颚皮肤松弛、有色斑、皱纹明显；\n"
                        +"<br>（4）45-55岁：皮肤相当干燥，皱纹明显增多，色斑也增多，出现老年斑；\n"
                        +"<br>（5）55岁以后：皮肤粗糙、干燥、松弛、眼角下坠、皱纹深色斑多，老年人特征明显。\n"
                        +"<br>●正确的保养和全面调理，可使面部皮肤年龄比实际年龄小5-10岁。");
                startActivity(intent);
            }
        });

        // Both gauges start their 2000 ms animation after a 200 ms delay. Handler() binds to the
        // current thread's looper, which is the main thread here, so the runnables can touch the
        // views.
        cpv.setShowTick(false);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cpv.setProgressColor(mShaderColorss);
                cpv.setFlagname("分");
                // Animates the first gauge up to the total score over 2000 ms.
                cpv.showAnimation(faceInfo.getTotalScore(), 2000);

            }
        }, 200);

        cpv2 = (CircleProgressView) view.findViewById(R.id.cpv2);
        cpv2.setShowTick(false);
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("kent","faceInfo.getPercentile():"+faceInfo.getPercentile());
                cpv2.setProgressColor(mShaderColorss);
                cpv2.setFlagname("分");
                // The face rank computed in these branches is not kept; the second gauge shows the
                // percentile alone.
                if(faceInfo.getGender()==0){
                    //女
                    new SkinRankUtils().getFeMaleFaceRank(faceInfo.getTotalScore());
                }else{
                    //男
                    new SkinRankUtils().getMaleFaceRank(faceInfo.getTotalScore());
                }
                cpv2.showAnimation(faceInfo.getPercentile(), 2000);

            }
        }, 200);
        aaChartView2=view.findViewById(R.id.AAChartView2);
        // The chart model reads faceInfo directly, so it shows the same values as the bars and
        // texts.
        aaChartView2.aa_drawChartWithChartModel(configureHexagonRadarChart2());
        // Argument order maps bar 1 to pore, bar 2 to wrinkle, bar 3 to smoothness and bar 4 to
        // percentile.
        setScore(faceInfo.getPoreScore(),faceInfo.getWrinkleScore(),faceInfo.getSmoothnessScore(),faceInfo.getPercentile());

        // Gender 0 selects the female ranking table; any other value selects the male table.
        if(faceInfo.getGender()==0){
            //女
            rank=new SkinRankUtils().getFEMalewrinklesRank(faceInfo.getWrinkleScore());
        }else{
            //男
            rank=new SkinRankUtils().getMalewrinklesRank(faceInfo.getWrinkleScore());
        }
        String wrinkle_word1 = "";
        String wrinkle_word2 = "";
        wrinkle_rank=rank;
        // A switch on a String needs a non-null rank. "D" and any unexpected letter share the last
        // branch, both for the advice text and for the image.
        switch (wrinkle_rank) {
            case "A":
                wrinkle_word1="<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.随年龄增长，请留意皮肤老化及胶原损伤问题。可使用富含“视黄醇（Retinol)”等成分的抗衰老、抗皱类产品，改善皱纹状态。可轻轻向上涂抹，避免用力揉搓。额头皮肤为干性皮肤，可使用滋润型的霜类或乳液，减缓因干燥引起的皱纹 <br>&nbsp;&nbsp;2.注重采取防晒措施，提高防晒护肤意识。外出时可使用遮阳伞、遮阳帽等避免阳光直射，选择适当的防晒产品";
                wrinkle_word2="<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.保持良好的作息习惯，尽量缓解压力，不要频繁地做皱眉、挑眉等表情动作。<br>&nbsp;&nbsp;2.养成良好饮食习惯以保障营养的均衡，更有助于维持健康的皮肤状态。";
                // Glide.with(getContext()) needs the fragment to be attached, which holds during
                // onCreateView.
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_5).into(iv_wrinkle);
                break;
            case "B":
                wrinkle_word1="<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.随年龄增长，请留意皮肤老化及胶原损伤问题，可使用富含“视黄醇（Retinol)”等成分的抗衰老、抗皱类产品，改善皱纹状态。可轻轻向上涂抹，避免用力揉搓。额头皮肤为干性皮肤，可使用滋润型的霜类或乳液，减缓因干燥引起的皱纹 <br>&nbsp;&nbsp;2.注重采取防晒措施，提高防晒护肤意识。外出时可使用遮阳伞、遮阳帽等避免阳光直射，选择适当的防晒产品";
                wrinkle_word2="<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.保持良好的作息习惯，尽量缓解压力，不要频繁地做皱眉、挑眉等表情动作。<br>&nbsp;&nbsp;2.养成良好饮食习惯以保障营养的均衡，更有助于维持健康的皮肤状态。";
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_4).into(iv_wrinkle);
                break;
            case "C":
                wrinkle_word1="<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.现阶段您的面部存在不同程度的皱纹现象，以细小皱纹居多，选用清爽、温和抗皱产品，注意防晒。 <br>&nbsp;&nbsp;2.可使用抗衰老、抗皱产品，如含低分子胶原蛋白肽（HydrolyzedCollagen）等成分。可轻轻向上涂抹，避免用力揉搓。";
                wrinkle_word2="<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.需维持水油平衡适度清洁，选择清爽型产品。<br>&nbsp;&nbsp;2.一定要注意防晒！";
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_3).into(iv_wrinkle);
                break;
            case "D":
            default:
                wrinkle_word1="<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.现阶段您的面部存在不同程度的皱纹现象，以细小皱纹居多，选用清爽、温和抗皱产品，注意防晒。 <br>&nbsp;&nbsp;2.可使用抗衰老、抗皱产品，如含低分子胶原蛋白肽（HydrolyzedCollagen）等成分。可轻轻向上涂抹，避免用力揉搓。";
                wrinkle_word2="<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.需维持水油平衡适度清洁，选择清爽型产品。<br>&nbsp;&nbsp;2.一定要注意防晒！";
                Glide.with(getContext()).load(R.mipmap.pore_wrinkle_rank_2_1).into(iv_wrinkle);
                break;
        }
        tv_wrinkle_word=(CollapsibleTextView) view.findViewById(R.id.tv_wrinkle_word);
        // The wrinkle block combines score, letter, rank phrase, age- and rank-dependent detail,
        // and the two advice strings. It is rendered from HTML and passed as SPANNABLE, while the
        // other blocks use NORMAL.
        tv_wrinkle_word.setDesc(Html.fromHtml("<br><strong>· 总结：</strong><br>"
                +"细纹总体得分为："+faceInfo.getWrinkleScore()+"分,等级为："+wrinkle_rank+","+getRankword(wrinkle_rank)
                +"<br><strong>· 详细：</strong><br>"
                +new AllfaceInfoWords().getwrinkle_rank(faceInfo.getAge(),wrinkle_rank)+wrinkle_word1+wrinkle_word2),
                TextView.BufferType.SPANNABLE);

        // Each collapsible block is wired in the same way: a click on it calls its own
        // dorequestLayout.
        tv_wrinkle_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_wrinkle_word.dorequestLayout();
            }
        });
        // The same gender branch also computes fourtype_rank from the total score, which the
        // summary needs later.
        if(faceInfo.getGender()==0){
            //女
            rank=new SkinRankUtils().getFEMalePoreRank(faceInfo.getPoreScore());
            fourtype_rank=new SkinRankUtils().getFeMaleFaceRank_fourtype(faceInfo.getTotalScore());
        }else {
            //男
            rank=new SkinRankUtils().getMalePoreRank(faceInfo.getPoreScore());
            fourtype_rank=new SkinRankUtils().getMaleFaceRank_fourtype(faceInfo.getTotalScore());
        }
        String word3 = "";
        String word4 = "";
        pore_rank=rank;
        // Same structure as the wrinkle switch: A and B share the advice text, and C, D and any
        // other value share another; only the image differs between A and B.
        switch (pore_rank) {
            case "A":
                word3="<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.可以在T区适度使用含低浓度水杨酸、果酸类成分的产品来疏通毛孔，减轻黑头问题同时预防黑头产生。<br>&nbsp;&nbsp;2.建议使用温和的氨基酸洁面，洗脸的时候，可以加强黑头部位的清洁，在T区重点打圈按摩，但也要注意不要过度清洁哦。可以定期使用清洁面膜、洁面仪等产品做T区的深层清洁（ 一周1一2次）";
                word4="<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.清洁后及时收缩毛孔和舒缓处理，可选择清爽的护肤水，或湿敷舒缓护肤水。<br>&nbsp;&nbsp;2.防晒工作要重视，避免阳光直射。日晒会造成不可逆的皮肤胶原蛋白氧化，加重毛孔粗大问题。";
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_5).into(iv_pore);
                break;
            case "B":
                word3 ="<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.可以在T区适度使用含低浓度水杨酸、果酸类成分的产品来疏通毛孔，减轻黑头问题同时预防黑头产生。<br>&nbsp;&nbsp;2.建议使用温和的氨基酸洁面，洗脸的时候，可以加强黑头部位的清洁，在T区重点打圈按摩，但也要注意不要过度清洁哦。可以定期使用清洁面膜、洁面仪等产品做T区的深层清洁（ 一周1一2次）";
                word4 ="<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.清洁后及时收缩毛孔和舒缓处理，可选择清爽的护肤水，或湿敷舒缓护肤水。<br>&nbsp;&nbsp;2.防晒工作要重视，避免阳光直射。日晒会造成不可逆的皮肤胶原蛋白氧化，加重毛孔粗大问题。";
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_4).into(iv_pore);
                break;
            case "C":
                word3 = "<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品。";
                word4 = "<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.清洁后及时收缩毛孔和舒缓处理，可选择清爽的护肤水，或湿敷舒缓护肤水。<br>&nbsp;&nbsp;2.对于已经产生的黑头， 可以在严格消毒的情况下使用粉刺针去除， 建议去正规医院的医学美容科请专业人士操作。 不建议自行用手挤压黑头， 容易导致毛孔粗大。";
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_3).into(iv_pore);
                break;
            case "D":
            default:
                word3 = "<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品。";
                word4 = "<br><strong>· 注意事项：</strong><br>&nbsp;&nbsp;1.清洁后及时收缩毛孔和舒缓处理，可选择清爽的护肤水，或湿敷舒缓护肤水。<br>&nbsp;&nbsp;2.对于已经产生的黑头， 可以在严格消毒的情况下使用粉刺针去除， 建议去正规医院的医学美容科请专业人士操作。 不建议自行用手挤压黑头， 容易导致毛孔粗大。";
                Glide.with(getContext()).load(R.mipmap.wrinkle_rank_1_2).into(iv_pore);
                break;
        }
        tv_pore_word=(CollapsibleTextView) view.findViewById(R.id.tv_pore);
        // In the pore block the rank phrase comes after the age-dependent detail, not after the
        // letter as in the wrinkle block.
        tv_pore_word.setDesc(Html.fromHtml("<br><strong>· 总结：</strong><br>"
                        +"毛孔：您的毛孔总体得分为："+faceInfo.getPoreScore()+"分,等级为："+pore_rank+"。<br>"
                        +"<strong>· 详细：</strong><br>"
                        +new AllfaceInfoWords().getpore_rank(faceInfo.getAge(),pore_rank)+getRankword(pore_rank)+"。"+
                        word3+word4),
                TextView.BufferType.NORMAL);
        tv_pore_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pore_word.dorequestLayout();
            }
        });
        // Smoothness rank chooses only the image here; its text comes from getsmoothness_rank with
        // the age and the letter.
        if(faceInfo.getGender()==0){
            //女
            rank=new SkinRankUtils().getFEMaleSmoothnessRank(faceInfo.getSmoothnessScore());
        }else{
            //男
            rank=new SkinRankUtils().getMaleSmoothnessRank(faceInfo.getSmoothnessScore());
        }
        smoothness_rank=rank;
        switch (smoothness_rank) {
            case "A":
                Glide.with(getContext()).load(R.mipmap.smooth_rank_5).into(iv_smooth);
                break;
            case "B":
                Glide.with(getContext()).load(R.mipmap.smooth_rank_4).into(iv_smooth);
                break;
            case "C":
                Glide.with(getContext()).load(R.mipmap.smooth_rank_3).into(iv_smooth);
                break;
            case "D":
            default:
                Glide.with(getContext()).load(R.mipmap.smooth_rank_1_2).into(iv_smooth);
                break;
        }
        // Depends on smoothness_rank, so it must stay after the assignment above.
        String smoothness_word = new AllfaceInfoWords().getsmoothness_rank(faceInfo.getAge(),smoothness_rank);
        tv_smoothness=(CollapsibleTextView) view.findViewById(R.id.tv_smoothness);
        tv_smoothness.setDesc(Html.fromHtml("<br><strong>· 总结：</strong><br>"
                +"您的皮肤光滑度得分为"+faceInfo.getSmoothnessScore()+"分,等级为："
                +smoothness_rank+","
                +"<br><strong>· 详细：</strong><br>"
                +smoothness_word+getRankword(smoothness_rank)+"。"
        ), TextView.BufferType.NORMAL);
        tv_smoothness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_smoothness.dorequestLayout();
            }
        });
        tv_percent_title=(CollapsibleTextView) view.findViewById(R.id.tv_percent_title);
        // Percentile thresholds are strict: above 75 gives A, above 50 gives B, above 40 gives C,
        // anything else including 0 or negative gives D. For example 75 yields B, 41 yields C and
        // 40 yields D. The default message is kept only for C and D.
        int rodetype_cept = faceInfo.getPercentile();
        String rodetype_cept_message="，皮肤质量比您实际年龄更成熟";
        if(rodetype_cept>75){
            rank="A";
            rodetype_cept_message="，皮肤质量比您实际年龄更年轻";
        }else  if(faceInfo.getPercentile()>50){
            rank="B";
            rodetype_cept_message="，皮肤质量和您实际年龄接近";
        }else if(faceInfo.getPercentile()>40){
            rank="C";
        }else if(faceInfo.getPercentile()>0){
            rank="D";
        }else{
            rank="D";
        }
        percent_rank=rank;
        // C, D and any other letter load the same image.
        switch (percent_rank) {
            case "A":
                Glide.with(getContext()).load(R.mipmap.young_rank_5_4).into(iv_young);
                break;
            case "B":
                Glide.with(getContext()).load(R.mipmap.young_rank_3).into(iv_young);
                break;
            case "C":
                Glide.with(getContext()).load(R.mipmap.young_rank_2_1).into(iv_young);
                break;
            case "D":
                Glide.with(getContext()).load(R.mipmap.young_rank_2_1).into(iv_young);
                break;
            default:
                Glide.with(getContext()).load(R.mipmap.young_rank_2_1).into(iv_young);
                break;
        }
        // The percentile number is printed as-is, followed by the rank word and the message chosen
        // by the thresholds.
        tv_percent_title.setDesc(Html.fromHtml("<br><strong>· 总结：</strong><br>"
                +"您的年轻度超过"+rodetype_cept+"%的同龄人。等级为："+percent_rank+","
                +getRankword(percent_rank)+rodetype_cept_message+"。"), TextView.BufferType.NORMAL);
        tv_percent_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_percent_title.dorequestLayout();
            }
        });
        tabLayout=(TabLayout)view.findViewById(R.id.tabLayout);
        cf2_rl_tab=(RelativeLayout) view.findViewById(R.id.cf2_rl_tab);
        // Raises the tab bar container above its siblings so later-drawn content does not cover
        // it.
        cf2_rl_tab.bringToFront();
        lin1=(LinearLayout) view.findViewById(R.id.lin1);
        lin2=(LinearLayout) view.findViewById(R.id.lin2);
        lin3=(LinearLayout) view.findViewById(R.id.lin3);
        lin4=(LinearLayout) view.findViewById(R.id.lin4);
        lin5=(LinearLayout)view.findViewById(R.id.lin5);
        // Integer face level by the same gender rule, printed in the summary heading.
        if(faceInfo.getGender()==0){
            //女
            rank_face=new SkinRankUtils().getFeMaleFaceRank(faceInfo.getTotalScore());
        }else {
            //男
            rank_face=new SkinRankUtils().getMaleFaceRank(faceInfo.getTotalScore());
        }
        String skm = new AllfaceInfoWords().getskm(faceInfo.getAge(),fourtype_rank);

        tv_sum_word=(CollapsibleTextView) view.findViewById(R.id.tv_sum_word);
       // Reads pore_rank, wrinkle_rank, smoothness_rank, percent_rank and fourtype_rank, so this
       // block must stay after every section that sets them; rank words are HTML and only render
       // because the string goes through Html.fromHtml.
       String sum_word="· <strong>总结</strong>：<u>"+ "总体等级为"+rank_face+"级（满分10级）</u>。"+
               new AllfaceInfoWords().getSumRank(faceInfo.getAge(),fourtype_rank)+"<br>"+
                "· <strong>注意事项</strong>："+new AllfaceInfoWords().getSum(faceInfo.getAge())+"<br>"+
               skm+new AllfaceInfoWords().getSum_skm(faceInfo.getAge())+"<br>"+
               "<strong>· 各项数据</strong>：<br>"+
               "· 毛孔：" +getRankword(pore_rank)+"，等级为："+pore_rank+"级<br>"+
               "· 细纹："+getRankword(wrinkle_rank)+"，等级为："+wrinkle_rank+"级<br>"+
               "· 光滑度："+getRankword(smoothness_rank)+"，等级为："+smoothness_rank+"级<br>"+
               "· 年轻度："+getRankword(percent_rank)+"，等级为："+percent_rank+"级。超过"+faceInfo.getPercentile()+"%同龄人<br>";

        Html.fromHtml(sum_word);
        tv_sum_word.setDesc(Html.fromHtml(sum_word), TextView.BufferType.NORMAL);
        // A click toggles the summary and then waits 2000 ms before registering a one-shot
        // pre-draw listener, so the height is read on the first draw after that wait.
        tv_sum_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("kent","tv_sum_word:");
                tv_sum_word.dorequestLayout();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // cr2_rl is assigned near the end of this method, before any click can
                        // happen, so it is set by the time this runnable runs.
                        cr2_rl.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            // 当布局完之后回调的接口
                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself first so it fires once per click;
                                // returning true lets that draw proceed.
                                cr2_rl.getViewTreeObserver().removeOnPreDrawListener(this);
                                MyLog.d("kent", "view.getWidth():" + cr2_rl.getWidth());
                                MyLog.d("kent", "view.getHeight():" + cr2_rl.getHeight());
                                if (resultCallBack != null) {
                                    // The height is reported before it is stored in
                                    // fragment_height; both use the same measurement.
                                    resultCallBack.ResultFragment2measure(cr2_rl.getHeight());
                                }

                                fragment_height=cr2_rl.getHeight();
                                return true;
                            }
                        });

                    }
                }, 2000);
            }
        });
        cr2_rl=(View) view.findViewById(R.id.cr2_rl);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a polar area chart with the y axis capped at 100. The four category labels embed the
     * scores, and a single series carries the same four values in the same order: wrinkle, pore,
     * smoothness, percentile.
     */
    AAChartModel configureHexagonRadarChart2() {
        AAChartModel aaChartModel1 = new AAChartModel()
                .chartType("area")
                .title("")
                .subtitle("")

                .yAxisTitle("")
                .colorsTheme(new Map[]{
                        AAGradientColor.oceanBlueColor(),
                })
                .yAxisMax(100f)
                .yAxisGridLineWidth(0f)
                .xAxisVisible(false)
                .markerRadius(0f)
                .categories(new String[]{"? 细纹："+faceInfo.getWrinkleScore(), "◎ 毛孔："+faceInfo.getPoreScore(), "? 光滑度："+faceInfo.getSmoothnessScore(), "△ 超过"+ faceInfo.getPercentile()+"%同龄人"})
                .xAxisVisible(true)
                .yAxisVisible(true)
                .legendEnabled(false)
                .polar(true)
                .dataLabelsEnabled(false)
                .polar(true)

                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .data(new Object[]{
                                        faceInfo.getWrinkleScore(),faceInfo.getPoreScore(),faceInfo.getSmoothnessScore(),faceInfo.getPercentile()})
                }
                );
        return aaChartModel1;
    }

    /**
     * Each label shows getProgress() rather than the raw argument, so it displays the value after
     * the bar has clamped it to its range. Bars below 60 switch to the yellow drawable; 60 and
     * above use the default one.
     */
    public void setScore(int p1, int p2, int p3, int p4) {

        progesss1.setProgress(p1);
        progesssValue1.setText(progesss1.getProgress() + "");
        progesss2.setProgress(p2);
        progesssValue2.setText(progesss2.getProgress() + "");
        progesss3.setProgress(p3);
        progesssValue3.setText(progesss3.getProgress() + "");
        progesss4.setProgress(p4);
        progesssValue4.setText(progesss4.getProgress() + "");

        // Label positions are only scheduled here; the actual placement runs later, once the
        // labels have been laid out.
        setPosWay1();
        if(progesss1.getProgress()<60){
            progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        }else{
            progesss1.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        }
        if(progesss2.getProgress()<60){
            progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        }else{
            progesss2.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        }
        if(progesss3.getProgress()<60){
            progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        }else{
            progesss3.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        }
        if(progesss4.getProgress()<60){
            progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar_yellow));
        }else{
            progesss4.setProgressDrawable(getResources().getDrawable(R.drawable.myprogressbar));
        }
    }

    /**
     * 重点！ 动态设置 textview的leftMargin修改textview的显示位置  方式一
     */
    private void setPosWay1() {
        // post defers each placement until the label has been laid out, so tv.getWidth() in setPos
        // is non-zero.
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
     * Places the label so that 70% of its width lines up with the bar's fill end, clamping at both
     * ends. w is 250dp in pixels, and x is computed in int arithmetic before widening. Example
     * with density 2 (w=500) and label width 60: progress 50 gives x=250 and margin 208; progress
     * 98 gives x=490, and 490+18>500 clamps the margin to 500-66=434; progress 5 gives x=25<42, so
     * the margin is 0.
     */
    public void setPos(ProgressBar pb, TextView tv) {
        int  w = dp2px(250, getContext()); //ProgressBar 基数 长度是250dp
        MyLog.e("w=====", w + "");
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tv.getLayoutParams();
        int progress = pb.getProgress();//当前进度
        int width = tv.getWidth();//TextView 的长度
        // progress * w is multiplied and divided as ints, so the fraction is dropped: progress 33
        // with w=500 gives 165, not 165.0 from a double division.
        double x = progress * w / 100;
        if (x + 0.3 * width > w) {
            layoutParams.leftMargin = (int) (w - width * 1.1);
        } else if (x < width * 0.7) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = (int) (x - width * 0.7);
        }
        tv.setLayoutParams(layoutParams);
    }

    /**
     * Converts dp to pixels with the device density and truncates toward zero; for example 250dp
     * at density 2.625 gives 656.
     */
    public static int dp2px(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Binds the four bars and labels, then sizes the left column. ll_left takes rl_right's
     * measured height, and ll_left2 then takes ll_left's measured width.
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


        full = (LinearLayout) view.findViewById(R.id.full);
        rl_right = (RelativeLayout) view.findViewById(R.id.rl_right);
        ll_left = (LinearLayout) view.findViewById(R.id.ll_left);
        ll_left2 = (LinearLayout) view.findViewById(R.id.ll_left2);

        // measure(0, 0) passes an UNSPECIFIED spec with size 0, so rl_right reports its natural
        // size before any layout pass has happened.
        rl_right.measure(0, 0);//需要先测量宽高，并初始化
        ViewGroup.LayoutParams layoutParams = ll_left.getLayoutParams();
        layoutParams.height = rl_right.getMeasuredHeight();
        ll_left.setLayoutParams(layoutParams);//设置新的宽高

        // ll_left is measured again after its height was changed, so its measured width reflects
        // the new layout params before being copied to ll_left2.
        ll_left.measure(0, 0);
        ViewGroup.LayoutParams layoutParams1 = ll_left2.getLayoutParams();
        layoutParams1.width = ll_left.getMeasuredWidth();
        ll_left2.setLayoutParams(layoutParams1);//设置新的宽高


    }
    /**
     * Maps a rank letter to a phrase for the text blocks. C and D return the same underlined HTML,
     * and any unknown letter returns the same phrase as A. Callers must render the result as HTML,
     * and the argument must be non-null for the String switch.
     */
    public String getRankword(String rankword2){
        String rankstring="";
        switch (rankword2){
            case "A":
                rankstring="水平还不错";
                break;
            case "B":
                rankstring="平均水平";
                break;
            case "C":
                rankstring="<u>需要改善</u>";
                break;
            case "D":
                rankstring="<u>需要改善</u>";
                break;
            default:
                rankstring="水平还不错";
                break;
        }
        return ""+rankstring+"";
    }
}
