package com.vise.bledemo.fragment.detection;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.vise.bledemo.R;
import com.vise.bledemo.activity.other.WebViewActivity;
import com.vise.bledemo.activity.report.ModifySingleReportActivity;
import com.vise.bledemo.database.AllFaceInfo;
import com.vise.bledemo.database.AllFaceInfo_Table;
import com.vise.bledemo.fragment.detection.mvp.DataContract;
import com.vise.bledemo.minterface.ToFragmentListener;
import com.vise.bledemo.utils.GetWordUtil;
import com.vise.bledemo.utils.UserInfo;
import com.vise.bledemo.utils.WordWrapView;
import java.util.List;

public class CheckresultScanFullfaceFragment extends Fragment implements ToFragmentListener,DataContract.IView {

    String TAG = "CheckresultScanFull";
    private Button btn_share;
    private ImageView iv_water_oil;
    private WordWrapView wordwrap;
    private LinearLayout lin_skinstatu;
    private TextView tv_date,tv_date_up;
    private TextView et_mark;
    private TextView tv_water_oil;
    private TextView tv_water_oil_solution;

    private String wateril_word;
    private RelativeLayout rl_sum_word_tag;
    private TextView tv_sum_word_tag;
    private TextView tv_over_sameage;

    private LinearLayout cardview_wateroil;
    private LinearLayout lin_wateroil_solution;
    private ImageView im_write;
    private TextView tv_title_water_oil;

    AllFaceInfo faceInfo;

    private String user_type;

    /**
     * Fills every view from faceInfo, so faceInfo must be set before this runs because the date
     * line below reads it straight away. openDo decides whether the "do" flow from the host intent
     * may start.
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
        // The timestamp is turned into text by string concatenation before it is formatted as
        // month/day and hours:minutes.
        tv_date_up.setText(timeStamp2Date(faceInfo.getTimeStamp()+"","MM/dd HH:mm"));
        rl_sum_word_tag=rootView.findViewById(R.id.rl_sum_word_tag);
        tv_sum_word_tag=rootView.findViewById(R.id.tv_sum_word_tag);
        tv_sum_word_tag.setText(new GetWordUtil().getWord(faceInfo.getSummaryWordId()));
        // An empty summary word hides the tag. Otherwise the same word set just above is shown
        // again.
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
        // Status 0 and 1 share one label. Any other value still adds a chip, but with no text.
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
        // Tags are stored joined by "&". Empty pieces are skipped, so "a&&b" gives two chips and
        // not three.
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
        // The literal text "null" counts as no mark, just like a null or empty value.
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
        // A missing extra and the literal text "null" both become an empty user_type.
        if(getActivity().getIntent().getStringExtra("user_type")==null||getActivity().getIntent().getStringExtra("user_type").equals("null"))
            user_type="";
        else  user_type=getActivity().getIntent().getStringExtra("user_type");

        // This runs only when the host intent carries chooseskinstatus "do" and the caller passed
        // openDo. It replaces faceInfo with the intent's DoFaceInfo. Views filled above keep the
        // values of the earlier faceInfo, and everything below reads the replacement.
        if(getActivity().getIntent().getStringExtra("chooseskinstatus")!=null
        &&getActivity().getIntent().getStringExtra("chooseskinstatus").equals("do")&&openDo){
            Intent intent=new Intent(getActivity(), ModifySingleReportActivity.class);
            faceInfo = (AllFaceInfo) getActivity().getIntent().getSerializableExtra("DoFaceInfo");
            intent.putExtra("DoFaceInfo",faceInfo);

            // Request code 0 starts the single-report editor for the replaced record.
            startActivityForResult(intent,0);

            // The current score is compared with the mean of up to 30 of the newest scores of the
            // same type. For example, 80, 82 and 84 sum to 246, and 246/3 gives a mean of 82. A
            // current score of 88 then gives a fluctuation of 6, which is above 4, so the message
            // is shown. Both operands are ints, so the quotient is truncated: 245/3 gives 81.
            float sum_total_score_avg=0;
            int score_avg_sum=0;
            List<AllFaceInfo> scores=null;
            String user_id=new UserInfo(getActivity()).getUser_id();
            // The three branches differ only in the type value 0, 1 or 2. Any other type skips the
            // fluctuation check.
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
                // With no rows the mean stays 0, so the fluctuation equals the current score.
                if(scores!=null&&!scores.isEmpty()){
                    // Inside this loop faceInfo is the list element. After the loop it is the
                    // field again.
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
            }else if(faceInfo.getType()==1){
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

        // This local hides the field of the same name. Both point to the same view id.
        LinearLayout lin_wateroil_solution;
        lin_wateroil_solution=rootView.findViewById(R.id.lin_wateroil_solution);
        LinearLayout lin_wateroil_pzss_gan;
        lin_wateroil_pzss_gan=rootView.findViewById(R.id.lin_wateroil_pzss_gan);

        String waterOilSoulution=new GetWordUtil().getWord(faceInfo.getWaterOilSolutionId());
        Log.d(TAG, "initView:waterOilSoulution: "+waterOilSoulution);
        // The solution panels appear only when the looked-up text contains "http". Otherwise both
        // are hidden.
        if(faceInfo.getWaterOilSolutionId()==null
                || waterOilSoulution==null
                || !waterOilSoulution.contains("http")){
            Log.d(TAG, "initView:waterOilSoulution: 3");
            lin_wateroil_solution.setVisibility(View.GONE);
            lin_wateroil_pzss_gan.setVisibility(View.GONE);
        }
        else{
            // Ids containing "50100" or "4050" use the two-link panel. All other ids use the
            // three-link panel.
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


        // "$" must be escaped because split takes a regex, where a bare "$" only matches the end.
        // For example, "u1$u2$u3" yields three links.
        final String[] solution_arr=waterOilSoulution.split("\\$"); //解决方案链接
        iv_youxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three links map to dry [0], combination [1] and oily [2]. With any other count
                // the tap does nothing.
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
                // Two links map to the pzjk image [0] and the pzss image [1]. With any other count
                // the tap does nothing.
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
        // A water-oil score of 0 hides the card and shows the lin_margin spacer instead.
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
        wateril_word=new GetWordUtil().getWord(faceInfo.getWaterOilWordId());//水油平衡
        // The word is parsed as HTML, so markup in it is rendered rather than shown as text.
        tv_water_oil.setText(Html.fromHtml(wateril_word), TextView.BufferType.SPANNABLE);
        tv_water_oil_solution.setText(Html.fromHtml("<strong><h3>解决方案</h3></strong>"), TextView.BufferType.SPANNABLE);
        // Below 9 is C and shows the solution heading. 10 to 19 is B and 20 or more is A, and both
        // hide the heading. A score that matches no branch keeps the default "C" and leaves the
        // heading's visibility as it was.
        if(faceInfo.getWaterOilScore()<9){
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
        switch (mlevel){
            case "A":
                ((RequestBuilder)((RequestBuilder)Glide.with(getContext()).load(R.mipmap.shuiyou_rank_a).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(iv_water_oil);
                break;
            case "B":
                ((RequestBuilder)((RequestBuilder)Glide.with(getContext()).load(R.mipmap.shuiyou_rank_b).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(iv_water_oil);
                break;
            case "C":
                ((RequestBuilder)((RequestBuilder)Glide.with(getContext()).load(R.mipmap.shuiyou_rank_c).diskCacheStrategy(DiskCacheStrategy.NONE)).skipMemoryCache(true)).into(iv_water_oil);
                break;
        }
        Log.d(TAG, "initView: wateril_word!!!!!22222!!!"+mlevel);



    }

}
