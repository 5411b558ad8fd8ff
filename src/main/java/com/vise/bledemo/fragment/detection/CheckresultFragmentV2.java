/*
 * Shows a skin check result page for one AllFaceInfo record. The record arrives through the
 * constructor, is stored in the fragment arguments and read back in onCreate. onCreateView then
 * builds a scored HTML summary and four per-area texts (eye corner, forehead, cheek, nose tip),
 * each ranked through SkinRankUtils according to gender. It also wires four buttons that open
 * DialogActivity with that area's image file names. A tab bar is collapsed at creation and can be
 * reopened or hidden by the two animation methods, which share the tablayout_show flag so each
 * acts only when the state actually changes.
 */
package com.vise.bledemo.fragment.detection;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;

import com.google.android.material.tabs.TabLayout;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.dialog.DialogActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.minterface.Checkresult2CallBack;
import com.vise.bledemo.minterface.ResultCallBack;
import com.vise.bledemo.utils.CollapsibleTextView;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.SkinRankUtils;
import com.vise.bledemo.view.CircleProgressView;

public class CheckresultFragmentV2 extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    Checkresult2CallBack checkresult2CallBack;
    private AAChartView aaChartView2;
    private CircleProgressView cpv, cpv2;
    /**
     * Scratch holder for the latest per-area rank text; onCreateView overwrites it once for each
     * of the four sections in turn, so after creation it holds the nose rank.
     */
    private String rank;
    private Button btn_get_nose_pic;
    private Button btn_get_forhead_pic;
    private Button btn_get_cheek_pic;
    private Button btn_get_eyeround_pic;
    private TabLayout tabLayout;
    /**
     * True while the tab bar counts as open; it starts true so the first tablayout_miss call, made
     * from onCreateView, is not skipped.
     */
    private boolean tablayout_show = true;
    private View rl_all;
    private int tabIndex;
    private ResultCallBack resultCallBack;
    private CollapsibleTextView tv_crk_word;
    private CollapsibleTextView tv_crk_forhead;
    private CollapsibleTextView tv_crk_check;
    private CollapsibleTextView tv_crk_nose;
    private LinearLayout lin1, lin2, lin3, lin4, lin5;
    private boolean scrollviewFlag;
    /**
     * Overall rank printed at the top of the summary, set in onCreateView from the forehead score
     * alone.
     */
    private int rank_score = 0;
    private String mParam1;
    private String mParam2;
    /**
     * Height of rl_all in pixels, captured once by the pre-draw listener after the first layout;
     * it stays 0 until that frame.
     */
    int fragment_height = 0;
    private CollapsibleTextView tv_eye_word;
    /**
     * Record whose scores and image names fill the page; it must be non-null by the time
     * onCreateView runs, because it is read there and in every button handler without a check.
     */
    AllFaceInfo faceInfo;

    /**
     * Puts the record into the argument Bundle as well as the field, so that when the system
     * recreates the fragment through the no-arg constructor, onCreate can still restore it from
     * the arguments. putSerializable requires AllFaceInfo to be Serializable.
     */
    public CheckresultFragmentV2(AllFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
        Bundle args = new Bundle();
        args.putSerializable("faceInfo", faceInfo);
        setArguments(args);
    }

    /**
     * Needed by the framework to re-instantiate the fragment; in that case faceInfo is only
     * available from the restored arguments.
     */
    public CheckresultFragmentV2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Reloads faceInfo from the arguments, which is the only path that sets it after
            // recreation, since the constructor field is then never assigned.
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_checkresult, container, false);
        lin1 = (LinearLayout) view.findViewById(R.id.lin1);
        lin2 = (LinearLayout) view.findViewById(R.id.lin2);
        lin3 = (LinearLayout) view.findViewById(R.id.lin3);
        lin4 = (LinearLayout) view.findViewById(R.id.lin4);
        lin5 = (LinearLayout) view.findViewById(R.id.lin5);
        btn_get_eyeround_pic = view.findViewById(R.id.get_eyeround_pic);
        // Each picture button builds an Intent for DialogActivity with the area's file names under
        // filenames, a Chinese area label under filetype, and array_length equal to the size of
        // the names array.
        btn_get_eyeround_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                MyLog.d("dolfa","faceInfo.getCanthus_name_1():"+faceInfo.getCanthus_name_1());
                MyLog.d("dolfa","faceInfo.getCanthus_name_2():"+faceInfo.getCanthus_name_2());
                String[] file_names=new String[]{faceInfo.getCanthus_name_1(), faceInfo.getCanthus_name_2()};
                intent.putExtra("filenames",file_names);
                intent.putExtra("filetype","眼部");
                intent.putExtra("array_length",2);
                startActivity(intent);
            }
        });
        btn_get_cheek_pic = view.findViewById(R.id.get_cheek_pic);
        btn_get_cheek_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                String[] file_names2=new String[]{faceInfo.getCheek_name_1(),  faceInfo.getCheek_name_2()};
                MyLog.d("dolfa","faceInfo.getCheek_name_1():"+faceInfo.getCheek_name_1());
                MyLog.d("dolfa","faceInfo.getCheek_name_2():"+faceInfo.getCheek_name_2());
                intent.putExtra("filenames",file_names2);
                intent.putExtra("filetype","脸颊");
                intent.putExtra("array_length",2);
                startActivity(intent);
            }
        });
        btn_get_forhead_pic = view.findViewById(R.id.get_forhead_pic);
        btn_get_forhead_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                String[] file_names3=new String[]{faceInfo.getForehead_name_1(), faceInfo.getForehead_name_2()};
                intent.putExtra("filenames",file_names3);
                intent.putExtra("filetype","额头");
                intent.putExtra("array_length",2);
                startActivity(intent);
            }
        });
        btn_get_nose_pic=view.findViewById(R.id.get_nose_pic);
        btn_get_nose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                // The nose area has a single image, so the array holds one name and array_length
                // is 1 to match, unlike the three two-image areas.
                String[] file_names4=new String[]{faceInfo.getNose_name_1()};
                intent.putExtra("filenames",file_names4);
                intent.putExtra("filetype","鼻尖");
                intent.putExtra("array_length",1);
                startActivity(intent);
            }
        });
        String summary="";
        // Gender 0 selects the female rank tables; any other value, not only 1, falls through to
        // the male tables.
        if(faceInfo.getGender()==0){//女性
            // The overall rank is derived only from the forehead score passed to the face-rank
            // method; the canthus, cheek and nose scores appear only on their own lines.
            rank_score  = new SkinRankUtils().getFeMaleFaceRank(faceInfo.getForeheadScore());
            // Built as HTML so each <br> turns into a line break after Html.fromHtml; every area
            // line shows its raw score followed by the rank SkinRankUtils gives for it.
            summary="您的本次检测分数为"+rank_score+"级(满分10级)，以下为您皮肤各个部位的分数：" +
                    "<br>额头：" + faceInfo.getForeheadScore() + ",等级为：" + new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore()) +
                    "<br>眼角：" + faceInfo.getCanthusScore()+ ",等级为：" + new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore()) +
                    "<br>脸颊：" + faceInfo.getCheekScore()+ ",等级为：" + new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore()) +
                    "<br>鼻头：" + faceInfo.getNoseScore()+ ",等级为：" + new SkinRankUtils().getFEMaleNoseRank(faceInfo.getNoseScore());
        }else{//男性
            rank_score  = new SkinRankUtils().getMaleFaceRank(faceInfo.getForeheadScore());
            summary="您的本次检测分数为"+rank_score+"分(满分10分)，以下为您皮肤各个部位的分数：" +
                    "<br>额头：" + faceInfo.getForeheadScore() + ",等级为：" + new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore()) +
                    "<br>眼角：" + faceInfo.getCanthusScore() + ",等级为：" + new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore()) +
                    "<br>脸颊：" + faceInfo.getCheekScore()+ ",等级为：" + new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore()) +
                    "<br>鼻头：" + faceInfo.getNoseScore() + ",等级为：" + new SkinRankUtils().getMaleNoseRank(faceInfo.getNoseScore());
        }
        tv_crk_word = (CollapsibleTextView) view.findViewById(R.id.crk_word);
        // setDesc receives the Spanned result of Html.fromHtml, so the markup is rendered instead
        // of shown as literal tags.
        tv_crk_word.setDesc(Html.fromHtml(
               summary), TextView.BufferType.NORMAL);
        // Each click only logs and calls dorequestLayout on the same view; the four area texts
        // below repeat this pattern with their own views.
        tv_crk_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_word.dorequestLayout();
            }
        });
        tv_eye_word =(CollapsibleTextView) view.findViewById(R.id.tv_eye_word);
        // The rank is computed again from the canthus score with the same gender rule as the
        // summary, so this section and the summary line show the same rank.
        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore());
        } else {
            rank = new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore());
        }
        // The indentation uses &nbsp; because Html.fromHtml collapses plain leading spaces.
        String tv_eye_word_data="眼角："+ faceInfo.getCanthusScore()  +"。等级是："+ rank +
                "<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.要养成良好的作息习惯，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物 <br>" +
                "&nbsp;&nbsp;2.均衡饮食；睡觉1小时前尽量少喝水；<br>" +
                "&nbsp;&nbsp;3.可选用含有咖啡因、胜肽成分的去水肿功效眼霜产品，或选择含有棕榈酰五肽-4、视黄醇等成分的抗衰老眼霜产品，并配合轻柔的眼部按摩，<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.养成良好的作息习\u6120，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物<br>" +
                "&nbsp;&nbsp;2.养成良好的作息习惯，保证6一8h睡眠，减少电子产品的使用时长缓解眼疲劳，尽量减少熬夜频率。";

        tv_eye_word.setDesc(Html.fromHtml(
                tv_eye_word_data), TextView.BufferType.NORMAL);
        tv_eye_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_eye_word.dorequestLayout();
            }
        });

        tv_crk_forhead = (CollapsibleTextView) view.findViewById(R.id.tv_crk_forhead);
        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore());
        } else {
            rank = new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore());
        }
        // Same layout as the eye text: score and rank from the record, then fixed care points and
        // cautions that do not change with the score.
        String forehead_word="前额头的分数："+ faceInfo.getForeheadScore()  +"。等级是："+ rank +
                "<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.现阶段您的额头部位存在不同程度的皱纹现象，以细小皱纹居多，选用清爽、抗皱产品，注意防晒。 <br>" +
                "&nbsp;&nbsp;2.随年龄增长，可使用抗衰老、抗皱产品，如含视黄醇（Retinol）等成分，延缓皱纹加深。可轻轻向上涂抹，避免用力揉搓。额头皮肤为油性皮肤，皮脂分泌旺盛，需维持水油平衡适度清洁，选择清爽型产品等。<br>" +
                "&nbsp;&nbsp;3.可选用含有咖啡因、胜肽成分的去水肿功效眼霜产品，或选择含有棕榈酰五肽-4、视黄醇等成分的抗衰老眼霜产品，并配合轻柔的眼部按摩，<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.需要注意额头防晒。外出时可使用遮阳伞、遮阳帽等避免阳光直射，选择适当的防晒产品。<br>" +
                "&nbsp;&nbsp;2.保持良好的作息习惯，尽量缓解压力，不要频繁地做皱眉、挑眉等表情动作。通过饮食适度补充维生素和微量元素，可以食用如肉皮、蹄筋等食品补充胶原蛋白。也建议口服鱼类软骨多聚糖、鱼肝油等保养品补充营养";
        tv_crk_forhead.setDesc(Html.fromHtml(
                forehead_word), TextView.BufferType.NORMAL);
        tv_crk_forhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_forhead.dorequestLayout();
            }
        });

        tv_crk_check = (CollapsibleTextView) view.findViewById(R.id.tv_crk_check);
        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        } else {
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());
        }
        // Cheek text built the same way, with the rank from the cheek tables chosen by the gender
        // check just above.
        String cheek_word="脸颊的分数："+ faceInfo.getCheekScore()  +"。等级是"+ rank +
                "<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。<br>" +
                "&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。";
        tv_crk_check.setDesc(Html.fromHtml(cheek_word), TextView.BufferType.NORMAL);
        tv_crk_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_check.dorequestLayout();
            }
        });

        tv_crk_nose =(CollapsibleTextView) view.findViewById(R.id.tv_crk_nose);
        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMaleNoseRank(faceInfo.getNoseScore());
        } else {
            rank = new SkinRankUtils().getMaleNoseRank(faceInfo.getNoseScore());
        }
        // Nose text, with the rank taken from the nose tables; the care points and cautions are
        // fixed strings as in the other sections.
        String nose_word="鼻头的分数："+ faceInfo.getNoseScore()  +"。等级是"+ rank +
                "<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品<br>" +
                "&nbsp;&nbsp;2.对黑头部位用热毛巾热敷，或敷用清洁泥膜，以软化黑头，在皮肤耐受的前提下，选用水杨酸产品进行处理，或采取温和揉洗或使用鼻贴等祛黑头产品。清理黑头不可太频繁，每周1-2次为宜<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.在处理黑头问题时应留意皮肤耐受情况，酌情使用水杨酸等产品，不过度追求清洁效果。<br>" +
                "&nbsp;&nbsp;2.对于已经产生的黑头，可以在严格消毒的情况下使用粉刺针去除，建议去正规医院的医学美容科请专业人士操作。不建议自行用手挤压黑头，容易导致毛孔粗大。<br>" +
                "&nbsp;&nbsp;3.不建议使用撕拉鼻贴等手段，撕拉过程会对角质层造成极大损伤，而且也不能根除。";
        tv_crk_nose.setDesc(Html.fromHtml(nose_word), TextView.BufferType.NORMAL);
        tv_crk_nose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_nose.dorequestLayout();
            }
        });

        tabLayout = view.findViewById(R.id.tabLayout);//tablayout控制
        // bringToFront moves the tab bar to the end of its parent's child order, so it is drawn
        // over its siblings.
        tabLayout.bringToFront();
        // Called before any layout pass, while tabLayout.getHeight() is still 0, so the animator
        // goes from 0 to 0 over 0 ms and the bar is left at height 0; tablayout_show becomes
        // false, which lets a later tablayout_show call reopen it.
        tablayout_miss(0);
        rl_all = view.findViewById(R.id.rl_all);
        rl_all.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                                              @Override
                                                              public boolean onPreDraw() {
                                                                  // The listener removes itself on its first call, so
                                                                  // the height is recorded only once, at the first
                                                                  // frame after layout; returning true lets that frame
                                                                  // draw normally.
                                                                  rl_all.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                  MyLog.d("ktag", "view.getWidth():" + rl_all.getWidth());
                                                                  MyLog.d("ktag", "view.getHeight():" + rl_all.getHeight());
                                                                  fragment_height = rl_all.getHeight();
                                                                  return true;
                                                              }
                                                          }
        );
        return view;
    }

    /**
     * Collapses the tab bar by animating its layout height from the current measured height down
     * to 0 over yanshi milliseconds. It returns at once if the bar is already marked hidden, and
     * the flag flips before the animation starts.
     */
    public void tablayout_miss(int yanshi) {
        if(tablayout_show==false){return;}
        tablayout_show=false;
        ValueAnimator vProgress = ValueAnimator.ofFloat(tabLayout.getHeight(), 0);

        vProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float currentValue1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the layout params and passes them back
                // through setLayoutParams, which requests a new layout; changing the height field
                // alone would not.
                currentValue1 = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = (int) currentValue1;
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        vProgress.setDuration(yanshi);
        vProgress.start();

    }

    /**
     * Mirror of tablayout_miss: it animates the height from 0 up to 50dp in pixels over yanshi
     * milliseconds and does nothing if the bar is already marked shown.
     */
    public void tablayout_show(int yanshi) {
        if(tablayout_show==true){return;}
        tablayout_show=true;
        // applyDimension returns a float that is truncated to int here; on a density of 2.625, 50
        // × 2.625 = 131.25 becomes 131 px, and on a density of 3.0 it becomes 150 px.
        ValueAnimator vProgress = ValueAnimator.ofFloat(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics()));

        vProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float currentValue1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue1 = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = (int) currentValue1;
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        vProgress.setDuration(yanshi);
        vProgress.start();
    }

    /**
     * Adds nothing beyond the superclass behavior; the page content is built once in onCreateView
     * and is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
