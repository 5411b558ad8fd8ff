/*
 * Shows one skin-scan result from an AllFaceInfo record. The record arrives through the
 * one-argument constructor, is stored in the fragment arguments and read back in onCreate, and
 * then drives every text and button built in onCreateView. For each face area, the gender flag
 * picks the female or male SkinRankUtils method that turns a score into a rank, and that rank is
 * merged into HTML advice text shown in a CollapsibleTextView. Picture buttons open DialogActivity
 * with a four-name file list taken from the record. The ToFragmentListener callbacks and onResume
 * add no behaviour of their own.
 */
package com.vise.bledemo.fragment;

import cn.prilalix.AAChartCoreLib.AAChartConfiger.AAChartView;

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
 * Implements ToFragmentListener so a host can signal tab selection; both callbacks are empty here.
 */
public class Checkresult_scancheekFragment  extends Fragment implements ToFragmentListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Scratch field reused by each section in onCreateView; it holds the rank of the section being
     * built and is overwritten by the next one.
     */
    private String rank;
    private LinearLayout lin1,lin2,lin3,lin4,lin5;
    private CollapsibleTextView tv_crk_word ,tv_eye_word,tv_crk_check,tv_crk_forhead,tv_crk_nose;
    AllFaceInfo faceInfo;
    Checkresult2CallBack checkresult2CallBack;
    private boolean scrollviewFlag;
    private int tabIndex;
    private String mParam1;
    private String mParam2;
    private AAChartView aaChartView2;

    private CircleProgressView cpv,cpv2;
    private boolean tablayout_show=true;
    private TabLayout tabLayout;
    private View rl_all;
    private Button btn_get_eyeround_pic,btn_get_cheek_pic,btn_get_forhead_pic,btn_get_nose_pic;
    /**
     * Overall rank shown in the summary line; set in onCreateView and stays 0 before that or when
     * faceInfo is null.
     */
    private int rank_score=0;
    int fragment_height=0;

    /**
     * The system uses this constructor when it recreates the fragment, so the record then comes
     * only from the arguments read in onCreate.
     */
    public Checkresult_scancheekFragment() {
        // Required empty public constructor
    }
    private ResultCallBack resultCallBack;
    /**
     * onCreateView leaves the inflated view unfilled when faceInfo is null, so this fragment has to
     * be created through this constructor. It keeps faceInfo in the arguments, from which onCreate
     * restores it when the system recreates the fragment through the no-arg constructor.
     */
    public Checkresult_scancheekFragment(AllFaceInfo faceInfo) {
        // Assigned directly as well as through the arguments, so the field is set even before
        // onCreate runs.
        this.faceInfo=faceInfo;
        Bundle args = new Bundle();
        // The key "faceInfo" must match the one read in onCreate, and putSerializable needs
        // AllFaceInfo to be Serializable.
        args.putSerializable("faceInfo", faceInfo);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-arg constructor was used and nothing set them; faceInfo
        // then stays null and onCreateView returns the bare layout. The one-argument constructor
        // does not put ARG_PARAM1 or ARG_PARAM2, so with its arguments mParam1 and mParam2 read
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            faceInfo = (AllFaceInfo) getArguments().getSerializable("faceInfo");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment = inflater.inflate(R.layout.fragment_checkresult_scancheek, container, false);
        // Without a record there is nothing to fill, so the raw layout is returned and none of the
        // view fields or listeners below are set.
        if (faceInfo == null) {
            return fragment;
        }
        lin1=(LinearLayout) fragment.findViewById(R.id.lin1);
        lin2=(LinearLayout) fragment.findViewById(R.id.lin2);
        lin3=(LinearLayout) fragment.findViewById(R.id.lin3);
        lin4=(LinearLayout) fragment.findViewById(R.id.lin4);
        lin5=(LinearLayout) fragment.findViewById(R.id.lin5);
        btn_get_eyeround_pic=(Button) fragment.findViewById(R.id.get_eyeround_pic);
        btn_get_eyeround_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),DialogActivity.class);
                // The array is built at click time, so the names come from whatever faceInfo holds
                // then. "array_length" is sent separately and must stay equal to the array size, 4
                // here; "types" 5 and "filetype" 左 (left) are read by DialogActivity.
                String[] filenames={faceInfo.getCheek_name_1(),faceInfo.getCheek_name_2(),faceInfo.getForehead_name_1(),faceInfo.getForehead_name_2()};
                intent.putExtra("types",5);
                intent.putExtra("filenames",filenames);
                intent.putExtra("filetype","左");
                intent.putExtra("array_length",4);
                startActivity(intent);
            }
        });
        btn_get_cheek_pic=(Button) fragment.findViewById(R.id.get_cheek_pic);
        btn_get_cheek_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),DialogActivity.class);
                // Same extras as the eye-round button, but with the glabellum and jaw names and
                // filetype 右 (right).
                String[] filenames={faceInfo.getGlabellum_name_1(),faceInfo.getGlabellum_name_2(),faceInfo.getJaw_name_1(),faceInfo.getJaw_name_2()};
                intent.putExtra("types",5);
                intent.putExtra("filenames",filenames);
                intent.putExtra("filetype","右");
                intent.putExtra("array_length",4);
                startActivity(intent);
            }
        });
        btn_get_forhead_pic=(Button) fragment.findViewById(R.id.get_forhead_pic);
        btn_get_forhead_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),DialogActivity.class);
                // Sends the same four names and extras as the cheek button, so both buttons open
                // the same dialog content.
                String[] filenames={faceInfo.getGlabellum_name_1(),faceInfo.getGlabellum_name_2(),faceInfo.getJaw_name_1(),faceInfo.getJaw_name_2()};
                intent.putExtra("types",5);
                intent.putExtra("filenames",filenames);
                intent.putExtra("filetype","右");
                intent.putExtra("array_length",4);
                startActivity(intent);
            }
        });
        btn_get_nose_pic=(Button) fragment.findViewById(R.id.get_nose_pic);
        btn_get_nose_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // tv is reused: each section below overwrites it with its own HTML before passing it to
        // setDesc.
        String tv="";
        // Gender 0 selects the female rank methods and any other value the male ones. The overall
        // rank comes from the forehead score alone. The text then lists the cheek score under left
        // face and the forehead score under right face, each with its own rank. For example, with
        // gender 0 the overall rank is getFeMaleFaceRank(foreheadScore) and the unit word reads 级
        // (level), while the male branch reads 分 (points).
        if (faceInfo.getGender()==0){
            rank_score=new SkinRankUtils().getFeMaleFaceRank(faceInfo.getForeheadScore());
            tv ="您的本次检测分数为"+rank_score+"级(满分10级)，以下为您皮肤各个部位的分数：<br>左脸："+faceInfo.getCheekScore()+",等级为："+new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore())+"<br>右脸："+faceInfo.getForeheadScore()+",等级为："+new SkinRankUtils().getFEMaleCheekRank(faceInfo.getForeheadScore());
        }else{
            rank_score=new SkinRankUtils().getMaleFaceRank(faceInfo.getForeheadScore());
            tv ="您的本次检测分数为"+rank_score+"分(满分10分)，以下为您皮肤各个部位的分数：<br>左脸："+faceInfo.getCheekScore()+",等级为："+new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore())+"<br>右脸："+faceInfo.getForeheadScore()+",等级为："+new SkinRankUtils().getMaleCheekRank(faceInfo.getForeheadScore());
        }
        // The summary built just above goes to this view; setDesc receives the Spanned result
        // rather than the raw string.
        tv_crk_word =(CollapsibleTextView)fragment.findViewById(R.id.crk_word);
        // fromHtml is needed because the text uses <br>, <strong> and &nbsp;. Passed as plain
        // text, those tags would show literally.
        tv_crk_word.setDesc(Html.fromHtml(tv), TextView.BufferType.NORMAL);
        // The click only logs and calls dorequestLayout; whatever relayout that triggers is
        // handled inside CollapsibleTextView.
        tv_crk_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("kent","tv_sum_word:");
                tv_crk_word.dorequestLayout();
            }
        });

        // This view holds the left-cheek advice: its rank comes from the cheek score, matching the
        // left-face line of the summary.
        tv_eye_word =(CollapsibleTextView)fragment.findViewById(R.id.tv_eye_word);
        if (faceInfo.getGender()==0) {
            rank=new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        }else{
            rank= new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());

        }
        // The advice sentences are fixed; only the score and rank change with the record.
        tv ="<strong>总结</strong><br>左脸颊得分："+faceInfo.getCheekScore()+"。等级是："+rank+"<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。<br>" +
                "&nbsp;&nbsp;2.注意咀嚼时不要只用一遍咀嚼，否则会造成左右不对称<br>" +
                "&nbsp;&nbsp;3.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。<br>" +
                "&nbsp;&nbsp;2.一般来说左右侧皮肤质量会有些许区别，比如司机的左边经常照射阳光，所以左侧皮肤会衰老的快一些";
        tv_eye_word.setDesc(Html.fromHtml(tv), TextView.BufferType.NORMAL);
        tv_eye_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("kent","tv_sum_word:");
                tv_eye_word.dorequestLayout();
            }
        });

        //右脸颊
        tv_crk_forhead =(CollapsibleTextView)fragment.findViewById(R.id.tv_crk_forhead);
        // The right-cheek section ranks the forehead score, the same value the summary lists as
        // right face.
        if (faceInfo.getGender()==0) {
            rank=new SkinRankUtils().getFEMaleCheekRank(faceInfo.getForeheadScore());
        }else{
            rank= new SkinRankUtils().getMaleCheekRank(faceInfo.getForeheadScore());

        }
        tv ="<strong>总结</strong><br>右脸颊得分："+faceInfo.getForeheadScore()+"。等级是："+rank+"<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。<br>" +
                "&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。<br>" +
                "&nbsp;&nbsp;3.注意咀嚼时不要只用一遍咀嚼，否则会造成左右不对称。<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。<br>" +
                "&nbsp;&nbsp;2.一般来说左右侧皮肤质量会有些许区别，比如司机的左边经常照射阳光，所以左侧衰老的快一些";

        tv_crk_forhead.setDesc(Html.fromHtml(tv), TextView.BufferType.NORMAL);
        tv_crk_forhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("kent","tv_sum_word:");
                tv_crk_forhead.dorequestLayout();
            }
        });

        //脸颊
        tv_crk_check =(CollapsibleTextView)fragment.findViewById(R.id.tv_crk_check);
        // Uses the same gender branch, score and rank methods as the left-cheek section above.
        if (faceInfo.getGender()==0) {
            rank=new SkinRankUtils().getFEMaleCheekRank(faceInfo.getCheekScore());
        }else{
            rank= new SkinRankUtils().getMaleCheekRank(faceInfo.getCheekScore());

        }
        tv ="脸颊的分数："+faceInfo.getCheekScore()+"。等级是"+rank+"<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.护肤建议以预防为主，可使用延缓衰老、抗皱和抗氧化等功效的产品，如含有生育酚（维生素E）、波色因等成分，提升皮肤的紧致程度，延缓法令纹的出现。<br>" +
                "&nbsp;&nbsp;2.应注意面部清洁，每天早晚使用温水洗脸，选用氨基酸型洁面产品，避免过度清洁对皮肤造成刺激。<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.肌肉长期紧张会提高动力纹（也称表情纹）形成的几率，舒缓紧张的表情动作，尽量改善肌肉习惯。";

        tv_crk_check.setDesc(Html.fromHtml(tv), TextView.BufferType.NORMAL);
        tv_crk_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("kent","tv_sum_word:");
                tv_crk_check.dorequestLayout();
            }
        });



        //鼻头
        tv_crk_nose =(CollapsibleTextView)fragment.findViewById(R.id.tv_crk_nose);
        // The nose rank is computed by the cheek rank methods, applied to the nose score.
        if (faceInfo.getGender()==0) {
            rank=new SkinRankUtils().getFEMaleCheekRank(faceInfo.getNoseScore());
        }else{
            rank= new SkinRankUtils().getMaleCheekRank(faceInfo.getNoseScore());

        }
        tv ="鼻头的分数："+faceInfo.getNoseScore()+"。等级是"+rank+"<br>· 护理要点：<br>" +
                "&nbsp;&nbsp;1.洁面尽量不选用碱性过强的皂基产品，轻轻揉洗黑头明显区域，避免坚硬颗粒物质摩擦。定期祛角质，可选用含水杨酸(Salicylicacid),果酸(AlphaHydroxyAcids)等成分的护肤品<br>" +
                "&nbsp;&nbsp;2.对黑头部位用热毛巾热敷，或敷用清洁泥膜，以软化黑头，在皮肤耐受的前提下，选用水杨酸产品进行处理，或采取温和揉洗或使用鼻贴等祛黑头产品。清理黑头不可太频繁，每周1-2次为宜<br>" +
                "· 注意事项：<br>" +
                "&nbsp;&nbsp;1.在处理黑头问题时应留意皮肤耐受情况，酌情使用水杨酸等产品，不过度追求清洁效果。<br>" +
                "&nbsp;&nbsp;2.对于已经产生的黑头，可以在严格消毒的情况下使用粉刺针去除，建议去正规医院的医学美容科请专业人士操作。不建议自行用手挤压黑头，容易导致毛孔粗大。<br>" +
                "&nbsp;&nbsp;3.不建议使用撕拉鼻贴等手段，撕拉过程会对角质层造成极大损伤，而且也不能根除。"
                ;
        tv_crk_nose.setDesc(Html.fromHtml(tv), TextView.BufferType.NORMAL);
        tv_crk_nose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.d("kent","tv_sum_word:");
                tv_crk_nose.dorequestLayout();
            }
        });

        // bringToFront moves the tab bar to the end of its parent's child order, so it draws above
        // its siblings.
        tabLayout=(TabLayout) fragment.findViewById(R.id.tabLayout);
        tabLayout.bringToFront();

        return fragment;
    }
    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void fragmentselected() {
    }

    @Override
    public void fragment2selected() {

    }
}
