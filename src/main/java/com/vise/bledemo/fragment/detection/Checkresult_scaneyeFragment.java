/*
 * Builds the eye-area skin detection result screen from one AllFaceInfo record. The record comes
 * from the constructor and is saved into the argument bundle, then read back in onCreate.
 * onCreateView uses SkinRankUtils to rank the scores, choosing female or male tables by gender. It
 * renders five collapsible HTML summaries and wires buttons that open DialogActivity with the
 * stored image file names. The tab strip's height is animated between hidden and a fixed height,
 * with a flag stopping repeated transitions. fragmentselected measures the root container once
 * before its next draw and reports the height through resultCallBack; all of these view methods
 * depend on onCreateView having run first.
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
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.utils.CollapsibleTextView;
import com.vise.bledemo.utils.MyLog;
import com.vise.bledemo.utils.SkinRankUtils;
import com.vise.bledemo.view.CircleProgressView;

/**
 * 眼部检测结果页面
 */
public class Checkresult_scaneyeFragment extends Fragment implements ToFragmentListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    AllFaceInfo faceInfo;

    /**
     * No-argument form used when the framework recreates the fragment; faceInfo is then restored
     * from the arguments in onCreate.
     */
    public Checkresult_scaneyeFragment() {
        // Required empty public constructor
    }

    /**
     * The record is kept in the field and also put into a Serializable argument bundle, so it
     * survives recreation through the no-argument constructor.
     */
    public Checkresult_scaneyeFragment(AllFaceInfo faceInfo) {
        this.faceInfo = faceInfo;
        Bundle args = new Bundle();
        args.putSerializable("faceInfo", faceInfo);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // faceInfo is overwritten from the bundle here; param1 and param2 stay null unless those
        // keys were put into the arguments, which the constructors shown never do.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_checkresult_scaneye, container, false);

        lin1 = view.findViewById(R.id.lin1);
        lin2 = view.findViewById(R.id.lin2);
        lin3 = view.findViewById(R.id.lin3);
        lin4 = view.findViewById(R.id.lin4);
        lin5 = view.findViewById(R.id.lin5);
        btn_get_eyeround_pic = view.findViewById(R.id.get_eyeround_pic);
        // Every listener below reads faceInfo when clicked, so a null record fails only at click
        // time; the text blocks further down dereference it immediately during inflation.
        btn_get_eyeround_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends four names in a fixed order: forehead 1, forehead 2, canthus 1, canthus 2;
                // the types and array_length extras are both 4, matching the array size.
                String[] strings = {faceInfo.getForehead_name_1(),faceInfo.getForehead_name_2(),faceInfo.getCanthus_name_1(),faceInfo.getCanthus_name_2()};
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                intent.putExtra("types", 4);
                intent.putExtra("filenames", strings);
                intent.putExtra("filetype", "眼部");
                intent.putExtra("array_length", 4);
                startActivity(intent);
            }
        });
        btn_get_cheek_pic = view.findViewById(R.id.get_cheek_pic);
        btn_get_cheek_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn_get_forhead_pic = view.findViewById(R.id.get_forhead_pic);
        btn_get_forhead_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the four names before sending them, in the same order as the array built
                // next.
                MyLog.d("dolfa", "faceInfo.getLowerEyelid_name_1():" + faceInfo.getLowerEyelid_name_1());
                MyLog.d("dolfa", "faceInfo.getLowerEyelid_name_1():" + faceInfo.getLowerEyelid_name_2());
                MyLog.d("dolfa", "faceInfo.getCheek_name_1():" + faceInfo.getCheek_name_1());
                MyLog.d("dolfa", "faceInfo.getCheek_name_2():" + faceInfo.getCheek_name_2());
                // Order here is lower eyelid 1, lower eyelid 2, cheek 1, cheek 2, with the same
                // types and array_length values as the eye button.
                String[] strings = {faceInfo.getLowerEyelid_name_1(),faceInfo.getLowerEyelid_name_2(),faceInfo.getCheek_name_1(),faceInfo.getCheek_name_2()};
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                intent.putExtra("types", 4);
                intent.putExtra("filenames", strings);
                intent.putExtra("filetype", "下眼皮");
                intent.putExtra("array_length", 4);
                startActivity(intent);
            }
        });
        btn_get_nose_pic = view.findViewById(R.id.get_nose_pic);
        btn_get_nose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one file name is sent here; array_length is 1 and no types extra is added.
                String[] strings = {faceInfo.getNose_name_1()};
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                intent.putExtra("filenames", strings);
                intent.putExtra("filetype", "鼻尖");
                intent.putExtra("array_length", 1);
                startActivity(intent);
            }
        });
        // The same sum string is reused for every section and is fully reassigned before each
        // setDesc call.
        String sum="";
        // Gender 0 selects the female rank tables; any other value falls through to the male
        // tables.
        if(faceInfo.getGender()==0){    //女
            // The overall rank_score comes from the forehead score alone; the same score appears
            // again on the lower-eye line of this summary.
            rank_score = new SkinRankUtils().getFeMaleFaceRank(faceInfo.getForeheadScore());
            sum="<strong>总结：</strong><br>" +
                    "您的本次眼部检测得分为"+rank_score+"级(满分10级)，以下为您皮肤各个部位的分数：<br>" +
                    "眼角："+faceInfo.getCanthusScore()+",等级为："+new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore())+"<br>" +
                    "眼下："+faceInfo.getForeheadScore()+",等级为："+new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore());
        }else { //男
            rank_score = new SkinRankUtils().getMaleFaceRank(faceInfo.getForeheadScore());
            sum="<strong>总结：</strong><br>" +
                    "您的本次眼部检测得分为"+rank_score+"分(满分10分)，以下为您皮肤各个部位的分数：<br>" +
                    "眼角："+faceInfo.getCanthusScore()+",等级为："+new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore())+"<br>" +
                    "眼下："+faceInfo.getForeheadScore()+",等级为："+new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore());
        }
        tv_crk_word = view.findViewById(R.id.crk_word);
        // Html.fromHtml turns the <strong>, <br> and &nbsp; markup into styled text before
        // CollapsibleTextView receives it.
        tv_crk_word.setDesc(Html.fromHtml(sum), TextView.BufferType.NORMAL);
        // Clicking a summary calls the view's own dorequestLayout; the same handler pattern is
        // repeated for the other four summaries below.
        tv_crk_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_word.dorequestLayout();
            }
        });

        tv_eye_word = view.findViewById(R.id.tv_eye_word);
        // rank is a shared field, so each section recomputes it by gender right before building
        // its text.
        if(faceInfo.getGender()==0){    //女
            rank = new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore());
        }else {
            rank = new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore());
        }
        sum="<strong>· 总结：</strong><br>" +
                "眼角："+faceInfo.getCanthusScore()+"。" +
                "等级是："+rank+"<br>" +
                "<strong>·护理要点：</strong><br>" +
                "&nbsp;&nbsp;1.要养成良好的作息习惯，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物 <br>" +
                "&nbsp;&nbsp;2.均衡饮食；睡觉1小时前尽量少喝水；<br>" +
                "&nbsp;&nbsp;3.可选用含有咖啡因、胜肽成分的去水肿功效眼霜产品，或选择含有棕榈酰五肽-4、视黄醇等成分的抗衰老眼霜产品，并配合轻柔的眼部按摩，<br>" +
                "<strong>· 注意事项：</strong><br>" +
                "&nbsp;&nbsp;1.养成良好的作息习\u6120，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物<br>" +
                "&nbsp;&nbsp;2.养成良好的作息习惯，保证6一8h睡眠，减少电子产品的使用时长缓解眼疲劳，尽量减少熬夜频率。";

        tv_eye_word.setDesc(Html.fromHtml(sum), TextView.BufferType.NORMAL);
        tv_eye_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_eye_word.dorequestLayout();
            }
        });

        // This section ranks the forehead score with the forehead tables, the same score and
        // method used in the first summary.
        tv_crk_forhead = view.findViewById(R.id.tv_crk_forhead);
        if(faceInfo.getGender()==0){    //女
            rank = new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore());
        }else {
            rank = new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore());
        }
        sum="<strong>总结：</strong><br>" +
                "："+"下眼皮分数："+faceInfo.getForeheadScore()+"。" +
                "等级是："+rank+"<br>" +
                "<strong>· 护理要点：</strong><br>" +
                "&nbsp;&nbsp;1.眼部皮肤是最敏感的，千万不要把面部的产品用到眼部哦。所以需要使用最安全的、最温和的、最针对性的、专业眼部产品。 <br>" +
                "&nbsp;&nbsp;2.性皮肤，皮脂分泌旺盛，需维持水油平衡适度清洁，选择清爽型产品等。<br>" +
                "&nbsp;&nbsp;3.可以选择含视黄醇（一种维生素，维生素A）成分的眼霜 需要注意的是，含这个成分的眼霜，一般建议晚上使用，视黄醇是感光成分，受紫外线照射后发生变化，会对皮肤产生刺激引起过敏反应。<br>" +
                "<strong>· 注意事项：</strong><br>" +
                "&nbsp;&nbsp;1. 睡眠不足、用眼过度、代谢不良会出现黑眼圈。<br>" +
                "&nbsp;&nbsp;2. 勿养成眯、眨、挤、揉眼睛的不好习惯。";
        tv_crk_forhead.setDesc(Html.fromHtml(sum), TextView.BufferType.NORMAL);
        tv_crk_forhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_forhead.dorequestLayout();
            }
        });
        // The cheek section uses the cheek score and the gender-specific cheek tables, and its
        // headings are plain text with no bold markup.
        tv_crk_check = view.findViewById(R.id.tv_crk_check);
        if(faceInfo.getGender()==0){    //女
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        }else {
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());
        }
        sum="脸颊的分数："+faceInfo.getCheekScore()+"。等级是"+rank+"<br>" +
                "· 护理要点：<br>" +
                "&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。<br>" +
                "&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。";
        tv_crk_check.setDesc(Html.fromHtml(sum), TextView.BufferType.NORMAL);
        tv_crk_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_check.dorequestLayout();
            }
        });

        // The nose score is ranked through the cheek-rank methods, with female or male tables
        // chosen by gender.
        tv_crk_nose = view.findViewById(R.id.tv_crk_nose);
        if(faceInfo.getGender()==0){    //女
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getNoseScore());
        }else {
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getNoseScore());
        }
        sum="鼻头的分数："+faceInfo.getNoseScore()+"。等级是"+rank+"<br>" +
                "· 护理要点：<br>" +
                "&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品<br>" +
                "&nbsp;&nbsp;2.对黑头部位用热毛巾热敷，或敷用清洁泥膜，以软化黑头，在皮肤耐受的前提下，选用水杨酸产品进行处理，或采取温和揉洗或使用鼻贴等祛黑头产品。清理黑头不可太频繁，每周1-2次为宜<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.在处理黑头问题时应留意皮肤耐受情况，酌情使用水杨酸等产品，不过度追求清洁效果。<br>" +
                "&nbsp;&nbsp;2.对于已经产生的黑头，可以在严格消毒的情况下使用粉刺针去除，建议去正规医院的医学美容科请专业人士操作。不建议自行用手挤压黑头，容易导致毛孔粗大。<br>" +
                "&nbsp;&nbsp;3.不建议使用撕拉鼻贴等手段，撕拉过程会对角质层造成极大损伤，而且也不能根除。";
        tv_crk_nose.setDesc(Html.fromHtml(sum), TextView.BufferType.NORMAL);
        tv_crk_nose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_nose.dorequestLayout();
            }
        });

        tabLayout = view.findViewById(R.id.tabLayout);
        // Brings the tab strip in front of its sibling views so that it is drawn on top of them.
        tabLayout.bringToFront();
        // At this point the tab strip has not been laid out, so getHeight() returns 0. The
        // zero-length animation therefore just sets its layout height to 0 and clears the flag.
        tablayout_miss(0);//立即收起tabLayout
        rl_all = view.findViewById(R.id.rl_all);
        return view;
    }

    /**
     * All view fields are assigned in onCreateView and are null before it runs.
     */
    private Button btn_get_eyeround_pic,btn_get_cheek_pic,btn_get_nose_pic,btn_get_forhead_pic;
    private CollapsibleTextView tv_crk_word,tv_eye_word,tv_crk_nose,tv_crk_check,tv_crk_forhead;
    private String rank;
    private TabLayout tabLayout;
    private View rl_all;
    private CircleProgressView cpv, cpv2;
    private AAChartView aaChartView2;
    private LinearLayout lin1, lin2, lin3, lin4, lin5;
    private int tabIndex;
    private ResultCallBack resultCallBack;
    Checkresult2CallBack checkresult2CallBack;
    /**
     * Starts true so that the first tablayout_miss call, made from onCreateView, is allowed to
     * run.
     */
    private boolean tablayout_show = true;
    private boolean scrollviewFlag;
    private int rank_score = 0;
    /**
     * Filled in by the pre-draw listener in fragmentselected and stays 0 until then.
     */
    int fragment_height = 0;  //控件本身的高度

    /**
     * The guard makes repeated calls no-ops while hidden. Clearing the flag before the animator
     * starts stops a second call during the animation from launching another. For example, a 150
     * px strip with time 300 shrinks to 0 over 300 ms.
     */
    public void tablayout_miss(int time) {
        if (!tablayout_show) {
            return;
        }
        tablayout_show = false;
        ValueAnimator animator = ValueAnimator.ofFloat(tabLayout.getHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float currentValue1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value straight into the layout height, truncated
                // to int, and reapplies the params so the parent lays the strip out again.
                currentValue1 = (float) animation.getAnimatedValue();
                //当前动画值即tabLayout的高度
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = (int) currentValue1;
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(time);
        animator.start();
    }

    /**
     * The mirror of tablayout_miss, guarded by the same flag. It always grows from 0 to 50 dp,
     * whatever the strip measured before hiding. At density 3.0 the target is 150 px; at 2.625 it
     * is 131.25, cast to 131.
     */
    public void tablayout_show(int time) {
        if (tablayout_show) {
            return;
        }
        tablayout_show = true;
        // getResources() needs the fragment to be attached, so this must only be called while the
        // fragment is added.
        ValueAnimator animator = ValueAnimator.ofFloat(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float currentValue1;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue1 = (float) animation.getAnimatedValue();
                //当前动画值即tabLayout的高度
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = (int) currentValue1;
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(time);
        animator.start();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The listener is registered now but runs just before rl_all's next draw, after layout, so
     * getHeight() returns the measured size instead of 0.
     */
    @Override
    public void fragmentselected() {
        MyLog.d("ktag", "fragmentselected");
        rl_all.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first means each call to fragmentselected produces exactly one
                // measurement, however many frames are drawn later.
                rl_all.getViewTreeObserver().removeOnPreDrawListener(this);
                // 获取控件的高度
                MyLog.d("ktag", "view.getWidth():" + rl_all.getWidth());
                MyLog.d("ktag", "view.getHeight():" + rl_all.getHeight());
                // The height is stored even when no callback is set; when resultCallBack is
                // non-null it also receives the value.
                fragment_height = rl_all.getHeight();
                if (resultCallBack != null) {
                    resultCallBack.ResultFragmentMeasure(fragment_height);
                }
                // Returning true lets the pending draw continue as normal.
                return true;
            }
        });
    }

    @Override
    public void fragment2selected() {

    }
}
