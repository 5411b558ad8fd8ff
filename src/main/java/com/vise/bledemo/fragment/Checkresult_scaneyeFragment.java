/*
 * Shows an eye-area skin check result taken from one AllFaceInfo record. The record comes in
 * through the constructor, which stores it in the arguments Bundle, and onCreate reads it back.
 * onCreateView runs next and uses the record throughout. It builds five HTML texts (summary,
 * canthus, lower eyelid, cheek, nose), each ranked through SkinRankUtils according to gender, and
 * fills the picture buttons that open DialogActivity with image file names. A shared flag lets
 * tablayout_show and tablayout_miss animate the tab bar's height open or shut. When the host calls
 * fragmentselected, the fragment waits for the next draw of rl_all and reports its measured height
 * through resultCallBack.
 */
package com.vise.bledemo.fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;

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
 * The host drives this fragment through ToFragmentListener: fragmentselected measures the layout,
 * and fragment2selected does nothing.
 */
public class Checkresult_scaneyeFragment extends Fragment implements ToFragmentListener {
    /**
     * These keys are only read, in onCreate; neither constructor writes them, so mParam1 and
     * mParam2 are null unless a caller adds them to the arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;



    private View rl_all;
    private TabLayout tabLayout;
    /**
     * Starts true, so the tablayout_miss(0) call in onCreateView gets past its guard and hides the
     * tab bar; both toggle methods test and flip this flag.
     */
    private boolean tablayout_show = true;
    private int tabIndex;
    private ResultCallBack resultCallBack;
    Checkresult2CallBack checkresult2CallBack;

    private Button btn_get_nose_pic;
    private Button btn_get_forhead_pic;
    private Button btn_get_eyeround_pic;
    private Button btn_get_cheek_pic;
    private CircleProgressView cpv;
    private CircleProgressView cpv2;
    private AAChartView aaChartView2;


    private LinearLayout lin1;
    private LinearLayout lin2;
    private LinearLayout lin3;
    private LinearLayout lin4;
    private LinearLayout lin5;

    private CollapsibleTextView tv_crk_word;
    private CollapsibleTextView tv_eye_word;
    private CollapsibleTextView tv_crk_forhead;
    private CollapsibleTextView tv_crk_check;
    private CollapsibleTextView tv_crk_nose;
    /**
     * Reused by each text section; it is overwritten just before each HTML string that embeds it.
     */
    private String rank;
    /**
     * Set in onCreateView from the forehead score only, then embedded in the summary text.
     */
    private int rank_score = 0;
    private boolean scrollviewFlag;



    public Checkresult_scaneyeFragment() {
        // Required empty public constructor
    }

    /**
     * Written in the pre-draw callback of fragmentselected and then passed to resultCallBack.
     */
    int fragment_height = 0;


    AllFaceInfo faceInfo;

    /**
     * Puts faceInfo into the arguments under "faceInfo", so it is restored after the system
     * recreates the fragment through the empty constructor; putSerializable needs AllFaceInfo to
     * be Serializable.
     */
    public Checkresult_scaneyeFragment(AllFaceInfo faceInfo) {
        super();
        this.faceInfo = faceInfo;
        Bundle args = new Bundle();
        args.putSerializable("faceInfo", faceInfo);
        setArguments(args);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the empty constructor was used and nothing called setArguments;
        // faceInfo then stays as it was.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Replaces the field with the record from the Bundle, which is the copy that survives
            // recreation.
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_checkresult_scaneye, container, false);

        lin1 = view.findViewById(R.id.lin1);
        lin2 = view.findViewById(R.id.lin2);
        lin3 = view.findViewById(R.id.lin3);
        lin4 = view.findViewById(R.id.lin4);
        lin5 = view.findViewById(R.id.lin5);


        btn_get_eyeround_pic = view.findViewById(R.id.get_eyeround_pic);
        btn_get_eyeround_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The eye-area viewer gets four names: two forehead images, then two canthus
                // images, along with types 4, array_length 4 and the label used as filetype.
                String[] filenames = new String[4];

                Intent in = null;

                in = new Intent(getActivity(), DialogActivity.class);

                filenames[0] = faceInfo.getForehead_name_1();
                filenames[1] = faceInfo.getForehead_name_2();
                filenames[2] = faceInfo.getCanthus_name_1();
                filenames[3] = faceInfo.getCanthus_name_2();

                in.putExtra("types",4);
                in.putExtra("filenames", filenames);
                in.putExtra("filetype", "眼部");
                in.putExtra("array_length", 4);

                startActivity(in);



            }
        });
        btn_get_cheek_pic = view.findViewById(R.id.get_cheek_pic);
        btn_get_cheek_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btn_get_forhead_pic = view.findViewById(R.id.get_forhead_pic);
        btn_get_forhead_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String[] filenames = new String[4];

                Intent in = null;



                in = new Intent(getActivity(), DialogActivity.class);
                MyLog.d("dolfa","faceInfo.getLowerEyelid_name_1():"+faceInfo.getLowerEyelid_name_1());
                MyLog.d("dolfa","faceInfo.getLowerEyelid_name_1():"+faceInfo.getLowerEyelid_name_2());
                MyLog.d("dolfa","faceInfo.getCheek_name_1():"+faceInfo.getCheek_name_1());
                MyLog.d("dolfa","faceInfo.getCheek_name_2():"+faceInfo.getCheek_name_2());


                // The two lower-eyelid images come first, then the two cheek images, filling the
                // four slots that "types" 4 and "array_length" 4 announce.
                filenames[0] = faceInfo.getLowerEyelid_name_1();
                filenames[1] = faceInfo.getLowerEyelid_name_2();
                filenames[2] = faceInfo.getCheek_name_1();
                filenames[3] = faceInfo.getCheek_name_2();

                in.putExtra("types",4);
                in.putExtra("filenames", filenames);
                in.putExtra("filetype", "下眼皮");
                in.putExtra("array_length", 4);

                startActivity(in);

            }
        });
        btn_get_nose_pic = view.findViewById(R.id.get_nose_pic);
        btn_get_nose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The nose viewer gets a single-element array and array_length 1, and unlike the
                // other two buttons it sets no "types" extra.
                String[] filenames = new String[1];


                Intent in = null;

                in = new Intent(getActivity(), DialogActivity.class);

                filenames[0] = faceInfo.getNose_name_1();
                in.putExtra("filenames", filenames);
                in.putExtra("filetype", "鼻尖");
                in.putExtra("array_length", 1);


                startActivity(in);

            }
        });

        // Holds each of the five HTML strings in turn; each one goes to setDesc before the next
        // assignment.
        String white_details;


        // A gender of 0 picks the female rank methods, and any other value, such as 1, takes the
        // else branch with the male methods. The headline score comes from the forehead score
        // alone. The female text labels it 级 and the male text 分.
        if(faceInfo.getGender() == 0){
            rank_score = new SkinRankUtils().getFeMaleFaceRank(faceInfo.getForeheadScore());
            white_details = "<strong>总结：</strong><br>您的本次眼部检测得分为"+rank_score+"级(满分10级)，以下为您皮肤各个部位的分数：<br>" +
                    "眼角："+faceInfo.getCanthusScore()+",等级为："+new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore())+
                    "<br>眼下："+faceInfo.getForeheadScore()+",等级为："+new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore()) ;
        }else {
            rank_score = new SkinRankUtils().getMaleFaceRank(faceInfo.getForeheadScore());
            white_details = "<strong>总结：</strong><br>您的本次眼部检测得分为"+rank_score+"分(满分10分)，以下为您皮肤各个部位的分数：<br>" +
                    "眼角："+faceInfo.getCanthusScore()+",等级为："+new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore())+
                    "<br>眼下："+faceInfo.getForeheadScore()+",等级为："+new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore()) ;

        }




        // Every text section after this one repeats the same steps: look up the view, rank the
        // score by gender, build HTML, call setDesc, and on a tap call dorequestLayout on the same
        // view.
        tv_crk_word = view.findViewById(R.id.crk_word);
        // Html.fromHtml turns the strong, br and &nbsp; markup in the summary into styled text.
        tv_crk_word.setDesc(Html.fromHtml(white_details), TextView.BufferType.NORMAL);
        tv_crk_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("kent", "tv_sum_word:");
                tv_crk_word.dorequestLayout();
            }
        });

        tv_eye_word = view.findViewById(R.id.tv_eye_word);

        // Ranks the canthus score again with the same method the summary used, so the grade shown
        // here matches the summary.
        if(faceInfo.getGender()==0){


            rank = new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore());
        }else{

            rank = new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore());


        }


        white_details = "<strong>· 总结：</strong><br>眼角："+faceInfo.getCanthusScore()+"。等级是："+rank+
                "<br><strong>·护理要点：</strong><br>&nbsp;&nbsp;1.要养成良好的作息习惯，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物 " +
                "<br>&nbsp;&nbsp;2.均衡饮食；睡觉1小时前尽量少喝水；<br>&nbsp;&nbsp;" +
                "3.可选用含有咖啡因、胜肽成分的去水肿功效眼霜产品，或选择含有棕榈酰五肽-4、视黄醇等成分的抗衰老眼霜产品，并配合轻柔的眼部按摩，<br><strong>· 注意事项：</strong>" +
                "<br>&nbsp;&nbsp;1.养成良好的作息习愠，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物" +
                "<br>&nbsp;&nbsp;2.养成良好的作息习惯，保证6一8h睡眠，减少电子产品的使用时长缓解眼疲劳，尽量减少熬夜频率。";
        tv_eye_word.setDesc(Html.fromHtml(white_details), TextView.BufferType.NORMAL);
        tv_eye_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("kent", "tv_sum_word:");
                tv_eye_word.dorequestLayout();
            }
        });

        tv_crk_forhead = view.findViewById(R.id.tv_crk_forhead);

        // This lower-eyelid section ranks the forehead score with the forehead rank methods, the
        // same figure the summary shows for 眼下.
        if(faceInfo.getGender()==0){


            rank = new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore());
        }else{

            rank = new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore());


        }


        white_details = "<strong>总结：</strong><br>：下眼皮分数："+faceInfo.getForeheadScore()+"。等级是："+rank+"" +
                "<br><strong>· 护理要点：</strong><br>&nbsp;&nbsp;1.眼部皮肤是最敏感的，千万不要把面部的产品用到眼部哦。所以需要使用最安全的、最温和的、最针对性的、专业眼部产品。 " +
                "<br>&nbsp;&nbsp;2.性皮肤，皮脂分泌旺盛，需维持水油平衡适度清洁，选择清爽型产品等。<br>&nbsp;&nbsp;" +
                "3.可以选择含视黄醇（一种维生素，维生素A）成分的眼霜 需要注意的是，含这个成分的眼霜，一般建议晚上使用，视黄醇是感光成分，受紫外线照射后发生变化，会对皮肤产生刺激引起过敏反应。<br>" +
                "<strong>· 注意事项：</strong>" +
                "<br>&nbsp;&nbsp;1. 睡眠不足、用眼过度、代谢不良会出现黑眼圈。" +
                "<br>&nbsp;&nbsp;2. 勿养成眯、眨、挤、揉眼睛的不好习惯。";
        tv_crk_forhead.setDesc(Html.fromHtml(white_details), TextView.BufferType.NORMAL);
        tv_crk_forhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("kent", "tv_sum_word:");
                tv_crk_forhead.dorequestLayout();
            }
        });

        tv_crk_check = view.findViewById(R.id.tv_crk_check);

        // The cheek score is ranked with the cheek methods, chosen by the same gender test.
        if(faceInfo.getGender()==0){


            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        }else{

            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());


        }


        white_details = "脸颊的分数："+faceInfo.getCheekScore()+"。等级是"+rank+"" +
                "<br>· 护理要点：<br>&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。" +
                "<br>&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。" +
                "<br>· 注意事项：" +
                "<br>&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。";
        tv_crk_check.setDesc(Html.fromHtml(white_details), TextView.BufferType.NORMAL);
        tv_crk_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("kent", "tv_sum_word:");
                tv_crk_check.dorequestLayout();
            }
        });


        tv_crk_nose = view.findViewById(R.id.tv_crk_nose);


        // The nose score is passed to the cheek rank methods for both genders.
        if(faceInfo.getGender()==0){


            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getNoseScore());
        }else{

            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getNoseScore());


        }

        white_details = "鼻头的分数："+faceInfo.getNoseScore()+"。等级是"+rank+"" +
                "<br>· 护理要点：<br>&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品" +
                "<br>&nbsp;&nbsp;2.对黑头部位用热毛巾热敷，或敷用清洁泥膜，以软化黑头，在皮肤耐受的前提下，选用水杨酸产品进行处理，或采取温和揉洗或使用鼻贴等祛黑头产品。清理黑头不可太频繁，每周1-2次为宜" +
                "<br>· 注意事项：" +
                "<br>&nbsp;&nbsp;1.在处理黑头问题时应留意皮肤耐受情况，酌情使用水杨酸等产品，不过度追求清洁效果。" +
                "<br>&nbsp;&nbsp;2.对于已经产生的黑头，可以在严格消毒的情况下使用粉刺针去除，建议去正规医院的医学美容科请专业人士操作。不建议自行用手挤压黑头，容易导致毛孔粗大。" +
                "<br>&nbsp;&nbsp;3.不建议使用撕拉鼻贴等手段，撕拉过程会对角质层造成极大损伤，而且也不能根除。";
        tv_crk_nose.setDesc(Html.fromHtml(white_details), TextView.BufferType.NORMAL);
        tv_crk_nose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("kent", "tv_sum_word:");
                tv_crk_nose.dorequestLayout();
            }
        });


        // bringToFront draws the tab bar above its sibling views in the same parent.
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.bringToFront();



        // Runs before layout, when getHeight() still returns 0, so the animation targets a layout
        // height of 0. It also sets tablayout_show to false, so a later tablayout_show call can
        // expand the bar.
        tablayout_miss(0);

        // fragmentselected needs rl_all, so the host must not call it before onCreateView has run.
        rl_all = view.findViewById(R.id.rl_all);


        return view;
    }

    /**
     * Does nothing when the bar is already hidden. Otherwise it animates the layout height from
     * the current pixel height down to 0 over time milliseconds. The flag is cleared before the
     * animation starts, so repeated calls during the animation are ignored.
     */
    public void tablayout_miss(int time) {
        if (tablayout_show == false) {

            return;

        }

        tablayout_show = false;


        // Collapse the tab bar from its current height down to 0
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(tabLayout.getHeight(), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float currentValue;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat produces Float values; casting to int truncates, so 37.9 becomes a
                // height of 37 px.
                currentValue = (Float) animation.getAnimatedValue();
                // Each frame writes the new height into the existing LayoutParams and sets them
                // back, which asks for a new layout.
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = (int) currentValue;
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(time);
        valueAnimator.start();


    }

    /**
     * Does nothing when the bar is already shown. Otherwise it animates the height from 0 to 50dp
     * in pixels: a density of 2.0 gives 100 px, and 1.5 gives 75 px. Like tablayout_miss, it sets
     * the flag before animating.
     */
    public void tablayout_show(int time) {
        if (tablayout_show == true) {

            return;

        }

        tablayout_show = true;


        // Expand the tab bar from 0 to 50dp
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private float currentValue;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = (int) currentValue;
                tabLayout.setLayoutParams(layoutParams);
            }
        });
        // The time is in milliseconds; a value of 0, as onCreateView passes to tablayout_miss,
        // gives an animation with no length.
        valueAnimator.setDuration(time);
        valueAnimator.start();


    }


    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void fragmentselected() {
        MyLog.d("kent", "fragmentselected");

        rl_all.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so later frames do not report the height
                // again.
                rl_all.getViewTreeObserver().removeOnPreDrawListener(this);
                MyLog.d("kent", "view.getWidth():" + rl_all.getWidth());
                MyLog.d("kent", "view.getHeight():" + rl_all.getHeight());

                // Reports the measured rl_all height to the callback, if one is set.
                fragment_height = rl_all.getHeight();
                if (resultCallBack != null) {
                    resultCallBack.ResultFragmentMeasure(fragment_height);
                }
                // Returning true lets the pending draw go ahead instead of cancelling it.
                return true;
            }
        });

    }

    /**
     * No action is taken when this notification arrives.
     */
    @Override
    public void fragment2selected() {

    }


}
