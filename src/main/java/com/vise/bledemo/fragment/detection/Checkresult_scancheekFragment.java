/*
 * Shows a skin-scan result from one AllFaceInfo record as a set of expandable text blocks.
 * onCreateView builds HTML text for an overall summary, the left cheek, the right cheek, the cheek
 * and the nose. Each block's rank comes from a SkinRankUtils method chosen by gender, and each
 * block sits in a CollapsibleTextView that calls dorequestLayout when tapped. Photo buttons open
 * DialogActivity with four stored file names. faceInfo reaches the fragment through the
 * constructor and the arguments bundle, and onCreate reads it back from the arguments before the
 * view is built.
 */
package com.vise.bledemo.fragment.detection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Both ToFragmentListener callbacks are empty, so selection events from the host do nothing here.
 */
public class Checkresult_scancheekFragment extends Fragment implements ToFragmentListener {

    /**
     * These keys are read in onCreate, but the one-argument constructor stores only "faceInfo", so
     * mParam1 and mParam2 stay null unless the arguments hold these keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private CollapsibleTextView tv_eye_word;
    private CollapsibleTextView tv_crk_forhead;
    private CollapsibleTextView tv_crk_check;
    private CollapsibleTextView tv_crk_nose;

    private LinearLayout lin1, lin2, lin3, lin4, lin5;
    private Button btn_get_eyeround_pic, btn_get_cheek_pic, btn_get_forhead_pic, btn_get_nose_pic;
    private AAChartView aaChartView2;
    /**
     * Shared scratch value that onCreateView overwrites before building each section's text, so it
     * holds only the most recent section's rank.
     */
    private String rank;
    private CircleProgressView cpv;


    private CircleProgressView cpv2;

    private View rl_all;
    private TabLayout tabLayout;
    private boolean tablayout_show = true;
    /**
     * Starts at 0 and is set once in onCreateView from the gender-specific face rank of the
     * forehead score.
     */
    private int rank_score = 0;
    int fragment_height = 0;
    private int tabIndex;
    private boolean scrollviewFlag;
    /**
     * Read by onCreateView and by the photo-button listeners when they are clicked, so the
     * listeners use whatever object this field holds at click time.
     */
    AllFaceInfo faceInfo;
    private CollapsibleTextView tv_crk_word;
    private ResultCallBack resultCallBack;
    Checkresult2CallBack checkresult2CallBack;

    /**
     * onCreateView leaves the inflated view unfilled when faceInfo is null, so this is the
     * constructor that leaves the fragment usable; faceInfo must be non-null before the view is
     * created.
     */
    public Checkresult_scancheekFragment(AllFaceInfo allFaceInfo) {
        faceInfo = allFaceInfo;
        Bundle args = new Bundle();
        // Putting the record in the arguments too lets a fragment rebuilt through the no-argument
        // constructor get faceInfo back in onCreate; putSerializable requires AllFaceInfo to be
        // Serializable.
        args.putSerializable("faceInfo", allFaceInfo);
        setArguments(args);
    }

    /**
     * Leaves faceInfo null, so the record is present only if the arguments carry a "faceInfo"
     * entry that onCreate can read.
     */
    public Checkresult_scancheekFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            // Replaces the constructor's value with the bundle entry, which is null if the key is
            // absent; a value of another type under this key makes the cast throw
            // ClassCastException.
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_checkresult_scancheek, container, false);
        // Returning here leaves every view field null and the layout showing its defaults, so code
        // that later touches these fields must handle that case.
        if (faceInfo == null) {
            return view;
        }
        lin1 = view.findViewById(R.id.lin1);
        lin2 = view.findViewById(R.id.lin2);
        lin3 = view.findViewById(R.id.lin3);
        lin4 = view.findViewById(R.id.lin4);
        lin5 = view.findViewById(R.id.lin5);

        btn_get_eyeround_pic = view.findViewById(R.id.get_eyeround_pic);
        btn_get_eyeround_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                // The four names are built when the button is clicked, and "array_length" 4
                // matches the array size; "types" 5 and the label 左 go to DialogActivity
                // unchanged.
                String[] filenames = {faceInfo.getCheek_name_1(), faceInfo.getCheek_name_2(), faceInfo.getForehead_name_1(), faceInfo.getForehead_name_2()};
                intent.putExtra("types", 5);
                intent.putExtra("filenames", filenames);
                intent.putExtra("filetype", "左");
                intent.putExtra("array_length", 4);
                startActivity(intent);
            }
        });
        btn_get_cheek_pic = view.findViewById(R.id.get_cheek_pic);
        btn_get_cheek_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), DialogActivity.class);
                // Sends the glabellum and jaw file names with the label 右, in the same format as
                // the first button.
                String[] filenames = {faceInfo.getGlabellum_name_1(), faceInfo.getGlabellum_name_2(), faceInfo.getJaw_name_1(), faceInfo.getJaw_name_2()};
                intent.putExtra("types", 5);
                intent.putExtra("filenames", filenames);
                intent.putExtra("filetype", "右");
                intent.putExtra("array_length", 4);
                startActivity(intent);
            }
        });
        btn_get_forhead_pic = view.findViewById(R.id.get_forhead_pic);
        btn_get_forhead_pic.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       Intent intent = new Intent(getActivity(), DialogActivity.class);
                                                       // Sends exactly the same extras as the cheek button,
                                                       // so both buttons open the same dialog content.
                                                       String[] filenames = {faceInfo.getGlabellum_name_1(), faceInfo.getGlabellum_name_2(), faceInfo.getJaw_name_1(), faceInfo.getJaw_name_2()};
                                                       intent.putExtra("types", 5);
                                                       intent.putExtra("filenames", filenames);
                                                       intent.putExtra("filetype", "右");
                                                       intent.putExtra("array_length", 4);
                                                       startActivity(intent);
                                                   }
                                               }

        );


        btn_get_nose_pic = view.findViewById(R.id.get_nose_pic);
        // The listener body is empty, so tapping the nose button has no effect.
        btn_get_nose_pic.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            }
        );

        String forhead_skin = "";
        // A gender of 0 selects the female rank methods, and any other value selects the male
        // ones. For example, gender 1 calls getMaleFaceRank and getMaleCheekRank.
        if (faceInfo.getGender() == 0) {
            // The overall rank is computed from the forehead score. The 左脸 line shows the cheek
            // score and the 右脸 line shows the forehead score, and both are ranked with the
            // cheek-rank method.
            rank_score = new SkinRankUtils().getFeMaleFaceRank(faceInfo.getForeheadScore());
            forhead_skin = "您的本次检测分数为" + rank_score + "级(满分10级)" + "，以下为您皮肤各个部位的分数：<br>" + "左脸：" + faceInfo.getCheekScore() + ",等级为：" + new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore()) + "<br>" + "右脸：" + faceInfo.getForeheadScore() + ",等级为：" + new SkinRankUtils().getFEMaleCheekRank(faceInfo.getForeheadScore());

        } else {
            rank_score = new SkinRankUtils().getMaleFaceRank(faceInfo.getForeheadScore());
            forhead_skin = "您的本次检测分数为" + rank_score + "分(满分10分)" + "，以下为您皮肤各个部位的分数：<br>" + "左脸：" + faceInfo.getCheekScore() + ",等级为：" + new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore()) + "<br>" + "右脸：" + faceInfo.getForeheadScore() + ",等级为：" + new SkinRankUtils().getMaleCheekRank(faceInfo.getForeheadScore());
        }
        tv_crk_word = view.findViewById(R.id.crk_word);
        // The text is parsed as HTML, so "<br>" becomes a line break and "&nbsp;" becomes a
        // non-breaking space. A literal "<" or "&" in a score or rank string would be parsed as
        // markup.
        tv_crk_word.setDesc(Html.fromHtml(forhead_skin), TextView.BufferType.NORMAL);
        // The same listener pattern repeats for all five text blocks: each tap logs under "ktag"
        // and calls dorequestLayout on the view that was tapped.
        tv_crk_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_word.dorequestLayout();
            }
        });
        tv_eye_word = view.findViewById(R.id.tv_eye_word);

        // Recomputes the shared rank field from the cheek score for the left-cheek block.
        if (faceInfo.getGender() == 0) {
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        } else {
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());

        }


        // The header is wrapped in <strong>, and "&nbsp;&nbsp;" indents each numbered item after
        // its "<br>".
        String s1 = "<strong>总结</strong>" + "<br>左脸颊得分："
                + faceInfo.getCheekScore() + "。"
                + "等级是：" + rank +
                "<br>· 护理要点：" +
                "<br>&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。" +
                "<br>&nbsp;&nbsp;2.注意咀嚼时不要只用一遍咀嚼，否则会造成左右不对称" +
                "<br>&nbsp;&nbsp;3.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。" +
                "<br>· 注意事项："
                + "<br>&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。" +
                "<br>&nbsp;&nbsp;2.一般来说左右侧皮肤质量会有些许区别，比如司机的左边经常照射阳光，所以左侧皮肤会衰老的快一些";
        tv_eye_word.setDesc(Html.fromHtml(s1), TextView.BufferType.NORMAL);
        tv_eye_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_eye_word.dorequestLayout();
            }
        });

        tv_crk_forhead = view.findViewById(R.id.tv_crk_forhead);
        if (faceInfo.getGender() == 0) {
            // The right-cheek block ranks the forehead score, matching the 右脸 figure in the
            // summary text.
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getForeheadScore());
        } else {
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getForeheadScore());

        }


        String s2 = "<strong>总结</strong>" + "<br>右脸颊得分："
                + faceInfo.getForeheadScore() + "。"
                + "等级是：" + rank +
                "<br>· 护理要点：" +
                "<br>&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。" +
                "<br>&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。" +
                "<br>&nbsp;&nbsp;3.注意咀嚼时不要只用一遍咀嚼，否则会造成左右不对称。" +
                "<br>· 注意事项："
                + "<br>&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。" +
                "<br>&nbsp;&nbsp;2.一般来说左右侧皮肤质量会有些许区别，比如司机的左边经常照射阳光，所以左侧衰老的快一些";

        tv_crk_forhead.setDesc(Html.fromHtml(s2), TextView.BufferType.NORMAL);
        tv_crk_forhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_forhead.dorequestLayout();
            }
        });


        tv_crk_check = view.findViewById(R.id.tv_crk_check);
        if (faceInfo.getGender() == 0) {
            // Same rank as the left-cheek block, because both use the cheek score with the same
            // gender branch.
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        } else {
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());

        }

        // Unlike s1 and s2, this block has no bold header and lists two care items and one note.
        String s3 = "脸颊的分数：" + faceInfo.getCheekScore() + "。"
                + "等级是" + rank +
                "<br>· 护理要点：" +
                "<br>&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。" +
                "<br>&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。" +

                "<br>· 注意事项："
                + "<br>&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。";

        tv_crk_check.setDesc(Html.fromHtml(s3), TextView.BufferType.NORMAL);
        tv_crk_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_check.dorequestLayout();
            }
        });


        tv_crk_nose = view.findViewById(R.id.tv_crk_nose);
        if (faceInfo.getGender() == 0) {
            // The nose rank reuses the cheek-rank methods with the nose score as input.
            rank = new SkinRankUtils().getFEMaleCheekRank(faceInfo.getNoseScore());
        } else {
            rank = new SkinRankUtils().getMaleCheekRank(faceInfo.getNoseScore());

        }


        // One item ends with its own "<br>" and the next begins with "&nbsp;&nbsp;", which gives
        // the same break-and-indent layout as items that start with "<br>".
        String s4 = "鼻头的分数：" + faceInfo.getNoseScore() + "。"
                + "等级是" + rank +

                "<br>· 护理要点：" +
                "<br>&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品" +
                "<br>&nbsp;&nbsp;2.对黑头部位用热毛巾热敷，或敷用清洁泥膜，以软化黑头，在皮肤耐受的前提下，选用水杨酸产品进行处理，或采取温和揉洗或使用鼻贴等祛黑头产品。清理黑头不可太频繁，每周1-2次为宜" +
                "<br>· 注意事项："

                + "<br>&nbsp;&nbsp;1.在处理黑头问题时应留意皮肤耐受情况，酌情使用水杨酸等产品，不过度追求清洁效果。" +
                "<br>&nbsp;&nbsp;2.对于已经产生的黑头，可以在严格消毒的情况下使用粉刺针去除，建议去正规医院的医学美容科请专业人士操作。不建议自行用手挤压黑头，容易导致毛孔粗大。<br>"
                + "&nbsp;&nbsp;3.不建议使用撕拉鼻贴等手段，撕拉过程会对角质层造成极大损伤，而且也不能根除。";

        tv_crk_nose.setDesc(Html.fromHtml(s4), TextView.BufferType.NORMAL);
        tv_crk_nose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.d("ktag", "tv_sum_word:");
                tv_crk_nose.dorequestLayout();
            }
        });
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        // Raises the tab bar in its parent's drawing order so it draws above any sibling views
        // that overlap it.
        tabLayout.bringToFront();

        return view;
    }


    /**
     * Only delegates to the superclass and adds no refresh of the displayed results.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty callback, so selecting this fragment changes nothing on screen.
     */
    @Override
    public void fragmentselected() {

    }

    @Override
    public void fragment2selected() {

    }
}
