/*
 * Shows a skin-detection result from an AllFaceInfo record. It gives an overall rank, then a
 * score, rank and care text for the eye corners, forehead, cheeks and nose, each in a
 * CollapsibleTextView built from HTML strings. Ranks come from SkinRankUtils, and
 * faceInfo.getGender() picks either the female or the male method set. Four buttons open
 * DialogActivity with the image file names stored for one face region. The TabLayout is collapsed
 * to zero height while the view is created, and tablayout_show and tablayout_miss later animate
 * its height open and closed, both guarded by the shared tablayout_show flag.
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

public class CheckresultFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private boolean scrollviewFlag;
    private TabLayout tabLayout;
    private int tabIndex;

    private CollapsibleTextView tv_eye_word,tv_crk_word, tv_crk_forhead,tv_crk_check,tv_crk_nose;
    private View rl_all;
    /**
     * Starts true so that the first tablayout_miss call, made from onCreateView, goes through and
     * hides the bar; each animation method flips it before animating.
     */
    private boolean tablayout_show=true;
    private LinearLayout lin1,lin2,lin3,lin4,lin5;
    private Button btn_get_eyeround_pic,btn_get_cheek_pic,btn_get_forhead_pic,btn_get_nose_pic;
    private CircleProgressView cpv;
    private CircleProgressView cpv2;
    private int rank_score=0;
    private AAChartView aaChartView2;
    /**
     * Pixel height of rl_all, written once by the pre-draw listener below; it reads 0 until the
     * first draw pass has happened.
     */
    int fragment_height = 0;

    private String rank;

    /**
     * Keeps the record in the field and also in the arguments Bundle under "faceInfo", so onCreate
     * can read it back from there; putSerializable means AllFaceInfo has to be Serializable.
     */
    public CheckresultFragment(AllFaceInfo allFaceInfo) {
        faceInfo = allFaceInfo;
        Bundle args = new Bundle();
        args.putSerializable("faceInfo", allFaceInfo);
        setArguments(args);
    }

    /**
     * Leaves faceInfo null, yet onCreateView calls faceInfo.getGender() without a check, so this
     * form works only when arguments holding a "faceInfo" entry are set, as they are when the
     * framework recreates the fragment and restores its arguments.
     */
    public CheckresultFragment() {
    }

    AllFaceInfo faceInfo;

    private ResultCallBack resultCallBack;
    Checkresult2CallBack checkresult2CallBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Runs on every creation and replaces the field's value; if the Bundle exists but has
            // no "faceInfo" key, getSerializable returns null and faceInfo becomes null.
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_checkresult, container, false);

        lin1 = view.findViewById(R.id.lin1);
        lin2 = view.findViewById(R.id.lin2);
        lin3 = view.findViewById(R.id.lin3);
        lin4 = view.findViewById(R.id.lin4);
        lin5 = view.findViewById(R.id.lin5);

        btn_get_eyeround_pic = view.findViewById(R.id.get_eyeround_pic);
        btn_get_eyeround_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The eye region stores two images, so the array has two slots, and "array_length"
                // below must stay equal to the number of names put in "filenames".
                String[] filename=new String[2];

                Intent intent = new Intent(getActivity(), DialogActivity.class);

                MyLog.d("dolfa", "faceInfo.getCanthus_name_1():" + faceInfo.getCanthus_name_1());
                MyLog.d("dolfa", "faceInfo.getCanthus_name_2():" + faceInfo.getCanthus_name_2());

                filename[0] = faceInfo.getCanthus_name_1();
                filename[1] = faceInfo.getCanthus_name_2();

                intent.putExtra("filenames", filename);
                // The "filetype" extra is the Chinese label of the region, passed with the file
                // names to DialogActivity.
                intent.putExtra("filetype","眼部");
                intent.putExtra("array_length",2);

                startActivity(intent);

            }
        });


        btn_get_cheek_pic = view.findViewById(R.id.get_cheek_pic);
        btn_get_cheek_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern as the eye button, with the two cheek image names and the cheek
                // label.
                String[] filename = new String[2];

                Intent intent = new Intent(getActivity(), DialogActivity.class);

                filename[0] = faceInfo.getCheek_name_1();
                filename[1] = faceInfo.getCheek_name_2();

                MyLog.d("dolfa", "faceInfo.getCheek_name_1():" + faceInfo.getCheek_name_1());
                MyLog.d("dolfa", "faceInfo.getCheek_name_2():" + faceInfo.getCheek_name_2());

                intent.putExtra("filenames", filename);
                intent.putExtra("filetype", "脸颊");
                intent.putExtra("array_length", 2);

                startActivity(intent);


            }
        });

        btn_get_forhead_pic = view.findViewById(R.id.get_forhead_pic);
        btn_get_forhead_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Forehead variant: two names, array_length 2, no logging.
                String[] filename = new String[2];

                Intent intent = new Intent(getActivity(), DialogActivity.class);


                filename[0] = faceInfo.getForehead_name_1();
                filename[1] = faceInfo.getForehead_name_2();

                intent.putExtra("filenames", filename);
                intent.putExtra("filetype", "额头");
                intent.putExtra("array_length", 2);

                startActivity(intent);
            }
        });

        btn_get_nose_pic = view.findViewById(R.id.get_nose_pic);
        btn_get_nose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The nose has only one stored image, so both the array and "array_length" are 1;
                // if a second name is added, both must grow together.
                String[] filename = new String[1];

                Intent intent = new Intent(getActivity(), DialogActivity.class);

                filename[0] = faceInfo.getNose_name_1();

                intent.putExtra("filenames", filename);
                intent.putExtra("filetype", "鼻尖");
                intent.putExtra("array_length", 1);

                startActivity(intent);
            }
        });


        String sum_word;

        // Gender 0 takes the female rank methods, and any other value, including an unexpected
        // code, takes the male branch. Each summary line pairs one raw region score with its rank
        // and ends in <br>, except the last.
        if(faceInfo.getGender()==0){//女性算分
            rank_score = new SkinRankUtils().getFeMaleFaceRank(faceInfo.getForeheadScore());
            sum_word = "您的本次检测分数为" + rank_score + "级(满分10级)，以下为您皮肤各个部位的分数：" + "<br>";
            sum_word += "额头：" + faceInfo.getForeheadScore()+ ",等级为：" + new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore()) + "<br>";
            sum_word += "眼角：" + faceInfo.getCanthusScore() + ",等级为：" + new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore()) + "<br>";
            sum_word += "脸颊：" + faceInfo.getCheekScore() + ",等级为：" + new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore()) + "<br>";
            sum_word += "鼻头：" + faceInfo.getNoseScore() + ",等级为：" + new SkinRankUtils().getFEMaleNoseRank(faceInfo.getNoseScore()) ;
        }else{//男性算分

            rank_score = new SkinRankUtils().getMaleFaceRank(faceInfo.getForeheadScore());
            // The male summary uses the same layout as the female one; only the SkinRankUtils
            // methods differ, plus the unit word after rank_score.
            sum_word = "您的本次检测分数为" + rank_score + "分(满分10分)，以下为您皮肤各个部位的分数：" + "<br>";
            sum_word += "额头：" + faceInfo.getForeheadScore() + ",等级为：" + new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore()) + "<br>";
            sum_word += "眼角：" + faceInfo.getCanthusScore() + ",等级为：" + new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore()) + "<br>";
            sum_word += "脸颊：" + faceInfo.getCheekScore() + ",等级为：" + new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore()) + "<br>";
            sum_word += "鼻头：" + faceInfo.getNoseScore() + ",等级为：" + new SkinRankUtils().getMaleNoseRank(faceInfo.getNoseScore());
        }


        tv_crk_word = (CollapsibleTextView) view.findViewById(R.id.crk_word);
        // Html.fromHtml turns each <br> into a line break and &nbsp; into indentation. Any literal
        // '<' added to these texts would be parsed as a tag.
        tv_crk_word.setDesc(Html.fromHtml(sum_word), TextView.BufferType.NORMAL);
        // A tap passes straight to the view's own dorequestLayout; the log line before it is the
        // same text in all five text listeners.
        tv_crk_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag","tv_sum_word:" );
                tv_crk_word.dorequestLayout();
            }
        });

        tv_eye_word = (CollapsibleTextView) view.findViewById(R.id.tv_eye_word);

        // The rank field is reused by every region block: each block overwrites it before building
        // its own text, so once onCreateView returns it holds the nose rank.
        if(faceInfo.getGender()==0){//女性算分
            rank = new SkinRankUtils().getFEMaleCanthusRank(faceInfo.getCanthusScore());
        }else{//男性算分
            rank = new SkinRankUtils().getMaleCanthusRank(faceInfo.getCanthusScore());
        }

        String eye_word;

        // The care text below uses bullet headings, each followed by numbered items indented with
        // two &nbsp; entities and separated by <br>.
        eye_word="眼角：" + faceInfo.getCanthusScore() +  "。等级是："+ rank + "<br>";

        eye_word+="· 护理要点：<br>&nbsp;&nbsp;1.要养成良好的作息习惯，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物 <br>" +
                "&nbsp;&nbsp;2.均衡饮食；睡觉1小时前尽量少喝水；<br>" +
                "&nbsp;&nbsp;3.可选用含有咖啡因、胜肽成分的去水肿功效眼霜产品，或选择含有棕榈酰五肽-4、视黄醇等成分的抗衰老眼霜产品，并配合轻柔的眼部按摩，<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.养成良好的作息习愠，尽量减少熬夜频率才是淡化黑眼圈的关键。均衡饮食调理，保证每日所需维生素，如食用富含维生素A（芝麻、胡萝卜、猪肝等）、维生素C等的食物<br>" +
                "&nbsp;&nbsp;2.养成良好的作息习惯，保证6一8h睡眠，减少电子产品的使用时长缓解眼疲劳，尽量减少熬夜频率。";

        tv_eye_word.setDesc(Html.fromHtml(eye_word), TextView.BufferType.NORMAL);
        tv_eye_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_eye_word.dorequestLayout();
            }
        });


        tv_crk_forhead = (CollapsibleTextView) view.findViewById(R.id.tv_crk_forhead);

        if(faceInfo.getGender()==0){//女性算分
            rank = new SkinRankUtils().getFEMaleForheadRank(faceInfo.getForeheadScore());
        }else{//男性算分
            rank = new SkinRankUtils().getMaleForheadRank(faceInfo.getForeheadScore());
        }


        String forhead_word;
        // Forehead text follows the same shape: score and rank on the first line, then the care
        // points and cautions.
        forhead_word="前额头的分数：" + faceInfo.getForeheadScore() + "。等级是：" + rank + "<br>";

        forhead_word+="· 护理要点：<br>&nbsp;&nbsp;1.现阶段您的额头部位存在不同程度的皱纹现象，以细小皱纹居多，选用清爽、抗皱产品，注意防晒。 <br>" +
                "&nbsp;&nbsp;2.随年龄增长，可使用抗衰老、抗皱产品，如含视黄醇（Retinol）等成分，延缓皱纹加深。可轻轻向上涂抹，避免用力揉搓。额头皮肤为油性皮肤，皮脂分泌旺盛，需维持水油平衡适度清洁，选择清爽型产品等。<br>" +
                "&nbsp;&nbsp;3.可选用含有咖啡因、胜肽成分的去水肿功效眼霜产品，或选择含有棕榈酰五肽-4、视黄醇等成分的抗衰老眼霜产品，并配合轻柔的眼部按摩，<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.需要注意额头防晒。外出时可使用遮阳伞、遮阳帽等避免阳光直射，选择适当的防晒产品。<br>" +
                "&nbsp;&nbsp;2.保持良好的作息习惯，尽量缓解压力，不要频繁地做皱眉、挑眉等表情动作。通过饮食适度补充维生素和微量元素，可以食用如肉皮、蹄筋等食品补充胶原蛋白。也建议口服鱼类软骨多聚糖、鱼肝油等保养品补充营养";
        tv_crk_forhead.setDesc(Html.fromHtml(forhead_word), TextView.BufferType.NORMAL);
        tv_crk_forhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_forhead.dorequestLayout();
            }
        });


        tv_crk_check = (CollapsibleTextView) view.findViewById(R.id.tv_crk_check);

        if(faceInfo.getGender()==0){//女性算分
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        }else{//男性算分
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());
        }


        String cheek_word;
        // Cheek block; the rank comes from the cheek methods chosen by the same gender test.
        cheek_word="脸颊的分数：" + faceInfo.getCheekScore() + "。等级是" + rank + "<br>";
        cheek_word+="· 护理要点：<br>&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。<br>" +
                "&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。";

        tv_crk_check.setDesc(Html.fromHtml(cheek_word), TextView.BufferType.NORMAL);
        tv_crk_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_check.dorequestLayout();
            }
        });


        tv_crk_nose = (CollapsibleTextView) view.findViewById(R.id.tv_crk_nose);

        if(faceInfo.getGender()==0){//女性算分
            rank = new SkinRankUtils().getFEMaleNoseRank(faceInfo.getNoseScore());
        }else{//男性算分
            rank = new SkinRankUtils().getMaleNoseRank(faceInfo.getNoseScore());
        }



        String nose_word;
        // Nose block, with three numbered cautions instead of two.
        nose_word= "鼻头的分数：" + faceInfo.getNoseScore() + "。等级是" + rank + "<br>";
        nose_word+="· 护理要点：<br>&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品<br>" +
                "&nbsp;&nbsp;2.对黑头部位用热毛巾热敷，或敷用清洁泥膜，以软化黑头，在皮肤耐受的前提下，选用水杨酸产品进行处理，或采取温和揉洗或使用鼻贴等祛黑头产品。清理黑头不可太频繁，每周1-2次为宜<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.在处理黑头问题时应留意皮肤耐受情况，酌情使用水杨酸等产品，不过度追求清洁效果。<br>" +
                "&nbsp;&nbsp;2.对于已经产生的黑头，可以在严格消毒的情况下使用粉刺针去除，建议去正规医院的医学美容科请专业人士操作。不建议自行用手挤压黑头，容易导致毛孔粗大。<br>" +
                "&nbsp;&nbsp;3.不建议使用撕拉鼻贴等手段，撕拉过程会对角质层造成极大损伤，而且也不能根除。";

        tv_crk_nose.setDesc(Html.fromHtml(nose_word), TextView.BufferType.NORMAL);
        tv_crk_nose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_nose.dorequestLayout();
            }
        });


        tabLayout=view.findViewById(R.id.tabLayout);
        // Moves the tab bar to the end of its parent's drawing order, so any sibling content that
        // overlaps it is drawn underneath.
        tabLayout.bringToFront();

        // Called before layout, so tabLayout.getHeight() is still 0, and with a duration of 0 the
        // animator sets the height to 0 at once; the flag becomes false, which lets a later
        // tablayout_show call run.
        tablayout_miss(0);



        rl_all=view.findViewById(R.id.rl_all);


        // record the fragment's height once it has been laid out
        rl_all.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first means the body runs for the first draw pass only;
                // returning true lets that pass draw normally.
                rl_all.getViewTreeObserver().removeOnPreDrawListener(this);

                MyLog.d("ktag", "view.getWidth():" + rl_all.getWidth());
                MyLog.d("ktag", "view.getHeight():" + rl_all.getHeight());
                fragment_height = rl_all.getHeight();

                return true;
            }
        });



        return view;
    }



    /**
     * Shrinks the tab bar's layout height from its current pixel height to 0 over time
     * milliseconds. It returns at once if the bar is already hidden, and because the flag is
     * cleared before the animation starts, a second call made while it runs is ignored too.
     */
    public void tablayout_miss(int time){
        if (!tablayout_show){
            return;
        }
        tablayout_show=false;

        // The start value is the measured height at the moment of the call; if the bar has not
        // been laid out yet, both ends are 0.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(tabLayout.getHeight(), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private float currentValue;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                currentValue =(Float) animation.getAnimatedValue();

                // Each frame fetches the current params, sets the height and hands them back
                // through setLayoutParams, which requests a new layout; the one-element array only
                // holds that params object.
                ViewGroup.LayoutParams[] layoutParams={tabLayout.getLayoutParams()};
                layoutParams[0].height = (int) currentValue;
                tabLayout.setLayoutParams(layoutParams[0]);

            }
        });


        // A duration of 0 makes the animator jump straight to its end value when started.
        valueAnimator.setDuration(time);
        valueAnimator.start();

    }


    /**
     * Grows the tab bar from 0 to a fixed 50dp, not back to whatever height it had before. It does
     * nothing if the flag says the bar is already shown, and the flag is set before animating, so
     * calls that overlap are dropped.
     */
    public void tablayout_show(int time){
        if (tablayout_show){//已经展示，不执行接下来操作
            return;
        }
        tablayout_show=true;


        // Converts 50dp to pixels for this screen, and the cast truncates: at density 3.0 that
        // gives 150 px, and at 2.625 it gives 131.25, stored as 131.
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());


        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0,height );
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private float currentValue;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                currentValue =(Float) animation.getAnimatedValue();

                // Same per-frame height update as in tablayout_miss, driving the bar toward the
                // 50dp target.
                ViewGroup.LayoutParams[] layoutParams={tabLayout.getLayoutParams()};
                layoutParams[0].height = (int) currentValue;
                tabLayout.setLayoutParams(layoutParams[0]);

            }
        });


        valueAnimator.setDuration(time);
        valueAnimator.start();
    }




    @Override
    public void onResume() {
        super.onResume();
    }





}
